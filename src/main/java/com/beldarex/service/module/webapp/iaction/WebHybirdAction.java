/*
 * Router action that opens a packaged H5 page in a WebView. actEvent reads the id, route, mode and
 * download prefix from the bridge data, and drops the request when the resolved path escapes the
 * webapp directory. It also sends the user to login first when the route contains "tcwvclogin".
 * directAction builds a WebViewBundle and either passes it to the current webapp through its
 * message handler or starts a new WebViewActivity. For the login path the instance registers with
 * EventBus and resumes from onEventMainThread, so the fields set in actEvent must stay intact
 * until the login event arrives.
 */
package com.beldarex.service.module.webapp.iaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.service.module.sp.AccountShare;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.jumphandler.WebViewJumpHandler;
import com.beldarex.service.module.webapp.core.utils.pak.H5FileUtils;
import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.core.action.IAction;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

public class WebHybirdAction implements IAction {

    public static final String HY_ROUTE = "route";
    public static final String HY_ID = "id";
    public static final String Mode = "mode";
    public static final String DOWNLOAD_URL_PRE = "downloadUrlPre";

    /**
     * actEvent fills these fields and directAction and onEventMainThread read them later; each new
     * actEvent call overwrites them.
     */
    public String id = "", route = "";
    public String openType = "";
    public String downLoadUrlPre = "";
    private static final String NODE_LOGIN = "login";
    public Object mData;
    public String mUrl = "";
    public Context mContext;

    @Override
    public void actEvent(final Invoker invoker, BridgeData
            bridgeData, RouterCallback callback) {

        mUrl = bridgeData.uri().string();
        id = bridgeData.get(HY_ID);
        route = bridgeData.get(HY_ROUTE);
        openType = bridgeData.get(Mode);
        downLoadUrlPre = bridgeData.get(DOWNLOAD_URL_PRE);
        mContext = invoker.getContext();

        boolean isAllow;
        try {
            // An IOException while resolving canonical paths counts as a rejection, and a rejected
            // request returns without opening anything.
            isAllow = check(mContext, id, route);
        } catch (IOException e) {
            isAllow = false;
        }

        if (!isAllow) {
            return;
        }

        // The argument is kept in mData so the post-login path can pass the same object to
        // directAction.
        mData = invoker.getArgument(0);
        // Login is enforced only when the route contains that substring; other routes open even
        // for logged-out users.
        if (!TextUtils.isEmpty(route) && route.contains("tcwvclogin")) {
            if (!AccountShare.getInstance(mContext).isLogin()) {
                startLogin(mContext);
                return;
            }
        }

        // The invoker's context is cast to Activity, so this action requires an Activity context.
        directAction((Activity) mContext, invoker.getArgument(0));
    }

    // 检查平台批次号和路径是否合法，防止路径穿越漏洞
    private boolean check(Context context, String platPackageID, String relativeFilePath) throws IOException {

        // Example: if webappDir is /a/webapp, id is "p" and route is "../../x", the canonical
        // target is /a/x, which fails both tests, so check returns false. Appending the separator
        // before startsWith stops a sibling such as /a/webapp2 from passing. A null id or route
        // becomes the text "null" in the path.
        String webappDir = H5FileUtils.getWebappDir(context);
        String targePath = webappDir + File.separator + platPackageID + File.separator
                + relativeFilePath;

        String canonicalPathT;
        String canonicalPathS;
        File targetF = new File(targePath);
        canonicalPathT = targetF.getCanonicalPath();

        File sourceF = new File(webappDir);
        canonicalPathS = sourceF.getCanonicalPath();

        // 目标路径必须位于webapp目录之下
        return canonicalPathT.equals(canonicalPathS)
                || canonicalPathT.startsWith(canonicalPathS + File.separator);
    }

    public void directAction(Activity activity, Object data) {
        WebViewBundle bundle = new WebViewBundle();
        bundle.url = mUrl;
        bundle.title = "";
        bundle.modelName = id;
        // The open path is the package id and route joined with "/".
        bundle.openPath = id + "/" + route;
        // "debug" is treated the same as "dd", and only that mode copies the download prefix. Any
        // other mode, including null, leaves openType unset here.
        if ("file".equals(openType)) {
            bundle.openType = "file";
        } else if ("dd".equals(openType) || "debug".equals(openType)) {
            bundle.openType = "dd";
            bundle.downLoadUrlPre = downLoadUrlPre;
        } else if ("file2".equals(openType)) {
            bundle.openType = "file2";
        }

        IWebapp iWebapp = WebViewJumpHandler.getUrlParserIWebapp(data);
        // 当前webapp未设置url时，通过消息让其加载新的页面，否则新开webview
        if (iWebapp != null && TextUtils.isEmpty(iWebapp.getIWebappInfo().getUrl())) {
            Message msg = Message.obtain();
            msg.what = 16;
            Bundle b = new Bundle();
            // The bundle uses the same "webViewBundle" key as the Intent extra below, so receivers
            // read it the same way in both paths.
            b.putSerializable("webViewBundle", bundle);
            msg.setData(b);
            iWebapp.getWebappMsgHandler().sendMessage(msg);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webViewBundle", bundle);
            activity.startActivity(intent);
        }
    }

    // 进入登录界面
    private void startLogin(Context context) {
        // Registration must happen before login starts so the result event is delivered.
        // onEventMainThread unregisters after the first string event.
        EventBus.getDefault().register(this);
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("login_source", NODE_LOGIN);
        context.startActivity(intent);
    }

    //登录成功
    public void onEventMainThread(final String result) {
        if (!TextUtils.isEmpty(result)) {
            if (TextUtils.equals(result, "login")) {
                if (AccountShare.getInstance(mContext).isLogin()) { // 登录成功、跳入webview
                    if (mContext != null) {
                        directAction((Activity) mContext, mData);
                    }
                }
            }
        }
        // Unregistering runs for any string event, including ones other than "login", so whichever
        // string arrives first ends the wait.
        EventBus.getDefault().unregister(this);
    }
}
