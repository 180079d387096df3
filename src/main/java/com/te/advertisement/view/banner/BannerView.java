/*
 * A FrameLayout that stacks a ViewPager of images, a corner cover above it and a row of dot views
 * at the bottom. Setters return self(), so a subclass that passes itself as T can chain calls.
 * start() builds the pages and dots from the current settings and begins auto play. Auto play
 * posts the turn runnable on a main-looper handler every delayTime ms, and the playing flag
 * decides whether it posts again. Selecting a page recolours the dots, and a listener set with
 * setOnPageChangeListener also hears of it.
 */
package com.te.advertisement.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.qualerel.utils.ui.DimenUtils;
import com.te.advertisement.view.CornerCoverView;
import com.te.advertisement.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of ad images: one page per image, dots below (style 1), turning every delay time while it plays,
 * corners rounded by a cover in the background colour. A click reports the page; no images is an error.
 */
public class BannerView<T extends BannerView<T>> extends FrameLayout {
    public final ViewPager viewPager;
    public final LinearLayout indicator;
    public final CornerCoverView cover;
    /**
     * The main looper makes turn run on the UI thread, where the ViewPager may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public List<String> images = new ArrayList<>();
    public int style;
    public int delayTime = 3000;
    public int indicatorSelected = Color.WHITE;
    /**
     * The unselected colour defaults to white with alpha 0x88, roughly half transparent.
     */
    public int indicatorUnselected = 0x88FFFFFF;
    public OnBannerListener listener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set by startAutoPlay and cleared by stopAutoPlay. Detaching leaves it as it is, so
     * onAttachedToWindow can resume play.
     */
    public boolean playing;

    public final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The chain ends once playing is false or there are fewer than two images. Example:
            // with 3 images on page 2, (2 + 1) % 3 = 0 wraps back to the first page. Each run
            // schedules the next one itself.
            if (playing && images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(com.te.advertisement.R.id.ad_bannerViewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new CornerCoverView(context);
        // Children draw in the order added, so the cover lies over the images and the indicator
        // over both.
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setId(com.te.advertisement.R.id.ad_circleIndicator);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Added in the constructor, this listener recolours the dots on each page selection,
        // alongside any listener added later.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
        // Kept in a field so start() can also report page 0 to it directly.
        viewPager.addOnPageChangeListener(listener);
    }

    public void setIndcatorFromBottom(int px) {
        ((LayoutParams) indicator.getLayoutParams()).bottomMargin = px;
        indicator.requestLayout();
    }

    public void setIndicatorSelected(int color) {
        indicatorSelected = color;
    }

    public void setmIndicatorUnselected(int color) {
        indicatorUnselected = color;
    }

    public T setImages(List<String> images) {
        // Stored as given. The pages and dots change only at the next start().
        this.images = images;
        return self();
    }

    public T setBannerStyle(int style) {
        // Only style 1 produces dots in start().
        this.style = style;
        return self();
    }

    public T setDelayTime(int delayTime) {
        // The turn runnable reads this at each repost, so a change applies from the next turn.
        this.delayTime = delayTime;
        return self();
    }

    /** 5 left, 6 centre, 7 right. */
    public T setIndicatorGravity(int gravity) {
        // Any value other than 5 or 7 centres the dots; for example 6 gives CENTER_HORIZONTAL.
        // Bottom alignment is kept in every case.
        int horizontal = gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        return self();
    }

    public T setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return self();
    }

    public T setRadius(int radius) {
        cover.setRadius(radius);
        return self();
    }

    public T setBgColor(int color) {
        cover.setBgColor(color);
        return self();
    }

    public T setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return self();
    }

    /** Lays out the pages and dots from the images and plays; the first page counts as shown. */
    public T start() {
        // Stops any earlier play so that a second start does not run two turn chains. With null or
        // empty images, only onError is reported, and the pages and dots from before stay.
        stopAutoPlay();
        if (images == null || images.isEmpty()) {
            if (listener != null) {
                listener.onError();
            }
            return self();
        }
        indicator.removeAllViews();
        // Dots are 6 dp square, with half a dot of margin on each side and a full dot below. At 18
        // px per dot, that means 9 px on each side and 18 px from the bottom.
        int dot = DimenUtils.dip2px(getContext(), 6);
        // The style and size checks sit in the loop condition. With a style other than 1 or a
        // single image, no dots are added, and markIndicator has nothing to colour.
        for (int i = 0; style == 1 && images.size() > 1 && i < images.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(dot / 2, 0, dot / 2, dot);
            indicator.addView(new View(getContext()), params);
        }
        // A new adapter each time makes the pager read the current images list.
        viewPager.setAdapter(new Pages());
        viewPager.setCurrentItem(0);
        // Page 0 is marked here directly rather than waiting for a page-change event.
        markIndicator(0);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(0);
        }
        startAutoPlay();
        return self();
    }

    @SuppressWarnings("unchecked")
    public final T self() {
        // The cast holds when a subclass declares itself as T.
        return (T) this;
    }

    public void startAutoPlay() {
        playing = true;
        // Removing first keeps only one turn pending, however often this is called.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Play resumes after reattaching only if it was not stopped.
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are removed on detach, but playing stays set for onAttachedToWindow.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public final void markIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a new oval drawable on each call, in the selected colour for the given
            // position and the unselected colour otherwise.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? indicatorSelected : indicatorUnselected);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    public class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is read from the images field, so a new list shows only after start() sets
            // a new adapter.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so the key and the
            // view are compared by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Placeholder until the image arrives (an ad without an image stays so).
            image.setBackgroundColor(0xFFB0BEC5);
            String url = images.get(position);
            if (url != null && !url.isEmpty()) {
                // Glide loads the image into the view asynchronously, over the placeholder colour.
                Glide.with(getContext()).load(url).into(image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The page position equals the index into images.
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the ImageView, so it is removed directly from the pager.
            container.removeView((View) object);
        }
    }
}
