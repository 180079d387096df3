/*
 * Binds AirListActivity's annotated fields to views in its layout and routes clicks on three
 * buttons to its doClick, then undoes all of it in unbind. Every lookup goes through
 * Utils.findRequiredView or findRequiredViewAsType, which fail when a view id is absent or has the
 * wrong class. The button views are kept in fields so that unbind can detach their listeners.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;

public class AirListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AirListActivity target;

  private View btnSelectAirport;

  private View btnModifyFlight;

  private View btnTryServerError;

  @UiThread
  public AirListActivity_ViewBinding(AirListActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirListActivity_ViewBinding(final AirListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the view is missing.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_close, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar_close, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_airline, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_airline, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_search_air, "field 'mProgressbar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.cl_no_flights, "field 'emptyView'", ConstraintLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.cl_server_error, "field 'errorView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select_airport, "method 'doClick'");
    btnSelectAirport = view;
    // Each button gets a DebouncingOnClickListener, which filters rapid repeated clicks before
    // forwarding to the activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_flight, "method 'doClick'");
    btnModifyFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_server_error, "method 'doClick'");
    btnTryServerError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirListActivity target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressbar = null;
    target.emptyView = null;
    target.errorView = null;

    // Clearing each listener releases the anonymous listener, which holds a reference to the
    // activity.
    btnSelectAirport.setOnClickListener(null);
    btnSelectAirport = null;
    btnModifyFlight.setOnClickListener(null);
    btnModifyFlight = null;
    btnTryServerError.setOnClickListener(null);
    btnTryServerError = null;
  }
}
