/*
 * Settings screen that shows or hides account actions based on a stored login token, reports
 * upgrade status and offers an update dialog, links to the system notification settings, and signs
 * the user out. On create it reads the token and the user info passed in the intent, builds the
 * views, and asks for upgrade info; the request callbacks write into the version text, which the
 * check-version row later reads to decide between a toast and the update dialog. Sign-out goes
 * from a confirmation dialog to a loading dialog to the logout request; the request key is kept so
 * that cancelling the loading dialog cancels the request. A successful or specially coded reply
 * leads to realLogout, which clears local state and opens the login screen.
 */
package com.beldarex.mixapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.entity.reqbody.TokenReqBody;
import com.beldarex.library.network.LoadingDialog;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ContactDialogFragment;
import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.beldarex.mixapp.eventbusevent.SignOutEvent;
import com.beldarex.mixapp.network.RealHeader;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.res.StatusDataRes;
import com.beldarex.mixapp.utils.NotificationsUtils;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.module.update.UpgradeUtils;
import com.beldarex.service.module.update.entity.resbody.GetUpInfoResBody;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import de.greenrobot.event.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Upgrade info from checkVersion; it stays null until a successful reply, and the
     * check-version row treats null as already up to date.
     */
    GetUpInfoResBody resBody;
    /**
     * Recomputed each time the update dialog is built: true unless upgradeType is 1.
     */
    boolean cancleEnable = false;
    BusinessTravelApplication mApplication;
    private RelativeLayout rlBack;
    private Button btnSignOut; // 退出登录按钮
    private RelativeLayout rlCheckVersion;
    private TextView tvCurrentVersion; // 当前版本号
    private TextView tvModifyPassword; // 修改密码
    private LoadingDialog mLoadingDialog;
    /**
     * Key returned by sendRequest for the logout call; the loading dialog's cancel listener passes
     * it to cancelRequest. It is empty until the first logout.
     */
    private String requestKey = "";
    private RelativeLayout rlContactUs;

    private String token;
    ContactDialogFragment mContactDialogFragment;
    private UserInfoDetailResBody mUserInfoDetailResBody;
    private Switch mSwitchView;
    /**
     * Cached system notification-enabled state; refreshed in onCreate and onResume and read by the
     * switch's touch handler to decide whether to confirm first.
     */
    boolean noticeOpen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        mApplication = (BusinessTravelApplication) getApplication();
        // The empty default means no login; initView hides sign-out and modify-password in that
        // case.
        token = SPUtils.getInstance("tmcSP").getString("app_token", "");
        // 获取传入的用户信息
        mUserInfoDetailResBody = (UserInfoDetailResBody) getIntent().getSerializableExtra("app_userinfo");
        // Read before initView so the touch handler has a value from the start; onResume re-reads
        // it and applies it to the switch.
        noticeOpen = NotificationsUtils.isNotificationEnabled(this);
        initView();
        // 初始化弹框
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequest(requestKey);
                mLoadingDialog.dismiss();
            }
        });
        // 检查版本信息
        checkVersion();
    }

    /**
     * Opens this app's notification settings, picking the intent form by API level: 26 and up
     * passes the package under the platform extra key, 21 to 25 passes app_package and app_uid,
     * and older versions fall back to the app details page.
     */
    private void goToSettingActivity() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        // NEW_TASK lets the system settings screen open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        noticeOpen = NotificationsUtils.isNotificationEnabled(this);
        // After returning from system settings the switch is re-synced with the real state; the
        // user never flips it directly.
        mSwitchView.setChecked(noticeOpen);

    }

    /**
     * 初始化view
     */
    private void initView() {
        //联系客服视图
        mContactDialogFragment = new ContactDialogFragment();
        mSwitchView = (Switch) findViewById(R.id.swv);
        // The listener returns true for every event, so the switch never toggles itself. On
        // ACTION_UP, if notifications are on, a confirmation dialog opens settings; if they are
        // off, settings open at once. The visible state is applied later in onResume.
        mSwitchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if(noticeOpen){
                        new MaterialDialog.Builder(SettingActivity.this)
                                .title("提示")
                                .content("关闭推送通知将无法收到推送消息哦，确定关闭么")
                                .cancelable(true)
                                .negativeText("取消")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        goToSettingActivity();
                                    }
                                })
                                .show();
                    }else{
                        goToSettingActivity();
                    }
                }
                return true;
            }
        });
        // 返回键
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        // 退出登录按钮
        btnSignOut = (Button) findViewById(R.id.btn_sign_out);
        btnSignOut.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        // 当前版本号
        tvCurrentVersion = (TextView) findViewById(R.id.tv_current_version);
        // Placeholder text that the checkVersion callbacks overwrite.
        tvCurrentVersion.setText("2.5.1");
        // 修改密码
        tvModifyPassword = (TextView) findViewById(R.id.tv_modifypassword);
        // 检查版本
        rlCheckVersion = (RelativeLayout) findViewById(R.id.rl_check_version);
        // 联系我们
        rlContactUs = (RelativeLayout) findViewById(R.id.rl_contact_us);

        tvModifyPassword.setOnClickListener(this);
        rlCheckVersion.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);

        // preference里有token信息才可以退出登录
        if (token.equals("")) {
            btnSignOut.setVisibility(View.GONE);
            tvModifyPassword.setVisibility(View.GONE);
        } else {
            // userType为1才显示修改密码
            if (mUserInfoDetailResBody.userType.equals("1")) {
                tvModifyPassword.setVisibility(View.VISIBLE);
            } else {
                tvModifyPassword.setVisibility(View.GONE);
            }
            btnSignOut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 退出登录
            case R.id.btn_sign_out:
                // The loading dialog is shown before loginOut so the user can cancel the request
                // through it.
                new MaterialDialog.Builder(this)
                        .title("退出登录")
                        .content("是否确认注销登录")
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mLoadingDialog.show();
                                loginOut();
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            // 修改密码
            case R.id.tv_modifypassword:
                // Re-reads the token from preferences instead of the field, so a token cleared
                // since onCreate sends the user to login.
                if (SPUtils.getInstance("tmcSP").getString("app_token", "").isEmpty()) {
                    LoginActivity.gotoLoginActivity(this);
                } else {
                    Intent intent = new Intent(this, ModifyPwdActivity.class);
                    startActivity(intent);
                }
                break;
            // 返回键
            case R.id.rl_back:
                // Back returns RESULT_CANCELED; only realLogout sets RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
                break;
            // 检查版本
            case R.id.rl_check_version:
                // The text matches the string the error callbacks set, or no reply has arrived
                // yet, so only a toast is shown. After a successful non-null reply the text starts
                // with "最新版本", so the update dialog opens.
                if (tvCurrentVersion.getText().toString().equals("当前已是最新版本")
                        || resBody == null) {
                    ToastUtils.showShort("已是最新版本");
                } else {
                    // An upgradeType of 1 makes the dialog non-cancelable; for example, "2" gives
                    // cancleEnable true, and only then is the application handed to the dialog. A
                    // non-numeric value would throw from parseInt.
                    cancleEnable = Integer.parseInt(resBody.upgradeType) != 1;
                    final com.beldarex.mixapp.customview.MaterialDialog mMaterialDialog =
                            new com.beldarex.mixapp.customview.MaterialDialog();
                    if (cancleEnable) {
                        mMaterialDialog.setApplication(mApplication);
                    }
                    mMaterialDialog.setUpdateText(resBody.latestVersionNum, resBody.upgradeTips);
                    mMaterialDialog.setCancled(cancleEnable);
                    mMaterialDialog.setLayout(R.layout.update_dialog_layout);
                    mMaterialDialog.setDialogClickListener(new com.beldarex.mixapp.customview.MaterialDialog.DialogClickListener() {
                        @Override
                        public void click(int flag) {
                            Uri uri = Uri.parse(resBody.downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            if (flag == 0) {
                                mMaterialDialog.dismiss();
                            }
                        }
                    });
                    mMaterialDialog.show(getFragmentManager(), "material_dialog");
                }
                break;
            case R.id.rl_contact_us:
                new MaterialDialog.Builder(this)
                        .title("联系客服")
                        .content("客服电话4000-123-456")
                        .negativeText("取消")
                        .positiveText("呼叫")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The positive button dials through TmcUtils.callPhone and then
                                // closes the dialog.
                                TmcUtils.callPhone(SettingActivity.this, "4000123456");
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.swv:
                ToastUtils.showShort("改功能暂未开放");
                break;
        }
    }

    /**
     * 从接口获取版本信息
     */
    public void checkVersion() {
        // Success stores resBody and shows its latestVersionNum. Both error paths set the text
        // that the check-version row treats as up to date, so no dialog is offered after a
        // failure.
        UpgradeUtils.getInstance().requestUpgradeInfo(mActivity, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                resBody = jsonResponse.getResponseBody(GetUpInfoResBody.class);
                if (resBody != null) {
                    tvCurrentVersion.setText("最新版本" + resBody.latestVersionNum);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                tvCurrentVersion.setText("当前已是最新版本");
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                super.onBizError(jsonResponse, requestInfo);
                tvCurrentVersion.setText("当前已是最新版本");
            }
        });
    }

    /**
     * 注销登录
     */
    private void loginOut() {
        // Sends the stored token to the logout service and keeps the returned key for
        // cancellation.
        WebService service = new WebService(RequestParam.LOGIN_OUT);
        TokenReqBody reqBody = new TokenReqBody();
        reqBody.token = token;
        requestKey = sendRequest(RequesterFactory.create(service, reqBody), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // A data value of 1 means success and runs realLogout; any other value shows a
                // toast and leaves the user signed in.
                mLoadingDialog.dismiss();
                StatusDataRes res = jsonResponse.getResponseBody(StatusDataRes.class);
                if (res.getData() == 1) {
                    //成功
                    realLogout();
                } else {
                    ToastUtils.showShort("注销登录请求失败，请稍后重试");
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                mLoadingDialog.dismiss();
                String jsonStr = jsonResponse.getResponseContent();
                // The raw reply is parsed into RealHeader to read the header code. One specific
                // code is handled like success and runs realLogout; any other code shows the
                // reply's description.
                RealHeader realHeader = new Gson().fromJson(jsonStr, RealHeader.class);
                if (realHeader.getResponse().getHeader().getCode().equals("LY0524C32205")){
                    realLogout();
                }else{
                    ToastUtils.showShort(jsonResponse.getRspDesc());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                // Network failure: dismiss the loading dialog and show the error description;
                // local state is untouched.
                mLoadingDialog.dismiss();
                ToastUtils.showShort(errorInfo.getDesc());
            }
        });
    }

    /**
     * Order matters: preferences are cleared first so the token is gone, SignOutEvent notifies
     * subscribers, the MemoryCache singleton is replaced, and RESULT_OK is set before finish so
     * the caller receives it. Push is then unregistered and the login screen is started before
     * this screen closes.
     */
    private void realLogout() {
        SPUtils.getInstance("tmcSP").clear();
        EventBus.getDefault().post(new SignOutEvent());
        // 清空缓存数据
        MemoryCache.INSTANCE = new MemoryCache();
        setResult(RESULT_OK);
        XGPushManager.unregisterPush(getApplication());
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1000);
        finish();
    }
}
