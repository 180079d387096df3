/*
 * Hosts a web application page. onCreate registers plugins and reads the url and title from the
 * intent. It then builds a WebappController that places the WebView in include_web and drives the
 * loading view, progress bar and navigation bar through this activity. The controller is
 * registered with the factory, then either receives a WebViewBundle that has a model name through
 * its message handler or is told to load the URL. Navigation-bar menu tags reach the
 * WebMenuViewProvider created in onCreateOptionsMenu, and permission results go to the location or
 * call-phone listener set through the setters.
 */
package com.beldarex.service.module.webapp;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.beldarex.R;
import com.beldarex.service.module.webapp.controller.loadview.LoadViewController;
import com.beldarex.service.module.webapp.controller.navbar.IAppBar;
import com.beldarex.service.module.webapp.controller.navbar.NavBarController;
import com.beldarex.service.module.webapp.controller.navbar.WebMenuViewProvider;
import com.beldarex.service.module.webapp.core.BaseWebappActivity;
import com.beldarex.service.module.webapp.core.WebappConstant;
import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.config.IWebappLayout;
import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.controller.WebappController;
import com.beldarex.service.module.webapp.core.controller.progress.WebProgressController;
import com.beldarex.service.module.webapp.core.entity.navbar.params.NavBarTagObject;
import com.beldarex.service.module.webapp.core.plugin.manager.WebappClassLoader;
import com.beldarex.service.module.webapp.core.plugin.map.AppLocatePlugin;
import com.beldarex.service.module.webapp.core.plugin.utils.TestWebappPlugin;
import com.beldarex.service.module.webapp.plugin.utils.CallTelPlugin;

import java.util.ArrayList;

/**
 * web应用容器页面
 */

public class WebViewActivity extends BaseWebappActivity {
    /**
     * 加载失败图标
     */
    private ImageView ivErrorLoading;
    private ViewGroup ll_loading;
    /**
     * webContainer
     */
    private ViewGroup include_web;
    private ViewGroup ll_navbar;
    private String url;
    private String title = "";
    private WebappController webappController;
    private WebMenuViewProvider provider;
    private WebViewActivity.OnLocationSelectListener mOnLocationSelectListener;
    private WebViewActivity.OnCallPhoneSelectListener mOnCallPhoneSelectListener;
    /**
     * Tells the controller where the WebView goes: inside include_web, with R.id.web as its id.
     * include_web is read when the controller asks, so initView must have bound it before then.
     */
    private IWebappLayout iWebappLayout = new IWebappLayout() {
        @Override
        public ViewGroup getWebViewParent() {
            return include_web;
        }

        @Override
        public int getWebViewResId() {
            return R.id.web;
        }
    };

    /**
     * initConfig runs first so plugins are registered before the controller is built. The layout
     * must be set before initView looks up views, and initDataFromBundle must fill url and title
     * before initWebappController passes them to the builder.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.initConfig();
        // Remote debugging of WebView content is switched on only when the configuration is not
        // release, and only from KitKat on, where the API exists.
        if (!WebappConfigHelper.getInstance().isRelease()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        setContentView(R.layout.webapp_main_activity);
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        this.initDataFromBundle();
        this.initView();
        this.initWebappController();
    }


    private void initView() {
        ll_navbar = (ViewGroup) findViewById(R.id.ll_navbar);
        ll_loading = (ViewGroup) findViewById(R.id.ll_loading);
        include_web = (ViewGroup) findViewById(R.id.include_web);
        ivErrorLoading = (ImageView) findViewById(R.id.iv_error_loading);
    }

    /**
     * @see #initWebappController()
     */
    private void initDataFromBundle() {
        // Intent extras replace the fields only when non-empty; with no "url" extra, url stays
        // null, and with no "title" extra, title stays "".
        String oldUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(oldUrl)) {
            this.url = oldUrl;
        }

        String oldtitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(oldtitle)) {
            this.title = oldtitle;
        }
    }

    /**
     * @see #initDataFromBundle()
     */
    private void initWebappController() {
        webappController = new WebappController.Builder()
                .setActivity(this)
                .setIWebappLayout(iWebappLayout)
                .setTitle(this.title)
                .setJumpUrl(this.url)
                .build();
        // Each setter returns the controller, so the load view, progress view and navigation bar
        // are attached in one chain.
        webappController.setILoadView(new LoadViewController(webappController, (ViewGroup) ll_loading.findViewById(R.id.ll_loading)))
                .setIWebProgress(new WebProgressController(include_web.findViewById(R.id.pb_img_loading)))
                .setINavBar(new NavBarController(webappController, (ViewGroup) ll_navbar.findViewById(R.id.ll_navbar), new IAppBar() {

                    @Override
                    public void setTitle(String title) {
                        WebViewActivity.this.setTitle(title);
                    }

                    @Override
                    public void setNavBarVisible(boolean isVisible) {
                        if (isVisible) {
                            WebViewActivity.this.showActionBar();
                        } else {
                            WebViewActivity.this.hideActionBar();
                        }
                    }

                    // A null list clears the menu, and a list with exactly one tag shows that tag.
                    // Lists with zero tags or more than one tag leave the menu unchanged. provider
                    // is created in onCreateOptionsMenu.
                    @Override
                    public void setNavBarMenu(ArrayList<NavBarTagObject> tags) {
                        if (null == tags) {
                            provider.reseatMenu();
                            return;
                        }
                        if (tags.size() == 1) {
                            NavBarTagObject navBarTagObject = tags.get(0);
                            provider.initMenuView(navBarTagObject);
                        }
                    }
                }));
        //注意:关联webappController对象
        this.getWebappControllerFactory().setWebapp(webappController);
        this.setTitle(this.title);
        // When the "webViewBundle" extra is present, it can hide the bar, replace the intent URL,
        // or hand loading to the message handler.
        WebViewBundle webViewBundle = (WebViewBundle) getIntent().getSerializableExtra("webViewBundle");
        if (null != webViewBundle) {

            // 参数含hideTitle时隐藏标题栏
            if (webViewBundle.openParams != null && webViewBundle.openParams.contains("hideTitle")) {
                setNavBarVisible(false);
            }


            // 有modelName时交由消息处理加载
            if (!TextUtils.isEmpty(webViewBundle.modelName)) {
                Message msg = Message.obtain();
                msg.what = 16;
                Bundle bundle = new Bundle();
                bundle.putSerializable("webViewBundle", webViewBundle);
                msg.setData(bundle);
                webappController.getWebappMsgHandler().sendMessage(msg);
                resetTheme(webViewBundle.url);
                return;
            }
            // An empty bundle URL keeps the URL taken from the intent extra.
            if (!TextUtils.isEmpty(webViewBundle.url)) {
                this.url = webViewBundle.url;
            }
        }
        // The theme is chosen from the final URL before loading; e.g. a URL containing
        // WEBVIEW_THEME1 gets the theme1 bar color and a white title.
        resetTheme(this.url);
        webappController.setJumpUrl(this.url).loadUrl();
    }


    public void setNavBarVisible(boolean isVisible) {
        if (isVisible) {
            showActionBar();
        } else {
            hideActionBar();
        }
    }

    /**
     * Null or empty URLs, and URLs without WEBVIEW_THEME1, leave the current bar styling
     * unchanged.
     */
    private void resetTheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //主题
        if (url.contains(WebappConstant.WEBVIEW_THEME1)) {
            setActionBarBackground(getResources().getDrawable(R.color.webapp_actionbar_theme1));
            setActionBarTitleColor(getResources().getColor(R.color.main_white));
            setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        }
    }

    /**
     * Taps on the navigation icon behave like the back key.
     */
    @Override
    protected void onNavigationClick() {
        this.onBackPressed();
    }


    /**
     * Registers TestWebappPlugin under two names, once by Class object and once by class name
     * string, so setCommonPlugin is called in both of its forms.
     */
    private void initConfig() {
        WebappClassLoader.setCommonPlugin("api_test4", TestWebappPlugin.class);
        // 示例配置
        WebappClassLoader.setCommonPlugin("api_test5", TestWebappPlugin.class.getName());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one untitled item whose action provider is the WebMenuViewProvider; setNavBarMenu
        // fills it later.
        MenuItem item = menu.add("");
        provider = new WebMenuViewProvider(this);
        provider.setOnMenuViewClickListener(new WebMenuViewProvider.OnMenuViewClickListener() {
            @Override
            public void onMenuViewClick(final NavBarTagObject navBarTagObject) {
                // Only tags whose name starts with "tag_click_" are sent back to the page, along
                // with the tag's callback plugin and callback tag names. Other taps do nothing.
                if (navBarTagObject.tagname.startsWith("tag_click_")) {
                    webappController.getWebappCallbackHandler().cbToH5(navBarTagObject.cbPluginName, navBarTagObject.cbTagName, navBarTagObject.tagname, null);
                }
            }
        });
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItemCompat.setActionProvider(item, provider);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code selects the listener, and any other code is ignored. Each branch passes
        // true only when verifyPermissions finds every requested permission granted.
        switch (requestCode) {
            // The matching listener must be set before the request, or this throws
            // NullPointerException.
            case AppLocatePlugin.PERMISSION_LOCATION:

                if (verifyPermissions(grantResults)) {
                    mOnLocationSelectListener.onLocationSelect(true);
                } else {
                    // 没有获取到权限，做处理
                    mOnLocationSelectListener.onLocationSelect(false);
                }
                break;
            case CallTelPlugin.PERMISSION_CALL_PHONE:

                if (verifyPermissions(grantResults)) {
                    mOnCallPhoneSelectListener.onCallPhoneSelect(true);
                } else {
                    // 没有获取到权限，做处理
                    mOnCallPhoneSelectListener.onCallPhoneSelect(false);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 验证所有的权限是否都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array counts as not granted. Android delivers an empty array
        // when the request is interrupted.
        if (grantResults.length == 0) {
            return false;
        }
        // 至少有一个权限没有授予，返回false
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // 所有的权限都授予了，返回true
        return true;
    }

    public void setOnLocationSelectListener(WebViewActivity.OnLocationSelectListener onLocationSelectListener) {
        mOnLocationSelectListener = onLocationSelectListener;
    }

    public void setOnCallPhoneSelectListener(WebViewActivity.OnCallPhoneSelectListener onCallPhoneSelectListener) {
        mOnCallPhoneSelectListener = onCallPhoneSelectListener;
    }

    public interface OnLocationSelectListener {
        void onLocationSelect(boolean b);
    }

    public interface OnCallPhoneSelectListener {
        void onCallPhoneSelect(boolean b);
    }


    public void setErrorVisible(boolean visible) {
        if (visible) {
            ivErrorLoading.setVisibility(View.VISIBLE);
        } else {
            ivErrorLoading.setVisibility(View.GONE);
        }
    }

    public void setErrorIcon(Drawable drawable) {
        ivErrorLoading.setImageDrawable(drawable);
    }

    /**
     * Any value other than View.VISIBLE, including GONE, becomes INVISIBLE, so the loading
     * container keeps its space in the layout.
     */
    public void setLoadingVisible(int visible) {
        switch (visible) {
            case View.VISIBLE:
                ll_loading.setVisibility(View.VISIBLE);
                break;
            default:
                ll_loading.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected String getTrackName() {
        return null;
    }
}
