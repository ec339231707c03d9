/*
 * Privacy settings page with three switches whose states persist between visits. After initView
 * finds the switches, initData hands them to keepChecked. keepChecked restores each switch from
 * preferences and saves every later flip.
 */
package com.mivofen.master.master_android.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.Window;

import com.mivofen.master.master_android.R;

/**
 * 隐私设置页面
 */
public class VipMyYinsiShezhiActivity extends BaseActivity {

    private SwitchCompat mSwitchCompat_YanZheng;
    private SwitchCompat mSwitchCompat_ShouJiHao;
    private SwitchCompat mSwitchCompat_FuJin;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_my_yinsishezhi);
    }

    @Override
    protected void initView() {
        mSwitchCompat_YanZheng = (SwitchCompat) findViewById(R.id.switch_jiaHaoyouYanzheng);
        mSwitchCompat_ShouJiHao = (SwitchCompat) findViewById(R.id.switch_shoujihaoZhaodao);
        mSwitchCompat_FuJin = (SwitchCompat) findViewById(R.id.switch_fujinKejian);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Each key follows its view id; for example, the third switch is kept under
        // "switch_fujinKejian". On first use, each switch starts with whatever state the layout
        // gives it.
        keepChecked(mSwitchCompat_YanZheng, mSwitchCompat_ShouJiHao, mSwitchCompat_FuJin);
    }
}
