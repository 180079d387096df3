/*
 * Connects the activity's views to its handler methods and later undoes that wiring. The
 * constructor finds each required view in source, stores it in the matching SetPwdActivity field,
 * and attaches listeners that forward focus, text, click and checked events to doFocusChange,
 * doNewPwdAfterChanged, doVerifyPwdAfterChanged, doClick and doEyeChanged. Each view that gets a
 * listener is also kept here, along with the two text watchers, so unbind can detach exactly those
 * listeners. unbind can succeed only once, and it nulls both the activity's view fields and the
 * references held here.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private SetPwdActivity target;

  /**
   * Held only so unbind can remove listeners. The two eye checkboxes and the close icon have no
   * activity field, so these are the only references to them.
   */
  private View etNewView;
  private TextWatcher etNewTextWatcher;
  private View etVerifyView;
  private TextWatcher etVerifyTextWatcher;
  private View tvBtnGetBackView;
  private View ivNewClearView;
  private View ivVerifyClearView;
  private View cbNewPwdEyeView;
  private View cbVerifyPwdEyeView;
  private View ivCloseView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from source, with the given description
    // naming the field or method that needed it.
    target.tilNew = Utils.findRequiredViewAsType(source, R.id.til_new_get_back_pwd, "field 'tilNew'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_new_pwd_get_back_pwd, "field 'etNew', method 'doFocusChange', and method 'doNewPwdAfterChanged'");
    target.etNew = Utils.castView(view, R.id.et_new_pwd_get_back_pwd, "field 'etNew'", EditText.class);
    etNewView = view;
    // Only the new-password field gets a focus listener; the confirm field has none.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.doFocusChange(p0, p1);
      }
    });
    // Forwards from onTextChanged rather than afterTextChanged, so the handler runs on every edit,
    // including setText(""). The changed text p0 is passed on as an Editable, and the other two
    // callbacks do nothing.
    etNewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doNewPwdAfterChanged(Utils.castParam(p0, "onTextChanged", 0, "doNewPwdAfterChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNewTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify_pwd_get_back_pwd, "field 'etVerify' and method 'doVerifyPwdAfterChanged'");
    target.etVerify = Utils.castView(view, R.id.et_verify_pwd_get_back_pwd, "field 'etVerify'", EditText.class);
    etVerifyView = view;
    etVerifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.doVerifyPwdAfterChanged(Utils.castParam(p0, "onTextChanged", 0, "doVerifyPwdAfterChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_button_get_back_pwd, "field 'tvBtnGetBack' and method 'doClick'");
    target.tvBtnGetBack = Utils.castView(view, R.id.tv_button_get_back_pwd, "field 'tvBtnGetBack'", TextView.class);
    tvBtnGetBackView = view;
    // The debouncing listener ignores further clicks until a re-enable step posted after the first
    // click has run, so a rapid double tap on submit reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_new_pwd_get_back_pwd, "field 'ivNewClear' and method 'doClick'");
    target.ivNewClear = Utils.castView(view, R.id.iv_clear_new_pwd_get_back_pwd, "field 'ivNewClear'", ImageView.class);
    ivNewClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_verify_get_back_pwd, "field 'ivVerifyClear' and method 'doClick'");
    target.ivVerifyClear = Utils.castView(view, R.id.iv_clear_verify_get_back_pwd, "field 'ivVerifyClear'", ImageView.class);
    ivVerifyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Only a listener is attached here; the activity has no field for either eye checkbox.
    view = Utils.findRequiredView(source, R.id.cb_new_pwd_eye_get_back_pwd, "method 'doEyeChanged'");
    cbNewPwdEyeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doEyeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_verify_pwd_eye_get_back_pwd, "method 'doEyeChanged'");
    cbVerifyPwdEyeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.doEyeChanged(p0, p1);
      }
    });
    // The close icon likewise gets just a click listener routed to doClick.
    view = Utils.findRequiredView(source, R.id.iv_close_get_back_pwd, "method 'doClick'");
    ivCloseView = view;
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
    SetPwdActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to its views after
    // unbinding.
    target.tilNew = null;
    target.etNew = null;
    target.etVerify = null;
    target.tvBtnGetBack = null;
    target.ivNewClear = null;
    target.ivVerifyClear = null;

    // removeTextChangedListener needs the same watcher instance that was added, which is why the
    // watchers were stored in the constructor.
    etNewView.setOnFocusChangeListener(null);
    ((TextView) etNewView).removeTextChangedListener(etNewTextWatcher);
    etNewTextWatcher = null;
    etNewView = null;
    ((TextView) etVerifyView).removeTextChangedListener(etVerifyTextWatcher);
    etVerifyTextWatcher = null;
    etVerifyView = null;
    tvBtnGetBackView.setOnClickListener(null);
    tvBtnGetBackView = null;
    ivNewClearView.setOnClickListener(null);
    ivNewClearView = null;
    ivVerifyClearView.setOnClickListener(null);
    ivVerifyClearView = null;
    ((CompoundButton) cbNewPwdEyeView).setOnCheckedChangeListener(null);
    cbNewPwdEyeView = null;
    ((CompoundButton) cbVerifyPwdEyeView).setOnCheckedChangeListener(null);
    cbVerifyPwdEyeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
