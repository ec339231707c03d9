/*
 * Fades and shrinks ViewPager pages as they move off centre, in proportion to their distance from
 * it.
 */
package com.mivofen.master.master_android.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页切换动画：离开的页面淡出并缩小
 */
public class GuidePageAnim implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // The distance is capped at one page, so a page at position -1.6 gets offset 1, which
        // gives alpha 0.5 and scale 0.85.
        float offset = Math.min(Math.abs(position), 1f);
        page.setAlpha(1f - offset * 0.5f);
        page.setScaleX(1f - offset * 0.15f);
        page.setScaleY(1f - offset * 0.15f);
    }
}
