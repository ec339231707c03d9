/*
 * Walks the forgotten-password flow end to end. While requests fail, sending the code and
 * confirming both fail, and the send button keeps its label. Back online, the code the backend
 * issued for the phone is typed in with a new password. The login screen that follows must then
 * reject the old password and accept the new one.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.ForgotPassWordActivity;

import org.junit.Test;

public class PasswordResetTest extends TestSupport {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        String phone = "13800000004";
        MainActivity login = open(MainActivity.class);
        login.findViewById(R.id.forget).performClick();
        Activity forgot = follow(login);
        assertEquals(ForgotPassWordActivity.class, forgot.getClass());
        type(forgot, R.id.shoujihao, phone);
        offline = true;
        forgot.findViewById(R.id.button_sendNumber).performClick();
        // Requests fail from here until offline is cleared, so the confirm press below must fail
        // too.
        waitForToast("验证码发送失败");
        assertEquals("获取验证码", ((Button) forgot.findViewById(R.id.button_sendNumber)).getText().toString());
        forgot.findViewById(R.id.textView_ok).performClick();
        waitForToast("密码找回失败");
        offline = false;
        forgot.findViewById(R.id.button_sendNumber).performClick();
        waitForToast("短信验证码已经发送，请注意查收");
        // Takes the issued code straight from the backend's record for this phone.
        type(forgot, R.id.yanzhengma, backend.codeFor(phone));
        type(forgot, R.id.shurumima, "newpw99");
        type(forgot, R.id.chongfumima, "newpw99");
        forgot.findViewById(R.id.textView_ok).performClick();
        waitForToast("恭喜您.密码找回成功");
        assertEquals("newpw99", backend.user(phone).get("password"));
        // A successful reset leads on to a login screen, which this follows.
        MainActivity again = (MainActivity) follow(forgot);
        type(again, R.id.username, phone);
        type(again, R.id.passworld, "123456");
        again.findViewById(R.id.login).performClick();
        waitForToast("密码不正确");
        type(again, R.id.passworld, "newpw99");
        again.findViewById(R.id.login).performClick();
        waitUntil(again::isFinishing);
        assertEquals(Activity_Person_Main.class, follow(again).getClass());
        assertHttps();
    }
}
