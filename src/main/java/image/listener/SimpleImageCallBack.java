/*
 * Adapter for ImageLoadingCallBack in which load start does nothing and a completed result is
 * routed by its runtime type to a string, drawable or bitmap hook; only the string hook must be
 * implemented.
 */
package image.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.te.advertisement.image.interfaces.ImageLoadingCallBack;

public abstract class SimpleImageCallBack implements ImageLoadingCallBack {

    public SimpleImageCallBack() {
    }

    public void onLoadingStarted(String imageUri) {
    }

    /**
     * A null result, or a type other than String, Drawable or Bitmap, is ignored.
     */
    public void onLoadingComplete(Object obj) {
        if (obj instanceof String) {
            onStringLoaded(obj.toString());
        } else if (obj instanceof Drawable) {
            onDrawableLoaded((Drawable) obj);
        } else if (obj instanceof Bitmap) {
            onBitmapLoaded((Bitmap) obj);
        }
    }

    public abstract void onStringLoaded(String bannerContent);

    public void onDrawableLoaded(Drawable drawable) {
    }

    public void onBitmapLoaded(Bitmap bitmap) {
    }
}
