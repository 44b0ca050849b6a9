/*
 * STAND-IN (part of the server stand-in, see StubServer): community digitization - the hub's ads
 * by place, each account's roles, the communities with their places, and the report page. Seeded
 * from stubs/server/data/community.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * channel /longyan/appHome/viewList-community: the ads of the caller's city that have no place
 * or lie within limitM metres of the point; viewList-role: the account's roles;
 * /longyan/community/aroundList: the communities within limitM metres (queryType
 * predistributionCommunity: status 1 only, occupyCommunity: status 2 only); searchByCommunityName:
 * the city's communities whose name holds the words, nearest first; /cellreport: the report page.
 */
public final class CommunityEndpoints implements StubServer.Area {
    /**
     * Fields are set in declaration order, so seed must be read before the three below that take
     * parts of it.
     */
    private final JsonObject seed = StubServer.seed("community");
    /**
     * Keyed by the session's account; an account with no entry gets false for both roles.
     */
    private final JsonObject roles = seed.getAsJsonObject("roles");
    private final JsonArray ads = seed.getAsJsonArray("ads");
    private final JsonArray communities = seed.getAsJsonArray("communities");

    @Override
    public void register(final StubServer server) {
        server.on("/channel/longyan/appHome/viewList-community", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject();
                // The city must match exactly; an ad without latitude shows anywhere in its city,
                // one with a place only near the caller's point.
                if (ad.get("cityName").getAsString().equals(call.param("cityName"))
                        && (!ad.has("latitude") || near(ad, call))) {
                    JsonObject shown = new JsonObject();
                    shown.add("title", ad.get("title"));
                    shown.addProperty("imageUrl", InformationEndpoints.url(ad.get("image").getAsString()));
                    found.add(shown);
                }
            }
            JsonObject data = new JsonObject();
            data.add("ads", found);
            return server.ok(data);
        });
        server.on("/channel/longyan/appHome/ad/*", call -> InformationEndpoints.png(call.path.hashCode()));
        server.on("/channel/longyan/appHome/viewList-role", call -> {
            String account = server.account(call);
            if (account == null) {
                // The same -401 code that the account endpoints answer with when there is no
                // session.
                return server.envelope(-401, "登录已失效", null);
            }
            JsonObject role = roles.getAsJsonObject(account);
            JsonObject data = new JsonObject();
            data.addProperty("is_area_auditors", role != null && role.get("is_area_auditors").getAsBoolean());
            data.addProperty("is_mall_employee", role != null && role.get("is_mall_employee").getAsBoolean());
            return server.ok(data);
        });
        server.on("/channel/longyan/community/aroundList", call -> {
            String type = call.param("queryType");
            JsonArray found = new JsonArray();
            for (JsonElement e : communities) {
                JsonObject c = e.getAsJsonObject();
                int status = c.get("status").getAsInt();
                // predistributionCommunity keeps status 1, occupyCommunity status 2, and any other
                // queryType or none keeps every status.
                if (near(c, call) && ("predistributionCommunity".equals(type) ? status == 1
                        : "occupyCommunity".equals(type) ? status == 2 : true)) {
                    JsonObject shown = shown(c);
                    for (String key : new String[]{"status", "ownerId", "ownerXingMing", "ownerMallId"}) {
                        // Putting status back here replaces the text form that shown wrote with
                        // the seed's own value.
                        shown.add(key, c.get(key));
                    }
                    shown.addProperty("emolPhoto", "");
                    found.add(shown);
                }
            }
            JsonObject data = new JsonObject();
            data.add("result", found);
            return server.ok(data);
        });
        server.on("/channel/longyan/community/searchByCommunityName", call -> {
            // Blank or missing words find nothing, since the isEmpty check below fails every
            // community.
            String words = call.param("communityName") == null ? "" : call.param("communityName").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : communities) {
                JsonObject c = e.getAsJsonObject();
                if (!words.isEmpty() && c.get("name").getAsString().contains(words)
                        && c.get("cityName").getAsString().equals(call.param("cityName"))) {
                    found.add(c);
                }
            }
            // Without a point every distance is Double.MAX_VALUE; List.sort is stable, so the
            // matches then keep seed order.
            found.sort((a, b) -> Double.compare(distance(a, call), distance(b, call)));
            JsonArray shown = new JsonArray();
            for (JsonObject c : found) {
                shown.add(shown(c));
            }
            JsonObject data = new JsonObject();
            data.add("community", shown);
            return server.ok(data);
        });
        server.on("/cellreport", call -> {
            if (call.param("token") == null || call.param("token").isEmpty()) {
                return "<html><body>登录已失效</body></html>";
            }
            // Each status indexes the array, so statuses must be 0 to 3; the report counts status
            // 1 and 3 together as claimed.
            int[] counts = new int[4];
            for (JsonElement e : communities) {
                counts[e.getAsJsonObject().get("status").getAsInt()]++;
            }
            return "<html><body><h3>社区数字化报表</h3><p>可查看 " + counts[0]
                    + "，已认领 " + (counts[1] + counts[3]) + "，可抢 " + counts[2] + "</p></body></html>";
        });
    }

    private static JsonObject shown(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "latitude", "longitude", "ownerMallName"}) {
            o.add(key, c.get(key));
        }
        // The status is given as text.
        o.addProperty("status", c.get("status").getAsString());
        return o;
    }

    /** Within the call's limitM (500 when absent) of its point. */
    private static boolean near(JsonObject place, StubServer.Call call) {
        // When the call has no point, distance is Double.MAX_VALUE and nothing counts as near, so
        // placed ads and around communities are left out.
        return distance(place, call) <= call.intParam("limitM", 500);
    }

    /** Metres from the call's point (latitude, longitude) to the place; far off when no point is given. */
    private static double distance(JsonObject place, StubServer.Call call) {
        String lat = call.param("latitude"), lng = call.param("longitude");
        if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) {
            return Double.MAX_VALUE;
        }
        double f1 = Math.toRadians(Double.parseDouble(lat)), f2 = Math.toRadians(place.get("latitude").getAsDouble());
        double dl = Math.toRadians(place.get("longitude").getAsDouble() - Double.parseDouble(lng));
        // The haversine formula on a sphere of radius 6371000 metres: 0.001 degree of latitude
        // along one meridian gives about 111 metres.
        double h = Math.pow(Math.sin((f2 - f1) / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
