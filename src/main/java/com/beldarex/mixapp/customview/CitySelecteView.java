/*
 * Two-city selector with a swap button. Tapping either city side checks for a stored login token,
 * then either opens the login screen or asks the listener to pick a city (0 for left, 1 for
 * right). Tapping the middle swaps the two names with an animation. The swap snapshots both text
 * views into bitmaps, adds them as untouchable overlay windows at the same window positions, hides
 * the originals and slides the copies toward each other over 400 ms. When the left slide ends, the
 * texts are exchanged and the listener receives the new left and right names.
 */
package com.beldarex.mixapp.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.mixapp.activity.LoginActivity;

/**
 * 城市选择
 */
public class CitySelecteView extends FrameLayout implements View.OnClickListener {

    private View mView;
    private TextView mTvLeft, mTvRight;
    private ImageView ivMiddle, ivExchange;
    private WindowManager mWindowManager;
    private ImageView copyViewLeft;
    private ImageView copyViewRight;
    private Context mContext;
    private Bitmap mLeftCacheBitmap;
    private Bitmap mRightCacheBitmap;
    /**
     * Window coordinates of the two text views, captured when a swap starts; index 0 is the x each
     * copy starts from.
     */
    private int[] mLeftLocation;
    private int[] mRightLocation;

    public RelativeLayout mRlLeft, mRlRight;
    private LinearLayout mLl;
    public RelativeLayout mRlMiddle;

    /**
     * Must be set before any click, because both the city taps and the end of a swap call it
     * directly.
     */
    OnCityChangeListener mOnCityChangeListener;

    private boolean isLogin;
    int travelType;
    Activity activity;

    public CitySelecteView(@NonNull Context context) {
        this(context, null);
    }

    public CitySelecteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The context must be an Activity: it is cast here and later used to open the login
        // screen.
        activity= (Activity) mContext;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(context).inflate(R.layout.item_cityselect_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypeImage);
        ivMiddle = mView.findViewById(R.id.iv_middle);
        ivExchange = mView.findViewById(R.id.iv_exchange);
        // Only attributes present in the XML are indexed. Index 0 of the TypeImage styleable, when
        // present, supplies the middle icon's resource id.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 0) {
                ivMiddle.setImageResource(typedArray.getResourceId(0, 0));
            }
            Log.e("attr", attr + "");
        }
        typedArray.recycle();

        mTvLeft = mView.findViewById(R.id.tv_left);
        mTvRight = mView.findViewById(R.id.tv_right);
        mRlLeft = mView.findViewById(R.id.rl_left);
        mRlRight = mView.findViewById(R.id.rl_right);
        mLl = mView.findViewById(R.id.ll);
        mRlMiddle = mView.findViewById(R.id.rl_middle);

        mRlLeft.setOnClickListener(this);
        mRlRight.setOnClickListener(this);
        mRlMiddle.setOnClickListener(this);

    }

    /**
     * Does not inflate the layout or bind any views, so methods that use the child views need one
     * of the other constructors.
     */
    public CitySelecteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 0 selects the flight icon and 1 the train icon; any other value leaves the current icon
     * unchanged.
     */
    public void setMiddleIcon(int type) {
        if (type==0){
            ivMiddle.setImageResource(R.mipmap.icon_hompage_flight_rest);
        }
        if (type==1){
            ivMiddle.setImageResource(R.mipmap.icon_hompage_train_rest);
        }
    }

    public TextView getmTvLeft() {
        return mTvLeft;
    }

    public TextView getmTvRigth() {
        return mTvRight;
    }

    public void setOnCityChangeListener(OnCityChangeListener onCityChangeListener) {
        mOnCityChangeListener = onCityChangeListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_left:
                //没有登陆，跳转登陆
                if (SPUtils.getInstance("tmcSP").getString("app_token", "").isEmpty()) {
                    LoginActivity.gotoLoginActivity(activity);
                    return;
                }
                mOnCityChangeListener.chooseCity(0);

                break;
            case R.id.rl_middle:
                // Stays disabled until the left slide finishes, so a second tap cannot start a
                // swap while the first swap's overlays are still in the window.
                mRlMiddle.setEnabled(false);
                exchangeText();
                break;
            case R.id.rl_right:
                if (SPUtils.getInstance("tmcSP").getString("app_token", "").isEmpty()) {
                    //没有登陆，跳转登陆
                    LoginActivity.gotoLoginActivity(activity);
                    return;
                }

                mOnCityChangeListener.chooseCity(1);

                break;
        }
    }


    private void exchangeText() {

        // Names as they stand: leftWidth is the left text's right edge and rightWidth is the right
        // text's left edge, each relative to its parent. paddingLeft and paddingRight are the
        // right container's right and left edges.
        int leftWidth = mTvLeft.getRight();
        int rightWidth = mTvRight.getLeft();
        int paddingLeft = mRlRight.getRight();
        int paddingRight = mRlRight.getLeft();
        int paddingLL = mLl.getPaddingLeft();

        createCopyView();


        mTvLeft.setVisibility(INVISIBLE);
        mTvRight.setVisibility(INVISIBLE);

        // The left copy moves right by mRlRight.getRight() - mTvLeft.getRight() - padding; for
        // example, 700 - 250 - 20 = 430 pixels.
        leftAnim(paddingLeft - leftWidth - paddingLL, mLeftLocation[0]);

        // The right copy moves left by mRlRight.getLeft() + mTvRight.getLeft() - padding; for
        // example, 400 + 30 - 20 = 410 pixels, subtracted from its start x.
        rightAnim(paddingRight + rightWidth - paddingLL, mRightLocation[0]);


    }

    private void createCopyView() {
        mLeftLocation = new int[2];
        mRightLocation = new int[2];

        mTvLeft.getLocationInWindow(mLeftLocation);
        mTvRight.getLocationInWindow(mRightLocation);

        // The drawing cache is enabled only long enough to build a bitmap from each text view,
        // then destroyed.
        mTvLeft.setDrawingCacheEnabled(true);
        mLeftCacheBitmap = Bitmap.createBitmap(mTvLeft.getDrawingCache());
        mTvLeft.destroyDrawingCache();

        mTvRight.setDrawingCacheEnabled(true);
        mRightCacheBitmap = Bitmap.createBitmap(mTvRight.getDrawingCache());
        mTvRight.destroyDrawingCache();

        copyViewLeft = createCopyView(mLeftLocation[0], mLeftLocation[1], mLeftCacheBitmap);
        copyViewRight = createCopyView(mRightLocation[0], mRightLocation[1], mRightCacheBitmap);
        mLeftCacheBitmap = null;
        mRightCacheBitmap = null;
    }


    private ImageView createCopyView(int x, int y, Bitmap cacheBitmap) {

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = x;
        // The window y is reduced by the status bar height. If that dimension is not found,
        // getStatusHeight returns -1, which moves the copy down one pixel.
        lp.y = y - getStatusHeight(mContext);
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable and not focusable, so the overlay takes no input away from the screen
        // beneath it during the slide.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(cacheBitmap);

        mWindowManager.addView(imageView, lp);
        return imageView;
    }

    private int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : -1;
    }

    private void leftAnim(final int distance, final int defX) {

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivExchange.startAnimation(animation);

        // Animates an offset from 0 to distance. Each frame sets the overlay's x to defX plus the
        // offset and updates the overlay window, so the copy ends at defX + distance.
        ValueAnimator leftAnim = ValueAnimator.ofInt(0, distance);
        leftAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                final WindowManager.LayoutParams tCopyViewLayoutParams =
                        (WindowManager.LayoutParams) copyViewLeft.getLayoutParams();
                tCopyViewLayoutParams.x = defX + animatedValue;
                mWindowManager.updateViewLayout(copyViewLeft, tCopyViewLayoutParams);

            }
        });

        leftAnim.setDuration(400);
        leftAnim.start();

        // The end callback performs the real swap: the texts are exchanged, the left view
        // reappears, its overlay is removed and the middle button is enabled again.
        leftAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String text = mTvLeft.getText().toString();
                mTvLeft.setText(mTvRight.getText().toString());
                mTvRight.setText(text);
                mTvLeft.setVisibility(VISIBLE);
                mWindowManager.removeView(copyViewLeft);
                copyViewLeft = null;
                mRlMiddle.setEnabled(true);
                // Receives the names after the swap, left first.
                mOnCityChangeListener.selectCityName(mTvLeft.getText().toString(),mTvRight.getText().toString());
            }
        });

    }


    private void rightAnim(final int distance, final int defX) {
        ValueAnimator rightAnim = ValueAnimator.ofInt(0, distance);
        rightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                final WindowManager.LayoutParams tCopyViewLayoutParams =
                        (WindowManager.LayoutParams) copyViewRight.getLayoutParams();
                // The offset is subtracted, so the right copy travels leftward from defX.
                tCopyViewLayoutParams.x = defX - animatedValue;
                mWindowManager.updateViewLayout(copyViewRight, tCopyViewLayoutParams);
            }
        });

        rightAnim.setDuration(400);
        rightAnim.start();

        rightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only shows the right view and removes its overlay; the text exchange and the
                // listener call happen when the left animation ends.
                mTvRight.setVisibility(VISIBLE);
                mWindowManager.removeView(copyViewRight);
                copyViewRight = null;
            }
        });

    }


    public interface OnCityChangeListener {
        void chooseCity(int type);
        void selectCityName(String codeLeft,String codeRight);
    }
}
