/*
 * Drives the VIP and installation-team profile screens end to end: editing the nickname, emergency
 * contact and common address, replacing the avatar from the gallery or the camera, and reading the
 * points total. Each edit test opens the profile through profile() and fills one form with
 * submit(). It then checks three things: the form's toast, the changed field on backend.user(VIP),
 * and the profile screen that follow() returns to. Avatar tests register a cursor and image bytes
 * on the shadow content resolver under a content URI before the pick, so the activity can read the
 * picture when the result is delivered.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.EditText;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

public class ProfileTest extends TestSupport {

    /**
     * The account the VIP tests sign in as; it is also the key for backend.user lookups and the
     * text profile() waits for.
     */
    private static final String VIP = "13800000001";

    /**
     * Follows the personal-info row of the VIP 我的 tab, then blocks until the phone number is
     * rendered, so screen assertions do not race the profile load.
     */
    private Activity profile() {
        Activity info = follow(mine(Activity_Vip_Main.class, VIP, R.id.item1_My_Vip));
        waitUntil(() -> screen(info).contains(VIP));
        return info;
    }

    /**
     * Sets the text and clicks at once; nothing here waits, so callers decide whether the outcome
     * is read immediately with toast() or awaited with waitForToast.
     */
    private static void submit(Activity form, int edit, String text, int button) {
        ((EditText) form.findViewById(edit)).setText(text);
        form.findViewById(button).performClick();
    }

    @Test
    public void nicknameChangeReachesBackendAndProfile() {
        Activity info = profile();
        assertTrue(screen(info).contains("王经理"));
        info.findViewById(R.id.relative_Nickname).performClick();
        Activity nick = follow(info);
        // An empty nickname is read back with toast() right after the click, so this check happens
        // inside the click handler, before any backend call.
        submit(nick, R.id.editext_vip_nickName, "", R.id.btn_nickName_submit);
        assertEquals("请输入您的昵称", toast());
        // Twenty-one characters (ten, ten, then one more), one past the 20-character limit the
        // toast names; this refusal is awaited rather than read at once.
        submit(nick, R.id.editext_vip_nickName, "一二三四五六七八九十一二三四五六七八九十一", R.id.btn_nickName_submit);
        waitForToast("名字过长,不能超过20个字符");
        submit(nick, R.id.editext_vip_nickName, "小王", R.id.btn_nickName_submit);
        waitForToast("恭喜您,昵称修改成功");
        // The backend record holds the new value under "name" before the profile screen is
        // checked.
        assertEquals("小王", backend.user(VIP).get("name"));
        Activity back = follow(nick);
        // The returned profile screen must show the new name, so it reflects the saved value
        // rather than only the one it loaded first.
        waitUntil(() -> screen(back).contains("小王"));
    }

    @Test
    public void emergencyContactRejectsBadPhoneThenSaves() {
        Activity info = profile();
        info.findViewById(R.id.contactPhone).performClick();
        Activity contact = follow(info);
        submit(contact, R.id.editext_vip_content, "", R.id.btn_vipcontact_submit);
        assertEquals("请输入手机号", toast());
        // Five digits fail the phone-format check; like the length check on nicknames, this toast
        // is awaited.
        submit(contact, R.id.editext_vip_content, "12345", R.id.btn_vipcontact_submit);
        waitForToast("手机号格式不对");
        submit(contact, R.id.editext_vip_content, "13900000009", R.id.btn_vipcontact_submit);
        waitForToast("修改紧急联系人成功");
        // The emergency contact is stored under the "urgent_contact" key.
        assertEquals("13900000009", backend.user(VIP).get("urgent_contact"));
        Activity back = follow(contact);
        waitUntil(() -> screen(back).contains("13900000009"));
        assertHttps();
    }

    @Test
    public void commonAddressSaves() {
        Activity info = profile();
        info.findViewById(R.id.commomAddress).performClick();
        Activity address = follow(info);
        submit(address, R.id.editext_vip_commonAddress, "", R.id.btn_CommonAddress_submit);
        assertEquals("请输入要修改的地址", toast());
        // A non-empty address is accepted and is expected verbatim under "address" and on the
        // returned profile.
        submit(address, R.id.editext_vip_commonAddress, "上海市浦东新区世纪大道8号", R.id.btn_CommonAddress_submit);
        waitForToast("修改地址成功");
        assertEquals("上海市浦东新区世纪大道8号", backend.user(VIP).get("address"));
        Activity back = follow(address);
        waitUntil(() -> screen(back).contains("上海市浦东新区世纪大道8号"));
        assertHttps();
    }

    @Test
    public void avatarPickedFromGalleryIsUploadedAndServed() throws Exception {
        // The same image bytes serve as the file on disk and as the resolver stream, so the
        // uploaded copy can be compared byte for byte.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // The file lives under DCIM on external storage so that the path placed in the DATA column
        // points at a real file.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png);
        Uri uri = Uri.parse("content://com.android.gallery3d.provider/picasa/item/7");
        // One-row cursor with only MediaStore's DATA column, holding the file path for the
        // gallery-style URI.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{file.getPath()}});
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        gallery.setCursor(uri, row);
        // registerInputStream hands out this one stream instance for the URI, which is enough for
        // the single pick made through it.
        gallery.registerInputStream(uri, new ByteArrayInputStream(png));
        Activity info = profile();
        info.findViewById(R.id.relative_userPhoto).performClick();
        // Item 1 of the photo dialog leads to ACTION_GET_CONTENT; the team camera test below shows
        // item 0 leads to ACTION_IMAGE_CAPTURE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A cancelled result with null data arrives first on the same request and must upload
        // nothing, before the real pick is delivered.
        shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitForToast("恭喜您,头像修改成功");
        String photo = (String) backend.user(VIP).get("photo");
        // The stored photo name keeps the .png extension, and the file served under /Uploads/ must
        // equal the picked bytes.
        assertTrue(photo.endsWith(".png"));
        assertArrayEquals(png, call("/Uploads/" + photo));
        assertHttps();
        // Regression: a picked document without a file path column crashed the profile.
        Uri doc = Uri.parse("content://com.android.providers.media.documents/document/image%3A8");
        // This cursor offers only DISPLAY_NAME and no DATA column, so no file path can be read for
        // the document URI.
        RoboCursor named = new RoboCursor();
        named.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        named.setResults(new Object[][]{{"me.png"}});
        gallery.setCursor(doc, named);
        // A supplier builds a fresh stream on every open, unlike the single instance registered
        // for the gallery URI.
        gallery.registerInputStreamSupplier(doc, () -> new ByteArrayInputStream(png));
        info.findViewById(R.id.relative_userPhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(doc));
        // photo still holds the first upload's name; the wait ends once the backend stores a
        // different one, which proves a second upload happened.
        waitUntil(() -> !photo.equals(backend.user(VIP).get("photo")));
        assertArrayEquals(png, call("/Uploads/" + backend.user(VIP).get("photo")));
    }

    // Regression: coming back from the camera without a picture uploaded a missing file and crashed.
    @Test
    public void teamBackFromCameraWithoutPictureUploadsNothing() {
        // The team account reaches its profile through the same item id used on the VIP main
        // screen.
        Activity info = follow(mine(Activity_InstallationTeam_Main.class, "13800000003", R.id.item1_My_Vip));
        info.findViewById(R.id.relative_userPhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Cancelling the camera with null data must leave the stored photo as the empty string.
        shadowOf(info).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("", backend.user("13800000003").get("photo"));
    }

    @Test
    public void pointsShowBackendTotal() {
        // Creating this order must credit the VIP with 5 points on the backend, as the next
        // assertion checks, before the points screen is opened.
        order("1", "", 5, "门头");
        assertEquals("5", backend.user(VIP).get("integral"));
        Activity info = profile();
        info.findViewById(R.id.Relative_Myxinxi_jifen).performClick();
        Activity points = follow(info);
        // The points screen must show the backend total in the "积分: 5" form.
        waitUntil(() -> screen(points).contains("积分: 5"));
    }

    // Regression: a picture picked through a provider without a file path column crashed the team profile.
    @Test
    public void teamAvatarPickedWithoutFilePathIsUploaded() throws Exception {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // A documents-provider URI whose cursor carries only DISPLAY_NAME, so the team screen has
        // no file path and must read the picture through the stream supplier.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        row.setResults(new Object[][]{{"me.png"}});
        ShadowContentResolver gallery = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        gallery.setCursor(uri, row);
        gallery.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        Activity info = follow(mine(Activity_InstallationTeam_Main.class, "13800000003", R.id.item1_My_Vip));
        info.findViewById(R.id.relative_userPhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitForToast("恭喜您,头像修改成功");
        // The team's upload is checked by fetching the stored name from /Uploads/ and comparing
        // bytes.
        assertArrayEquals(png, call("/Uploads/" + backend.user("13800000003").get("photo")));
    }
}
