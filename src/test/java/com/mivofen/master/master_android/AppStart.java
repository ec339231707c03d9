package com.mivofen.master.master_android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
        System.out.println("Shows: " + screen(activity));
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> loadClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
