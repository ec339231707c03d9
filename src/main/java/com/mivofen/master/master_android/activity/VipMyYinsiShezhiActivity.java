package com.mivofen.master.master_android.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.Window;
import android.widget.CompoundButton;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;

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
        // Each switch keeps its state under its view's name.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferencesUtiles.put(VipMyYinsiShezhiActivity.this, getResources().getResourceEntryName(buttonView.getId()), isChecked);
            }
        };
        mSwitchCompat_YanZheng.setOnCheckedChangeListener(listener);
        mSwitchCompat_ShouJiHao.setOnCheckedChangeListener(listener);
        mSwitchCompat_FuJin.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void initData() {
        for (SwitchCompat switchCompat : new SwitchCompat[]{mSwitchCompat_YanZheng, mSwitchCompat_ShouJiHao, mSwitchCompat_FuJin}) {
            switchCompat.setChecked((Boolean) SharePreferencesUtiles.get(this, getResources().getResourceEntryName(switchCompat.getId()), switchCompat.isChecked()));
        }
    }
}
