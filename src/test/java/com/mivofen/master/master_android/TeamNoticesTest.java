/*
 * Signs in as team 3, the team order() assigns, and opens its notice list. It accepts one assigned
 * order, then refuses the other from the reopened list, checking each order's backend state after
 * each step.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;

import org.junit.Test;

public class TeamNoticesTest extends TestSupport {

    private Activity openNotices(int count) {
        Activity list = home(Activity_InstallationTeam_Main.class, "13800000003", R.id.relative_team_anzhuangtongzhi);
        waitUntil(() -> rows(list.findViewById(R.id.recyclerView_renwulingqu)).getChildCount() == count);
        return list;
    }

    private Activity openTask(Activity list, int row) {
        rows(list.findViewById(R.id.recyclerView_renwulingqu)).getChildAt(row).findViewById(R.id.linear_team_tasklist).performClick();
        Activity task = follow(list);
        // 北京-北京市 joins the province and city that order() always sends, so its presence means the
        // detail has loaded.
        waitUntil(() -> screen(task).contains("北京-北京市"));
        return task;
    }

    // Notices list the signed-in team's assigned orders; accepting one starts it, refusing another reopens it.
    @Test
    public void noticesListAssignedOrdersToAcceptOrRefuse() {
        String sign = (String) order("1", "", 2, "招牌安装").get("id"), box = (String) order("1", "", 2, "灯箱安装").get("id");
        // This order is open with no team, so the list must leave it out.
        order("1", "", 1, "门头安装");
        Activity list = openNotices(2);
        // Newest first: the box order, placed second, is row 0.
        assertEquals("[安装通知, " + find(box).get("orders_num") + ", 灯箱安装, " + find(sign).get("orders_num")
                + ", 招牌安装]", texts(list.getWindow().getDecorView()).toString());
        Activity task = openTask(list, 0);
        // WHEN, as the task screen formats it.
        assertTrue(screen(task).contains("2026-12-20 10:00"));
        task.findViewById(R.id.btn_taskXiangQing_receive).performClick();
        waitUntil(task::isFinishing);
        assertEquals("3", find(box).get("status"));
        assertEquals("3", find(box).get("team_id"));
        // The finished task screen started the notice list again; follow opens that new list.
        Activity again = follow(task);
        waitUntil(() -> rows(again.findViewById(R.id.recyclerView_renwulingqu)).getChildCount() == 1);
        Activity refuse = openTask(again, 0);
        assertTrue(screen(refuse).contains("招牌安装"));
        refuse.findViewById(R.id.btn_taskXiangQing_giveUp).performClick();
        waitUntil(refuse::isFinishing);
        assertEquals("该订单已拒绝", toast());
        assertEquals("1", find(sign).get("status"));
        // Refusing returns the order to open with no team.
        assertEquals("", find(sign).get("team_id"));
    }
}
