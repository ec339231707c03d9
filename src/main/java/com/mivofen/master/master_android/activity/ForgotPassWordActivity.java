/*
 * Lets a user reset a password by phone. One button requests an SMS verification code for an
 * 11-digit number starting with 1 and starts a 60-second countdown that disables that button. A
 * confirm view posts the phone number, new password, repeated password and code to a reset
 * endpoint. initView must bind the widgets before initListener attaches handlers, because both
 * handlers and TimeCount read those fields. The shared TimeCount is created in initListener,
 * started when a code is sent, and cancelled on a successful reset before the activity hands over
 * to MainActivity.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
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
import com.mivofen.master.master_android.bean.ForgetPasswordBean;
import com.mivofen.master.master_android.bean.YanzhenmaBean;
import com.mivofen.master.master_android.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ForgotPassWordActivity extends AppCompatActivity {
    private Button button_sendNumbers;
    private EditText editText_phoneNumber;
    private EditText editText_passWord;
    private EditText editText_dobblePassword;
    private EditText editText_yanzhengma;
    private TextView textView_ok;
    /**
     * A single countdown shared by two paths: the send-code success path starts it and the reset
     * success path cancels it. It stays null until initListener runs.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_next);
        Toast.makeText(this,"忘记密码",Toast.LENGTH_SHORT).show();
        // Order matters here: initListener dereferences the fields bound by initView, so swapping
        // these two calls would throw NullPointerException.
        initView();
        initListener();
    }

    private void initListener() {
        // 60000 ms in total with a tick every 1000 ms, so the label counts down in whole seconds;
        // for example, 59999 ms left shows 59.
        time = new TimeCount(60000, 1000);
        // Collects each code returned by a successful send request. It is final so the anonymous
        // callback can capture it.
        final ArrayList<String> list = new ArrayList<>();
        // The send-code listener is attached only when the repeat-password field exists in the
        // inflated layout; if that field is missing, the button gets no handler.
        if (editText_dobblePassword != null) {
            button_sendNumbers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // matches() tests the whole text. "13812345678" (a 1 then ten digits) passes,
                    // while "1381234567" or "+8613812345678" fails and only a toast is shown.
                    if (editText_phoneNumber.getText().toString().matches("1\\d{10}")) {
                        OkHttpUtils
                                .get()
                                .url("https://www.service-portal.example/index.php/Home/Code/sendCode/phone/" + editText_phoneNumber.getText())
                                .build()
                                .execute(new Callback<YanzhenmaBean>() {
                                    @Override
                                    public YanzhenmaBean parseNetworkResponse(Response response, int id) throws Exception {
                                        // OkHttp lets a response body be read only once, so the
                                        // whole string is taken here and handed to Gson.
                                        String string = response.body().string();
                                        YanzhenmaBean user = new Gson().fromJson(string, YanzhenmaBean.class);
                                        return user;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtils.showShort("验证码发送失败");
                                    }

                                    @Override
                                    public void onResponse(YanzhenmaBean response, int id) {
                                        Log.e("ForgetPassword", "onResponse");
                                        // "0000" is the only code treated as success. The
                                        // countdown starts only in that case, so a failed request
                                        // leaves the button clickable for another try.
                                        if (response.getCode().equals("0000")) {
                                            list.add(String.valueOf(response.getResult().getCode()));
                                            ToastUtils.showShort("短信验证码已经发送，请注意查收");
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
        }

        textView_ok.setOnClickListener(new View.OnClickListener() {
            String resultCode;

            @Override
            public void onClick(View v) {
                // Nothing is checked locally: all four fields are sent exactly as typed, and the
                // server's response code decides the outcome.
                OkHttpUtils
                    .post()
                    .url("https://www.service-portal.example/index.php/Home/Sign/forget")
                    .addParams("username", String.valueOf(editText_phoneNumber.getText()))
                    .addParams("password", String.valueOf(editText_passWord.getText()))
                    .addParams("repwd", String.valueOf(editText_dobblePassword.getText()))
                    .addParams("code", String.valueOf(editText_yanzhengma.getText()))
                    .build()
                    .execute(new Callback<ForgetPasswordBean>() {
                        @Override
                        public ForgetPasswordBean parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            ForgetPasswordBean bean = new Gson().fromJson(string, ForgetPasswordBean.class);
                            return bean;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("密码找回失败");
                        }

                        @Override
                        public void onResponse(ForgetPasswordBean response, int id) {
                            resultCode = response.getCode();
                            String code = response.getCode();
                            Log.e("ForgetPwd======", "code=====" + code);
                            // On "0000" the countdown is cancelled before leaving, so its ticks
                            // stop touching this activity's button. finish() then drops this
                            // screen after MainActivity has been started.
                            if (code.equals("0000")) {
                                ToastUtils.showShort("恭喜您.密码找回成功");
                                time.cancel();
                                Intent intent = new Intent(ForgotPassWordActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (code.equals("2005")) {
                                ToastUtils.showShort("对不起,手机号格式不正确");
                            } else if (code.equals("2003")) {
                                ToastUtils.showShort("对不起,该用户不存在");
                            } else if (code.equals("2007")) {
                                ToastUtils.showShort("对不起,密码格式不正确");
                            } else if (code.equals("2010")) {
                                ToastUtils.showShort("对不起,两次输入密码不相同");
                            } else if (code.equals("2008")) {
                                ToastUtils.showShort("对不起,验证码超时");
                            } else if (code.equals("2009")) {
                                ToastUtils.showShort("对不起,验证码输入不正确");
                            } else if (code.equals("2012")) {
                                ToastUtils.showShort("对不起,无该用户验证码");
                            }
                        }
                    });

            }
        });
    }

    /**
     * A non-static inner class, so its callbacks can reach the enclosing activity's
     * button_sendNumbers.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            button_sendNumbers.setText("获取验证码");
            button_sendNumbers.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shrinks the text to size 10 so the longer countdown label fits. onFinish restores
            // the label but not the size, so the size stays at 10.
            button_sendNumbers.setTextSize(10);
            button_sendNumbers.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // Clickable is cleared again on every tick, which keeps the button disabled for the
            // whole countdown.
            button_sendNumbers.setClickable(false);
        }
    }

    /**
     * Binds the widgets by id; every handler set up later assumes these fields are non-null.
     */
    private void initView() {
        editText_phoneNumber = (EditText) findViewById(R.id.shoujihao);
        editText_yanzhengma = (EditText) findViewById(R.id.yanzhengma);
        editText_passWord = (EditText) findViewById(R.id.shurumima);
        editText_dobblePassword = (EditText) findViewById(R.id.chongfumima);
        button_sendNumbers = (Button) findViewById(R.id.button_sendNumber);
        textView_ok = (TextView) findViewById(R.id.textView_ok);
    }
}
