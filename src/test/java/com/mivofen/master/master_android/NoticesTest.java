/*
 * Covers the VIP notice screens: the empty list, publishing through the form, opening a notice,
 * and loading more. publish fills in the title and content and submits. The first test then pulls
 * the list to reload it and matches the row's formatted time. The others seed notices through
 * direct backend calls before signing in.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.FaBuGongGaoActivity;
import com.mivofen.master.master_android.activity.VipGonggaoActivity;

import org.junit.Test;

public class NoticesTest extends TestSupport {

    private static void publish(Activity form, String title, String content) {
        ((EditText) form.findViewById(R.id.edit_fabuGonggao_title)).setText(title);
        ((EditText) form.findViewById(R.id.edit_fabuGonggao_content)).setText(content);
        form.findViewById(R.id.btn_fabuGonggao_submit).performClick();
    }

    @Test
    public void vipPublishesNoticeSeesItListedAndOpensIt() {
        Activity list = home(Activity_Vip_Main.class, "13800000001", R.id.item6_Vip);
        // A VIP with no notices gets this toast, while the header and publish button still show.
        waitForToast("您暂时没有公告");
        assertTrue(screen(list).startsWith("公告 | 发布"));
        list.findViewById(R.id.imageView_add_gonggao).performClick();
        Activity form = follow(list);
        publish(form, "国庆放假通知", "十月一日至七日门店照常营业");
        waitForToast("发布成功");
        assertTrue(form.isFinishing());
        View recycler = list.findViewById(R.id.recyclerView_Gonggao_list);
        // Pulls by +300, the refresh direction, because the list was loaded before the new notice
        // existed.
        pull(list.findViewById(R.id.nrl_Gonggao_list), recycler, 300);
        ViewGroup rows = rows(recycler);
        waitUntil(() -> rows.getChildCount() > 0);
        String time = texts(rows.getChildAt(0)).get(1);
        // The time is not known in advance, so only its shape is checked. The same string is then
        // reused in the later expectations.
        assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("[国庆放假通知, " + time + ", 十月一日至七日门店照常营业]", texts(rows).toString());
        rows.getChildAt(0).performClick();
        Activity detail = follow(list);
        waitUntil(() -> screen(detail).contains("国庆放假通知"));
        assertEquals("公告详情 | 国庆放假通知 | " + time + " | 十月一日至七日门店照常营业", screen(detail));
    }

    @Test
    public void noticeWithoutContentIsRefusedAndOthersNoticesAreNotListed() {
        // The notice belongs to user 4, so user 1's list must stay empty.
        call("ComNotice/add", "userId", "4", "title", "别人的公告", "content", "内容");
        signIn("13800000001");
        FaBuGongGaoActivity form = open(FaBuGongGaoActivity.class);
        publish(form, "没有内容", "");
        waitForToast("对不起,发布失败");
        assertTrue(!form.isFinishing());
        open(VipGonggaoActivity.class);
        waitForToast("您暂时没有公告");
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsTheFirstPage() {
        // Seeds eleven notices. After a load-more that follows a failed first load, the list must
        // start with the last one added, 公告11.
        for (int i = 1; i <= 11; i++) call("ComNotice/add", "userId", "1", "title", "公告" + i, "content", "内容");
        signIn("13800000001");
        View recycler = loadMoreAfterFailedFirstLoad(VipGonggaoActivity.class, "加载失败", R.id.nrl_Gonggao_list, R.id.recyclerView_Gonggao_list);
        assertEquals("公告11", texts(rows(recycler).getChildAt(0)).get(0));
    }
}
