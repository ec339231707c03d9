/*
 * Looks up three switches from the layout and, in initData, hands all of them to the inherited
 * keepChecked; no listeners are attached in this class.
 */
package com.mivofen.master.master_android.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.Window;

import com.mivofen.master.master_android.R;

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


    }

    @Override
    protected void initData() {
        // Depends on initView having run first, because otherwise the three switch fields are
        // still null.
        keepChecked(mSwitchCompat_Tongzhi, mSwitchCompat_shenYin, mSwitchCompat_ZhenDong);
    }


}
