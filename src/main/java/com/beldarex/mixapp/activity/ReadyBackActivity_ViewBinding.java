/*
 * Connects ReadyBackActivity's annotated fields and handlers to its layout. The constructor looks
 * up each view by id under a source view, casts it into the activity's field, and attaches
 * listeners that forward to doClick, doSmsAfterTextChanged or doRadioChanged. Each view that
 * receives a listener is also kept in a field here so that unbind can later detach that listener.
 * unbind clears the activity's view fields and listeners; it may run only once, and a second call
 * throws IllegalStateException.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class ReadyBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReadyBackActivity target;

  private View view2131297334;

  private View view2131296484;

  /**
   * Kept so that unbind removes this exact watcher from the code field.
   */
  private TextWatcher view2131296484TextWatcher;

  private View view2131297149;

  private View view2131296587;

  private View view2131296847;

  private View view2131296843;

  private View view2131296594;

  @UiThread
  public ReadyBackActivity_ViewBinding(ReadyBackActivity target) {
    // Given only the activity, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyBackActivity_ViewBinding(final ReadyBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_bottom_forgot, "field 'tvBottomTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_code_ready_forgot, "field 'tvSmsCode' and method 'doClick'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code_ready_forgot, "field 'tvSmsCode'", TextView.class);
    view2131297334 = view;
    // Clicks go through a debouncing listener, which ignores repeated clicks in quick succession;
    // all four clickable ids reach the same doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_ready_forgot, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_sms_ready_forgot, "field 'etSms' and method 'doSmsAfterTextChanged'");
    target.etSms = Utils.castView(view, R.id.et_sms_ready_forgot, "field 'etSms'", TextInputEditText.class);
    view2131296484 = view;
    // Only onTextChanged forwards, casting the CharSequence to Editable, so doSmsAfterTextChanged
    // runs during the change rather than after it; the other two callbacks do nothing.
    view2131296484TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296484TextWatcher);
    target.tilAccount = Utils.findRequiredViewAsType(source, R.id.til_account_ready_forgot, "field 'tilAccount'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_ready_forgot, "field 'ivClear' and method 'doClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_ready_forgot, "field 'ivClear'", ImageView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_send_sms_forgot, "field 'tvPhoneTips'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line_forgot, "field 'vLine'");
    target.vLineDiv = Utils.findRequiredView(source, R.id.v_vertical_forgot, "field 'vLineDiv'");
    // Both radio buttons forward to the same doRadioChanged, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rb_phone_forgot, "field 'rbPhone' and method 'doRadioChanged'");
    target.rbPhone = Utils.castView(view, R.id.rb_phone_forgot, "field 'rbPhone'", RadioButton.class);
    view2131296847 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.doRadioChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_email_forgot, "field 'rbEmail' and method 'doRadioChanged'");
    target.rbEmail = Utils.castView(view, R.id.rb_email_forgot, "field 'rbEmail'", RadioButton.class);
    view2131296843 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.doRadioChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_ready_forgot, "field 'tvBtnReset' and method 'doClick'");
    target.tvBtnReset = Utils.castView(view, R.id.tv_button_ready_forgot, "field 'tvBtnReset'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The close button has no activity field; it is stored here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close_ready_back_forgot, "method 'doClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadyBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above instead of touching released views.
    this.target = null;

    // The activity's view fields become null after this point.
    target.tvBottomTips = null;
    target.tvSmsCode = null;
    target.tvEmail = null;
    target.etSms = null;
    target.tilAccount = null;
    target.ivClear = null;
    target.tvPhoneTips = null;
    target.vLine = null;
    target.vLineDiv = null;
    target.rbPhone = null;
    target.rbEmail = null;
    target.tvBtnReset = null;

    // Each listener is removed from the view it was set on before the stored reference is dropped.
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    ((TextView) view2131296484).removeTextChangedListener(view2131296484TextWatcher);
    view2131296484TextWatcher = null;
    view2131296484 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    ((CompoundButton) view2131296847).setOnCheckedChangeListener(null);
    view2131296847 = null;
    ((CompoundButton) view2131296843).setOnCheckedChangeListener(null);
    view2131296843 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
