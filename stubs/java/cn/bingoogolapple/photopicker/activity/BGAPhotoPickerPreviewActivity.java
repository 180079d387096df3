/*
 * Stand-in for BGA PhotoPicker 1.2.x (cn.bingoogolapple.photopicker; the registry serves only 1.1.9, which lacks
 * these members): the preview screen. Swipes through the previewed photos; the check box selects or drops the current
 * one (up to maxChooseCount), and "完成" hands the selected paths back.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> previews;
    private ArrayList<String> selected;
    private int current;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> list = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return list != null ? list : new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        previews = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        previews = previews != null ? new ArrayList<>(previews) : new ArrayList<>();
        selected = new ArrayList<>(getSelectedPhotos(intent));
        int max = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        current = Math.max(0, Math.min(intent.getIntExtra(EXTRA_CURRENT_POSITION, 0), previews.size() - 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected)
                    .putExtra(EXTRA_IS_FROM_TAKE_PHOTO, intent.getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false)));
            finish();
        });
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        CheckBox check = new CheckBox(this);
        // Pages are plain ImageViews in a snapping RecyclerView, so the photos cannot be zoomed,
        // unlike the library's preview, which supports pinch zoom.
        RecyclerView pager = new RecyclerView(this);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BGAImage.display((ImageView) holder.itemView, 0, previews.get(position), 0);
            }

            @Override
            public int getItemCount() {
                return previews.size();
            }
        });
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                int pos = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pos >= 0) {
                    current = pos;
                    showCurrent(check);
                }
            }
        });
        pager.scrollToPosition(current);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        check.setOnClickListener(v -> {
            if (previews.isEmpty()) {
                return;
            }
            String path = previews.get(current);
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < max) {
                selected.add(path);
            } else {
                Toast.makeText(this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
            showCurrent(check);
        });
        root.addView(check, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        showCurrent(check);
    }

    private void showCurrent(CheckBox check) {
        check.setText((previews.isEmpty() ? 0 : current + 1) + "/" + previews.size());
        check.setChecked(!previews.isEmpty() && selected.contains(previews.get(current)));
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
