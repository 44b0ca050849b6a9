/*
 * STAND-IN (part of the server stand-in, see StubServer): the staff directory - departments as a
 * tree and the people in them. Seeded from stubs/server/data/contacts.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The directory (channel /longyan/contact/...): a department's sections and the search by name or
 * employee code. Both need a session (code -401 without one).
 */
public final class ContactsEndpoints implements StubServer.Area {
    static final int NO_DEPARTMENT = 1004;

    private final JsonObject seed = StubServer.seed("contacts");
    private final JsonArray departments = seed.getAsJsonArray("departments");
    private final JsonArray people = seed.getAsJsonArray("people");

    @Override
    public void register(final StubServer server) {
        server.on("/channel/longyan/contact/getContactList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                if (server.account(call) == null) {
                    return server.envelope(-401, "登录已失效", null);
                }
                String code = call.param("depCode");
                return list(server, code == null ? "" : code);
            }
        });
        server.on("/channel/longyan/contact/deptEmployeeList", new StubServer.Endpoint() {
            @Override
            public Object handle(StubServer.Call call) {
                if (server.account(call) == null) {
                    return server.envelope(-401, "登录已失效", null);
                }
                JsonObject data = new JsonObject();
                data.add("employees", search(call.param("keyWord")));
                return server.ok(data);
            }
        });
    }

    /**
     * "" lists the top departments. A department lists its own people, then one section per
     * sub-department with that one's people and its own sub-departments (opened one level down).
     */
    JsonObject list(StubServer server, String code) {
        JsonArray sections = new JsonArray();
        JsonObject list = new JsonObject();
        if (code.isEmpty()) {
            for (JsonObject dep : children("")) {
                sections.add(section(dep, false));
            }
        } else {
            JsonObject dep = department(code);
            if (dep == null) {
                return server.envelope(NO_DEPARTMENT, "部门不存在", null);
            }
            list.addProperty("departmentParentName", dep.get("name").getAsString());
            sections.add(section(dep, false));
            for (JsonObject child : children(code)) {
                sections.add(section(child, true));
            }
        }
        list.addProperty("departmentParentCode", code);
        list.add("lsLyContactSecondListlVo", sections);
        JsonObject data = new JsonObject();
        data.add("departmentList", list);
        return server.ok(data);
    }

    private JsonObject section(JsonObject dep, boolean withSubDepartments) {
        String code = dep.get("code").getAsString();
        JsonArray entries = new JsonArray();
        for (JsonElement p : people) {
            if (code.equals(p.getAsJsonObject().get("department").getAsString())) {
                entries.add(person(p.getAsJsonObject()));
            }
        }
        if (withSubDepartments) {
            for (JsonObject sub : children(code)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("departmentCode", sub.get("code").getAsString());
                entry.addProperty("departmentName", sub.get("name").getAsString());
                entries.add(entry);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("departmentCode", code);
        section.addProperty("departmentName", dep.get("name").getAsString());
        section.add("lsContactEntity", entries);
        return section;
    }

    /** People whose name or employee code holds the keyword; none for an empty keyword. */
    JsonArray search(String keyword) {
        JsonArray found = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        for (JsonElement e : people) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("xingMing").getAsString().contains(keyword.trim())
                    || p.get("employeeCode").getAsString().contains(keyword.trim())) {
                found.add(person(p));
            }
        }
        return found;
    }

    /** A person as the app reads one; headDetail is the department path, "A.B.C". */
    private JsonObject person(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"employeeCode", "xingMing", "head", "email"}) {
            o.add(key, p.get(key));
        }
        o.addProperty("empPhotoUrl", "");
        String path = "";
        for (JsonObject dep = department(p.get("department").getAsString()); dep != null;
                dep = department(dep.get("parent").getAsString())) {
            path = path.isEmpty() ? dep.get("name").getAsString() : dep.get("name").getAsString() + "." + path;
        }
        o.addProperty("headDetail", path);
        return o;
    }

    private JsonObject department(String code) {
        for (JsonElement e : departments) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private java.util.List<JsonObject> children(String parent) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : departments) {
            if (e.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
