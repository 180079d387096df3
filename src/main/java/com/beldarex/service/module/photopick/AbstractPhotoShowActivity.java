/*
 * Full-screen pager that previews photos read as JSON from the launching intent. It has a back
 * button, a current/total counter and an optional operate button. Subclasses supply the element
 * Type for parsing, the URL or path of each item, the sex flag that chooses the placeholder avatar
 * and, optionally, an icon and an operator for the current item. onCreate builds the views before
 * the data because initData writes to views found in initView. An empty photo list closes the
 * screen at once.
 */
package com.beldarex.service.module.photopick;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.module.photopick.operator.IPhotoOperator;
import com.qualerel.imageloader.ImageCallback;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.photo.view.PhotoView;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.string.StringBoolean;
import com.qualerel.utils.string.StringConversionUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 图片预览类.
 * 依赖于{@link PhotoShowPagerAdapter},用于提供图片(url或者SDCardPath)链接信息
 * 支持用户可自定义操作图片
 *
 * @param <T> 列表数据类型,通过{@link #getDataType()}获取type对象
 */
public abstract class AbstractPhotoShowActivity<T> extends ActionBarActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * 图片集合对象,仅支持{@link java.util.List}类型
     *
     * @see #getDataType()
     */
    public static final String EXTRA_PHOTOS = "photos";
    /**
     * 当前选中图片
     */
    public static final String EXTRA_POSITION = "position";
    /**
     * 是否可操作,当为true时会显示操作图标(扩展操作时会使用到)
     * <p/>
     * 参考 {@link #getPhotoOperateResId()}
     */
    public static final String EXTRA_OPERABLE = "operable";
    /**
     * Filled once in initData from the EXTRA_PHOTOS JSON; the default adapter wraps this same
     * list.
     */
    private List<T> mPhotos;
    private ViewPager mViewPager;
    private TextView mIndexText;
    private ImageView mOperateButton;
    /**
     * Created lazily by getPagerAdapter. onClick and onPageSelected read this field directly
     * rather than calling that method.
     */
    private PhotoShowPagerAdapter<T> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        initView();
        // Must follow initView, since initData sets the button, the pager and the counter that
        // initView looks up.
        initData();
    }

    /**
     * 初始化View
     */
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.photo_show_pager);
        mIndexText = (TextView) findViewById(R.id.photo_show_indexer);
        mOperateButton = (ImageView) findViewById(R.id.photo_show_operator);
        mOperateButton.setOnClickListener(this);

        // The action bar is hidden; the layout's own back view closes the screen instead.
        hideActionBar();
        findViewById(R.id.photo_show_back).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Parsed with the subclass-supplied Type, so getDataType must describe a List whose
        // elements are T.
        mPhotos = JsonHelper.getInstance().fromJson(getIntent().getStringExtra(EXTRA_PHOTOS), getDataType());
        if (ListUtils.isEmpty(mPhotos)) {
            finish();
            return;
        }

        // set operator visibility
        String operable = getIntent().getStringExtra(EXTRA_OPERABLE);
        // The button shows when the extra is missing or empty, or when it parses as true. Any
        // other text, such as "false" or "yes", hides it but keeps its layout space.
        mOperateButton.setVisibility(TextUtils.isEmpty(operable) || Boolean.parseBoolean(operable) ? View
                .VISIBLE : View.INVISIBLE);
        // set operator icon
        int resId = getPhotoOperateResId();
        // -1 means no custom icon, and the button keeps the image from the layout.
        if (resId != -1) {
            mOperateButton.setImageResource(resId);
        }
        // set current page
        int position = Math.max(0, StringConversionUtil.parseInt(getIntent().getStringExtra(EXTRA_POSITION), 0));
        // Clamps the position to [0, size-1]. A missing extra falls back to the default 0,
        // negatives become 0, and 7 with 5 photos becomes 4.
        if (position >= mPhotos.size()) {
            position = mPhotos.size() - 1;
        }
        // set pager adapter and page current position
        mViewPager.setAdapter(getPagerAdapter());
        // The page is set before the listener is added, so no onPageSelected fires here; the
        // explicit call at the end sets the counter instead.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(this);
        // set pager transformer
        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        // call #onPageSelected to make position and indexer are in sync
        onPageSelected(position);
    }

    /**
     * Returns the same adapter on every call and builds the default one over mPhotos the first
     * time.
     */
    protected PhotoShowPagerAdapter<T> getPagerAdapter() {
        if (mAdapter == null) {
            mAdapter = new DefaultPhotoShowPagerAdapter(mPhotos);
        }

        return mAdapter;
    }

    /**
     * 获取图片类型
     *
     * @return 参数集合类型
     */
    protected abstract Type getDataType();

    /**
     * 获取图片的URL/SDCard等
     *
     * @param item 图片内容项
     * @return 图片链接
     */
    public abstract String getPhotoUrl(T item);

    /**
     * @return 性别标识,为真时无图显示女性默认头像,否则显示男性默认头像
     */
    public abstract String getSex();

    /**
     * 获取可扩展的操作图标资源ID.
     * 图片可操作时(参考{@link #EXTRA_OPERABLE}),右上角会有相关操作,点击后执行扩展操作(参考
     * {@link #getPhotoOperator()})
     *
     * @return 操作资源ID
     */
    protected int getPhotoOperateResId() {
        // Default of -1 tells initData to leave the button's layout icon unchanged.
        return -1;
    }

    /**
     * 获取图片操作实现
     * <p/>
     *
     * @return 返回 {null}
     * @see #getPhotoOperateResId()
     */
    protected IPhotoOperator<T> getPhotoOperator() {
        // With this null default, tapping the operate button does nothing.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_show_back) {
            finish();

        } else if (v.getId() == R.id.photo_show_operator) {
            IPhotoOperator<T> operator = getPhotoOperator();
            if (operator != null) {
                // Passes the item shown on the pager's current page, looked up through mAdapter.
                operator.operate(v, mAdapter.getItem(mViewPager.getCurrentItem()));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: page 0 of 5 shows "1/5".
        mIndexText.setText((position + 1) + "/" + mAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public TextView getIndexText() {
        return mIndexText;
    }

    /**
     * 图片viewpager的adapter
     */
    private class DefaultPhotoShowPagerAdapter extends PhotoShowPagerAdapter<T> {
        private DefaultPhotoShowPagerAdapter(List<T> photos) {
            super(photos);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh item layout; mActivity is inherited from
            // PhotoShowPagerAdapter.
            View parent = LayoutInflater.from(mActivity).inflate(R.layout.item_photo_show_pager, container, false);

            PhotoView photoView = (PhotoView) parent.findViewById(R.id.item_photo_show_image);
            final View progressView = parent.findViewById(R.id.item_photo_show_progress);
            final ImageView errorImage = (ImageView) parent.findViewById(R.id.item_photo_error_image);
            final ImageView defaultImage = (ImageView) parent.findViewById(R.id.iv_default_show);
            // The error image starts hidden and appears only when loading fails.
            errorImage.setVisibility(View.INVISIBLE);

            // With no URL or path, nothing is loaded and a placeholder avatar shows. It is the
            // woman icon only when StringBoolean judges getSex() true, and the man icon otherwise,
            // including when getSex() is empty.
            if (TextUtils.isEmpty(getPhotoUrl(getItem(position)))) {
                progressView.setVisibility(View.GONE);
                defaultImage.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(getSex())) {
                    defaultImage.setBackgroundResource(R.drawable.icon_head_picture_man);
                } else {
                    if (StringBoolean.isTrue(getSex())) {
                        defaultImage.setBackgroundResource(R.drawable.icon_head_picture_woman);
                    } else {
                        defaultImage.setBackgroundResource(R.drawable.icon_head_picture_man);
                    }
                }
            } else {
                // The progress view stays visible until the loader calls back. Success or error
                // both hide it and the placeholder, and error also shows the error image.
                ImageLoader.getInstance().load(getPhotoUrl(getItem(position))).into(photoView, new ImageCallback() {
                    @Override
                    public void onSuccess() {
                        progressView.setVisibility(View.GONE);
                        defaultImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressView.setVisibility(View.GONE);
                        defaultImage.setVisibility(View.GONE);
                        errorImage.setVisibility(View.VISIBLE);
                    }
                });
            }

            // The page is added to the container here and returned as the object ViewPager tracks
            // for this position.
            container.addView(parent);
            return parent;
        }
    }
}
