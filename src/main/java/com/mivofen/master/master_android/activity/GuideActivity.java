/*
 * Runs the guide pager. Three fragments are added in order to a list, GuidePageAdapter serves that
 * list to the ViewPager, and GuidePageAnim transforms the pages as they scroll. All setup happens
 * in initView; setListener and initData are empty.
 */
package com.mivofen.master.master_android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.adapter.GuidePageAdapter;
import com.mivofen.master.master_android.animation.GuidePageAnim;
import com.mivofen.master.master_android.fragment.GuideFragment4;
import com.mivofen.master.master_android.fragment.GuidePageFragment1;
import com.mivofen.master.master_android.fragment.GuidePageFragment2;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    /**
     * Page order follows insertion order: GuidePageFragment1, then GuidePageFragment2, then
     * GuideFragment4.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private GuidePageFragment1 mFragment1;
    private GuidePageFragment2 mFragment2;
    private GuideFragment4 mFragment4;
    private GuidePageAdapter mAdapter;

    @Override
    protected void loadXml() {

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);

    }

    @Override
    protected void initView() {

        mViewPager = (ViewPager) findViewById(R.id.viewPager_guide);
        mFragment1 = new GuidePageFragment1();
        mFragment2 = new GuidePageFragment2();
        mFragment4 = new GuideFragment4();
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
        mFragments.add(mFragment4);

        // The adapter gets the support fragment manager, which it needs in order to host the
        // fragment pages.
        mAdapter = new GuidePageAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // Passing true reverses the drawing order, so pages later in the list are drawn first and
        // earlier pages appear on top during the transform.
        mViewPager.setPageTransformer(true, new GuidePageAnim());


    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void initData() {

    }


}
