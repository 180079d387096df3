/*
 * Both file-input entry points store their callback in a public field and hand one accept type to
 * a single picker launcher. openFileChooser keeps a single-Uri callback and onShowFileChooser an
 * array callback. The activity's result handling must match REQUEST_FILE and answer whichever
 * field is set.
 */
package com.beldarex.customsView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client that also answers the page's file inputs: it opens the system picker with request
 * code 1 and keeps the page's callback until the activity's onActivityResult delivers the file.
 */
public class FileChooserChromeClient extends WebViewHelper {
    public static final int REQUEST_FILE = 1;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public FileChooserChromeClient(Activity activity, TextView titleView, RelativeLayout topBackLayout) {
        // No tab group is passed, so the inherited tab bar calls find it null and change nothing.
        super(titleView, topBackLayout, activity, null);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        pickFile(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        uploadMessageAboveL = callback;
        String[] types = params == null ? null : params.getAcceptTypes();
        pickFile(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells the web view the app has taken the callback and will answer it.
        return true;
    }

    private void pickFile(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE);
    }
}
