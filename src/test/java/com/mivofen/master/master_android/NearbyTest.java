/*
 * Tests the nearby-people flow from the VIP 我的 row. A wave screen finishes after a delay and hands
 * over to a list whose names come nearest first. Each row opens a card that must show that row's
 * own points and details. openRow clicks the row's inner layout and follows the activity it
 * starts.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class NearbyTest extends TestSupport {

    private Activity openRow(Activity list, int row) {
        rows(list.findViewById(R.id.recyclerView_nearPerson)).getChildAt(row).findViewById(R.id.linear_nearPerson).performClick();
        return follow(list);
    }

    // Regression: the card used to ask for the points of the person opened before.
    @Test
    public void nearbyListsNearestFirstAndRowShowsThatPersonsCardAndPoints() {
        order("1", "", 4, "门头");
        Activity wave = follow(mine(Activity_Vip_Main.class, "13800000001", R.id.item3_My_Vip));
        // Advances the main looper three seconds so the wave screen's timed hand-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wave.isFinishing());
        Activity list = follow(wave);
        ViewGroup rows = rows(list.findViewById(R.id.recyclerView_nearPerson));
        waitUntil(() -> rows.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.nearPerson_username)).getText().toString());
        }
        assertEquals(Arrays.asList("赵先生", "李店长", "安心安装队", "被锁用户"), names);
        // Opens the third row and then the first, so the second card's points must come from its
        // own row, not from the card opened before.
        Activity team = openRow(list, 2);
        TextView teamPoints = team.findViewById(R.id.textview_nearPerson_jifen);
        waitUntil(() -> "10".equals(teamPoints.getText().toString()));
        assertTrue(screen(team).contains("13800000003 | 昵称 | 安心安装队"));
        Activity zhao = openRow(list, 0);
        TextView zhaoPoints = zhao.findViewById(R.id.textview_nearPerson_jifen);
        waitUntil(() -> "0".equals(zhaoPoints.getText().toString()));
        assertTrue(screen(zhao).contains("北京市东城区东直门南大街4号"));
    }
}
