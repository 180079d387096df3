/*
 * Exercises the photo upload screens through Upload, a thin BasePhotoUploadActivity that allows
 * two photos and counts photoControllerChanged calls. The first test serves three MediaStore rows,
 * opens the picker through getPicture, fills both slots, swaps one pick in the bucket viewer and
 * passes each activity's result back by hand until the upload screen holds the final list. The
 * second test seeds the controller directly and drives the viewer, the camera and a long press,
 * checking the selection after each step. open builds a screen from a captured intent, and toggle
 * ticks a cell's check button rather than its image.
 */
package com.beldarex.service.module.photoup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.module.photopick.widget.CheckableImageView;
import com.beldarex.service.module.photoup.photopick.PhotoPickerActivity;
import com.beldarex.service.module.photoup.photopick.PhotoViewerActivity;
import com.beldarex.service.module.photoup.photopick.PhotoViewerBucketActivity;
import com.beldarex.service.module.photoup.photopick.mediastorecontrol.PhotoController;
import com.beldarex.service.module.photoup.photopick.view.PhotoItemLayout;
import com.qualerel.photo.GalleryProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The older generation's photo upload set: BasePhotoUploadActivity (nothing in the program extends it, so a
 * minimal subclass stands for the upload screen), the picker it routes to, the bucket viewer and the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class PhotoUploadTest {

    /** The upload screen: the base's grid, its controller for two photos, and a count of changes. */
    public static class Upload extends BasePhotoUploadActivity {
        int changes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so views inflated by the base class use it.
            setTheme(R.style.BeldarexTheme);
            super.onCreate(savedInstanceState);
            // The controller, limited to two photos, is created before initBaseView builds the
            // screen.
            initPhotoController(2);
            initBaseView();
        }

        @Override
        public void photoControllerChanged() {
            // The first test expects exactly one call after the picker's result.
            changes++;
        }

        @Override
        public BaseAdapter createAdapter() {
            return null;
        }
    }

    /** The gallery: three photos, newest first. */
    public static class Gallery extends GalleryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Two columns per row, id then path, in the projection's order; the paths are only
            // strings, and no files exist behind them.
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.jpg"});
            cursor.addRow(new Object[]{2, "/sdcard/DCIM/b.jpg"});
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/c.jpg"});
            return cursor;
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClassName("com.beldarex", type.getName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs work the screen posted during setup before the caller looks at its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void toggle(GridView grid, int position) {
        PhotoItemLayout cell = (PhotoItemLayout) grid.getAdapter().getView(position, null, grid);
        // The check button toggles the pick; a click on the image opens the viewer instead, as the
        // first test shows.
        cell.findViewById(R.id.civ_button).performClick();
    }

    @Test
    public void photosArePickedUpToTheCapacityInThePickerAndTheBucketViewer() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Upload upload = Robolectric.buildActivity(Upload.class).setup().get();
        upload.getPicture();
        ShadowActivity.IntentForResult toPicker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());

        PhotoPickerActivity picker = open(PhotoPickerActivity.class, toPicker.intent);
        GridView grid = picker.findViewById(R.id.photo_picker_photo_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // The first two toggles fill both slots; the third is refused with the at-most-two toast,
        // and unticking position 0 frees a slot while b stays ticked.
        toggle(grid, 0);
        toggle(grid, 1);
        toggle(grid, 2);
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());
        toggle(grid, 0);
        assertTrue(((CheckableImageView) ((PhotoItemLayout) grid.getAdapter().getView(1, null, grid))
                .findViewById(R.id.civ_button)).isChecked());

        // a tap on the third photo opens the bucket viewer on it; there the full selection refuses it
        PhotoItemLayout third = (PhotoItemLayout) grid.getAdapter().getView(2, null, grid);
        third.getImageView().performClick();
        ShadowActivity.IntentForResult toViewer = shadowOf(picker).getNextStartedActivityForResult();
        PhotoViewerBucketActivity viewer = open(PhotoViewerBucketActivity.class, toViewer.intent);
        // The indexer shows photo 3 of 3; the finish counter shows one of two slots used, since
        // only b is still selected.
        assertEquals("图片展示(3/3)", ((TextView) viewer.findViewById(R.id.image_indexer)).getText().toString());
        assertEquals("完成(1/2)", ((TextView) viewer.findViewById(R.id.image_remove)).getText().toString());
        CheckableImageView check = viewer.findViewById(R.id.civ_button);
        check.performClick();
        assertTrue(check.isChecked());
        // Ticking c fills the second slot, so the counter reaches 2/2.
        assertEquals("完成(2/2)", ((TextView) viewer.findViewById(R.id.image_remove)).getText().toString());
        viewer.findViewById(R.id.image_remove).performClick();
        // Finishing the viewer returns code 104, which the picker is expected to answer by closing
        // with RESULT_PICKED.
        assertEquals(104, shadowOf(viewer).getResultCode());

        // the viewer's finish also closes the picker, which hands the selection to the upload screen
        shadowOf(picker).receiveResult(toViewer.intent, 104, shadowOf(viewer).getResultIntent());
        assertEquals(PhotoPickerActivity.RESULT_PICKED, shadowOf(picker).getResultCode());
        shadowOf(upload).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload screen ends with b and c in pick order, and photoControllerChanged ran once
        // for the whole result.
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"), upload.getPhotoController().getselectedPhotoList());
        assertEquals(1, upload.changes);
    }

    @Test
    public void theViewerTheCameraAndALongPressEditTheSelection() {
        Upload upload = Robolectric.buildActivity(Upload.class).setup().get();
        PhotoController selection = upload.getPhotoController();
        // The selection is seeded without the picker, so no content provider is needed here.
        selection.addImage("/sdcard/DCIM/a.jpg");
        selection.addImage("/sdcard/DCIM/b.jpg");

        // the viewer on the first photo: unchecked and checked again it moves to the end; ok keeps its description
        upload.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ShadowActivity.IntentForResult toViewer = shadowOf(upload).getNextStartedActivityForResult();
        PhotoViewerActivity viewer = open(PhotoViewerActivity.class, toViewer.intent);
        assertEquals("图片展示(1/2)", ((TextView) viewer.findViewById(R.id.image_indexer)).getText().toString());
        CheckableImageView check = viewer.findViewById(R.id.civ_button);
        check.performClick();
        assertFalse(check.isChecked());
        // Unticking and reticking a moves it behind b; the text typed into the edit field becomes
        // a's description once ok returns RESULT_OK.
        check.performClick();
        ((EditText) viewer.findViewById(R.id.edit)).setText("机场");
        viewer.findViewById(R.id.ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        shadowOf(upload).receiveResult(toViewer.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        // The controller is read again after the result, and that reference is used for the rest
        // of the test.
        selection = upload.getPhotoController();
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"), selection.getselectedPhotoList());
        assertEquals("机场", selection.getPhotoDes("/sdcard/DCIM/a.jpg"));

        // a cancelled shot adds nothing; a taken one joins the selection
        upload.takePhoto(BasePhotoUploadActivity.CAMERA_PHOTO);
        Intent shoot = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // A cancelled shot with null data leaves the size at 2.
        shadowOf(upload).receiveResult(shoot, Activity.RESULT_CANCELED, null);
        assertEquals(2, selection.getCurrentSize());
        upload.takePhoto(BasePhotoUploadActivity.CAMERA_PHOTO);
        // The file path is read right after the second takePhoto call, and the result is delivered
        // through the first capture intent; that path is expected at index 2.
        String taken = upload.getTakePhotoFile().getPath();
        shadowOf(upload).receiveResult(shoot, Activity.RESULT_OK, new Intent());
        assertEquals(taken, selection.getselectedPhotoList().get(2));

        // a long press on a photo asks first; the cell after the last photo is never removed
        assertTrue(upload.longClickListener.onItemLongClick(null, null, 3, 3));
        assertNull(ShadowDialog.getLatestDialog());
        upload.longClickListener.onItemLongClick(null, null, 0, 0);
        // Confirming with the dialog's right button removes b, the photo at position 0, leaving a
        // and the taken file.
        ShadowDialog.getLatestDialog().findViewById(com.qualerel.widget.R.id.tcw__dialog_button_right).performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", taken), selection.getselectedPhotoList());
    }
}
