/*
 * Static screen that shows the activity_tongyong_gongnengjieshao layout without a title bar. No
 * views are looked up, no listeners are set and no data is loaded.
 */
package com.mivofen.master.master_android.activity;

import android.view.Window;

import com.mivofen.master.master_android.R;

/**
 * 功能介绍
 */
public class TongYong_GongNengJS_Activity extends BaseActivity {

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tongyong_gongnengjieshao);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
