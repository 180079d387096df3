/*
 * Wraps every subclass screen in a shared coordinator layout that holds an app bar with a Toolbar
 * and a scrolling content frame. onCreate inflates that shell and installs the Toolbar as the
 * support action bar with its built-in title hidden, so titles go to a custom TextView inside the
 * toolbar instead. Both setContentView overloads put the subclass view into the content frame and
 * then install the shell as the real content, so they only work after super.onCreate has run. The
 * remaining methods adjust the app bar, title, navigation icon and back handling on the views
 * captured in onCreate.
 */
package com.beldarex.service.component.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.config.urlbridge.DebugBridge;
import com.qualerel.urlroute.URLBridge;

/**
 * ActionBarActivtiy基类
 *
 */
public class ActionBarActivity extends BaseActivity {
    private static final int APP_BAR_LAYOUT_ID = R.layout.app_bar_activity_layout;
    private CoordinatorLayout mContentRoot;
    private AppBarLayout mAppBarLayout;
    private FrameLayout mScrollContent;
    private Toolbar mAppBar;
    private TextView mViewTitle;
    private int mBarColor = 0x0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved support-fragment state before super.onCreate stops the fragment
        // manager from recreating fragments from a previous instance, so a recreated screen starts
        // with no restored fragments.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);

        // Inflated without a parent because the shell only becomes the window content later, in
        // setContentView(View); the three lookups below depend on the ids in this layout.
        mContentRoot = (CoordinatorLayout) getLayoutInflater().inflate(APP_BAR_LAYOUT_ID, null);
        mAppBarLayout = (AppBarLayout) mContentRoot.findViewById(R.id.toolbar_layout);
        mAppBar = (Toolbar) mContentRoot.findViewById(R.id.my_toolbar);
        mScrollContent = (FrameLayout) mContentRoot.findViewById(R.id.scroll_content);

        // Must come before getSupportActionBar(), which then returns the bar backed by this
        // Toolbar; the flags below hide its default title and home area and allow custom views.
        setSupportActionBar(mAppBar);
        mViewTitle = (TextView) mAppBar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A long press on the toolbar opens the DebugBridge.START route through URLBridge;
        // returning true consumes the long click.
        mAppBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                URLBridge.withBridge(DebugBridge.START).bridge(ActionBarActivity.this);
                return true;
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against mScrollContent without attaching lets the layout's root params be
        // built as FrameLayout params; the View overload then adds the view.
        View sontent = getLayoutInflater().inflate(layoutResID, mScrollContent, false);
        setContentView(sontent);
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child to the frame and re-sets the shell, so calling it twice
        // leaves both views stacked in the frame.
        mScrollContent.addView(view);
        super.setContentView(mContentRoot);
    }

    protected ViewGroup getAppBarLayout() {
        return mAppBarLayout;
    }


    public void addAppBarLayoutView(View view) {
        mAppBarLayout.addView(view);
    }

    /**
     * 设置AppBarLayout背景
     *
     * @param drawable
     */
    public void setAppBarLayoutBackground(Drawable drawable) {
        mAppBarLayout.setBackground(drawable);
    }

    /**
     * The argument goes to setBackgroundColor, so it is used as a packed color value, not resolved
     * as a resource id.
     */
    public void setAppBarLayoutBackground(int colorId) {
        mAppBarLayout.setBackgroundColor(colorId);
    }

    /**
     * 移除AppBarLayout中的视图
     *
     * @param childView
     */
    public void removeAppBarLayoutView(View childView) {
        mAppBarLayout.removeView(childView);
        mAppBarLayout.invalidate();
    }

    @Override
    public void setTitle(CharSequence title) {
        // mViewTitle is null before onCreate assigns it or when the toolbar layout has no
        // toolbar_title; the call then does nothing.
        if (mViewTitle == null) {
            return;
        }
        mViewTitle.setText(title);
    }

    public void setActionBarTitleColor(@ColorInt int color) {
        if (mViewTitle == null) {
            return;
        }
        mViewTitle.setTextColor(color);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to text and routes through the CharSequence overload, so the
        // custom title view is updated rather than the hidden action-bar title.
        String title = getString(titleId);
        setTitle(title);
    }

    protected void setImageTitle(Drawable drawable) {
        // The drawable becomes the title view's background, drawn behind any title text.
        mViewTitle.setBackground(drawable);
    }

    protected void setActionBarBackground(Drawable drawable) {
        mAppBar.setBackground(drawable);
    }

    /**
     * As with setAppBarLayoutBackground(int), the value is used as a color, not a resource id.
     */
    protected void setActionBarBackground(int colorId) {
        mAppBar.setBackgroundColor(colorId);
    }

    protected void setStatusBarColor(int barColor) {
        mBarColor = barColor;
    }

    protected void hideActionBar() {
        mAppBar.setVisibility(View.GONE);
    }

    protected void showActionBar() {
        mAppBar.setVisibility(View.VISIBLE);
    }

    protected void setCustomAppBarView(View view) {
        // Clears every child of the toolbar, including the title view; mViewTitle still references
        // that detached view, so later setTitle calls change text that is not shown.
        mAppBar.removeAllViews();
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Center gravity in Toolbar.LayoutParams places the wrap-content view in the middle of the
        // bar.
        layoutParams.gravity = Gravity.CENTER;
        mAppBar.addView(view, layoutParams);
    }

    protected void setBackEnabled() {
        if (getSupportActionBar() == null)
            return;

        // Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item triggers onBackPressed, yet the event still goes to super and the method
        // returns super's result rather than true.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Set a icon drawable which will be used as navigation icon.
     *
     * @param resId the specified navigation icon resource
     */
    protected void setNavigationIcon(@DrawableRes int resId) {
        // Context.getDrawable exists from API 21; older versions fall back to the Resources
        // lookup.
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getDrawable(resId) : getResources().getDrawable(resId);
        setNavigationIcon(drawable);
    }

    /**
     * Set a icon drawable which will be used as navigation icon. If you use
     * this method to set icon, will override the icon setup by
     * {@link #setNavigationIcon(int)}.
     *
     * @param drawable the specified navigation icon drawable
     */
    protected void setNavigationIcon(Drawable drawable) {
        mAppBar.setNavigationIcon(drawable);
        // Navigation clicks go to onNavigationClick, which subclasses can override; by default it
        // finishes the activity, unlike the home menu item, which calls onBackPressed.
        mAppBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClick();
            }
        });
    }

    protected void onNavigationClick() {
        finish();
    }


    /**
     * 设置视图的嵌套滑动
     *
     * @param view
     * @param enabled
     */
    protected void setNestedScrollableView(View view, boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
    }

    protected TextView getViewTitle() {
        return mViewTitle;
    }

}
