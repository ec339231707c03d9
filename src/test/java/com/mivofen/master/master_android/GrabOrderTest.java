/*
 * Tests the installation team's grab-order list and its task detail against the backend.
 * openGrabbed opens the team home as 13800000003, opens its grab-order row and waits for the
 * expected number of rows. Each test then opens the first row's detail and presses accept or
 * refuse, checking the toast and the stored order.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.TeamRenWuXiangQingActivity;

import org.junit.Test;

public class GrabOrderTest extends TestSupport {

    private Activity openGrabbed(int count) {
        Activity list = home(Activity_InstallationTeam_Main.class, "13800000003", R.id.relative_team_qiangdan);
        waitUntil(() -> rows(list.findViewById(R.id.recyclerView_qiangdan)).getChildCount() == count);
        return list;
    }

    // 抢单 lists the open orders; a row's detail takes the order for the signed-in team.
    @Test
    public void teamGrabsAnOpenOrder() {
        // Seeds an order in status 2 beside the status 1 one. openGrabbed(1) then shows that only
        // the status 1 order is listed.
        order("1", "", 2, "招牌安装");
        String open = (String) order("1", "", 1, "门头安装").get("id");
        Activity list = openGrabbed(1);
        assertEquals("[抢单, 订单编号: , " + find(open).get("orders_num") + ", 未接单, 北京, 北京市, 门头安装, 抢单]",
                texts(list.getWindow().getDecorView()).toString());
        rows(list.findViewById(R.id.recyclerView_qiangdan)).getChildAt(0).performClick();
        Activity task = follow(list);
        assertEquals(TeamRenWuXiangQingActivity.class, task.getClass());
        waitUntil(() -> screen(task).contains("门头安装"));
        task.findViewById(R.id.btn_taskXiangQing_receive).performClick();
        waitUntil(task::isFinishing);
        assertEquals("恭喜您,接受订单成功", toast());
        assertEquals("3", find(open).get("team_id"));
        assertEquals("3", find(open).get("status"));
    }

    // An order taken meanwhile can't be grabbed, nor can an open order be refused; the detail stays.
    @Test
    public void takenOrderIsNotGrabbedAndOpenOrderNotRefused() {
        String open = (String) order("1", "", 1, "门头安装").get("id");
        Activity list = openGrabbed(1);
        rows(list.findViewById(R.id.recyclerView_qiangdan)).getChildAt(0).performClick();
        Activity task = follow(list);
        waitUntil(() -> screen(task).contains("门头安装"));
        task.findViewById(R.id.btn_taskXiangQing_giveUp).performClick();
        waitForToast("对不起,拒绝订单失败");
        // Accepts the order directly for user 3 before the detail's own accept, so that press must
        // fail.
        call("Orders/accept/ordersId/" + open + "/userId/3");
        task.findViewById(R.id.btn_taskXiangQing_receive).performClick();
        waitForToast("对不起,接受订单失败");
        // A failed accept leaves the detail open, unlike the success path, which waits for it to
        // finish.
        assertFalse(task.isFinishing());
    }
}
