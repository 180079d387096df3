/*
 * Opens a new H5 page for a result and routes the data it returns back into the calling page. When
 * the web activity is active, the jump happens at once. Otherwise the call object is parked in
 * openNewUrlObject, and a lifecycle handler replays it through open_newurl(null) on the first
 * resume that finds the activity active, then unregisters itself. The opened page returns its
 * result through DataCallbackPlugin, whose intent extras are turned into a DataCallbackCBData and
 * passed to the callback handler.
 */
package com.beldarex.service.module.webapp.core.plugin.web;

import android.content.Intent;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.bundledata.WebViewBundle;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.web.cbdata.DataCallbackCBData;
import com.beldarex.service.module.webapp.core.entity.web.params.DataCallbackParamsObject;
import com.beldarex.service.module.webapp.core.entity.web.params.OpenNewurlParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.ILifecycleHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.core.utils.jumphandler.WebViewJumpHandler;

/*
* 开启一个新的 H5
 */
public class OpenNewUrlPlugin extends BaseWebappPlugin {

    /**
     * Call waiting for the activity to become active; it is set only while inactive and cleared
     * after a jump is attempted.
     */
    private H5CallTObject<OpenNewurlParamsObject> openNewUrlObject;

    public OpenNewUrlPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        open_newurl(h5CallContent);
    }

    private void open_newurl(H5CallContent h5CallContent) {
        // A null content means a replay from onResume, which needs a parked call; with neither
        // there is nothing to open.
        if (openNewUrlObject == null && h5CallContent == null) {
            return;
        }
        H5CallTObject<OpenNewurlParamsObject> h5CallTObjectTemp = null;
        if (h5CallContent == null) {
            h5CallTObjectTemp = openNewUrlObject;
        } else {
            h5CallTObjectTemp = h5CallContent.getH5CallContentObject(OpenNewurlParamsObject.class);
        }
        if (h5CallTObjectTemp == null) {
            return;
        }

        if (iWebapp.getIWebappInfo().isActivation()) {//当前页面处于 前台 ，正常跳转
            if (h5CallTObjectTemp.param != null && !TextUtils.isEmpty(h5CallTObjectTemp.param.jumpUrl)) {
                WebViewBundle webViewBundle = new WebViewBundle();
                // String.replace swaps every occurrence of tcwvcnew in the URL, not just the
                // first.
                webViewBundle.url = h5CallTObjectTemp.param.jumpUrl.replace("tcwvcnew", "tcopen");
                webViewBundle.title = "";
                webViewBundle.modelName = null;
                webViewBundle.openPath = null;
                webViewBundle.openParams = h5CallTObjectTemp.param.openParams;
                // The tag travels into the new page's bundle so DataCallbackPlugin can echo it
                // back under KEY_REQTAGNAME.
                webViewBundle.reqTagname = h5CallTObjectTemp.param.tagname;
                WebViewJumpHandler.startActivityForResult(iWebapp.getWebappActivity(), webViewBundle, iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        if (data != null) {
                            String result = data.getStringExtra(DataCallbackPlugin.KEY_RESULT);
                            String reqTagName = data.getStringExtra(DataCallbackPlugin.KEY_REQTAGNAME);
                            DataCallbackCBData data4DataCallbackCBData = new DataCallbackCBData();
                            data4DataCallbackCBData.reqTagname = reqTagName;
                            data4DataCallbackCBData.result = result;
                            // The object passed to cbObj is the child page's own call object, read
                            // back from the result intent, not this open_newurl call.
                            H5CallTObject<DataCallbackParamsObject> h5CallTObject4DataCallbackCBData = (H5CallTObject<DataCallbackParamsObject>) data.getSerializableExtra(DataCallbackPlugin.KEY_DATACALLBACKOBJECT);
                            iWebapp.getWebappCallbackHandler().cbObj(h5CallTObject4DataCallbackCBData, data4DataCallbackCBData);
                        }
                    }
                }));
            }
            // Cleared even when the URL is empty, so a replayed call is used up once.
            openNewUrlObject = null;
        } else {
            openNewUrlObject = h5CallTObjectTemp;
            iWebapp.getWebappCallbackHandler().addIH5LifecycleHandler(new ILifecycleHandler() {
                @Override
                public void onResume() {
                    // If the activity is still not active, the handler stays registered and waits
                    // for a later resume.
                    if (iWebapp.getIWebappInfo().isActivation()) {
                        open_newurl(null);
                        iWebapp.getWebappCallbackHandler().removeIH5LifecycleHandler(this);
                    }
                }

                @Override
                public void onPause() {
                }
            });
        }
    }
}
