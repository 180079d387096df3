package com.beldarex.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.mixapp.activity.LoginActivity;
import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.ui.ImageGridActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** A trip item from an image: the picked image goes up, then the item with its text is saved on "完成". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BusinessTravelApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTripActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The SMS-code login, as a user does it. */
    private static void login() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RadioButton) login.findViewById(R.id.rb_sms_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_account_login)).setText("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_sms_code_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StubServer.store().smsCodeSentTo("13800000001") != null);
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText(StubServer.store().smsCodeSentTo("13800000001"));
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_sign_in_login).performClick();
        waitFor(() -> !com.beldarex.service.module.sp.AccountShare.getInstance(login).getMemberId().isEmpty());
    }

    @Test
    public void thePickedImageGoesUpAndTheItemIsSaved() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageTripActivity trip = Robolectric.buildActivity(ImageTripActivity.class).setup().get();
        ((EditText) trip.findViewById(R.id.et_trip_content)).setText("酒店发票拍照");
        trip.findViewById(R.id.tv_add_image).performClick();
        Intent picker = shadowOf(trip).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());

        File photo = new File(trip.getCacheDir(), "ticket.png");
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
        shadowOf(trip).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));

        int uploads = StubServer.store().uploads.size();
        int tasks = StubServer.store().tasks.size();
        shadowOf(trip).clickMenuItem(1);
        waitFor(trip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trip).getResultCode());
        assertEquals(uploads + 1, StubServer.store().uploads.size());
        assertEquals(tasks + 1, StubServer.store().tasks.size());
        assertEquals("酒店发票拍照", StubServer.store().tasks.get(tasks).getAsJsonObject("card").get("cardDesc").getAsString());
    }
}
