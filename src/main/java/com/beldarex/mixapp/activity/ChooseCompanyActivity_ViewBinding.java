/*
 * Finds ChooseCompanyActivity's list and title views, sends clicks on the back icon to its
 * doClick, and undoes both the fields and the listener in unbind.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class ChooseCompanyActivity_ViewBinding implements Unbinder {
  private ChooseCompanyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  private View ivBackChooseView;

  @UiThread
  public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_choose, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_choose, "method 'doClick'");
    ivBackChooseView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap calls doClick only once.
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
    ChooseCompanyActivity target = this.target;
    // A repeated unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title = null;

    ivBackChooseView.setOnClickListener(null);
    ivBackChooseView = null;
  }
}
