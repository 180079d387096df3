/*
 * Drives a home screen of booking tabs for business and private travel, a banner pager, two
 * reminder cards (pending approvals, upcoming trips) and a scrolling news marquee. The presenter
 * is created in onCreate and started in onActivityCreated, once initData has set up the pager and
 * refresh listener. It then reports back through the contract callbacks, which fill the views. The
 * two card maps are filled by the booking-list callback and read by initCards, and the tips list
 * feeds the marquee. Pull-to-refresh and a login event rerun the presenter, and the banner
 * callbacks end the refresh spinner.
 */
package com.beldarex.mixapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.adapter.VpAdapter;
import com.beldarex.mixapp.contract.NewHomeContract;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.network.res.NewHomeCardPermission;
import com.beldarex.mixapp.network.res.NewHomeNoticeRsp;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.presenter.NewHomePresenter;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.widget.BizTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Both receives presenter results through the contract's View callbacks and starts reloads as the
 * refresh listener, so one fragment closes the load and refresh loop.
 */
public class NewHomeFragment extends Fragment implements NewHomeContract.View, OnRefreshListener {

  /**
   * The first six tabs book business ("public") trips and the last four private ones; initCards
   * sets whether each is disabled, and doClick reads that back through isProductDisable.
   */
  @BindView(R.id.btv_biz_flight_new_home_fragment) BizTabView btvBizFlight;
  @BindView(R.id.btv_biz_intflight_new_home_fragment) BizTabView btvBizIntFlight;
  @BindView(R.id.btv_biz_hotel_new_home_fragment) BizTabView btvBizHotel;
  @BindView(R.id.btv_biz_inthotel_new_home_fragment) BizTabView btvBizIntHotel;
  @BindView(R.id.btv_biz_train_new_home_fragment) BizTabView btvBizTrain;
  @BindView(R.id.btv_biz_car_new_home_fragment) BizTabView btvBizCar;
  @BindView(R.id.btv_private_flight_new_home_fragment) BizTabView btvPrivateFlight;
  @BindView(R.id.btv_private_intflight_new_home_fragment) BizTabView btvPrivateIntFlight;
  @BindView(R.id.btv_private_hotel_new_home_fragment) BizTabView btvPrivateHotel;
  @BindView(R.id.btv_private_train_new_home_fragment) BizTabView btvPrivateTrain;

  /**
   * The approval and trip cards are hidden independently, and vTipsCardBg should be visible
   * exactly when at least one of them is shown.
   */
  @BindView(R.id.fl_tips_new_home_fragment) FrameLayout flTips;
  @BindView(R.id.ll_tips_new_home_fragment) LinearLayout llNews;
  @BindView(R.id.rl_approve_tips_new_home_fragment) RelativeLayout rlApproveTips;
  @BindView(R.id.tv_title_approve_list_new_home_fragment) TextView tvTitleApproveTips;
  @BindView(R.id.tv_booker_name_new_home_fragment) TextView tvBookerApproveTips;
  @BindView(R.id.tv_travelers_new_home_fragment) TextView tvTravelersApproveTips;
  @BindView(R.id.rl_trip_tips_new_home_fragment) RelativeLayout rlTripTips;
  @BindView(R.id.tv_title_trip_list_new_home_fragment) TextView tvTitleTripTips;
  @BindView(R.id.tv_desc_trip_tips_new_home_fragment) TextView tvBookerTripTips;
  @BindView(R.id.tv_date_tips_new_home_fragment) TextView tvTravelersTripTips;
  @BindView(R.id.mv_new_home_fragment) MarqueeView marqueeView;
  @BindView(R.id.v_bg_tips_card_new_home_fragment) View vTipsCardBg;

  /**
   * The banner adapter is created once in initData and replaced by a new one on every successful
   * banner load.
   */
  @BindView(R.id.uvp_new_home_fragment) UltraViewPager viewPager;
  @BindView(R.id.srl_new_home) SmartRefreshLayout mRefreshLayout;
  private VpAdapter mBannerAdapter;

  private NewHomePresenter mPresenter;

  /**
   * Cards are keyed by their card id; a later response overwrites entries with the same id, but
   * the maps are never cleared, so an id missing from a later response keeps its older entry.
   */
  private Map<String, NewHomeCardPermission.PublicNewHomePageCardsBean> publicCardsMap = new HashMap<>();
  private Map<String, NewHomeCardPermission.PrivateNewHomePageCardsBean> privateCardsMap = new HashMap<>();

  /**
   * The marquee's backing list is shared by the placeholder path and initMarqueeView, and each
   * clears it before refilling.
   */
  private List<CharSequence> tips = new ArrayList<>();

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity is cast to BaseActivity, so hosting this fragment in any other activity
    // type throws ClassCastException here.
    mPresenter = new NewHomePresenter(((BaseActivity) getActivity()), this);
  }

  @Nullable @Override public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_new_home, container, false);
    // Binding must happen before any bound view is used; initData and the presenter callbacks only
    // run later, from onActivityCreated onward.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onActivityCreated(
      @Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initData runs before start so the pager adapter and refresh listener already exist when the
    // presenter's first callbacks arrive.
    initData();
    mPresenter.start();
  }

  private void initData() {
    // Cached user info from shared preferences under "app_userinfo" seeds the first banner adapter
    // and decides whether the indicator is shown.
    UserInfoDetailResBody userInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");

    //初始化viewPager
    viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    changeIndicator(userInfoDetailResBody);

    mRefreshLayout.setOnRefreshListener(this);
    mBannerAdapter = new VpAdapter(userInfoDetailResBody);
    viewPager.setAdapter(mBannerAdapter);
  }

  /**
   * The indicator is re-initialised on each call; showFinancial == 1 gives white focused dots of
   * radius 10 on grey, and any other value disables the indicator.
   */
  private void changeIndicator(UserInfoDetailResBody userInfoDetailResBody) {
    viewPager.initIndicator();
    viewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    if (userInfoDetailResBody.showFinancial == 1) {
      viewPager.getIndicator().setRadius(10)
          .setMargin(8, 0, 8, 20)
          .setFocusColor(Color.WHITE)
          .setNormalColor(0xFFCCCCCC)
          .build();
    } else {
      viewPager.disableIndicator();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // The marquee flips only between onStart and onStop, so it does not animate while the fragment
    // is not started.
    marqueeView.startFlipping();
  }

  @Override public void onStop() {
    super.onStop();
    marqueeView.stopFlipping();
  }

  @Override public void setPresenter(@NonNull NewHomeContract.Presenter presenter) {
    // The cast means only a NewHomePresenter can be installed; any other Presenter implementation
    // throws ClassCastException.
    mPresenter = (NewHomePresenter) presenter;
  }

  @Override public void onGetBookListSuccess(
      NewHomeCardPermission listResBody) {

    // Both lists are merged into the maps by card id before initCards reads them, so a duplicate
    // id within one list keeps its last entry.
    for (NewHomeCardPermission.PublicNewHomePageCardsBean publicCardBean : listResBody
        .getPublicNewHomePageCards()) {
      publicCardsMap.put(publicCardBean.getCardId(), publicCardBean);
    }

    for (NewHomeCardPermission.PrivateNewHomePageCardsBean privateCardBean : listResBody
        .getPrivateNewHomePageCards()) {
      privateCardsMap.put(privateCardBean.getCardId(), privateCardBean);
    }

    initCards();
  }

  /**
   * Looks up each product's card by id, then sets each tab's disabled flag. Example: if the "DA"
   * public card has enabled 0, btvBizFlight is disabled and tapping it shows the permission toast
   * instead of opening the booking page.
   */
  private void initCards() {
    NewHomeCardPermission.PublicNewHomePageCardsBean oDomesticFlight = publicCardsMap.get("DA");
    NewHomeCardPermission.PublicNewHomePageCardsBean oInternationalFlight = publicCardsMap.get("IA");
    NewHomeCardPermission.PublicNewHomePageCardsBean oDomesticHotel = publicCardsMap.get("DH");
    NewHomeCardPermission.PublicNewHomePageCardsBean oInternationalHotel = publicCardsMap.get("IH");
    NewHomeCardPermission.PublicNewHomePageCardsBean oTrain = publicCardsMap.get("TA");
    NewHomeCardPermission.PublicNewHomePageCardsBean oCar = publicCardsMap.get("CAR");
    NewHomeCardPermission.PublicNewHomePageCardsBean onGuest = publicCardsMap.get("HOTEL_PROTOCOL");

    UserInfoDetailResBody detail = MySpUtils.getUserInfo("app_userinfo");

    // userType "0" disables all business booking tabs
    if (detail.userType.equals("0")) {
      btvBizFlight.setDisable(true);
      btvBizIntFlight.setDisable(true);
      btvBizHotel.setDisable(true);
      btvBizIntHotel.setDisable(true);
      btvBizTrain.setDisable(true);
      btvBizCar.setDisable(true);
    } else {
      // Ids map to tabs as DA flight, IA international flight, DH hotel, IH international hotel,
      // TA train and CAR car, and only enabled == 0 disables.
      btvBizFlight.setDisable(oDomesticFlight.getEnabled() == 0);
      btvBizIntFlight.setDisable(oInternationalFlight.getEnabled() == 0);
      btvBizHotel.setDisable(oDomesticHotel.getEnabled() == 0);
      btvBizIntHotel.setDisable(oInternationalHotel.getEnabled() == 0);
      btvBizTrain.setDisable(oTrain.getEnabled() == 0);
      btvBizCar.setDisable(oCar.getEnabled() == 0);
    }

    NewHomeCardPermission.PrivateNewHomePageCardsBean pDomesticFlight = privateCardsMap.get("DA");
    NewHomeCardPermission.PrivateNewHomePageCardsBean pInternationalFlight = privateCardsMap.get("IA");
    NewHomeCardPermission.PrivateNewHomePageCardsBean pDomesticHotel = privateCardsMap.get("DH");
    NewHomeCardPermission.PrivateNewHomePageCardsBean pInternationalHotel = privateCardsMap.get("IH");
    NewHomeCardPermission.PrivateNewHomePageCardsBean pTrain = privateCardsMap.get("TA");
    NewHomeCardPermission.PrivateNewHomePageCardsBean pCar = privateCardsMap.get("CAR");
    NewHomeCardPermission.PrivateNewHomePageCardsBean pnGuest = privateCardsMap.get("HOTEL_PROTOCOL");

    // The four private tabs follow their private cards by the same enabled == 0 rule.
    btvPrivateFlight.setDisable(pDomesticFlight.getEnabled() == 0);
    btvPrivateIntFlight.setDisable(pInternationalFlight.getEnabled() == 0);
    btvPrivateHotel.setDisable(pDomesticHotel.getEnabled() == 0);
    btvPrivateTrain.setDisable(pTrain.getEnabled() == 0);

  }

  /**
   * A failure only logs, so the tabs keep whatever disabled state they had from the previous
   * successful load.
   */
  @Override public void onGetBookListFailed(String msg) {
    Log.e("NewHomeFragment", "onGetBookListFailed");
  }

  /**
   * Both cards' texts are always filled, and then each card is hidden when its count is empty or
   * "0". Example: approvalNum "3" with itineraryNum "0" shows the approval card, hides the trip
   * card, and keeps the shared background visible.
   */
  @Override public void onGetTipsSuccess(NewHomeNoticeRsp tipsResBody) {

    NewHomeNoticeRsp.ApprovalNoticeBean approvalNoticeBean = tipsResBody.approvalNotice;
    String approvalNum = approvalNoticeBean.approvalNum;

    //审批单提醒视图
    String title = String.format(Locale.getDefault(),
        "您有%s条审批单待审批，请及时审批", approvalNum);
    tvTitleApproveTips.setText(title);
    tvBookerApproveTips.setText(approvalNoticeBean.bookPersonDetail);
    tvTravelersApproveTips.setText(approvalNoticeBean.passengerDetail);

    // The count arrives as a string, so emptiness is the null/empty check plus a text comparison
    // with "0".
    boolean isApproveTipsEmpty = (TextUtils.isEmpty(approvalNum) || approvalNum.equals("0"));

    if (isApproveTipsEmpty)
      rlApproveTips.setVisibility(View.GONE);
    else
      rlApproveTips.setVisibility(View.VISIBLE);


    //行程提醒视图
    NewHomeNoticeRsp.ItineraryNoticeBean itineraryNoticeBean = tipsResBody.itineraryNotice;
    String tripTitle = String.format(Locale.getDefault(),
        "您有%s个行程即将开始，请合理安排时间", itineraryNoticeBean.itineraryNum);
    tvTitleTripTips.setText(tripTitle);
    tvBookerTripTips.setText(itineraryNoticeBean.placeDetail);
    tvTravelersTripTips.setText(itineraryNoticeBean.timeDetail);

    boolean isTripTipsEmpty = (TextUtils.isEmpty(itineraryNoticeBean.itineraryNum)
        || itineraryNoticeBean.itineraryNum.equals("0"));

    if (isTripTipsEmpty)
      rlTripTips.setVisibility(View.GONE);
    else
      rlTripTips.setVisibility(View.VISIBLE);

    //tips卡片背景是否显示
    if (isApproveTipsEmpty && isTripTipsEmpty)
      vTipsCardBg.setVisibility(View.GONE);
    else
      vTipsCardBg.setVisibility(View.VISIBLE);
  }

  @Override public void onGetTipsFailed(String msg) {
    Log.e("NewHomeFragment", "onGetTipsFailed");
  }

  /**
   * A null news list returns early and leaves the marquee and its visibility as they were.
   */
  @Override public void onGetNewsSuccess(TmcNewsResBody msg) {

    List<TmcNewsResBody.TmcNewsDTOListBean> news = msg.tmcNewsDTOList;

    if (news == null)
      return;

    // When isValid is "0", an empty list hides the news row and a non-empty one shows a single
    // fixed placeholder line instead of the items; any other isValid shows the real items.
    if (msg.isValid.equals("0")) {
      if (news.isEmpty()) {
        llNews.setVisibility(View.GONE);
      } else {
        llNews.setVisibility(View.VISIBLE);
        tips.clear();
        tips.add("暂无更新,祝您旅途愉快!");
        marqueeView.startWithList(tips);
        // The placeholder has no news item behind it, and a listener left from an earlier load
        // would open an old item when position 0 is tapped, so the listener is removed.
        marqueeView.setOnItemClickListener(null);
      }
    } else {
      llNews.setVisibility(View.VISIBLE);
      initMarqueeView(news);
    }
  }

  /**
   * Builds one marquee line per news item through TmcUtils.translateTips, so line index i always
   * matches news.get(i) in the click listener below.
   */
  private void initMarqueeView(List<TmcNewsResBody.TmcNewsDTOListBean> news) {

    // The null/empty check repeats here because this method can be reached apart from
    // onGetNewsSuccess's own checks.
    if (news == null || news.isEmpty()) {
      Log.e("NewHomeFragment", "news empty");
      llNews.setVisibility(View.GONE);
      return;
    }

    tips.clear();

    for (TmcNewsResBody.TmcNewsDTOListBean tmcNews : news) {
      tips.add(TmcUtils.translateTips(tmcNews.newsType, tmcNews.newsTitle));
    }

    marqueeView.startWithList(tips);

    //点击事件
    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
      @Override public void onItemClick(int position, TextView textView) {
        // Positions past the captured list are ignored rather than throwing
        // IndexOutOfBoundsException.
        if (position >= news.size())
          return;

        TmcNewsResBody.TmcNewsDTOListBean tmcNewsDTOListBean = news.get(position);

        // Only items with isEnable "1" open a page; an empty newsUrl falls back to the notice page
        // built from newsNo, e.g. newsNo "12" gives base H5 url + "index/notice/12".
        if (tmcNewsDTOListBean.isEnable.equals("1")) {
          String url = tmcNewsDTOListBean.newsUrl.isEmpty()?
              (TmcUtils.getBaseH5Url() + "index/notice/" + tmcNewsDTOListBean.newsNo) :
              tmcNewsDTOListBean.newsUrl;

          URLBridge.withUrl(url).bridge(getActivity());
        }
      }
    });
  }

  @Override public void onGetNewsFailed(String msg) {
    // Unlike the other failure callbacks, this one also hides the news row so no stale or empty
    // marquee stays on screen.
    Log.e("NewHomeFragment", "onGetNewsFailed: " + msg);
    llNews.setVisibility(View.GONE);
  }

  /**
   * Each banner success replaces the adapter with one built from the fresh user info, ends the
   * pull-to-refresh spinner, rebuilds the indicator from the new showFinancial, and then tells
   * MainActivity to update through changeHome.
   */
  @Override public void onGetBannerListSuccess(UserInfoDetailResBody msg) {
    mBannerAdapter = new VpAdapter(msg);
    viewPager.setAdapter(mBannerAdapter);
    mBannerAdapter.notifyDataSetChanged();
    mRefreshLayout.finishRefresh();
    changeIndicator(msg);

    if (getActivity() instanceof MainActivity)
      ((MainActivity) getActivity()).changeHome();
  }

  @Override public void onGetBannerListFailed(String msg) {
    // The spinner is stopped on failure too, otherwise a failed pull-to-refresh would never end.
    mRefreshLayout.finishRefresh();
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // A pull reruns the same start used for the first load; the spinner closes when either banner
    // callback arrives.
    mPresenter.start();
  }

  @OnClick({ R.id.btv_biz_flight_new_home_fragment,
      R.id.btv_biz_hotel_new_home_fragment,
      R.id.btv_biz_intflight_new_home_fragment,
      R.id.btv_biz_inthotel_new_home_fragment,
      R.id.btv_biz_train_new_home_fragment,
      R.id.btv_biz_car_new_home_fragment,
      R.id.btv_private_flight_new_home_fragment,
      R.id.btv_private_intflight_new_home_fragment,
      R.id.btv_private_hotel_new_home_fragment,
      R.id.btv_private_train_new_home_fragment,
      R.id.tv_close_approve_tips_new_home_fragment,
      R.id.tv_close_trip_tips_new_home_fragment,
      R.id.tv_more_tips_new_home_fragment,
      R.id.tv_approve_detail_new_home_fragment,
      R.id.tv_trip_detail_new_home_fragment })
  public void doClick(View view) {

    String url = "";
    // 产品是否被禁用
    boolean disable = false;
    // Only BizTabView can be disabled, so text buttons such as "more" always pass the permission
    // check.
    if (view instanceof BizTabView) {
      disable = ((BizTabView) view).isProductDisable();
    }
    switch (view.getId()) {
      case R.id.btv_biz_flight_new_home_fragment:
        // Route URLs differ only in routerKey, bookingType and isInternation; e.g. the private
        // international flight tab gives routerKey=flight&bookingType=private&isInternation=1.
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "flight", "public", 0);
        break;
      case R.id.btv_biz_hotel_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "hotel", "public", 0);
        break;
      case R.id.btv_biz_intflight_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "flight", "public", 1);
        break;
      case R.id.btv_biz_inthotel_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "hotel", "public", 1);
        break;
      case R.id.btv_biz_train_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "train", "public", 0);
        break;
      case R.id.btv_biz_car_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "car", "public", 0);
        break;
      case R.id.btv_private_flight_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "flight", "private", 0);
        break;
      case R.id.btv_private_hotel_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "hotel", "private", 0);
        break;
      case R.id.btv_private_intflight_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "flight", "private", 1);
        break;
      case R.id.btv_private_train_new_home_fragment:
        url = String.format(
            Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d",
            "train", "private", 0);
        break;
      // This opens directly with the activity and bypasses the disable check, which applies only
      // to url set in the switch.
      case R.id.tv_approve_detail_new_home_fragment:
        URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/approveList")
            .bridge(getActivity());
        break;
      case R.id.tv_trip_detail_new_home_fragment:
        // Jumping to the journey screen is only possible when the host is MainActivity; in any
        // other host the tap does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity)
          ((MainActivity) activity).jumpToJourney();
        break;
      case R.id.tv_close_approve_tips_new_home_fragment:
        //关闭审批提醒卡片
        rlApproveTips.setVisibility(View.GONE);
        // After hiding one card, the background has to be recomputed from whichever card is still
        // showing.
        cardGone();
        break;
      case R.id.tv_close_trip_tips_new_home_fragment:
        //关闭行程提醒卡片
        rlTripTips.setVisibility(View.GONE);
        cardGone();
        break;
      case R.id.tv_more_tips_new_home_fragment:
        //跳转到H5通知列表
        url = TmcUtils.getBaseH5Url() + "index/notice";
        break;
      default:
        break;
    }
    // An empty url means the case was fully handled in the switch or matched no view, so nothing
    // is opened and no toast is shown.
    if (!url.isEmpty()) {
      if (!disable) {
        URLBridge.withUrl(url).bridge(getContext());
      } else {
        ToastUtils.showShort("您未开通该产品预订权限,请联系差旅负责人!");
      }

    }
  }

  /**
   * isShown also needs every ancestor to be visible, so if a parent such as flTips is hidden, the
   * background goes GONE even while a card itself is VISIBLE.
   */
  private void cardGone() {
    boolean approveTipsShown = rlApproveTips.isShown();
    boolean tripTipsShown = rlTripTips.isShown();
    if (approveTipsShown || tripTipsShown)
      vTipsCardBg.setVisibility(View.VISIBLE);
    else
      vTipsCardBg.setVisibility(View.GONE);
  }

  /**
   * A login event reloads everything through the presenter; the null checks skip events that
   * arrive before onCreate has created the presenter.
   */
  public void onEvent(LoginEvent event) {
    if (event != null && mPresenter != null) {
      mPresenter.start();
    }
  }
}
