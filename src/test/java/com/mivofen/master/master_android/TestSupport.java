package com.mivofen.master.master_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

/**
 * The tests' one helper: starts the backend stand-in for each test, points the app's HTTP client at it
 * (every request, whatever host the code names, goes to 127.0.0.1), waits for asynchronous answers, and
 * sets up orders and reads screens the way several tests need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    /** 2026-12-20 10:00 on this machine, in milliseconds: the install time of the orders that order() places. */
    protected static final String WHEN = String.valueOf(LocalDateTime.parse("2026-12-20T10:00")
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());

    /** Every URL that the app asked for, as the app named it (before it is sent to 127.0.0.1). */
    protected static final List<HttpUrl> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** While true, every request fails as on a lost network. */
    protected static volatile boolean offline;

    /**
     * Created fresh for each test in startBackend.
     */
    protected BackendServer backend;
    private OkHttpClient client;

    @Before
    public void startBackend() throws Exception {
        // sent and offline are static and outlive a test, so each test starts them anew.
        sent.clear();
        offline = false;
        backend = BackendServer.start();
        client = pointAt(backend);
    }

    /** Hands the app a client whose every request goes to the given backend stand-in. */
    public static OkHttpClient pointAt(BackendServer server) {
        final int port = server.port();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // Recorded before the offline check, so requests that fail still count in assertHttps.
            sent.add(chain.request().url());
            if (offline) throw new IOException("offline");
            // Only the scheme, host and port change. The path, query and body go through as the
            // app built them.
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // The app's HTTP calls go through this client from here on.
        OkHttpUtils.initClient(client);
        return client;
    }

    @After
    public void stopBackend() {
        // Stops the client's worker threads, so no call from this test runs into the next one.
        client.dispatcher().executorService().shutdown();
        backend.stop();
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitUntil(BooleanSupplier condition) {
        // 500 rounds of about 20 ms each give the ten seconds. The looper is idled before each
        // check, so posted callbacks have run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("timed out waiting");
    }

    /** Fails unless the app asked for something, and asked for all of it over HTTPS. */
    protected static void assertHttps() {
        // An empty list fails, so a test that sent nothing cannot pass.
        if (sent.isEmpty()) throw new AssertionError("no request sent");
        for (HttpUrl url : sent) if (!url.isHttps()) throw new AssertionError("cleartext request: " + url);
    }

    protected static String toast() {
        // Only the latest toast counts. waitForToast returns at once if the latest toast already
        // has the text, even from an earlier step.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores the seeded or registered user's profile as the login screen does after signing in. */
    protected void signIn(String username) {
        // The user must exist in the backend. An unknown username fails here with a
        // NullPointerException.
        Map<String, Object> u = backend.user(username);
        android.content.Context c = RuntimeEnvironment.getApplication();
        SharePreferencesUtiles.put(c, "user_id", u.get("id"));
        SharePreferencesUtiles.put(c, "role_id", u.get("role_id"));
        SharePreferencesUtiles.put(c, "username", u.get("username"));
        SharePreferencesUtiles.put(c, "name", u.get("name"));
        SharePreferencesUtiles.put(c, "level", u.get("level"));
        SharePreferencesUtiles.put(c, "photo", u.get("photo"));
    }

    /**
     * Sends a request straight to the backend stand-in: a form POST when key/value pairs are given, else a GET.
     * A path without a leading slash is a call under /index.php/Home/.
     */
    protected byte[] call(String path, String... kv) {
        // A plain client, not the app's, so these calls skip the interceptor. They never enter
        // sent and still go through while offline.
        Request.Builder r = new Request.Builder().url("http://127.0.0.1:" + backend.port() + (path.startsWith("/") ? "" : "/index.php/Home/") + path);
        if (kv.length > 0) {
            FormBody.Builder form = new FormBody.Builder();
            // Pairs are key, value. An odd count of strings throws here.
            for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
            r.post(form.build());
        }
        try (Response answer = new OkHttpClient().newCall(r.build()).execute()) {
            return answer.body().bytes();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Places an order of the user (by id) over HTTP, then team 3 takes it as far as the status (1 open … 5 reviewed). */
    protected Map<String, Object> order(String user, String store, int status, String content) {
        call("Orders/orders", "userId", user, "content", content, "province", "北京", "city", "北京市", "address", "建国路1号",
                "phone", "13900000000", "install_time", WHEN, "remark", "下午到", "store_id", store, "team_id", status > 1 ? "3" : "");
        List<Map<String, Object>> all = backend.orders();
        // The backend appends orders, so the newest order is the last one.
        String id = (String) all.get(all.size() - 1).get("id");
        if (status > 2) call("Orders/accept", "ordersId", id, "userId", "3");
        // Steps 1 and 2 must come in rising order and only while the order is accepted. Step 6
        // then finishes it as status 4, and a comment makes it 5.
        if (status > 2) call("OrdersStatus/add", "orders_id", id, "status", "1", "detail", "已到门口");
        if (status > 2) call("OrdersStatus/add", "orders_id", id, "status", "2", "detail", "");
        if (status > 3) call("OrdersStatus/add", "orders_id", id, "status", "6", "detail", "装好了");
        if (status > 4) call("Comment/add", "orders_id", id, "user_id", user, "team_id", "3", "content", "好");
        Map<String, Object> o = find(id);
        // Fails the test as soon as the backend refused any step, instead of leaving a wrong order
        // behind.
        if (!String.valueOf(status).equals(o.get("status"))) throw new AssertionError("order stopped at " + o.get("status"));
        return o;
    }

    protected Map<String, Object> find(String id) {
        for (Map<String, Object> o : backend.orders()) if (o.get("id").equals(id)) return o;
        // Null when no order has that id.
        return null;
    }

    /** Signs the user in, opens the main screen and follows the home screen's row. */
    protected Activity home(Class<? extends Activity> main, String user, int row) {
        signIn(user);
        Activity home = open(main);
        home.findViewById(row).performClick();
        return follow(home);
    }

    /** Signs the user in, opens the main screen, and clicks the row of its 我的 tab; returns the main screen. */
    protected Activity mine(Class<? extends Activity> main, String user, int row) {
        signIn(user);
        Activity home = open(main);
        home.findViewById(R.id.radio_tab3).performClick();
        // Lets the tab switch lay out its content before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(row).performClick();
        return home;
    }

    /** The rows that a RecyclerView shows. */
    protected static ViewGroup rows(View list) {
        // The given view must be a ViewGroup whose first child holds the rows. Anything else
        // throws ClassCastException.
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    /** Drags the refresh layout down (dy > 0: refresh) or up (load more) and lets its timers run. */
    protected static void pull(View layout, View list, float dy) {
        // Scrolls to the top before a refresh and far down before a load more, so the layout takes
        // the drag.
        list.scrollTo(0, dy > 0 ? 0 : 100000);
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : 400;
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events carry the same time. DOWN is at y, and MOVE and UP at y + dy. For
            // dy = -300 the finger goes from 400 to 100.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100, a == MotionEvent.ACTION_DOWN ? y : y + dy, 0));
        }
        // Runs the layout's delayed callbacks for two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the list screen offline so that its first load fails, then pulls up for more once online; returns the list. */
    protected static View loadMoreAfterFailedFirstLoad(Class<? extends Activity> cls, String failed, int layout, int list) {
        offline = true;
        Activity screen = open(cls);
        waitForToast(failed);
        offline = false;
        View recycler = screen.findViewById(list);
        pull(screen.findViewById(layout), recycler, -300);
        // Ten rows is one full page. Since the first load failed, the load more must bring the
        // first page.
        waitUntil(() -> rows(recycler).getChildCount() == 10);
        return recycler;
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume. The idle then runs the work
        // they posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected static Activity follow(Activity from) {
        // This takes the intent from the queue, so a second call gets the next started activity or
        // null.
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
        // An invisible view hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so lists and screen strings hold only shown words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static String screen(Activity activity) {
        // Texts are joined with " | ". Tests that match exact screens rely on this separator.
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
