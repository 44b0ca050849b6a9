/*
 * STAND-IN (part of the server stand-in, see StubServer): what the app's start calls - the version
 * check of the splash, the main screen and the "me" tab. Seeded from stubs/server/data/start.json.
 */
package stubserver;

import com.google.gson.JsonObject;

/**
 * The version check (channel /longyan/common/get-app-version, a form with platformType,
 * clientVersion and empCode): the latest version held for the platform, its download addresses,
 * and forceUpgrade "1" when the client's version is below the lowest one still served.
 */
public final class StartEndpoints implements StubServer.Area {
    /** Unknown platform, as the app's VersionUpdater reads it. */
    static final int NO_VERSION = 1003;

    private final JsonObject versions = StubServer.seed("start").getAsJsonObject("versions");

    @Override
    public void register(final StubServer server) {
        server.on("/channel/longyan/common/get-app-version", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                return version(server, call.param("platformType"), call.param("clientVersion"));
            }
        });
    }

    JsonObject version(StubServer server, String platform, String clientVersion) {
        JsonObject held = platform == null ? null : versions.getAsJsonObject(platform);
        if (held == null || clientVersion == null || clientVersion.isEmpty()) {
            return server.envelope(NO_VERSION, "no version for this platform", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appVersion", held.get("appVersion").getAsString());
        data.addProperty("appDownloadUrl", held.get("appDownloadUrl").getAsString());
        data.addProperty("app_backup_url", held.get("app_backup_url").getAsString());
        boolean tooOld = compare(clientVersion, held.get("minVersion").getAsString()) < 0;
        data.addProperty("forceUpgrade", tooOld ? "1" : "0");
        return server.ok(data);
    }

    /** Dotted versions part by part, numerically: "1.10" is above "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
