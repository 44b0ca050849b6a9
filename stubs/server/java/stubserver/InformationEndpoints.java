/*
 * STAND-IN (part of the server stand-in, see StubServer): news and notices - the category tree,
 * the items with their read counts, and each account's collections. Seeded from
 * stubs/server/data/information.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The news feed (channel2 /longyan/api/appNote/listAll: newest first, by category and title, paged
 * by the last createTime), its filter tags, the staff home's categories and lists (channel
 * /longyan/article/...), an article's page and read count, a notice and its read count (notice
 * /board/note/view), and the collections: collect (article/collect, type 1 article, 2 notice),
 * page by the last collection time, delete by collect id.
 */
public final class InformationEndpoints implements StubServer.Area {
    static final int NOT_FOUND = 1004;
    static final int ALREADY_COLLECTED = 1005;
    static final int COLLECT_PAGE = 10;

    private final JsonObject seed = StubServer.seed("information");
    private final JsonArray categories = seed.getAsJsonArray("categories");
    private final JsonArray items = seed.getAsJsonArray("items");
    /** account -> its collections, newest last: {collectId, collectionTime, itemId} */
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    private int lastCollectId;
    private long lastCollectTime;

    @Override
    public void register(final StubServer server) {
        server.on("/channel2/longyan/api/appNote/listAll", call -> feed(server, call.json()));
        server.on("/channel2/longyan/api/article/categories", call -> server.ok(filterGroups()));
        server.on("/channel/longyan/article/get-all-category", call -> {
            JsonObject data = new JsonObject();
            data.add("listData", categories);
            return server.ok(data);
        });
        server.on("/channel/longyan/article/get-all-article", call ->
                categoryPage(server, call.param("categoryId"), call.intParam("page", 1), call.intParam("pageSize", 20)));
        server.on("/channel/longyan/article/get-article-read-count", call -> {
            JsonObject item = item("serialNumber", call.param("serialNumber"));
            if (item == null) {
                return server.envelope(NOT_FOUND, "文章不存在", null);
            }
            synchronized (item) {
                item.addProperty("readCount", item.get("readCount").getAsInt() + 1);
            }
            JsonObject data = new JsonObject();
            data.add("readCount", item.get("readCount"));
            return server.ok(data);
        });
        server.on("/channel/longyan/article/public/get-article-content", call -> {
            JsonObject item = item("serialNumber", call.param("s"));
            return item == null ? "<html><body>文章不存在</body></html>"
                    : "<html><body><h3>" + item.get("title").getAsString() + "</h3><p>" + item.get("summary").getAsString() + "</p></body></html>";
        });
        server.on("/channel/longyan/article/image/*", call -> png(call.path.hashCode()));
        server.on("/notice/board/files/*", call -> png(call.path.hashCode()));
        server.on("/notice/board/note/view", call -> {
            JsonObject item = item("id", call.param("noteId"));
            if (item == null || item.get("type").getAsInt() != 2) {
                return server.envelope(NOT_FOUND, "公告不存在", null);
            }
            synchronized (item) {
                item.addProperty("readCount", item.get("readCount").getAsInt() + 1);
            }
            JsonObject note = new JsonObject();
            note.add("subject", item.get("title"));
            note.add("date", item.get("createTime"));
            JsonArray attachments = new JsonArray();
            for (JsonElement path : item.getAsJsonArray("attachments")) {
                JsonObject a = new JsonObject();
                a.addProperty("path", url(path.getAsString()));
                attachments.add(a);
            }
            note.add("attachments", attachments);
            JsonObject data = new JsonObject();
            data.add("curNote", note);
            return server.ok(data);
        });
        server.on("/channel2/longyan/api/article/collect", call -> {
            String account = server.account(call);
            if (account == null) {
                return server.envelope(-401, "登录已失效", null);
            }
            return collect(server, account, call.param("id"), call.param("type"));
        });
        server.on("/channel2/longyan/api/article/collection/page", call -> {
            String account = server.account(call);
            if (account == null) {
                return server.envelope(-401, "登录已失效", null);
            }
            String latest = call.param("latestTime");
            return collectionPage(server, account, latest == null || latest.isEmpty() ? Long.MAX_VALUE : Long.parseLong(latest));
        });
        server.on("/channel2/longyan/api/article/collection/delete", call -> {
            String account = server.account(call);
            if (account == null) {
                return server.envelope(-401, "登录已失效", null);
            }
            Set<Integer> ids = new HashSet<>();
            if (call.json().has("ids")) {
                for (JsonElement id : call.json().getAsJsonArray("ids")) {
                    ids.add(id.getAsInt());
                }
            }
            List<JsonObject> mine = collections.computeIfAbsent(account, a -> new ArrayList<>());
            synchronized (mine) {
                mine.removeIf(c -> ids.contains(c.get("collectId").getAsInt()));
            }
            return server.ok(null);
        });
    }

    /** The feed: all items, newest first; by categoryId list and title; older than latestTime. */
    JsonObject feed(StubServer server, JsonObject query) {
        Set<String> wanted = new HashSet<>();
        if (query.has("categoryId")) {
            for (JsonElement id : query.getAsJsonArray("categoryId")) {
                wanted.add(id.getAsString());
            }
        }
        String title = query.has("title") ? query.get("title").getAsString() : null;
        long latest = query.has("latestTime") && query.get("latestTime").getAsLong() > 0 ? query.get("latestTime").getAsLong() : Long.MAX_VALUE;
        int size = query.has("pageSize") ? query.get("pageSize").getAsInt() : 20;
        JsonArray page = new JsonArray();
        StringBuilder all = new StringBuilder();
        for (JsonObject item : newestFirst()) {
            String category = item.get("categoryId").getAsString();
            all.append(item.get("serialNumber").getAsString());
            if ((wanted.isEmpty() || wanted.contains(category))
                    && (title == null || item.get("title").getAsString().contains(title))
                    && item.get("createTime").getAsLong() < latest && page.size() < size) {
                page.add(listed(item));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("hash", Integer.toHexString(all.toString().hashCode()));
        data.add("pageDate", page);
        return server.ok(data);
    }

    /** The filter tags: one group per top category that has sub-categories. */
    private JsonArray filterGroups() {
        JsonArray groups = new JsonArray();
        for (JsonElement top : categories) {
            if (!"ROOT".equals(top.getAsJsonObject().get("parentId").getAsString())) {
                continue;
            }
            JsonArray tags = new JsonArray();
            for (JsonElement c : categories) {
                if (c.getAsJsonObject().get("parentId").equals(top.getAsJsonObject().get("categoryId"))) {
                    JsonObject tag = new JsonObject();
                    tag.add("id", c.getAsJsonObject().get("categoryId"));
                    tag.add("name", c.getAsJsonObject().get("name"));
                    tags.add(tag);
                }
            }
            JsonObject group = new JsonObject();
            group.add("title", top.getAsJsonObject().get("name"));
            group.add("data", tags);
            groups.add(group);
        }
        return groups;
    }

    /** A staff-home category's items, newest first, page by page (from 1); listType is the category. */
    JsonObject categoryPage(StubServer server, String categoryId, int page, int size) {
        JsonArray records = new JsonArray();
        int skip = (page - 1) * size;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        for (JsonObject item : newestFirst()) {
            if (item.get("categoryId").getAsString().equals(categoryId) && skip-- <= 0 && records.size() < size) {
                JsonObject r = new JsonObject();
                for (String key : new String[]{"id", "serialNumber", "title", "summary", "readCount", "shareStatus"}) {
                    r.add(key, item.get(key));
                }
                r.addProperty("cover", url(item.get("coverImage").getAsString()));
                r.addProperty("createDatetime", format.format(new Date(item.get("createTime").getAsLong())));
                records.add(r);
            }
        }
        JsonObject pageData = new JsonObject();
        pageData.add("currentRecords", records);
        JsonObject data = new JsonObject();
        data.addProperty("listType", categoryId);
        data.add("pageData", pageData);
        return server.ok(data);
    }

    JsonObject collect(StubServer server, String account, String id, String type) {
        JsonObject item = item("id", id);
        if (item == null || !item.get("type").getAsString().equals(type)) {
            return server.envelope(NOT_FOUND, "内容不存在", null);
        }
        List<JsonObject> mine = collections.computeIfAbsent(account, a -> new ArrayList<>());
        synchronized (mine) {
            for (JsonObject c : mine) {
                if (c.get("itemId").getAsInt() == item.get("id").getAsInt()) {
                    return server.envelope(ALREADY_COLLECTED, "已经收藏过了", null);
                }
            }
            JsonObject c = new JsonObject();
            synchronized (this) {
                c.addProperty("collectId", ++lastCollectId);
                lastCollectTime = Math.max(System.currentTimeMillis(), lastCollectTime + 1);
                c.addProperty("collectionTime", lastCollectTime);
            }
            c.add("itemId", item.get("id"));
            mine.add(c);
        }
        return server.ok(null);
    }

    /** An item's read count (tests read it). */
    public int readCount(int id) {
        return item("id", String.valueOf(id)).get("readCount").getAsInt();
    }

    /** The ids of the items the account has collected, oldest first (tests read it). */
    public List<Integer> collectedIds(String account) {
        List<Integer> ids = new ArrayList<>();
        List<JsonObject> mine = collections.computeIfAbsent(account, a -> new ArrayList<>());
        synchronized (mine) {
            for (JsonObject c : mine) {
                ids.add(c.get("itemId").getAsInt());
            }
        }
        return ids;
    }

    /** The account's collections, last collected first, older than latestTime. */
    JsonObject collectionPage(StubServer server, String account, long latestTime) {
        JsonArray page = new JsonArray();
        List<JsonObject> mine = collections.computeIfAbsent(account, a -> new ArrayList<>());
        synchronized (mine) {
            for (int i = mine.size() - 1; i >= 0 && page.size() < COLLECT_PAGE; i--) {
                JsonObject c = mine.get(i);
                if (c.get("collectionTime").getAsLong() < latestTime) {
                    JsonObject entry = listed(item("id", c.get("itemId").getAsString()));
                    entry.add("collectId", c.get("collectId"));
                    entry.add("collectionTime", c.get("collectionTime"));
                    page.add(entry);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("pageDate", page);
        return server.ok(data);
    }

    /** An item as the lists show it. */
    private JsonObject listed(JsonObject item) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "type", "serialNumber", "title", "createTime", "summary", "shareStatus"}) {
            o.add(key, item.get(key));
        }
        o.addProperty("category", name(item.get("categoryId").getAsString()));
        o.addProperty("coverImage", url(item.get("coverImage").getAsString()));
        return o;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return list;
    }

    private JsonObject item(String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String name(String categoryId) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                return c.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** A path of this server as a full address; "" stays "". */
    static String url(String path) {
        return path.isEmpty() ? "" : "http://127.0.0.1:" + StubServer.PORT + path;
    }

    /** A small one-colour picture. */
    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
