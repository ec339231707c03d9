package com.mivofen.master.master_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivofen.master.master_android.utils.SharePreferencesUtiles;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import stub.backend.BackendServer;

/**
 * The tests' one helper: starts the backend stand-in for each test, points the app's HTTP client at it
 * (every request, whatever host the code names, goes to 127.0.0.1), and waits for asynchronous answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected BackendServer backend;
    private OkHttpClient client;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        client = pointAt(backend);
    }

    /** Hands the app a client whose every request goes to the given backend stand-in. */
    public static OkHttpClient pointAt(BackendServer server) {
        final int port = server.port();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        OkHttpUtils.initClient(client);
        return client;
    }

    @After
    public void stopBackend() {
        client.dispatcher().executorService().shutdown();
        backend.stop();
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out waiting");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores the seeded or registered user's profile as the login screen does after signing in. */
    protected void signIn(String username) {
        Map<String, Object> u = backend.user(username);
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharePreferencesUtiles.put(c, "user_id", u.get("id"));
        SharePreferencesUtiles.put(c, "role_id", u.get("role_id"));
        SharePreferencesUtiles.put(c, "username", u.get("username"));
        SharePreferencesUtiles.put(c, "name", u.get("name"));
        SharePreferencesUtiles.put(c, "level", u.get("level"));
        SharePreferencesUtiles.put(c, "photo", u.get("photo"));
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
