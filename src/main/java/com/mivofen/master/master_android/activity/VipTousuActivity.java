/*
 * Lets the user submit text about one order chosen in VipPingjiaActivity. initData shows the "num"
 * extra. The button posts the saved user id, the "team" and "id" extras and the typed content as
 * form fields. Gson parses the reply, and its code picks one of three toasts.
 */
package com.mivofen.master.master_android.activity;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.VipTousuBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class VipTousuActivity extends BaseActivity {
    private Button mButton_Tousu;
    private TextView mTextView_dingdan_num;
    private EditText mEditText_touSu;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_tousu);
    }

    @Override
    protected void initView() {
        mTextView_dingdan_num = (TextView) findViewById(R.id.text_vip_touSu_dingdanNum);
        mEditText_touSu = (EditText) findViewById(R.id.edit_vip_Tousu);
        mButton_Tousu = (Button) findViewById(R.id.button_tijiaoTousu);
    }

    @Override
    protected void setListener() {
        // Each tap sends its own request with the text as it stands at that moment, an empty
        // string included.
        mButton_Tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read at tap time from the launching intent. VipPingjiaActivity
                // puts "team" and "id", which are sent as team_id and orders_id.
                OkHttpUtils
                        .post()
                        .url("https://api.service-host.example/index.php/Home/Complaint/add")
                        .addParams("user_id", (String) SharePreferencesUtiles.get(VipTousuActivity.this, "user_id", ""))
                        .addParams("team_id", getIntent().getStringExtra("team"))
                        .addParams("orders_id", getIntent().getStringExtra("id"))
                        .addParams("content", mEditText_touSu.getText().toString())
                        .build()
                        .execute(new Callback<VipTousuBean>() {
                            @Override
                            public VipTousuBean parseNetworkResponse(Response response, int id) throws Exception {
                                // The body is read once into a string, since OkHttp allows a
                                // single read, and then mapped onto VipTousuBean.
                                String string = response.body().string();
                                VipTousuBean user = new Gson().fromJson(string, VipTousuBean.class);
                                return user;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Shows the same "失败" text as code "2002", so the two outcomes
                                // look alike on screen.
                                ToastUtils.showShort("失败");
                            }

                            @Override
                            public void onResponse(VipTousuBean response, int id) {
                                // These are three separate checks, so a code other than "0000",
                                // "2001" or "2002" shows nothing. The form stays open in every
                                // case, since finish is never called.
                                if (response.getCode().equals("0000")) {
                                    ToastUtils.showShort("成功");
                                }
                                if (response.getCode().equals("2001")) {
                                    ToastUtils.showShort("数据有误");
                                }
                                if (response.getCode().equals("2002")) {
                                    ToastUtils.showShort("失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // The order number comes straight from the "num" extra. If the extra is missing,
        // getStringExtra returns null and setText leaves the view empty.
        mTextView_dingdan_num.setText(getIntent().getStringExtra("num"));
    }
}
