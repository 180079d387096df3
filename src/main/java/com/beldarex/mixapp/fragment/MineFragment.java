/*
 * Shows the personal tab: a profile header, order cards with count badges, and entries for
 * settings, policy, feedback, customer service and train ticket upload. The cached profile's
 * userType serves as the login flag: non-empty means logged in, and initView switches the views
 * between the logged-in and logged-out layouts. MinePresenter fetches the profile and order counts
 * and reports back through the MineContract.View callbacks, which store the result and redraw.
 * Order and policy entries check a separate saved token; with none they start login with a
 * per-entry request code, and onActivityResult opens the same page once login returns RESULT_OK.
 * EventBus events reload data after login or reset to logged out when the token becomes invalid.
 */
package com.beldarex.mixapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.activity.FeedBackActivity;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.activity.PersonalInfoActivity;
import com.beldarex.mixapp.activity.SettingActivity;
import com.beldarex.mixapp.contract.MineContract;
import com.beldarex.mixapp.customview.CircleImageView;
import com.beldarex.mixapp.entity.resbody.GetOrderStatusRes;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.eventbusevent.TokenInvalidEvent;
import com.beldarex.mixapp.presenter.MinePresenter;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.utils.TrackUtils;
import com.beldarex.widget.SettingItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualerel.lib.picasso.Picasso;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

/**
 * description:个人信息
 */

public class MineFragment extends Fragment implements MineContract.View, OnRefreshListener {
    /**
     * Current profile read by every view setter; clearing its userType to an empty string is how
     * this fragment switches to the logged-out layout.
     */
    private UserInfoDetailResBody mUserInfoDetailResBody;
    /**
     * Created in onActivityCreated unless setPresenter already supplied one; start() requests
     * fresh data and cancelHttp() runs on destroy.
     */
    private MinePresenter mPresenter;
    private Context mContext;
    /**
     * Request codes for startActivityForResult: 0 and 1 come back from the settings and profile
     * pages, and 11 to 16 record which page to open after an interrupted login. They must stay
     * distinct because onActivityResult dispatches on the code alone.
     */
    public static final int REQUEST_CODE_SETTINGS = 0;
    public static final int REQUEST_CODE_USER_INFO = 1;
    public static final int REQUEST_CODE_INTERCEPT_LOGIN_UNSUBMIT = 11;
    public static final int REQUEST_CODE_INTERCEPT_LOGIN_UNPAID = 12;
    public static final int REQUEST_CODE_INTERCEPT_LOGIN_COMMITED = 13;
    public static final int REQUEST_CODE_INTERCEPT_LOGIN_ORDERS = 14;
    public static final int REQUEST_CODE_INTERCEPT_LOGIN_APPROVE = 15;
    public static final int REQUEST_CODE_INTERCEPT_LOGIN_POLICY = 16;

    @BindView(R.id.iv_icon_header_mine)
    CircleImageView ivIcon;
    @BindView(R.id.tv_com_name_header_mine)
    TextView tvComName;
    @BindView(R.id.tv_base_info_header_mine)
    TextView tvInfo;
    @BindView(R.id.tv_user_name_header_mine)
    TextView tvName;
    @BindView(R.id.tv_tips_header_mine)
    TextView tvTipsMine;
    @BindView(R.id.srl_mine)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.siv_policy_mine)
    SettingItemView sivPolicy;
    /**
     * Order cards and their count badges; a badge is shown only while its count is above zero.
     */
    @BindView(R.id.tv_unpaid_order_card_mine)
    TextView tvUnPaid;
    @BindView(R.id.tv_point_unpaid_mine)
    TextView tvPointUnPaid;
    @BindView(R.id.tv_unsubmitted_order_card_mine)
    TextView tvUnSubmitted;
    @BindView(R.id.tv_point_unsumbitted_mine)
    TextView tvPointUnSumbitted;
    @BindView(R.id.tv_dealt_order_card_mine)
    TextView tvDealt;
    @BindView(R.id.tv_approve_order_card_mine)
    TextView tvApproval;
    @BindView(R.id.tv_all_order_card_mine)
    TextView tvAllOrders;
    /**
     * Shown only in the logged-out layout; it starts login without a request code, so
     * onActivityResult has nothing to follow up for it.
     */
    @BindView(R.id.btn_login_mine)
    Button btnLoginMine;
    /**
     * Shown only when logged in and the profile's ticketUploadSwitch equals 1.
     */
    @BindView(R.id.siv_train_ticket_mine)
    SettingItemView sivTicket;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        //绑定
        ButterKnife.bind(MineFragment.this, view);
        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        if (mPresenter == null) {
            // The presenter takes the host cast to BaseActivity, so this fragment has to be hosted
            // by such an activity or the cast throws ClassCastException.
            mPresenter = new MinePresenter((BaseActivity) mContext, this);
        }
        //先加载默认数据
        mUserInfoDetailResBody = MySpUtils.getUserInfo("app_userinfo");
        //已登录时开始加载数据
        if (!TextUtils.isEmpty(mUserInfoDetailResBody.userType)) {
            // Only a logged-in profile triggers a request; logged-out users get the default layout
            // with no loading.
            mPresenter.start();
        }
        mRefreshLayout.setOnRefreshListener(this);
        // Draws from the cached profile at once, so the header is filled before the presenter's
        // reply arrives.
        initView();
    }

    private void initView() {
        // Example: userType "1" or "0" gives true and an empty string gives false; pull-to-refresh
        // is enabled only in the true case.
        boolean hasLog = !TextUtils.isEmpty(mUserInfoDetailResBody.userType);
        //没有登录不需要下拉刷新
        mRefreshLayout.setEnabled(hasLog);
        if (hasLog) {
            loggedSet();
        } else {
            unLoginSet();
        }
    }

    /**
     * Hides everything that depends on a profile, including both badges, and shows the login
     * button and tip.
     */
    private void unLoginSet() {
        btnLoginMine.setVisibility(View.VISIBLE);
        tvTipsMine.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.GONE);
        tvComName.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        sivTicket.setVisibility(View.GONE);
        tvPointUnPaid.setVisibility(View.GONE);
        tvPointUnSumbitted.setVisibility(View.GONE);
        sivPolicy.setVisibility(View.GONE);
        tvApproval.setVisibility(View.GONE);
    }

    private void loggedSet() {
        btnLoginMine.setVisibility(View.GONE);
        tvTipsMine.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvComName.setVisibility(View.VISIBLE);
        ivIcon.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.VISIBLE);
        //拥有审批权限
        if (mUserInfoDetailResBody.userType.equals("1")) {
            // userType "1" shows both the policy item and the approval card; any other non-empty
            // value hides them.
            sivPolicy.setVisibility(View.VISIBLE);
            tvApproval.setVisibility(View.VISIBLE);
        } else {
            sivPolicy.setVisibility(View.GONE);
            tvApproval.setVisibility(View.GONE);
        }
        //火车票上传的显示开关
        if (mUserInfoDetailResBody.ticketUploadSwitch == 1) {
            sivTicket.setVisibility(View.VISIBLE);
        } else {
            sivTicket.setVisibility(View.GONE);
        }
        setUserInfo();
    }

    /**
     * The name is set from the English name first and then overwritten by the Chinese name when
     * present, so the Chinese name wins; if both are empty, tvName keeps whatever text it had
     * before.
     */
    private void setUserInfo() {
        String hello = "尊敬的";
        String engName = mUserInfoDetailResBody.employeeEnglishName;
        if (!TextUtils.isEmpty(engName)) {
            tvName.setText(hello + engName);
        }
        //有中文名时优先显示中文名
        String chiName = mUserInfoDetailResBody.employeeChineseName;
        if (!TextUtils.isEmpty(chiName)) {
            tvName.setText(hello + chiName);
        }
        //公司名称
        tvComName.setText(mUserInfoDetailResBody.corporationName);
        //userType为0时不显示公司名称
        if (mUserInfoDetailResBody.userType.equals("0")) {
            // Company text is set first and then blanked for userType "0", so those users see no
            // company.
            tvComName.setText("");
        }
        //头像
        setHead();
    }

    private void setHead() {
        // Sex "1" picks the male default avatar, any other value the female one; it is set before
        // loading so an empty mobileLogo leaves the default shown rather than an earlier photo.
        boolean isMale = mUserInfoDetailResBody.sex.equals("1");
        boolean isEmptyHead = mUserInfoDetailResBody.mobileLogo.isEmpty();
        int id = isMale ? R.drawable.icon_head_picture_man : R.drawable.icon_head_picture_woman;
        ivIcon.setImageResource(id);
        //头像为空
        if (isEmptyHead) {
            return;
        }
        try {
            // The same default serves as placeholder and error image, so a failed download still
            // shows it; exceptions thrown at call time are only logged.
            Picasso.with(mContext).load(mUserInfoDetailResBody.mobileLogo).placeholder(id).error(id).into(ivIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按钮的点击事件
     */
    @OnClick({R.id.siv_settings_mine, R.id.tv_base_info_header_mine, R.id.tv_all_order_card_mine, R.id.tv_approve_order_card_mine,
            R.id.tv_dealt_order_card_mine, R.id.tv_unpaid_order_card_mine, R.id.tv_unsubmitted_order_card_mine, R.id.siv_policy_mine,
            R.id.btn_login_mine, R.id.cl_customer_service_mine, R.id.cl_feedback_mine, R.id.siv_train_ticket_mine})
    public void doClick(View view) {
        // Each order and policy case checks for a saved token in the tmcSP store; with none it
        // starts login with that case's request code and returns, and onActivityResult opens the
        // same URL on success.
        switch (view.getId()) {
            //siv--设置
            case R.id.siv_settings_mine:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                settingIntent.putExtra("app_userinfo", mUserInfoDetailResBody);
                // A RESULT_OK from settings is handled as a logout in onActivityResult.
                startActivityForResult(settingIntent, REQUEST_CODE_SETTINGS);
                break;
            //tv--基础信息页
            case R.id.tv_base_info_header_mine:
                Intent userinfoIntent = new Intent(getActivity(), PersonalInfoActivity.class);
                userinfoIntent.putExtra("app_userinfo", mUserInfoDetailResBody);
                // The profile page is expected to return the edited profile under the same extra
                // key, which onActivityResult reads.
                startActivityForResult(userinfoIntent, REQUEST_CODE_USER_INFO);
                break;
            //tv--全部订单
            case R.id.tv_all_order_card_mine:
                if(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()){
                    jumpLogin(REQUEST_CODE_INTERCEPT_LOGIN_ORDERS);
                    return;
                }
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder").bridge(getActivity());
                break;
            //tv--待审批
            case R.id.tv_approve_order_card_mine:
                if(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()){
                    jumpLogin(REQUEST_CODE_INTERCEPT_LOGIN_APPROVE);
                    return;
                }
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/approveList").bridge(getActivity());
                break;
            //tv--待提交
            case R.id.tv_unsubmitted_order_card_mine:
                if(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()){
                    jumpLogin(REQUEST_CODE_INTERCEPT_LOGIN_UNSUBMIT);
                    return;
                }
                // Only the orderstatus query value differs between these order pages; it has to
                // match the value used in the corresponding onActivityResult case.
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?orderstatus=101").bridge(getActivity());
                break;
            //tv--待支付
            case R.id.tv_unpaid_order_card_mine:
                if(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()){
                    jumpLogin(REQUEST_CODE_INTERCEPT_LOGIN_UNPAID);
                    return;
                }
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?orderstatus=103").bridge(getActivity());
                break;
            //tv--出行信息/行程单
            case R.id.tv_dealt_order_card_mine:
                if(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()){
                    jumpLogin(REQUEST_CODE_INTERCEPT_LOGIN_COMMITED);
                    return;
                }
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?orderstatus=105").bridge(getActivity());
                break;
            case R.id.siv_policy_mine:
                if(SPUtils.getInstance("tmcSP").getString("app_token").isEmpty()){
                    jumpLogin(REQUEST_CODE_INTERCEPT_LOGIN_POLICY);
                    return;
                }
                URLBridge.withUrl(TmcUtils.getBaseH5Url() + "my/myPolicy").bridge(getActivity());
                break;
            case R.id.cl_customer_service_mine:
                initDialog();
                break;
            case R.id.cl_feedback_mine:
                Intent feedbackIntent = new Intent(getActivity(),FeedBackActivity.class);
                // The feedback page receives only the profile's usual mobile number, not the whole
                // profile.
                feedbackIntent.putExtra("app_mobile", mUserInfoDetailResBody.usuallyMobile);
                startActivity(feedbackIntent);
                break;
            case R.id.siv_train_ticket_mine:
                // Logs a tracking event first; unlike the order cards, this entry opens without
                // any token check.
                TrackUtils.setTrackEvent(getActivity(), "sl_wd", "火车票上传");
                URLBridge.withUrl("https://tmc.travel.example/tmcapp/train/trainUploadList?employType=2").bridge(getActivity());
                break;
            case R.id.btn_login_mine:
                LoginActivity.gotoLoginActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 跳转登录
     * @param requestCode 登录返回后用来继续跳转的请求码
     */
    private void jumpLogin(int requestCode){
        // The fragment and request code go to the login helper so the result can be matched by
        // code in onActivityResult.
        LoginActivity.gotoLoginActivityFromFragment(getActivity(), this, requestCode);
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        FragmentActivity activity = getActivity();
        // Returns when the fragment is detached, since the dialog builder needs a live activity.
        if (activity == null)
            return;
        new MaterialDialog.Builder(activity).title("联系客服").content("客服电话4000-000-000").positiveText("呼叫").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Dials first, then closes the dialog; the cancel button only dismisses it.
                TmcUtils.callPhone(getActivity(), "4000000000");
                dialog.dismiss();
            }
        }).negativeText("取消").show();
    }

    /**
     * EventBus事件接收函数
     */
    public void onEvent(LoginEvent loginEvent) {
        // Delivered on the posting thread, as plain onEvent methods are in this EventBus; the
        // presenter reloads, and the layout is redrawn when onUserInfoSuccess arrives.
        if (loginEvent != null) {
            //登录成功后用事件来通知更新个人信息
            mPresenter.start();
        }
    }

    public void onEvent(TokenInvalidEvent loginEvent) {
        // Clearing userType switches to the logged-out layout while the rest of the cached profile
        // stays in place.
        mUserInfoDetailResBody.userType = "";
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as leaving login without signing in, open nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SETTINGS:
                    // Same reset as an invalid token: an empty userType makes initView draw the
                    // logged-out layout and disable refresh.
                    mUserInfoDetailResBody.userType = "";
                    initView();
                    break;
                case REQUEST_CODE_USER_INFO:
                    // Replaces the profile with the returned one and calls loggedSet directly,
                    // skipping initView's login check and the refresh-enable step.
                    mUserInfoDetailResBody = (UserInfoDetailResBody) data.getSerializableExtra("app_userinfo");
                    loggedSet();
                    break;
                case REQUEST_CODE_INTERCEPT_LOGIN_UNSUBMIT:
                    URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?orderstatus=101").bridge(getActivity());
                    break;
                case REQUEST_CODE_INTERCEPT_LOGIN_UNPAID:
                    URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?orderstatus=103").bridge(getActivity());
                    break;
                case  REQUEST_CODE_INTERCEPT_LOGIN_COMMITED:
                    URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder?orderstatus=105").bridge(getActivity());
                    break;
                case REQUEST_CODE_INTERCEPT_LOGIN_ORDERS:
                    URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/myOrderRoot/myOrder").bridge(getActivity());
                    break;
                case REQUEST_CODE_INTERCEPT_LOGIN_APPROVE:
                    URLBridge.withUrl(TmcUtils.getBaseH5Url() + "itinerary/approveList").bridge(getActivity());
                    break;
                case REQUEST_CODE_INTERCEPT_LOGIN_POLICY:
                    URLBridge.withUrl(TmcUtils.getBaseH5Url() + "my/myPolicy").bridge(getActivity());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pull-to-refresh is enabled only when logged in, so this reload runs only for a logged-in
     * profile; the success or failure callback stops the spinner.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //更新个人信息
        mPresenter.start();
    }

    @Override
    public void setPresenter(@NonNull MineContract.Presenter presenter) {
        // A null presenter is ignored, keeping any existing one.
        if (presenter != null) {
            mPresenter = (MinePresenter) presenter;
        }
    }

    @Override
    public void onUserInfoSuccess(UserInfoDetailResBody mUserInfoDetailResBody) {
        //停止刷新
        mRefreshLayout.finishRefresh();
        //更新基础信息
        this.mUserInfoDetailResBody = mUserInfoDetailResBody;
        // The field is stored before initView because initView and the setters read only the
        // field, not the argument.
        initView();
    }

    @Override
    public void onUserInfoFailed(String desc) {
        // The spinner is stopped here too, so a failed reload does not leave the refresh running.
        ToastUtils.showShort(desc);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onOrderInfoSuccess(GetOrderStatusRes mData) {
        //待提交
        int unsubmmitOrderNum = mData.getUnsubmmitOrderNum();
        if (unsubmmitOrderNum <= 0) {
            tvPointUnSumbitted.setVisibility(View.GONE);
        } else {
            // Badges are capped at two digits: a count of 150 shows "99", 7 shows "7", and 0 or
            // less hides the badge.
            int limitNum = unsubmmitOrderNum > 99 ? 99 : unsubmmitOrderNum;
            tvPointUnSumbitted.setVisibility(View.VISIBLE);
            tvPointUnSumbitted.setText(limitNum + "");
        }
        //待支付
        int waitpayOrderNum = mData.getWaitpayOrderNum();
        if (waitpayOrderNum <= 0) {
            tvPointUnPaid.setVisibility(View.GONE);
        } else {
            int limitNum = waitpayOrderNum > 99 ? 99 : waitpayOrderNum;
            tvPointUnPaid.setVisibility(View.VISIBLE);
            tvPointUnPaid.setText(limitNum + "");
        }
    }

    @Override
    public void onOrderInfoFailed(String desc) {
        // Existing badges stay as they were when the count request fails.
        ToastUtils.showShort(desc);
    }

    /**
     * 在第一次进入中加载过一次数据，以后每次进来需要刷新界面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the current field whenever the fragment resumes, so changes made while
        // away, such as a cleared userType, show up; no data is fetched here.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and cancels pending requests so no event or network callback reaches the
        // views of a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.cancelHttp();
        }
    }
}
