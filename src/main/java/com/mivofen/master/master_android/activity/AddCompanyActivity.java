/*
 * Screen with three text fields whose submit button posts them, along with the stored user id, to
 * the company-joining endpoint. BaseActivity's onCreate drives the setup: the layout is set, the
 * fields are found, and then the click handler is attached; initData does nothing. The JSON reply
 * is parsed with Gson into AddCompanyBean in the HTTP library's callback. A code of "0000" shows a
 * success toast and closes the screen; any other code keeps the screen open and shows a failure
 * toast.
 */
package com.mivofen.master.master_android.activity;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.AddCompanyBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.mivofen.master.master_android.utils.urlutil.Url_Register;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 加入公司
 */
public class AddCompanyActivity extends BaseActivity {
    private EditText mEditText_name, mEditText_phone, mEditText_address;
    private Button mButton_submit;

    @Override
    protected void loadXml() {
        // The no-title feature must be requested before setContentView, because Android throws if
        // window features are requested after content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_company);
    }

    @Override
    protected void initView() {
        mEditText_name = (EditText) findViewById(R.id.edit_addCompany_name);
        mEditText_phone = (EditText) findViewById(R.id.edit_addCompany_phone);
        mEditText_address = (EditText) findViewById(R.id.edit_addCompany_address);
        mButton_submit = (Button) findViewById(R.id.btn_addCompany_submit);
    }

    @Override
    protected void setListener() {
        mButton_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from preferences under "user_id", and the empty string is
                // sent when none is stored. The three fields are posted exactly as typed, with no
                // check for blank input.
                String userId = (String) SharePreferencesUtiles.get(AddCompanyActivity.this, "user_id", "");
                OkHttpUtils.post()
                        .url(Url_Register.URL_VIP_ADDCOMCOMPANY)
                        .addParams("userId", userId)
                        .addParams("name", mEditText_name.getText().toString())
                        .addParams("phone", mEditText_phone.getText().toString())
                        .addParams("address", mEditText_address.getText().toString())
                        .build()
                        .execute(new Callback<AddCompanyBean>() {
                            @Override
                            public AddCompanyBean parseNetworkResponse(Response response, int id) throws Exception {
                                // Runs before onResponse and turns the body text into the bean. A
                                // body that fails to parse throws from here and never reaches
                                // onResponse.
                                return new Gson().fromJson(response.body().string(), AddCompanyBean.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(AddCompanyBean response, int id) {
                                // Only the exact string "0000" counts as success; in that case
                                // finish() closes this screen.
                                if (response.getCode().equals("0000")) {
                                    ToastUtils.showShort("加入公司成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort("对不起,加入公司失败");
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
