/*
 * STAND-IN (part of the server stand-in, see StubServer): the tracking collector that burylib's
 * BuryClient posts to - page views on /p, clicks on /f, each a form of the event's fields. It keeps
 * what it receives, in order, for as long as it runs.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackingEndpoints implements StubServer.Area {
    /** A kept event: its fields, with "path" "P" (page view) or "F" (click). */
    private static final List<Map<String, String>> EVENTS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    @Override
    public void register(final StubServer server) {
        StubServer.Endpoint collect = new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                if (!"POST".equals(call.method) || call.param("service") == null) {
                    return server.envelope(400, "not an event", null);
                }
                EVENTS.add(new LinkedHashMap<>(call.params));
                return server.ok(null);
            }
        };
        server.on("/p", collect);
        server.on("/f", collect);
    }

    /** The events kept so far, oldest first. */
    public static List<Map<String, String>> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
