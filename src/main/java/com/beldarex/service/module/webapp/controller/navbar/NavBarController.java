/*
 * Maintains the web page's navigation bar: the title, the right-hand menu and how the back key is
 * handled, all based on a bar description that the H5 page sends. setNavBarInfo stores that
 * description. It sets the title from the first center item and the app bar menu from the right
 * items, then registers a page listener. The listener drops the stored description whenever an
 * http or file page starts loading, so one page's settings never carry over to the next.
 * onBackPressedHandled then reads the first left item of the stored description to decide whether
 * back navigates the web view, notifies the page, or falls through to the default behavior.
 */
package com.beldarex.service.module.webapp.controller.navbar;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.module.webapp.core.controller.navbar.INavBar;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.navbar.params.NavBarParamsObject;
import com.beldarex.service.module.webapp.core.entity.navbar.params.NavBarTagObject;
import com.beldarex.service.module.webapp.core.utils.WebappStringUtils;
import com.beldarex.service.module.webapp.core.utils.handler.IBackPressedHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.web.IWebappClientListener;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

public class NavBarController implements INavBar, IBackPressedHandler {
    private IWebapp iWebapp;
    private ViewGroup parentView;
    private TextView tv_title;
    private IAppBar iAppBar;

    private String mTitle;
    /**
     * Holds the latest bar description sent by the page. It is null before the first setNavBarInfo
     * call and after a page reload clears it. A null value means back presses are not intercepted.
     */
    private H5CallTObject<NavBarParamsObject> mNavBarH5CallTObject;

    private IWebappClientListener iWebappClientListener = new IWebappClientListener() {
        @Override
        public void onPageStarted(IWebapp iWebapp, String url, Bitmap bitmap) {
            super.onPageStarted(iWebapp, url, bitmap);
            // Only http and file page starts reset the bar. Loads with any other scheme keep the
            // current menu and back behavior.
            if (url.startsWith("http") || url.startsWith("file")) {
                mNavBarH5CallTObject = null;
                iAppBar.setNavBarMenu(null);
            }
        }

        @Override
        public void onPreLoadUrl(IWebapp iWebapp, String url) {
            super.onPreLoadUrl(iWebapp, url);
        }
    };

    public NavBarController(IWebapp iWebapp, ViewGroup parentView, IAppBar iAppBar) {
        this.iWebapp = iWebapp;
        this.parentView = parentView;
        if (parentView != null) {
            tv_title = (TextView) parentView.findViewById(R.id.tv_title);
        }
        this.iAppBar = iAppBar;
    }

    @Override
    public void setNavBarInfo(H5CallContent h5CallContent) {
        // When the parsed object or its param is null, nothing below changes, and the existing
        // menu stays as it was.
        mNavBarH5CallTObject = h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
        if (mNavBarH5CallTObject != null && mNavBarH5CallTObject.param != null) {
            if (mNavBarH5CallTObject.param.center != null && mNavBarH5CallTObject.param.center.size() > 0) {
                iWebapp.getWebappUIManager().getINavBar().setTitle(mNavBarH5CallTObject.param.center.get(0).value);
            }
            if (mNavBarH5CallTObject.param.left != null && mNavBarH5CallTObject.param.left.size() > 0) {
                LogCat.i("webapp", "setNavBar tagname:" + mNavBarH5CallTObject.param.left.get(0).tagname);
            }
            if (mNavBarH5CallTObject.param.right != null && mNavBarH5CallTObject.param.right.size() > 0) {
                ArrayList<NavBarTagObject> array = mNavBarH5CallTObject.param.right;
                for (NavBarTagObject navBarTagObject : array) {
                    // Each right item is given the callback plugin and tag names of the whole
                    // description, so a menu click can report back to the page that set it.
                    navBarTagObject.cbPluginName = mNavBarH5CallTObject.CBPluginName;
                    navBarTagObject.cbTagName = mNavBarH5CallTObject.CBTagName;
                }
                iAppBar.setNavBarMenu(array);
            } else {
                iAppBar.setNavBarMenu(null);
            }
        }

        // The listener is registered on every call, including when the content could not be
        // parsed.
        iWebapp.getWebappUIManager().addWebappClientCallback(iWebappClientListener);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        LogCat.i("webapp", "title:" + title);
        // The raw title is passed through the inner-HTML formatter before it is stored. getTitle
        // returns this formatted text, not the raw input.
        mTitle = WebappStringUtils.formatStrFromInnerHTML(title);
        if (tv_title != null) {
            // Views can only be changed on the UI thread, so both title updates are posted through
            // the web app's activity.
            iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_title.setText(mTitle);
                }
            });
        }
        if (iAppBar != null) {
            iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iAppBar.setTitle(mTitle);
                }
            });
        }
    }

    @Override
    public void setNavBarVisible(final boolean bShowNavBar) {
        if (iAppBar != null) {
            iWebapp.getWebappActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iAppBar.setNavBarVisible(bShowNavBar);
                }
            });
        }
    }

    //返回键
    @Override
    public boolean onBackPressedHandled() {
        LogCat.i("webapp", "navbar onBackPressedHandled:" + (mNavBarH5CallTObject != null && mNavBarH5CallTObject.param != null && mNavBarH5CallTObject.param.left != null && mNavBarH5CallTObject.param.left.size() > 0 ? mNavBarH5CallTObject.param.left.get(0).tagname : "null"));

        // Only the first left item decides the behavior. With no description, no left items or an
        // empty tagType, the method returns false and the default back handling runs.
        if (mNavBarH5CallTObject != null && mNavBarH5CallTObject.param != null && mNavBarH5CallTObject.param.left != null && mNavBarH5CallTObject.param.left.size() > 0) {
            NavBarTagObject navBarTagObject = mNavBarH5CallTObject.param.left.get(0);
            navBarTagObject.cbPluginName = mNavBarH5CallTObject.CBPluginName;
            navBarTagObject.cbTagName = mNavBarH5CallTObject.CBTagName;
            if (navBarTagObject != null) {
                if (TextUtils.isEmpty(navBarTagObject.tagType)) {
                    return false;
                }
                // "wvBack" consumes the key only while the web view has history. On the first page
                // it returns false, so the default back action takes over.
                if (navBarTagObject.tagType.equals("wvBack") && iWebapp.getIWebViewProvider().canGoBack()) {
                    iWebapp.getIWebViewProvider().goBack();
                    return true;
                } else if (navBarTagObject.tagType.equals("wvBackH5")) {
                    // "wvBackH5" always consumes the key. It sends the item's tagname to the
                    // page's callback, which then decides what back does.
                    iWebapp.getWebappCallbackHandler().cbToH5(navBarTagObject.cbPluginName, navBarTagObject.cbTagName, navBarTagObject.tagname, null);
                    return true;
                }
            }
        }
        return false;
    }
}
