/*
 * Part of the backend stand-in (see BackendServer): attendance. Location clock-in (clockin/*: the agent's clock-in
 * points of seed.json's "clockInPoints", the distance check against a point's radius, the punches kept in
 * "clockInRecords"), the customer visits of "visitRecords" (visitCustomer/recordquery) and the clock-in photos
 * (oss/uploadClockInImg: kept in memory and served back under static/clockin/).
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

    private final BackendServer server;
    private final BackendServer.Store store;

    AttendanceApi(final BackendServer server) {
        this.server = server;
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
                final byte[] image = r.upload;
                String key = "static/clockin/" + agentCode + "-" + BackendServer.newToken() + ".jpg";
                server.route(key, new BackendServer.Handler() {
                    @Override
                    public Object handle(Request r) {
                        return image;
                    }
                });
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("key", key);
                data.put("url", HomeApi.base(r) + key);
                data.put("code", "0");
                data.put("success", true);
                data.put("message", "上传成功");
                return ok(data);
            }
        });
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

    private static List<JsonObject> sorted(List<JsonObject> rows, final String timeKey) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, timeKey).compareTo(str(b, timeKey));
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
