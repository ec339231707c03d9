package com.mivofen.master.master_android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类：依次加载布局、找控件、设监听、取数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadXml();
        initView();
        setListener();
        initData();
    }

    protected abstract void loadXml();

    protected abstract void initView();

    protected abstract void setListener();

    protected abstract void initData();
}
