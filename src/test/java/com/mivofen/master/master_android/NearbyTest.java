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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NearbyTest extends TestSupport {

    private void post(String call, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/index.php/Home/" + call)
                .post(form.build()).build()).execute().close();
    }

    private Activity openRow(Activity list, int row) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.recyclerView_nearPerson)).getChildAt(0);
        rows.getChildAt(row).findViewById(R.id.linear_nearPerson).performClick();
        return follow(list);
    }

    // Regression: the card used to ask for the points of the person opened before.
    @Test
    public void nearbyListsNearestFirstAndRowShowsThatPersonsCardAndPoints() throws Exception {
        post("Orders/orders", "userId", "1", "content", "门头", "province", "北京", "city", "北京", "address", "建国路1号",
                "phone", "13800000001", "install_time", "1", "team_id", "3");
        String order = (String) backend.orders().get(0).get("id");
        post("Orders/accept", "ordersId", order, "userId", "3");
        post("OrdersStatus/add", "orders_id", order, "status", "6");
        signIn("13800000001");
        Activity main = open(Activity_Vip_Main.class);
        main.findViewById(R.id.title_radioGroup).findViewWithTag("3").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item3_My_Vip).performClick();
        Activity wave = follow(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wave.isFinishing());
        Activity list = follow(wave);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.recyclerView_nearPerson)).getChildAt(0);
        waitUntil(() -> rows.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.nearPerson_username)).getText().toString());
        }
        assertEquals(Arrays.asList("赵先生", "李店长", "安心安装队", "被锁用户"), names);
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
