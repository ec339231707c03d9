/*
 * Collects a feedback title and body, posts them with the stored user id as form fields, and
 * reacts to the server's result code. BaseActivity drives the hooks below. loadXml must run before
 * initView so the views exist, and setListener relies on the button found in initView. The request
 * runs asynchronously: parseNetworkResponse turns the JSON body into a TongYongSuggestBean, then
 * onResponse or onError shows a toast. Only code "0000" leaves this screen for
 * VipMyTongyongShezhiActivity.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.TongYongSuggestBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TongYong_FanKui_Activity extends BaseActivity {
    private EditText et_TongYong_Suggest_title;
    private EditText et_TongYong_Suggest_content;
    private Button btn_TongYong_Suggest_submit;

    @Override
    protected void loadXml() {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tongyong_fankui);
    }

    @Override
    protected void initView() {
        //标题
        et_TongYong_Suggest_title = (EditText) findViewById(R.id.et_TongYong_Suggest_titilt);
        //具体内容
        et_TongYong_Suggest_content = (EditText) findViewById(R.id.et_TongYong_Suggest_content);
        //提交
        btn_TongYong_Suggest_submit = (Button) findViewById(R.id.btn_TongYong_Suggest_submit);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        btn_TongYong_Suggest_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取userId;
                String user_id = (String) SharePreferencesUtiles.get(TongYong_FanKui_Activity.this, "user_id", "");
                //标题
                String title = et_TongYong_Suggest_title.getText().toString();
                //内容
                final String content = et_TongYong_Suggest_content.getText().toString();

                // Title and content are sent exactly as typed; empty values are not checked on
                // this screen and reach the server unchanged.
                OkHttpUtils.post()
                        .url("https://www.service-host.example/index.php/Home/Suggest/add")
                        .addParams("user_id", user_id)
                        .addParams("title", title)
                        .addParams("content", content)
                        .build()
                        .execute(new Callback<TongYongSuggestBean>() {
                            @Override
                            public TongYongSuggestBean parseNetworkResponse(Response response, int id) throws Exception {
                                // The response body can be read only once, so it is taken as a
                                // string and parsed from that copy.
                                String string = response.body().string();
                                Gson gson = new Gson();
                                TongYongSuggestBean suggestBean = gson.fromJson(string, TongYongSuggestBean.class);
                                return suggestBean;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("对不起,提交失败");
                            }

                            @Override
                            public void onResponse(TongYongSuggestBean response, int id) {
                                // Any code other than "0000" ends in the same failure toast as a
                                // network error, and the user stays on the form with the typed
                                // text.
                                String code = response.getCode();
                                Log.e("SuggestCode", "===========" + code);
                                if (code.equals("0000")) {
                                    ToastUtils.showShort("恭喜您,提交成功");
                                    Intent intent = new Intent(TongYong_FanKui_Activity.this, VipMyTongyongShezhiActivity.class);
                                    startActivity(intent);
                                    // finish removes this form from the back stack, so Back from
                                    // the settings page does not return to feedback that was
                                    // already submitted.
                                    finish();
                                } else {

                                    ToastUtils.showShort("对不起,提交失败");
                                }
                            }
                        });


            }
        });

    }
}
