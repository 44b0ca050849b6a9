/*
 * STAND-IN (part of the server stand-in, see StubServer): the property sub-app's server - the
 * caller's tasks and repairs, task templates, transfers, help, feedback, uploads and reports. Its
 * API sits on the channel server (ApiConstants.BASE_SEVER2, ".../channel"); two calls use the host
 * root. Seeded from stubs/server/data/property.json, where "{today}" stands for the current date
 * and "{today-N}" for the date N days before.
 * Answers use the property envelope {"code":200,"msg":...,"data":...}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the property sub-app's calls from in-memory JSON lists that register fills by calling
 * seed, with generated "crowd" users and tasks added to the seeded ones. Each handler is wrapped
 * by on: it runs under a lock on this object, and a call whose session account matches no user
 * gets NO_ACCESS. Tasks, repairs and transfers are shared lists that handlers filter by market,
 * user and date and then change in place. A transfer sets its task to status 1 and adds a pending
 * transfer. Confirming it marks both the task and the transfer, and on agreement copies the task
 * to the receiver with status 0. Committing marks tasks 4 and repairs 3, and the reports count
 * task status 4 as finished. New ids come from one counter that starts at 100000.
 */
public final class PropertyEndpoints implements StubServer.Area {
    private static final String BASE = "/channel/";
    /** The code the app reads as "no access to the property sub-app". */
    static final int NO_ACCESS = 500001;

    private JsonArray users, trees, tasks, repairs, transfers, help, feedback, uploads;
    /** task id -> the answers committed for it (finish_status "1" is an unfinished task, as the app reads it) */
    private Map<String, JsonArray> answers;
    private long nextId;

    /** Each start of the server begins from the seed data. */
    private synchronized void seed() {
        String seed = StubServer.seed("property").toString().replace("{today}", day(0));
        java.util.regex.Matcher past = java.util.regex.Pattern.compile("\\{today-(\\d+)\\}").matcher(seed);
        StringBuffer dated = new StringBuffer();
        while (past.find()) {
            past.appendReplacement(dated, day(-Integer.parseInt(past.group(1))));
        }
        past.appendTail(dated);
        JsonObject data = JsonParser.parseString(dated.toString()).getAsJsonObject();
        users = data.getAsJsonArray("users");
        trees = data.getAsJsonArray("trees");
        tasks = data.getAsJsonArray("tasks");
        repairs = data.getAsJsonArray("repairs");
        transfers = data.getAsJsonArray("transfers");
        help = data.getAsJsonArray("help");
        for (JsonElement crowd : data.getAsJsonArray("crowds")) {
            addCrowd(crowd.getAsJsonObject());
        }
        feedback = new JsonArray();
        uploads = new JsonArray();
        answers = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> given : data.getAsJsonObject("answers").entrySet()) {
            answers.put(given.getKey(), given.getValue().getAsJsonArray());
        }
        nextId = 100000;
    }

    /**
     * A market's many workers, each with one open task of the day: "count" users named 工人001...
     * from first_user_id on (accounts E + the id), and their tasks from first_task_id on.
     */
    private void addCrowd(JsonObject crowd) {
        for (int i = 0; i < crowd.get("count").getAsInt(); i++) {
            String userId = String.valueOf(crowd.get("first_user_id").getAsInt() + i);
            JsonObject user = pick(crowd, "market_id", "market_name");
            user.addProperty("account", "E" + userId);
            user.addProperty("id", Integer.parseInt(userId));
            user.addProperty("user_id", userId);
            user.addProperty("user_name", String.format("工人%03d", i + 1));
            user.addProperty("user_type", "1");
            user.addProperty("department_name", "物业部");
            user.addProperty("user_status", "1");
            users.add(user);
            JsonObject task = pick(crowd, "task_id", "task_name", "task_position", "task_position_id", "market_id", "market_name");
            task.addProperty("id", crowd.get("first_task_id").getAsInt() + i);
            task.addProperty("task_type", "1");
            task.addProperty("task_status", "0");
            task.addProperty("detail_date", day(0) + " 00:00," + day(0) + " 23:59");
            task.addProperty("expire_date", day(0) + " 23:59");
            task.addProperty("task_date", day(0));
            task.addProperty("task_from", "1");
            task.addProperty("user_id", userId);
            task.addProperty("create_date", day(0) + " 00:00:00");
            task.addProperty("transfer_id", 0);
            tasks.add(task);
        }
    }

    /** One endpoint that needs the caller: a property user of the call's session. */
    private interface UserEndpoint {
        Object handle(StubServer.Call call, JsonObject me);
    }

    private void on(final StubServer server, String path, final UserEndpoint endpoint) {
        server.on(path, new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                synchronized (PropertyEndpoints.this) {
                    JsonObject me = find(users, "account", server.account(call));
                    return me == null ? error(NO_ACCESS, "你暂时没有访问权限") : endpoint.handle(call, me);
                }
            }
        });
    }

    /** The date this many days from today, as yyyy-MM-dd. */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The items of the caller's market. */
    private static JsonArray market(JsonArray items, JsonObject me) {
        return where(items, "market_id", str(me, "market_id"));
    }

    /** The caller's tasks of the day. */
    private JsonArray todays(JsonObject me) {
        return where(where(tasks, "user_id", str(me, "user_id")), "task_date", day(0));
    }

    @Override
    public void register(StubServer server) {
        seed();
        on(server, "/config/wy-red-userInfo", (call, me) -> ok(pick(me, "user_type", "market_id", "user_name")));
        on(server, BASE + "config/wy-list-resource", (call, me) -> {
            JsonObject res = new JsonObject();
            res.add("task_list", list(todays(me)));
            res.add("repair_list", list(where(repairs, "assign_user_id", str(me, "user_id"))));
            res.add("location_list", list(new JsonArray()));
            res.add("transfer_list", list(new JsonArray()));
            return ok(res);
        });
        on(server, BASE + "config/wy-list-resource-new", (call, me) -> {
            int known = call.intParam("taskVersion", 0);
            JsonArray newer = new JsonArray();
            for (JsonElement t : trees) {
                if (t.getAsJsonObject().get("task_version").getAsInt() > known) {
                    newer.add(t);
                }
            }
            JsonObject res = new JsonObject();
            res.add("tree_list", list(newer));
            return ok(res);
        });
        on(server, BASE + "wy/task/getTodoTaskCount", (call, me) -> {
            JsonObject count = new JsonObject();
            count.addProperty("appTODO", count(todays(me), "task_status", "0"));
            count.addProperty("repairTask", count(market(repairs, me), "task_status", "1"));
            count.addProperty("transferTask", count(market(transfers, me), "transfer_status", "1"));
            count.addProperty("todoTask", 0);
            count.addProperty("doingTask", count(market(repairs, me), "task_status", "2"));
            JsonObject res = new JsonObject();
            res.add("data", count);
            return ok(res);
        });
        on(server, "/wy/userTask/location/*", (call, me) -> {
            String location = call.path.substring(call.path.lastIndexOf('/') + 1);
            return ok(list(where(todays(me), "task_position_id", location)));
        });
        on(server, BASE + "config/wy-app-add-transfer_task", (call, me) -> {
            JsonObject task = find(tasks, "id", call.param("id"));
            if (task == null || !str(task, "user_id").equals(str(me, "user_id"))) {
                return error(404, "任务不存在");
            }
            task.addProperty("task_status", "1");
            JsonObject transfer = pick(task, "task_id", "task_name", "task_position", "task_position_id",
                    "detail_date", "expire_date", "market_id", "task_date");
            transfer.addProperty("id", String.valueOf(nextId++));
            transfer.addProperty("task_id", str(task, "id"));
            transfer.addProperty("create_name", str(me, "user_name"));
            transfer.addProperty("create_user_id", str(me, "user_id"));
            transfer.addProperty("create_date", now());
            transfer.addProperty("to_user_id", call.param("to_user_id"));
            transfer.addProperty("to_user_name", call.param("to_user_name"));
            transfer.addProperty("transfer_reason", call.param("transfer_reason"));
            transfer.addProperty("transfer_status", "1");
            transfers.add(transfer);
            return ok(new JsonObject());
        });
        on(server, BASE + "wy/task/commitTask", (call, me) -> commit(me, JsonParser.parseString(call.param("list")).getAsJsonArray()));
        on(server, BASE + "file/public/upload/e", (call, me) -> {
            JsonObject value = new JsonObject();
            String fileId = String.valueOf(nextId++);
            value.addProperty("fileId", fileId);
            value.addProperty("fileUrl", "http://127.0.0.1:" + StubServer.PORT + BASE + "file/public/download/e?resourceId=" + fileId);
            value.addProperty("originalNname", between(call.body, "filename=\"", "\""));
            uploads.add(value);
            JsonObject res = new JsonObject();
            res.addProperty("code", 200);
            res.addProperty("status", 1);
            res.add("value", value);
            return res;
        });
        on(server, BASE + "config/wy-app-user-task-history", (call, me) -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonElement e : where(tasks, "user_id", str(me, "user_id"))) {
                String day = str(e.getAsJsonObject(), "detail_date").substring(0, 10);
                JsonObject d = days.get(day);
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("count_date", day + " 00:00:00");
                    d.addProperty("create_date", day + " 00:00:00");
                    d.addProperty("user_id", str(me, "user_id"));
                    d.addProperty("task_count", 0);
                    d.addProperty("complete_count", 0);
                    d.addProperty("incomplete_count", 0);
                    days.put(day, d);
                }
                boolean done = "4".equals(str(e.getAsJsonObject(), "task_status"));
                add(d, "task_count");
                add(d, done ? "complete_count" : "incomplete_count");
            }
            return ok(page(toArray(new ArrayList<JsonElement>(days.values())), call));
        });
        on(server, BASE + "config/wy-list-user", (call, me) -> {
            JsonObject res = new JsonObject();
            res.add("data_list", list(where(users, "market_id", str(me, "market_id"))));
            return ok(res);
        });
        on(server, BASE + "config/wy-app-add-feedfack", (call, me) -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return error(400, "意见内容不能为空");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("unique_value", String.valueOf(nextId++));
            entry.addProperty("content", content);
            entry.addProperty("user_id", str(me, "user_id"));
            feedback.add(entry);
            return ok(pick(entry, "unique_value"));
        });
        on(server, BASE + "config/wy-list-help", (call, me) -> ok(page(help, call)));
        on(server, BASE + "config/wy-read-help-content", (call, me) -> {
            JsonObject item = find(help, "id", call.param("id"));
            if (item == null) {
                return error(404, "帮助内容不存在");
            }
            JsonObject res = new JsonObject();
            res.add("data", pick(item, "title", "content"));
            return ok(res);
        });
        on(server, BASE + "config/wy-page-tranfer-task", (call, me) -> ok(page(market(transfers, me), call)));
        on(server, BASE + "config/wy-list-todo-transfer-list", (call, me) -> {
            JsonObject res = new JsonObject();
            res.add("data_list", list(where(market(transfers, me), "transfer_status", "1")));
            return ok(res);
        });
        on(server, BASE + "wy/transfer/batchConfirmTransfer", (call, me) -> {
            boolean agree = "1".equals(call.param("type"));
            for (String id : call.param("ids").split(",")) {
                JsonObject transfer = find(transfers, "id", id);
                if (transfer == null || !"1".equals(str(transfer, "transfer_status"))) {
                    return error(400, "转单已处理");
                }
                transfer.addProperty("transfer_status", agree ? "3" : "2");
                transfer.addProperty("update_name", str(me, "user_name"));
                transfer.addProperty("update_date", now());
                JsonObject task = find(tasks, "id", str(transfer, "task_id"));
                if (task != null) {
                    task.addProperty("task_status", agree ? "3" : "2");
                    if (agree) {
                        JsonObject moved = task.deepCopy();
                        moved.addProperty("id", nextId++);
                        moved.addProperty("user_id", str(transfer, "to_user_id"));
                        moved.addProperty("task_status", "0");
                        tasks.add(moved);
                    }
                }
            }
            return ok(new JsonObject());
        });
        on(server, BASE + "config/wy-app-repair-page", (call, me) -> ok(page(newestFirst(market(repairs, me)), call)));
        on(server, BASE + "config/wy-app-user-repair-page", (call, me) -> ok(page(newestFirst(where(repairs, "create_user_id", str(me, "user_id"))), call)));
        on(server, BASE + "config/wy-app-repair-history-todo", (call, me) -> ok(page(newestFirst(where(market(repairs, me), "task_status", "2")), call)));
        on(server, BASE + "config/wy-app-repair-history-done", (call, me) -> ok(page(newestFirst(where(market(repairs, me), "task_status", "3")), call)));
        on(server, BASE + "config/wy-app-update-marketRepair_user", (call, me) -> {
            JsonObject repair = find(repairs, "id", call.param("id"));
            JsonObject worker = find(users, "user_id", call.param("assign_user_id"));
            if (repair == null || worker == null || "3".equals(str(repair, "task_status"))) {
                return error(400, "无法分配该报修");
            }
            repair.addProperty("assign_user_id", str(worker, "user_id"));
            repair.addProperty("assign_user_name", str(worker, "user_name"));
            repair.addProperty("task_status", "2");
            if (call.param("urgent") != null) {
                repair.addProperty("urgent", call.param("urgent"));
            }
            repair.addProperty("update_name", str(me, "user_name"));
            repair.addProperty("update_date", now());
            JsonObject res = new JsonObject();
            res.addProperty("code", "200");
            return ok(res);
        });
        on(server, BASE + "config/wy-page-market-report", (call, me) -> marketReport(call, me));
        on(server, BASE + "config/wy-page-user-day-report", (call, me) -> dayReport(call));
        on(server, BASE + "config/wy-page-user-day-detail", (call, me) -> dayDetail(call.param("id")));
        on(server, BASE + "wy/task/getPositionList", (call, me) -> positionList(call));
        on(server, BASE + "wy/task/getRepairUserList", (call, me) -> {
            JsonArray workers = new JsonArray();
            for (JsonElement e : where(users, "market_id", str(me, "market_id"))) {
                JsonObject w = pick(e.getAsJsonObject(), "user_id", "user_name", "station_name");
                w.addProperty("not_finished_count", unfinished(str(w, "user_id")).size());
                workers.add(w);
            }
            return ok(list(workers));
        });
        on(server, BASE + "wy/task/getUnfinishedTaskList", (call, me) -> ok(list(unfinished(call.param("userId")))));
        on(server, BASE + "wy/task/sendTask", (call, me) -> {
            JsonObject body = call.json();
            JsonObject worker = find(users, "user_id", body.has("userId") ? body.get("userId").getAsString() : null);
            if (worker == null || !body.has("taskIds")) {
                return error(400, "请选择派单人员和任务");
            }
            for (JsonElement id : body.getAsJsonArray("taskIds")) {
                JsonObject task = find(tasks, "id", id.getAsString());
                if (task != null) {
                    task.addProperty("user_id", str(worker, "user_id"));
                }
            }
            return ok(new JsonObject());
        });
    }

    /** Applies one submitted batch: finished inspections with their answers, finished repairs, new repairs. */
    private Object commit(JsonObject me, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String type = str(item, "type");
            if ("task".equals(type)) {
                JsonObject task = find(tasks, "id", str(item, "id"));
                if (task == null) {
                    return error(404, "任务不存在");
                }
                task.addProperty("task_status", "4");
                task.addProperty("execute_date", now());
                answers.put(str(task, "id"), item.has("detail") ? item.getAsJsonArray("detail") : new JsonArray());
            } else if ("repair".equals(type)) {
                JsonObject repair = find(repairs, "id", str(item, "id"));
                if (repair == null) {
                    return error(404, "报修不存在");
                }
                repair.addProperty("task_status", "3");
                repair.addProperty("finish_img_url", str(item, "finish_img_url"));
                repair.addProperty("finish_task_describe", str(item, "finish_task_describe"));
                repair.addProperty("update_date", now());
            } else if ("repair_add".equals(type)) {
                JsonObject repair = new JsonObject();
                repair.addProperty("id", String.valueOf(nextId++));
                repair.addProperty("task_name", str(item, "task_describe"));
                repair.addProperty("task_describe", str(item, "task_describe"));
                repair.addProperty("position_describe", str(item, "position_describe"));
                repair.addProperty("img_url", str(item, "img_url"));
                repair.addProperty("task_status", "1");
                repair.addProperty("urgent", "0");
                repair.addProperty("create_user_id", str(me, "user_id"));
                repair.addProperty("create_name", str(me, "user_name"));
                repair.addProperty("create_date", now());
                repair.addProperty("market_id", str(me, "market_id"));
                repair.addProperty("market_name", str(me, "market_name"));
                repairs.add(repair);
            }
        }
        return ok(new JsonObject());
    }

    /** Every user of the caller's market with tasks between start_date and end_date, and the market's totals. */
    private Object marketReport(StubServer.Call call, JsonObject me) {
        JsonArray rows = new JsonArray();
        int[] market = new int[3];
        for (JsonElement u : where(users, "market_id", str(me, "market_id"))) {
            JsonObject user = u.getAsJsonObject();
            int[] c = counts(inRange(where(tasks, "user_id", str(user, "user_id")), call));
            if (c[0] > 0) {
                JsonObject row = pick(user, "user_id", "user_name");
                row.addProperty("depart_name", str(user, "department_name"));
                put(row, c);
                rows.add(row);
                for (int i = 0; i < 3; i++) {
                    market[i] += c[i];
                }
            }
        }
        JsonObject res = page(rows, call);
        JsonObject datax = pick(me, "market_id", "market_name");
        put(datax, market);
        res.add("data", datax);
        return ok(res);
    }

    /** One user's tasks between start_date and end_date, and the user's totals. */
    private Object dayReport(StubServer.Call call) {
        JsonObject user = find(users, "user_id", call.param("user_id"));
        if (user == null) {
            return error(404, "人员不存在");
        }
        JsonArray own = inRange(where(tasks, "user_id", str(user, "user_id")), call);
        JsonArray rows = new JsonArray();
        for (JsonElement e : own) {
            JsonObject row = pick(e.getAsJsonObject(), "id", "task_id", "task_name", "task_position", "detail_date", "market_id", "user_id");
            row.addProperty("finish_status", "4".equals(str(e.getAsJsonObject(), "task_status")) ? "0" : "1");
            rows.add(row);
        }
        JsonObject res = page(rows, call);
        JsonObject datax = pick(user, "user_id", "user_name");
        datax.addProperty("depart_id", str(user, "department_id"));
        datax.addProperty("depart_name", str(user, "department_name"));
        put(datax, counts(own));
        res.add("data", datax);
        return ok(res);
    }

    /** The answers committed for one task, each with the question of its template. */
    private Object dayDetail(String id) {
        JsonObject task = find(tasks, "id", id);
        if (task == null) {
            return error(404, "任务不存在");
        }
        JsonObject tree = find(trees, "id", str(task, "task_id"));
        JsonArray questions = tree == null ? new JsonArray() : tree.getAsJsonObject("task_taskDetail").getAsJsonArray("list");
        JsonArray rows = new JsonArray();
        JsonArray given = answers.containsKey(id) ? answers.get(id) : new JsonArray();
        for (JsonElement a : given) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject question = find(questions, "id", str(answer, "task_detail_id"));
            JsonObject row = new JsonObject();
            row.addProperty("question_name", question == null ? "" : str(question, "question_content"));
            row.addProperty("question_type", str(answer, "question_type"));
            row.addProperty("user_select_answer", str(answer, "user_select_answer"));
            row.addProperty("user_completion_answer", str(answer, "user_completion_answer"));
            row.addProperty("exception_info", str(answer, "exception_info"));
            row.addProperty("img_url", str(answer, "img_url"));
            row.addProperty("is_repair", answer.has("repair_flag") ? answer.get("repair_flag").getAsInt() : 0);
            row.addProperty("task_name", str(task, "task_name"));
            rows.add(row);
        }
        JsonObject res = new JsonObject();
        res.addProperty("id", task.get("id").getAsInt());
        JsonObject head = pick(task, "task_name");
        head.addProperty("id", task.get("id").getAsInt());
        head.addProperty("typeName", "日常巡检");
        res.add("data", head);
        JsonObject dataList = list(rows);
        dataList.addProperty("totalRecords", rows.size());
        res.add("data_list", dataList);
        return ok(res);
    }

    /** The tasks (taskType 3: daily, 1: long-running) or repairs (2) at a position, filtered by dates and state. */
    private Object positionList(StubServer.Call call) {
        String position = call.param("taskPositionId");
        int type = call.intParam("taskType", 3), status = call.intParam("taskStatus", -1);
        String start = call.param("startTime"), end = call.param("endTime");
        JsonArray rows = new JsonArray();
        JsonArray source = type == 2 ? repairs : tasks;
        for (JsonElement e : where(source, "task_position_id", position)) {
            JsonObject o = e.getAsJsonObject();
            String day = str(o, type == 2 ? "create_date" : "detail_date");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            boolean done = type == 2 ? "3".equals(str(o, "task_status")) : "4".equals(str(o, "task_status"));
            if ((type != 2 && ("5".equals(str(o, "task_type")) != (type == 1)))
                    || (start != null && day.compareTo(start) < 0) || (end != null && day.compareTo(end) > 0)
                    || (status == 0 && done) || (status == 1 && !done)) {
                continue;
            }
            if (type == 2) {
                rows.add(o);
            } else {
                JsonObject row = pick(o, "id", "user_id", "task_name", "detail_date");
                JsonObject user = find(users, "user_id", str(o, "user_id"));
                row.addProperty("user_name", user == null ? "" : str(user, "user_name"));
                row.addProperty("finish_status", done ? "0" : "1");
                rows.add(row);
            }
        }
        int pageNo = call.intParam("pageNo", 1), size = call.intParam("pageSize", 20);
        JsonArray slice = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            slice.add(rows.get(i));
        }
        return ok(list(slice));
    }

    private JsonArray unfinished(String userId) {
        JsonArray open = new JsonArray();
        for (JsonElement e : where(tasks, "user_id", userId)) {
            String s = str(e.getAsJsonObject(), "task_status");
            if ("0".equals(s) || "1".equals(s) || "2".equals(s)) {
                open.add(pick(e.getAsJsonObject(), "id", "task_name", "task_position", "detail_date"));
            }
        }
        return open;
    }

    private static JsonArray inRange(JsonArray items, StubServer.Call call) {
        String start = call.param("start_date"), end = call.param("end_date");
        JsonArray in = new JsonArray();
        for (JsonElement e : items) {
            String day = str(e.getAsJsonObject(), "detail_date");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                in.add(e);
            }
        }
        return in;
    }

    /** {all, finished, unfinished} */
    private static int[] counts(JsonArray own) {
        int done = count(own, "task_status", "4");
        return new int[]{own.size(), done, own.size() - done};
    }

    private static void put(JsonObject o, int[] c) {
        o.addProperty("taskCount", c[0]);
        o.addProperty("taskFinish", c[1]);
        o.addProperty("taskUnFinish", c[2]);
    }

    private static JsonArray newestFirst(JsonArray items) {
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement e : items) {
            sorted.add(e);
        }
        sorted.sort((a, b) -> str(b.getAsJsonObject(), "create_date").compareTo(str(a.getAsJsonObject(), "create_date")));
        return toArray(sorted);
    }

    /** A page of items as WyPage's page_data, from the call's page and pageSize. */
    private static JsonObject page(JsonArray items, StubServer.Call call) {
        int page = Math.max(1, call.intParam("page", 1)), size = Math.max(1, call.intParam("pageSize", 20));
        JsonArray current = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            current.add(items.get(i));
        }
        JsonObject pageData = new JsonObject();
        pageData.addProperty("currentPage", page);
        pageData.addProperty("currentRecordsNum", current.size());
        pageData.addProperty("pageSize", size);
        pageData.addProperty("totalPages", (items.size() + size - 1) / size);
        pageData.addProperty("totalRecords", items.size());
        pageData.add("currentRecords", current);
        JsonObject res = new JsonObject();
        res.add("page_data", pageData);
        return res;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        o.addProperty("totalRecords", items.size());
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = error(200, "ok");
        o.add("data", payload);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonArray where(JsonArray items, String key, String value) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : items) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                hits.add(e);
            }
        }
        return hits;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        JsonArray hits = where(items, key, value);
        return hits.size() == 0 ? null : hits.get(0).getAsJsonObject();
    }

    private static int count(JsonArray items, String key, String value) {
        return where(items, key, value).size();
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void add(JsonObject o, String key) {
        o.addProperty(key, o.get(key).getAsInt() + 1);
    }

    private static JsonArray toArray(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    private static String between(String text, String from, String to) {
        int i = text.indexOf(from);
        return i < 0 ? "" : text.substring(i + from.length(), text.indexOf(to, i + from.length()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
