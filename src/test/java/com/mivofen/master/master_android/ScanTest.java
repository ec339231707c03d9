/*
 * Tests the scan entry of both mine tabs. A scanned code naming a user opens that user's card, an
 * unknown user gets a toast, and a cancelled scan opens nothing. scan() drives the capture screen
 * by typing the code text and pressing its confirm button. It then replays that screen's result
 * code and intent onto the request the caller started. The VIP tab starts the scanner from its
 * main activity, while the team tab goes through an intermediate screen that finishes once a
 * result arrives.
 */
package com.mivofen.master.master_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivofen.master.master_android.activity.Activity_InstallationTeam_Main;
import com.mivofen.master.master_android.activity.Activity_Vip_Main;
import com.mivofen.master.master_android.activity.SaoyisaoResultChatActivity;

import org.junit.Test;

public class ScanTest extends TestSupport {

    /** Types the text into the scanner the activity started, presses 确定 and hands the result back. */
    private void scan(Activity from, String text) {
        // peek leaves the start queued, so follow(from) can still pick up the same activity; the
        // request is kept to deliver its result.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity capture = follow(from);
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(text);
        form.getChildAt(1).performClick();
        // Confirming must finish the capture screen; its result code and intent are then read from
        // its shadow.
        assertTrue(capture.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void scanFromVipMineTabShowsScannedUsersCard() {
        Activity main = mine(Activity_Vip_Main.class, "13800000001", R.id.item4_My_Vip);
        // The username query parameter names the user whose card should open.
        scan(main, "http://www.app-server.example/user?username=13800000004");
        Activity card = follow(main);
        assertEquals(SaoyisaoResultChatActivity.class, card.getClass());
        waitUntil(() -> screen(card).contains("赵先生"));
        assertTrue(screen(card).contains("13800000004 | 昵称 | 赵先生"));
        assertTrue(screen(card).contains("北京市东城区东直门南大街4号"));
    }

    @Test
    public void scanFromTeamMineTabShowsScannedUsersCard() {
        Activity saoyisao = follow(mine(Activity_InstallationTeam_Main.class, "13800000003", R.id.item4_My_Vip));
        scan(saoyisao, "http://www.app-server.example/user?username=13800000001");
        // The team's intermediate scan screen finishes once the result is handed back.
        assertTrue(saoyisao.isFinishing());
        Activity card = follow(saoyisao);
        waitUntil(() -> screen(card).contains("王经理"));
        assertTrue(screen(card).contains("13800000001 | 昵称 | 王经理"));
    }

    // Regression: a code that names no user crashed the card.
    @Test
    public void scannedCodeOfNoUserSaysSo() {
        Activity main = mine(Activity_Vip_Main.class, "13800000001", R.id.item4_My_Vip);
        // The username matches no user, so a toast is expected instead of a card.
        scan(main, "http://www.app-server.example/user?username=19900000000");
        follow(main);
        waitForToast("对不起，暂无该用户信息");
    }

    @Test
    public void cancelledScanOpensNoCard() {
        Activity main = mine(Activity_Vip_Main.class, "13800000001", R.id.item4_My_Vip);
        // Takes the scanner start off the queue; after the cancelled result nothing further may be
        // started.
        Intent request = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        Activity saoyisao = follow(mine(Activity_InstallationTeam_Main.class, "13800000003", R.id.item4_My_Vip));
        request = shadowOf(saoyisao).getNextStartedActivity();
        shadowOf(saoyisao).receiveResult(request, Activity.RESULT_CANCELED, null);
        // On cancel the team's scan screen also finishes without opening a card.
        assertTrue(saoyisao.isFinishing());
        assertNull(shadowOf(saoyisao).getNextStartedActivity());
    }
}
