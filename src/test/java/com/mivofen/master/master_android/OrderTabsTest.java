package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Subordinate_Main;
import com.mivofen.master.master_android.activity.VipChaXunActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.BackendServer;

public class OrderTabsTest extends TestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final String WHEN = String.valueOf(java.time.LocalDateTime.parse("2026-12-20T10:00")
            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());

    static void post(BackendServer b, String call, String... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url("http://127.0.0.1:" + b.port() + "/index.php/Home/" + call).post(form.build()).build();
        try (okhttp3.Response answer = HTTP.newCall(r).execute()) {
            if (!answer.body().string().contains("0000")) throw new AssertionError(call + " refused");
        }
    }

    /** Places an order over HTTP, then team 3 takes it as far as the status (1 open … 5 reviewed). */
    static Map<String, Object> order(BackendServer b, String user, String store, int status, String content) throws IOException {
        post(b, "Orders/orders", "userId", user, "content", content, "province", "北京", "city", "北京市", "address", "建国路1号",
                "phone", "13900000000", "install_time", WHEN, "remark", "下午到", "store_id", store, "team_id", status > 1 ? "3" : "");
        List<Map<String, Object>> all = b.orders();
        String id = (String) all.get(all.size() - 1).get("id");
        if (status > 2) post(b, "Orders/accept", "ordersId", id, "userId", "3");
        if (status > 2) post(b, "OrdersStatus/add", "orders_id", id, "status", "1", "detail", "已到门口");
        if (status > 2) post(b, "OrdersStatus/add", "orders_id", id, "status", "2", "detail", "");
        if (status > 3) post(b, "OrdersStatus/add", "orders_id", id, "status", "6", "detail", "装好了");
        if (status > 4) post(b, "Comment/add", "orders_id", id, "user_id", user, "team_id", "3", "content", "好");
        all = b.orders();
        return all.get(all.size() - 1);
    }

    static ViewGroup rows(View list) {
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    private List<String> ordersTab(Class<? extends Activity> main, String user, int count) {
        signIn(user);
        Activity home = open(main);
        ((RadioButton) home.findViewById(R.id.radio_tab2)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = home.findViewById(R.id.recyclerView_fragment_Dingdan);
        List<String> shown = new ArrayList<>();
        if (list == null) return shown;
        waitUntil(() -> list.isShown() && rows(list).getChildCount() == count);
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            View row = rows(list).getChildAt(i);
            shown.add(texts(row.findViewById(R.id.text_Dingdan_Content)).get(0) + " " + texts(row.findViewById(R.id.text_Dingdan_status)).get(0));
        }
        return shown;
    }

    @Test
    public void eachRolesOrdersTabShowsItsOrders() throws Exception {
        for (int status = 1; status <= 5; status++) order(backend, "1", status % 2 == 0 ? "2" : "1", status, "单" + status);
        order(backend, "4", "", 3, "个人单");
        assertEquals("[单5 已评价, 单4 已完成, 单3 进行中, 单2 已指定, 单1 未接单]", ordersTab(Activity_Vip_Main.class, "13800000001", 5).toString());
        assertEquals("[个人单 进行中, 单5 已评价, 单4 已完成, 单3 进行中, 单2 已指定]",
                ordersTab(Activity_InstallationTeam_Main.class, "13800000003", 5).toString());
        assertEquals("[]", ordersTab(Activity_Person_Main.class, "13800000004", 0).toString());
        assertEquals("[]", ordersTab(Activity_Vip_Subordinate_Main.class, "13800000002", 0).toString());
    }

    static void pull(View layout, View list, float dy) {
        list.scrollTo(0, dy > 0 ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : 400;
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100, a == MotionEvent.ACTION_DOWN ? y : y + dy, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void queryPagesByTenAndRefreshStartsAgain() throws Exception {
        for (int i = 1; i <= 11; i++) order(backend, "1", "1", 3, "单" + i);
        order(backend, "1", "1", 4, "完成单");
        signIn("13800000001");
        VipChaXunActivity query = open(VipChaXunActivity.class);
        View list = query.findViewById(R.id.recyclerView_Jindu);
        View layout = query.findViewById(R.id.nrl_Jindu_shuaxin);
        waitUntil(() -> rows(list).getChildCount() == 10);
        pull(layout, list, -300);
        waitUntil(() -> rows(list).getChildCount() == 11);
        assertEquals("单1", texts(rows(list).getChildAt(10).findViewById(R.id.text_Dingdan_Content)).get(0));
        pull(layout, list, -300);
        waitForToast("您没有该类数据了");
        pull(layout, list, 300);
        waitUntil(() -> rows(list).getChildCount() == 10);
        pull(layout, list, -300);
        waitUntil(() -> rows(list).getChildCount() == 11);
    }
}
