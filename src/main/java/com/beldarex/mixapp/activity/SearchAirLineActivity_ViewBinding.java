/*
 * Connects the activity's annotated fields and handlers to the inflated layout in the Butter Knife
 * style. The constructor looks up each view by id, stores it in the target's field and, for the
 * six clickable or editable views, adds listeners that forward to target.doClick or
 * target.onEditorAction. It keeps its own references to those listener views so that unbind can
 * detach the listeners after it has nulled every field on the target.
 */
package com.beldarex.mixapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;

public class SearchAirLineActivity_ViewBinding implements Unbinder {
  private SearchAirLineActivity target;

  /**
   * Kept only so that unbind can remove the listeners it attached.
   */
  private View etNumView;
  private View tvDateView;
  private View btnSearchView;
  private View tvStartCityView;
  private View tvEndCityView;
  private View ivFlightView;

  @UiThread
  public SearchAirLineActivity_ViewBinding(SearchAirLineActivity target) {
    // Uses the window decor view as the search root, so setContentView must already have run for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAirLineActivity_ViewBinding(final SearchAirLineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type ends in an exception whose message includes the quoted field
    // description.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_search_airline, "field 'mTabLayout'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_close, "field 'mToolbar'", Toolbar.class);
    target.tilAirNumber = Utils.findRequiredViewAsType(source, R.id.til_input_number_airline, "field 'tilAirNumber'", TextInputLayout.class);
    // Looked up as a plain View first because the same view is both cast into the field and given
    // the editor listener.
    view = Utils.findRequiredView(source, R.id.et_num_airline, "field 'etAirNO' and method 'onEditorAction'");
    target.etAirNO = Utils.castView(view, R.id.et_num_airline, "field 'etAirNO'", TextInputEditText.class);
    etNumView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Stored uncast because the field is declared as plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v1_line_airline, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.tv_date_airline, "field 'tvDate' and method 'doClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date_airline, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's shared
    // doClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_airline, "field 'btnSearch' and method 'doClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search_airline, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_city_airline, "field 'tvStartCity' and method 'doClick'");
    target.tvStartCity = Utils.castView(view, R.id.tv_start_city_airline, "field 'tvStartCity'", TextView.class);
    tvStartCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_city_airline, "field 'tvEndCity' and method 'doClick'");
    target.tvEndCity = Utils.castView(view, R.id.tv_end_city_airline, "field 'tvEndCity'", TextView.class);
    tvEndCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flight_airline, "field 'ivIconFlight' and method 'doClick'");
    target.ivIconFlight = Utils.castView(view, R.id.iv_flight_airline, "field 'ivIconFlight'", ImageView.class);
    ivFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.clCity = Utils.findRequiredViewAsType(source, R.id.cl_select_city_airline, "field 'clCity'", ConstraintLayout.class);
    target.ivICON = Utils.findRequiredViewAsType(source, R.id.iv_bg_flight_airline, "field 'ivICON'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAirLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mToolbar = null;
    target.tilAirNumber = null;
    target.etAirNO = null;
    target.vLine = null;
    target.tvDate = null;
    target.btnSearch = null;
    target.tvStartCity = null;
    target.tvEndCity = null;
    target.ivIconFlight = null;
    target.clCity = null;
    target.ivICON = null;

    ((TextView) etNumView).setOnEditorActionListener(null);
    etNumView = null;
    // Each click listener captured the target, so it is removed before the stored view reference
    // is dropped.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvStartCityView.setOnClickListener(null);
    tvStartCityView = null;
    tvEndCityView.setOnClickListener(null);
    tvEndCityView = null;
    ivFlightView.setOnClickListener(null);
    ivFlightView = null;
  }
}
