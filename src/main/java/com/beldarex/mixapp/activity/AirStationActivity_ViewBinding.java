/*
 * Looks up seven views of AirStationActivity by resource ID and stores them in the activity's
 * fields, then sets those fields back to null in unbind. The one-argument constructor searches the
 * window's decor view. unbind works only once, because a second call throws.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.R;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;

public class AirStationActivity_ViewBinding implements Unbinder {
  private AirStationActivity target;

  @UiThread
  public AirStationActivity_ViewBinding(AirStationActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirStationActivity_ViewBinding(AirStationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID, or a view of another type, throws, and the quoted
    // field name appears in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_close, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar_close, "field 'tvTitle'", TextView.class);
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips_air_station, "field 'tvErrorTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_flights_airline, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_air_station, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_no_result_air_station, "field 'emptyView'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.pb_air_station, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirStationActivity target = this.target;
    // target doubles as a once-only flag. It is nulled before the fields are cleared, so any
    // repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvErrorTips = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.emptyView = null;
    target.rlLoading = null;
  }
}
