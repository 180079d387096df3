package com.beldarex.widget.waveLineView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的声波线：振幅随 setVolume（0–100）变化，startAnim 后持续流动，stopAnim 后静止为直线
 */
public class WaveLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mVolume;
    private float mPhase;
    private boolean mRunning;
    private boolean mPaused;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.rgb(0x2E, 0x8B, 0xFF));
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
    }

    public void startAnim() {
        mRunning = true;
        invalidate();
    }

    public void stopAnim() {
        mRunning = false;
        mVolume = 0;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = mRunning ? mid * Math.max(mVolume, 5) / 100f : 0;
        mPath.reset();
        mPath.moveTo(0, mid);
        for (int x = 0; x <= getWidth(); x += 4) {
            mPath.lineTo(x, (float) (mid + amplitude * Math.sin(x * 0.05 + mPhase)));
        }
        canvas.drawPath(mPath, mPaint);
        if (mRunning && !mPaused) {
            mPhase += 0.3f;
            postInvalidateDelayed(50);
        }
    }
}
