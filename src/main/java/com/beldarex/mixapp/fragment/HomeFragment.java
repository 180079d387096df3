/*
 * Builds the home screen as a RecyclerView of cells: a banner plus one travel tab cell whose
 * bookable products come from permission flags. There are three layouts: business public, business
 * private, and private (also used when logged out). On start it renders from user info, token and
 * permissions cached in shared preferences, then checks the token online. It then fires a batch of
 * requests whose callbacks each call showUI, which redraws only once all counted requests have
 * finished. EventBus events for login, sign-out, token expiry and forced travel control change the
 * layout or the shared MemoryCache flags from outside.
 */
package com.beldarex.mixapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.activity.MainActivity;
import com.beldarex.mixapp.adapter.RVBaseAdapter;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.cell.BannerCell;
import com.beldarex.mixapp.cell.Cell;
import com.beldarex.mixapp.cell.NewTravelTabCell;
import com.beldarex.mixapp.cell.OnPublicOrPrivateTypeListener;
import com.beldarex.mixapp.contract.UserContract;
import com.beldarex.mixapp.customview.MyRecycleView;
import com.beldarex.mixapp.entity.AirPermissionEntity;
import com.beldarex.mixapp.entity.ApprovalFlightEntity;
import com.beldarex.mixapp.entity.ApprovalHotelEntity;
import com.beldarex.mixapp.entity.ApprovalTrainEntity;
import com.beldarex.mixapp.entity.HotelPermissionEntity;
import com.beldarex.mixapp.entity.PermissionEntity;
import com.beldarex.mixapp.entity.TrainPermnissionEntity;
import com.beldarex.mixapp.entity.UserCarPermissionEntity;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.ForceControlEvent;
import com.beldarex.mixapp.eventbusevent.GetUserInfoEvent;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.eventbusevent.OutForceControlEvent;
import com.beldarex.mixapp.eventbusevent.SignOutEvent;
import com.beldarex.mixapp.eventbusevent.TokenInvalidEvent;
import com.beldarex.mixapp.eventbusevent.TrainUpSwitchEvent;
import com.beldarex.mixapp.minterface.ICheckToken;
import com.beldarex.mixapp.minterface.IGetApprovalOrder;
import com.beldarex.mixapp.minterface.IGetTmcNews;
import com.beldarex.mixapp.network.res.GetApprovalResBody;
import com.beldarex.mixapp.network.res.GetCorporationAuthorityV2ResBody;
import com.beldarex.mixapp.network.res.NewHomeNoticeRsp;
import com.beldarex.mixapp.network.res.TmcNewsResBody;
import com.beldarex.mixapp.presenter.UserPresenter;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.component.fragment.BaseFragment;
import com.beldarex.utils.TrackUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IUserView for UserPresenter, so the presenter's user-info, permission and tips
 * results arrive in the callbacks below. The fragment also subscribes to EventBus for the whole
 * time between onCreate and onDestroy.
 */
public class HomeFragment extends BaseFragment implements UserContract.IUserView {
    private View mView;
    private RVBaseAdapter mRVBaseAdapter;
    /**
     * Host list whose adapter is rebuilt by removeAll/addAll each time the layout changes. showUI
     * may also swap in a new adapter.
     */
    private MyRecycleView mrcv;

    /**
     * 私旅模块
     */
    public NewTravelTabCell mNewPrivateTabCell;

    /**
     * 商旅的因私模块
     */
    public NewTravelTabCell mNewBusinessPrivateTabCell;

    /**
     * 商旅的因公模块
     */
    public NewTravelTabCell mNewBusinessPublicTabCell;

    /**
     * 顶部banner轮播
     */
    private BannerCell mBannerCell;
    //局部请求 总次数 和已完成计数
    int requestNum;
    /**
     * requestNum is 2 for private users and 4 for business users (initDataOnline).
     * completeRequestNum is bumped in showUI and reset to 0 whenever a new batch starts, so a
     * stale count cannot trigger an early redraw.
     */
    int completeRequestNum;

    /**
     * Built during field initialisation, before the fragment is attached, and handed to BannerCell
     * in initTabTravel.
     */
    MyHandler myHandler = new MyHandler(getActivity());
    /**
     * Set back to true when the news request fails.
     */
    boolean isHideNotice = true;
    BaseActivity mBaseActivity;
    UserPresenter mUserPresenter;
    //获取个人RES_BODY
    private UserInfoDetailResBody mUserInfoDetailResBody = new UserInfoDetailResBody();
    //获取令牌
    private String token = "";
    /**
     * Pull-to-refresh is enabled only after a token passes the online check or after login. It is
     * disabled in every logged-out path except TokenInvalidEvent.
     */
    private RefreshLayout refreshLayout;
    //存放各模块的组件数据
    private List<Cell> privateTravelCells = new ArrayList<>();
    /**
     * Cell lists per layout. Each is cleared and refilled with the banner first, then the tab
     * cell, except the private list, which holds only the tab cell.
     */
    private List<Cell> businessPublicTravelCells = new ArrayList<>();
    private List<Cell> businessPrivateTravelCells = new ArrayList<>();
    private List<PermissionEntity> businessPrivatePermissions = new ArrayList<>();
    /**
     * Filled by setBusinessPublicUser and setBusinessPrivatePermissions. setTab reuses them when
     * the user switches between public and private, so both must be built before a switch.
     */
    private List<PermissionEntity> businessPublicPermissions = new ArrayList<>();
    //key 为请求id
    String getUserInfoKey;
    /**
     * Request keys returned by UserPresenter. cancleAllRequest uses them to cancel whatever batch
     * is still in flight.
     */
    String getvalidorderKey;
    String getTmsNewsKey;
    String getCorporationAuthorityV3Key;
    private RelativeLayout rltitle;
    /**
     * Starts from the cached copy (or an empty object) and is replaced by each successful
     * permission fetch.
     */
    GetCorporationAuthorityV2ResBody mGetCorporationAuthorityV2ResBody;
    private FragmentManager mChildFragmentManager;
    /**
     * 是否为商旅用户
     */
    boolean isBusinessTraveler;
    private int tmcId;
    /**
     * Called from BannerCell when the user picks public or private travel. The choice is written
     * to "isOfficial" so that showUI can restore it later, and the adapter is refilled with the
     * matching cell list.
     */
    public OnPublicOrPrivateTypeListener mOnPublicOrPrivateTypeListener = new OnPublicOrPrivateTypeListener() {
        @Override
        public void setTab(String type) {//1 为公 2 位私
            SPUtils.getInstance("tmcSP").put("isOfficial",type);
            if (type.equals("1")) {
                TrackUtils.setTrackEventWithValue(mBaseActivity, "sl_shouye", "出行类别", "^因公出行^");
                //因公出行
                setBusinessPublicUser(0);
                mNewBusinessPublicTabCell.setPermissions(businessPublicPermissions, mChildFragmentManager);
                businessPublicTravelCells.clear();
                businessPublicTravelCells.add(mBannerCell);
                businessPublicTravelCells.add(mNewBusinessPublicTabCell);
                mRVBaseAdapter.removeAll();
                mRVBaseAdapter.addAll(businessPublicTravelCells);
            }
            if (type.equals("2")) {
                TrackUtils.setTrackEventWithValue(mBaseActivity, "sl_shouye", "出行类别", "^因私出行^");
                //因私出行
                mNewBusinessPrivateTabCell.setPermissions(businessPrivatePermissions, mChildFragmentManager); //显示因私出行
                businessPrivateTravelCells.clear();
                businessPrivateTravelCells.add(mBannerCell);
                businessPrivateTravelCells.add(mNewBusinessPrivateTabCell);
                mRVBaseAdapter.removeAll();
                mRVBaseAdapter.addAll(businessPrivateTravelCells);
            }
        }
    };
    /**
     * Permissions for the private and logged-out layouts. setPrivateUser clears and refills it;
     * setUnLoginUser replaces it with a new list.
     */
    private List<PermissionEntity> privatePermissions = new ArrayList<>();
    /**
     * Result of the news request, counted as one of the four business-user completions through
     * showUI.
     */
    public IGetTmcNews mIGetTmcNews = new IGetTmcNews() {

        /**
         * 获取tmsNews
         * @param _tmcNewsResBody
         * @param userType
         */
        @Override
        public void successGet(List<TmcNewsResBody.TmcNewsDTOListBean> _tmcNewsResBody, String userType) {
            // Banner type 0 is chosen only when the list is empty and the user is private ("0").
            // For example, a private user with three news items still gets type 1, but with an
            // empty notice list. A business user gets type 1 with the three items.
            if (_tmcNewsResBody.size() == 0 && userType.equals("0")) {
                mBannerCell.setBannerType(0);
            } else {
                mBannerCell.setBannerType(1);
                List<TmcNewsResBody.TmcNewsDTOListBean> notice;
                if (userType.equals("0")) {
                    notice = new ArrayList<>();
                } else {
                    notice = _tmcNewsResBody;
                }
                initBanner(notice);
            }
            showUI();
        }

        @Override
        public void failedGetNotice() {
            // A failed news fetch still counts as a completion, so the batch can finish.
            isHideNotice = true;
            showUI();
        }
    };
    /**
     * 获取审批单
     */
    public IGetApprovalOrder iGetApprovalOrder = new IGetApprovalOrder() {
        @Override
        public void successGetApproval(GetApprovalResBody mResBody) {
            MemoryCache.INSTANCE.mGetApprovalResBody = mResBody;
            showUI();
        }

        @Override
        public void failGetApproval() {
            showUI();
        }
    };
    /**
     * Outcome of the startup token check in initUI. Success starts the online batch using the
     * cached userType. Failure wipes every value in the "tmcSP" preferences (token, isOfficial,
     * ticketUploadSwitch and others) and falls back to the logged-out layout.
     */
    private ICheckToken mICheckToken = new ICheckToken() {
        @Override
        public void successCheckToken() {
            initDataOnline(token, mUserInfoDetailResBody.userType);
            refreshLayout.setEnableRefresh(true);

            // Push registration follows login state: registered on a valid token, unregistered on
            // an invalid one.
            XGPushManager.registerPush(mApplication);
        }

        @Override
        public void failCheckToken() {
            SPUtils.getInstance("tmcSP").clear();
            setUnLoginUser();
            refreshLayout.setEnableRefresh(false);

            //注销推送
            //信鸽推送
            XGPushManager.unregisterPush(mApplication);
        }
    };

    /**
     * 如果是非商旅id
     * 就不用调用get公告接口了
     *
     * @param token
     * @param userType
     */
    public void initDataOnline(String token, String userType) {
        // Counts the calls whose callbacks reach showUI. User info and permissions always count.
        // News and approval count only for userType "1", giving 2 + 2 = 4. getTips is not counted,
        // because its callbacks never call showUI. userType must be non-null here.
        requestNum = 2;//只用请求个人信息和权限接口
        if (userType.equals("1")) { //如果是商旅用户则还需要这个两个接口
            requestNum = requestNum + 2;
        }
        //拿到token 开始请求个人信息，和TMM接口
        getUserInfoKey = mUserPresenter.getUserInfo(token);
        getCorporationAuthorityV3Key = mUserPresenter.getCorporationAuthorityV3(token);
        // Adds the news and approval calls only for business users, matching the count set above.
        if (requestNum == 4) {
            //联网初始化banner条
            getTmsNewsKey = mUserPresenter.getTmsNews(token, mIGetTmcNews);
            getvalidorderKey = mUserPresenter.getvalidorder(token, iGetApprovalOrder);
        }
        mUserPresenter.getTips(); // 获取提示消息
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the onEvent handlers also run while the view is
        // hidden or stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests before unregistering, so that no presenter callback is
        // aimed at this fragment after it is gone.
        cancleAllRequest();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        // The order of these calls matters. initView creates the presenter, views and adapter.
        // initTabTravel creates the cells that every layout method uses. initLocalUserInfo loads
        // the token and permissions. Only then can initUI draw a layout and check the token.
        mBaseActivity = (BaseActivity) getActivity();
        initView();
        initTabTravel();
        initLocalUserInfo();
        initUI();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only business users get the flipper call. onPause and onStop pass true for these users,
        // the same value onHiddenChanged passes when the fragment is hidden.
        if (mBannerCell != null) {
            if (mUserInfoDetailResBody != null && "1".equals(mUserInfoDetailResBody.userType)) {//商旅
                mBannerCell.operateFlipper(false);
            }
        }
    }

    /**
     * Restores the last known state from preferences. Permissions fall back to an empty response
     * object when none were saved. The stored user info must be non-null with a non-null userType,
     * because equals is called on it.
     */
    private void initLocalUserInfo() {
        //加载个人信息
        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        isBusinessTraveler = mUserInfoDetailResBody.userType.equals("1");
        //加载token
        token = SPUtils.getInstance("tmcSP").getString("app_token");
        //获取权限
        mGetCorporationAuthorityV2ResBody = (GetCorporationAuthorityV2ResBody) MySpUtils.getObjectFromSp("permissions");
        if (mGetCorporationAuthorityV2ResBody == null)
            mGetCorporationAuthorityV2ResBody = new GetCorporationAuthorityV2ResBody();
    }

    private void initTabTravel() {
        mNewPrivateTabCell = new NewTravelTabCell(getActivity());
        mNewBusinessPrivateTabCell = new NewTravelTabCell(getActivity());
        mNewBusinessPublicTabCell = new NewTravelTabCell(getActivity());
        // The banner receives the public/private listener and the handler. Type 0 is its initial
        // state until news arrives.
        mBannerCell = new BannerCell(getActivity(), mOnPublicOrPrivateTypeListener, myHandler);
        mBannerCell.setBannerType(0);
    }

    private void initUI() {
        /** 如果个人信息是空的*/
        if (mUserInfoDetailResBody == null || mUserInfoDetailResBody.userType.isEmpty()) {
            rltitle.setVisibility(View.VISIBLE);
            setUnLoginUser();
            refreshLayout.setEnableRefresh(false);
        } else {
            // The cached layout is drawn first so the screen is filled at once. The online token
            // check then decides whether to refresh the screen from the server.
            initLocalUI();
            checkToken();
        }
    }

    //检验token合法性
    private void checkToken() {
        mUserPresenter.checkToken(token, mICheckToken);
    }

    /**
     * Passes null on as an empty list, so BannerCell always receives a list.
     */
    public void initBanner(List<TmcNewsResBody.TmcNewsDTOListBean> noticeNodes) {/** 初始化轮播图数据*/
        List<TmcNewsResBody.TmcNewsDTOListBean> notices = noticeNodes;
        if (notices == null)
            notices = new ArrayList<>();
        mBannerCell.setNotice(notices);
    }

    protected void initView() {
        // Starts the request counter at zero for the first batch launched by the token check.
        completeRequestNum = 0;
        mUserPresenter = new UserPresenter(mBaseActivity, this);
        mChildFragmentManager = getChildFragmentManager();

        refreshLayout = (RefreshLayout) mView.findViewById(R.id.refreshLayout);

        mrcv = (MyRecycleView) mView.findViewById(R.id.mcv);
        rltitle = (RelativeLayout) mView.findViewById(R.id.rl_title);
        mRVBaseAdapter = new RVBaseAdapter();
        mrcv.setAdapter(mRVBaseAdapter);


        // A refresh cancels any batch still running, which resets the counter, then starts a new
        // batch for the current userType.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cancleAllRequest();
                initDataOnline(token, mUserInfoDetailResBody.userType);
            }
        });
    }

    /**
     * Cancels only the requests whose keys have been assigned. It also resets completeRequestNum
     * so that late completions from an earlier batch are not added to the new count.
     */
    private void cancleAllRequest() {
        completeRequestNum = 0;
        if (getCorporationAuthorityV3Key != null)
            cancelRequest(getCorporationAuthorityV3Key);
        if (getUserInfoKey != null)
            cancelRequest(getUserInfoKey);
        if (getvalidorderKey != null)
            cancelRequest(getvalidorderKey);
        if (getTmsNewsKey != null)
            cancelRequest(getTmsNewsKey);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Leaving the home screen clears all four forced-control flags set by the
        // ForceControlEvent handler and posts OutForceControlEvent to tell other subscribers.
        if (hidden) {/** 在这里把强制出差置为false*/
            MemoryCache.INSTANCE.isInForcedControl = false;
            MemoryCache.INSTANCE.isInTrainForcedControl = false;
            MemoryCache.INSTANCE.isInFlightForcedControl = false;
            MemoryCache.INSTANCE.isInHotelForcedControl = false;
            EventBus.getDefault().post(new OutForceControlEvent());
        }
        // Unlike onResume and onPause, this call is made for every user type and assumes
        // initTabTravel has already run.
        mBannerCell.operateFlipper(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerCell != null) {
            if (mUserInfoDetailResBody != null && "1".equals(mUserInfoDetailResBody.userType)) {//商旅
                mBannerCell.operateFlipper(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerCell != null) {
            if (mUserInfoDetailResBody != null && "1".equals(mUserInfoDetailResBody.userType)) {//商旅
                mBannerCell.operateFlipper(true);
            }
        }
    }

    /**
     * 根据本地用户信息初始化界面
     */
    private void initLocalUI() {
        // userType "1" restores the public business layout. "0" restores the private layout. The
        // matching "isOfficial" value is written so that setTab and showUI agree. Any other value
        // leaves the layout unchanged.
        if(mUserInfoDetailResBody.userType.equals("1")){
            SPUtils.getInstance("tmcSP").put("isOfficial","1");
            setBusinessPublicUser(0);
        }else if(mUserInfoDetailResBody.userType.equals("0")){
            rltitle.setVisibility(View.VISIBLE);
            SPUtils.getInstance("tmcSP").put("isOfficial","2");

            setPrivateUser();
        }
    }

    @Override
    public void onSuccessGetPermissions(GetCorporationAuthorityV2ResBody resBody) {
        mGetCorporationAuthorityV2ResBody = resBody;
        // Saved under "permissions" so the next launch can draw from it in initLocalUserInfo
        // before the network answers.
        MySpUtils.saveObjecttoSp("permissions", resBody);
        showUI();
    }

    /**
     * Shared completion point for every counted callback. It does nothing until completeRequestNum
     * reaches requestNum. For example, a business user has requestNum 4, and the layout is redrawn
     * only on the fourth callback, whatever order the callbacks arrive in. The refresh spinner is
     * also stopped only at that point.
     */
    private void showUI() {
        UserInfoDetailResBody userInfo = mUserInfoDetailResBody;
        completeRequestNum++;
        if (completeRequestNum >= requestNum) {
            if (requestNum == 4) {
                //商旅用户
                UserInfoDetailResBody spBody = MySpUtils.getUserInfo("app_userinfo");
                // For business users, the saved "isOfficial" choice decides whether public or
                // private cells are shown. The user info is re-read from preferences, where
                // successGetUserInfo has just saved it.
                if ((com.blankj.utilcode.util.SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) && !(spBody.userType.isEmpty())) {
                    setBusinessPublicUser(0);
                } else if ((com.blankj.utilcode.util.SPUtils.getInstance("tmcSP").getString("isOfficial").equals("2")) && !(spBody.userType.isEmpty())) {
                    //如果SP有历史因私的记录,并且有登录过
                    mRVBaseAdapter = new RVBaseAdapter();
                    mRVBaseAdapter.addAll(businessPrivateTravelCells);
                    mrcv.setAdapter(mRVBaseAdapter);
                } else if (spBody.userType.isEmpty()) {
                    setUnLoginUser();
                    refreshLayout.setEnableRefresh(false);
                }
            } else {
                //因私用户
                if (userInfo != null && !userInfo.userType.isEmpty()) {//如果登陆过了
                    setPrivateUser();
                } else {
                    setUnLoginUser();
                    refreshLayout.setEnableRefresh(false);
                }
            }
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void onFailGetCorporationAuthority() {
        showUI();
    }

    @Override
    public void successGetUserInfo(UserInfoDetailResBody resBody) {

        // Records whether the server marks the new home page (homePageMark == 1). Control then
        // passes to MainActivity.changeHome once the layout is counted.
        com.blankj.utilcode.util.SPUtils.getInstance("tmcSP").put("use_new_home", resBody.homePageMark == 1);
        mBannerCell.setNUserInfo(resBody);
        MySpUtils.saveUserInfo("app_userinfo", resBody);
        // TrainUpSwitchEvent is posted only when the stored switch value differs from the server
        // value, so repeated fetches with the same value stay quiet.
        if(com.blankj.utilcode.util.SPUtils.getInstance("tmcSP").getInt("ticketUploadSwitch") != resBody.ticketUploadSwitch) {
            com.blankj.utilcode.util.SPUtils.getInstance("tmcSP").put("ticketUploadSwitch", resBody.ticketUploadSwitch);
            EventBus.getDefault().post(new TrainUpSwitchEvent(resBody.ticketUploadSwitch));
        }
        EventBus.getDefault().post(new GetUserInfoEvent(resBody));
        mUserInfoDetailResBody = resBody;
        //判断用户身份
        if (mUserInfoDetailResBody.userType.equals("0")) {
            MemoryCache.INSTANCE.mGetApprovalResBody = new GetApprovalResBody();
            SPUtils.getInstance("tmcSP").put("isOfficial", "2");
        } else {
            SPUtils.getInstance("tmcSP").put("isOfficial", "1");
        }
        showUI();
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).changeHome();
    }

    @Override
    public void failGetUserInfo() {
        // Even on failure, listeners receive the last known user info, and the request still
        // counts toward the batch.
        EventBus.getDefault().post(new GetUserInfoEvent(mUserInfoDetailResBody));
        showUI();
    }

    /**
     * Updates the approval count badge on the banner. Neither tips callback calls showUI, because
     * getTips is not part of requestNum.
     */
    @Override
    public void getTipsSuccess(NewHomeNoticeRsp rsp) {
        /** 显示审批单数量*/
        mBannerCell.setApprovalNum(rsp.approvalNotice.approvalNum);
    }

    @Override
    public void getTipsFailed(String error) {
        Log.e("HomeFragment", "Error " + error);
    }

    /**
     * Every public product (air, hotel, train, car) is added whatever its flags are; the flags are
     * passed into the entities. The private business lists are also rebuilt so that switching tabs
     * has current data. position selects the initial tab in the public tab cell.
     */
    public void setBusinessPublicUser(int position) {
        rltitle.setVisibility(View.GONE);
        AirPermissionEntity mAirPermissionEntity = new AirPermissionEntity(mGetCorporationAuthorityV2ResBody.publicAuthority.domesticAirport, mGetCorporationAuthorityV2ResBody.publicAuthority.internationalAirport, "机票");
        PermissionEntity airPermission = new PermissionEntity(mAirPermissionEntity);
        HotelPermissionEntity mHotelPermissionEntity = new HotelPermissionEntity(mGetCorporationAuthorityV2ResBody.publicAuthority.domesticHotel, mGetCorporationAuthorityV2ResBody.publicAuthority.internationalHotel, "酒店", mGetCorporationAuthorityV2ResBody.publicAuthority.hotelProtocolPublic);
        PermissionEntity hotelPermission = new PermissionEntity(mHotelPermissionEntity);
        TrainPermnissionEntity mTrainPermnissionEntity = new TrainPermnissionEntity(mGetCorporationAuthorityV2ResBody.publicAuthority.train, "火车票");
        PermissionEntity trainPermission = new PermissionEntity(mTrainPermnissionEntity);
        UserCarPermissionEntity mUserCarPermissionEntity = new UserCarPermissionEntity(mGetCorporationAuthorityV2ResBody.publicAuthority.car, "用车");
        PermissionEntity carPermission = new PermissionEntity(mUserCarPermissionEntity);
        businessPublicPermissions.clear();//清空旧数据
        businessPublicPermissions.add(airPermission);
        businessPublicPermissions.add(hotelPermission);
        businessPublicPermissions.add(trainPermission);
        businessPublicPermissions.add(carPermission);
        mNewBusinessPublicTabCell.setPermissions(businessPublicPermissions, mChildFragmentManager);
        mNewBusinessPublicTabCell.setPosition(position);
        businessPublicTravelCells.clear();
        businessPublicTravelCells.add(mBannerCell);
        businessPublicTravelCells.add(mNewBusinessPublicTabCell);
        setBusinessPrivatePermissions();
        mRVBaseAdapter.removeAll();
        mRVBaseAdapter.addAll(businessPublicTravelCells);
    }

    /**
     * Air, hotel and train are always added. Car is added only when carPrivate is "1". For
     * example, carPrivate "0" gives three entries. This method only prepares the lists and does
     * not touch the adapter.
     */
    public void setBusinessPrivatePermissions() {
        AirPermissionEntity mAirPermissionEntity = new AirPermissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.domesticAirportPrivate, mGetCorporationAuthorityV2ResBody.privateAuthority.internationalAirportPrivate, "机票");
        PermissionEntity airPermission = new PermissionEntity(mAirPermissionEntity);
        HotelPermissionEntity mHotelPermissionEntity = new HotelPermissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.domesticHotelPrivate, mGetCorporationAuthorityV2ResBody.privateAuthority.internationalHotelPrivate, "酒店", mGetCorporationAuthorityV2ResBody.privateAuthority.hotelProtocolPrivate);
        PermissionEntity hotelPermission = new PermissionEntity(mHotelPermissionEntity);
        TrainPermnissionEntity mTrainPermnissionEntity = new TrainPermnissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.trainPrivate, "火车票");
        PermissionEntity trainPermission = new PermissionEntity(mTrainPermnissionEntity);
        UserCarPermissionEntity mUserCarPermissionEntity = new UserCarPermissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.carPrivate, "用车");
        PermissionEntity carPermission = new PermissionEntity(mUserCarPermissionEntity);
        businessPrivatePermissions.clear();
        businessPrivatePermissions.add(airPermission);
        businessPrivatePermissions.add(hotelPermission);
        businessPrivatePermissions.add(trainPermission);
        if (mUserCarPermissionEntity.car.equals("1"))
            businessPrivatePermissions.add(carPermission);
        mNewBusinessPrivateTabCell.setPermissions(businessPrivatePermissions, mChildFragmentManager);
        businessPrivateTravelCells.clear();
        businessPrivateTravelCells.add(mBannerCell);
        businessPrivateTravelCells.add(mNewBusinessPrivateTabCell);
    }


    /**
     * Each product is added only if at least one of its flags is "1". For example, domestic "0"
     * with international "1" still shows air, while train "0" hides train. The result can be an
     * empty list.
     */
    public void setPrivateUser() {
        rltitle.setVisibility(View.VISIBLE);
        AirPermissionEntity mAirPermissionEntity = new AirPermissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.domesticAirportPrivate, mGetCorporationAuthorityV2ResBody.privateAuthority.internationalAirportPrivate, "机票");
        PermissionEntity airPermission = new PermissionEntity(mAirPermissionEntity);
        HotelPermissionEntity mHotelPermissionEntity = new HotelPermissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.domesticHotelPrivate, mGetCorporationAuthorityV2ResBody.privateAuthority.internationalHotelPrivate, "酒店", mGetCorporationAuthorityV2ResBody.privateAuthority.hotelProtocolPrivate);
        PermissionEntity hotelPermission = new PermissionEntity(mHotelPermissionEntity);
        TrainPermnissionEntity mTrainPermnissionEntity = new TrainPermnissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.trainPrivate, "火车票");
        PermissionEntity trainPermission = new PermissionEntity(mTrainPermnissionEntity);
        UserCarPermissionEntity mUserCarPermissionEntity = new UserCarPermissionEntity(mGetCorporationAuthorityV2ResBody.privateAuthority.carPrivate, "用车");
        PermissionEntity carPermission = new PermissionEntity(mUserCarPermissionEntity);
        privatePermissions.clear();
        if (mAirPermissionEntity.domesticAirport.equals("1") || mAirPermissionEntity.internationalAirport.equals("1"))
            privatePermissions.add(airPermission);
        if (mHotelPermissionEntity.domesticHotel.equals("1") || mHotelPermissionEntity.internationalHotel.equals("1"))
            privatePermissions.add(hotelPermission);
        if (mTrainPermnissionEntity.train.equals("1"))
            privatePermissions.add(trainPermission);
        if (mUserCarPermissionEntity.car.equals("1"))
            privatePermissions.add(carPermission);
        mNewPrivateTabCell.setPermissions(privatePermissions, mChildFragmentManager);
        mNewPrivateTabCell.setShDivier(true);
        privateTravelCells.clear();
        privateTravelCells.add(mNewPrivateTabCell);
        mRVBaseAdapter.removeAll();
        mRVBaseAdapter.addAll(privateTravelCells);
    }

    /**
     * The logged-out layout offers air, hotel and train with every flag set to "1" and has no car
     * entry. It does not depend on any server permissions, so it works with an empty authority
     * response.
     */
    public void setUnLoginUser() {
        rltitle.setVisibility(View.VISIBLE);
        AirPermissionEntity mAirPermissionEntity = new AirPermissionEntity("1", "1", "机票");
        PermissionEntity airPermission = new PermissionEntity(mAirPermissionEntity);
        HotelPermissionEntity mHotelPermissionEntity = new HotelPermissionEntity("1", "1", "酒店", "0");
        PermissionEntity hotelPermission = new PermissionEntity(mHotelPermissionEntity);
        TrainPermnissionEntity mTrainPermnissionEntity = new TrainPermnissionEntity("1", "火车票");
        PermissionEntity trainPermission = new PermissionEntity(mTrainPermnissionEntity);
        privatePermissions = new ArrayList<>();
        privatePermissions.add(airPermission);
        privatePermissions.add(hotelPermission);
        privatePermissions.add(trainPermission);
        mNewPrivateTabCell.setPermissions(privatePermissions, mChildFragmentManager);
        mNewPrivateTabCell.setShDivier(true);
        mNewPrivateTabCell.setPosition(0);
        privateTravelCells.clear(); //清空因私
        privateTravelCells.add(mNewPrivateTabCell);
        mRVBaseAdapter.removeAll();
        mRVBaseAdapter.addAll(privateTravelCells);
    }


    /**
     * 登陆成功
     *
     * @param event
     */
    public void onEvent(LoginEvent event) {
        // The counter is reset because a new batch starts here. The token, tmc id and employee id
        // are saved before the requests go out.
        completeRequestNum = 0;//重置已完成计数
        MemoryCache.INSTANCE.setIsFirstInApp(true);
        token = event.mResBody.getToken();
        tmcId = event.mResBody.getTokenEmployeeResponseDTO().getTmcId();
        SPUtils.getInstance("tmcSP").put("app_token", token);
        SPUtils.getInstance("tmcSP").put("app_tmc_id", tmcId);
        SPUtils.getInstance("tmcSP").put("app_employeeid", event.mResBody.getTokenEmployeeResponseDTO().getEmployeeId());
        // The userType comes from the login response. For example, 1 becomes "1" and gives four
        // requests. mUserInfoDetailResBody keeps its old value until successGetUserInfo replaces
        // it.
        initDataOnline(token, String.valueOf(event.mResBody.getTokenEmployeeResponseDTO().getUserType()));
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * 退出成功
     *
     * @param event
     */
    public void onEvent(SignOutEvent event) {
        setUnLoginUser();
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 强制差旅受控
     */
    public void onEvent(ForceControlEvent event) {//强制出差受控
        if (event != null) {
            mNewBusinessPublicTabCell.changeTabFromOutside((event.mApprovalEntity.tabItem));
            /** 强制出差后，要把存储设置为true*/
            if (event.mApprovalEntity.tabItem == 0) {//机票的tab
                MemoryCache.INSTANCE.isInFlightForcedControl = true;
                // The cast requires the event's entity to be the flight subclass whenever tabItem
                // is 0. Otherwise a ClassCastException is thrown. The hotel and train branches
                // follow the same rule.
                ApprovalFlightEntity mApprovalEntity = (ApprovalFlightEntity) event.mApprovalEntity;
                MemoryCache.INSTANCE.approvalFlightEntity = mApprovalEntity;
            }
            if (event.mApprovalEntity.tabItem == 1) {//酒店的tab
                MemoryCache.INSTANCE.isInHotelForcedControl = true;
                ApprovalHotelEntity mApprovalEntity = (ApprovalHotelEntity) event.mApprovalEntity;
                MemoryCache.INSTANCE.approvalHotelEntity = mApprovalEntity;
            }
            if (event.mApprovalEntity.tabItem == 2) {//火车的tab
                MemoryCache.INSTANCE.isInTrainForcedControl = true;
                ApprovalTrainEntity mApprovalEntity = (ApprovalTrainEntity) event.mApprovalEntity;
                MemoryCache.INSTANCE.approvalTrainEntity = mApprovalEntity;
            }
        }
    }

    /**
     * Shows the logged-out layout but, unlike the sign-out handler, leaves pull-to-refresh as it
     * was.
     */
    public void onEvent(TokenInvalidEvent event) {
        setUnLoginUser();
    }

    /**
     * A static nested class holds no implicit reference to the fragment. The activity is held only
     * through a WeakReference, so this handler does not keep the activity alive.
     */
    public static class MyHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }
    }
}
