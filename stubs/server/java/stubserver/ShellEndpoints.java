/*
 * STAND-IN (part of the server stand-in, see StubServer): what the main shell calls - the user's
 * home apps and the app shop, messages, announcements, invitations and unread counts, the H5
 * resource packages (built as real zips from their files), the scan rules, the share and download
 * links, and the update package.
 * Seeded from stubs/server/data/shell.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the main shell's calls from the seed read once at construction. Apps, each account's
 * home-app choice and its read marks are kept in maps. The H5 packages are zipped in memory with a
 * fixed entry time, so the same files give the same bytes and MD5 hash; they are listed with that
 * hash and served by path. Endpoints that need an account answer SESSION_OVER when the call
 * carries no known session. Listing a page of messages marks them read, which lowers the unread
 * count. An account that never saved its home apps gets the list stored under "*".
 */
public final class ShellEndpoints implements StubServer.Area {
    /** The session is unknown or over: the app goes back to its login. */
    static final int SESSION_OVER = -401;
    private static final String API = "/channel2/longyan/api";
    private static final String PACKAGES = "/channel/longyan/webapp/node-resource";
    /** Anyone: the "to" of a message for all, and the home apps of an account that chose none. */
    private static final String ALL = "*";

    private final JsonObject seed = StubServer.seed("shell");
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    /** account -> the ids of its home apps, in their order */
    private final Map<String, List<String>> homeApps = new ConcurrentHashMap<>();
    /** account -> ids of the messages it has read: seeded, then those listed in the message centre */
    private final Map<String, Set<String>> seen = new ConcurrentHashMap<>();
    /** package path -> its zip */
    private final Map<String, byte[]> packages = new LinkedHashMap<>();

    public ShellEndpoints() {
        for (JsonElement app : seed.getAsJsonArray("apps")) {
            apps.put(app.getAsJsonObject().get("itemId").getAsString(), app.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("homeApps").entrySet()) {
            homeApps.put(e.getKey(), ids(e.getValue().getAsJsonArray()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("read").entrySet()) {
            seenBy(e.getKey()).addAll(ids(e.getValue().getAsJsonArray()));
        }
        for (JsonElement p : seed.getAsJsonArray("packages")) {
            packages.put(p.getAsJsonObject().get("path").getAsString(), zip(p.getAsJsonObject().getAsJsonObject("files")));
        }
    }

    @Override
    public void register(final StubServer server) {
        onAccount(server, API + "/appBaseApp/getUserApps", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                JsonObject data = new JsonObject();
                data.add("line", appsOf(homeAppsOf(account)));
                return server.ok(data);
            }
        });
        onAccount(server, API + "/appBaseApp/getAllApps", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                JsonObject data = new JsonObject();
                data.addProperty("addIcons", String.join(",", homeAppsOf(account)));
                data.add("line", appsOf(new ArrayList<>(apps.keySet())));
                return server.ok(data);
            }
        });
        onAccount(server, API + "/appBaseApp/saveUserApps", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                String icons = call.param("addIcons");
                List<String> chosen = new ArrayList<>();
                for (String id : (icons == null ? "" : icons).split(",")) {
                    if (apps.containsKey(id) && !chosen.contains(id)) {
                        chosen.add(id);
                    }
                }
                homeApps.put(account, chosen);
                return server.ok(null);
            }
        });
        onAccount(server, API + "/appMessage/AppMessageList", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                return server.ok(messagePage(account, call.intParam("pageNum", 1), call.intParam("pageSize", 20)));
            }
        });
        onAccount(server, API + "/appMessage/AppAnnouncementMessageList", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                return server.ok(addressedTo(account, seed.getAsJsonArray("announcements")));
            }
        });
        onAccount(server, API + "/appMessage/appMessageMeetingList", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                return server.ok(addressedTo(account, seed.getAsJsonArray("invitations")));
            }
        });
        onAccount(server, "/channel/longyan/appHome/viewList-messageCount", new AccountEndpoint() {
            @Override
            public Object handle(StubServer.Call call, String account) {
                int unread = 0;
                for (JsonElement m : addressedTo(account, seed.getAsJsonArray("messages"))) {
                    if (!seenBy(account).contains(m.getAsJsonObject().get("id").getAsString())) {
                        unread++;
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("itemId", "messageCenters");
                count.addProperty("messege", unread);
                JsonArray counts = new JsonArray();
                counts.add(count);
                JsonObject data = new JsonObject();
                data.add("messeges", counts);
                return server.ok(data);
            }
        });
        server.on("/channel/longyan/webapp/version", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                JsonObject data = new JsonObject();
                data.addProperty("v", seed.get("resourceVersion").getAsInt());
                return server.ok(data);
            }
        });
        server.on("/channel/longyan/webapp/get-node-resource", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws Exception {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, byte[]> p : packages.entrySet()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("path", p.getKey());
                    entry.addProperty("hash", md5(p.getValue()));
                    entry.addProperty("resource", "http://" + call.header("Host") + PACKAGES + p.getKey() + ".zip");
                    list.add(entry);
                }
                JsonObject data = new JsonObject();
                data.add("dataList", list);
                return server.ok(data);
            }
        });
        server.on(PACKAGES + "/*", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws IOException {
                String path = call.path.substring(PACKAGES.length()).replaceAll("\\.zip$", "");
                byte[] zip = packages.get(path);
                if (zip == null) {
                    throw new FileNotFoundException("no package " + path);
                }
                return zip;
            }
        });
        server.on("/channel/longyan/scancode/getScanRule", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                JsonObject data = new JsonObject();
                data.add("list_data", seed.getAsJsonArray("scanRules"));
                return server.ok(data);
            }
        });
        server.on(API + "/appShare/shareTo", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                JsonObject data = new JsonObject();
                data.addProperty("url", seed.get("shareUrl").getAsString());
                return server.ok(data);
            }
        });
        server.on("/channel/longyan/appBaseConf/getAppDownloadUrl", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                JsonObject data = new JsonObject();
                data.addProperty("app_download_url", latestApk().get("appDownloadUrl").getAsString());
                return server.ok(data);
            }
        });
        server.on("/download/*", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws IOException {
                JsonObject held = latestApk();
                String url = held.get("appDownloadUrl").getAsString();
                if (!url.endsWith(call.path)) {
                    throw new FileNotFoundException("no file " + call.path);
                }
                // This package's own build of its latest version can't be had here: the file is
                // an unsigned archive naming the app and the version, which the app's signer
                // check refuses.
                JsonObject files = new JsonObject();
                files.addProperty("AndroidManifest.xml", "package=com.ralbetra.longyan versionName=" + held.get("appVersion").getAsString());
                return zip(files);
            }
        });
    }

    /** An endpoint for a signed-in account. */
    private interface AccountEndpoint {
        Object handle(StubServer.Call call, String account);
    }

    /** Registers an endpoint that answers SESSION_OVER unless the call carries a known session. */
    private static void onAccount(final StubServer server, String path, final AccountEndpoint endpoint) {
        server.on(path, new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                String account = server.account(call);
                if (account == null) {
                    return server.envelope(SESSION_OVER, "请重新登录", null);
                }
                return endpoint.handle(call, account);
            }
        });
    }

    private List<String> homeAppsOf(String account) {
        List<String> chosen = homeApps.get(account);
        return chosen != null ? chosen : homeApps.get(ALL);
    }

    private Set<String> seenBy(String account) {
        Set<String> ids = seen.get(account);
        if (ids == null) {
            ids = Collections.synchronizedSet(new HashSet<String>());
            seen.put(account, ids);
        }
        return ids;
    }

    private JsonArray appsOf(List<String> ids) {
        JsonArray line = new JsonArray();
        for (String id : ids) {
            if (apps.containsKey(id)) {
                line.add(apps.get(id));
            }
        }
        return line;
    }

    /** The entries for everyone and for this account, newest (last seeded) first, without "to". */
    private static JsonArray addressedTo(String account, JsonArray entries) {
        JsonArray mine = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            JsonObject e = entries.get(i).getAsJsonObject();
            String to = e.get("to").getAsString();
            if (to.equals(ALL) || to.equals(account)) {
                JsonObject copy = e.deepCopy();
                copy.remove("to");
                mine.add(copy);
            }
        }
        return mine;
    }

    /** One page of the account's messages, newest first; listing them marks them seen. */
    private JsonArray messagePage(String account, int pageNum, int pageSize) {
        JsonArray mine = addressedTo(account, seed.getAsJsonArray("messages"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(mine.size(), pageNum * pageSize); i++) {
            JsonObject m = mine.get(i).getAsJsonObject();
            m.addProperty("currentTime", now);
            seenBy(account).add(m.get("id").getAsString());
            list.add(m);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", mine.size());
        page.add("list", list);
        JsonArray data = new JsonArray();
        data.add(page);
        return data;
    }

    private JsonObject latestApk() {
        return StubServer.seed("start").getAsJsonObject("versions").getAsJsonObject("android");
    }

    /** A zip of the named files (name -> text). */
    private static byte[] zip(JsonObject files) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, JsonElement> f : files.entrySet()) {
                    ZipEntry entry = new ZipEntry(f.getKey());
                    entry.setTime(0);
                    out.putNextEntry(entry);
                    out.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array) {
            ids.add(e.getAsString());
        }
        return ids;
    }
}
