/*
 * STAND-IN for the efficacy (project management) server, part of the stub server: the module list
 * with live backlog counts, the task lists (mine / pending) and the release approvals with keyword
 * search and paging, the acceptance and review reports by status, and the work hours of a date
 * range summed per person. Data: stubs/server/data/efficacy.json. A call without a known session
 * gets code -401, as the app's server answers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EfficacyEndpoints implements StubServer.Area {
    /** the app reaches this server through its channel setting (ApiUrls) */
    private static final String API = "/channel/pm-wap-rest";
    private JsonObject data;

    @Override
    public void register(final StubServer server) {
        data = StubServer.seed("efficacy");
        on(server, API + "/index/modules", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                return server.ok(modules(call));
            }
        });
        on(server, API + "/task/myWorkbench", tasks(server, 1));
        on(server, API + "/task/pendingWorkbench", tasks(server, 2));
        on(server, API + "/release/myAgreeTask", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                boolean agreed = call.intParam("agreeStatus", 2) == 3;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rows("releases")) {
                    if (r.get("agreed").getAsBoolean() == agreed
                            && matches(call.param("keyword"), r, "id", "tag_name", "pub_type", "applicationLabel")) {
                        rows.add(r);
                    }
                }
                return server.ok(page(call, rows, "total", "results"));
            }
        });
        on(server, API + "/acceptReport/acceptReportList", reports(server, "acceptReports", "reportList"));
        on(server, API + "/reviewReport/reviewReportList", reports(server, "reviewReports", "reviewRepoerList"));
        on(server, API + "/rescource/workHoursList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws Exception {
                return server.ok(page(call, workHours(call.param("startDate"), call.param("endDate")), "count", "results"));
            }
        });
    }

    /** Registers an endpoint that answers -401 unless the call carries a known session. */
    private static void on(final StubServer server, String path, final StubServer.Endpoint endpoint) {
        server.on(path, new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) throws Exception {
                if (server.account(call) == null) {
                    return server.envelope(-401, "请重新登录", null);
                }
                return endpoint.handle(call);
            }
        });
    }

    private synchronized List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The modules, each with its open items counted now; a web module's url is on this server. */
    private JsonArray modules(StubServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject m : rows("modules")) {
            JsonObject module = m.deepCopy();
            String id = module.get("moduleId").getAsString();
            int backlog = 0;
            if (id.equals("task")) {
                backlog = count("tasks", "list", 2);
            } else if (id.equals("cd")) {
                backlog = count("releases", "agreed", false);
            } else if (id.equals("acceptance_report")) {
                backlog = count("acceptReports", "done", false);
            } else if (id.equals("review_report")) {
                backlog = count("reviewReports", "done", false);
            }
            module.addProperty("backlogNumber", backlog);
            if (module.has("path")) {
                module.addProperty("url", "http://" + call.header("Host") + module.remove("path").getAsString());
            }
            out.add(module);
        }
        return out;
    }

    private int count(String table, String field, Object value) {
        int n = 0;
        for (JsonObject r : rows(table)) {
            if (String.valueOf(value).equals(r.get(field).getAsString())) {
                n++;
            }
        }
        return n;
    }

    /** listType 1: my workbench, 2: pending items; a keyword matches the id, subject, handler or project. */
    private StubServer.Endpoint tasks(final StubServer server, final int listType) {
        return new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : rows("tasks")) {
                    if (t.get("list").getAsInt() == listType
                            && matches(call.param("keyword"), t, "id", "subject", "deal_chinesename", "project_name")) {
                        rows.add(t);
                    }
                }
                return server.ok(page(call, rows, "count", "results"));
            }
        };
    }

    /** status 0: pending reports, 1: done ones. */
    private StubServer.Endpoint reports(final StubServer server, final String table, final String listName) {
        return new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                boolean done = call.intParam("status", 0) == 1;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rows(table)) {
                    if (r.get("done").getAsBoolean() == done) {
                        rows.add(r);
                    }
                }
                return server.ok(page(call, rows, "total", listName));
            }
        };
    }

    private static boolean matches(String keyword, JsonObject row, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (row.has(f) && row.get(f).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** One page (pageNum from 1, pageSize rows) with the total under countName. */
    private static JsonObject page(StubServer.Call call, List<JsonObject> rows, String countName, String listName) {
        int pageNum = call.intParam("pageNum", 1);
        int pageSize = call.intParam("pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty(countName, rows.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.add(listName, list);
        return page;
    }

    /** The hours booked from start to end ("yyyy-MM-dd HH:mm:ss"), summed per person. */
    private List<JsonObject> workHours(String start, String end) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long from = format.parse(start).getTime();
        long to = format.parse(end).getTime();
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject h : rows("workHours")) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -h.get("daysAgo").getAsInt());
            day.set(Calendar.HOUR_OF_DAY, 12);
            if (day.getTimeInMillis() >= from && day.getTimeInMillis() <= to) {
                String user = h.get("deal_userid").getAsString();
                double[] sum = sums.containsKey(user) ? sums.get(user) : new double[2];
                sum[0] += h.get("project").getAsDouble() + h.get("other").getAsDouble();
                sum[1] += h.get("project").getAsDouble();
                sums.put(user, sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rows("people")) {
            double[] sum = sums.get(p.get("deal_userid").getAsString());
            if (sum != null) {
                JsonObject row = p.deepCopy();
                row.addProperty("real_hours", sum[0]);
                row.addProperty("real_project_hours", sum[1]);
                row.addProperty("real_project_hours_rate", Math.round(100 * sum[1] / sum[0]) + "%");
                out.add(row);
            }
        }
        return out;
    }
}
