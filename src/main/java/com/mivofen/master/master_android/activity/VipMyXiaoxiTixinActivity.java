package com.mivofen.master.master_android.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.Window;
import android.widget.CompoundButton;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;

/**
 * 消息提醒页面
 */

public class VipMyXiaoxiTixinActivity extends BaseActivity {


    private SwitchCompat mSwitchCompat_Tongzhi;
    private SwitchCompat mSwitchCompat_shenYin;
    private SwitchCompat mSwitchCompat_ZhenDong;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_my_xiaoxitixing);
    }

    @Override
    protected void initView() {

        mSwitchCompat_Tongzhi = (SwitchCompat) findViewById(R.id.switch_jieshoutongzhi);
        mSwitchCompat_shenYin = (SwitchCompat) findViewById(R.id.switch_shenyinTixing);
        mSwitchCompat_ZhenDong = (SwitchCompat) findViewById(R.id.switch_zhengDongTixing);
    }

    @Override
    protected void setListener() {
        // Each switch keeps its state under its view's name.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferencesUtiles.put(VipMyXiaoxiTixinActivity.this, getResources().getResourceEntryName(buttonView.getId()), isChecked);
            }
        };
        mSwitchCompat_Tongzhi.setOnCheckedChangeListener(listener);
        mSwitchCompat_shenYin.setOnCheckedChangeListener(listener);
        mSwitchCompat_ZhenDong.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void initData() {
        for (SwitchCompat switchCompat : new SwitchCompat[]{mSwitchCompat_Tongzhi, mSwitchCompat_shenYin, mSwitchCompat_ZhenDong}) {
            switchCompat.setChecked((Boolean) SharePreferencesUtiles.get(this, getResources().getResourceEntryName(switchCompat.getId()), switchCompat.isChecked()));
        }
    }


}
