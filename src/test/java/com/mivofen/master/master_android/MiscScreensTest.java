package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Manager_Main;
import com.mivofen.master.master_android.activity.VipMyYinsiShezhiActivity;
import com.mivofen.master.master_android.activity.VipUploadQualifiedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MiscScreensTest extends TestSupport {

    @Test
    public void managerAndUploadPagesOpen() {
        Activity manager = open(Activity_Manager_Main.class);
        assertEquals("管理者页面", screen(manager));
        assertTrue(ShadowToast.showedToast("管理者页面"));
        Activity upload = open(VipUploadQualifiedActivity.class);
        ImageView photo = upload.findViewById(R.id.photo_add);
        assertEquals(R.mipmap.addphoto, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertTrue(screen(upload).contains("上传资质"));
    }

    @Test
    public void privacySettingsFromTeamMineTab() {
        signIn("13800000003");
        Activity main = open(Activity_InstallationTeam_Main.class);
        main.findViewById(R.id.radio_tab3).performClick();
        waitUntil(() -> main.findViewById(R.id.item5_My_Vip) != null);
        main.findViewById(R.id.item5_My_Vip).performClick();
        Activity privacy = follow(main);
        assertEquals(VipMyYinsiShezhiActivity.class, privacy.getClass());
        assertEquals("隐私设置 | 加我为好友时需要验证 | 允许通过手机号找到我 | 允许附近的人看到我", screen(privacy));
        CompoundButton nearby = privacy.findViewById(R.id.switch_fujinKejian);
        boolean was = nearby.isChecked();
        nearby.performClick();
        assertEquals(!was, nearby.isChecked());
    }
}
