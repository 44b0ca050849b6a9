/*
 * STAND-IN (part of the server stand-in, see StubServer): the meeting hall's server - meetings and
 * their menus, sign-in windows and records, questions, the photo wall with each user's likes and
 * collections, live rooms and their agendas. Seeded from stubs/server/data/meetings.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Channel2 /longyan/api: appMeeting (list, menu), appSign (window and record), the interaction
 * questions, appMeetingPhoto (pages, like, collect, mine) and appLiveRoom (room, agenda); channel
 * /longyan/liveRoom (stream status); /meeting-photos/* serves each photo as a small image.
 * A call without a session gets code -401.
 */
public final class MeetingEndpoints implements StubServer.Area {
    static final String API = "/channel2/longyan/api";
    static final int NOT_FOUND = 1004;
    static final int REFUSED = 1005;

    private final Map<String, JsonObject> meetings = new LinkedHashMap<>();
    /** activityId -> account -> sign time */
    private final Map<String, Map<String, String>> signs = new ConcurrentHashMap<>();
    private final List<JsonObject> questions = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final Map<Integer, Photo> photos = new LinkedHashMap<>();

    static final class Photo {
        int id;
        String activityId;
        int width;
        int height;
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final Set<String> collections = ConcurrentHashMap.newKeySet();
    }

    public MeetingEndpoints() {
        JsonObject seed = StubServer.seed("meetings");
        for (JsonElement m : seed.getAsJsonArray("meetings")) {
            meetings.put(m.getAsJsonObject().get("activityId").getAsString(), m.getAsJsonObject());
        }
        for (JsonElement r : seed.getAsJsonArray("signRecords")) {
            JsonObject o = r.getAsJsonObject();
            records(o.get("activityId").getAsString()).put(o.get("account").getAsString(), o.get("signTime").getAsString());
        }
        for (JsonElement q : seed.getAsJsonArray("questions")) {
            questions.add(q.getAsJsonObject());
        }
        int id = 0;
        for (JsonElement g : seed.getAsJsonArray("photos")) {
            JsonObject o = g.getAsJsonObject();
            for (int i = 0; i < o.get("count").getAsInt(); i++) {
                Photo p = new Photo();
                p.id = ++id;
                p.activityId = o.get("activityId").getAsString();
                p.width = o.get("width").getAsInt();
                p.height = o.get("height").getAsInt();
                photos.put(p.id, p);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("likes").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                photos.get(Integer.parseInt(e.getKey())).likes.add(a.getAsString());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                photos.get(Integer.parseInt(e.getKey())).collections.add(a.getAsString());
            }
        }
    }

    private Map<String, String> records(String activityId) {
        Map<String, String> r = signs.get(activityId);
        if (r == null) {
            signs.putIfAbsent(activityId, new ConcurrentHashMap<String, String>());
            r = signs.get(activityId);
        }
        return r;
    }

    /** Registers an endpoint that needs a session; the handler gets the caller's account. */
    private void user(final StubServer server, String path, final Handler handler) {
        server.on(path, new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws Exception {
                String account = server.account(call);
                if (account == null) {
                    return server.envelope(-401, "登录已失效，请重新登录", null);
                }
                return handler.handle(call, account);
            }
        });
    }

    private interface Handler {
        Object handle(StubServer.Call call, String account) throws Exception;
    }

    @Override
    public void register(final StubServer server) {
        user(server, API + "/appMeeting/listAll", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                JsonArray list = new JsonArray();
                for (JsonObject m : meetings.values()) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"activityId", "activityName", "activityAddress", "startTime", "endTime"}) {
                        item.add(key, m.get(key));
                    }
                    item.addProperty("imageUrl", absolute(call, m.get("imageUrl").getAsString()));
                    list.add(item);
                }
                return server.ok(list);
            }
        });
        user(server, API + "/appMeeting/meetingModelList", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                JsonObject m = meetings.get(call.param("activityId"));
                if (m == null) {
                    return server.envelope(NOT_FOUND, "会议不存在", null);
                }
                JsonArray menu = m.getAsJsonArray("menu").deepCopy();
                for (JsonElement item : menu) {
                    JsonObject o = item.getAsJsonObject();
                    if (o.has("icon")) {
                        o.addProperty("icon", absolute(call, o.get("icon").getAsString()));
                    }
                }
                return server.ok(menu);
            }
        });
        user(server, API + "/appSign/getCurrentSignInfo/*", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                String activityId = call.path.substring(call.path.lastIndexOf('/') + 1);
                JsonObject m = meetings.get(activityId);
                if (m == null || !m.has("signIn")) {
                    return server.ok(null);
                }
                JsonObject info = m.getAsJsonObject("signIn").deepCopy();
                String signed = records(activityId).get(account);
                info.addProperty("signStatus", signed == null ? 0 : 1);
                info.addProperty("signTime", signed);
                info.addProperty("currentTime", format(new Date()));
                return server.ok(info);
            }
        });
        user(server, API + "/appSign/signIn", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) throws ParseException {
                return signIn(server, call, account);
            }
        });
        user(server, API + "/appMeetingInteractionDetail/list", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                String activityId = call.param("activityId");
                boolean mine = "my".equals(call.param("type"));
                JsonArray list = new JsonArray();
                synchronized (questions) {
                    for (JsonObject q : questions) {
                        if (q.get("activityId").getAsString().equals(activityId)
                                && (!mine || q.get("account").getAsString().equals(account))) {
                            JsonObject item = new JsonObject();
                            item.add("question", q.get("question"));
                            item.add("createTime", q.get("createTime"));
                            list.add(item);
                        }
                    }
                }
                return server.ok(list);
            }
        });
        user(server, API + "/appMeetingInteractionDetail/create", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                String activityId = call.param("activityId");
                String question = call.param("question");
                if (!meetings.containsKey(activityId)) {
                    return server.envelope(NOT_FOUND, "会议不存在", null);
                }
                if (question == null || question.trim().isEmpty()) {
                    return server.envelope(REFUSED, "问题不能为空", null);
                }
                JsonObject q = new JsonObject();
                q.addProperty("activityId", activityId);
                q.addProperty("account", account);
                q.addProperty("question", question);
                q.addProperty("createTime", format(new Date()));
                questions.add(q);
                return server.ok(true);
            }
        });
        user(server, API + "/appMeetingPhoto/getPhotoPage", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                return photoPage(server, call, account);
            }
        });
        user(server, API + "/appMeetingPhoto/hitLike", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                Photo p = photos.get(call.intParam("id", -1));
                return p == null ? server.envelope(NOT_FOUND, "照片不存在", false) : server.ok(mark(p.likes, account, call));
            }
        });
        user(server, API + "/appMeetingPhoto/collect", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                Photo p = photos.get(call.intParam("id", -1));
                return p == null ? server.envelope(NOT_FOUND, "照片不存在", false) : server.ok(mark(p.collections, account, call));
            }
        });
        user(server, API + "/appMeetingPhoto/getMyCollection", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                return server.ok(mine(call, account, true));
            }
        });
        user(server, API + "/appMeetingPhoto/getMyHitLike", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                return server.ok(mine(call, account, false));
            }
        });
        user(server, API + "/appLiveRoom/getRoomInfo", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                JsonObject m = meetings.get(call.param("activityId"));
                if (m == null || !m.has("live")) {
                    return server.envelope(NOT_FOUND, "暂无直播", null);
                }
                JsonObject live = m.getAsJsonObject("live");
                JsonObject room = new JsonObject();
                room.add("status", live.get("status"));
                room.addProperty("liveUrl", absolute(call, live.get("liveUrl").getAsString()));
                room.add("title", live.get("title"));
                room.add("isOnTheAir", live.get("isOnTheAir"));
                return server.ok(room);
            }
        });
        user(server, API + "/appLiveRoom/getLiveDetail", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) throws ParseException {
                return liveDetail(server, call);
            }
        });
        user(server, "/channel/longyan/liveRoom/getliveStream-status", new Handler() {
            @Override
            public Object handle(StubServer.Call call, String account) throws ParseException {
                for (JsonObject m : meetings.values()) {
                    if (m.has("live") && call.param("liveUrl") != null
                            && call.param("liveUrl").endsWith(m.getAsJsonObject("live").get("liveUrl").getAsString())) {
                        JsonObject state = new JsonObject();
                        String status = m.getAsJsonObject("live").get("status").getAsString();
                        boolean over = "4".equals(status) || "5".equals(status)
                                || parse(m.get("endTime").getAsString()) < System.currentTimeMillis();
                        state.addProperty("isConnect", String.valueOf(over));
                        return server.ok(state);
                    }
                }
                return server.envelope(NOT_FOUND, "直播不存在", null);
            }
        });
        server.on("/meeting-photos/*", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws IOException {
                return image(call.path.substring("/meeting-photos/".length()));
            }
        });
    }

    /** A sign-in counts only inside the window and within the limit distance of the sign-in point. */
    private Object signIn(StubServer server, StubServer.Call call, String account) throws ParseException {
        String activityId = call.param("meetingid");
        JsonObject m = meetings.get(activityId);
        if (m == null || !m.has("signIn")) {
            return server.envelope(NOT_FOUND, "暂无签到信息", null);
        }
        JsonObject sign = m.getAsJsonObject("signIn");
        if (sign.get("id").getAsInt() != call.intParam("locationId", -1)) {
            return server.envelope(NOT_FOUND, "签到地点不存在", null);
        }
        long now = System.currentTimeMillis();
        if (now < parse(sign.get("signUpStartTime").getAsString())) {
            return server.envelope(REFUSED, "签到尚未开始", null);
        }
        if (now > parse(sign.get("signUpEndTime").getAsString())) {
            return server.envelope(REFUSED, "签到时间已过", null);
        }
        double meters = distance(sign.get("latitude").getAsDouble(), sign.get("longitude").getAsDouble(),
                Double.parseDouble(call.param("latitude")), Double.parseDouble(call.param("longitude")));
        if (meters > sign.get("limitDistance").getAsInt()) {
            return server.envelope(REFUSED, "不在签到范围内", null);
        }
        records(activityId).putIfAbsent(account, format(new Date(now)));
        return server.ok(true);
    }

    /** pageNum from 1; orderBy "" (upload order), "sumHotPoint" or "sumCollection" (most first). */
    private Object photoPage(StubServer server, StubServer.Call call, String account) {
        String activityId = call.param("activityId");
        final String order = call.param("orderBy") == null ? "" : call.param("orderBy");
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 20));
        List<Photo> all = new ArrayList<>();
        for (Photo p : photos.values()) {
            if (p.activityId.equals(activityId)) {
                all.add(p);
            }
        }
        Collections.sort(all, new Comparator<Photo>() {
            @Override
            public int compare(Photo a, Photo b) {
                int by = order.equals("sumHotPoint") ? b.likes.size() - a.likes.size()
                        : order.equals("sumCollection") ? b.collections.size() - a.collections.size() : 0;
                return by != 0 ? by : a.id - b.id;
            }
        });
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray result = new JsonArray();
        for (Photo p : all.subList(from, to)) {
            result.add(json(call, p, account));
        }
        JsonObject page = new JsonObject();
        page.add("result", result);
        page.addProperty("pageNum", pageNum);
        page.addProperty("thisPageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", all.size());
        page.addProperty("firstPage", pageNum == 1);
        page.addProperty("hasPreviousPage", pageNum > 1);
        page.addProperty("hasNextPage", to < all.size());
        page.addProperty("lastPage", to >= all.size());
        return server.ok(page);
    }

    /** Adds (action 1) or removes (action 0) the account; true when the request was applied. */
    private static boolean mark(Set<String> accounts, String account, StubServer.Call call) {
        int action = call.intParam("action", -1);
        if (action == 1) {
            accounts.add(account);
        } else if (action == 0) {
            accounts.remove(account);
        } else {
            return false;
        }
        return true;
    }

    private JsonArray mine(StubServer.Call call, String account, boolean collected) {
        JsonArray list = new JsonArray();
        for (Photo p : photos.values()) {
            if (p.activityId.equals(call.param("activityId"))
                    && (collected ? p.collections : p.likes).contains(account)) {
                list.add(json(call, p, account));
            }
        }
        return list;
    }

    private JsonObject json(StubServer.Call call, Photo p, String account) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("activityId", p.activityId);
        o.addProperty("photoName", "p" + p.id + ".png");
        o.addProperty("dfsURL", absolute(call, "/meeting-photos/p" + p.id + ".png"));
        o.addProperty("photoWidth", p.width);
        o.addProperty("photoHeight", p.height);
        o.addProperty("sumHotPoint", p.likes.size());
        o.addProperty("sumCollection", p.collections.size());
        o.addProperty("isHitLike", p.likes.contains(account) ? 1 : 0);
        o.addProperty("isCollect", p.collections.contains(account) ? 1 : 0);
        o.addProperty("meetingType", 0);
        return o;
    }

    /** Each agenda item is done ("2"), under way ("1") or to come ("0") by the time of the call. */
    private Object liveDetail(StubServer server, StubServer.Call call) throws ParseException {
        JsonObject m = meetings.get(call.param("activityId"));
        if (m == null || !m.has("live")) {
            return server.envelope(NOT_FOUND, "暂无直播", null);
        }
        long now = System.currentTimeMillis();
        JsonArray items = new JsonArray();
        for (JsonElement e : m.getAsJsonObject("live").getAsJsonArray("agenda")) {
            JsonObject a = e.getAsJsonObject();
            String start = a.get("startTime").getAsString(), end = a.get("endTime").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("activing", now >= parse(end) ? "2" : now >= parse(start) ? "1" : "0");
            item.addProperty("date", start.substring(5, 10));
            item.add("content", a.get("content"));
            item.addProperty("duration", start.substring(11, 16) + "-" + end.substring(11, 16));
            item.addProperty("startTime", start);
            item.addProperty("endTime", end);
            items.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.add("meetingTitle", m.get("activityName"));
        detail.add("meetingInfo", items);
        return server.ok(detail);
    }

    /** A photo is a small solid image in a colour of its own; the size marks in its name are ignored. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.split("!")[0].hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String absolute(StubServer.Call call, String path) {
        return path.startsWith("http") ? path : "http://" + call.header("Host") + path;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static long parse(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    /** Metres between two points on the earth (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
