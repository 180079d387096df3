package com.ly.tmcservices.webapp.uploadphoto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ly.tmc.home.TestSession
import com.ly.tmcservices.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.io.File
import java.util.Random

/** The H5 page's photo upload: the photos chosen are compressed and posted to the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebUploadPhotoTest {

    @Test
    fun aChosenPhotoIsCompressedAndPostedAndItsAddressAnswered() {
        StubServer.start()
        // a photo of 600 x 600 noise, far over the 100 KB under which photos go up as they are
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        for (x in 0 until 600) for (y in 0 until 600) bitmap.setPixel(x, y, random.nextInt() or (0xff shl 24))
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(photo.length() > 100 * 1024)

        // as the H5 bridge's upload call opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), WebUploadPhotoActivity::class.java).putExtra("imgCount", 3)
        val activity = Robolectric.buildActivity(WebUploadPhotoActivity::class.java, intent).setup().get()
        activity.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_web_upload).data = arrayListOf(photo.path)
        activity.mToolbar.menu.performIdentifierAction(R.id.upload_photo_web, 0)

        TestSession.waitUntil("upload") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val json = shadowOf(activity).resultIntent.getStringExtra("json")!!
        val stored = StubServer.store().uploads.entries.single()
        assertTrue(json, json.contains("files/" + stored.key))
        // what went up is the compressed JPEG, smaller than the photo
        assertTrue(stored.value.size < photo.length())
        assertEquals(0xFF.toByte(), stored.value[0])
        assertEquals(0xD8.toByte(), stored.value[1])
    }
}
