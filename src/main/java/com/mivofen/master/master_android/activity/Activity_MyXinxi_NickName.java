/*
 * Changes the user's nickname through BaseActivity's hooks: it loads the layout, binds the text
 * field and button, and on click posts the entered name with the stored user id to the changeName
 * endpoint. OkHttp's callback parses the reply with Gson into NickNameBean. Its code decides the
 * outcome: "0000" opens VipMyXinxiActivity and closes this screen, "2001" reports the name as too
 * long. A request error shows a failure toast.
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
import com.mivofen.master.master_android.bean.NickNameBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class Activity_MyXinxi_NickName extends BaseActivity {

    private EditText editext_vip_nickName;
    private Button btn_nickName_submit;
    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myxinxi_nickname);
    }

    @Override
    protected void initView() {
        editext_vip_nickName = (EditText) findViewById(R.id.editext_vip_nickName);
        btn_nickName_submit = (Button) findViewById(R.id.btn_nickName_submit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        btn_nickName_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getNickname = editext_vip_nickName.getText().toString();
                // Only a zero-length string is rejected; input is not trimmed, so "  " passes and
                // is sent as the name.
                if (getNickname.isEmpty()) {
                    ToastUtils.showShort("请输入您的昵称");
                } else {
                    // Reads the id saved under "user_id"; if none is stored, the default "" is
                    // sent as userId.
                    String userId = (String) SharePreferencesUtiles.get(Activity_MyXinxi_NickName.this, "user_id", "");
                    Log.e("NickName=======", "userId======" + userId);
                    OkHttpUtils.post().url("https://api.example/index.php/Home//User/changeName")
                            .addParams("userId", userId).addParams("name", getNickname).build().execute(new Callback<NickNameBean>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("修改失败");
                        }

                        @Override
                        public NickNameBean parseNetworkResponse(Response response, int id) throws Exception {
                            // The body can be read only once, so it is taken as a string here and
                            // parsed, and the resulting bean is what onResponse receives.
                            String string2 = response.body().string();
                            NickNameBean username = new Gson().fromJson(string2, NickNameBean.class);
                            return username;
                        }

                        @Override
                        public void onResponse(NickNameBean response, int id) {
                            String code = response.getCode();
                            Log.e("NickeName", "=====code=======" + code);
                            // Any code other than "0000" or "2001" falls through with no message
                            // and leaves the screen open.
                            if (code.equals("0000")) {
                                ToastUtils.showShort("恭喜您,昵称修改成功");
                                // Starts the info screen and finishes this one, so back does not
                                // return to the edit form.
                                Intent intent = new Intent(Activity_MyXinxi_NickName.this, VipMyXinxiActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (code.equals("2001")) {
                                ToastUtils.showShort("名字过长,不能超过20个字符");
                            }
                        }
                    });
                }
            }
        });
    }


}
