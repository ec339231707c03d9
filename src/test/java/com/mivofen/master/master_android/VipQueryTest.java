/*
 * Checks that the VIP user's query list shows only their orders in progress and that one of them
 * opens its progress steps. Also checks that a load-more after a failed first load fetches the
 * first page.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.JutiJinduActivity;
import com.mivofen.master.master_android.activity.VipChaXunActivity;

import org.junit.Test;

public class VipQueryTest extends TestSupport {

    @Test
    public void queryListsOrdersInProgressAndOpensTheirProgress() {
        order("1", "1", 2, "挂画");
        String num = (String) order("1", "1", 3, "安装展柜").get("orders_num");
        // Only user 1's status 3 order may be listed; the status 2 order and user 4's order are
        // left out.
        order("4", "", 3, "别人的单");
        Activity query = home(Activity_Vip_Main.class, "13800000001", R.id.item2_Vip);
        ViewGroup rows = rows(query.findViewById(R.id.recyclerView_Jindu));
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        assertEquals("订单编号:  | " + num + " | 进行中 | 北京 | 北京市 | 安装展柜 | 查看进度",
                String.join(" | ", texts(rows.getChildAt(0))));
        rows.getChildAt(0).findViewById(R.id.relative_jindu_chakan).performClick();
        Activity detail = follow(query);
        assertEquals(JutiJinduActivity.class, detail.getClass());
        ViewGroup steps = rows(detail.findViewById(R.id.recyclerView_jindu_xiangQing));
        waitUntil(() -> steps.getChildCount() > 0);
        String shown = screen(detail);
        for (String s : new String[]{num, "王经理", "安心安装队", "电话:13900000000", "安装内容: 安装展柜", "安装地址: 建国路1号",
                "备注: 下午到", "2026-12-20 10:00", "到达现场", "办理证件", "已到门口"}) {
            // The message names the text that is missing.
            assertEquals(s, true, shown.contains(s));
        }
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsTheFirstPage() {
        // With 11 orders, page 1 holds the ten newest (单11 down to 单2) and page 2 only 单1, so ten
        // rows led by 单11 prove the first page was fetched.
        for (int i = 1; i <= 11; i++) order("1", "1", 3, "单" + i);
        signIn("13800000001");
        View list = loadMoreAfterFailedFirstLoad(VipChaXunActivity.class, "加载失败", R.id.nrl_Jindu_shuaxin, R.id.recyclerView_Jindu);
        assertEquals("单11", texts(rows(list).getChildAt(0).findViewById(R.id.text_Dingdan_Content)).get(0));
    }
}
