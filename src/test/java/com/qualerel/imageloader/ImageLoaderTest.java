/*
 * Loads small PNG files from the cache folder through two image loaders and waits on the main
 * looper until each reports. The ImageLoader singleton is first given a dynamic proxy for
 * ImageLoaderHelper, then loads into an ImageView with a callback, or into a bitmap target. The
 * image package's loadImage is checked for its callback order and for a drawable of the picture's
 * width.
 */
package com.qualerel.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.qualerel.lib.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** The app's settings: its context, release mode, everything else left at nothing. */
    private static ImageLoaderHelper helper(Context context) {
        // Builds ImageLoaderHelper without a class. The proxy answers the four named methods with
        // the context, release mode, ARGB_8888 and the cache folder's path.
        return (ImageLoaderHelper) Proxy.newProxyInstance(ImageLoaderHelper.class.getClassLoader(),
                new Class<?>[]{ImageLoaderHelper.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext":
                            return context;
                        case "isRelease":
                            return true;
                        case "getDefaultConfig":
                            return Bitmap.Config.ARGB_8888;
                        case "getCacheDir":
                            return context.getCacheDir().getAbsolutePath();
                        default:
                            // Any other method gets 0, false or null by its return type. A
                            // primitive other than int or boolean would get null and fail when
                            // unboxed.
                            return method.getReturnType() == int.class ? 0
                                    : method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    /** A 40 x 20 PNG in the cache folder. */
    private static File pictureFile(Context context, String name) throws Exception {
        // The same name gives the same file, overwritten each time. The pixels are left
        // transparent.
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPictureFileIsShownInItsViewAndTheCallbackHearsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = pictureFile(context, "photo.png");
        // Each test calls init itself before loading, so neither depends on the other having run.
        ImageLoader.getInstance().init(helper(context));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);

        final String[] result = {null};
        // The resize matches the picture's own size, so the drawable below is still 40 wide.
        ImageLoader.getInstance().load(file).resize(40, 20).into(view, new ImageCallback() {
            @Override
            public void onSuccess() {
                result[0] = "shown";
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        });
        // Up to 500 rounds 10 ms apart, about 5 s, running the main looper so the callback can
        // arrive. A timeout leaves null and fails the assertion.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("shown", result[0]);
        assertNotNull(view.getDrawable());
        assertEquals(40, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aPictureFileLoadedIntoATargetReachesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = pictureFile(context, "target.png");
        ImageLoader.getInstance().init(helper(context));

        final Bitmap[] loaded = {null};
        ImageLoadTarget target = new ImageLoadTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                loaded[0] = bitmap;
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }
        };
        // Without a resize, the bitmap keeps the file's 40 x 20.
        ImageLoader.getInstance().load(file).into(target);
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(loaded[0]);
        assertEquals(40, loaded[0].getWidth());
    }

    @Test
    public void glideLoaderShowsAPictureFileAndReportsStartThenUrlThenDrawable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "glide.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // The view has no parent to measure it, so layout params give it a 30 x 10 size.
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(30, 10));
        final java.util.List<String> heard = new java.util.ArrayList<>();
        image.ImageLoader.loadImage(activity, file.getAbsolutePath(), 0, 0, view,
                new image.listener.SimpleImageCallBack() {
                    @Override
                    public void onLoadingStarted(String imageUri) {
                        heard.add("started");
                    }

                    @Override
                    public void onStringLoaded(String url) {
                        heard.add(url);
                    }

                    @Override
                    public void onDrawableLoaded(android.graphics.drawable.Drawable drawable) {
                        heard.add("drawable " + drawable.getIntrinsicWidth());
                    }

                    @Override
                    public void onLoadingFailed(String url) {
                        heard.add("failed");
                    }
                });
        // Waits until three events have been heard, or about 5 s.
        for (int i = 0; i < 500 && heard.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The order must be exact: started, then the file's path as the url, then a drawable 30
        // wide. A failure or an extra event breaks the match.
        assertEquals(java.util.Arrays.asList("started", file.getAbsolutePath(), "drawable 30"), heard);
        assertNotNull(view.getDrawable());
    }
}
