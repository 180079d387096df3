package com.qualerel.photo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Photo helpers: the system camera and the media scanner.
 */
public class PhotoUtils {

    /**
     * Opens the system camera to write a photo into the given file; the answer comes back under requestCode.
     *
     * @throws IllegalAccessException when no camera app can take the request
     */
    public static void takePhotoUseSystemCamera(Activity activity, File file, int requestCode) throws IllegalAccessException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            throw new IllegalAccessException("no camera");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Tells the media scanner of a new file, so that the gallery shows it. */
    public static void notifyMediaScan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
