/*
 * Connects the login screen's views to fields of a LoginActivity. It also routes their clicks,
 * check changes, editor actions, focus changes and text edits to the activity's handler methods,
 * following ButterKnife's Unbinder contract. The two-argument constructor looks up each view by id
 * under a root view, assigns it to the matching activity field and installs listeners that simply
 * forward to the activity. Views that carry listeners are also kept in this object's own fields.
 * unbind reverses this: it nulls the activity's view fields, detaches each listener it installed
 * and drops its own references, and it may run only once per binding.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    /**
     * Views that received listeners are kept as plain View so unbind can still reach them to
     * detach those listeners after the activity's fields are nulled.
     */
    private View tvAgreementView;
    private View tvForgotView;
    private View tvSmsCodeView;
    private View rbPwdView;
    private View rbSmsView;
    private View ivClearAccountView;
    private View ivClearPwdView;
    private View cbEyeView;
    private View tvSignInView;
    private View etAccountView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added; a new
     * watcher would not match and the old one would stay attached.
     */
    private TextWatcher etAccountTextWatcher;
    private View etPwdView;
    private TextWatcher etPwdTextWatcher;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so the activity's content must already be set;
        // otherwise each required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the id and this description when
        // the view is absent. A layout missing any of these ids therefore fails at bind time
        // rather than leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.tv_agreement_login, "field 'tvAgreement' and method 'doClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement_login, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
        // main thread runs, and that flag is shared by every such listener, so a rapid double tap
        // reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Several views share doClick, so the activity must tell them apart, for example
                // by clickedView.getId().
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_pwd_login, "field 'tvForgot' and method 'doClick'");
        target.tvForgot = Utils.castView(view, R.id.tv_forgot_pwd_login, "field 'tvForgot'", TextView.class);
        tvForgotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sms_code_login, "field 'tvSmsCode' and method 'doClick'");
        target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code_login, "field 'tvSmsCode'", TextView.class);
        tvSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // Found with no listener, so no view reference is kept here and unbind only nulls the
        // activity field.
        target.tvTipsEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_tips_enterprise_login, "field 'tvTipsEnterprise'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_pwd_login, "field 'rbPwd' and method 'doRadioChanged'");
        target.rbPwd = Utils.castView(view, R.id.rb_pwd_login, "field 'rbPwd'", RadioButton.class);
        rbPwdView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Both radio buttons forward to one method with their new checked state, so the
                // activity gets a separate call for each button whose state changes.
                target.doRadioChanged(compoundButton, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_sms_login, "field 'rbSms' and method 'doRadioChanged'");
        target.rbSms = Utils.castView(view, R.id.rb_sms_login, "field 'rbSms'", RadioButton.class);
        rbSmsView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                target.doRadioChanged(compoundButton, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_account_login, "field 'ivClearAccount' and method 'doClick'");
        target.ivClearAccount = Utils.castView(view, R.id.iv_clear_account_login, "field 'ivClearAccount'", ImageView.class);
        ivClearAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd_login, "field 'ivClearPwd' and method 'doClick'");
        target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pwd_login, "field 'ivClearPwd'", ImageView.class);
        ivClearPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_eye_pwd_login, "field 'cbEye' and method 'doEyeChanged'");
        target.cbEye = Utils.castView(view, R.id.cb_eye_pwd_login, "field 'cbEye'", CheckBox.class);
        cbEyeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Each toggle of the eye checkbox reaches doEyeChanged with its new checked value.
                target.doEyeChanged(compoundButton, checked);
            }
        });
        view = Utils.findRequiredView(
                source, R.id.tv_sign_in_login, "field 'tvSignIn', method 'doClick', and method 'doLongClick'");
        target.tvSignIn = Utils.castView(view, R.id.tv_sign_in_login, "field 'tvSignIn'", TextView.class);
        tvSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // Whatever doLongClick returns is handed to Android: true consumes the long press so no
        // click follows on release, while false lets the normal click fire after it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.doLongClick(clickedView);
            }
        });
        // vLine is stored as a plain View, so no type check is done for it.
        target.vLine = Utils.findRequiredView(source, R.id.v_line_login, "field 'vLine'");
        target.tilAccount = Utils.findRequiredViewAsType(source, R.id.til_account_login, "field 'tilAccount'", TextInputLayout.class);
        target.tilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd_login, "field 'tilPwd'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_account_login, "field 'etAccount', method 'onEditorAction', method 'doFocusChange', and method 'doAccountAfterTextChanged'");
        target.etAccount = Utils.castView(view, R.id.et_account_login, "field 'etAccount'", AutoCompleteTextView.class);
        etAccountView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Returning true tells the editor the action was handled; false lets default
                // handling, such as moving focus or closing the keyboard, go ahead.
                return target.onEditorAction(view, actionId, keyEvent);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                target.doFocusChange(view, hasFocus);
            }
        });
        // Only onTextChanged forwards; the before and after callbacks stay empty. The changed text
        // arrives as a CharSequence, and castParam casts it to Editable for the handler, which
        // holds for an EditText's own text buffer.
        etAccountTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.doAccountAfterTextChanged(Utils.castParam(s, "onTextChanged", 0, "doAccountAfterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etAccountTextWatcher);
        // The password field's watcher forwards to doSmsAfterTextChanged rather than the account
        // handler, so edits to the two fields reach different methods.
        view = Utils.findRequiredView(source, R.id.et_pwd_login, "field 'etPwd', method 'onEditorAction', method 'doFocusChange', and method 'doSmsAfterTextChanged'");
        target.etPwd = Utils.castView(view, R.id.et_pwd_login, "field 'etPwd'", EditText.class);
        etPwdView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                return target.onEditorAction(view, actionId, keyEvent);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                target.doFocusChange(view, hasFocus);
            }
        });
        etPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.doSmsAfterTextChanged(Utils.castParam(s, "onTextChanged", 0, "doSmsAfterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before the activity's fields are cleared.
        LoginActivity target = this.target;
        if (target == null) {
            // A second unbind ends here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to every bound view, including the four that had no
        // listeners attached.
        target.tvAgreement = null;
        target.tvForgot = null;
        target.tvSmsCode = null;
        target.tvTipsEnterprise = null;
        target.rbPwd = null;
        target.rbSms = null;
        target.ivClearAccount = null;
        target.ivClearPwd = null;
        target.cbEye = null;
        target.tvSignIn = null;
        target.vLine = null;
        target.tilAccount = null;
        target.tilPwd = null;
        target.etAccount = null;
        target.etPwd = null;

        // Each listener captured the final target from the constructor, so detaching them removes
        // the views' paths back to the activity. The views must also be nulled so this object no
        // longer holds them.
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvForgotView.setOnClickListener(null);
        tvForgotView = null;
        tvSmsCodeView.setOnClickListener(null);
        tvSmsCodeView = null;
        ((CompoundButton) rbPwdView).setOnCheckedChangeListener(null);
        rbPwdView = null;
        ((CompoundButton) rbSmsView).setOnCheckedChangeListener(null);
        rbSmsView = null;
        ivClearAccountView.setOnClickListener(null);
        ivClearAccountView = null;
        ivClearPwdView.setOnClickListener(null);
        ivClearPwdView = null;
        ((CompoundButton) cbEyeView).setOnCheckedChangeListener(null);
        cbEyeView = null;
        tvSignInView.setOnClickListener(null);
        // The sign-in view carries two listeners, click and long click, and both must be cleared.
        tvSignInView.setOnLongClickListener(null);
        tvSignInView = null;
        ((TextView) etAccountView).setOnEditorActionListener(null);
        etAccountView.setOnFocusChangeListener(null);
        ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
        etAccountTextWatcher = null;
        etAccountView = null;
        ((TextView) etPwdView).setOnEditorActionListener(null);
        etPwdView.setOnFocusChangeListener(null);
        ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
        etPwdTextWatcher = null;
        etPwdView = null;
    }
}
