/*
 * Drives sign-up through real screens: the login screen's register button leads to the user-type
 * screen, its xiayibu button leads to the form, and the form leads back to login. One test
 * registers a VIP brand user and logs in with the new account. The other test tries each rejected
 * input in turn and checks that no user was stored. Each step waits for the toast or screen text
 * the app shows after the backend answers.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.KindRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignUpTest extends TestSupport {

    private static final String PHONE = "13900000009";

    /**
     * follow() fails if the register click started no activity.
     */
    private static Activity kindScreen() {
        MainActivity login = open(MainActivity.class);
        login.findViewById(R.id.register).performClick();
        return follow(login);
    }

    /**
     * Overwrites all four fields on every call, so each attempt below is judged on a full set of
     * values, then submits with textView_ok.
     */
    private static void type(Activity a, String phone, String code, String pwd, String repwd) {
        ((EditText) a.findViewById(R.id.shoujihao)).setText(phone);
        ((EditText) a.findViewById(R.id.yanzhengma)).setText(code);
        ((EditText) a.findViewById(R.id.shurumima)).setText(pwd);
        ((EditText) a.findViewById(R.id.chongfumima)).setText(repwd);
        a.findViewById(R.id.textView_ok).performClick();
    }

    /**
     * Waits for the sent toast before asking backend.codeFor, so the send request has been
     * answered by then.
     */
    private String sendCode(Activity next, String phone) {
        ((EditText) next.findViewById(R.id.shoujihao)).setText(phone);
        next.findViewById(R.id.button_sendNumber).performClick();
        waitForToast("短信验证码已经发送，请注意查收");
        return backend.codeFor(phone);
    }

    @Test
    public void vipBrandSignsUpAndLogsIn() {
        Activity kind = kindScreen();
        assertEquals(KindRegisterActivity.class, kind.getClass());
        kind.findViewById(R.id.radio_Vip_pingpai).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.dialog_register_dialog2)).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> screen(kind).contains("VIP品牌用户"));
        kind.findViewById(R.id.xiayibu).performClick();
        Activity next = follow(kind);
        type(next, PHONE, sendCode(next, PHONE), "abc123", "abc123");
        waitForToast("注册成功");
        // The second dialog option must end up stored as role_id 1.
        assertEquals("1", backend.user(PHONE).get("role_id"));
        MainActivity login = (MainActivity) follow(next);
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.passworld)).setText("abc123");
        login.findViewById(R.id.login).performClick();
        // The login screen finishing marks the end of sign-in; only then has the next activity
        // been started.
        waitUntil(login::isFinishing);
        assertEquals(Activity_Vip_Main.class, follow(login).getClass());
        // Every request of the flow (code, register, login) must have been asked over HTTPS.
        assertHttps();
    }

    @Test
    public void registerChecksAreReported() {
        Activity kind = kindScreen();
        kind.findViewById(R.id.xiayibu).performClick();
        assertEquals("请选择用户类型", toast());
        // radio_anZhuang is chosen first, so the loop also shows that cancelling or emptily
        // confirming the VIP dialog drops an earlier choice.
        kind.findViewById(R.id.radio_anZhuang).performClick();
        // VIP picked, then its dialog cancelled or confirmed with no choice: no type is chosen.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            kind.findViewById(R.id.radio_Vip_pingpai).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            kind.findViewById(R.id.xiayibu).performClick();
            assertEquals("请选择用户类型", toast());
            // getNextStartedActivity takes the next started intent off the queue; null means
            // xiayibu started nothing.
            assertNull(shadowOf(kind).getNextStartedActivity());
        }
        kind.findViewById(R.id.radio_anZhuang).performClick();
        kind.findViewById(R.id.xiayibu).performClick();
        Activity next = follow(kind);
        // While offline, the client throws before reaching the backend, so both the code send and
        // the registration fail.
        offline = true;
        ((EditText) next.findViewById(R.id.shoujihao)).setText(PHONE);
        next.findViewById(R.id.button_sendNumber).performClick();
        waitForToast("验证码发送失败");
        assertEquals("获取验证码", ((Button) next.findViewById(R.id.button_sendNumber)).getText().toString());
        type(next, PHONE, "123456", "abc123", "abc123");
        waitForToast("注册失败");
        offline = false;
        ((EditText) next.findViewById(R.id.shoujihao)).setText("12345");
        next.findViewById(R.id.button_sendNumber).performClick();
        // The toast is read with no wait, so this check must happen during the click, before any
        // request could be answered.
        assertEquals("请输入正确的手机号码", toast());
        type(next, PHONE, "", "abc123", "abc123");
        assertEquals("输入框不能为空", toast());
        String code = sendCode(next, PHONE);
        // 13800000001 already exists; the code sent for PHONE stays in use for the failing
        // attempts that follow.
        type(next, "13800000001", code, "abc123", "abc123");
        waitForToast("该用户已经存在");
        type(next, PHONE, code, "abc123", "abc124");
        waitForToast("两次输入的密码不同");
        // Picks a six-digit code that surely differs from the real one: 111111, or 222222 when the
        // real code is 111111.
        type(next, PHONE, code.equals("111111") ? "222222" : "111111", "abc123", "abc123");
        waitForToast("验证码不正确");
        assertNull(backend.user(PHONE));
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
