/*
 * Exercises the installation team's status-publishing flow for one order: five progress steps in
 * order, then the finishing step, plus refusals and a failed load. BUTTONS and NOTES pair each
 * step's button with its note field by index, so step n uses element n-1. publish() waits on the
 * status screen for the expected step rows and the order title, then opens the publishing form.
 * After each submitted step the form finishes, and the test publishes again from the refreshed
 * status screen. The backend order's orders_status list, read through steps(), decides which steps
 * were stored.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.TeamAnZhuangWanChengActivity;
import com.mivofen.master.master_android.activity.TeamJinXingDingDanActivity;
import com.mivofen.master.master_android.activity.TeamZhuangTaiFaBuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProgressStepsTest extends TestSupport {

    /**
     * Ordered by step, so after steps 1 and 2 are stored the test expects index 1 disabled and
     * index 2 enabled.
     */
    private static final int[] BUTTONS = {R.id.btn_team_daoDaXianChang, R.id.btn_team_banLiZhengJian,
            R.id.btn_team_kaiShiShiGong, R.id.btn_team_anZhuangWuYiChang, R.id.btn_team_paiZhaoShangChuan};
    /**
     * Note field of each step at the same index as its button; every one is filled by casting it
     * to EditText.
     */
    private static final int[] NOTES = {R.id.edit_zhuangtai1, R.id.textview_zhuangtai2, R.id.textview_zhuangtai3,
            R.id.textview_zhuangtai4, R.id.textview_zhuangtai5};

    /**
     * A step button opens a dialog; the option is found by visible text in the latest dialog's
     * decor view and the first match is clicked. If no view carries that text, get(0) throws and
     * the test fails there.
     */
    private static void choose(Activity a, int button, String choice) {
        a.findViewById(button).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, choice, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private Activity publish(Activity status, int steps) {
        // Both conditions must hold, so the form is never opened while the status screen still
        // shows an older step count or has not loaded the order yet.
        waitUntil(() -> rows(status.findViewById(R.id.recyclerView_zhuangtai_fabu)).getChildCount() == steps && screen(status).contains("招牌安装"));
        status.findViewById(R.id.button_team_fabuzhuangtai).performClick();
        return follow(status);
    }

    /**
     * The cast is unchecked because the backend order map is untyped; each entry prints as a map
     * with status, detail and time.
     */
    @SuppressWarnings("unchecked")
    private List<Object> steps(String id) {
        return (List<Object>) find(id).get("orders_status");
    }

    // The team posts steps 1..5 (step 5 with a picked photo, uploaded), then 安装完成 with its note finishes the order.
    @Test
    public void teamPostsEveryStepAndFinishes() throws Exception {
        String id = (String) order("1", "", 2, "招牌安装").get("id");
        // Team user 3 accepts the order first; without this the backend refuses steps, as the next
        // test shows.
        call("Orders/accept/ordersId/" + id + "/userId/3");
        // A 4x4 PNG on external storage gives the step-5 photo picker one image to list.
        File photo = new File(Environment.getExternalStorageDirectory(), "site.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity list = home(Activity_InstallationTeam_Main.class, "13800000003", R.id.relative_team_zhuangtaichakan);
        waitUntil(() -> rows(list.findViewById(R.id.recyclerView_Jindu)).getChildCount() == 1);
        rows(list.findViewById(R.id.recyclerView_Jindu)).getChildAt(0).findViewById(R.id.relative_jindu_chakan).performClick();
        // Zero step rows are expected before anything is posted.
        Activity fabu = publish(follow(list), 0);
        for (int step = 1; step <= 5; step++) {
            assertTrue(fabu.findViewById(BUTTONS[step - 1]).isEnabled());
            choose(fabu, BUTTONS[step - 1], "填写备注说明");
            ((EditText) fabu.findViewById(NOTES[step - 1])).setText("备注" + step);
            if (step == 5) {
                // Only step 5 picks a photo, through the same button's dialog, before submitting.
                choose(fabu, BUTTONS[4], "打开相册");
                Activity picker = follow(fabu);
                // The picker's first content child holds the photo list; item 0 is the image
                // written above.
                ListView photos = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
                photos.performItemClick(null, 0, 0);
            }
            choose(fabu, BUTTONS[step - 1], "提交");
            // fabu is reassigned below, so an effectively final copy is needed for the method
            // reference.
            Activity done = fabu;
            waitUntil(done::isFinishing);
            // After a submit, follow() returns to the status screen, which must now show step rows
            // matching the count posted.
            fabu = publish(follow(fabu), step);
        }
        // Exactly one photo, the one picked at step 5, is recorded on the order.
        waitUntil(() -> ((List<?>) find(id).get("photos")).size() == 1);
        // The time varies, so it is stripped: "{status=5, detail=备注5, time=...}" becomes
        // "{status=5, detail=备注5}".
        assertEquals("{status=5, detail=备注5}", steps(id).get(4).toString().replaceAll(", time=\\d+", ""));
        choose(fabu, R.id.btn_team_anZhuangWanCheng, "填写备注说明");
        // The sixth note field is shown only after choosing 填写备注说明 on the finish button.
        assertTrue(fabu.findViewById(R.id.textview_zhuangtai6).isShown());
        ((EditText) fabu.findViewById(R.id.textview_zhuangtai6)).setText("备注6");
        choose(fabu, R.id.btn_team_anZhuangWanCheng, "提交");
        Activity finished = follow(fabu);
        assertEquals(TeamAnZhuangWanChengActivity.class, finished.getClass());
        waitUntil(() -> ((TextView) finished.findViewById(R.id.text_wancheng_zhuangtai)).getText().toString().equals("订单已完成"));
        // Finishing sets the order status to "4", appends step 6 with its note, and the team's
        // integral reaches "10".
        assertEquals("4", find(id).get("status"));
        assertEquals("{status=6, detail=备注6}", steps(id).get(5).toString().replaceAll(", time=\\d+", ""));
        assertEquals("10", backend.user("13800000003").get("integral"));
    }

    // Steps go only to an accepted order, and never at or below the last step posted.
    @Test
    public void stepsNeedAnAcceptedOrderAndGoForward() {
        signIn("13800000003");
        String id = (String) order("1", "", 2, "招牌安装").get("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamZhuangTaiFaBuActivity.class).putExtra("OrderId", id);
        Activity fabu = publish(open(TeamZhuangTaiFaBuActivity.class, intent), 0);
        // The order was never accepted, so step 1 is refused and no step is stored.
        choose(fabu, BUTTONS[0], "提交");
        waitForToast("对不起,订单状态更新失败");
        assertEquals(0, steps(id).size());
        call("Orders/accept/ordersId/" + id + "/userId/3");
        // Steps 1 and 2 are posted straight to the backend so the form opens with two rows.
        call("OrdersStatus/add", "orders_id", id, "status", "1", "detail", "");
        call("OrdersStatus/add", "orders_id", id, "status", "2", "detail", "");
        // Clears earlier toasts so the next wait cannot match the first refusal again.
        ShadowToast.reset();
        fabu = publish(open(TeamZhuangTaiFaBuActivity.class, intent), 2);
        assertFalse(fabu.findViewById(BUTTONS[1]).isEnabled());
        assertTrue(fabu.findViewById(BUTTONS[2]).isEnabled());
        // Posting step 1 again, below the last stored step, is refused and leaves the form open.
        choose(fabu, BUTTONS[0], "提交");
        waitForToast("对不起,订单状态更新失败");
        assertFalse(fabu.isFinishing());
        assertEquals(2, steps(id).size());
    }

    // Regression: a status screen whose order failed to load handed the order seen before to the step screen.
    @Test
    public void stepGoesToTheOrderOpenedEvenIfItFailedToLoad() {
        signIn("13800000003");
        String seen = (String) order("1", "", 2, "招牌安装").get("id");
        call("Orders/accept/ordersId/" + seen + "/userId/3");
        String opened = (String) order("1", "", 3, "灯箱").get("id");
        // The same Intent is reused; putExtra replaces OrderId, so the second open carries the
        // unaccepted order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamZhuangTaiFaBuActivity.class);
        // Loading the accepted order first gives the screen an earlier order that a failed load
        // could fall back to.
        publish(open(TeamZhuangTaiFaBuActivity.class, intent.putExtra("OrderId", seen)), 0);
        // With offline set, the load fails; it is cleared again so the later step post does reach
        // the backend.
        offline = true;
        Activity status = open(TeamZhuangTaiFaBuActivity.class, intent.putExtra("OrderId", opened));
        waitForToast("加载失败");
        offline = false;
        status.findViewById(R.id.button_team_fabuzhuangtai).performClick();
        choose(follow(status), BUTTONS[0], "提交");
        waitForToast("对不起,订单状态更新失败");
        // The refused step targeted the opened order, so the accepted one still has no steps.
        assertEquals(0, steps(seen).size());
    }

    // Regression: pulling up for more after the first load of the orders in progress had failed crashed.
    @Test
    public void loadMoreAfterFailedFirstLoadShowsTheList() {
        // Eleven orders exist before the failed first load and the later load-more.
        for (int i = 1; i <= 11; i++) order("1", "", 3, "单" + i);
        signIn("13800000003");
        loadMoreAfterFailedFirstLoad(TeamJinXingDingDanActivity.class, "对不起,查询失败", R.id.nrl_Jindu_shuaxin, R.id.recyclerView_Jindu);
    }
}
