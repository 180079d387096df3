/*
 * Resolves the logo ImageView and title TextView of a ChooseCompanyViewHolder from the source
 * view. It throws if either id is missing or has the wrong type, and unbind clears both and throws
 * if called again.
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

public class ChooseCompanyViewHolder_ViewBinding implements Unbinder {
  private ChooseCompanyViewHolder target;

  @UiThread
  public ChooseCompanyViewHolder_ViewBinding(ChooseCompanyViewHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo_item_choose, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_choose, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above reject any later unbind call.
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
  }
}
