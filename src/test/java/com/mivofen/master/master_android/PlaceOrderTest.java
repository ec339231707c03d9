/*
 * Covers the order form: filling it, picking a store and a team from picker screens, checking the
 * stored order's fields, and the refusals. fill writes its values into FIELDS in order. pick opens
 * a picker, clicks a row and delivers the picker's result back to the form. text reads a
 * TextView's text.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivofen.master.master_android.activity.Activity_Person_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.VipxiaDanActivity;

import org.junit.Test;

import java.util.Map;

public class PlaceOrderTest extends TestSupport {

    /**
     * fill's i-th value goes to FIELDS[i], so six values leave the remark untouched.
     */
    private static final int[] FIELDS = {R.id.edit_xiadan_content, R.id.edit_xiadan_province, R.id.edit_xiadan_city,
            R.id.edit_xiadan_address, R.id.edit_xiadan_phone, R.id.edit_xiadan_time, R.id.edit_xiadan_remark};

    /**
     * Fields past the number of values keep whatever text they already had.
     */
    private static void fill(Activity form, String... values) {
        for (int i = 0; i < values.length; i++) ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
    }

    /** Opens a picker from the form, clicks its row at the given index and hands its answer back. */
    private static void pick(Activity form, int rowId, int listId, int index, int clickId) {
        form.findViewById(rowId).performClick();
        // Keeps the request so receiveResult can answer the same intent the form started.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        Activity picker = follow(form);
        // The list's first child is taken as the container that holds the rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(listId)).getChildAt(0);
        waitUntil(() -> rows.getChildCount() > index);
        ViewGroup row = (ViewGroup) rows.getChildAt(index);
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so the result code and
        // intent are handed to the form here.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void vipPlacesOrderWithPickedStoreAndTeam() throws Exception {
        Activity form = home(Activity_Vip_Main.class, "13800000001", R.id.item1_Vip);
        fill(form, "安装门头灯箱", "北京", "北京市", "建国路1号", "13900000000", "2026-12-20 10:00", "下午到");
        // Index 1 picks the second store, expected to be 国贸店. The team is picked by clicking its
        // whole row.
        pick(form, R.id.relative_xiadan_dianpu, R.id.recyclerView_dianpuXiaDan, 1, R.id.relative_dianPuxiaDan);
        pick(form, R.id.relative_xiadan_team, R.id.recyclerView_team_list, 0, 0);
        assertEquals("国贸店", text(form, R.id.text_xiadan_dianpu));
        assertEquals("安心安装队", text(form, R.id.text_xiadan_team));
        form.findViewById(R.id.btn_xiadan_submit).performClick();
        waitForToast("下单成功");
        assertTrue(form.isFinishing());
        Map<String, Object> o = backend.orders().get(0);
        // Expected: user 1, store 2, team 3, and status 2 because a team was chosen, plus the
        // content and the remark.
        assertEquals("1|2|3|2|安装门头灯箱|下午到", String.join("|", (String) o.get("userId"), (String) o.get("store_id"),
                (String) o.get("team_id"), (String) o.get("status"), (String) o.get("content"), (String) o.get("remark")));
        // install_time is stored as epoch milliseconds in the default time zone, so the
        // expectation parses the same text in the same way.
        assertEquals(String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 10:00").getTime()),
                o.get("install_time"));
    }

    @Test
    public void personsThreeButtonsOpenTheFormAndAnOrderWithoutTeamStaysOpen() {
        signIn("13800000004");
        Activity_Person_Main home = open(Activity_Person_Main.class);
        for (int id : new int[]{R.id.relative_person_main_jiadian, R.id.relative_person_main_jiadju, R.id.relative_person_main_weixiu}) {
            home.findViewById(id).performClick();
            assertEquals(VipxiaDanActivity.class.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        }
        Activity form = follow(home);
        fill(form, "修洗衣机", "北京", "北京市", "东直门南大街4号", "13800000004", "2026-12-21 09:30");
        form.findViewById(R.id.btn_xiadan_submit).performClick();
        waitForToast("下单成功");
        Map<String, Object> o = backend.orders().get(0);
        // With no team picked, the stored order is expected to have an empty team_id and status 1.
        assertEquals("4||1", o.get("userId") + "|" + o.get("team_id") + "|" + o.get("status"));
    }

    @Test
    public void missingFieldsBadTimeAndUnknownUserPlaceNoOrder() {
        VipxiaDanActivity form = open(VipxiaDanActivity.class);
        // The phone is left empty, and the form rejects this at once, since the toast is read
        // without waiting.
        fill(form, "安装", "北京", "北京市", "建国路1号", "", "2026-12-20 10:00");
        form.findViewById(R.id.btn_xiadan_submit).performClick();
        assertEquals("请填写完整信息", toast());
        // A time that is not in yyyy-MM-dd HH:mm form is refused with the format hint.
        fill(form, "安装", "北京", "北京市", "建国路1号", "13900000000", "明天上午");
        form.findViewById(R.id.btn_xiadan_submit).performClick();
        assertEquals("安装时间格式:2026-12-20 10:00", toast());
        // Valid fields with no user signed in reach the backend and fail, leaving no stored order
        // and the form still open.
        fill(form, "安装", "北京", "北京市", "建国路1号", "13900000000", "2026-12-20 10:00");
        form.findViewById(R.id.btn_xiadan_submit).performClick();
        waitForToast("下单失败");
        assertTrue(backend.orders().isEmpty());
        assertTrue(!form.isFinishing());
    }
}
