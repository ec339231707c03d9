/*
 * Shows the about page and wires two of its entries to other screens. The feature-introduction row
 * opens TongYong_GongNengJS_Activity, and the usage-agreement text opens
 * TongYong_TiaoKuan_Activity.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivofen.master.master_android.R;

public class TongYong_guanyu_Activity extends BaseActivity {
    private RelativeLayout relative_tongYong_pingFen, relative_tongYong_gongNeng;
    //注册使用协议
    private TextView textview_guanYu_xieYi;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tongyong_guanyu);
    }

    @Override
    protected void initView() {
        //评分
        relative_tongYong_pingFen = (RelativeLayout) findViewById(R.id.relative_tongYong_pingFen);
        //功能介绍
        relative_tongYong_gongNeng = (RelativeLayout) findViewById(R.id.relative_tongYong_gongNeng);
        //注册使用协议
        textview_guanYu_xieYi = (TextView) findViewById(R.id.textview_guanYu_xieYi);

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {
        relative_tongYong_gongNeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing Back on the introduction page
                // returns to the about page.
                Intent intent = new Intent(TongYong_guanyu_Activity.this,TongYong_GongNengJS_Activity.class);
                startActivity(intent);
            }
        });
        //注册使用协议
        textview_guanYu_xieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the row above: a plain explicit intent with no extras, leaving
                // this page in the back stack.
                Intent intent = new Intent(TongYong_guanyu_Activity.this,TongYong_TiaoKuan_Activity.class);
                startActivity(intent);
            }
        });
    }





}
