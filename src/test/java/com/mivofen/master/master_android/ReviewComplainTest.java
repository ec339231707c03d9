/*
 * Checks VIP reviews and complaints on finished orders: the 评价 list, the review and complaint
 * forms, refused input and lost network requests. openFromList() creates one order in progress and
 * one finished, and keeps the finished order in mDone and the list activity in mList. It opens a
 * form from the only row, and formFor() builds the matching Intent directly for tests that skip
 * the list. Results are read from backend.orders(), backend.complaints() and the VIP's integral.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.VipFabiaoPingjiaActivity;
import com.mivofen.master.master_android.activity.VipPingjiaActivity;
import com.mivofen.master.master_android.activity.VipTousuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ReviewComplainTest extends TestSupport {

    /**
     * Finished order created by openFromList, used to match the order number and complaint id.
     */
    private Map<String, Object> mDone;
    /**
     * The 评价 list activity, kept so a test can pull it to refresh after the form is done.
     */
    private Activity mList;

    /** Opens 评价 from the VIP's home with one order in progress and one finished; clicks the finished row's button. */
    private Activity openFromList(int button) {
        // Two orders are created, but the list must show a single row, the finished one.
        order("1", "1", 3, "还在装");
        mDone = order("1", "2", 4, "装好的");
        Activity list = mList = home(Activity_Vip_Main.class, "13800000001", R.id.item3_Vip);
        ViewGroup rows = rows(list.findViewById(R.id.recyclerView_Pinjia));
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        assertEquals("装好的", ((TextView) rows.getChildAt(0).findViewById(R.id.text_PingJia_Content)).getText().toString());
        rows.getChildAt(0).findViewById(button).performClick();
        Activity form = follow(list);
        // Drops toasts raised while the list loaded, so a later wait only matches the form's own
        // result.
        ShadowToast.reset();
        // The form must display the finished order's orders_num.
        assertTrue(screen(form).contains((String) mDone.get("orders_num")));
        return form;
    }

    /** What a row of the 评价 list hands to the review or complaint form of the order (team 3). */
    private static Intent formFor(Class<? extends Activity> form, Map<String, Object> o) {
        return new Intent(RuntimeEnvironment.getApplication(), form)
                .putExtra("id", (String) o.get("id")).putExtra("team", "3").putExtra("num", (String) o.get("orders_num"));
    }

    @Test
    public void vipReviewsAFinishedOrder() {
        Activity form = openFromList(R.id.button_pingjia);
        // All three rating bars are set to 4 before submitting.
        for (int id : new int[]{R.id.ratingBar_xiaoLv, R.id.ratingBar_zhiLiang, R.id.ratingBar_taiDu}) ((RatingBar) form.findViewById(id)).setRating(4);
        ((EditText) form.findViewById(R.id.edit_vip_pingjia)).setText("装得很快");
        form.findViewById(R.id.button_fabiaopingjia).performClick();
        waitForToast("成功");
        // The finished order is the second one created, at index 1; a review moves its status to
        // "5" and the VIP's integral to "5".
        assertEquals("5", backend.orders().get(1).get("status"));
        assertEquals("5", backend.user("13800000001").get("integral"));
        // Pulled down again, the list no longer shows the reviewed order.
        View recycler = mList.findViewById(R.id.recyclerView_Pinjia);
        // Pulls the refresh layout by 300 so the list reloads.
        pull(mList.findViewById(R.id.nrl_pinjia_shuaxin), recycler, 300);
        waitForToast("您没有该类数据");
        assertEquals(0, rows(recycler).getChildCount());
    }

    @Test
    public void vipComplainsAboutAFinishedOrder() {
        Activity form = openFromList(R.id.button_tousu);
        ((EditText) form.findViewById(R.id.edit_vip_Tousu)).setText("迟到两小时");
        form.findViewById(R.id.button_tijiaoTousu).performClick();
        waitForToast("成功");
        Map<String, Object> c = backend.complaints().get(0);
        // The fields are joined with "|" for one comparison: user 1, team 3, the finished order's
        // id and the text.
        assertEquals("1|3|" + mDone.get("id") + "|迟到两小时", c.get("user_id") + "|" + c.get("team_id") + "|" + c.get("orders_id") + "|" + c.get("content"));
    }

    @Test
    public void reviewOfUnfinishedOrderAndEmptyComplaintAreRefused() {
        Map<String, Object> o = order("1", "1", 3, "还在装");
        signIn("13800000001");
        // The order is still at status "3", so the review is refused and neither status nor
        // integral changes.
        open(VipFabiaoPingjiaActivity.class, formFor(VipFabiaoPingjiaActivity.class, o)).findViewById(R.id.button_fabiaopingjia).performClick();
        waitForToast("失败");
        assertEquals("3", backend.orders().get(0).get("status"));
        assertEquals("0", backend.user("13800000001").get("integral"));
        // An empty complaint is refused with a data-error toast.
        View send = open(VipTousuActivity.class, formFor(VipTousuActivity.class, o)).findViewById(R.id.button_tijiaoTousu);
        send.performClick();
        waitForToast("数据有误");
    }

    @Test
    public void loadMoreAfterAFailedFirstLoadShowsTheFirstPage() {
        for (int i = 1; i <= 11; i++) order("1", "1", 4, "单" + i);
        signIn("13800000001");
        View recycler = loadMoreAfterFailedFirstLoad(VipPingjiaActivity.class, "失败", R.id.nrl_pinjia_shuaxin, R.id.recyclerView_Pinjia);
        // Of the eleven orders, "单11", the last created, is at the top of the first page.
        assertEquals("单11", ((TextView) rows(recycler).getChildAt(0).findViewById(R.id.text_PingJia_Content)).getText().toString());
    }

    @Test
    public void complaintLostOnTheNetworkIsToldAsFailed() {
        Map<String, Object> o = order("1", "1", 4, "装好的");
        signIn("13800000001");
        Activity form = open(VipTousuActivity.class, formFor(VipTousuActivity.class, o));
        ((EditText) form.findViewById(R.id.edit_vip_Tousu)).setText("迟到两小时");
        // Set before the click, so the submit never reaches the backend, the form reports failure
        // and no complaint is stored.
        offline = true;
        form.findViewById(R.id.button_tijiaoTousu).performClick();
        waitForToast("失败");
        assertTrue(backend.complaints().isEmpty());
    }
}
