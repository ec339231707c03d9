/*
 * A password change form that sends the old password and two copies of the new one for the stored
 * user id. On submit, it reads the three fields, posts them to the changePwd endpoint, and maps
 * the reply code to a toast. "0000" also opens VipMyTongyongShezhiActivity and closes this screen.
 * "2007", "2010" and "2014" show format, mismatch and wrong-old-password messages.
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
import com.mivofen.master.master_android.bean.ChangePwdBean;
import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TongYong_AnQuan_Activity extends BaseActivity {


    /**
     * The three inputs are read only when submit is pressed. Nothing checks them as the user
     * types.
     */
    private EditText et_oldPwd;
    private EditText et_newPwd;
    private EditText et_rePwd;
    private Button btn_anquan_submit;


    /**
     * The title feature must be requested before setContentView.
     */
    @Override
    protected void loadXml() {
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tongyong_zhanghaoanquan_changepwd);
    }

    @Override
    protected void initView() {
        et_oldPwd = (EditText) findViewById(R.id.et_anquan_oldPwd);
        et_newPwd = (EditText) findViewById(R.id.et_anquan_newPwd);
        et_rePwd = (EditText) findViewById(R.id.et_anquan_rePwd);
        btn_anquan_submit = (Button) findViewById(R.id.btn_anquan_submit);
    }

    @Override
    protected void setListener() {
        // All values are read at click time, so each submit sends what is currently in the fields.
        btn_anquan_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑框获取内容
                final String getOldPwd = et_oldPwd.getText().toString().trim();
                // trim() drops leading and trailing spaces. For example, " abc " is sent as "abc",
                // while inner spaces are kept.
                final String getNewPwd = et_newPwd.getText().toString().trim();
                final String getRePwd = et_rePwd.getText().toString().trim();
                //获取userid
                final String userId = (String) SharePreferencesUtiles.get(TongYong_AnQuan_Activity.this,"user_id","");
                //向服务器提交数据
                OkHttpUtils
                        .post()
                        .url("https://www.app-server.example/index.php/Home/User/changePwd")
                        .addParams("userId",userId)
                        .addParams("oldPwd",getOldPwd)
                        .addParams("password",getNewPwd)
                        .addParams("rePwd",getRePwd)
                        .build()
                        .execute(new Callback<ChangePwdBean>() {
                            @Override
                            public ChangePwdBean parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();

                                // Gson maps the whole reply onto ChangePwdBean. Only its code is
                                // read afterwards.
                                ChangePwdBean username = new Gson().fromJson(string, ChangePwdBean.class);
                                return username;
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("密码修改失败");
                            }

                            @Override
                            public void onResponse(ChangePwdBean response, int id) {
                                Log.e("XXXXXXXXXXXXXXX","点击+点击");
                                String code = response.getCode();
                                Log.e("code","=========="+code);
                                // An else-if chain, so exactly one message appears for a known
                                // code. An unlisted code shows nothing and keeps the form open.
                                if (code.equals("0000")) {
                                    ToastUtils.showShort("恭喜您,密码修改成功");
                                    //页面跳转,返回通用设置界面
                                    Intent intent = new Intent(TongYong_AnQuan_Activity.this, VipMyTongyongShezhiActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else if (code.equals("2007")){
                                    ToastUtils.showShort("密码格式不对");
                                }else if (code.equals("2010")){
                                    ToastUtils.showShort("两次密码不同");
                                }else if (code.equals("2014")){
                                    ToastUtils.showShort("原密码错误");
                                }

                            }
                        });

            }
        });
    }

    /**
     * Nothing is loaded up front. All network work happens when submit is pressed.
     */
    @Override
    protected void initData() {

    }
}
