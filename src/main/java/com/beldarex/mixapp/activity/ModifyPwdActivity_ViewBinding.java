/*
 * Connects ModifyPwdActivity's annotated fields and handlers to its views, and disconnects them
 * again. The constructor looks up each view by id and assigns it to the activity's field. It then
 * attaches listeners that forward editor actions, focus changes, text changes, clicks and checkbox
 * changes to the activity's methods. Every view that receives a listener is also kept in a field
 * here. unbind uses those fields to detach each listener and nulls the activity's view fields,
 * after which this binding cannot be used again.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views and callbacks. It is set to null by unbind, which is how
   * a second unbind is detected.
   */
  private ModifyPwdActivity target;

  /**
   * Each View field here holds a view that was given a listener, so unbind can remove it. The
   * TextWatcher fields keep the exact watcher instances, because removeTextChangedListener needs
   * the same object.
   */
  private View view2131821557;

  private TextWatcher view2131821557TextWatcher;

  private View view2131821560;

  private TextWatcher view2131821560TextWatcher;

  private View view2131821565;

  private TextWatcher view2131821565TextWatcher;

  private View view2131821857;

  private View view2131821558;

  private View view2131821561;

  private View view2131821566;

  /**
   * The three checkbox views have no field on the activity; they are kept only so their listeners
   * can be detached.
   */
  private View compoundButtonView;

  private View compoundButtonView2;

  private View compoundButtonView3;

  private View view2131820571;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so the error names
    // the field and methods that needed the view.
    view = Utils.findRequiredView(source, R.id.et_old_pwd_modify, "field 'etOld', method 'onEditorAction', method 'doFocusChange', and method 'doOldTextChanged'");
    // castView checks that the found view is an EditText before assigning it to the activity.
    target.etOld = Utils.castView(view, R.id.et_old_pwd_modify, "field 'etOld'", EditText.class);
    view2131821557 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The handler's boolean is passed straight back, so returning true from the activity
        // consumes the action.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.doFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards anything, so the activity sees each edit while it is in
    // progress. castParam hands over the CharSequence cast to Editable, as doOldTextChanged
    // expects.
    view2131821557TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doOldTextChanged(Utils.castParam(p0, "onTextChanged", 0, "doOldTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821557TextWatcher);
    // Wired the same way as the old-password field, but forwarding to doNewTextChanged.
    view = Utils.findRequiredView(source, R.id.et_new_pwd_modify, "field 'etNew', method 'onEditorAction', method 'doFocusChange', and method 'doNewTextChanged'");
    target.etNew = Utils.castView(view, R.id.et_new_pwd_modify, "field 'etNew'", EditText.class);
    view2131821560 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.doFocusChange(p0, p1);
      }
    });
    view2131821560TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doNewTextChanged(Utils.castParam(p0, "onTextChanged", 0, "doNewTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821560TextWatcher);
    // The two layouts only fill activity fields; no listener is attached to them.
    target.tilNew = Utils.findRequiredViewAsType(source, R.id.til_new_pwd_modify, "field 'tilNew'", TextInputLayout.class);
    target.tilVerify = Utils.findRequiredViewAsType(source, R.id.til_verify_modify, "field 'tilVerify'", TextInputLayout.class);
    // Wired the same way again, forwarding to doVerifyTextChanged.
    view = Utils.findRequiredView(source, R.id.et_verify_pwd_modify, "field 'etVerify', method 'onEditorAction', method 'doFocusChange', and method 'doVerifyTextChanged'");
    target.etVerify = Utils.castView(view, R.id.et_verify_pwd_modify, "field 'etVerify'", EditText.class);
    view2131821565 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.doFocusChange(p0, p1);
      }
    });
    view2131821565TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doVerifyTextChanged(Utils.castParam(p0, "onTextChanged", 0, "doVerifyTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821565TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_btn_reset_modify, "field 'tvBtnModifyPwd' and method 'doClick'");
    target.tvBtnModifyPwd = Utils.castView(view, R.id.tv_btn_reset_modify, "field 'tvBtnModifyPwd'", TextView.class);
    view2131821857 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely before forwarding
    // to doClick, so a rapid double tap on the button yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The three clear icons share doClick with the button; the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_clear_old_pwd_modify, "field 'ivOldClear' and method 'doClick'");
    target.ivOldClear = Utils.castView(view, R.id.iv_clear_old_pwd_modify, "field 'ivOldClear'", ImageView.class);
    view2131821558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_new_pwd_modify, "field 'ivNewClear' and method 'doClick'");
    target.ivNewClear = Utils.castView(view, R.id.iv_clear_new_pwd_modify, "field 'ivNewClear'", ImageView.class);
    view2131821561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_verify_modify, "field 'ivVerifyClear' and method 'doClick'");
    target.ivVerifyClear = Utils.castView(view, R.id.iv_clear_verify_modify, "field 'ivVerifyClear'", ImageView.class);
    view2131821566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The checkboxes are looked up only to attach a listener. All three route to doEyeChanged,
    // which picks the field by id.
    view = Utils.findRequiredView(source, R.id.cb_eye_old_pwd_modify, "method 'doEyeChanged'");
    compoundButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doEyeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eye_new_pwd_modify, "method 'doEyeChanged'");
    compoundButtonView2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doEyeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eye_verify_pwd_modify, "method 'doEyeChanged'");
    compoundButtonView3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doEyeChanged(p0, p1);
      }
    });
    // The close icon has no activity field and only forwards to doClick.
    view = Utils.findRequiredView(source, R.id.iv_close_modify, "method 'doClick'");
    view2131820571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call finds target already null and throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released with the activity; the fields must
    // not be used after this.
    target.etOld = null;
    target.etNew = null;
    target.tilNew = null;
    target.tilVerify = null;
    target.etVerify = null;
    target.tvBtnModifyPwd = null;
    target.ivOldClear = null;
    target.ivNewClear = null;
    target.ivVerifyClear = null;

    ((TextView) view2131821557).setOnEditorActionListener(null);
    // For each edit text the editor, focus and text listeners are removed before the stored
    // watcher and view are dropped.
    view2131821557.setOnFocusChangeListener(null);
    ((TextView) view2131821557).removeTextChangedListener(view2131821557TextWatcher);
    view2131821557TextWatcher = null;
    view2131821557 = null;
    ((TextView) view2131821560).setOnEditorActionListener(null);
    view2131821560.setOnFocusChangeListener(null);
    ((TextView) view2131821560).removeTextChangedListener(view2131821560TextWatcher);
    view2131821560TextWatcher = null;
    view2131821560 = null;
    ((TextView) view2131821565).setOnEditorActionListener(null);
    view2131821565.setOnFocusChangeListener(null);
    ((TextView) view2131821565).removeTextChangedListener(view2131821565TextWatcher);
    view2131821565TextWatcher = null;
    view2131821565 = null;
    // The click and checked listeners on the remaining views are cleared the same way, each before
    // its field is nulled.
    view2131821857.setOnClickListener(null);
    view2131821857 = null;
    view2131821558.setOnClickListener(null);
    view2131821558 = null;
    view2131821561.setOnClickListener(null);
    view2131821561 = null;
    view2131821566.setOnClickListener(null);
    view2131821566 = null;
    ((CompoundButton) compoundButtonView).setOnCheckedChangeListener(null);
    compoundButtonView = null;
    ((CompoundButton) compoundButtonView2).setOnCheckedChangeListener(null);
    compoundButtonView2 = null;
    ((CompoundButton) compoundButtonView3).setOnCheckedChangeListener(null);
    compoundButtonView3 = null;
    view2131820571.setOnClickListener(null);
    view2131820571 = null;
  }
}
