/*
 * Checks that the switch settings on two 我的 screens survive reopening. switchesKept opens the team
 * home's 我的 row and verifies which screen opened. It clicks every switch except the second and
 * records each state. Then it compares those states with a freshly opened instance of the same
 * screen class.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CompoundButton;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.VipMyXiaoxiTixinActivity;
import com.mivofen.master.master_android.activity.VipMyYinsiShezhiActivity;

import org.junit.Test;

public class MiscScreensTest extends TestSupport {

    /** Opens the 我的 row's screen, flips the first and last switch, and reopens it: the switches stay as left. */
    private void switchesKept(int row, Class<? extends Activity> cls, int... switches) {
        Activity screen = follow(mine(Activity_InstallationTeam_Main.class, "13800000003", row));
        assertEquals(cls, screen.getClass());
        boolean[] shown = new boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            CompoundButton button = screen.findViewById(switches[i]);
            // Skipping index 1 leaves one switch at its default, so the reopened screen must
            // restore both changed and untouched states. With more than three switches, all but
            // the second would flip.
            if (i != 1) button.performClick();
            shown[i] = button.isChecked();
        }
        Activity again = open(cls);
        for (int i = 0; i < switches.length; i++) {
            assertEquals(shown[i], ((CompoundButton) again.findViewById(switches[i])).isChecked());
        }
    }

    @Test
    public void reminderAndPrivacySwitchesAreKept() {
        switchesKept(R.id.item2_My_Vip, VipMyXiaoxiTixinActivity.class,
                R.id.switch_jieshoutongzhi, R.id.switch_shenyinTixing, R.id.switch_zhengDongTixing);
        switchesKept(R.id.item5_My_Vip, VipMyYinsiShezhiActivity.class,
                R.id.switch_jiaHaoyouYanzheng, R.id.switch_shoujihaoZhaodao, R.id.switch_fujinKejian);
    }
}
