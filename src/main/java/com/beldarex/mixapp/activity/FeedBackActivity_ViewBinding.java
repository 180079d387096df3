/*
 * Connects FeedBackActivity to its views. It finds the counter, the submit button and both edit
 * fields, sends clicks on the submit button and the back layout to doClick, and adds text watchers
 * that call afterFeedbackTextChanged and afterMobileTextChanged. Each view that gets a listener is
 * stored with that listener, so unbind can remove exactly what was added. unbind can run only
 * once.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnSubmitView;
  private View rlBackView;
  /**
   * The watcher instances are stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private View etFeedbackView;
  private TextWatcher etFeedbackTextWatcher;
  private View etMobileView;
  private TextWatcher etMobileTextWatcher;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_textnumber, "field 'tvNumber'", TextView.class);
    // One lookup serves both the btnSubmit field and the click listener. castView checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'doClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'doClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_feedback, "method 'afterFeedbackTextChanged'");
    etFeedbackView = view;
    etFeedbackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The feedback watcher forwards from onTextChanged. castParam casts the CharSequence to
        // Editable and throws if it has another type.
        target.afterFeedbackTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterFeedbackTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etFeedbackTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_mobile, "method 'afterMobileTextChanged'");
    etMobileView = view;
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The mobile watcher forwards from afterTextChanged, so afterMobileTextChanged gets the
        // editable text after the change is applied and can clear it.
        target.afterMobileTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    // The list follows the ID order given here, et_feedback then et_mobile, and the activity
    // relies on that when it reads indices 0 and 1.
    target.editTextList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'editTextList'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'editTextList'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A repeated unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.btnSubmit = null;
    target.editTextList = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ((TextView) etFeedbackView).removeTextChangedListener(etFeedbackTextWatcher);
    etFeedbackTextWatcher = null;
    etFeedbackView = null;
    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    etMobileTextWatcher = null;
    etMobileView = null;
  }
}
