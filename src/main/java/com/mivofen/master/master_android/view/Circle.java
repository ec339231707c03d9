/*
 * Models one ring that grows and fades linearly over its duration, timed from the wall clock
 * reading taken at construction.
 */
package com.mivofen.master.master_android.view;

public class Circle {
    public long mCreateTime;
    private long mDuration;
    private float mInitialRadius;
    private float mMaxRadius;

    public Circle(long duration, float initialRadius, float maxRadius) {
        mDuration = duration;
        mInitialRadius = initialRadius;
        mMaxRadius = maxRadius;
        mCreateTime = System.currentTimeMillis();
    }

    public int getAlpha() {
        // At 500 ms into a 1000 ms duration, percent is 0.5 and alpha is (int) 127.5 = 127. Both
        // getters recompute from the current time on each call.
        float percent = (float) (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
        int alpha = (int) (255 * (1.0f - percent));
        return alpha;
    }

    public float getCurrentRadius() {
        float percent = (float) (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
        float radius = mInitialRadius + (mMaxRadius - mInitialRadius) * percent;
        return radius;
    }
}
