/*
 * Walks the VIP general-settings screen after a real login: cache size and clearing, password
 * change, feedback, about pages and logout. settings() logs in through MainActivity, keeps the
 * main activity in main, switches to the third tab and opens the settings row. row() clicks a row
 * and follows to the screen it starts, and type() fills one field.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.TongYong_GongNengJS_Activity;
import com.mivofen.master.master_android.activity.TongYong_TiaoKuan_Activity;
import com.mivofen.master.master_android.activity.VipMyTongyongShezhiActivity;
import com.mivofen.master.master_android.chat.DemoHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class SettingsTest extends TestSupport {

    /**
     * Set by settings(), so the logout test can check that the main screen finishes too.
     */
    private Activity_Vip_Main main;

    private Activity settings() {
        MainActivity login = open(MainActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passworld)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // The login screen finishes once the login succeeds; follow() then yields the VIP main
        // screen.
        waitUntil(login::isFinishing);
        main = (Activity_Vip_Main) follow(login);
        main.findViewById(R.id.radio_tab3).performClick();
        // The settings item is clicked only after it exists in the view tree, once the third tab
        // has built its content.
        waitUntil(() -> main.findViewById(R.id.item6_My_Vip) != null);
        main.findViewById(R.id.item6_My_Vip).performClick();
        Activity s = follow(main);
        assertEquals(VipMyTongyongShezhiActivity.class, s.getClass());
        return s;
    }

    private static Activity row(Activity from, int id) {
        from.findViewById(id).performClick();
        return follow(from);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        // 1 << 20 is 1,048,576 bytes, which the screen must show as "1.0MB".
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[1 << 20]); }
        Activity s = settings();
        TextView size = s.findViewById(R.id.textview_huancun);
        assertEquals("1.0MB", size.getText().toString());
        s.findViewById(R.id.relative_tongYong_huanCun).performClick();
        // Confirming the dialog clears the cache; the size then reads "0.0Byte" and the file is
        // gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> size.getText().toString().equals("0.0Byte"));
        assertFalse(f.exists());
    }

    @Test
    public void changePasswordChecksOldOne() {
        Activity pwd = row(settings(), R.id.relative_tongYong_anQuan);
        // The wrong old password is reported in an awaited toast.
        type(pwd, R.id.et_anquan_oldPwd, "654321");
        type(pwd, R.id.et_anquan_newPwd, "abc789");
        type(pwd, R.id.et_anquan_rePwd, "abc789");
        pwd.findViewById(R.id.btn_anquan_submit).performClick();
        waitForToast("原密码错误");
        type(pwd, R.id.et_anquan_oldPwd, "123456");
        // The repeat differs from the new password (abc788 against abc789).
        type(pwd, R.id.et_anquan_rePwd, "abc788");
        pwd.findViewById(R.id.btn_anquan_submit).performClick();
        waitForToast("两次密码不同");
        type(pwd, R.id.et_anquan_rePwd, "abc789");
        pwd.findViewById(R.id.btn_anquan_submit).performClick();
        waitForToast("恭喜您,密码修改成功");
        // After success the backend holds the new password, and the form returns to settings.
        assertEquals("abc789", backend.user("13800000001").get("password"));
        assertEquals(VipMyTongyongShezhiActivity.class, follow(pwd).getClass());
        assertHttps();
    }

    @Test
    public void feedbackIsSent() {
        Activity fb = row(settings(), R.id.relative_tongYong_fanKui);
        // Submitting with empty title and content fails.
        fb.findViewById(R.id.btn_TongYong_Suggest_submit).performClick();
        waitForToast("对不起,提交失败");
        type(fb, R.id.et_TongYong_Suggest_titilt, "建议");
        type(fb, R.id.et_TongYong_Suggest_content, "希望增加夜间模式");
        fb.findViewById(R.id.btn_TongYong_Suggest_submit).performClick();
        waitForToast("恭喜您,提交成功");
        Map<String, Object> s = backend.suggests().get(0);
        // The stored suggestion joins user 1, title and content for one comparison.
        assertEquals("1|建议|希望增加夜间模式", s.get("user_id") + "|" + s.get("title") + "|" + s.get("content"));
        assertTrue(fb.isFinishing());
        assertEquals(VipMyTongyongShezhiActivity.class, follow(fb).getClass());
    }

    @Test
    public void aboutShowsIntroAndTerms() {
        Activity about = row(settings(), R.id.relative_tongYong_guanYu);
        // The about screen stays open, so row() is used on it twice to reach the intro and the
        // terms.
        Activity intro = row(about, R.id.relative_tongYong_gongNeng);
        assertEquals(TongYong_GongNengJS_Activity.class, intro.getClass());
        assertTrue(screen(intro).contains("安装团队"));
        Activity terms = row(about, R.id.textview_guanYu_xieYi);
        assertEquals(TongYong_TiaoKuan_Activity.class, terms.getClass());
        // The terms screen must begin with its title followed by the greeting text.
        assertTrue(screen(terms).startsWith("使用协议 | 欢迎使用本应用"));
    }

    @Test
    public void logoutReturnsToLoginScreen() {
        Activity s = settings();
        // A login session exists before logout.
        assertTrue(DemoHelper.getInstance().isLoggedIn());
        s.findViewById(R.id.relative_tongYong_tuiChu).performClick();
        waitUntil(s::isFinishing);
        // Logging out finishes both settings and main and ends the session, and the next screen is
        // the login form.
        assertTrue(main.isFinishing());
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        Activity login = follow(s);
        assertEquals(MainActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.login));
    }
}
