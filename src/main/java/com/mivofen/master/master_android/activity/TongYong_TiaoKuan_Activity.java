/*
 * Static screen that shows the activity_tongyong_tiaokuan layout without a title bar. No views are
 * looked up, no listeners are set and no data is loaded.
 */
package com.mivofen.master.master_android.activity;

import android.view.Window;

import com.mivofen.master.master_android.R;

/**
 * 使用协议
 */
public class TongYong_TiaoKuan_Activity extends BaseActivity {

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tongyong_tiaokuan);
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
