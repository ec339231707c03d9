/*
 * Runs the app's launcher activity under Robolectric and prints what it shows. It resolves the
 * launch intent from the package manager, loads the activity class that intent names and opens it.
 * It then prints the backend port and the activity class. Last, it walks the window's view tree
 * depth-first and prints the text of every visible, non-empty TextView, joined by " | ".
 */
package com.mivofen.master.master_android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): `mvn -q test -Dtest=AppStart`. Starts the backend stand-in, points the app at it,
 * launches the manifest's launcher activity as Android does and prints what its screen shows.
 */
public class AppStart extends TestSupport {
    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(loadClass(launch), launch);
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port());
        System.out.println("Screen: " + activity.getClass().getName());
        List<String> shown = new ArrayList<>();
        onScreen(activity.getWindow().getDecorView(), shown);
        System.out.println("Shows: " + String.join(" | ", shown));
    }

    private static void onScreen(View view, List<String> out) {
        // Stops at any view that is hidden or has no visible area on screen, and skips its whole
        // subtree with it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) onScreen(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> loadClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // If the launcher component cannot be loaded from the classpath, the run fails as an
            // assertion error instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
