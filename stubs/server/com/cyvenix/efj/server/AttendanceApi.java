/*
 * Part of the backend stand-in (see BackendServer): attendance. Location clock-in (clockin/*: the agent's clock-in
 * points of seed.json's "clockInPoints", the distance check against a point's radius, the punches kept in
 * "clockInRecords"), the customer visits of "visitRecords" (visitCustomer/recordquery), the clock-in photos
 * (oss/uploadClockInImg: kept in memory and served back under static/clockin/), and attendance management
 * (clockInNew/*: the punches of "attendancePunches" by month and the latest, the public punch, the leave requests of
 * "leaveRequests" and the make-ups of "makeUpRequests", at most MAKE_UPS_A_MONTH applied for a month), and the step
 * counter's uploads (stepNumber/saveStepNumber: the agent's count of the day in "stepCounts").
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class AttendanceApi {

    /** How many of the latest punches clockInNew/getClockInRecordNearly answers (ConfigUrl: 最新签到十五天记录). */
    static final int NEARLY = 15;

    private final BackendServer.Store store;

    AttendanceApi(final BackendServer server) {
        this.store = server.store;
        server.route("clockin/getLocation", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String day = r.param("clockdate").isEmpty() ? today() : r.param("clockdate");
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonObject p : mine(r, "clockInPoints")) {
                    Map<String, Object> item = point(p);
                    String last = "";
                    for (JsonObject c : records(r, str(p, "agentcom"), day, day)) last = str(c, "clockTime");
                    item.put("status", last.isEmpty() ? "0" : "1");
                    item.put("clocktime", last);
                    out.add(item);
                }
                return ok(out);
            }
        });
        server.route("clockin/judgeDistance", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("distance", checkDistance(r, pointNamed(r)));
                return ok(data);
            }
        });
        server.route("clockin/getLocationRecord", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(records(r, r.required("agentcom"), today(), today()));
            }
        });
        server.route("clockin/getHistoryRecord", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(records(r, null, r.required("startDate"), r.required("endDate")));
            }
        });
        server.route("clockin/punchcard", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                if (!agentCode.equals(r.required("agentcode"))) throw new ApiError("exception", "工号与登录账号不符");
                JsonObject point = null;
                for (JsonObject p : mine(r, "clockInPoints")) if (str(p, "agentcom").equals(r.required("agentcom"))) point = p;
                if (point == null) throw new ApiError("exception", "未找到打卡网点");
                checkDistance(r, point);
                JsonObject c = new JsonObject();
                synchronized (store) {
                    c.addProperty("id", "A1" + (1000 + store.list("clockInRecords").size() + 1));
                    c.addProperty("agentCode", agentCode);
                    c.addProperty("agentcom", str(point, "agentcom"));
                    c.addProperty("name", str(point, "name"));
                    c.addProperty("clockTime", now());
                    c.addProperty("relatype", "1".equals(r.param("relatype")) ? "1" : "2");
                    c.addProperty("imageurl", r.param("imgurl"));
                    c.addProperty("note", r.param("note"));
                    c.addProperty("address", r.param("address"));
                    store.list("clockInRecords").add(c);
                }
                return ok(null);
            }
        });
        server.route("visitCustomer/recordquery", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                List<Map<String, Object>> out = new ArrayList<>();
                String from = r.required("startDate"), to = r.required("endDate");
                for (JsonObject v : sorted(mine(r, "visitRecords"), "time")) {
                    String day = str(v, "time").substring(0, 10);
                    if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                    JsonObject customer = null;
                    for (JsonObject c : mine(r, "customers")) if (str(c, "customerId").equals(str(v, "customerId"))) customer = c;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("time", str(v, "time"));
                    item.put("cname", customer == null ? "" : str(customer, "fullName"));
                    item.put("cphone", customer == null ? "" : str(customer, "mobile"));
                    item.put("hasImage", str(v, "hasImage"));
                    out.add(item);
                }
                return ok(out);
            }
        });
        server.route("oss/uploadClockInImg", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                if (r.upload == null || r.upload.length == 0) throw new ApiError("InvalidParam", "缺少图片");
                String key = "static/clockin/" + agentCode + "-" + BackendServer.newToken() + ".jpg";
                return HomeApi.uploaded(server, r, key, key);
            }
        });
        server.route("clockInNew/getClockInRecordByDate", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String month = String.format("%s-%02d", r.required("year"), (int) number(r.required("month")));
                Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
                for (JsonObject p : sorted(mine(r, "attendancePunches"), "clockInTime")) {
                    String date = str(p, "clockInDate");
                    if (!date.startsWith(month)) continue;
                    if (!days.containsKey(date)) {
                        Map<String, Object> day = new LinkedHashMap<>();
                        day.put("date", date);
                        day.put("list", new ArrayList<JsonObject>());
                        days.put(date, day);
                    }
                    @SuppressWarnings("unchecked")
                    List<JsonObject> list = (List<JsonObject>) days.get(date).get("list");
                    list.add(p);
                }
                for (Map<String, Object> day : days.values()) { // 1: 上下班都打了卡，2: 缺一次
                    boolean on = false, off = false;
                    for (Object p : (List<?>) day.get("list")) {
                        String type = str((JsonObject) p, "clockInType");
                        on |= type.endsWith("1");
                        off |= type.endsWith("2");
                    }
                    day.put("mark", on && off ? "1" : "2");
                }
                return ok(new ArrayList<>(days.values()));
            }
        });
        server.route("clockInNew/clockInOnce", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject agent = r.account();
                String type = r.required("clockInType");
                if (!type.matches("2[12]")) throw new ApiError("InvalidParam", "打卡类型不正确");
                if (number(r.required("longitude")) == 0 && number(r.required("latitude")) == 0) {
                    throw new ApiError("exception", "未获取到您的位置，暂不能打卡");
                }
                JsonObject p = new JsonObject();
                synchronized (store) {
                    p.addProperty("id", "A5" + (1000 + store.list("attendancePunches").size() + 1));
                    p.addProperty("agentCode", str(agent, "agentCode"));
                    p.addProperty("clockInDate", today());
                    p.addProperty("clockInTime", now().substring(11));
                    p.addProperty("clockInType", type);
                    p.addProperty("clockInNormal", "2"); // 公出打卡
                    for (String key : new String[]{"type", "address", "longitude", "latitude", "remarks", "pictures"}) {
                        p.addProperty(key, r.param(key));
                    }
                    store.list("attendancePunches").add(p);
                }
                return ok(null);
            }
        });
        server.route("clockInNew/getClockInRecordNearly", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject agent = r.account();
                List<Map<String, Object>> out = new ArrayList<>();
                List<JsonObject> punches = new ArrayList<>();
                for (JsonObject p : mine(r, "attendancePunches")) if (str(p, "type").equals(r.param("type"))) punches.add(p);
                sorted(punches, "clockInDate", "clockInTime");
                for (JsonObject p : punches.subList(Math.max(0, punches.size() - NEARLY), punches.size())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("agentName", str(agent, "name"));
                    for (String key : new String[]{"agentCode", "clockInDate", "clockInTime", "clockInType", "clockInNormal", "address"}) {
                        item.put(key, str(p, key));
                    }
                    out.add(0, item); // 最近的在前
                }
                Map<String, Object> answer = ok(out);
                answer.put("limit", (out.size() + NEARLY - 1) / NEARLY); // 页数：最新的 NEARLY 条为一页
                return answer;
            }
        });
        server.route("clockInNew/getLeaveRecordByAgentCode", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(page(r, "leaveRequests", "leaveDateStart"));
            }
        });
        server.route("clockInNew/getSupplementDiligenceRecordByAgentCode", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(page(r, "makeUpRequests", "dateOfRepair"));
            }
        });
        server.route("clockInNew/getSupplementDiligenceTimes", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(String.valueOf(makeUpsLeft(r)));
            }
        });
        server.route("clockInNew/addLeave", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject agent = r.account();
                String start = r.required("leaveDateStart"), end = r.required("leaveDateEnd");
                if (end.compareTo(start) < 0) throw new ApiError("exception", "结束时间不得小于开始时间");
                if (number(r.required("days")) < 0.5) throw new ApiError("exception", "请假天数应大于0.5天，请重新填写");
                if (!r.required("type").matches("[12]")) throw new ApiError("exception", "请选择请假类型");
                String cause = r.required("cause");
                synchronized (store) {
                    JsonObject leave = request(agent, "leaveRequests", cause);
                    leave.addProperty("agentName", str(agent, "name"));
                    leave.addProperty("leaveDateStart", start);
                    leave.addProperty("leaveDateEnd", end);
                    leave.addProperty("days", r.param("days"));
                    leave.addProperty("type", r.param("type"));
                }
                return ok(null);
            }
        });
        server.route("clockInNew/addSupplementDiligence", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject agent = r.account();
                String date = r.param("dateOfRepair").trim();
                if (date.isEmpty() || date.equals("null")) throw new ApiError("exception", "请选择补勤日期");
                if (date.substring(0, Math.min(10, date.length())).compareTo(today()) > 0) {
                    throw new ApiError("exception", "补勤日期不能晚于今天");
                }
                if (!r.param("type").matches("[123]")) throw new ApiError("exception", "请选择补勤类型");
                if (r.param("cause").trim().isEmpty()) throw new ApiError("exception", "请输入申请事由");
                synchronized (store) {
                    if (makeUpsLeft(r) <= 0) throw new ApiError("exception", "本月补勤次数已用完");
                    JsonObject makeUp = request(agent, "makeUpRequests", r.param("cause").trim());
                    makeUp.addProperty("dateOfRepair", date);
                    makeUp.addProperty("type", r.param("type"));
                }
                return ok(null);
            }
        });
        server.route("stepNumber/saveStepNumber", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                if (!agentCode.equals(r.required("account"))) throw new ApiError("exception", "工号与登录账号不符");
                int steps = (int) number(r.required("stepNumber"));
                if (steps < 0) throw new ApiError("InvalidParam", "步数不正确");
                synchronized (store) { // 当日步数：每次上传的是当天累计，取代之前的
                    JsonObject day = null;
                    for (JsonObject d : mine(r, "stepCounts")) if (today().equals(str(d, "date"))) day = d;
                    if (day == null) {
                        day = new JsonObject();
                        day.addProperty("agentCode", agentCode);
                        day.addProperty("date", today());
                        store.list("stepCounts").add(day);
                    }
                    day.addProperty("steps", steps);
                }
                return ok(null);
            }
        });
    }

    /** 每人每月可补勤次数 */
    static final int MAKE_UPS_A_MONTH = 3;

    /** The make-ups the agent may still ask for this month: those applied for this month count. */
    private int makeUpsLeft(Request r) throws ApiError {
        int used = 0;
        for (JsonObject m : mine(r, "makeUpRequests")) if (str(m, "applicationTime").startsWith(today().substring(0, 7))) used++;
        return Math.max(0, MAKE_UPS_A_MONTH - used);
    }

    /** A new request of the agent in collection, awaiting approval (approvalStatus 1). */
    private JsonObject request(JsonObject agent, String collection, String cause) {
        JsonObject o = new JsonObject();
        synchronized (store) {
            o.addProperty("id", "A" + (collection.startsWith("leave") ? "3" : "4") + (1000 + store.list(collection).size() + 1));
            o.addProperty("agentCode", str(agent, "agentCode"));
            o.addProperty("cause", cause);
            o.addProperty("approvalStatus", "1");
            o.addProperty("approvalOpinion", "");
            o.addProperty("applicationTime", now());
            o.addProperty("approvalTime", "");
            store.list(collection).add(o);
        }
        return o;
    }

    /** The agent's requests whose dateKey day lies in startDate..endDate (when given), latest application first, one page. */
    private List<JsonObject> page(Request r, String collection, String dateKey) throws ApiError {
        String from = r.param("startDate"), to = r.param("endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : sorted(mine(r, collection), "applicationTime")) {
            String day = str(o, dateKey).substring(0, 10);
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) rows.add(0, o);
        }
        int size = r.param("onePageCount").isEmpty() ? 10 : Math.max(1, (int) number(r.param("onePageCount")));
        int first = Math.min(rows.size(), Math.max(0, ((int) number(r.required("pageNum")) - 1) * size));
        return new ArrayList<>(rows.subList(first, Math.min(first + size, rows.size())));
    }

    /** The rows of the collection that belong to the logged-in agent. */
    private List<JsonObject> mine(Request r, String collection) throws ApiError {
        String agentCode = str(r.account(), "agentCode");
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list(collection)) {
                if (agentCode.equals(str(e.getAsJsonObject(), "agentCode"))) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The agent's punches (at agentcom, or anywhere when null) from day from to day to, the earliest first. */
    private List<JsonObject> records(Request r, String agentcom, String from, String to) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sorted(mine(r, "clockInRecords"), "clockTime")) {
            String day = str(c, "clockTime").substring(0, 10);
            if (agentcom != null && !agentcom.equals(str(c, "agentcom"))) continue;
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(c);
        }
        return out;
    }

    /** The agent's point the request names (the one the screen was opened for). */
    private JsonObject pointNamed(Request r) throws ApiError {
        for (JsonObject p : mine(r, "clockInPoints")) if (str(p, "name").equals(r.required("name"))) return p;
        throw new ApiError("exception", "未找到打卡网点");
    }

    /** Metres from the device (abscissa: longitude, ordinate: latitude) to the point; refused beyond its radius. */
    private static long checkDistance(Request r, JsonObject point) throws ApiError {
        double lat1 = Math.toRadians(number(r.required("ordinate"))), lat2 = Math.toRadians(number(str(point, "lat")));
        double dLng = Math.toRadians(number(r.required("abscissa")) - number(str(point, "lng")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        long metres = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        if (metres > point.get("radius").getAsLong()) {
            throw new ApiError("exception", "距离" + str(point, "name") + metres + "米，不在有效打卡范围内");
        }
        return metres;
    }

    private static double number(String s) throws ApiError {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new ApiError("InvalidParam", "坐标格式不正确");
        }
    }

    private static Map<String, Object> point(JsonObject p) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"agentcom", "name", "lng", "lat"}) item.put(key, str(p, key));
        return item;
    }

    /** rows in order of their keys (date, then time ...), the earliest first. */
    private static List<JsonObject> sorted(List<JsonObject> rows, final String... keys) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                for (String key : keys) {
                    int c = str(a, key).compareTo(str(b, key));
                    if (c != 0) return c;
                }
                return 0;
            }
        });
        return rows;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
