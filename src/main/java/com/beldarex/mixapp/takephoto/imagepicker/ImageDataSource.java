/*
 * Queries the media store once, inside the constructor and on the calling thread, and builds the
 * folder list handed to the listener. Each row becomes an image added both to the all-images group
 * and to the group of its parent directory. A directory's group is created the first time that
 * directory is seen. The finished list is posted to the main thread, so the listener runs later on
 * the main thread even when nothing was found.
 */
package com.beldarex.mixapp.takephoto.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.beldarex.mixapp.takephoto.bean.ImageFolder;
import com.beldarex.mixapp.takephoto.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取系统相册的图片（path 为 null 时全部，否则该目录下的），按所在目录分组；第一组为全部图片，新的在前。
 * The answer comes in a later message of the main thread, as a loader's callback does, after the caller's onCreate.
 */
public class ImageDataSource {

    public ImageDataSource(Context context, String path, OnImagesLoadedListener listener) {
        // Filters by path prefix with SQL LIKE; for example, path "/sdcard/DCIM" matches
        // "/sdcard/DCIM/a.jpg".
        String selection = path == null ? null : MediaStore.Images.Media.DATA + " like ?";
        String[] args = path == null ? null : new String[]{path + "%"};
        List<ImageFolder> folders = new ArrayList<>();
        ImageFolder all = new ImageFolder();
        all.name = "全部图片";
        all.path = "/";
        all.images = new ArrayList<>();
        // Try-with-resources accepts a null cursor and then skips close, and the loop test handles
        // null as well.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // Rows arrive newest first, so the first image seen for a folder, which becomes its
            // cover, is its newest.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                all.images.add(item);
                File dir = new File(item.path).getParentFile();
                ImageFolder folder = new ImageFolder();
                folder.name = dir.getName();
                folder.path = dir.getAbsolutePath();
                // A fresh folder is built just for the lookup. indexOf finds an existing group
                // only through ImageFolder.equals, and on a miss this folder is added as a new
                // group.
                int index = folders.indexOf(folder);
                if (index < 0) {
                    folder.cover = item;
                    folder.images = new ArrayList<>();
                    folders.add(folder);
                } else {
                    folder = folders.get(index);
                }
                folder.images.add(item);
            }
        }
        // The all-images group is added at index 0 only when something was found; otherwise the
        // listener gets an empty list.
        if (!all.images.isEmpty()) {
            all.cover = all.images.get(0);
            folders.add(0, all);
        }
        // Posting defers the callback to a later message on the main thread, even when this
        // constructor already runs there.
        new Handler(Looper.getMainLooper()).post(() -> listener.onImagesLoaded(folders));
    }

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }
}
