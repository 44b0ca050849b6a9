/*
 * STAND-IN (part of the server stand-in, see StubServer): what the web screens call - the company's
 * pages that WebActivity opens with the token, the other pages that the app opens by their address
 * (a plain page showing what it was opened for), the to-do web app's list page, the targets of the
 * HTTP calls that pages relay through the bridge, and the image upload and its files (an article's
 * read count and collect are InformationEndpoints'). Seeded from stubs/server/data/web.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WebEndpoints implements StubServer.Area {
    /** Not signed in, as HttpUtils reads it (it then opens the login). */
    static final int NO_SESSION = -401;

    private final JsonObject seed = StubServer.seed("web");
    private final Map<String, List<JsonObject>> notes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    @Override
    public void register(final StubServer server) {
        server.on("/web/examplecorp/*", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                return page(server, call, call.path.substring("/web/examplecorp/".length()));
            }
        });
        for (JsonElement path : seed.getAsJsonArray("opened")) {
            server.on(path.getAsString(), new StubServer.Endpoint() {
                @Override
                public Object handle(StubServer.Call call) {
                    return opened(server, call);
                }
            });
        }
        server.on("/worklist", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                return page(server, call, "worklist");
            }
        });
        server.on("/channel/web/notes", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                return notes(server, call);
            }
        });
        server.on("/web/upload", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                return upload(server, call);
            }
        });
        server.on("/web/files/*", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                byte[] file = files.get(call.path.substring("/web/files/".length()));
                return file != null ? file : server.envelope(404, "no such file", null);
            }
        });
    }

    /** A page of web.json for the account of its TOKEN or token (or session); without one, the page that sends the user to the login. */
    private Object page(StubServer server, StubServer.Call call, String name) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (!pages.has(name)) {
            return server.envelope(404, "no page " + name, null);
        }
        String token = token(call);
        String account = token != null ? server.account(token) : server.account(call);
        if (account == null) {
            return pages.get("expired").getAsString();
        }
        return pages.get(name).getAsString().replace("${account}", account);
    }

    /** The page "opened": its path and query (its script adds the hash) and, for a token given, the token's account. */
    private Object opened(StubServer server, StubServer.Call call) {
        String opened = call.path + (call.query != null ? "?" + call.query : "");
        if (token(call) == null) {
            return seed.getAsJsonObject("pages").get("opened").getAsString().replace("${account}", "").replace("${opened}", opened);
        }
        return ((String) page(server, call, "opened")).replace("${opened}", opened);
    }

    /** The token that a page's address carries: TOKEN as WebActivity adds it, token as the sub-apps do. */
    private static String token(StubServer.Call call) {
        return call.param("TOKEN") != null ? call.param("TOKEN") : call.param("token");
    }

    /** The account's notes: a POST with "text" adds one; any call lists them, those holding "keyword" if given. */
    private JsonObject notes(StubServer server, StubServer.Call call) {
        String account = server.account(call);
        if (account == null) {
            return server.envelope(NO_SESSION, "登录已失效，请重新登录", null);
        }
        List<JsonObject> list = notes.computeIfAbsent(account, k -> Collections.synchronizedList(new ArrayList<JsonObject>()));
        if (call.method.equals("POST")) {
            String text = call.param("text");
            if (text == null || text.trim().isEmpty()) {
                return server.envelope(400, "text is required", null);
            }
            JsonObject note = new JsonObject();
            note.addProperty("id", ids.incrementAndGet());
            note.addProperty("text", text.trim());
            list.add(note);
        }
        String keyword = call.param("keyword");
        JsonArray found = new JsonArray();
        synchronized (list) {
            for (JsonObject note : list) {
                if (keyword == null || note.get("text").getAsString().contains(keyword)) {
                    found.add(note);
                }
            }
        }
        return server.ok(found);
    }

    /** A multipart POST whose part "file" is kept and served back under /web/files/. */
    private JsonObject upload(StubServer server, StubServer.Call call) {
        String account = server.account(call);
        String type = call.header("Content-Type");
        JsonObject answer = new JsonObject();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (account == null || at < 0) {
            answer.addProperty("ok", false);
            answer.addProperty("code", account == null ? NO_SESSION : 400);
            answer.addProperty("message", account == null ? "登录已失效，请重新登录" : "not a multipart upload");
            return answer;
        }
        // ISO-8859-1 maps each byte to one char, so indices in the text are indices in the bytes
        String text = new String(call.bytes, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length()).trim();
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int next = text.indexOf(boundary, start + boundary.length());
            int head = text.indexOf("\r\n\r\n", start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = text.substring(start, head);
            int name = headers.indexOf("filename=\"");
            if (headers.contains("name=\"file\"") && name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String key = ids.incrementAndGet() + "/" + fileName;
                byte[] content = new byte[next - 2 - (head + 4)];
                System.arraycopy(call.bytes, head + 4, content, 0, content.length);
                files.put(key, content);
                JsonObject data = new JsonObject();
                data.addProperty("attachment", "http://" + call.header("Host") + "/web/files/" + key);
                answer.addProperty("ok", true);
                answer.addProperty("code", 200);
                answer.addProperty("message", "ok");
                answer.add("dataMap", data);
                return answer;
            }
            start = next;
        }
        answer.addProperty("ok", false);
        answer.addProperty("code", 400);
        answer.addProperty("message", "no part \"file\"");
        return answer;
    }
}
