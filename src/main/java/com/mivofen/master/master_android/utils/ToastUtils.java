/*
 * Shows short or long toasts through an application context saved by init, which App.onCreate
 * calls; until then the context is null.
 */
package com.mivofen.master.master_android.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示，上下文由 App 给出
 */
public class ToastUtils {

    /**
     * Holds the application context, so this static field keeps no activity alive.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showShort(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_LONG).show();
    }
}
