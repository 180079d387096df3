/*
 * Shows the user's itinerary list in two tabs, to-do and completed, loaded page by page, and
 * handles deleting, marking done and airline check-in actions on its items. The fragment is the
 * view half of a presenter pair: it calls JourneyPresenter methods, and the presenter answers
 * through the success and failure callbacks, which change the shared mTripList that the adapter
 * draws. The scroll listener and the list callbacks share the paging state in currentPage,
 * totalPage and lastVisibleItem. Cancelling check-in is a chain: the cancel tap stores the flight
 * segment, the detail query opens a confirm dialog, and that either cancels at once or sends an
 * SMS whose code is typed in and submitted. Login and trip events from EventBus trigger reloads.
 */
package com.beldarex.mixapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.entity.resbody.CancelCheckInResBody;
import com.beldarex.entity.resbody.QueryCheckInDetailRes;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.adapter.JourneyListAdapter;
import com.beldarex.mixapp.contract.JourneyContract;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.eventbusevent.TripEvent;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.res.JourneyListRes;
import com.beldarex.mixapp.presenter.JourneyPresenter;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.component.widget.LoadErrLayout;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.utils.TrackUtils;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;
import com.qualerel.track.Track;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view and as the listener for pull-to-refresh, tab changes and the
 * adapter's delete, mark-done and check-in callbacks.
 */
public class JourneyFragment extends Fragment implements JourneyContract.View, PullRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener, JourneyListAdapter
        .ItemDeleteListener, JourneyListAdapter.ItemCheckedListener, JourneyListAdapter.FlightCheckInListener {
    public static final int TAB_TODO = 0; // 列表待办的请求.
    public static final int TAB_COMPLETED = 1; // 列表已完成的请求.
    public static final int FRAGMENT_REQUEST_CODE_CHECK_IN = 2000; // 在线值机请求码.
    @BindView(R.id.tl_toolbar_journey_fragment)
    TabLayout mTabLayout;
    @BindView(R.id.prl_journey_fragment)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_journey_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_time_line_journey)
    View vLine;
    @BindView(R.id.load_error_journey_fragment)
    LoadErrLayout mErrorLayout;
    @BindView(R.id.loadingProgressbar_journey)
    RelativeLayout rlLoading;
    private JourneyPresenter mPresenter;
    private List<JourneyListRes.AppItineraryListGroupsBean> mTripList;
    private JourneyListAdapter mAdapter;
    private BaseActivity mActivity;
    private LoadingDialog mLoadingDialog;
    private int currentPage = 1;     // 当前页.
    private int totalPage = 1;       // 总页数.
    private int lastVisibleItem = 0;    // 最后一个可见Item的位置.
    private boolean mLoginExpired = false; // 当前错误是否为登录失效.
    private LinearLayoutManager layoutManager;
    /**
     * Loads the next page when scrolling stops with the last item in view; on the last page it
     * shows a toast and sends a tracking event instead.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: totalPage 3, currentPage 3, 20 items and lastVisibleItem 19 gives the
            // toast; the return keeps the branch below from asking for page 4.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPage == totalPage && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                ToastUtils.showShort("已经是最后一页了");
                Track.getInstance(getActivity()).sendCommonEvent(getActivity(), "journey_fragment", "rv_up", "item_count", "no_pages");
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                // The page is raised before the request; onLoadMoreListFailed lowers it again so
                // that the next attempt asks for the same page.
                currentPage++;
                mPresenter.loadMoreList(currentPage);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 得到最后一个可见item的位置.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    };
    /**
     * 1 while the to-do tab is selected and 0 for the completed tab; it is sent with every
     * checkItem request.
     */
    private int finishFlag = 1;
    /**
     * codeSmsCode follows the text typed in the SMS dialog; checkInMobile is the phone number from
     * the detail query, shown in that dialog.
     */
    private String codeSmsCode = "";
    private String checkInMobile = "";
    /**
     * The first flight segment of the card whose check-in or cancel button was last tapped; the
     * check-in callbacks change it in place and then notify the adapter.
     */
    private JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean.FlightSegmentsBean mFlightBean;
    /**
     * Item id of that segment, saved when cancel is tapped and later sent with the cancel and SMS
     * requests.
     */
    private int flightItemId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_journey, container, false);
        // Fills the @BindView fields, which every later lifecycle method relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData has to run first because it creates mPresenter, which setToken uses below.
        initData();
        // requireNonNull throws if the fragment was created without arguments; a missing or empty
        // token is passed on as "".
        String token = Objects.requireNonNull(getArguments()).getString("token");
        if (ObjectUtils.isNotEmpty(token)) {
            mPresenter.setToken(token);
        } else {
            mPresenter.setToken("");
        }
    }

    /**
     * 初始化参数,控件,视图等.
     */
    private void initData() {
        mTripList = new ArrayList<>();
        // mActivity is set in onAttach, which runs before onViewCreated.
        mPresenter = new JourneyPresenter(mActivity, this);

        // init loadingDialog
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setLoadingText("加载中");
        mLoadingDialog.setCancelable(false);

        initErrorLayout();

        mRefreshLayout.setOnRefreshListener(this);
        mTabLayout.addOnTabSelectedListener(this);
        mRecyclerView.addOnScrollListener(mScrollListener);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter shares the mTripList instance, so the callbacks change that list and then
        // call notify rather than handing the adapter a new list.
        mAdapter = new JourneyListAdapter(getActivity(), mTripList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemDeleteListener(this);
        mAdapter.setItemSelectedListener(this);
        mAdapter.setCheckinListener(this);
    }

    /**
     * initErrorLayout
     */
    private void initErrorLayout() {
        mErrorLayout.setNoResultIcon(R.drawable.icon_no_result);

        // Both retry states hide the error layout and reload the current tab with the blocking
        // dialog.
        mErrorLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void noWifiState() {
                mErrorLayout.setViewGone();
                requestServer();
            }

            @Override
            public void noResultState() {
                mErrorLayout.setViewGone();
                requestServer();
            }
        });
    }

    /**
     * 获取行程列表成功.
     *
     * @param resBody resBody
     */
    @Override
    public void onGetJourneyListSuccess(@NonNull JourneyListRes resBody) {
        mRefreshLayout.setRefreshing(false);
        // A full load always restarts at page 1; the listener is removed before it is added so it
        // is never registered twice, and it comes back even if a last-page load had removed it.
        totalPage = resBody.getTotalPage();
        currentPage = 1;
        if (totalPage > 1) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
        // Tells the adapter which tab the new data belongs to.
        boolean isTodo = mTabLayout.getSelectedTabPosition() == TAB_TODO;
        mAdapter.setTodo(isTodo);
        // Clearing and refilling keeps the same list instance the adapter holds.
        mTripList.clear();
        mTripList.addAll(resBody.getAppItineraryListGroups());
        mAdapter.notifyDataSetChanged();
        // 隐藏无结果布局,显示时间线和行程列表.
        mErrorLayout.setViewGone();
        vLine.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLoadingDialog.dismiss();
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * 获取行程列表失败.
     *
     * @param message error message
     */
    @Override
    public void onGetJourneyListFailed(String message) {
        rlLoading.setVisibility(View.GONE);
        // 显示无结果布局,隐藏时间线和行程列表.
        mErrorLayout.setVisibility(View.VISIBLE);
        // The generic error is shown first with the retry button visible; the branches below swap
        // the icon and button text for known messages, matched by exact text.
        mErrorLayout.errShow(message);
        mErrorLayout.setNoResultBtnVisible();
        // Reset on every failure, so only the latest error decides what the retry button does.
        mLoginExpired = false;
        if (TextUtils.equals(message, "暂无行程")) {
            mErrorLayout.setNoResultBtnGone();
            mErrorLayout.errShow(message, R.drawable.icon_no_result);
        } else if (TextUtils.equals("网络连接失败，请检查一下网络设置", message)) {
            mErrorLayout.errShow("哎呀~~,网络不给力", R.drawable.icon_no_network);
            mErrorLayout.setNoResultBtnText("重新加载");
        } else if (message.equals("您的登录信息已失效，请重新登录")) {
            mErrorLayout.setNoResultBtnText("重新登录");
            mLoginExpired = true;
            // For an expired login, the button opens the login page instead of reloading. The
            // reload happens later through the LoginEvent handler. For later errors it reloads.
            mErrorLayout.getLoad_btn_retry().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLoginExpired) {
                        LoginActivity.gotoLoginActivity(getActivity());
                    } else {
                        mErrorLayout.setViewGone();
                        requestServer();
                    }
                }
            });
        } else {
            // Any message not matched above gets the no-service icon.
            mErrorLayout.errShow(message, R.drawable.icon_no_service);
        }
        mLoadingDialog.dismiss();
        mRefreshLayout.setRefreshing(false);
        // INVISIBLE hides the timeline and list but keeps their layout space.
        vLine.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 上拉加载成功.
     *
     * @param resBody body
     */
    @Override
    public void onLoadMoreListSuccess(JourneyListRes resBody) {
        // Once the page just loaded is the last one, the listener is removed; the next full load
        // adds it back.
        if (currentPage == totalPage) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        // New groups are appended after the ones already shown.
        mTripList.addAll(resBody.getAppItineraryListGroups());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 上拉加载失败.
     *
     * @param message error message
     */
    @Override
    public void onLoadMoreListFailed(String message) {
        // Undoes the increment made before the request.
        currentPage--;
        ToastUtils.showShort(message);
    }

    /**
     * 删除行程成功.
     */
    @Override
    public void onDeleteSuccess() {
        // Removal goes through the adapter's deleteItem, which takes no id, so the adapter itself
        // keeps track of which item to drop.
        deleteData();
    }

    /**
     * 删除行程失败.
     *
     * @param message error message
     */
    @Override
    public void onDeleteFailed(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 标记已完成行程成功.
     */
    @Override
    public void onCheckedSuccess() {
        // Marking a trip done also takes it off the current tab, by the same path as delete.
        deleteData();
    }

    /**
     * 更新删除数据.
     */
    private void deleteData() {
        mAdapter.deleteItem();
        // Shows the empty layout only when that removal left the list empty.
        setEmpty(mTripList.isEmpty());
    }

    /**
     * 显示空布局.
     *
     * @param empty empty 是否为空
     */
    private void setEmpty(boolean empty) {
        // The text and icon below are set in both cases; the empty layout is only visible when
        // empty is true.
        mErrorLayout.setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        mRecyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        vLine.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        mErrorLayout.setNoResultBtnGone();
        mErrorLayout.errShow("暂无行程", R.drawable.icon_no_result);
    }

    /**
     * 标记已完成行程失败.
     *
     * @param message error message
     */
    @Override
    public void onCheckedFailed(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 取消值机成功回调.
     *
     * @param resBody
     */
    @Override
    public void onCancelCheckInSuccess(CancelCheckInResBody resBody) {
        ToastUtils.showShort("取消值机成功");
        mLoadingDialog.dismiss();
        // The status is derived from the remaining check-in count stored earlier: checkInTimes "0"
        // gives status "0", and any other value, such as "2", gives "1".
        if (mFlightBean.getCheckInTimes().equals("0")) {
            mFlightBean.setCheckInStatus("0");
        } else {
            mFlightBean.setCheckInStatus("1");
        }
        mAdapter.notifyCheckInItemChanged();
    }

    /**
     * 取消值机失败回调
     *
     * @param message
     */
    @Override
    public void onCancelCheckInFailed(String message) {
        ToastUtils.showShort("取消值机失败：" + message);
        mLoadingDialog.dismiss();
    }

    /**
     * 通过订单号查询值机明细成功回调
     *
     * @param resBody
     */
    @Override
    public void onQueryCheckInDetailSuccess(QueryCheckInDetailRes resBody) {
        // Copies the fresh detail onto the stored segment first, so the list matches the server
        // before the dialog appears.
        updateFlightBeanCheckIn(resBody);
        // checkInTimes 剩余值机次数
        String checkInCount = resBody.getCheckInCount(); //当前订单已值机次数
        String checkInTimes = resBody.getCheckInTimes(); //当前订单还可值机次数
        checkInMobile = resBody.getCheckInMobile();    //可值机手机号
        String isNeedTmcWindow = resBody.getNeedCaptcha(); //是否需要验证码
        // needCaptcha "0" means the positive button cancels at once; any other value makes it send
        // an SMS code first, and the label changes to match.
        String positiveName = isNeedTmcWindow.equals("0") ? "取消值机" : "继续操作";
        String msg = String.format("当前已值机%s次，仅剩%s次可在线操作值机，是否继续？", checkInCount, checkInTimes);
        new AlertDialog.Builder(mActivity).setMessage(msg).setNegativeButton("稍后再说", null).setCancelable(false).setPositiveButton(positiveName, new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //下一步: 直接取消值机 / 发送取消值机短信
                if (isNeedTmcWindow.equals("0")) {
                    mPresenter.cancelCheckIn("", flightItemId + "");
                } else {
                    // The id is read from the "tmcSP" preferences and is 0 if it was never saved.
                    int tmcId = SPUtils.getInstance("tmcSP").getInt("tmc_id", 0);
                    mPresenter.sendCheckInSms(flightItemId + "", tmcId + "");
                }
                dialog.dismiss();
                //请求过程中，显示加载中
                mLoadingDialog.show();
            }
        }).show();
    }

    /**
     * 更改飞机票的数据.
     *
     * @param resBody
     */
    private void updateFlightBeanCheckIn(QueryCheckInDetailRes resBody) {
        // Every check-in field of the stored segment is overwritten with the values from the
        // detail response.
        mFlightBean.setSeatNo(resBody.getSeatNo());
        mFlightBean.setCheckInCount(resBody.getCheckInCount());
        mFlightBean.setCheckOutCount(resBody.getCheckOutCount());
        mFlightBean.setCheckInStatus(resBody.getCheckInStatus());
        mFlightBean.setCheckInStatusName(resBody.getCheckInStatusName());
        mFlightBean.setCheckInTimes(resBody.getCheckInTimes());
        mFlightBean.setNeedCaptcha(resBody.getNeedCaptcha());
        mFlightBean.setCheckInMobile(resBody.getCheckInMobile());
        // 更新数据.
        mAdapter.notifyCheckInItemChanged();
    }

    /**
     * 通过订单号查询值机明细失败回调
     *
     * @param message
     */
    @Override
    public void onQueryCheckInDetailFailed(String message) {
        ToastUtils.showShort("查询取消值机失败：" + message);
    }

    /**
     * 发送取消值机短信成功回调
     */
    @Override
    public void onSendCheckinSmsSuccess() {
        // Closes the loading dialog left open by the SMS request.
        mLoadingDialog.dismiss();
        ToastUtils.showShort("发送取消值机sms成功");
        String msg = String.format("航司规定，取消值机需回填验证码，航司系统已向您%s的手机发送验证码", checkInMobile);
        // The input takes digits only, 4 to 8 of them; alwaysCallInputCallback makes onInput run
        // on each edit, so codeSmsCode always holds the current text.
        new MaterialDialog.Builder(mActivity).cancelable(false).canceledOnTouchOutside(false).input("请填入验证码", null, false, new MaterialDialog
                .InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                codeSmsCode = input.toString(); // 四至八位的数字
            }
        }).alwaysCallInputCallback().inputType(InputType.TYPE_CLASS_NUMBER).inputRange(4, 8).content(msg).negativeText("稍后再说").negativeColorRes(R.color.colorPrimary).positiveText
                ("取消值机").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Sends codeSmsCode (kept as typed: the dialog calls onPositive before a plain onInput) together with the
                // flightItemId saved when cancel was tapped.
                mPresenter.cancelCheckIn(codeSmsCode, flightItemId + "");
                // onCancelCheckInSuccess and onCancelCheckInFailed both dismiss this dialog.
                mLoadingDialog.show();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 发送取消值机短信失败回调
     *
     * @param message
     */
    @Override
    public void onSendCheckinSmsFailed(String message) {
        mLoadingDialog.dismiss();
        ToastUtils.showShort("发送取消值机sms失败：" + message);
    }

    /**
     * 下拉刷新.
     */
    @Override
    public void onRefresh() {
        // Reloads the current tab from page 1; the list callbacks turn the spinner off again.
        mRefreshLayout.setRefreshing(true);
        mPresenter.getJourneyList();
    }

    @Override
    public void setPresenter(@NonNull JourneyContract.Presenter presenter) {

    }

    /**
     * 注册EventBus.
     *
     * @param context context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a BaseActivity, or it throws. The EventBus
        // registration here is undone in onDetach.
        mActivity = (BaseActivity) getActivity();
        EventBus.getDefault().register(this);
    }

    /**
     * 注销EventBus
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // 解除注册,释放资源.
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mPresenter.clearHttp();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the list; rlLoading stays visible until the success or failure callback
        // hides it.
        mPresenter.getJourneyList();
        rlLoading.setVisibility(View.VISIBLE);
    }

    private void requestServer() {
        // Unlike onRefresh, this reload shows the blocking dialog instead of the pull spinner.
        mPresenter.getJourneyList();
        mLoadingDialog.show();
    }

    /**
     * 标签选中监听回调.
     *
     * @param tab tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String type; // 设置上传的当前Tab内容.
        RequestParam requestParam;
        // Each tab sets its request type and finishFlag, then reloads; the default case keeps the
        // previous finishFlag.
        switch (tab.getPosition()) {
            case TAB_TODO:
                type = "待办";
                requestParam = RequestParam.QUERY_JOURNEY_TODO;
                finishFlag = 1;
                break;
            case TAB_COMPLETED:
                type = "已完成";
                requestParam = RequestParam.QUERY_JOURNEY_COMPLETED;
                finishFlag = 0;
                break;
            default:
                type = "默认";
                requestParam = RequestParam.QUERY_JOURNEY_TODO;
        }
        mPresenter.setRequestParam(requestParam);
        requestServer();
        // 行程页，行程状态埋点.
        TrackUtils.setTrackEventWithValue(getActivity(), "sl_xingcheng", "行程状态", "^" + type + "^");
    }

    /**
     * 重新选中的Tab回调.
     *
     * @param tab tab
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 没有选中的Tab回调.
     *
     * @param tab tab
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * 删除行程回调.
     *
     * @param itemId id
     */
    @Override
    public void onItemDeleted(long itemId) {
        // A successful delete comes back through onDeleteSuccess, which removes the item from the
        // list.
        mPresenter.deleteItem(itemId);
    }

    /**
     * 标记已完成行程回调.
     *
     * @param itemId id
     */
    @Override
    public void onItemChecked(long itemId) {
        // finishFlag follows the selected tab, so the same call serves both tabs.
        mPresenter.checkItem(itemId, finishFlag);
    }

    /**
     * EventBus.
     *
     * @param event 登录成功的event
     */
    public void onEvent(LoginEvent event) {
        // Stores the new token before reloading; this is how the retry after an expired login
        // finally refreshes the list.
        mPresenter.setToken(event.mResBody.getToken());
        mPresenter.getJourneyList();
    }

    public void onEvent(TripEvent event) {
        // Only a taskOk of 1 triggers a reload.
        if (event.getTaskOk() == 1) {
            mPresenter.getJourneyList();
        }
    }

    /**
     * 点击值机回调
     */
    @Override
    public void onCheckInClicked(JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean bean, int section, int position) {
        // 更新值机详情时使用
        mFlightBean = bean.getFlightSegments().get(0);
        String itemId = String.valueOf(bean.getFlightSegments().get(0).getItemId());
        String orderNo = bean.getOrderNo();
        String baseUrl = TmcUtils.getBaseH5Url();
        // The web page gets the item id and order number as query parameters; its result comes
        // back under FRAGMENT_REQUEST_CODE_CHECK_IN.
        String url = baseUrl + "flight/flightCheckin?orderItemId=" + itemId + "&orderNo=" + orderNo;
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, FRAGMENT_REQUEST_CODE_CHECK_IN);
        Log.i("JourneyFragment", "点击在线值机：section=" + section + " position=" + position);
    }

    /**
     * 点击取消值机回调
     */
    @Override
    public void onCancelCheckInClicked(@NonNull JourneyListRes.AppItineraryListGroupsBean.CardDTOSBean.FlightOrderRedisAppResponseDTOBean bean, int section,
                                       int position) {
        // 更新值机详情时使用
        mFlightBean = bean.getFlightSegments().get(0);
        String orderNo = bean.getOrderNo(); //订单号
        // The answer arrives in onQueryCheckInDetailSuccess, which uses the flightItemId stored on
        // the next line when the user confirms.
        mPresenter.queryCheckInDetail(orderNo);
        flightItemId = mFlightBean.getItemId();
        Log.e("JourneyFragment", "点击取消值机：section=" + section + " position=" + position);
    }

    /**
     * 在线值机完成回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the check-in page is handled; it is expected to carry a
        // "seatNo" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == FRAGMENT_REQUEST_CODE_CHECK_IN) {
            String seatNo = data.getStringExtra("seatNo"); // 需要保存的在线值机返回的数据.
            Log.d("JourneyFragment", seatNo);
            // mFlightBean更新数据的回调.
            if (mFlightBean != null) {
                mFlightBean.setSeatNo(seatNo);
                // The segment is updated on the device without reloading the list, and
                // notifyDataSetChanged redraws every row.
                mFlightBean.setCheckInStatus("2");
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returning true marks the long press on the toolbar as handled without doing anything else.
     */
    @OnLongClick({R.id.cl_toolbar_journey_fragment})
    public boolean doLongClick(View view) {

        return true;
    }
}
