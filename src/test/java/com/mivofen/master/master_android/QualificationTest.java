/*
 * Covers the VIP qualification screen reached from personal info and the company pages it leads
 * to. It picks gallery photos into the grid, downloads the template, and adds a company, then
 * joins one from the list; the team's qualification row opening the add-company form is checked
 * too. zizhi() signs in as the VIP and follows the qualification row. press() and fill() drive
 * dialogs and the add-company form by visible text and field ids.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.AddCompanyActivity;
import com.mivofen.master.master_android.activity.VipMyXinxiActivity;
import com.mivofen.master.master_android.activity.VipUploadQualifiedActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

public class QualificationTest extends TestSupport {

    /**
     * Signs in first, then opens personal info directly rather than through the main tabs.
     */
    private Activity zizhi() {
        signIn("13800000001");
        Activity info = open(VipMyXinxiActivity.class);
        info.findViewById(R.id.uploadQualified).performClick();
        return follow(info);
    }

    /** Presses the button of that title on the action sheet or dialog shown last. */
    private static void press(String title) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Submits as soon as the fields are set, so each call is one attempt.
     */
    private static void fill(Activity form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.edit_addCompany_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_addCompany_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edit_addCompany_address)).setText(address);
        form.findViewById(R.id.btn_addCompany_submit).performClick();
    }

    @Test
    public void galleryPhotosPickedShowInGrid() throws Exception {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // Two files in DCIM give the picker two rows to select.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        Files.write(new File(dir, "licence.png").toPath(), png);
        Files.write(new File(dir, "shop.png").toPath(), png);
        Activity zizhi = zizhi();
        zizhi.findViewById(R.id.button_photo).performClick();
        press("打开相册(Open Gallery)");
        Activity picker = follow(zizhi);
        ViewGroup form = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) form.getChildAt(0);
        // Both rows are clicked before confirming, so two photos are selected.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The form's second child confirms the selection.
        form.getChildAt(1).performClick();
        // Runs pending main-looper work so the result reaches the qualification screen and its
        // grid before counting.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = zizhi.findViewById(R.id.gridView_phpto);
        assertEquals(2, grid.getAdapter().getCount());
    }

    // Regression: the upload screen never found its image view and crashed on opening.
    @Test
    public void uploadQualifiedScreenOpens() {
        assertTrue(open(VipUploadQualifiedActivity.class).findViewById(R.id.photo_add).isShown());
    }

    @Test
    public void templateDownloadIsSavedOnTheDevice() throws Exception {
        Activity zizhi = zizhi();
        zizhi.findViewById(R.id.button_xiaZai).performClick();
        // The download is asynchronous; the wait ends on the first broadcast the application
        // sends.
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(Environment.getExternalStorageDirectory(), "template.jpg");
        // The scan broadcast must point at the saved file, and that file must start with the
        // template title text.
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("资质上传模板"));
    }

    @Test
    public void companyAddedFromQualificationIsListedAndRowOpensJoinDialog() {
        Activity zizhi = zizhi();
        zizhi.findViewById(R.id.image_zizhi).performClick();
        press("添加公司");
        Activity add = follow(zizhi);
        // All fields empty: the add is refused with the join-failed toast.
        fill(add, "", "", "");
        waitForToast("对不起,加入公司失败");
        fill(add, "上海招牌工程公司", "021-55000003", "上海市徐汇区漕溪北路9号");
        waitForToast("加入公司成功");
        // A successful add finishes the form.
        assertTrue(add.isFinishing());
        zizhi.findViewById(R.id.image_zizhi).performClick();
        press("选择公司");
        Activity list = follow(zizhi);
        ViewGroup rows = rows(list.findViewById(R.id.recyclerView_GongsiList));
        // Three rows are expected, and the third is the one clicked below.
        waitUntil(() -> rows.getChildCount() == 3);
        assertTrue(screen(list).contains("北京广告装饰有限公司 | 010-88000001"));
        assertTrue(screen(list).contains("上海招牌工程公司 | 021-55000003 | 上海市徐汇区漕溪北路9号"));
        rows.getChildAt(2).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        // Clicking a row shows a dialog asking to join the company; pressing 确定 must close it.
        assertTrue(join.isShowing() && texts(join.getWindow().getDecorView()).contains("申请加入该公司"));
        press("确定");
        assertFalse(join.isShowing());
    }

    @Test
    public void teamInfosQualificationRowOpensAddCompany() {
        Activity info = follow(mine(Activity_InstallationTeam_Main.class, "13800000003", R.id.item1_My_Vip));
        // Waits for the team profile to load before clicking its qualification row.
        waitUntil(() -> screen(info).contains("13800000003"));
        info.findViewById(R.id.uploadQualified).performClick();
        assertEquals(AddCompanyActivity.class, follow(info).getClass());
    }
}
