/*
 * Runs the upload_photo path end to end: a WebViewActivity loads a page from StubServer, and the
 * test calls its _tc_ntv_util JavaScript interface through Page. It then follows the started
 * ImageShowActivity, the select dialog and ImageGridActivity by hand, feeding each result back
 * with receiveResult. Gallery answers MediaStore queries with PNGs written to the cache folder, so
 * the grid has photos to list. StubServer's upload store is counted before and after, and the
 * page's last evaluated JavaScript is checked for the answer.
 */
package com.beldarex.mixapp.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;
import com.beldarex.mixapp.takephoto.ui.ImageShowActivity;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUtils;
import com.qualerel.photo.GalleryProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** A page's upload_photo: the photo screen opens, the album grid lists the gallery, the screen sends the chosen photos to the server and hands its address back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
public class UploadPhotoTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Calls as the page does: the plugin takes the API's name from its caller's frame. */
    private static final class Page {
        private final WebappUtils util;

        Page(WebappUtils util) {
            this.util = util;
        }

        /**
         * Must keep the name upload_photo: the plugin reads the API's name from this caller's
         * frame, so a rename changes what it sees.
         */
        void upload_photo(String json) {
            util.upload_photo(json);
        }
    }

    /** The device's gallery: the photos in the app's cache folder. */
    public static class Gallery extends GalleryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly as many values as the cursor has columns, so this works only
            // for a two-column projection, name first and path second.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only .png files count, so the two photos the test writes make up the whole gallery.
            for (File photo : getContext().getCacheDir().listFiles((dir, name) -> name.endsWith(".png"))) {
                cursor.addRow(new Object[]{photo.getName(), photo.getPath()});
            }
            return cursor;
        }
    }

    /**
     * Up to 200 polls, each idling the main looper and then sleeping 50 ms (about 10 s in all).
     * The final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void photosChosenInTheAlbumGridAreUploadedAndTheirAddressesGoToThePage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = web.findViewById(R.id.web);
        // The object registered under _tc_ntv_util is taken from the WebView's shadow and wrapped,
        // so calls go through Page.upload_photo.
        Page calls = new Page((WebappUtils) shadowOf(view).getJavascriptInterface("_tc_ntv_util"));
        // a page that gives no count gets the screen too, with the default limit
        calls.upload_photo("{\"CBPluginName\":\"up\",\"param\":{}}");
        // getNextStartedActivityForResult pops this first request, so the read below sees only the
        // imgCount 3 one.
        assertEquals(ImageShowActivity.class.getName(), shadowOf(web).getNextStartedActivityForResult().intent.getComponent().getClassName());
        calls.upload_photo("{\"CBPluginName\":\"up\",\"param\":{\"imgCount\":\"3\"}}");
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(ImageShowActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from the second request's intent, the one carrying imgCount 3.
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, asked.intent).setup().get();

        // Nothing is chosen yet, so complete must refuse; the toast below shows the refusal.
        show.findViewById(R.id.tv_complete).performClick();
        // the served ToastUtils shows its own view, with the text in android:id/message
        assertEquals("至少选择一张图片", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        // the add tile, "从相册选择": the album grid lists the gallery, two photos are ticked and taken back
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of the list is the add tile; its click shows the dialog tagged select.
        show.<RecyclerView>findViewById(R.id.rcv).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment select = (DialogFragment) ((AppCompatActivity) show).getSupportFragmentManager().findFragmentByTag("select");
        ((AlertDialog) select.getDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1, the dialog list's second entry, leads to ImageGridActivity started for
        // result.
        ShadowActivity.IntentForResult toGrid = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), toGrid.intent.getComponent().getClassName());
        for (int i = 1; i <= 2; i++) {
            // Writes two PNGs, 8 by 8 for i = 1 and 16 by 8 for i = 2, before the grid opens so
            // the Gallery query finds them.
            try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip" + i + ".png"))) {
                Bitmap.createBitmap(8 * i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Registers Gallery under MediaStore's authority, so the grid's gallery queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Storage permission is granted before the grid is built, so a check when it starts
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toGrid.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cells = grid.findViewById(R.id.rcv);
        // the camera tile first, then the gallery's photos
        assertEquals(3, cells.getAdapter().getItemCount());
        for (int i = 1; i <= 2; i++) {
            ((ViewGroup) cells.findViewHolderForAdapterPosition(i).itemView).getChildAt(1).performClick();
        }
        grid.findViewById(R.id.tv_complete).performClick();
        // Robolectric does not pass results between separately built activities, so the grid's
        // result is handed back by hand.
        shadowOf(show).receiveResult(toGrid.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // Counted before the upload, so earlier tests' uploads in the shared store do not matter.
        int before = StubServer.store().uploads.size();
        show.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) show).getSupportFragmentManager().findFragmentByTag("updownload");
        // The upload ends asynchronously, so the dialog title is polled until it starts with 上传结束.
        waitFor(() -> ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString().startsWith("上传结束"));
        // Two photos ticked, so two successes and no failures.
        assertEquals("上传结束，本次上传成功2张图片,失败0张图片", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(before + 2, StubServer.store().uploads.size());

        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the finished dialog ends the photo screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        // The photo screen's result goes back to the web activity under the original request's
        // intent.
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(show).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The plugin answers the page by evaluating JavaScript; the last script must mention
        // files.
        String page = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(page, page.contains("files"));
    }
}
