/*
 * Ends a page that was opened for a result. It reads the H5 call's params and, when they are
 * present, sends the result string, the request tag this page was opened with and the whole call
 * object back to the opener as an OK result, then finishes the activity. OpenNewUrlPlugin's result
 * handler reads these extras by the same keys.
 */
package com.beldarex.service.module.webapp.core.plugin.web;

import android.app.Activity;
import android.content.Intent;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.web.params.DataCallbackParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

/**
 * h5 调用 actvitiy 的 数据回传，受 open_newurl 出来的 回传数据
 */
public class DataCallbackPlugin extends BaseWebappPlugin {
    /**
     * 返回结果
     */
    public static final String KEY_RESULT = "result";
    /**
     * 区分每一次请求标识
     */
    public static final String KEY_REQTAGNAME = "reqTagName";
    /**
     * 是当前这一次 请求的回调
     */
    public static final String KEY_DATACALLBACKOBJECT = "DataCallbackObject";

    public DataCallbackPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        H5CallTObject<DataCallbackParamsObject> h5CallTObject = h5CallContent.getH5CallContentObject(DataCallbackParamsObject.class);
        // With no params nothing is sent back and the activity stays open.
        if (h5CallTObject != null && h5CallTObject.param != null) {//open_newurl 打开的页面回传
            Intent upIntent = new Intent();
            upIntent.putExtra(KEY_RESULT, h5CallTObject.param.result);
            // The tag is only added when this page was started with a WebViewBundle; otherwise the
            // extra is left out and the opener reads null.
            if (iWebapp.getIWebappDataProvider().getWebViewBundle() != null) {
                upIntent.putExtra(KEY_REQTAGNAME, iWebapp.getIWebappDataProvider().getWebViewBundle().reqTagname);
            }
            upIntent.putExtra(KEY_DATACALLBACKOBJECT, h5CallTObject);
            iWebapp.getWebappActivity().setResult(Activity.RESULT_OK, upIntent);
            iWebapp.getWebappActivity().finish();
        }
    }
}
