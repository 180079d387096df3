/*
 * Gives React Native JS three UI actions under the module name TCComponent: a toast, a one- or
 * two-button alert whose buttons call back into JS, and a signal that a page has finished loading.
 * Every method looks up the current activity and returns without effect when there is none.
 * Otherwise it posts its work to the UI thread, because bridge methods run off that thread while
 * the dialogs and toasts must be built on it.
 */
package com.beldarex.rn.module;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.qualerel.rn.update.RNConfig;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.dialog.CommonDialogFactory;

public class TCComponentModule extends ReactContextBaseJavaModule {

    public static final int REQUEST_CODE_COLLECTION_LOGIN = 0x001;
    public static final int REQUEST_CODE_AREA = 0x003;
    public static final int REQUEST_CODE_PATTERN = 0x004;
    public static final int REQUEST_CODE_CALENDAR = 0x005;

    public TCComponentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showToast(final ReadableMap map) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String showInfo = map.getString("showInfo");
                UiKit.showToast(showInfo, currentActivity);
            }
        });
    }

    @ReactMethod
    public void showAlert(final ReadableMap map, final Callback leftBack, final Callback rightBack) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String title = map.getString("title");
                String leftText = map.getString("leftText");
                // rightText is optional. When it is missing or empty, a single-button dialog is
                // built and only leftBack can fire; otherwise two buttons call leftBack and
                // rightBack. For example, a map with only a title and leftText "OK" gives one OK
                // button.
                String rightText = map.hasKey("rightText") ? map.getString("rightText") : null;
                if (TextUtils.isEmpty(rightText)) {
                    CommonDialogFactory.createSingle(currentActivity, title, leftText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // React Native allows each Callback to be invoked only once, so JS
                            // should treat a button press as a one-time result.
                            leftBack.invoke();
                        }
                    }).show();
                } else {
                    CommonDialogFactory.createDouble(currentActivity, title, leftText, rightText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            leftBack.invoke();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rightBack.invoke();
                        }
                    }).show();
                }
            }
        });
    }

    @ReactMethod
    public void closePageLoading(final ReadableMap map) {
        final Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast requires the map to be the native map type the bridge delivers; its
                // HashMap form is handed to RNConfig as the loading-success payload.
                RNConfig.getInstance().onLoadingSuccess(((ReadableNativeMap) map).toHashMap());
            }
        });
    }

    @Override
    public String getName() {
        return "TCComponent";
    }
}
