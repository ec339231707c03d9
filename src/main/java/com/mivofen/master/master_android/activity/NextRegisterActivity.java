/*
 * Second registration step. The user enters a phone number, requests an SMS code, and submits the
 * code and a password typed twice, together with the role ID passed in by KindRegisterActivity.
 * The send-code button checks the number format locally and calls the code endpoint. On "0000" it
 * starts TimeCount, which disables the button and shows a countdown for 60 seconds. The confirm
 * text posts all five values once the four inputs are non-empty. On "0000" it stops the timer,
 * opens MainActivity and closes this screen, while several other codes each show their own toast.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mivofen.master.master_android.MainActivity;
import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.bean.RegisterBean;
import com.mivofen.master.master_android.bean.YanzhenmaBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class NextRegisterActivity extends AppCompatActivity {


    /**
     * Each field is assigned in initViews, which runs before listeners() so the click handlers see
     * bound views.
     */
    private Button button_sendNumbers;
    private EditText editText_phoneNumber, editText_yanzhengma, editText_passWord, editText_dobblePassword;
    private TextView textView_ok;
    /**
     * Created once in listeners() before any click can start it. The send-code success path starts
     * it and registration success cancels it.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_register_next);

        initViews();

        listeners();


    }


    private void listeners() {

        //计数器
        time = new TimeCount(60000, 1000);

        //发送验证码
        button_sendNumbers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String s = editText_phoneNumber.getText().toString();
                // matches() tests the whole string against a 1 followed by exactly ten digits. An
                // eleven-digit number starting with 1 passes. Ten digits, a leading "+", or any
                // space fails and only shows a toast.
                if (s.matches("1\\d{10}")) {
                    // 请求验证码
                    OkHttpUtils.get().url("https://www.service-host.example/index.php/Home/Code/sendCode/phone/" + editText_phoneNumber.getText()).build().execute(new Callback<YanzhenmaBean>() {
                        @Override
                        public YanzhenmaBean parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                            String string = response.body().string();
                            YanzhenmaBean user =new Gson().fromJson(string, YanzhenmaBean.class);
                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("验证码发送失败");
                        }

                        @Override
                        public void onResponse(YanzhenmaBean response, int id) {
                            String code = response.getCode();
                            if (code.equals("0000")) {
                                ToastUtils.showShort("短信验证码已经发送，请注意查收");
                                // The countdown starts only after the server returns "0000", so a
                                // failed send leaves the button clickable for another try.
                                time.start();
                            } else {
                                ToastUtils.showShort("验证码发送失败");
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort("请输入正确的手机号码");
                }

            }


        });

        //从上一个界面获取传过来的ROLEID
        final String value1 = getIntent().getStringExtra("roleId");


        // Only emptiness is checked here. Phone format, matching passwords and code validity are
        // left to the server, which reports them through the codes handled below.
        textView_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // 输入框内容不能为空

                if (!editText_phoneNumber.getText().toString().equals("") && editText_phoneNumber.getText().toString() != null && !editText_yanzhengma.getText().toString().equals("") && editText_yanzhengma.getText().toString() != null &&!editText_passWord.getText().toString().equals("") && editText_passWord.getText().toString() != null &&!editText_dobblePassword.getText().toString().equals("") && editText_dobblePassword.getText().toString() != null) {

                    // value1 was read from the launching Intent when listeners() ran. The repeated
                    // password is sent as "repwd" for the server to compare.
                    OkHttpUtils.post().url("https://www.service-host.example/index.php/Home/Sign/register").addParams("roleId", value1).addParams("username", String.valueOf(editText_phoneNumber.getText())).addParams("password", String.valueOf(editText_passWord.getText())).addParams("repwd", String.valueOf(editText_dobblePassword.getText())).addParams("code", String.valueOf(editText_yanzhengma.getText())).build().execute(new Callback<RegisterBean>() {

                        @Override
                        public RegisterBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            RegisterBean user = new Gson().fromJson(string, RegisterBean.class);

                            return user;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("注册失败");
                        }

                        @Override
                        public void onResponse(RegisterBean response, int id) {
                            // 返回的错误代码判定
                            Log.e("XXXXXXXXXXXXXXXX","xxxxxxxxxxx"+response.getCode());
                            // "0000" is the success path, and each other listed code shows its own
                            // toast. A code not listed produces no message, and the form stays as
                            // entered.
                            String s = response.getCode();
                            if (s.equals("0000")) {
                                Toast.makeText(NextRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                // Stopping the timer before finish() keeps onTick and onFinish
                                // from updating the button after the screen is gone.
                                time.cancel();

                                startActivity(new Intent(NextRegisterActivity.this,MainActivity.class));
                                // finish() removes this screen from the back stack, so Back from
                                // MainActivity does not return to the filled-in form.
                                finish();


                            } else if (s.equals("2005")) {
                                Toast.makeText(NextRegisterActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2011")) {
                                Toast.makeText(NextRegisterActivity.this, "该用户已经存在", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2007")) {
                                Toast.makeText(NextRegisterActivity.this, "密码格式不正确", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2010")) {
                                Toast.makeText(NextRegisterActivity.this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2003")) {
                                Toast.makeText(NextRegisterActivity.this, "无该用户的店铺", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2002")) {
                                Toast.makeText(NextRegisterActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2001")) {
                                Toast.makeText(NextRegisterActivity.this, "数据有误", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2008")) {
                                Toast.makeText(NextRegisterActivity.this, "验证码超时", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2009")) {
                                Toast.makeText(NextRegisterActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            } else if (s.equals("2012")) {
                                Toast.makeText(NextRegisterActivity.this, "无法验证该用户", Toast.LENGTH_SHORT).show();
                            }

                        }


                    });

                } else {
                    ToastUtils.showShort("输入框不能为空");
                }
            }
        });

    }

    /**
     * Binds the four inputs, the send-code button and the confirm text, and sets the phone
     * keyboard for the number field.
     */
    private void initViews() {
        //EDITTEXT
        editText_phoneNumber = (EditText) this.findViewById(R.id.shoujihao);
        editText_yanzhengma = (EditText) this.findViewById(R.id.yanzhengma);
        editText_passWord = (EditText) this.findViewById(R.id.shurumima);
        editText_dobblePassword = (EditText) this.findViewById(R.id.chongfumima);

        //BUTTON
        button_sendNumbers = (Button) this.findViewById(R.id.button_sendNumber);
        //TEXTVIEW
        textView_ok = (TextView) this.findViewById(R.id.textView_ok);

        //规定键盘格式为电话号码
        editText_phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);

    }

    /**
     * An inner, non-static class so its callbacks can reach button_sendNumbers.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the original label is restored and the button accepts
            // clicks again.
            button_sendNumbers.setText("获取验证码");
            button_sendNumbers.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            button_sendNumbers.setTextSize(10);
            // Remaining milliseconds are integer-divided by 1000, so 42 500 ms left shows 42.
            // Every tick re-applies the smaller text size and the disabled state.
            button_sendNumbers.setText(millisUntilFinished / 1000 + "秒后重新发送");
            button_sendNumbers.setClickable(false);


        }


    }
}
