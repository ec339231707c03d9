/*
 * Marks an order finished as soon as the screen is created, then shows the outcome. initData posts
 * three values: the order id kept in preferences under "dingDanId", a status of "6", and the
 * "detail" string extra from the launching intent. The request goes out each time onCreate runs,
 * with no user action needed. A "0000" reply sets the status label to the completed text, any
 * other code shows a toast, and a failed request changes nothing.
 */
package com.mivofen.master.master_android.activity;

import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.AddOrderStatusBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 安装完成
 */
public class TeamAnZhuangWanChengActivity extends BaseActivity {
    private TextView mTextView_zhuangtai;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_team_anzhuang_wancheng);
    }

    @Override
    protected void initView() {
        mTextView_zhuangtai = (TextView) findViewById(R.id.text_wancheng_zhuangtai);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The order id comes from preferences, not from the intent, so whichever screen last
        // stored "dingDanId" decides which order is updated. If nothing is stored, the empty
        // string is sent.
        String dingDan_id = (String) SharePreferencesUtiles.get(this, "dingDanId", "");
        OkHttpUtils.post()
                .url(Url_Register.URL_TEAMADDDINGDANSTATUS)
                .addParams("orders_id", dingDan_id)
                .addParams("status", "6")
                .addParams("detail", getIntent().getStringExtra("detail"))
                .build()
                .execute(new Callback<AddOrderStatusBean>() {
                    @Override
                    public AddOrderStatusBean parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), AddOrderStatusBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(AddOrderStatusBean response, int id) {
                        // On success only the label changes; the screen stays open.
                        if (response.getCode().equals("0000")) {
                            mTextView_zhuangtai.setText("订单已完成");
                        } else {
                            ToastUtils.showShort("对不起,订单状态更新失败");
                        }
                    }
                });
    }
}
