/*
 * Drives the login screen through each outcome. typeAndLogin opens a fresh MainActivity, fills in
 * phone and password and clicks login. Each test then checks the toast or the activity started
 * next. Users 13800000001 to 13800000004 map in order to the four role main screens, and
 * 13800000005 is expected to be refused as locked.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.EditText;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Subordinate_Main;
import com.mivofen.master.master_android.activity.GuideActivity;
import com.mivofen.master.master_android.chat.DemoHelper;
import com.hyphenate.EMCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends TestSupport {

    private MainActivity typeAndLogin(String user, String pwd) {
        MainActivity login = open(MainActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.passworld)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void guideLastPageOpensLogin() {
        GuideActivity guide = open(GuideActivity.class);
        ((Button) guide.findViewById(R.id.button_guide)).performClick();
        // Checks only the target of the started intent; the login screen itself is not launched.
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRoleReachesItsMainScreen() {
        Class<?>[] screens = {Activity_Vip_Main.class, Activity_Vip_Subordinate_Main.class,
                Activity_InstallationTeam_Main.class, Activity_Person_Main.class};
        // Role n logs in as 1380000000n, so role 3 uses 13800000003 and must land on
        // Activity_InstallationTeam_Main.
        for (int role = 1; role <= 4; role++) {
            MainActivity login = typeAndLogin("1380000000" + role, "123456");
            waitUntil(login::isFinishing);
            Activity main = follow(login);
            assertEquals(screens[role - 1], main.getClass());
            // Logs the chat helper out after each role, before the next login. The callback
            // ignores the result.
            DemoHelper.getInstance().logout(true, new EMCallBack() {
                public void onSuccess() {}
                public void onError(int code, String message) {}
                public void onProgress(int progress, String status) {}
            });
        }
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreToldApart() {
        typeAndLogin("", "");
        // Empty fields are rejected at once, so the toast is read without waiting. The wrong
        // password needs the backend's answer, so that case waits.
        assertEquals("手机号密码不能为空", toast());
        typeAndLogin("13800000001", "654321");
        waitForToast("密码不正确");
    }

    @Test
    public void noNetworkAndLockedUserAreRefused() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the refusal comes at once, since the toast is read without
        // waiting. The saved info is restored right after, so the later logins reach the backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        typeAndLogin("13800000001", "123456");
        assertEquals("网络不可用", toast());
        shadowOf(cm).setActiveNetworkInfo(online);
        MainActivity locked = typeAndLogin("13800000005", "123456");
        waitForToast("用户被锁定");
        assertFalse(locked.isFinishing());
        // With offline set, a valid user and password must still end in the generic failure and
        // leave the login screen open.
        offline = true;
        MainActivity lost = typeAndLogin("13800000001", "123456");
        waitForToast("登录失败");
        assertFalse(lost.isFinishing());
    }
}
