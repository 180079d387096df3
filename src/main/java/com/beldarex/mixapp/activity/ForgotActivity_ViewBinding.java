/*
 * Connects ForgotActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id, assigns the typed field, and installs listeners
 * that forward clicks, editor actions and text changes to the activity. unbind later removes those
 * same listeners and clears every stored reference. The view references kept in this object exist
 * so that unbind can reach the listeners it attached.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View etAccontView;
  private TextWatcher etAccontTextWatcher;
  private View tvCheckAccountView;
  private View ivClearView;
  private View ivBackView;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // Uses the window's decor view as the root for the id lookups, so the content view must
    // already be set, as ForgotActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and methods in that failure message.
    view = Utils.findRequiredView(source, R.id.et_verify_account_forgot, "field 'etAccont', method 'onEditorAction', and method 'doAccountAfterTextChanged'");
    target.etAccont = Utils.castView(view, R.id.et_verify_account_forgot, "field 'etAccont'", AutoCompleteTextView.class);
    etAccontView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    etAccontTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes are forwarded from onTextChanged, not afterTextChanged; castParam turns the
        // CharSequence into the Editable the handler expects.
        target.doAccountAfterTextChanged(Utils.castParam(s, "onTextChanged", 0, "doAccountAfterTextChanged", 0, Editable.class));
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etAccontTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_check_account_forgot, "field 'tvCheckAccount' and method 'doClick'");
    target.tvCheckAccount = Utils.castView(view, R.id.tv_check_account_forgot, "field 'tvCheckAccount'", TextView.class);
    tvCheckAccountView = view;
    // DebouncingOnClickListener ignores clicks that follow another one too closely, so a quick
    // double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_account_login, "field 'ivClear' and method 'doClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_account_login, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The back button has only a click handler and no field, so just its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_forgot, "method 'doClick'");
    ivBackView = view;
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
    ForgotActivity target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccont = null;
    target.tvCheckAccount = null;
    target.ivClear = null;

    ((TextView) etAccontView).setOnEditorActionListener(null);
    ((TextView) etAccontView).removeTextChangedListener(etAccontTextWatcher);
    // The watcher is kept as a field because removeTextChangedListener needs the same instance
    // that was added.
    etAccontTextWatcher = null;
    etAccontView = null;
    tvCheckAccountView.setOnClickListener(null);
    tvCheckAccountView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
