package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.backend.BackendServer;

public class TeamNoticesTest extends TestSupport {

    static void call(BackendServer b, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request r = new Request.Builder().url("http://127.0.0.1:" + b.port() + "/index.php/Home/" + path).post(form.build()).build();
        try {
            new OkHttpClient().newCall(r).execute().close();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    static String order(BackendServer b, String content, String teamId) {
        call(b, "Orders/orders", "userId", "1", "content", content, "province", "北京", "city", "北京",
                "address", "建国路1号", "phone", "13800000001", "install_time", "1700000000000", "team_id", teamId);
        List<Map<String, Object>> all = b.orders();
        return (String) all.get(all.size() - 1).get("id");
    }

    static Map<String, Object> find(BackendServer b, String id) {
        for (Map<String, Object> o : b.orders()) if (o.get("id").equals(id)) return o;
        return null;
    }

    static ViewGroup rows(Activity a, int listId) {
        return (ViewGroup) ((ViewGroup) a.findViewById(listId)).getChildAt(0);
    }

    static Activity teamHome(TestSupport t, int rowId) {
        t.signIn("13800000003");
        Activity home = open(Activity_InstallationTeam_Main.class);
        home.findViewById(rowId).performClick();
        return follow(home);
    }

    private Activity openNotices(int count) {
        Activity list = teamHome(this, R.id.relative_team_anzhuangtongzhi);
        waitUntil(() -> rows(list, R.id.recyclerView_renwulingqu).getChildCount() == count);
        return list;
    }

    private Activity openTask(Activity list, int row) {
        rows(list, R.id.recyclerView_renwulingqu).getChildAt(row).findViewById(R.id.linear_team_tasklist).performClick();
        Activity task = follow(list);
        waitUntil(() -> screen(task).contains("北京-北京"));
        return task;
    }

    // Notices list the signed-in team's assigned orders; accepting one starts it, refusing another reopens it.
    @Test
    public void noticesListAssignedOrdersToAcceptOrRefuse() {
        String sign = order(backend, "招牌安装", "3"), box = order(backend, "灯箱安装", "3");
        order(backend, "门头安装", "");
        Activity list = openNotices(2);
        assertEquals("[安装通知, " + find(backend, box).get("orders_num") + ", 灯箱安装, " + find(backend, sign).get("orders_num")
                + ", 招牌安装]", texts(list.getWindow().getDecorView()).toString());
        Activity task = openTask(list, 0);
        task.findViewById(R.id.btn_taskXiangQing_receive).performClick();
        waitUntil(task::isFinishing);
        assertEquals("3", find(backend, box).get("status"));
        assertEquals("3", find(backend, box).get("team_id"));
        Activity again = follow(task);
        waitUntil(() -> rows(again, R.id.recyclerView_renwulingqu).getChildCount() == 1);
        Activity refuse = openTask(again, 0);
        assertTrue(screen(refuse).contains("招牌安装"));
        refuse.findViewById(R.id.btn_taskXiangQing_giveUp).performClick();
        waitUntil(refuse::isFinishing);
        assertEquals("该订单已拒绝", toast());
        assertEquals("1", find(backend, sign).get("status"));
        assertEquals("", find(backend, sign).get("team_id"));
    }
}
