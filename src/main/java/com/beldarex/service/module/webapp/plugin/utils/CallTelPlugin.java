/*
 * Opens the phone dialer with a number sent by an H5 page. subHandler stores the call, then either
 * dials at once when CALL_PHONE is held or requests that permission under PERMISSION_CALL_PHONE.
 * The WebViewActivity listener set in the constructor later reports a success flag and either
 * dials the stored call or shows a toast.
 */
package com.beldarex.service.module.webapp.plugin.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.entity.utils.params.CallTelParamsObject;
import com.qualerel.utils.ui.UiKit;

import permissions.dispatcher.PermissionUtils;

public class CallTelPlugin extends BaseWebappPlugin {

    /**
     * This is the latest call seen by subHandler, and the listener reads it, so a second call made
     * before the callback replaces the first call's number.
     */
    private H5CallContent h5CallContent;
    public static final int PERMISSION_CALL_PHONE = 17;

    public CallTelPlugin(final IWebapp iWebapp) {
        super(iWebapp);
        // The listener is installed only when the host activity is a WebViewActivity. With any
        // other host, only the direct dial path in subHandler dials.
        if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
            ((WebViewActivity) iWebapp.getWebappActivity())
                    .setOnCallPhoneSelectListener(new WebViewActivity.OnCallPhoneSelectListener() {

                        @Override
                        public void onCallPhoneSelect(boolean isSuccess) {
                            // Nothing happens until subHandler has run at least once.
                            if (h5CallContent != null) {
                                if (isSuccess) {
                                    call_tel(h5CallContent);
                                } else {
                                    UiKit.showToast("不支持电话功能！", iWebapp.getWebappActivity());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        this.h5CallContent = h5CallContent;
        if (!PermissionUtils.hasSelfPermissions(iWebapp.getWebappActivity(), Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(iWebapp.getWebappActivity(), new String[]{Manifest.permission.CALL_PHONE},
                    PERMISSION_CALL_PHONE);
        } else {
            call_tel(h5CallContent);
        }
    }

    private void call_tel(H5CallContent h5CallContent) {
        H5CallTObject<CallTelParamsObject> h5CallContentObject = h5CallContent.getH5CallContentObject(CallTelParamsObject.class);
        if (h5CallContentObject != null && h5CallContentObject.param != null) {
            CallTelParamsObject callTel = h5CallContentObject.param;
            if (!TextUtils.isEmpty(callTel.phone)) {
                // A bare number such as 12345 becomes tel:12345, while a value already starting
                // with tel: is used as is. ACTION_DIAL only fills in the dialer, so the user still
                // presses call.
                String phoneUrl = callTel.phone.startsWith("tel:") ? callTel.phone : "tel:" + callTel.phone;
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUrl));
                iWebapp.getWebappActivity().startActivity(callIntent);
            }
        }
    }
}
