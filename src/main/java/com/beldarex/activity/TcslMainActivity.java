/*
 * Main screen with a four-button bottom tab bar over a single web page. Choosing a tab sets the
 * title and, instead of swapping fragments, makes a javascript: call on the application-wide
 * X5WebView that tells the page to redirect to that tab's page key. onCreate runs initData,
 * initViews and restoreFragments in that order, so the home fragment has its helper before it is
 * added. The back key steps back through the shared web view's history and exits with a two-press
 * confirmation from the site root.
 */
package com.beldarex.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.TcslApplication;
import com.beldarex.customsView.WebViewHelper;
import com.beldarex.fragment.HomeWebFragment;
import com.beldarex.fragment.MineFragment;
import com.beldarex.util.SharedPrefsUtil;
import com.beldarex.util.ToastUtils;
import com.beldarex.util.ResourceUtils;
import com.beldarex.util.ViewUtils;

public class TcslMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page keys handed to the page's redirecting function, not full URLs.
     */
    public final static String HOME_URL = "index";
    public final static String TRAVEL_URL = "travel";
    public final static String ORDER_URL = "orderCenter";
    public final static String MINE_URL = "userCenter";
    public WebViewHelper mBaseWebCromeClient;
    protected RadioGroup bottomTabGroup;
    protected RelativeLayout topBackLayout;
    protected TextView titleView;

    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Read once in initData from preferences; a token saved later by the bridge is not seen until
     * the activity is created again.
     */
    private String token = "";

    private String[] fragmentTags;
    private Fragment currentFragment;
    private MineFragment mineFragment;
    private HomeWebFragment homeFragment;
    private int currentTab, previousTab, selectedTab, initialTab;
    private long lastBackTime;
    private String[] tabTitles;
    private Fragment[] fragments;

    public TcslMainActivity() {
        // Indexed by tab position: positions 0 to 2 share the tag web_fragment and 3 is
        // mine_fragment. restoreFragments looks up entries 0 and 3.
        this.fragmentTags = new String[]{"web_fragment", "web_fragment", "web_fragment", "mine_fragment"};
        this.mineFragment = null;
        this.homeFragment = null;
        this.currentTab = 0;
        this.previousTab = 0;
        this.selectedTab = 0;
        this.initialTab = 0;
        this.lastBackTime = 0;
        this.fragments = new Fragment[2];
        this.tabTitles = new String[]{ResourceUtils.getString(R.string.app_name), ResourceUtils.getString(R.string.trip), ResourceUtils.getString(R.string.order), ResourceUtils.getString(R.string.mine)};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initViews();
        restoreFragments(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    private void initData() {
        token = (String) SharedPrefsUtil.get(context, "token", "");
        this.fragmentManager = this.getFragmentManager();
        this.homeFragment = new HomeWebFragment();
        this.mineFragment = new MineFragment();
        this.fragments[0] = this.homeFragment;
        this.fragments[1] = this.mineFragment;
    }

    private void initViews() {
        this.titleView = (TextView) ViewUtils.findView(activity, R.id.tv_title);
        this.topBackLayout = (RelativeLayout) ViewUtils.findView(activity, R.id.rl_topback);
        this.topBackLayout.setOnClickListener(this);
        this.bottomTabGroup = (RadioGroup) ViewUtils.findView(activity, R.id.rg_bottom);
        mBaseWebCromeClient = new WebViewHelper(titleView, topBackLayout, activity, bottomTabGroup);
        homeFragment.setWebViewHelper(mBaseWebCromeClient);
        this.bottomTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not listed here leaves selectedTab unchanged, so the last tab is
                // switched to again.
                switch (checkedId) {
                    case R.id.tab_home:
                        selectedTab = 0;
                        break;
                    case R.id.tab_travel:
                        selectedTab = 1;
                        break;
                    case R.id.tab_order:
                        selectedTab = 2;
                        break;
                    case R.id.tab_mine:
                        selectedTab = 3;
                        break;
                }

                switchTab(selectedTab);
            }
        });
    }

    private void switchTab(int tab) {
        // tabTitles and the cases below share the order home, trip, order, mine. For example,
        // tapping tab_order gives tab 2, the order title and
        // javascript:redirecting('orderCenter').
        titleView.setText(tabTitles[tab]);
        switch (tab) {
            case 0:
                this.navigateWebPage(HOME_URL);
                this.currentTab = 0;
                break;
            case 1:
                this.navigateWebPage(TRAVEL_URL);
                this.currentTab = 1;
                break;
            case 2:
                this.navigateWebPage(ORDER_URL);
                this.currentTab = 2;
                break;
            case 3:
                this.navigateWebPage(MINE_URL);
                this.currentTab = 3;
        }
    }

    private void navigateWebPage(String url) {
        // The page currently loaded in the shared web view must define a global redirecting
        // function for this call to do anything.
        TcslApplication.getInstance().getX5WebView().loadUrl("javascript:redirecting('" + url + "')");
    }

    @Override
    public void onClick(View v) {
        if (TcslApplication.getInstance().getX5WebView().canGoBack()) {
            TcslApplication.getInstance().getX5WebView().goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TcslApplication.getInstance().getX5WebView().canGoBack()) {
                if (TcslApplication.getInstance().getX5WebView().getUrl().equals("https://travel.example/touch/") || TcslApplication.getInstance().getX5WebView().getUrl().equals("https://travel.example/touch/?token=" + token + "&version=1.2.0")) {
                    this.exitApp();
                } else {
                    TcslApplication.getInstance().getX5WebView().goBack();
                }
            } else {
                this.exitApp();
            }

            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    private void exitApp() {
        // Same 2000 ms rule: a second press within 2 s finishes, otherwise the toast is shown and
        // the time restarts. lastBackTime starts at 0, so the first press always shows the toast.
        if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
            ToastUtils.show(this.activity, "再点击一次退出应用程序");
            this.lastBackTime = System.currentTimeMillis();
        } else {
            this.finish();
        }

    }

    public void switchContent(Fragment from, Fragment to, int position) {
        // Does nothing when to is already current. Otherwise from is always hidden, and to is
        // added with the tag for position on first use and shown afterwards, so position must be 0
        // to 3.
        if (this.currentFragment != to) {
            this.currentFragment = to;
            if (!to.isAdded()) {
                this.fragmentManager.beginTransaction().hide(from).add(R.id.fragment_content, to, fragmentTags[position]).commit();
            } else {
                this.fragmentManager.beginTransaction().hide(from).show(to).commit();
            }
        }
    }

    private void restoreFragments(Bundle savedInstanceState) {
        // A null bundle means a fresh start: the home fragment becomes current and is added under
        // the tag web_fragment.
        if (savedInstanceState == null) {
            this.currentFragment = this.homeFragment;
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            this.fragmentTransaction.add(R.id.fragment_content, this.currentFragment, this.fragmentTags[0]);
            this.fragmentTransaction.commit();
        } else {
            // After recreation the FragmentManager has re-added the old fragments, so they are
            // found by tag, with home shown and mine hidden. currentFragment stays null in this
            // branch, so the next switchContent always runs.
            HomeWebFragment savedHomeFragment = (HomeWebFragment) this.fragmentManager.findFragmentByTag(this.fragmentTags[0]);
            MineFragment savedMineFragment = (MineFragment) this.fragmentManager.findFragmentByTag(this.fragmentTags[3]);
            FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            if (savedHomeFragment != null) {
                transaction.show(savedHomeFragment);
            }
            if (savedMineFragment != null) {
                transaction.hide(savedMineFragment);
            }
            transaction.commit();
        }
    }
}
