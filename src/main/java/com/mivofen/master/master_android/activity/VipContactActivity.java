/*
 * Updates the user's emergency contact phone number. The input is checked for emptiness, posted
 * with the stored user id, and the server's result code decides the outcome. Code "0000" saves the
 * number locally under "contact", opens VipMyXinxiActivity and closes this screen; code "2005"
 * reports a bad phone format. The response JSON is parsed into ContactPhoneBean before onResponse
 * runs, and transport failures go to onError with a generic toast.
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
import com.mivofen.master.master_android.bean.ContactPhoneBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 此页面用来实现vip的紧急联系人
 */

public class VipContactActivity extends BaseActivity {
    private EditText editText_vip_contact;
    private Button btn_submit;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_contact);
    }

    @Override
    protected void initView() {
        // 紧急联系人电话号码输入框
        editText_vip_contact = (EditText) findViewById(R.id.editext_vip_content);
        btn_submit = (Button) findViewById(R.id.btn_vipcontact_submit);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取紧急联系人电话号码
                final String vipContact = editText_vip_contact.getText().toString();
                // Only empty input is blocked here. The phone format is left to the server, which
                // answers "2005" when it rejects the number.
                if (vipContact.equals("")) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    //获取用户id
                    String userid = (String) SharePreferencesUtiles.get(VipContactActivity.this, "userid", "");

                    Log.e("vipContact++++++", "userid========" + userid);
                    Log.e("vipContact++++++++", "phone=====" + vipContact);
                    OkHttpUtils.post()
                            .url("https://www.service-host.example/index.php/Home/User/changeContact/")
                            .addParams("userId", userid)
                            .addParams("contact", vipContact)
                            .build()
                            .execute(new Callback<ContactPhoneBean>() {
                                @Override
                                public ContactPhoneBean parseNetworkResponse(Response response, int id) throws Exception {
                                    String string = response.body().string();

                                    Gson gson = new Gson();
                                    ContactPhoneBean user = gson.fromJson(string, ContactPhoneBean.class);

                                    return user;
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("修改失败");
                                }

                                @Override
                                public void onResponse(ContactPhoneBean response, int id) {
                                    String code = response.getCode();
                                    Log.e("ContactCode", "=====" + code);
                                    // "0000" is the success code, the same one the other edit
                                    // screens check.
                                    if (code.equals("0000")) {
                                        ToastUtils.showShort("修改紧急联系人成功");

                                        //保存修改后的紧急联系人
                                        SharePreferencesUtiles.put(VipContactActivity.this,"contact",vipContact);

                                        Intent intent = new Intent(VipContactActivity.this, VipMyXinxiActivity.class);
                                        startActivity(intent);
                                        finish();

                                    } else if (code.equals("2005")) {
                                        ToastUtils.showShort("手机号格式不对");
                                    }

                                }
                            });

                }


            }
        });
    }
}
