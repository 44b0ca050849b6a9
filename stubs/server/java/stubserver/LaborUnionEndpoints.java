/*
 * STAND-IN for the labour union server (union-web), part of the stub server: the main screen's
 * function list, the applications for public housing, the medical green channel and the love fund
 * (pre-check, commit, update, the stored form, the progress), the member cards, and the staff
 * proposals (commit, history, detail). Applications and proposals are kept per account, in memory;
 * the seed's applications (an audit's result 3: returned for changes) are there from each start.
 * Data: stubs/server/data/laborunion.json. A call without a known session gets code -401.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LaborUnionEndpoints implements StubServer.Area {
    /** the app reaches this server through its channel setting (UrlConfig) */
    private static final String BASE = "/channel/union-web";
    /** applied: the app's "already applied" code, which it counts as success */
    private static final int APPLIED = 10001;
    private static final int FAILED = 500;

    private StubServer server;
    private JsonObject data;
    /** account -> function (house, medical, love) -> {form, result, process} */
    private final Map<String, Map<String, JsonObject>> applications = new HashMap<>();
    private final List<JsonObject> proposals = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.seed("laborunion");
        for (Map.Entry<String, JsonElement> account : data.getAsJsonObject("applications").entrySet()) {
            Map<String, JsonObject> mine = new HashMap<>();
            for (Map.Entry<String, JsonElement> application : account.getValue().getAsJsonObject().entrySet()) {
                mine.put(application.getKey(), application.getValue().getAsJsonObject());
            }
            applications.put(account.getKey(), mine);
        }
        on("/config/list", new Handler() {
            @Override
            Object handle(String account, StubServer.Call call) {
                return LaborUnionEndpoints.this.server.ok(data.get("config"));
            }
        });
        for (final String function : new String[]{"house", "medical", "love"}) {
            on("/" + function + "/pre", new Handler() {
                @Override
                Object handle(String account, StubServer.Call call) {
                    return find(account, function) == null ? ok(null) : reply(APPLIED, "已申请", null);
                }
            });
            on("/" + function + "/commit", new Handler() {
                @Override
                Object handle(String account, StubServer.Call call) {
                    return commit(account, function, call.json());
                }
            });
            on("/" + function + "/update", new Handler() {
                @Override
                Object handle(String account, StubServer.Call call) {
                    return update(account, function, call.json());
                }
            });
            on("/" + function + "/apply", new Handler() {
                @Override
                Object handle(String account, StubServer.Call call) {
                    JsonObject application = find(account, function);
                    return application == null ? reply(FAILED, "未找到申请", null) : ok(application.get("form"));
                }
            });
            on("/" + function + "/process", new Handler() {
                @Override
                Object handle(String account, StubServer.Call call) {
                    JsonObject application = find(account, function);
                    if (application == null) {
                        return reply(FAILED, "未找到申请", null);
                    }
                    JsonObject progress = new JsonObject();
                    progress.add("result", application.get("result"));
                    progress.add("process", application.get("process"));
                    return ok(progress);
                }
            });
        }
        on("/card/list", new Handler() {
            @Override
            Object handle(String account, StubServer.Call call) {
                JsonArray cards = new JsonArray();
                for (JsonElement e : page(data.getAsJsonArray("cards"), call)) {
                    JsonObject card = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.add("id", card.get("id"));
                    row.add("title", card.get("title"));
                    row.add("coverImage", card.get("coverImage"));
                    cards.add(row);
                }
                return ok(cards);
            }
        });
        on("/card/*", new Handler() {
            @Override
            Object handle(String account, StubServer.Call call) {
                String id = call.path.substring((BASE + "/card/").length());
                for (JsonElement e : data.getAsJsonArray("cards")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return ok(e);
                    }
                }
                return reply(FAILED, "卡片不存在", null);
            }
        });
        on("/advice/commit", new Handler() {
            @Override
            Object handle(String account, StubServer.Call call) {
                return commitProposal(account, call.json());
            }
        });
        on("/advice/history/list", new Handler() {
            @Override
            Object handle(String account, StubServer.Call call) {
                JsonArray mine = new JsonArray();
                synchronized (proposals) {
                    for (int i = proposals.size() - 1; i >= 0; i--) {
                        JsonObject p = proposals.get(i);
                        if (p.get("account").getAsString().equals(account)) {
                            JsonObject row = new JsonObject();
                            row.add("id", p.get("id"));
                            row.add("title", p.get("title"));
                            row.add("createTime", p.get("createTime"));
                            mine.add(row);
                        }
                    }
                }
                return ok(page(mine, call));
            }
        });
        on("/advice/*", new Handler() {
            @Override
            Object handle(String account, StubServer.Call call) {
                String id = call.path.substring((BASE + "/advice/").length());
                synchronized (proposals) {
                    for (JsonObject p : proposals) {
                        if (p.get("id").getAsString().equals(id) && p.get("account").getAsString().equals(account)) {
                            return ok(p);
                        }
                    }
                }
                return reply(FAILED, "提案不存在", null);
            }
        });
    }

    /** An endpoint of the union server for a signed-in account. */
    private abstract static class Handler {
        abstract Object handle(String account, StubServer.Call call);
    }

    private void on(String path, final Handler handler) {
        server.on(BASE + path, new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                String account = server.account(call);
                if (account == null) {
                    return reply(-401, "请重新登录", null);
                }
                synchronized (LaborUnionEndpoints.this) {
                    return handler.handle(account, call);
                }
            }
        });
    }

    private JsonObject ok(Object data) {
        return server.ok(data);
    }

    private JsonObject reply(int code, String message, Object data) {
        return server.envelope(code, message, data);
    }

    private JsonObject find(String account, String function) {
        Map<String, JsonObject> mine = applications.get(account);
        return mine == null ? null : mine.get(function);
    }

    /** A new application: the form as sent, under a new id, waiting for audit. */
    private JsonObject commit(String account, String function, JsonObject form) {
        if (find(account, function) != null) {
            return reply(FAILED, "已提交过申请", null);
        }
        if (!form.has("userName") || form.get("userName").getAsString().trim().isEmpty()) {
            return reply(FAILED, "姓名不能为空", null);
        }
        int id = 0;
        for (Map<String, JsonObject> mine : applications.values()) {
            id += mine.size();
        }
        form.addProperty("id", id + 1);
        JsonObject application = new JsonObject();
        application.add("form", form);
        application.add("process", new JsonArray());
        audit(application, "已提交申请，等待审核");
        if (!applications.containsKey(account)) {
            applications.put(account, new HashMap<String, JsonObject>());
        }
        applications.get(account).put(function, application);
        return ok(null);
    }

    /** A changed application keeps its id and goes back to audit. */
    private JsonObject update(String account, String function, JsonObject form) {
        JsonObject application = find(account, function);
        if (application == null) {
            return reply(FAILED, "未找到申请", null);
        }
        form.add("id", application.getAsJsonObject("form").get("id"));
        application.add("form", form);
        audit(application, "已修改信息，等待审核");
        return ok(null);
    }

    /** Adds an audit step at the top of the timeline; result 1 = under audit. */
    private static void audit(JsonObject application, String description) {
        JsonObject step = new JsonObject();
        step.addProperty("description", description);
        step.addProperty("auditTime", System.currentTimeMillis());
        JsonArray process = new JsonArray();
        process.add(step);
        process.addAll(application.getAsJsonArray("process"));
        application.add("process", process);
        application.addProperty("result", 1);
    }

    private JsonObject commitProposal(String account, JsonObject proposal) {
        if (!proposal.has("title") || !proposal.has("description") || !proposal.has("letterType")) {
            return reply(FAILED, "提案内容不完整", null);
        }
        synchronized (proposals) {
            proposal.addProperty("id", proposals.size() + 1);
            proposal.addProperty("account", account);
            proposal.addProperty("createTime", System.currentTimeMillis());
            proposals.add(proposal);
        }
        return ok(null);
    }

    /** One page of a list: pageNo from 1, pageSize rows. */
    private static JsonArray page(JsonArray all, StubServer.Call call) {
        int pageNo = call.intParam("pageNo", 1);
        int pageSize = call.intParam("pageSize", 10);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
