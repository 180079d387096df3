package com.beldarex.mixapp.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.ui.ImageShowActivity;
import com.beldarex.service.module.webapp.WebViewActivity;
import com.beldarex.service.module.webapp.core.jsinterface.WebappUtils;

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

/** A page's upload_photo: the photo screen opens, sends the chosen photo to the server and hands its address back to the page. */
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

        void upload_photo(String json) {
            util.upload_photo(json);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aChosenPhotoIsUploadedAndItsAddressGoesToThePage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", StubServer.url() + "tmcapp/index.html?tcwvcwl=1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView view = web.findViewById(R.id.web);
        new Page((WebappUtils) shadowOf(view).getJavascriptInterface("_tc_ntv_util"))
                .upload_photo("{\"CBPluginName\":\"up\",\"param\":{\"imgCount\":\"3\"}}");
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(ImageShowActivity.class.getName(), asked.intent.getComponent().getClassName());
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, asked.intent).setup().get();

        show.findViewById(R.id.tv_complete).performClick();
        // the served ToastUtils shows its own view, with the text in android:id/message
        assertEquals("至少选择一张图片", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        // what the grid screen does when a photo is ticked
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.name = photo.getName();
        item.path = photo.getPath();
        ImagePicker.getInstance().addSelectedImageItem(0, item, true);
        int before = StubServer.store().uploads.size();
        show.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) show).getSupportFragmentManager().findFragmentByTag("updownload");
        waitFor(() -> ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString().startsWith("上传结束"));
        assertEquals("上传结束，本次上传成功1张图片,失败0张图片", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(before + 1, StubServer.store().uploads.size());

        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(show).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String page = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(page, page.contains("files"));
    }
}
