/*
 * Screen with title and content fields whose submit button posts both, along with the stored user
 * id, to the announcement endpoint. BaseActivity's onCreate sets the layout, finds the fields and
 * attaches the click handler; initData does nothing. The JSON reply is parsed with Gson into
 * FaBuGongGaoBean. A code of "0000" shows a toast and closes the screen; any other code keeps the
 * screen open and shows a failure toast.
 */
package com.mivofen.master.master_android.activity;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.FaBuGongGaoBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布公告
 */
public class FaBuGongGaoActivity extends BaseActivity {
    private EditText mEditText_title, mEditText_content;
    private Button mButton_submit;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before setContentView, because Android refuses window
        // features once content has been added.
        setContentView(R.layout.activity_vip_fabu_gonggao);
    }

    @Override
    protected void initView() {
        mEditText_title = (EditText) findViewById(R.id.edit_fabuGonggao_title);
        mEditText_content = (EditText) findViewById(R.id.edit_fabuGonggao_content);
        mButton_submit = (Button) findViewById(R.id.btn_fabuGonggao_submit);
    }

    @Override
    protected void setListener() {
        mButton_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id falls back to the empty string when "user_id" is not stored. Title
                // and content are sent as typed, and empty text is not rejected.
                String userId = (String) SharePreferencesUtiles.get(FaBuGongGaoActivity.this, "user_id", "");
                OkHttpUtils.post()
                        .url(Url_Register.URL_FABUGONGGAO)
                        .addParams("userId", userId)
                        .addParams("title", mEditText_title.getText().toString())
                        .addParams("content", mEditText_content.getText().toString())
                        .build()
                        .execute(new Callback<FaBuGongGaoBean>() {
                            @Override
                            public FaBuGongGaoBean parseNetworkResponse(Response response, int id) throws Exception {
                                // Parsing happens before onResponse, so a body that Gson cannot
                                // read throws here and never reaches onResponse.
                                return new Gson().fromJson(response.body().string(), FaBuGongGaoBean.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(FaBuGongGaoBean response, int id) {
                                // Only the exact string "0000" counts as success; finish() then
                                // closes the screen and the typed text is discarded.
                                if (response.getCode().equals("0000")) {
                                    ToastUtils.showShort("发布成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort("对不起,发布失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {

    }
}
