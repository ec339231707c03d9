// Stand-in for the app's backend server: the state (users, codes, orders, stores, notices, companies,
// files) and one method per call, answering {"code": ..., "result": ...} as the app's screens read it.
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

class Backend {

    static final long CODE_TTL = 10 * 60 * 1000L;
    static final String PHONE = "1\\d{10}";
    static final String PASSWORD = "[A-Za-z0-9]{6,16}";

    // Order status: 1 未接单 (open), 2 已指定 (given to a team), 3 进行中 (accepted), 4 已完成, 5 已评价.
    final Map<String, Map<String, Object>> mUsers = new LinkedHashMap<>();
    final Map<String, String[]> mCodes = new HashMap<>();
    final List<Map<String, Object>> mOrders = new ArrayList<>();
    final List<Map<String, Object>> mStores = new ArrayList<>();
    final List<Map<String, Object>> mCompanies = new ArrayList<>();
    final List<Map<String, Object>> mNotices = new ArrayList<>();
    final List<Map<String, Object>> mComments = new ArrayList<>();
    final List<Map<String, Object>> mComplaints = new ArrayList<>();
    final List<Map<String, Object>> mSuggests = new ArrayList<>();
    final Map<String, byte[]> mFiles = new HashMap<>();
    private int mNextId = 100;
    private final Random mRandom = new Random();

    static class Part {
        final String name, fileName;
        final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    @SuppressWarnings("unchecked")
    void seed(Map<String, Object> seed) {
        for (Map<String, Object> u : records(seed.get("users"))) {
            fillUser(u);
            mUsers.put((String) u.get("username"), u);
        }
        mStores.addAll(records(seed.get("stores")));
        mCompanies.addAll(records(seed.get("companies")));
        mNotices.addAll(records(seed.get("notices")));
        for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("files")).entrySet()) {
            mFiles.put(e.getKey(), String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
        }
    }

    Map<String, Object> call(String call, Map<String, String> p, List<Part> files) {
        String uid = s(p, "userId");
        switch (call) {
            case "Code/sendCode": return sendCode(p);
            case "Sign/register": return register(p);
            case "Sign/login": return login(p);
            case "Sign/forget": return forget(p);
            case "User/userInfo": return userInfo(p);
            case "User/changeName": return changeName(p);
            case "User/changeContact": return changeContact(p);
            case "User/changeAddress": return changeAddress(p);
            case "User/changePhoto": return changePhoto(p, files);
            case "User/changePwd": return changePwd(p);
            case "Integral/total": return integral(p);
            case "Friends/near": return near(p);
            case "Orders/orders": return placeOrder(p);
            case "Orders/managerList": return orderList(p, o -> mine(o, "userId", uid));
            case "Orders/teamList": return orderList(p, o -> mine(o, "team_id", uid));
            case "Orders/taskList": return orderList(p, o -> mine(o, "team_id", uid) && "2".equals(o.get("status")));
            case "Orders/underList": return orderList(p, o -> underStore(o, uid));
            case "Orders/underComeList": return orderList(p, o -> underStore(o, uid)
                    && ("2".equals(o.get("status")) || "3".equals(o.get("status"))));
            case "Orders/uncollected": return orderList(p, o -> "1".equals(o.get("status")));
            case "Orders/detail": return detail(p);
            case "Orders/assignDetail": return assignDetail(p);
            case "Orders/accept": return accept(p);
            case "Orders/refuse": return refuse(p);
            case "Orders/upload": return upload(p, files);
            case "OrdersStatus/add": return addStatus(p);
            case "Comment/add": return comment(p);
            case "Complaint/add": return complaint(p);
            case "Store/storeList": return storeList(p);
            case "Store/info": return found(find(mStores, s(p, "storeId")), "2003");
            case "ComNotice/getNoticeByBossId": return noticeList(p);
            case "ComNotice/detail": return found(find(mNotices, s(p, "id")), "2003");
            case "ComNotice/add": return addNotice(p);
            case "Team/teamList": return teamList(p);
            case "Company/companyList": return page(mCompanies, p);
            case "Company/add": return addCompany(p);
            case "Suggest/add": return suggest(p);
            default: return null;
        }
    }

    // ---- users ----

    private Map<String, Object> sendCode(Map<String, String> p) {
        String phone = s(p, "phone");
        if (!phone.matches(PHONE)) return ans("2005");
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        return ans("0000", r);
    }

    private String checkCode(String phone, String code) {
        String[] c = mCodes.get(phone);
        if (c == null) return "2012";
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL) return "2008";
        if (!c[0].equals(code)) return "2009";
        return null;
    }

    private Map<String, Object> register(Map<String, String> p) {
        String phone = s(p, "username"), pwd = s(p, "password"), role = s(p, "roleId");
        if (!phone.matches(PHONE)) return ans("2005");
        if (!role.matches("[1-4]")) return ans("2001");
        if (mUsers.containsKey(phone)) return ans("2011");
        if (!pwd.matches(PASSWORD)) return ans("2007");
        if (!pwd.equals(s(p, "repwd"))) return ans("2010");
        String bad = checkCode(phone, s(p, "code"));
        if (bad != null) return ans(bad);
        mCodes.remove(phone);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id());
        u.put("username", phone);
        u.put("password", pwd);
        u.put("role_id", role);
        fillUser(u);
        mUsers.put(phone, u);
        return ans("0000");
    }

    private Map<String, Object> login(Map<String, String> p) {
        String phone = s(p, "username");
        if (!phone.matches(PHONE)) return ans("2005");
        Map<String, Object> u = mUsers.get(phone);
        if (u == null) return ans("2003");
        if (!u.get("password").equals(s(p, "password"))) return ans("2004");
        if ("1".equals(u.get("locked"))) return ans("2006");
        u.put("latitude", s(p, "latitude"));
        u.put("longitude", s(p, "longitude"));
        return ans("0000", pick(u, "id", "username", "name", "role_id", "level", "photo"));
    }

    private Map<String, Object> forget(Map<String, String> p) {
        String phone = s(p, "username"), pwd = s(p, "password");
        if (!phone.matches(PHONE)) return ans("2005");
        Map<String, Object> u = mUsers.get(phone);
        if (u == null) return ans("2003");
        if (!pwd.matches(PASSWORD)) return ans("2007");
        if (!pwd.equals(s(p, "repwd"))) return ans("2010");
        String bad = checkCode(phone, s(p, "code"));
        if (bad != null) return ans(bad);
        mCodes.remove(phone);
        u.put("password", pwd);
        return ans("0000");
    }

    private Map<String, Object> userInfo(Map<String, String> p) {
        Map<String, Object> u = mUsers.get(s(p, "username"));
        if (u == null) return ans("2003");
        return ans("0000", pick(u, "id", "username", "name", "photo", "urgent_contact", "address"));
    }

    private Map<String, Object> changeName(Map<String, String> p) {
        Map<String, Object> u = byId(s(p, "userId"));
        String name = s(p, "name");
        if (u == null) return ans("2003");
        if (name.isEmpty() || name.length() > 20) return ans("2001");
        u.put("name", name);
        return ans("0000");
    }

    private Map<String, Object> changeContact(Map<String, String> p) {
        Map<String, Object> u = byId(s(p, "userId"));
        if (u == null) return ans("2003");
        if (!s(p, "contact").matches(PHONE)) return ans("2005");
        u.put("urgent_contact", s(p, "contact"));
        return ans("0000");
    }

    private Map<String, Object> changeAddress(Map<String, String> p) {
        Map<String, Object> u = byId(s(p, "userId"));
        if (u == null) return ans("2003");
        if (s(p, "address").isEmpty()) return ans("2001");
        u.put("address", s(p, "address"));
        return ans("0000");
    }

    private Map<String, Object> changePhoto(Map<String, String> p, List<Part> files) {
        Map<String, Object> u = byId(s(p, "userId"));
        if (u == null) return ans("2003");
        if (files.isEmpty() || files.get(0).data.length == 0) return ans("2013");
        u.put("photo", save(files.get(0)));
        return ans("0000");
    }

    private Map<String, Object> changePwd(Map<String, String> p) {
        Map<String, Object> u = byId(s(p, "userId"));
        String pwd = s(p, "password");
        if (u == null) return ans("2003");
        if (!u.get("password").equals(s(p, "oldPwd"))) return ans("2014");
        if (!pwd.matches(PASSWORD)) return ans("2007");
        if (!pwd.equals(s(p, "rePwd"))) return ans("2010");
        u.put("password", pwd);
        return ans("0000");
    }

    private Map<String, Object> integral(Map<String, String> p) {
        Map<String, Object> u = byId(s(p, "userId"));
        return u == null ? ans("2003") : ans("0000", u.get("integral"));
    }

    private Map<String, Object> near(Map<String, String> p) {
        final Map<String, Object> me = byId(s(p, "userId"));
        if (me == null) return ans("2003");
        List<Map<String, Object>> others = new ArrayList<>(mUsers.values());
        others.remove(me);
        others.sort(Comparator.comparingDouble(u -> distance(me, u)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : others) rows.add(pick(u, "id", "username", "name", "photo"));
        return page(rows, p);
    }

    // ---- orders ----

    private Map<String, Object> placeOrder(Map<String, String> p) {
        if (byId(s(p, "userId")) == null) return ans("2003");
        for (String k : new String[]{"content", "province", "city", "address", "phone", "install_time"}) {
            if (s(p, k).isEmpty()) return ans("2001");
        }
        if (!s(p, "install_time").matches("\\d+")) return ans("2001");
        String team = s(p, "team_id"), store = s(p, "store_id");
        if (!team.isEmpty() && (byId(team) == null || !"3".equals(byId(team).get("role_id")))) return ans("2001");
        if (!store.isEmpty() && find(mStores, store) == null) return ans("2001");
        Map<String, Object> o = new LinkedHashMap<>();
        String id = id();
        o.put("id", id);
        o.put("orders_num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        for (String k : new String[]{"userId", "content", "province", "city", "address", "phone", "install_time", "remark", "store_id", "team_id"}) {
            o.put(k, s(p, k));
        }
        o.put("status", team.isEmpty() ? "1" : "2");
        o.put("create_time", now());
        o.put("orders_status", new ArrayList<Map<String, Object>>());
        o.put("photos", new ArrayList<String>());
        mOrders.add(o);
        return ans("0000");
    }

    private Map<String, Object> orderList(Map<String, String> p, Predicate<Map<String, Object>> which) {
        String status = s(p, "status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = mOrders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = mOrders.get(i);
            if (which.test(o) && (status.isEmpty() || status.equals(o.get("status")))) rows.add(row(o));
        }
        return page(rows, p);
    }

    private Map<String, Object> detail(Map<String, String> p) {
        Map<String, Object> o = find(mOrders, s(p, "ordersId"));
        if (o == null) return ans("2003");
        Map<String, Object> r = row(o);
        Map<String, Object> c = byId((String) o.get("userId"));
        Map<String, Object> t = byId((String) o.get("team_id"));
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("name", c == null ? "" : displayName(c));
        userInfo.put("photo", c == null ? "" : c.get("photo"));
        Map<String, Object> teamInfo = new LinkedHashMap<>();
        teamInfo.put("teamname", t == null ? "" : displayName(t));
        teamInfo.put("teamlogo", t == null ? "" : t.get("photo"));
        r.put("userInfo", userInfo);
        r.put("teamInfo", teamInfo);
        return ans("0000", r);
    }

    private Map<String, Object> assignDetail(Map<String, String> p) {
        Map<String, Object> o = find(mOrders, s(p, "ordersId"));
        if (o == null) return ans("2002");
        // The task detail shows its install time as read; Orders/detail keeps milliseconds.
        Map<String, Object> r = row(o);
        r.put("install_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong((String) o.get("install_time")))));
        return ans("0000", r);
    }

    private Map<String, Object> accept(Map<String, String> p) {
        Map<String, Object> o = find(mOrders, s(p, "ordersId"));
        Map<String, Object> t = byId(s(p, "userId"));
        if (o == null || t == null || !"3".equals(t.get("role_id"))) return ans("2001");
        Object st = o.get("status");
        if (!"1".equals(st) && !("2".equals(st) && t.get("id").equals(o.get("team_id")))) return ans("2002");
        o.put("team_id", t.get("id"));
        o.put("status", "3");
        return ans("0000");
    }

    private Map<String, Object> refuse(Map<String, String> p) {
        Map<String, Object> o = find(mOrders, s(p, "ordersId"));
        Map<String, Object> t = byId(s(p, "userId"));
        if (o == null || t == null) return ans("2001");
        if (!"2".equals(o.get("status")) || !t.get("id").equals(o.get("team_id"))) return ans("2002");
        o.put("team_id", "");
        o.put("status", "1");
        return ans("0000");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> addStatus(Map<String, String> p) {
        Map<String, Object> o = find(mOrders, s(p, "orders_id"));
        String st = s(p, "status");
        if (o == null || !st.matches("[1-6]")) return ans("2001");
        List<Map<String, Object>> steps = (List<Map<String, Object>>) o.get("orders_status");
        int last = steps.isEmpty() ? 0 : Integer.parseInt((String) steps.get(steps.size() - 1).get("status"));
        if (!"3".equals(o.get("status")) || Integer.parseInt(st) <= last) return ans("2002");
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("status", st);
        step.put("time", now());
        step.put("detail", s(p, "detail"));
        steps.add(step);
        if (st.equals("6")) {
            o.put("status", "4");
            o.put("finish_time", now());
            addPoints(byId((String) o.get("team_id")), 10);
        }
        return ans("0000");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> upload(Map<String, String> p, List<Part> files) {
        Map<String, Object> o = find(mOrders, s(p, "ordersId"));
        if (o == null) return ans("2001");
        List<String> photos = (List<String>) o.get("photos");
        int before = photos.size();
        for (Part f : files) {
            if (f.data.length > 0) photos.add(save(f));
        }
        return ans(photos.size() > before ? "0000" : "2013");
    }

    private Map<String, Object> comment(Map<String, String> p) {
        Map<String, Object> o = find(mOrders, s(p, "orders_id"));
        if (o == null) return ans("2001");
        if (!"4".equals(o.get("status")) || !s(p, "user_id").equals(o.get("userId"))) return ans("2002");
        mComments.add(record(p, "user_id", "team_id", "orders_id", "content", "efficient", "quality", "attitude"));
        o.put("status", "5");
        addPoints(byId(s(p, "user_id")), 5);
        return ans("0000");
    }

    private Map<String, Object> complaint(Map<String, String> p) {
        if (find(mOrders, s(p, "orders_id")) == null || s(p, "content").isEmpty()) return ans("2001");
        mComplaints.add(record(p, "user_id", "team_id", "orders_id", "content"));
        return ans("0000");
    }

    // ---- stores, notices, teams, companies, suggestions ----

    private Map<String, Object> storeList(Map<String, String> p) {
        String uid = s(p, "userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> st : mStores) {
            if (!uid.isEmpty() && (uid.equals(st.get("userId")) || uid.equals(st.get("staffId")))) rows.add(st);
        }
        return page(rows, p);
    }

    private Map<String, Object> noticeList(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = mNotices.size() - 1; i >= 0; i--) {
            if (mine(mNotices.get(i), "userId", s(p, "userId"))) rows.add(mNotices.get(i));
        }
        return page(rows, p);
    }

    private Map<String, Object> addNotice(Map<String, String> p) {
        if (byId(s(p, "userId")) == null) return ans("2003");
        if (s(p, "title").isEmpty() || s(p, "content").isEmpty()) return ans("2001");
        mNotices.add(record(p, "userId", "title", "content"));
        return ans("0000");
    }

    private Map<String, Object> teamList(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : mUsers.values()) {
            if (!"3".equals(u.get("role_id"))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", u.get("id"));
            r.put("name", displayName(u));
            r.put("phone", u.get("username"));
            r.put("address", u.get("address"));
            r.put("logo", u.get("photo"));
            rows.add(r);
        }
        return page(rows, p);
    }

    private Map<String, Object> addCompany(Map<String, String> p) {
        if (byId(s(p, "userId")) == null) return ans("2003");
        if (s(p, "name").isEmpty() || s(p, "phone").isEmpty() || s(p, "address").isEmpty()) return ans("2001");
        Map<String, Object> c = record(p, "userId", "name", "phone", "address");
        c.put("logo", "");
        mCompanies.add(c);
        return ans("0000");
    }

    private Map<String, Object> suggest(Map<String, String> p) {
        if (s(p, "content").isEmpty()) return ans("2001");
        mSuggests.add(record(p, "user_id", "title", "content"));
        return ans("0000");
    }

    // ---- helpers ----

    static Map<String, Object> ans(String code) {
        return ans(code, null);
    }

    static Map<String, Object> ans(String code, Object result) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("code", code);
        if (result != null) a.put("result", result);
        return a;
    }

    private static Map<String, Object> found(Map<String, Object> r, String none) {
        return r == null ? ans(none) : ans("0000", r);
    }

    /** Pages of 10 by the parameter p (1 when absent); an empty page is 2003 with no result. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p) {
        int n = s(p, "p").matches("\\d+") ? Integer.parseInt(s(p, "p")) : 1;
        int from = (Math.max(n, 1) - 1) * 10;
        if (from >= all.size()) return ans("2003");
        return ans("0000", new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10))));
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static boolean mine(Map<String, Object> r, String key, String id) {
        return !id.isEmpty() && id.equals(r.get(key));
    }

    private boolean underStore(Map<String, Object> o, String uid) {
        Map<String, Object> st = find(mStores, (String) o.get("store_id"));
        return st != null && mine(st, "staffId", uid);
    }

    /** An order as a list row: the record plus the customer's photo and the store's name. */
    private Map<String, Object> row(Map<String, Object> o) {
        Map<String, Object> r = new LinkedHashMap<>(o);
        Map<String, Object> c = byId((String) o.get("userId"));
        Map<String, Object> st = find(mStores, (String) o.get("store_id"));
        r.put("photo", c == null ? "" : c.get("photo"));
        r.put("store_name", st == null ? "" : st.get("name"));
        return r;
    }

    private Map<String, Object> byId(String id) {
        for (Map<String, Object> u : mUsers.values()) {
            if (u.get("id").equals(id)) return u;
        }
        return null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> r : list) {
            if (r.get("id").equals(id)) return r;
        }
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) r.put(k, from.get(k));
        return r;
    }

    private Map<String, Object> record(Map<String, String> p, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id());
        for (String k : keys) r.put(k, s(p, k));
        r.put("time", now());
        return r;
    }

    private static String displayName(Map<String, Object> u) {
        return "".equals(u.get("name")) ? (String) u.get("username") : (String) u.get("name");
    }

    private static void addPoints(Map<String, Object> u, int n) {
        if (u != null) u.put("integral", String.valueOf(Integer.parseInt((String) u.get("integral")) + n));
    }

    private static double distance(Map<String, Object> a, Map<String, Object> b) {
        try {
            double la = Double.parseDouble((String) a.get("latitude")), lo = Double.parseDouble((String) a.get("longitude"));
            double dy = Double.parseDouble((String) b.get("latitude")) - la;
            double dx = (Double.parseDouble((String) b.get("longitude")) - lo) * Math.cos(Math.toRadians(la));
            return dx * dx + dy * dy;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    private String save(Part f) {
        int dot = f.fileName.lastIndexOf('.');
        String name = System.currentTimeMillis() + "_" + id() + (dot >= 0 ? f.fileName.substring(dot) : ".jpg");
        mFiles.put("Uploads/" + name, f.data);
        return name;
    }

    private static void fillUser(Map<String, Object> u) {
        for (String k : new String[]{"name", "photo", "urgent_contact", "address", "latitude", "longitude"}) {
            u.putIfAbsent(k, "");
        }
        u.putIfAbsent("level", "1");
        u.putIfAbsent("locked", "0");
        u.putIfAbsent("integral", "0");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list == null) return out;
        for (Map<String, Object> m : (List<Map<String, Object>>) list) {
            Map<String, Object> r = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) r.put(e.getKey(), String.valueOf(e.getValue()));
            out.add(r);
        }
        return out;
    }

    private String id() {
        return String.valueOf(mNextId++);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
