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
import com.mivofen.master.master_android.activity.VipMyXinxiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class QualificationTest extends TestSupport {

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

    private static void fill(Activity form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.edit_addCompany_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_addCompany_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edit_addCompany_address)).setText(address);
        form.findViewById(R.id.btn_addCompany_submit).performClick();
    }

    @Test
    public void galleryPhotosShowInGridAndCameraIsUnavailable() throws Exception {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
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
        assertEquals(2, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        form.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = zizhi.findViewById(R.id.gridView_phpto);
        assertEquals(2, grid.getAdapter().getCount());
        zizhi.findViewById(R.id.button_photo).performClick();
        press("拍照(Camera)");
        assertEquals("相机不可用", toast());
    }

    @Test
    public void templateDownloadIsSavedOnTheDevice() throws Exception {
        Activity zizhi = zizhi();
        zizhi.findViewById(R.id.button_xiaZai).performClick();
        waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(Environment.getExternalStorageDirectory(), "template.jpg");
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("资质上传模板"));
    }

    @Test
    public void companyAddedFromQualificationIsListedAndRowOpensJoinDialog() {
        Activity zizhi = zizhi();
        zizhi.findViewById(R.id.image_zizhi).performClick();
        press("添加公司");
        Activity add = follow(zizhi);
        fill(add, "", "", "");
        waitForToast("对不起,加入公司失败");
        fill(add, "上海招牌工程公司", "021-55000003", "上海市徐汇区漕溪北路9号");
        waitForToast("加入公司成功");
        assertTrue(add.isFinishing());
        zizhi.findViewById(R.id.image_zizhi).performClick();
        press("选择公司");
        Activity list = follow(zizhi);
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.recyclerView_GongsiList)).getChildAt(0);
        waitUntil(() -> rows.getChildCount() == 3);
        assertTrue(screen(list).contains("北京广告装饰有限公司 | 010-88000001"));
        assertTrue(screen(list).contains("上海招牌工程公司 | 021-55000003 | 上海市徐汇区漕溪北路9号"));
        rows.getChildAt(2).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join.isShowing() && texts(join.getWindow().getDecorView()).contains("申请加入该公司"));
        press("确定");
        assertFalse(join.isShowing());
    }

    @Test
    public void teamJoinsCompanyFromItsInfo() throws Exception {
        signIn("13800000003");
        Activity main = open(Activity_InstallationTeam_Main.class);
        main.findViewById(R.id.title_radioGroup).findViewWithTag("3").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item1_My_Vip).performClick();
        Activity info = follow(main);
        waitUntil(() -> screen(info).contains("13800000003"));
        info.findViewById(R.id.uploadQualified).performClick();
        Activity add = follow(info);
        fill(add, "丰台安装服务部", "010-63000004", "北京市丰台区南三环西路3号");
        waitForToast("加入公司成功");
        String companies = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + backend.port() + "/index.php/Home/Company/companyList").build()).execute().body().string();
        assertTrue(companies.contains("\"userId\":\"3\",\"name\":\"丰台安装服务部\""));
    }
}
