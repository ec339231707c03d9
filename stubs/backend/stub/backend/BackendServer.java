// Stand-in for the app's backend server (a ThinkPHP service that can't be had): a small in-memory
// HTTP server on 127.0.0.1 answering the app's calls as {"code": ..., "result": ...}.
package stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private HttpServer mServer;
    private final Backend mBackend = new Backend();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    @SuppressWarnings("unchecked")
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        try (Reader r = new InputStreamReader(new FileInputStream(new File("stubs/backend/seed.json")), StandardCharsets.UTF_8)) {
            s.mBackend.seed(new Gson().fromJson(r, Map.class));
        }
        s.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.mServer.createContext("/", s::handle);
        s.mServer.setExecutor(s.mExecutor);
        s.mServer.start();
        return s;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdown();
    }

    public Map<String, Object> user(String username) {
        synchronized (mBackend) {
            Map<String, Object> u = mBackend.mUsers.get(username);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    public List<Map<String, Object>> orders() {
        return copy(mBackend.mOrders);
    }

    public List<Map<String, Object>> complaints() {
        return copy(mBackend.mComplaints);
    }

    public List<Map<String, Object>> suggests() {
        return copy(mBackend.mSuggests);
    }

    private List<Map<String, Object>> copy(List<Map<String, Object>> records) {
        synchronized (mBackend) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : records) list.add(new LinkedHashMap<>(o));
            return list;
        }
    }

    public String codeFor(String phone) {
        synchronized (mBackend) {
            String[] c = mBackend.mCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int home = path.indexOf("/index.php/Home/");
            int up = path.indexOf("/Uploads/");
            int down = path.indexOf("/Download/");
            if (home >= 0) {
                Map<String, String> params = new LinkedHashMap<>();
                List<Backend.Part> files = new ArrayList<>();
                String[] seg = path.substring(home + 16).replaceAll("^/+", "").split("/", -1);
                for (int i = 2; i + 1 < seg.length; i += 2) {
                    if (!seg[i].isEmpty()) params.put(seg[i], seg[i + 1]);
                }
                form(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
                } else if (body.length > 0) {
                    form(new String(body, StandardCharsets.UTF_8), params);
                }
                String call = seg[0] + "/" + (seg.length > 1 ? seg[1] : "");
                Map<String, Object> answer;
                synchronized (mBackend) {
                    answer = mBackend.call(call, params, files);
                }
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no such call " + call).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (up >= 0 || down >= 0) {
                byte[] data;
                synchronized (mBackend) {
                    data = mBackend.mFiles.get(path.substring((up >= 0 ? up : down) + 1));
                }
                if (data == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", data);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> params, List<Backend.Part> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary.replace("\"", "");
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = pos + delim.length() + 2;
            int next = s.indexOf("\r\n" + delim, start);
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) files.add(new Backend.Part(name, fileName, data));
            else if (name != null) params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
