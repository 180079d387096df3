/*
 * Hosts the app's main screen, where a bottom navigation bar switches one content container
 * between a home page, a journey page and a mine page. The home page is one of two fragments,
 * chosen by the stored "use_new_home" flag; on first use of the new home, a four-image guide hides
 * the bar until the user taps through it. Intents, push-notification clicks and EventBus events
 * (login, sign-out, trip, token strings) all lead into the same tab switching, login prompts and
 * URL routing. Login goes through LoginActivity under request codes, and onActivityResult resumes
 * the pending tab or URL jump. mContentFragment records the visible fragment, and every tab switch
 * reads and updates it.
 */
package com.beldarex.mixapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.cache.MemoryCache;
import com.beldarex.mixapp.customview.ApprovalSheetDialog;
import com.beldarex.mixapp.customview.MaterialDialog;
import com.beldarex.mixapp.eventbusevent.LoginEvent;
import com.beldarex.mixapp.eventbusevent.SignOutEvent;
import com.beldarex.mixapp.eventbusevent.TokenInvalidEvent;
import com.beldarex.mixapp.eventbusevent.TripEvent;
import com.beldarex.mixapp.fragment.HomeFragment;
import com.beldarex.mixapp.fragment.JourneyFragment;
import com.beldarex.mixapp.fragment.MineFragment;
import com.beldarex.mixapp.fragment.NewHomeFragment;
import com.beldarex.mixapp.utils.LocationUtils;
import com.beldarex.mixapp.utils.MySpUtils;
import com.beldarex.mixapp.utils.RNLocationTools;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.module.update.UpgradeUtils;
import com.beldarex.service.module.update.entity.resbody.GetUpInfoResBody;
import com.beldarex.utils.TrackUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tinkerpatch.sdk.TinkerPatch;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the navigation listener in initView, so every setSelectedItemId call below
 * runs through onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Request codes passed to LoginActivity; onActivityResult uses them to decide whether to
     * finish, open the journey tab or follow the stored jumpURL.
     */
    public static final int REQUEST_CODE_LOGIN = 1000;
    public static final int REQUEST_CODE_JUMP_TAB = 102;
    public static final int REQUEST_CODE_JUMP_URL = 103;
    private static final String TAG = "MainActivity";
    @BindView(R.id.ivs_guide_new_home_activity)
    ImageSwitcher ivsGuide;
    private BottomNavigationView mBottomNavigationView;
    private NewHomeFragment newHomeFragment;
    private HomeFragment mHomeFragment;
    private JourneyFragment mJourneyFragment;
    private MineFragment mMineFragment;
    /**
     * The fragment currently shown in fr_content; switchContent hides it and compares the target
     * against it to skip redundant switches.
     */
    private Fragment mContentFragment;
    private String mToken;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private String page;
    //H5 端的字段
    private String appCtrl = "0";
    /**
     * Fragment tags indexed by the countTag passed to switchContent; jumpToJourney looks up
     * tags[1] to reuse a journey fragment already added.
     */
    private String[] tags = {"homefragment", "tripfragment", "minefragment"};
    /**
     * The array order gives the home business-tab index, so a currentTab of "train" maps to
     * currentPosition 2.
     */
    private String[] tabs = {"flight", "hotel", "train", "car"};
    private AlertDialog dialog;
    private String isOffical = "";
    private int currentPosition = 0;//首页业务Tab的位置
    private String currentTab;
    /**
     * Static values that onNewIntent replaces with empty strings when the extras are null, which
     * the approval check and the route URL rely on.
     */
    public static String oaNo = "";
    public static String tripNo = "";
    MaterialDialog mMaterialDialog;
    boolean cancleEnable;
    Context mContext;
    GetUpInfoResBody resBody;
    /**
     * Set once onResume has followed a push click, so a click later delivered through EventBus
     * does not jump again.
     */
    private boolean isJumped = false;
    /**
     * Kept across the login round trip so onActivityResult can route to it after
     * REQUEST_CODE_JUMP_URL succeeds.
     */
    private String jumpURL;
    private List<Drawable> guideList = new ArrayList<>();
    private int guideIndex = 0;
    /**
     * Time of the last back press that showed the exit toast.
     */
    private long mExitTime;
    /**
     * Mirrors the tmcSP "use_new_home" flag; refreshed in onCreate, changeHome and the home tab
     * handler.
     */
    private boolean interNew;

    @OnClick({R.id.ivs_guide_new_home_activity})
    public void guideClick(View view) {
        // Each tap shows the next of the four guide images: from index 0, taps one to three show
        // images 1 to 3. The fourth tap, at index 3, hides the guide, restores the bar and stores
        // show_new_guide=false so guideNewHome never shows the guide again. It then asks for
        // location.
        if (guideIndex >= 3) {
            ivsGuide.setVisibility(View.GONE);
            mBottomNavigationView.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("show_new_guide", false);
            requestLocation();
        } else {
            guideIndex++;
            ivsGuide.setImageDrawable(guideList.get(guideIndex));
        }
    }

    /**
     * 主要用于解析意图
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reads routing extras, then takes one of two paths. With the old home, it selects a
        // bottom tab and may move the home business tab. With the new home, it builds a react
        // route URL from currentTab or the control extra and hands it to URLBridge.
        super.onNewIntent(intent);
        //先判定是不是tmc new://代码
        getUriTmcCode(intent);
        Bundle bundle = intent.getExtras();
        //解析intent
        if (bundle != null) {
            // A bundle without a key yields null here and overwrites the earlier value; the checks
            // below restore defaults where needed.
            appCtrl = bundle.getString("appCtrl");
            page = (String) bundle.get("page");
            isOffical = bundle.getString("isOfficial");
            oaNo = bundle.getString("oaNo");
            tripNo = bundle.getString("tripNo");
            currentTab = (String) bundle.get("currentTab");
            // Normalised to empty so the isEmpty test and Uri.encode below receive a string.
            if (tripNo == null) tripNo = "";
            if (oaNo == null) oaNo = "";
        }
        if (!interNew) {
            // "itinerary" selects item 1 and "mine" selects item 2; null or "main" selects home,
            // and any other value leaves the selection unchanged.
            if (page != null && !page.equals("main")) {
                if (page.equals("itinerary")) {
                    //页面跳转解析
                    mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(1).getItemId());
                } else if (page.equals("mine")) {
                    mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(2).getItemId());
                }
            } else {
                mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(0).getItemId());
                //这一步可以设置跳转到指定的Tab
                if (currentTab != null) {
                    // There is no break, so the last match wins; an unknown name keeps the
                    // previous currentPosition.
                    for (int i = 0; i < tabs.length; i++) {
                        if (tabs[i].equals(currentTab)) {
                            currentPosition = i;
                        }
                    }
                    //userType为"1"代表因公
                    if (MySpUtils.getUserInfo("app_userinfo").userType.equals("1")) {
                        // mHomeFragment exists here because the old-home path creates it in
                        // onCreate. If isOfficial is not yet "1", it is stored as "1" and
                        // setBusinessPublicUser receives the position instead of the tab being
                        // changed directly.
                        if (SPUtils.getInstance("tmcSP").getString("isOfficial").equals("1")) {
                            mHomeFragment.mNewBusinessPublicTabCell.changeTabFromOutside(currentPosition);
                        } else {
                            SPUtils.getInstance("tmcSP").put("isOfficial", "1");
                            mHomeFragment.setBusinessPublicUser(currentPosition);
                        }
                    } else {
                        mHomeFragment.mNewPrivateTabCell.changeTabFromOutside(currentPosition);
                    }
                }
            }
        }
        // Normalised before the equals call below, since a null from the bundle would otherwise
        // throw.
        if (appCtrl == null) {
            appCtrl = "0";
        }
        //只有当是审批单，或者待审批模块消息傻弹窗提醒才弹出审批单的窗口
        if (appCtrl.equals("1") || !oaNo.isEmpty()) {
            //获取审批单列表数据是否为空，如果为空也不要弹出
            if (!MemoryCache.INSTANCE.mGetApprovalResBody.thirdApprovalOrderResponsDTOS.isEmpty()) {
                // The dialog is created with either home but shown only with the old one.
                ApprovalSheetDialog approvalSheetDialog = new ApprovalSheetDialog(this);
                if (!interNew) {
                    approvalSheetDialog.show();
                }
            }

        }
        // The old home stops here; the rest runs only with the new home.
        if (!interNew) {
            return;
        }
        String url = null;
        if (bundle != null) {
            url = bundle.getString("control");
        }
        String bookingType = "public";
        // A non-empty control extra overrides currentTab as the route key.
        if (url != null && !TextUtils.isEmpty(url)) {
            currentTab = url;
        }
        if (currentTab != null && !TextUtils.isEmpty(currentTab)) {
            // Each value is URL-encoded into the query; with currentTab "hotel", tripNo "" and
            // appCtrl "0", the query reads
            // routerKey=hotel&bookingType=public&isInternation=0&tripNo=&appCtrl=0&oaNo=.
            // currentTab is then cleared so that a later intent without one does not replay the
            // route.
            URLBridge.withUrl(String.format(Locale.getDefault(), "tctmc://react/page?projectId=1&mode=1&routerKey=%s&bookingType=%s&isInternation=%d&tripNo=%s&appCtrl=%s&oaNo=%s", Uri.encode(currentTab), Uri.encode(bookingType), 0, Uri.encode(tripNo), Uri.encode(appCtrl), Uri.encode(oaNo))).bridge(this);
            currentTab = "";
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife and initView look up views.
        // initView must create mFragmentManager and the bottom bar before initFragment and
        // guideNewHome use them. ivsGuide needs its factory before the first setImageDrawable.
        super.onCreate(savedInstanceState);
        requestLocation();
        setContentView(R.layout.activity_home_layout);
        selectActivity();
        ButterKnife.bind(this);
        getUriTmcCode(getIntent());
        EventBus.getDefault().register(this);
        TinkerPatch.with().fetchPatchUpdate(true);
        mToken = SPUtils.getInstance("tmcSP").getString("app_token");
        checkVersion();
        initView();
        newHomeFragment = new NewHomeFragment();
        // Only the chosen home fragment is added at first; with the new home, mHomeFragment stays
        // null until a tab switch creates it.
        interNew = SPUtils.getInstance("tmcSP").getBoolean("use_new_home");
        if (interNew) {
            mContentFragment = newHomeFragment;
        } else {
            mHomeFragment = new HomeFragment();
            mContentFragment = mHomeFragment;
        }
        initFragment();
        guideNewHome();
        ivsGuide.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageview = new ImageView(MainActivity.this);
                // 屏幕高宽比
                float screenWidth = (float) ScreenUtils.getScreenHeight() / ScreenUtils.getScreenWidth();

                if (screenWidth >= 2){
                    imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }else {
                    imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageview.setLayoutParams(lp);
                return imageview;
            }
        });
        // Four images, so guideIndex runs from 0 to 3 in guideClick.
        guideList.add(getResources().getDrawable(R.drawable.new_home_guide01, null));
        guideList.add(getResources().getDrawable(R.drawable.new_home_guide02, null));
        guideList.add(getResources().getDrawable(R.drawable.new_home_guide03, null));
        guideList.add(getResources().getDrawable(R.drawable.new_home_guide04, null));
        ivsGuide.setImageDrawable(guideList.get(0));
    }

    private void requestLocation() {
        // Skipped while no user type is stored (selectActivity opens login in that case);
        // LoginEvent and onActivityResult call it again.
        if (!TextUtils.isEmpty(MySpUtils.getUserInfo("app_userinfo").userType)) {
            if (!LocationUtils.checkLocationPermission(this)) {
                // Request code 200 is matched in onRequestPermissionsResult, which starts location
                // when permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
            } else {
                RNLocationTools.initLocation(this);
            }
        }
    }

    private void guideNewHome() {
        // The default of true makes a fresh install show the guide; guideClick stores false after
        // the last image.
        boolean isShowNewGuide = SPUtils.getInstance().getBoolean("show_new_guide", true);
        if (SPUtils.getInstance("tmcSP").getBoolean("use_new_home") && isShowNewGuide) {
            // The bar is hidden so the guide covers the screen until it is tapped through.
            ivsGuide.setVisibility(View.VISIBLE);
            mBottomNavigationView.setVisibility(View.GONE);
        } else {
            ivsGuide.setVisibility(View.GONE);
            mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    private void selectActivity() {
        // An empty stored user type opens login, and the result returns under REQUEST_CODE_LOGIN.
        if (MySpUtils.getUserInfo("app_userinfo").userType.isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }
    }

    /**
     * 解析Uri 使用tmc://的方式
     * @param tmcIntent
     */
    private void getUriTmcCode(Intent tmcIntent){
        // Only intents carrying a data URI are handled; the url query parameter is stored in
        // debug_sp under tmc_code_url and login is opened.
        Uri data = tmcIntent.getData();
        if (data == null){
            return;
        }
        String url = data.getQueryParameter("url");
        Log.d(TAG, ""+url);
        SPUtils.getInstance("debug_sp").put("tmc_code_url", url);
        LoginActivity.gotoLoginActivity(this);

    }

    /**
     * 检查版本
     */
    public void checkVersion() {
        // Upgrade info arrives asynchronously, and only a non-null body shows the dialog. Network
        // and business errors go to the base callback without a dialog.
        mContext = this;
        UpgradeUtils.getInstance().requestUpgradeInfo(mActivity, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                //请求成功
                resBody = response.getResponseBody(GetUpInfoResBody.class);
                if (resBody != null) {
                    //带Cancle 不带
                    cancleEnable = Integer.parseInt(resBody.upgradeType) != 1;
                    mMaterialDialog = new MaterialDialog();
                    if (cancleEnable) {
                        mMaterialDialog.setApplication((BusinessTravelApplication) MainActivity.this.getApplication());
                    }
                    mMaterialDialog.setCancled(cancleEnable);
                    mMaterialDialog.setUpdateText(resBody.latestVersionNum, resBody.upgradeTips);
                    mMaterialDialog.setLayout(R.layout.update_dialog_layout);
                    mMaterialDialog.setDialogClickListener(new MaterialDialog.DialogClickListener() {
                        @Override
                        public void click(int flag) {
                            // Every click opens downloadUrl in a viewer, and the dialog is
                            // dismissed only when the flag is 0.
                            Uri uri = Uri.parse(resBody.downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            MainActivity.this.startActivity(intent);
                            if (flag == 0) {
                                //只有取消的时候需要消失
                                mMaterialDialog.dismiss();
                            }
                        }
                    });
                    mMaterialDialog.show(getFragmentManager(), "material_dialog");
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                //access network failure
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                //service exception
            }
        });
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // The two states pair with the two colors by index: checked items get the main blue, and
        // unchecked items get the unselected text color.
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] color = new int[]{getResources().getColor(R.color.tmc_main_blue),
                getResources().getColor(R.color.tab_bottom_text_unselected_color)};
        ColorStateList colorStateList = new ColorStateList(state, color);
        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        //底部menu使用自己定义的图标
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setItemTextColor(colorStateList);
        // From here on, every setSelectedItemId call runs onNavigationItemSelected.
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        initDialog();
    }

    private void initDialog() {
        // Built once and reused: onEvent(String) swaps its message before showing it, and login or
        // sign-out events dismiss it. It is not cancelable, so the re-login button, whose result
        // returns under REQUEST_CODE_LOGIN, is its only exit.
        dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您的登录信息已失效，请重新登录")
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    }
                }).create();
        dialog.setCancelable(false);
    }

    private void initFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Added without a tag, so the first home fragment is not findable under tags[0].
        mFragmentTransaction.add(R.id.fr_content, mContentFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void switchContent(Fragment current, Fragment to, int countTag) {
        // A matching target means there is nothing to do, which keeps repeated taps from adding a
        // fragment twice.
        if (mContentFragment != to) {

            mContentFragment = to;
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            // The first visit adds the fragment under its tag, and later visits only show it.
            // Committing immediately keeps isAdded accurate for the next switch, and allowing
            // state loss lets the commit run after state is saved.
            if (!to.isAdded()) {
                mFragmentTransaction.hide(current).add(R.id.fr_content, to, tags[countTag]).commitNowAllowingStateLoss();
            } else {
                //下面是hide方式，减少fragment的恢复创建次数
                mFragmentTransaction.hide(current).show(to).commitNowAllowingStateLoss();
            }
        }
    }


    /**
     * 登录成功或者注册成功
     *
     * @param event
     */
    public void onEvent(LoginEvent event) {
        // The token from the login response is persisted, and the trip tab checks it before
        // opening the journey page.
        mToken = event.mResBody.getToken();
        SPUtils.getInstance("tmcSP").put("app_token", mToken);
        requestLocation();
        // newHomeFragment is created in onCreate, so it receives the event even while the old home
        // is shown.
        if (newHomeFragment != null){
            newHomeFragment.onEvent(event);
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        // Re-reads use_new_home and returns to the home tab.
        changeHome();
    }

    /**
     * Switches to the home the flag chooses, creating the old home lazily, then selects the home
     * item. That selection runs onNavigationItemSelected, whose own switch is a no-op because
     * mContentFragment already matches.
     */
    public void changeHome() {
        interNew = SPUtils.getInstance("tmcSP").getBoolean("use_new_home");
        if (interNew) {
            switchContent(mContentFragment, newHomeFragment, 0);
        } else {
            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
            }
            switchContent(mContentFragment, mHomeFragment, 0);
        }
        mBottomNavigationView.setSelectedItemId(R.id.item_home);
    }

    public void onEvent(TripEvent event) {
        // Only a task result of 1 moves to the journey tab.
        if (event.getTaskOk() == 1) {
            jumpToJourney();
        }
    }

    /**
     * 跳转到我的行程
     */
    public void jumpToJourney() {
        // Reuses a journey fragment already added under tags[1]; if none exists, this yields null
        // and readyToJourney creates one.
        mJourneyFragment = (JourneyFragment) mFragmentManager.findFragmentByTag(tags[1]);
        readyToJourney();
        // Selecting the item runs onNavigationItemSelected, where readyToJourney becomes a no-op
        // because the journey fragment is already current.
        mBottomNavigationView.setSelectedItemId(R.id.item_trip);
    }

    private void readyToJourney() {
        // The token is set as an argument only at creation, so a reused fragment keeps the token
        // it was created with.
        if (mJourneyFragment == null) {
            mJourneyFragment = new JourneyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("token", mToken);
            mJourneyFragment.setArguments(bundle);
        }
        switchContent(mContentFragment, mJourneyFragment, 1);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the item selected; returning false leaves the previous item
        // highlighted.
        switch (item.getItemId()) {
            case R.id.item_home:
                //跳转到首页

                interNew = SPUtils.getInstance("tmcSP").getBoolean("use_new_home");
                if (interNew) {
                    switchContent(mContentFragment, newHomeFragment, 0);
                } else {
                    if (mHomeFragment == null) {
                        mHomeFragment = new HomeFragment();
                    }
                    switchContent(mContentFragment, mHomeFragment, 0);
                }

                TrackUtils.setTrackEventWithValue(this, "sl_shouye", "底部tab", "^首页^");
                break;
            case R.id.item_trip:
                //跳转到行程
                if (mToken.isEmpty()) {
                    // Without a token, login opens and the tab is not selected; onActivityResult
                    // then calls jumpToJourney with the returned token.
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_JUMP_TAB);
                    return false;
                }

                TrackUtils.setTrackEventWithValue(this, "sl_shouye", "底部tab", "^行程^");
                readyToJourney();
                break;
            case R.id.item_mine:
                //跳转到我的
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                TrackUtils.setTrackEventWithValue(this, "sl_shouye", "底部tab", "^我的^");
                switchContent(mContentFragment, mMineFragment, 2);
                break;
        }
        return true;
    }

    public void onEvent(SignOutEvent event) {
        //再次来到Login页面的时候做事件的登出
        if (event != null) {
            // Only the in-memory token is cleared, so the next trip tap goes to login.
            this.mToken = "";
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onEvent(String token) {
        // Token strings starting with token_bad bring up the re-login dialog; only the message and
        // the cleanup depend on the suffix.
        if (token.startsWith("token_bad")) {
            String message = "";
            // This one suffix also clears all of tmcSP, posts TokenInvalidEvent and unregisters
            // push; other suffixes only change the message.
            if (token.endsWith("LY0523BC2107")) {
                message = "您的登录信息已失效,请重新登录";
                SPUtils.getInstance("tmcSP").clear();
                EventBus.getDefault().post(new TokenInvalidEvent());
                //登出之后解除绑定
                XGPushManager.unregisterPush(getApplication());
            } else {
                //用户信息获取失败
                message = "您的登录信息获取失败,请重新登录";
            }
            // Skipped while the dialog is already showing, so repeated events neither reset the
            // message nor stack dialogs.
            if (dialog != null && !dialog.isShowing()) {
                dialog.setMessage(message);
                dialog.show();
            }
        }
    }

    /**
     * 腾讯推送 收到点击
     *
     * @param ack
     */
    public void onEvent(XGPushClickedResult ack) {
        //跳转到指定的页面
        if (ack != null && !isJumped) {
            // Ignored once onResume has already followed a push click.
            jumpUrl(ack);
        }
    }

    private void jumpUrl(XGPushClickedResult ack) {
        Log.d(TAG, "::   " + ack.toString());
        // The custom content must be a JSON object with a url key. Malformed JSON or a missing key
        // throws JSONException, which is printed, and no jump happens.
        String content = ack.getCustomContent();
        JSONObject contentJson = null;
        try {
            contentJson = new JSONObject(content);
            jumpURL = (String) contentJson.get("url");
            checkLogin(jumpURL);
            Log.d(TAG, "url:  " + jumpURL);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void checkLogin(String url) {
        // Without a user, login opens and the stored jumpURL is followed in onActivityResult on
        // success.
        if (MySpUtils.getUserInfo("app_userinfo").userType.isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_JUMP_URL);
        } else {
            //利用urlroute 跳转 url
            URLBridge.withUrl(url).bridge(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login screen closing with result code -1000 finishes this activity as well.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == -1000) {
            finish();
        }
        // Runs after every result, so the guide and location catch up after a fresh login.
        guideNewHome();
        requestLocation();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_JUMP_TAB) {
                //跳转到我的行程
                mToken = data.getStringExtra("token");
                if (mToken != null && !mToken.isEmpty()) {
                    jumpToJourney();
                }
            }
            if (requestCode == REQUEST_CODE_JUMP_URL) {
                URLBridge.withUrl(jumpURL).bridge(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断有没有推送跳转
        Activity homeActivity = this;
        // Returns the push click that started this activity, if any; isJumped then stops the
        // EventBus path from following it again.
        XGPushClickedResult click = XGPushManager.onActivityStarted(homeActivity);
        if (click != null) {
            jumpUrl(click);
            isJumped = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Activity homeActivity = this;
        // Pairs with onActivityStarted in onResume for the push library's click tracking.
        XGPushManager.onActivityStoped(homeActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the request in requestLocation; an empty grant array does nothing.
        if (requestCode == 200) {
            if (grantResults.length >= 1) {
                boolean isPermit = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!isPermit) {
                    ToastUtils.showShort("请开启App定位权限，否则可能影响功能使用");
                } else {
                    RNLocationTools.initLocation(this);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits: presses at 0 and 1500 ms exit, while presses at 0
        // and 2500 ms just show the toast again. The first press always toasts because mExitTime
        // starts at 0.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            MemoryCache.INSTANCE.setIsFirstInApp(true);
            super.onBackPressed();
        }
    }
}
