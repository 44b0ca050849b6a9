/*
 * STAND-IN (part of the stub server, see StubServer) for the newdevelop sub-app's servers: its
 * menus, clock-ins, daily reports, contacts, approval processes with their details, projects,
 * dictionaries, fund arrivals, receipts and attachment files. It keeps its data in memory, seeded
 * from stubs/server/data/newdevelop.json; an approval moves its process on to the next node and
 * the to-do lists follow. The signed-in account (the x-auth-token's) is the employee with that
 * "account", or the first employee when none has it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class NewDevEndpoints implements StubServer.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DEFAULT_ACTIONS = {"同意", "拒绝", "加签", "转签", "退回"};
    /** Days the daily report list reaches back, today included. */
    private static final int REPORT_DAYS = 30;

    private StubServer server;
    private JsonObject data;
    private int nextId = 10000;

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.seed("newdevelop");
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.getAsJsonArray("checkins")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("checkin_time", today.minusDays(c.remove("daysAgo").getAsInt()) + " " + c.remove("time").getAsString());
            c.addProperty("id", nextId++);
        }
        for (JsonElement e : data.getAsJsonArray("dailies")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("date", today.minusDays(d.remove("daysAgo").getAsInt()).toString());
        }
        for (JsonElement e : data.getAsJsonArray("bankFlows")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("arrivalDate", today.minusDays(f.remove("daysAgo").getAsInt()).toString());
        }
        for (JsonElement e : data.getAsJsonArray("processes")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("current")) {
                p.addProperty("current", 0);
            }
            if (!p.has("records")) {
                p.add("records", new JsonArray());
            }
        }
        String v1 = "/newdev/api-v1/", xfz = "/newdev/config/xfz_mobile_";
        server.on(v1 + "authority/getCurrentUserAuthority", this::authority);
        server.on(xfz + "checkin_init", this::checkinInit);
        server.on(xfz + "checkin_commit", this::checkinCommit);
        server.on(xfz + "checkin_month_list", this::checkinMonth);
        server.on(xfz + "checkin_history_list", this::checkinDay);
        server.on(xfz + "daily_list", this::dailyList);
        server.on(xfz + "daily_commit", this::dailyCommit);
        server.on(v1 + "telBook/departments", this::departments);
        server.on(v1 + "telBook/queryTelBookList", this::telBook);
        server.on(v1 + "telBook/getTelInfo", this::telInfo);
        server.on(v1 + "employees/employeeBykey", this::employeesByKey);
        server.on(v1 + "employees/getFawus", this::fawus);
        server.on(v1 + "process/getProcesses", this::processes);
        server.on(v1 + "process/getApproveNode", c -> nodeDetail(c, "serialNumber"));
        server.on(v1 + "process/getStartedProcNodes", c -> nodeDetail(c, "procInstId"));
        server.on(v1 + "process/nodeAudit", this::nodeAudit);
        server.on(v1 + "mobile/project/detail", c -> detail(c, "projectDetails", "id"));
        server.on(v1 + "recognition/detail", c -> detail(c, "recognitions", "processApplyId"));
        server.on(v1 + "refund/getRefundProject", c -> detail(c, "refunds", "processApplyId"));
        server.on(v1 + "moneyDept/getByProcessApplyId", c -> detail(c, "refunds", "processApplyId"));
        server.on(v1 + "projects/getProjectMoney", c -> detail(c, "projectMoney", "projectCode"));
        server.on(v1 + "adjust/projectAdjustByApplyId", c -> detail(c, "adjusts", "applyId"));
        server.on(v1 + "moneyDept/getMoneyDeptDetail", c -> detail(c, "adjusts", "processApplyId"));
        server.on(v1 + "official/queryOfficialDetail", c -> detail(c, "officials", "id"));
        server.on(v1 + "exclusive/queryExclusiveDetail", c -> detail(c, "exclusives", "id"));
        server.on(v1 + "projects/selectProjectByCity", this::projectsByCity);
        server.on(v1 + "dictionaryItems/list", this::dictionary);
        server.on(v1 + "recognition/getSapBankFlowDetails", this::bankFlows);
        server.on(v1 + "moneyCharge/getMoneyChargeListApp", this::receipts);
        server.on("/newdev/files/*", this::file);
    }

    // ---------------------------------------------------------------- envelopes and lookups

    /** Read by every parser of the sub-app: JsonResponse takes "data", the Base*Bean types too. */
    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "ok");
        o.addProperty("msg", "ok");
        o.addProperty("ok", true);
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private static final JsonObject SIGN_IN = error(-401, "登录已失效，请重新登录");

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The signed-in employee, or null without a session. */
    private JsonObject me(StubServer.Call call) {
        String account = server.account(call);
        if (account == null) {
            return null;
        }
        List<JsonObject> employees = list(data, "employees");
        for (JsonObject e : employees) {
            if (account.equals(str(e, "account"))) {
                return e;
            }
        }
        return employees.get(0);
    }

    private JsonObject employee(String code) {
        for (JsonObject e : list(data, "employees")) {
            if (str(e, "employeeCode").equals(code)) {
                return e;
            }
        }
        return null;
    }

    private String nameOf(String code) {
        JsonObject e = employee(code);
        return e == null ? code : str(e, "employeeName");
    }

    /** One page (1-based) of a list. */
    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** An absolute URL of this server for a path of the data, from the call's Host header. */
    private static String url(StubServer.Call call, String path) {
        return path.startsWith("/") ? "http://" + call.header("Host") + path : path;
    }

    // ---------------------------------------------------------------- menus

    private synchronized Object authority(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        JsonArray menus = new JsonArray();
        if (me.has("menus")) {
            for (JsonElement code : me.getAsJsonArray("menus")) {
                JsonObject menu = new JsonObject();
                JsonObject d = new JsonObject();
                d.add("accessCode", code);
                menu.add("data", d);
                menus.add(menu);
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("menuData", menus);
        return ok(payload);
    }

    // ---------------------------------------------------------------- clock-in

    private List<JsonObject> checkins(JsonObject me, String datePrefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(data, "checkins")) {
            if (str(c, "employeeCode").equals(str(me, "employeeCode")) && str(c, "checkin_time").startsWith(datePrefix)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing(c -> str(c, "checkin_time")));
        return out;
    }

    /** {"data_list":{"totalRecords","list"}} in the shape of the clock-in beans. */
    private static JsonObject dataList(List<JsonObject> records) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < records.size(); i++) {
            JsonObject c = records.get(i);
            String time = str(c, "checkin_time");
            JsonObject row = new JsonObject();
            row.addProperty("_index", i + 1);
            row.add("id", c.get("id"));
            row.addProperty("checkin_time", time);
            row.addProperty("hour_minute", time.substring(11, 16));
            row.addProperty("day", Integer.parseInt(time.substring(8, 10)));
            row.addProperty("address", str(c, "address"));
            row.addProperty("location_desc", str(c, "location_desc"));
            row.addProperty("remark", str(c, "remark"));
            rows.add(row);
        }
        JsonObject dataList = new JsonObject();
        dataList.addProperty("totalRecords", records.size());
        dataList.add("list", rows);
        JsonObject payload = new JsonObject();
        payload.add("data_list", dataList);
        return payload;
    }

    private synchronized Object checkinInit(StubServer.Call call) {
        JsonObject me = me(call);
        return me == null ? SIGN_IN : ok(dataList(checkins(me, LocalDate.now().toString())));
    }

    private synchronized Object checkinCommit(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        if (call.param("latitude") == null || call.param("longitude") == null || call.param("address") == null) {
            return error(500, "未获取到定位，无法打卡");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("employeeCode", str(me, "employeeCode"));
        c.addProperty("checkin_time", LocalDateTime.now().format(TIME));
        for (String key : new String[]{"location_desc", "address", "province", "city", "area", "longitude", "latitude", "remark"}) {
            String value = call.param(key);
            c.addProperty(key, value == null ? "" : value);
        }
        data.getAsJsonArray("checkins").add(c);
        JsonObject payload = dataList(checkins(me, LocalDate.now().toString()));
        payload.add("id", c.get("id"));
        return ok(payload);
    }

    private synchronized Object checkinMonth(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        String month = String.format("%04d-%02d", call.intParam("year", 0), call.intParam("month", 0));
        return ok(dataList(checkins(me, month)));
    }

    private synchronized Object checkinDay(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        String day = String.format("%04d-%02d-%02d", call.intParam("year", 0), call.intParam("month", 0), call.intParam("day", 0));
        return ok(dataList(checkins(me, day)));
    }

    // ---------------------------------------------------------------- daily reports

    private JsonObject report(JsonObject me, String date) {
        for (JsonObject d : list(data, "dailies")) {
            if (str(d, "employeeCode").equals(str(me, "employeeCode")) && str(d, "date").equals(date)) {
                return d;
            }
        }
        return null;
    }

    /** One row per day, today first; a day without a report has empty content. */
    private synchronized Object dailyList(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        int page = call.intParam("page", 1), size = call.intParam("pageSize", 10);
        List<JsonObject> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < REPORT_DAYS; i++) {
            LocalDate date = today.minusDays(i);
            JsonObject stored = report(me, date.toString());
            JsonObject row = new JsonObject();
            row.addProperty("id", stored != null && stored.has("id") ? str(stored, "id") : "D" + date.toString().replace("-", ""));
            row.addProperty("_index", String.valueOf(i + 1));
            row.addProperty("daily_date", date.format(DateTimeFormatter.ofPattern("MM-dd")));
            row.addProperty("gmt_create", date + " 18:00:00");
            row.addProperty("daily_content", stored == null ? "" : str(stored, "daily_content"));
            days.add(row);
        }
        JsonObject pageData = new JsonObject();
        pageData.addProperty("totalRecords", days.size());
        pageData.addProperty("totalPages", (days.size() + size - 1) / size);
        pageData.addProperty("pageSize", size);
        pageData.addProperty("currentPage", page);
        JsonArray rows = page(days, page, size);
        pageData.addProperty("currentRecordsNum", rows.size());
        pageData.add("currentRecords", rows);
        JsonObject payload = new JsonObject();
        payload.add("page_data", pageData);
        return ok(payload);
    }

    /** Keeps the report under the day that year, month and day name. */
    private synchronized Object dailyCommit(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        LocalDate date;
        try {
            date = LocalDate.of(call.intParam("year", 0), call.intParam("month", 0), call.intParam("day", 0));
        } catch (RuntimeException e) {
            return error(500, "日报日期有误");
        }
        String content = call.param("daily_content");
        if (content == null || content.trim().isEmpty()) {
            return error(500, "日报内容不能为空");
        }
        JsonObject stored = report(me, date.toString());
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("employeeCode", str(me, "employeeCode"));
            stored.addProperty("date", date.toString());
            data.getAsJsonArray("dailies").add(stored);
        }
        stored.addProperty("id", "R" + nextId++);
        stored.addProperty("daily_content", content);
        return ok(stored);
    }

    // ---------------------------------------------------------------- contacts

    private synchronized Object departments(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : list(data, "departments")) {
            JsonObject row = d.deepCopy();
            int count = 0;
            for (JsonObject e : list(data, "employees")) {
                count += str(e, "departmentCode").equals(str(d, "deptCode")) ? 1 : 0;
            }
            row.addProperty("teamMemberCount", count);
            out.add(row);
        }
        return ok(out);
    }

    /** The fields of an employee that the contact beans read. */
    private static JsonObject contact(JsonObject e) {
        JsonObject row = e.deepCopy();
        row.remove("account");
        row.remove("menus");
        row.remove("fawu");
        return row;
    }

    private synchronized Object telBook(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        String dept = call.param("departmentCode"), keyword = call.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : list(data, "employees")) {
            boolean inDept = dept == null || dept.equals(str(e, "departmentCode"));
            boolean matches = keyword == null || str(e, "employeeName").contains(keyword)
                    || str(e, "employeeCode").contains(keyword) || str(e, "mobilePhone").contains(keyword);
            if (inDept && matches) {
                found.add(contact(e));
            }
        }
        return ok(page(found, call.intParam("pageNum", 1), call.intParam("pageSize", 20)));
    }

    /** The number to dial for an employee: the mobile phone. */
    private synchronized Object telInfo(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonObject e = employee(String.valueOf(call.param("employeeCode")));
        return e == null ? error(500, "员工不存在") : ok(new JsonPrimitive(str(e, "mobilePhone")));
    }

    private static JsonObject receiver(JsonObject e) {
        JsonObject row = new JsonObject();
        row.addProperty("employeeCode", str(e, "employeeCode"));
        row.addProperty("employeeName", str(e, "employeeName"));
        row.addProperty("departmentName", str(e, "departmentName"));
        return row;
    }

    private synchronized Object employeesByKey(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        String key = String.valueOf(call.param("employeeKey"));
        JsonArray out = new JsonArray();
        for (JsonObject e : list(data, "employees")) {
            if (str(e, "employeeName").contains(key) || str(e, "employeeCode").contains(key)) {
                out.add(receiver(e));
            }
        }
        return ok(out);
    }

    private synchronized Object fawus(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonArray out = new JsonArray();
        for (JsonObject e : list(data, "employees")) {
            if (e.has("fawu") && e.get("fawu").getAsBoolean()) {
                out.add(receiver(e));
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- processes

    private static boolean running(JsonObject p) {
        return p.get("current").getAsInt() < p.getAsJsonArray("nodes").size() && !p.has("ended");
    }

    private static JsonObject currentNode(JsonObject p) {
        return running(p) ? p.getAsJsonArray("nodes").get(p.get("current").getAsInt()).getAsJsonObject() : null;
    }

    private JsonObject process(String key, String value) {
        for (JsonObject p : list(data, "processes")) {
            String id = str(p, "id");
            if (value != null && value.equals("serialNumber".equals(key) ? "SN" + id : "PI" + id)) {
                return p;
            }
        }
        return null;
    }

    /** The to-do (BACKLOG), done (FINISHED) or started (STARTED) processes of the signed-in employee. */
    private synchronized Object processes(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        String code = str(me, "employeeCode"), type = String.valueOf(call.param("dataType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(data, "processes")) {
            boolean pick;
            if ("BACKLOG".equals(type)) {
                JsonObject node = currentNode(p);
                pick = node != null && code.equals(str(node, "approver"));
            } else if ("FINISHED".equals(type)) {
                pick = false;
                for (JsonObject r : list(p, "records")) {
                    pick |= code.equals(str(r, "approver"));
                }
            } else {
                pick = code.equals(str(p, "organiger"));
            }
            if (pick) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "procCode", "procName", "procTitle", "processType", "projectCode", "startTime"}) {
                    row.add(key, p.get(key));
                }
                row.addProperty("serialNumber", "SN" + str(p, "id"));
                row.addProperty("procInstId", "PI" + str(p, "id"));
                row.addProperty("procInstCode", "PC" + str(p, "id"));
                row.addProperty("organigerName", nameOf(str(p, "organiger")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "startTime")).reversed());
        JsonObject payload = new JsonObject();
        payload.add("procList", page(rows, call.intParam("pageNumber", 1), call.intParam("pageSize", 20)));
        return ok(payload);
    }

    /** The node a process stands at, what can be done there, and the nodes passed. */
    private synchronized Object nodeDetail(StubServer.Call call, String key) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonObject p = process(key, call.param(key));
        if (p == null) {
            return ok(null);
        }
        JsonObject node = currentNode(p);
        JsonObject detail = new JsonObject();
        detail.add("procCode", p.get("procCode"));
        detail.addProperty("procInstId", "PI" + str(p, "id"));
        detail.addProperty("actName", node == null ? "" : str(node, "actName"));
        detail.addProperty("actLocalCode", node == null ? "" : str(node, "actLocalCode"));
        detail.addProperty("approverId", node == null ? "" : str(node, "approver"));
        detail.addProperty("sign", node == null || !node.has("sign") ? 0 : node.get("sign").getAsInt());
        JsonArray actions = new JsonArray();
        if (node != null && node.has("actions")) {
            actions = node.getAsJsonArray("actions");
        } else if (node != null) {
            for (String a : DEFAULT_ACTIONS) {
                actions.add(a);
            }
        }
        detail.add("actions", actions);
        JsonArray nodes = new JsonArray();
        for (JsonObject r : list(p, "records")) {
            JsonObject row = new JsonObject();
            row.add("activityName", r.get("activityName"));
            row.add("actionName", r.get("actionName"));
            row.add("comment", r.get("comment"));
            row.addProperty("approveTime", LocalDateTime.parse(str(r, "approveTime"), TIME)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            JsonObject approver = new JsonObject();
            approver.addProperty("name", nameOf(str(r, "approver")));
            row.add("approver", approver);
            JsonArray files = new JsonArray();
            if (r.has("files")) {
                for (JsonObject f : list(r, "files")) {
                    JsonObject file = f.deepCopy();
                    file.addProperty("url", url(call, str(f, "url")));
                    files.add(file);
                }
            }
            row.add("fileProcessNodeList", files);
            nodes.add(row);
        }
        detail.add("nodeList", nodes);
        return ok(detail);
    }

    private static void insert(JsonArray array, int index, JsonElement element) {
        array.add(element);
        for (int i = array.size() - 1; i > index; i--) {
            array.set(i, array.get(i - 1));
        }
        array.set(index, element);
    }

    private static JsonObject node(String localCode, String name, String approver) {
        JsonObject n = new JsonObject();
        n.addProperty("actLocalCode", localCode);
        n.addProperty("actName", name);
        n.addProperty("approver", approver);
        return n;
    }

    /**
     * An approver's action on the node the process stands at: 同意 moves it on (to the receiver
     * and through the endorser the letter names, keeping a refund's batches and a leader's score),
     * 拒绝 ends it, 加签 puts another approver before the next node, 转签 hands the node to
     * another, 退回 sends it back a node (to the starter from the first).
     */
    private synchronized Object nodeAudit(StubServer.Call call) {
        JsonObject me = me(call);
        if (me == null) {
            return SIGN_IN;
        }
        JsonObject body = call.json();
        String serial = str(body, "serialNumber");
        JsonObject p = serial.isEmpty() ? process("procInstId", str(body, "procInstId")) : process("serialNumber", serial);
        JsonObject node = p == null ? null : currentNode(p);
        if (node == null || !str(node, "approver").equals(str(me, "employeeCode"))) {
            return error(500, "该流程不在您的审批环节，请刷新后再试");
        }
        String action = str(body, "actionName"), redirect = str(body, "redirectApproverId");
        JsonArray nodes = p.getAsJsonArray("nodes");
        int current = p.get("current").getAsInt();
        switch (action) {
            case "同意":
                if (!str(body, "nextAuditorId").isEmpty()) {
                    insert(nodes, current + 1, node("CountersignNode", "会签审批", str(body, "nextAuditorId")));
                }
                if (!redirect.isEmpty() && current + 1 < nodes.size()) {
                    nodes.get(current + 1).getAsJsonObject().addProperty("approver", redirect);
                }
                keepBatches(p, body);
                keepScore(p, body);
                p.addProperty("current", current + 1);
                break;
            case "拒绝":
                p.addProperty("ended", "refused");
                break;
            case "加签":
            case "转签":
                if (redirect.isEmpty() || employee(redirect) == null) {
                    return error(500, "请选择" + action + "人");
                }
                if ("加签".equals(action)) {
                    insert(nodes, current + 1, node(str(node, "actLocalCode"), "加签审批", redirect));
                    p.addProperty("current", current + 1);
                } else {
                    node.addProperty("approver", redirect);
                }
                break;
            case "退回":
                if (current == 0) {
                    p.addProperty("ended", "returned");
                } else {
                    p.addProperty("current", current - 1);
                }
                break;
            default:
                return error(500, "不支持的操作：" + action);
        }
        JsonObject record = new JsonObject();
        record.addProperty("activityName", str(node, "actName"));
        record.addProperty("approver", str(me, "employeeCode"));
        record.addProperty("actionName", action);
        record.addProperty("comment", "[" + action + "]" + str(body, "approveRemark"));
        record.addProperty("approveTime", LocalDateTime.now().format(TIME));
        p.getAsJsonArray("records").add(record);
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        return ok(result);
    }

    /** A refund's batches as the approver left them. */
    private void keepBatches(JsonObject p, JsonObject body) {
        JsonObject refund = data.getAsJsonObject("refunds").getAsJsonObject(str(p, "id"));
        if (body.has("approverArray") && refund != null) {
            refund.getAsJsonObject("refund").add("refundBatchList", body.get("approverArray"));
        }
    }

    /** The leader's score and remark on a project. */
    private void keepScore(JsonObject p, JsonObject body) {
        JsonObject detail = data.getAsJsonObject("projectDetails").getAsJsonObject(str(p, "id"));
        JsonElement approver = body.get("approverObject");
        if (detail != null && approver != null && approver.isJsonObject()) {
            JsonObject project = detail.getAsJsonObject("project");
            for (String key : new String[]{"leaderScore", "leaderRemark"}) {
                if (approver.getAsJsonObject().has(key)) {
                    project.add(key, approver.getAsJsonObject().get(key));
                }
            }
        }
    }

    /** One entry of a detail table of the data, by the call's key; none gives no data. */
    private synchronized Object detail(StubServer.Call call, String table, String key) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonObject entry = data.getAsJsonObject(table).getAsJsonObject(String.valueOf(call.param(key)));
        if (entry == null) {
            return ok(null);
        }
        JsonObject copy = entry.deepCopy();
        if (copy.has("fileList") && copy.get("fileList").isJsonArray()) {
            for (JsonElement group : copy.getAsJsonArray("fileList")) {
                if (group.getAsJsonObject().has("fileList")) {
                    for (JsonObject f : list(group.getAsJsonObject(), "fileList")) {
                        f.addProperty("url", url(call, str(f, "url")));
                    }
                }
            }
        }
        return ok(copy);
    }

    /** The projects of a city; the asked-for one is flagged current. */
    private synchronized Object projectsByCity(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        String city = String.valueOf(call.param("cityResourceId")), code = String.valueOf(call.param("projectCode"));
        JsonArray out = new JsonArray();
        for (JsonObject p : list(data, "projects")) {
            if (str(p, "cityResourceId").equals(city)) {
                JsonObject row = p.deepCopy();
                row.addProperty("current", code.equals(str(p, "projectCode")));
                out.add(row);
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- funds and receipts

    private synchronized Object dictionary(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        String type = String.valueOf(call.param("typeIds"));
        JsonArray items = data.getAsJsonObject("dictionaries").getAsJsonArray(type);
        if (items == null) {
            return error(500, "字典类型不存在");
        }
        JsonObject dictionary = new JsonObject();
        dictionary.addProperty("typeId", type);
        dictionary.add("itemList", items);
        JsonArray out = new JsonArray();
        out.add(dictionary);
        return ok(out);
    }

    /** The fund arrivals between two dates for a payer, an account and a receiving company. */
    private synchronized Object bankFlows(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonObject q = call.json();
        String from = str(q, "arrivalDateStart"), to = str(q, "arrivalDateEnd");
        JsonArray out = new JsonArray();
        for (JsonObject f : list(data, "bankFlows")) {
            String date = str(f, "arrivalDate");
            if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)
                    && str(f, "payerName").contains(str(q, "payerName"))
                    && (str(q, "payerBankAccount").isEmpty() || str(q, "payerBankAccount").equals(str(f, "payerBankAccount")))
                    && (str(q, "collectingCompanyCode").isEmpty() || str(q, "collectingCompanyCode").equals(str(f, "collectingCompanyCode")))) {
                out.add(f);
            }
        }
        return ok(out);
    }

    /** The receipts a filter finds, sorted and paged; amounts are in yuan. */
    private synchronized Object receipts(StubServer.Call call) {
        if (me(call) == null) {
            return SIGN_IN;
        }
        JsonObject q = call.json();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : list(data, "receipts")) {
            String date = str(r, "chargeDate");
            double amount = r.get("amount").getAsDouble();
            if (str(r, "projectName").contains(str(q, "projectName")) && str(r, "partnerName").contains(str(q, "partnerName"))
                    && (str(q, "startDate").isEmpty() || date.compareTo(str(q, "startDate")) >= 0)
                    && (str(q, "endDate").isEmpty() || date.compareTo(str(q, "endDate")) <= 0)
                    && (!q.has("moneyCharge") || q.get("moneyCharge").getAsInt() == r.get("moneyCharge").getAsInt())
                    && (!q.has("moneyType") || q.get("moneyType").getAsInt() == r.get("moneyType").getAsInt())
                    && (str(q, "deptCode").isEmpty() || str(q, "deptCode").equals(str(r, "deptCode")))
                    && (!q.has("minAmount") || amount >= q.get("minAmount").getAsDouble())
                    && (!q.has("maxAmount") || amount <= q.get("maxAmount").getAsDouble())) {
                found.add(r);
            }
        }
        Comparator<JsonObject> order = null;
        if (!str(q, "amountSort").isEmpty()) {
            order = Comparator.comparingDouble(r -> r.get("amount").getAsDouble());
            order = "DESC".equals(str(q, "amountSort")) ? order.reversed() : order;
        } else if (!str(q, "dateSort").isEmpty()) {
            order = Comparator.comparing(r -> str(r, "chargeDate"));
            order = "DESC".equals(str(q, "dateSort")) ? order.reversed() : order;
        }
        if (order != null) {
            found.sort(order);
        }
        int size = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
        JsonObject payload = new JsonObject();
        payload.addProperty("pages", (found.size() + size - 1) / size);
        payload.add("data", page(found, q.has("pageNum") ? q.get("pageNum").getAsInt() : 1, size));
        return ok(payload);
    }

    /** An attachment's bytes. */
    private Object file(StubServer.Call call) throws FileNotFoundException {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        JsonElement text = data.getAsJsonObject("files").get(name);
        if (text == null) {
            throw new FileNotFoundException(name);
        }
        return text.getAsString().getBytes(StandardCharsets.UTF_8);
    }
}
