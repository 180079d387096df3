/*
 * Stand-in for BGA PhotoPicker 1.2.x (cn.bingoogolapple.photopicker; the registry serves only 1.1.9, which lacks
 * these members): makes the camera intent, with the photo going to a new file in the given folder (handed out through
 * the app's FileProvider, authority <package>.bga_photo_picker.file_provider).
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BGAPhotoHelper {
    private final File mCameraFileDir;
    private String mCameraFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() throws IOException {
        if (!mCameraFileDir.exists() && !mCameraFileDir.mkdirs()) {
            throw new IOException("cannot create " + mCameraFileDir);
        }
        File file = new File(mCameraFileDir,
                "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        mCameraFilePath = file.getAbsolutePath();
        Context context = Utils.getApp();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".bga_photo_picker.file_provider", file);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }
}
