/*
 * Checks ImageTripActivity end to end under Robolectric with native graphics. After an SMS login
 * from OlderScreens, the test types the item text, opens the image grid, hands back a real PNG as
 * the picked image, then taps the menu item and waits for the activity to finish. The stub
 * server's upload and task counts are read just before the tap, so the assertions see exactly one
 * new upload and one new task. The new task carries the typed text as its card description.
 */
package com.beldarex.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.OlderScreens;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stub.server.StubServer;

/** A trip item from an image: the picked image goes up, then the item with its text is saved on "完成". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTripActivityTest extends OlderScreens {

    @Test
    public void thePickedImageGoesUpAndTheItemIsSaved() throws Exception {
        smsLogin();
        // Granted before the activity is built, so the flow runs with storage permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageTripActivity trip = Robolectric.buildActivity(ImageTripActivity.class).setup().get();
        ((EditText) trip.findViewById(R.id.et_trip_content)).setText("酒店发票拍照");
        trip.findViewById(R.id.tv_add_image).performClick();
        Intent picker = shadowOf(trip).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());

        File photo = new File(trip.getCacheDir(), "ticket.png");
        // A 40 × 40 solid blue bitmap is saved as a PNG in the cache directory, which gives the
        // upload a real image file to read.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.name = photo.getName();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Hands the one-item list back to the activity as the grid's result, under request code
        // 1004 and the "extra_result_items" extra.
        shadowOf(trip).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));

        int uploads = StubServer.store().uploads.size();
        int tasks = StubServer.store().tasks.size();
        shadowOf(trip).clickMenuItem(1);
        // waitFor polls until the activity finishes, which happens only after the upload and the
        // save have returned.
        waitFor(trip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trip).getResultCode());
        assertEquals(uploads + 1, StubServer.store().uploads.size());
        assertEquals(tasks + 1, StubServer.store().tasks.size());
        // The index equals the count taken before the tap, so it selects the newly saved task.
        assertEquals("酒店发票拍照", StubServer.store().tasks.get(tasks).getAsJsonObject("card").get("cardDesc").getAsString());
    }
}
