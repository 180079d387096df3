package com.beldarex.service.module.photoup.photopick;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.photoup.BasePhotoUploadActivity;
import com.beldarex.service.module.photoup.photopick.mediastorecontrol.PhotoController;
import com.beldarex.service.module.photoup.photopick.mediastorecontrol.UsersPhotosCursorAdapter;
import com.qualerel.lib.core.encode.json.JsonHelper;

import java.util.ArrayList;

/**
 * The upload screens' picker (route imageShow/photoPicker): the gallery's photos from MediaStore, newest first,
 * in a grid of UsersPhotosCursorAdapter; the selection is the PhotoController handed in as JSON under "photos".
 * The next step, or the finish button of the bucket viewer, returns the controller under "photos" with result
 * code 11; back returns nothing.
 */
public class PhotoPickerActivity extends ActionBarActivity {
    public static final int RESULT_PICKED = 11;
    /** the request code UsersPhotosCursorAdapter opens the bucket viewer with */
    private static final int REQUEST_BUCKET_VIEWER = 101;
    private PhotoController mPhotoController;
    private UsersPhotosCursorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        setTitle("全部图片");
        String photos = getIntent().getStringExtra("photos");
        mPhotoController = photos == null ? null : JsonHelper.getInstance().fromJson(photos, PhotoController.class);
        if (mPhotoController == null) {
            mPhotoController = new PhotoController(BasePhotoUploadActivity.MAX_IMAGE_NUM);
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        ArrayList<String> bucket = new ArrayList<String>();
        while (cursor != null && cursor.moveToNext()) {
            bucket.add(cursor.getString(1));
        }
        mPhotoController.setBucketImagesList(bucket);
        mAdapter = new UsersPhotosCursorAdapter(this, cursor, mPhotoController);
        ((GridView) findViewById(R.id.photo_picker_photo_grid)).setAdapter(mAdapter);
        findViewById(R.id.photo_picker_progress).setVisibility(View.GONE);
        findViewById(R.id.photo_picker_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultBack();
            }
        });
    }

    private void setResultBack() {
        setResult(RESULT_PICKED, new Intent().putExtra("photos", mPhotoController));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BUCKET_VIEWER && data != null) {
            // the viewer hands back its edited copy: 104 is its finish button, back gives RESULT_OK
            mPhotoController = (PhotoController) data.getSerializableExtra("photos");
            mAdapter.setPhotoController(mPhotoController);
            mAdapter.notifyDataSetChanged();
            if (resultCode == 104) {
                setResultBack();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter.getCursor() != null) {
            mAdapter.getCursor().close();
        }
    }
}
