/*
 * Checks two lists on the subordinate's home screen against one set of orders spread over statuses
 * and stores; each list expects only some of them.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.mivofen.master.master_android.activity.Activity_Vip_Subordinate_Main;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SubordinateHomeTest extends TestSupport {

    /** Orders of the subordinate's store 1 in each status and one of store 2; opens a home row and reads its list. */
    private List<String> listOf(int item, int listId, int count) {
        for (int status = 1; status <= 4; status++) order("1", "1", status, "店1单" + status);
        order("1", "2", 3, "店2单");
        Activity screen = home(Activity_Vip_Subordinate_Main.class, "13800000002", item);
        ViewGroup rows = rows(screen.findViewById(listId));
        // Waits for exactly count rows, so an extra row times the wait out instead of passing.
        waitUntil(() -> rows.getChildCount() == count);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            List<String> t = texts(rows.getChildAt(i));
            // Items 2 and 5 of a row's visible texts are its status and content, as the expected
            // strings show.
            shown.add(t.get(2) + " " + t.get(5));
        }
        return shown;
    }

    @Test
    public void installNoticesShowTheStoresAssignedAndRunningOrders() {
        // Status 3 comes before status 2 because the later-placed order is listed first; statuses
        // 1 and 4 and store 2 stay out.
        assertEquals("[进行中 店1单3, 已指定 店1单2]", listOf(R.id.item1_Vip_Next_main, R.id.recyclerView_vipNext_tongzhi, 2).toString());
    }

    @Test
    public void statusViewShowsTheStoresRunningOrders() {
        assertEquals("[进行中 店1单3]", listOf(R.id.item2_Vip_Next_main, R.id.recyclerView_vipNext_zhuangtai, 1).toString());
    }
}
