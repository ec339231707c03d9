/*
 * Checks each role's orders tab, the paged order query, and tab switching after recreation.
 * ordersTab signs a user in, opens that role's main screen, confirms the first tab is selected and
 * switches to the third tab. It waits for the expected row count and returns each row's content
 * and status text. It keeps that screen in mHome so opensProgress can later click the first row's
 * progress link.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Subordinate_Main;
import com.mivofen.master.master_android.activity.JutiJinduActivity;
import com.mivofen.master.master_android.activity.VipChaXunActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class OrderTabsTest extends TestSupport {

    /**
     * ordersTab sets this and opensProgress reads it, so opensProgress must follow an ordersTab
     * call.
     */
    private Activity mHome;

    private List<String> ordersTab(Class<? extends Activity> main, String user, int count) {
        signIn(user);
        mHome = open(main);
        assertTrue(((RadioButton) mHome.findViewById(R.id.radio_tab0)).isChecked());
        ((RadioButton) mHome.findViewById(R.id.radio_tab2)).performClick();
        // Runs the queued tab switch so the fragment's list exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View list = mHome.findViewById(R.id.recyclerView_fragment_Dingdan);
        // isShown rules out a list that exists but sits in a hidden tab.
        waitUntil(() -> list.isShown() && rows(list).getChildCount() == count);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = rows(list).getChildAt(i);
            shown.add(texts(row.findViewById(R.id.text_Dingdan_Content)).get(0) + " " + texts(row.findViewById(R.id.text_Dingdan_status)).get(0));
        }
        return shown;
    }

    /** Clicks 查看进度 on the tab's first row: the progress screen opens on that order. */
    private void opensProgress(String id) {
        rows(mHome.findViewById(R.id.recyclerView_fragment_Dingdan)).getChildAt(0).findViewById(R.id.relative_jindu_chakan).performClick();
        Activity detail = follow(mHome);
        assertEquals(JutiJinduActivity.class, detail.getClass());
        assertEquals(id, detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void eachRolesOrdersTabShowsItsOrders() {
        // Statuses 1 to 5 give orders 单1 to 单5. Odd statuses go to store 1 and even ones to store
        // 2, so 单4 has store 2.
        for (int status = 1; status <= 5; status++) order("1", status % 2 == 0 ? "2" : "1", status, "单" + status);
        String mine = (String) order("4", "", 3, "个人单").get("id");
        // Rows are expected newest first, so 单5 leads.
        assertEquals("[单5 已评价, 单4 已完成, 单3 进行中, 单2 已指定, 单1 未接单]", ordersTab(Activity_Vip_Main.class, "13800000001", 5).toString());
        // The team is expected to see the personal order plus the orders in status 2 and above.
        // 单1, still unaccepted, is not listed.
        assertEquals("[个人单 进行中, 单5 已评价, 单4 已完成, 单3 进行中, 单2 已指定]",
                ordersTab(Activity_InstallationTeam_Main.class, "13800000003", 5).toString());
        assertEquals("[个人单 进行中]", ordersTab(Activity_Person_Main.class, "13800000004", 1).toString());
        // opensProgress uses the tab opened last, the person's, whose single row is the personal
        // order.
        opensProgress(mine);
        // The subordinate sees the orders of its store 1 in every status.
        assertEquals("[单5 已评价, 单3 进行中, 单1 未接单]", ordersTab(Activity_Vip_Subordinate_Main.class, "13800000002", 3).toString());
        // Index 4 is the fifth order seeded, 单5, which heads the subordinate's tab.
        opensProgress((String) backend.orders().get(4).get("id"));
    }

    @Test
    public void queryPagesByTenAndRefreshStartsAgain() {
        // Seeds eleven in-progress orders and one completed order. Only the eleven are expected in
        // the query, ten of them on the first page.
        for (int i = 1; i <= 11; i++) order("1", "1", 3, "单" + i);
        order("1", "1", 4, "完成单");
        signIn("13800000001");
        VipChaXunActivity query = open(VipChaXunActivity.class);
        View list = query.findViewById(R.id.recyclerView_Jindu);
        View layout = query.findViewById(R.id.nrl_Jindu_shuaxin);
        waitUntil(() -> rows(list).getChildCount() == 10);
        // A pull of -300 loads the next page, whose one row, 单1, is the oldest.
        pull(layout, list, -300);
        waitUntil(() -> rows(list).getChildCount() == 11);
        assertEquals("单1", texts(rows(list).getChildAt(10).findViewById(R.id.text_Dingdan_Content)).get(0));
        pull(layout, list, -300);
        // Another load-more finds nothing and only shows a toast.
        waitForToast("您没有该类数据了");
        // A positive pull refreshes back to the first ten. The next load-more must then fetch page
        // two again, not page three.
        pull(layout, list, 300);
        waitUntil(() -> rows(list).getChildCount() == 10);
        pull(layout, list, -300);
        waitUntil(() -> rows(list).getChildCount() == 11);
    }

    // Regression: a main screen recreated (as on rotation) added a second first tab over the restored one,
    // and switching tabs never hid the restored fragments.
    @Test
    public void recreatedMainScreensShowOneTabAtATime() {
        Class<?>[] mains = {Activity_Vip_Main.class, Activity_Vip_Subordinate_Main.class, Activity_InstallationTeam_Main.class, Activity_Person_Main.class};
        // The person screen uses its own frame; the other three share frame_Team.
        int[] frames = {R.id.frame_Team, R.id.frame_Team, R.id.frame_Team, R.id.frame_Person};
        String[] users = {"13800000001", "13800000002", "13800000003", "13800000004"};
        for (int i = 0; i < mains.length; i++) {
            signIn(users[i]);
            // setup() followed by recreate() rebuilds the activity the way a configuration change
            // would, restoring its fragments from saved state.
            Activity home = Robolectric.buildActivity(mains[i].asSubclass(Activity.class)).setup().recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup frame = (ViewGroup) home.findViewById(frames[i]);
            assertEquals(mains[i].getSimpleName(), 1, shownChildren(frame));
            home.findViewById(R.id.radio_tab2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(mains[i].getSimpleName(), 1, shownChildren(frame));
            assertTrue(home.findViewById(R.id.recyclerView_fragment_Dingdan).isShown());
        }
    }

    private static int shownChildren(ViewGroup frame) {
        int shown = 0;
        // Counts only the direct children left VISIBLE, so a fragment view that is GONE or
        // INVISIBLE does not count.
        for (int i = 0; i < frame.getChildCount(); i++) if (frame.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }
}
