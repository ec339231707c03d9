/*
 * Draws circles that grow from the view's centre, one new circle at a time, for as long as the
 * view runs. start() runs a Runnable that adds a Circle and posts itself again every mSpeed ms.
 * onDraw sizes each circle by the fraction of mDuration it has lived and drops it once that
 * fraction reaches 1. It keeps redrawing every 10ms while any circle remains, so creation and
 * drawing each run as their own loop on the view's message queue.
 */
package com.mivofen.master.master_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：从中心不断扩散的圆
 */
public class WaveView extends View {

    private long mDuration = 2000;
    private int mSpeed = 500;
    private float mInitialRadius;
    private Interpolator mInterpolator = new LinearInterpolator();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Circle> mCircles = new ArrayList<Circle>();
    /**
     * newCircle reads this to skip a creation that comes less than mSpeed ms after the previous
     * one.
     */
    private long mLastCreateTime;
    private boolean mIsRunning;

    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            // Each run adds at most one circle and queues itself again mSpeed ms later, so
            // creation repeats for as long as mIsRunning is true.
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        // The flag check stops repeated start() calls from queuing a second creation loop.
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // Throttle: with mSpeed 500, a call 300ms after the last creation returns without adding a
        // circle.
        if (now - mLastCreateTime < mSpeed) {
            return;
        }
        // The maximum radius is half the view's shorter side. A view that has not been laid out
        // yet gives 0.
        mCircles.add(new Circle(mDuration, mInitialRadius, Math.min(getWidth(), getHeight()) / 2f));
        mLastCreateTime = now;
        // This invalidate starts the drawing loop in onDraw again after it has stopped on an empty
        // list.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = mCircles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            // This is the fraction of the lifetime already used. With mDuration 2000, a circle
            // created 500ms ago gives 0.25.
            float percent = (System.currentTimeMillis() - circle.mCreateTime) * 1.0f / mDuration;
            if (percent < 1) {
                float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
                mPaint.setAlpha(circle.getAlpha());
                // The radius runs from mInitialRadius up to half the shorter side, shaped by the
                // interpolator. With the linear default, initial 20, max 100 and percent 0.25, the
                // radius is 40.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                        mInitialRadius + (maxRadius - mInitialRadius) * mInterpolator.getInterpolation(percent), mPaint);
            } else {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk.
                iterator.remove();
            }
        }
        if (mCircles.size() > 0) {
            // Redraws about every 10ms while any circle is alive. Once the list empties, drawing
            // stops until newCircle invalidates again.
            postInvalidateDelayed(10);
        }
    }
}
