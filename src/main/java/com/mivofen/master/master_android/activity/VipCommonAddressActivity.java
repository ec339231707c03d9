/*
 * Lets the user change their contact address. The text is checked for emptiness and posted with
 * the stored user id; on server code "0000" it is saved locally under "address" before moving to
 * VipMyXinxiActivity. The call is asynchronous: parseNetworkResponse turns the JSON body into
 * UserCommonAddressBean, then onResponse or onError decides the toast and where to go. Any other
 * code, or a transport error, leaves the user on this screen with the typed text.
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
import com.mivofen.master.master_android.bean.UserCommonAddressBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 此页面用来修改联系地址功能
 */
public class VipCommonAddressActivity extends BaseActivity{
    private EditText editext_vip_commonAddress;
    private Button btn_CommonAddress_submit;
    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vip_commonaddress);
    }

    @Override
    protected void initView() {
        //输入要修改的联系地址
        editext_vip_commonAddress = (EditText) findViewById(R.id.editext_vip_commonAddress);
        btn_CommonAddress_submit = (Button) findViewById(R.id.btn_CommonAddress_submit);
    }

    @Override
    protected void setListener() {
        btn_CommonAddress_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final so the callback can read it later and save exactly the value that
                // was sent.
                final String getAddress = editext_vip_commonAddress.getText().toString();
                // Only an exactly empty string is rejected; input made only of spaces passes and
                // is sent.
                if (getAddress.equals("")){
                    ToastUtils.showShort("请输入要修改的地址");
                }else {
                    String username = (String) SharePreferencesUtiles.get(VipCommonAddressActivity.this,"username","");
                    // The id is read under the key "userid"; if it is absent, the empty-string
                    // default is sent as userId. username is only written to the log.
                    String userid  = (String)SharePreferencesUtiles.get(VipCommonAddressActivity.this,"userid","");
                    Log.e("ContactUsername","========"+username);
                    Log.e("ContactUserId","========"+userid);
                    Log.e("address","========="+getAddress);

                    OkHttpUtils.post()
                            .url("https://www.service-host.example/index.php/Home/User/changeAddress")
                            //userid
                            .addParams("userId",userid)
                           //修改地址
                            .addParams("address",getAddress)

                            .build()
                            .execute(new Callback<UserCommonAddressBean>() {
                                @Override
                                public UserCommonAddressBean parseNetworkResponse(Response response, int id) throws Exception {
                                    // The body is read once as a string, then Gson maps it onto
                                    // the bean that onResponse receives.
                                    String string = response.body().string();

                                    Gson gson =new Gson();

                                    UserCommonAddressBean user = gson.fromJson(string, UserCommonAddressBean.class);

                                    return user;

                                }



                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("对不起，修改不成功");
                                }

                                @Override
                                public void onResponse(UserCommonAddressBean response, int id) {

                                    String code = response.getCode();
                                    Log.e("ContactCode","====="+code);
                                    if (code.equals("0000")){
                                        ToastUtils.showShort("修改地址成功");

                                        //将地址保存到sharfence内存中
                                        SharePreferencesUtiles.put(VipCommonAddressActivity.this,"address",getAddress);

                                        Intent intent = new Intent(VipCommonAddressActivity.this,VipMyXinxiActivity.class);
                                        startActivity(intent);
                                        // finish keeps this edit screen out of the back stack once
                                        // the profile screen is shown.
                                        finish();
                                    }else{
                                        ToastUtils.showShort("对不起，修改不成功");
                                    }
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void initData() {

    }
}
