/*
 * Runs the photo picker screens under Robolectric, passing results between activities by hand
 * through the shadows. One test registers a camera activity and follows the camera cell from the
 * capture request to the picker's result list. The other serves a fixed MediaStore through Gallery
 * and walks from the grid to the folder list, back to a filtered grid, into the viewer and out
 * with one path. waitForTheGallery bridges the picker's background load, and the cache singleton
 * is cleared before each test.
 */
package com.beldarex.service.module.photopick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.qualerel.cache.Cache;
import com.qualerel.photo.GalleryProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The older generation's photo picker: the camera cell takes a photo into a file of the app's and hands its path back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class PhotoPickerTest {

    @Before
    public void cacheOfThisRun() {
        // the cache keeps the first context it is given; an earlier test's app has another data folder
        Cache.instance = null;
    }

    /** The gallery is read on a worker thread; its answer comes back through the main looper. */
    private static GridView waitForTheGallery(PhotoPickerActivity picker) throws InterruptedException {
        GridView grid = picker.findViewById(R.id.photo_picker_photo_grid);
        // Polls at most 300 times with 10 ms pauses, about three seconds, idling the main looper
        // so the posted result can set the adapter; if time runs out the grid comes back without
        // an adapter and the caller's next step fails.
        for (int i = 0; i < 300 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return grid;
    }

    @Test
    public void aPhotoTakenFromTheCameraCellIsPicked() throws InterruptedException {
        Intent open = new Intent().putExtra(PhotoPickerActivity.EXTRA_NEED_CAMERA_FUNCTION, "1").putExtra(PhotoPickerActivity.EXTRA_MAX_NUM, "3");
        // The intent names the picker component itself so the activity is built from it.
        open.setClassName("com.beldarex", PhotoPickerActivity.class.getName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup().get();
        waitForTheGallery(picker);
        // With nothing picked, next step only shows the toast asking for at least one picture.
        picker.findViewById(R.id.photo_picker_next_step).performClick();
        assertEquals("请至少选择1张图片", ShadowToast.getTextOfLatestToast());

        // a camera app on the device
        shadowOf(picker.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Shoot"));
        // An implicit intent started by an activity resolves only to filters with
        // CATEGORY_DEFAULT, so the camera's filter carries it.
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(picker.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Shoot"), shoots);
        GridView grid = picker.findViewById(R.id.photo_picker_photo_grid);
        // With the camera function on, position 0 is the camera cell.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult shoot = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        // EXTRA_OUTPUT carries the Uri of the file the camera is to write.
        assertTrue(shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);

        // An empty result intent is enough: the picked path is the file the picker chose, and its
        // name is expected to contain takePhoto.
        shadowOf(picker).receiveResult(shoot.intent, Activity.RESULT_OK, new Intent());
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PHOTOS);
        assertEquals(1, picked.size());
        assertTrue(picked.get(0), picked.get(0).contains("takePhoto"));
        assertTrue(picker.isFinishing());
    }

    /** The gallery: three JPEG files in two folders, Camera (a, c) and Trips (b). */
    public static class Gallery extends GalleryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row's values follow the projection's column order; MatrixCursor rejects a row
            // whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, 0, photo("a.jpg"), "Camera", "10"});
            cursor.addRow(new Object[]{2, 0, photo("b.jpg"), "Trips", "20"});
            cursor.addRow(new Object[]{3, 0, photo("c.jpg"), "Camera", "10"});
            return cursor;
        }

        /**
         * Writes a few header bytes into the app's cache so the path points at a real, non-empty
         * file; each call rewrites the same file and returns the same path, which the second test
         * reuses for its expected value.
         */
        static String photo(String name) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return file.getPath();
        }
    }

    @Test
    public void aPhotoIsPickedFromAFolderThroughTheViewer() throws InterruptedException {
        // Registering Gallery under MediaStore.AUTHORITY routes the picker's MediaStore queries to
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Intent open = new Intent().putExtra(PhotoPickerActivity.EXTRA_MAX_NUM, "1");
        open.setClassName("com.beldarex", PhotoPickerActivity.class.getName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup().get();
        GridView grid = waitForTheGallery(picker);
        assertEquals(3, grid.getAdapter().getCount());

        // the title opens the folder list: all photos first, then the folders with their counts
        picker.findViewById(R.id.toolbar_title).performClick();
        ShadowActivity.IntentForResult toBuckets = shadowOf(picker).getNextStartedActivityForResult();
        // The started intent is given the bucket screen's component so it can be built from that
        // intent.
        toBuckets.intent.setClassName("com.beldarex", BucketListActivity.class.getName());
        BucketListActivity buckets = Robolectric.buildActivity(BucketListActivity.class, toBuckets.intent).setup().get();
        ListView list = buckets.findViewById(R.id.photo_picker_bucket_list);
        // Three rows are expected for the two folders plus the all-photos row, and position 1
        // holds Trips with its single photo.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Trips(1)", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_photo_picker_name)).getText().toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Returning the bucket's result narrows the grid to Trips, leaving only b.jpg.
        shadowOf(picker).receiveResult(toBuckets.intent, Activity.RESULT_OK, shadowOf(buckets).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());

        // a photo of the folder opens the viewer, where it is ticked and the pick is finished
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult toViewer = shadowOf(picker).getNextStartedActivityForResult();
        toViewer.intent.setClassName("com.beldarex", PhotoPickViewerActivity.class.getName());
        PhotoPickViewerActivity viewer = Robolectric.buildActivity(PhotoPickViewerActivity.class, toViewer.intent).setup().get();
        // Idling runs the viewer's posted work before its checkbox is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.item_photo_pick_viewer_pager_checkbox).performClick();
        // The counter reads one picked of at most one, matching EXTRA_MAX_NUM.
        assertEquals("完成(1/1)", ((TextView) viewer.findViewById(R.id.photo_pick_viewer_finish)).getText().toString());
        viewer.findViewById(R.id.photo_pick_viewer_finish).performClick();
        shadowOf(picker).receiveResult(toViewer.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        // Gallery.photo is called here only to get the expected path.
        assertEquals(Arrays.asList(Gallery.photo("b.jpg")),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PHOTOS));
    }
}
