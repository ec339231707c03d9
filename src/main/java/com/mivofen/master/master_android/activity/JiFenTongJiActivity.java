/*
 * Shows the user's point total. setListener wires nothing. initData runs after initView, so the
 * total label already exists when the GET request carrying the stored user id is sent. A reply
 * whose code is "0000" replaces the label with the prefixed result. Any other code, or a failed
 * request, leaves the layout's text as it was.
 */
package com.mivofen.master.master_android.activity;

import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.UserIntegralTotalBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分统计
 */
public class JiFenTongJiActivity extends BaseActivity {
    private TextView mTextView_jifen;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_my_jifen);
    }

    @Override
    protected void initView() {
        mTextView_jifen = (TextView) findViewById(R.id.text_jifen_total);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        String id = (String) SharePreferencesUtiles.get(this, "user_id", "");
        // The userId query parameter is the preference value under "user_id", or the empty string
        // when nothing is stored.
        OkHttpUtils.get().url(Url_Register.URL_USER_INTERGRALTOTAL).addParams("userId", id).build().execute(new Callback<UserIntegralTotalBean>() {
            @Override
            public UserIntegralTotalBean parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), UserIntegralTotalBean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(UserIntegralTotalBean response, int id) {
                if (response.getCode().equals("0000")) {
                    // getResult() is joined to the prefix as-is; for example, a result that prints
                    // as 120 shows as "积分: 120".
                    mTextView_jifen.setText("积分: " + response.getResult());
                }
            }
        });
    }
}
