/*
 * Answers a web page's location request: the handler stores the call, then fetches a location at
 * once if the location and phone-state permissions are all granted, or otherwise asks the system
 * for them. When the host is a WebViewActivity, the constructor registers a listener through which
 * the activity reports whether the location check passed. If it passed, the stored call is run
 * again; if not, the page gets a reply carrying an empty LocationInfo. A successful fix is turned
 * into JSON and sent back to the page through the callback handler.
 */
package com.beldarex.service.module.webapp.core.plugin.map;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.beldarex.entity.obj.H5LocationObj;
import com.beldarex.mixapp.utils.LocationUtils;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.map.cbdata.AppLocateCBData;
import com.beldarex.service.module.webapp.core.entity.map.cbdata.LocationInfo;
import com.beldarex.service.module.webapp.core.entity.map.params.AppLocateParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IDestroyHandler;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.google.gson.Gson;

import permissions.dispatcher.PermissionUtils;

public class AppLocatePlugin extends BaseWebappPlugin implements IDestroyHandler {

    /**
     * Request code sent with the permission request below; it is public so the code in a
     * permission result can be compared with it.
     */
    public static final int PERMISSION_LOCATION = 16;
    /**
     * checkPermission returns true only when all three are held, and one request asks for all
     * three together.
     */
    private static final String[] PERMISSION_GET_LOCATION_ADDRESS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Most recent call from the page, kept so the activity's listener can answer it later; it is
     * null until the first subHandler call, and while it is null the listener does nothing.
     */
    private H5CallContent h5CallContent;

    public AppLocatePlugin(IWebapp iWebapp) {
        super(iWebapp);
        if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
            ((WebViewActivity) iWebapp.getWebappActivity()).setOnLocationSelectListener(new WebViewActivity.OnLocationSelectListener() {
                @Override
                public void onLocationSelect(boolean passLocationCheck) {
                    if (h5CallContent != null) {
                        if (passLocationCheck) {
                            app_locate(h5CallContent);
                        } else {
                            // A failed check still answers the page, with an empty LocationInfo,
                            // so the page gets a reply either way.
                            AppLocateCBData appLocateCBData = new AppLocateCBData();
                            appLocateCBData.locationInfo = new LocationInfo();
                            iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, appLocateCBData);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        // Stored before the permission check because, when permission has to be requested, no
        // location call is made here, and the listener answers this stored call afterwards.
        this.h5CallContent = h5CallContent;

        if (checkPermission()) {
            app_locate(h5CallContent);
        }
    }

    private boolean checkPermission() {
        if (PermissionUtils.hasSelfPermissions(iWebapp.getWebappActivity(), PERMISSION_GET_LOCATION_ADDRESS)) {
            return true;
        }

        // The request is asynchronous, so this returns false at once and the caller does not try
        // to locate yet.
        ActivityCompat.requestPermissions(iWebapp.getWebappActivity(), PERMISSION_GET_LOCATION_ADDRESS, PERMISSION_LOCATION);
        return false;
    }


    private void app_locate(H5CallContent h5CallContent) {
        // The params are parsed before locating and captured as final for the callback; their
        // CBPluginName, CBTagName and param.tagname address the reply.
        final H5CallTObject<AppLocateParamsObject> appLocateObject = h5CallContent.getH5CallContentObject(AppLocateParamsObject.class);
        LocationUtils.initLocation(new H5LocationCallback() {
            @Override
            public void onSuccess(H5LocationObj h5LocationObj) {
                // The location goes back as a JSON string through cbToH5, unlike the denied path,
                // which uses cbObj.
                String toJson = new Gson().toJson(h5LocationObj);
                iWebapp.getWebappCallbackHandler().cbToH5(appLocateObject.CBPluginName, appLocateObject.CBTagName, appLocateObject.param.tagname, toJson);
            }

            @Override
            public void failed() {

            }
        });
    }


    @Override
    public int supportType() {
        return 1;
    }

    public interface H5LocationCallback {
        void onSuccess(H5LocationObj h5LocationObj);

        void failed();
    }

    @Override
    public void onDestroy() {

    }
}
