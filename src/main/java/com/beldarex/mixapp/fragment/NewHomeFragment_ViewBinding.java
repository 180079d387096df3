/*
 * Binds the target's views to its fields and routes their clicks, in ButterKnife's
 * generated-binder pattern. The constructor looks up each view by resource id in the source view
 * and stores it in the matching target field. For fifteen clickable views it also installs a
 * debouncing listener that forwards to the target's single doClick method. unbind reverses this:
 * it clears the target fields, removes the listeners and drops its own references, and it may
 * succeed only once per binder. The constructor must run on the UI thread after the layout is
 * inflated.
 */
package com.beldarex.mixapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarex.R;
import com.beldarex.widget.BizTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tmall.ultraviewpager.UltraViewPager;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Bound target; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewHomeFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the last five have no field on
   * the target, so this binder is the only place they are held.
   */
  private View btvBizCarView;
  private View btvBizFlightView;
  private View btvBizIntFlightView;
  private View btvBizHotelView;
  private View btvBizIntHotelView;
  private View btvBizTrainView;
  private View btvPrivateFlightView;
  private View btvPrivateHotelView;
  private View btvPrivateIntFlightView;
  private View btvPrivateTrainView;
  private View tvMoreTipsView;
  private View tvCloseTripTipsView;
  private View tvCloseApproveTipsView;
  private View tvApproveDetailView;
  private View tvTripDetailView;

  /**
   * Each findRequired lookup throws IllegalStateException naming the field when the id is absent
   * from source, so a layout that drops or renames one of these ids fails here at bind time
   * instead of leaving a null field.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: it is looked up once, cast into the target
    // field, remembered for unbind, then given its listener.
    View view;
    // Plain fields are only cast and assigned, with no listener; findRequiredViewAsType also
    // throws when the view found is not of the given class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_new_home, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mv_new_home_fragment, "field 'marqueeView'", MarqueeView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_tips_new_home_fragment, "field 'llNews'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.uvp_new_home_fragment, "field 'viewPager'", UltraViewPager.class);
    target.flTips = Utils.findRequiredViewAsType(source, R.id.fl_tips_new_home_fragment, "field 'flTips'", FrameLayout.class);
    target.rlApproveTips = Utils.findRequiredViewAsType(source, R.id.rl_approve_tips_new_home_fragment, "field 'rlApproveTips'", RelativeLayout.class);
    target.rlTripTips = Utils.findRequiredViewAsType(source, R.id.rl_trip_tips_new_home_fragment, "field 'rlTripTips'", RelativeLayout.class);
    // vTipsCardBg is taken as a plain View, so no type check is made for it.
    target.vTipsCardBg = Utils.findRequiredView(source, R.id.v_bg_tips_card_new_home_fragment, "field 'vTipsCardBg'");
    target.tvTitleApproveTips = Utils.findRequiredViewAsType(source, R.id.tv_title_approve_list_new_home_fragment, "field 'tvTitleApproveTips'", TextView.class);
    target.tvBookerApproveTips = Utils.findRequiredViewAsType(source, R.id.tv_booker_name_new_home_fragment, "field 'tvBookerApproveTips'", TextView.class);
    target.tvTravelersApproveTips = Utils.findRequiredViewAsType(source, R.id.tv_travelers_new_home_fragment, "field 'tvTravelersApproveTips'", TextView.class);
    target.tvTitleTripTips = Utils.findRequiredViewAsType(source, R.id.tv_title_trip_list_new_home_fragment, "field 'tvTitleTripTips'", TextView.class);
    target.tvBookerTripTips = Utils.findRequiredViewAsType(source, R.id.tv_desc_trip_tips_new_home_fragment, "field 'tvBookerTripTips'", TextView.class);
    target.tvTravelersTripTips = Utils.findRequiredViewAsType(source, R.id.tv_date_tips_new_home_fragment, "field 'tvTravelersTripTips'", TextView.class);
    // Business and private tabs: each is a BizTabView stored on the target and is also a click
    // source.
    view = Utils.findRequiredView(source, R.id.btv_biz_car_new_home_fragment, "field 'btvBizCar' and method 'doClick'");
    target.btvBizCar = Utils.castView(view, R.id.btv_biz_car_new_home_fragment, "field 'btvBizCar'", BizTabView.class);
    btvBizCarView = view;
    // Every listener below calls the same target.doClick, so the target must tell the views apart
    // by p0's id; DebouncingOnClickListener suppresses rapid repeated clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_biz_flight_new_home_fragment, "field 'btvBizFlight' and method 'doClick'");
    target.btvBizFlight = Utils.castView(view, R.id.btv_biz_flight_new_home_fragment, "field 'btvBizFlight'", BizTabView.class);
    btvBizFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_biz_intflight_new_home_fragment, "field 'btvBizIntFlight' and method 'doClick'");
    target.btvBizIntFlight = Utils.castView(view, R.id.btv_biz_intflight_new_home_fragment, "field 'btvBizIntFlight'", BizTabView.class);
    btvBizIntFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_biz_hotel_new_home_fragment, "field 'btvBizHotel' and method 'doClick'");
    target.btvBizHotel = Utils.castView(view, R.id.btv_biz_hotel_new_home_fragment, "field 'btvBizHotel'", BizTabView.class);
    btvBizHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_biz_inthotel_new_home_fragment, "field 'btvBizIntHotel' and method 'doClick'");
    target.btvBizIntHotel = Utils.castView(view, R.id.btv_biz_inthotel_new_home_fragment, "field 'btvBizIntHotel'", BizTabView.class);
    btvBizIntHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_biz_train_new_home_fragment, "field 'btvBizTrain' and method 'doClick'");
    target.btvBizTrain = Utils.castView(view, R.id.btv_biz_train_new_home_fragment, "field 'btvBizTrain'", BizTabView.class);
    btvBizTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_private_flight_new_home_fragment, "field 'btvPrivateFlight' and method 'doClick'");
    target.btvPrivateFlight = Utils.castView(view, R.id.btv_private_flight_new_home_fragment, "field 'btvPrivateFlight'", BizTabView.class);
    btvPrivateFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_private_hotel_new_home_fragment, "field 'btvPrivateHotel' and method 'doClick'");
    target.btvPrivateHotel = Utils.castView(view, R.id.btv_private_hotel_new_home_fragment, "field 'btvPrivateHotel'", BizTabView.class);
    btvPrivateHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_private_intflight_new_home_fragment, "field 'btvPrivateIntFlight' and method 'doClick'");
    target.btvPrivateIntFlight = Utils.castView(view, R.id.btv_private_intflight_new_home_fragment, "field 'btvPrivateIntFlight'", BizTabView.class);
    btvPrivateIntFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btv_private_train_new_home_fragment, "field 'btvPrivateTrain' and method 'doClick'");
    target.btvPrivateTrain = Utils.castView(view, R.id.btv_private_train_new_home_fragment, "field 'btvPrivateTrain'", BizTabView.class);
    btvPrivateTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // These five are click sources only: their description strings name just the method, and
    // nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.tv_more_tips_new_home_fragment, "method 'doClick'");
    tvMoreTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_trip_tips_new_home_fragment, "method 'doClick'");
    tvCloseTripTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_approve_tips_new_home_fragment, "method 'doClick'");
    tvCloseApproveTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve_detail_new_home_fragment, "method 'doClick'");
    tvApproveDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trip_detail_new_home_fragment, "method 'doClick'");
    tvTripDetailView = view;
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
    NewHomeFragment target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above trips on any later call even if a later
    // step throws.
    this.target = null;

    // Nulling the target's view fields means the target no longer holds these views after unbind.
    target.mRefreshLayout = null;
    target.marqueeView = null;
    target.llNews = null;
    target.viewPager = null;
    target.flTips = null;
    target.rlApproveTips = null;
    target.rlTripTips = null;
    target.vTipsCardBg = null;
    target.tvTitleApproveTips = null;
    target.tvBookerApproveTips = null;
    target.tvTravelersApproveTips = null;
    target.tvTitleTripTips = null;
    target.tvBookerTripTips = null;
    target.tvTravelersTripTips = null;
    target.btvBizCar = null;
    target.btvBizFlight = null;
    target.btvBizIntFlight = null;
    target.btvBizHotel = null;
    target.btvBizIntHotel = null;
    target.btvBizTrain = null;
    target.btvPrivateFlight = null;
    target.btvPrivateHotel = null;
    target.btvPrivateIntFlight = null;
    target.btvPrivateTrain = null;

    // Each anonymous listener captured target, so removing it breaks the
    // view-to-listener-to-target chain; the binder's own reference is then dropped too.
    btvBizCarView.setOnClickListener(null);
    btvBizCarView = null;
    btvBizFlightView.setOnClickListener(null);
    btvBizFlightView = null;
    btvBizIntFlightView.setOnClickListener(null);
    btvBizIntFlightView = null;
    btvBizHotelView.setOnClickListener(null);
    btvBizHotelView = null;
    btvBizIntHotelView.setOnClickListener(null);
    btvBizIntHotelView = null;
    btvBizTrainView.setOnClickListener(null);
    btvBizTrainView = null;
    btvPrivateFlightView.setOnClickListener(null);
    btvPrivateFlightView = null;
    btvPrivateHotelView.setOnClickListener(null);
    btvPrivateHotelView = null;
    btvPrivateIntFlightView.setOnClickListener(null);
    btvPrivateIntFlightView = null;
    btvPrivateTrainView.setOnClickListener(null);
    btvPrivateTrainView = null;
    tvMoreTipsView.setOnClickListener(null);
    tvMoreTipsView = null;
    tvCloseTripTipsView.setOnClickListener(null);
    tvCloseTripTipsView = null;
    tvCloseApproveTipsView.setOnClickListener(null);
    tvCloseApproveTipsView = null;
    tvApproveDetailView.setOnClickListener(null);
    tvApproveDetailView = null;
    tvTripDetailView.setOnClickListener(null);
    tvTripDetailView = null;
  }
}
