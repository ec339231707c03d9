/*
 * Static helper that launches RPChangeActivity from the given activity, using a plain explicit
 * intent with no extras.
 */
package com.easemob.redpacketui.utils;

import android.app.Activity;
import android.content.Intent;

import com.easemob.redpacketui.ui.activity.RPChangeActivity;

/**
 * Opens the red-packet change (wallet) screen.
 */
public class RedPacketUtil {

    public static void startChangeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RPChangeActivity.class));
    }
}
