/*
 * Checks PhotoManager.queryBuckets against a content provider registered under the MediaStore
 * authority, whose rows are fixed. The callback hands back a bucket list and a list of photo
 * paths, which query collects while idling the main looper. Three cases run in order on one
 * registered provider: all photos, a filter keeping .jpg files, and an empty gallery set through
 * the static empty flag.
 */
package com.qualerel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.qualerel.photo.model.MediaStoreBucket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoManagerTest {

    /** The gallery: three photos in two folders, newest first as the query asks. */
    public static class Gallery extends GalleryProvider {
        /**
         * Static so the test can switch the provider Robolectric created; it outlives the test, so
         * the test sets it back to false at the end.
         */
        static boolean empty;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever projection the manager asks for. MatrixCursor.addRow needs
            // exactly as many values as projection columns, five here, and fills them in order.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!empty) {
                cursor.addRow(new Object[]{1, 0, "/sdcard/DCIM/a.jpg", "Camera", "10"});
                cursor.addRow(new Object[]{2, 0, "/sdcard/Trips/b.png", "Trips", "20"});
                cursor.addRow(new Object[]{3, 0, "/sdcard/DCIM/c.jpg", "Camera", "10"});
            }
            return cursor;
        }
    }

    /**
     * Returns [buckets, photos] from the callback, or an empty list if none arrives within about 3
     * s. jpgOnly passes a filter keeping names ending in .jpg; otherwise null means no filter.
     */
    private List<Object> query(boolean jpgOnly) throws Exception {
        List<Object> result = new ArrayList<>();
        PhotoManager.getInstance().queryBuckets(RuntimeEnvironment.getApplication(), (buckets, photos) -> {
            result.add(buckets);
            result.add(photos);
        }, jpgOnly ? file -> file.getName().endsWith(".jpg") : null);
        for (int i = 0; i < 300 && result.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void galleryPhotosAreGroupedByFolderAndFiltered() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        List<Object> all = query(false);
        List<MediaStoreBucket> buckets = (List<MediaStoreBucket>) all.get(0);
        assertEquals(2, buckets.size());
        for (MediaStoreBucket bucket : buckets) {
            // Bucket 10 holds a.jpg and c.jpg and bucket 20 holds b.png. Each cover is its
            // bucket's first row, so a.jpg is the cover of bucket 10 because it comes before
            // c.jpg.
            assertEquals(bucket.mBucketId.equals("10") ? 2 : 1, bucket.getCapacity());
            assertEquals(bucket.mBucketId.equals("10") ? "/sdcard/DCIM/a.jpg" : "/sdcard/Trips/b.png",
                    bucket.mBucketCover);
        }
        assertEquals(3, ((List<String>) all.get(1)).size());

        List<Object> jpg = query(true);
        // With the filter, b.png drops out, leaving one bucket and two paths.
        assertEquals(1, ((List<MediaStoreBucket>) jpg.get(0)).size());
        assertEquals(2, ((List<String>) jpg.get(1)).size());

        Gallery.empty = true;
        List<Object> none = query(false);
        // No rows yields a null bucket list but an empty, non-null photo list.
        assertNull(none.get(0));
        assertEquals(0, ((List<String>) none.get(1)).size());
        Gallery.empty = false;
    }
}
