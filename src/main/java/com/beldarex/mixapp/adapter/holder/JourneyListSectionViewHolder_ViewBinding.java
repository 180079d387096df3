/*
 * Wires a JourneyListSectionViewHolder's date text and dot image to views found by id in the
 * inflated source view, and clears them again. The constructor assigns both holder fields and
 * remembers the target. unbind nulls those fields and the stored target, so each binding can be
 * unbound only once.
 */
package com.beldarex.mixapp.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.R;

public class JourneyListSectionViewHolder_ViewBinding implements Unbinder {
  private JourneyListSectionViewHolder target;

  @UiThread
  public JourneyListSectionViewHolder_ViewBinding(JourneyListSectionViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_title_item_journey, "field 'tvDate'", TextView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot_title_item_journey, "field 'ivDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JourneyListSectionViewHolder target = this.target;
    // A second unbind call finds target already null and throws rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivDot = null;
  }
}
