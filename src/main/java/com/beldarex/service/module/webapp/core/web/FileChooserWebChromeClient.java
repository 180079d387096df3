package com.beldarex.service.module.webapp.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;

import java.io.File;

/**
 * Web页面文件上传实现类
 */

public class FileChooserWebChromeClient extends VideoEnabledWebChromeClient {

    private IWebapp iWebapp;

    /**
     * While set, new openFileChooser requests are ignored; it is cleared only in receiveResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Not guarded like mUploadMessage: a new onShowFileChooser call replaces any pending callback.
     */
    private ValueCallback<Uri[]> mUploadMessageAboveL;

    /**
     * Set only when a camera intent is built and reset at the start of every request, so
     * receiveResult reads the path of the current request.
     */
    private String mCameraFilePath;


    public FileChooserWebChromeClient(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (mUploadMessage != null) {
            return;
        }
        mUploadMessage = valueCallback;
        getContent(new String[]{acceptType});
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    /**
     * Returning true tells the WebView that filePathCallback will be answered later, from
     * receiveResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMessageAboveL = filePathCallback;
        getContent(fileChooserParams.getAcceptTypes());
        return true;
    }


    /**
     * 打开文件选择器
     *
     * @param acceptTypes mimetype 内容类型
     *                    支持带补全类型的选择
     *                    例如: 只会遍历
     *                    1./image 文件夹/ 选择图片内容
     *                    2.camera 内容
     *                    若不带补全类型,显示所有支持的选择选项
     */
    private void getContent(String[] acceptTypes) {
        // Only the first accept type is used; the rest are ignored.
        String acceptType = acceptTypes[0];

        mCameraFilePath = null;

        // Exact string match; types such as "image/png" go to the plain picker below without a
        // camera option.
        if (acceptType.equals("image/*")) {
            // The camera is an initial option and the image picker is the chooser's main intent,
            // so both show in one list.
            Intent chooserIntent = createChooserIntent(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("image/*"));
            // The request code comes from registering the result handler, which routes the
            // activity result back to receiveResult.
            iWebapp.getWebappActivity().startActivityForResult(chooserIntent, iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent i) {
                    receiveResult(iWebapp.getWebappActivity(), resultCode, i);
                }
            }));
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType.isEmpty() ? "*/*" : acceptType);
            iWebapp.getWebappActivity().startActivityForResult(Intent.createChooser(i, "选择要上传的文件"), iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent i) {
                    receiveResult(iWebapp.getWebappActivity(), resultCode, i);
                }
            }));
        }

    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择要上传的文件");
        return chooser;
    }

    private Intent createOpenableIntent(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        return i;
    }

    /**
     * Creates the "browser-photos" directory if needed and names the capture after the current
     * time in milliseconds.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        File file = new File(mCameraFilePath);
        Uri fileUri = Uri.fromFile(file);

        // From Lollipop on, the camera gets a FileProvider content URI under the fixed authority
        // instead of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fileUri = FileProvider.getUriForFile(iWebapp.getWebappActivity(), "com.beldarex.fileprovider", file);
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        return cameraIntent;
    }

    private void receiveResult(Context context, int resultCode, Intent data) {
        // Nothing to do when no request is pending.
        if (mUploadMessage == null && mUploadMessageAboveL == null) {
            return;
        }

        Uri result = null;
        if (data != null && resultCode == Activity.RESULT_OK) {
            result = data.getData();
        }

        // A camera capture written to EXTRA_OUTPUT comes back with no data intent, so the saved
        // file stands in as the result if it exists.
        if (result == null && data == null && resultCode == Activity.RESULT_OK) {
            File cameraFile = new File(mCameraFilePath);

            if (cameraFile.exists()) {
                result = Uri.fromFile(cameraFile);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    result = FileProvider.getUriForFile(iWebapp.getWebappActivity(), "com.beldarex.fileprovider", cameraFile);
                }

                // Broadcast to the media scanner that we have a new photo
                // so it will be added into the gallery for the user.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            }
        }

        // The single-Uri callback gets null when the user cancels or nothing was picked.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }

        // The array callback gets null rather than an empty array when there is no result, and it
        // is cleared so later requests work.
        if (mUploadMessageAboveL != null) {
            Uri[] results = null;
            if (result != null) {
                results = new Uri[]{result};
                mUploadMessageAboveL.onReceiveValue(results);
            } else {
                mUploadMessageAboveL.onReceiveValue(null);
            }
            mUploadMessageAboveL = null;
        }
    }
}
