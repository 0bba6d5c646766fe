/*
 * Part of the backend stand-in (see BackendServer): the hybrid SDK's server (com.calrovia.lshybird.api.TaApi), which the
 * app points at this stand-in through LSConfig's server URL. TA login issues an access token for the host app's user (the
 * host's session is the login token); the two step uploads store the steps per user and day. The SDK's own envelope is
 * {code (200 = success), msg, data}, JSON bodies and an accessToken query parameter, no signature.
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.Request;
import com.cyvenix.efj.server.BackendServer.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;

class HybridApi {

    /** TaObserver logs in again on this code (com.calrovia.lshybird.api.Constant.CODE_LOGIN_ACCESSTOKEN). */
    static final int CODE_TOKEN_INVALID = 401;
    static final int CODE_BAD_REQUEST = 400;

    private final BackendServer server;
    private final BackendServer.Store store;

    HybridApi(final BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.route("tiananuser_service/user/login", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) {
                return login(json(r));
            }
        });
        server.route("saasdata_service/movementdata/syncsteptoserver", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) {
                JsonObject body = json(r);
                JsonObject user = byToken(r.param("accessToken"));
                if (user == null || !str(user, "saasUserId").equals(str(body, "userId"))) {
                    return answer(CODE_TOKEN_INVALID, "accessToken无效", null);
                }
                return saveSteps(user, "saas", body, "measureDate");
            }
        });
        server.route("tianansp_service/stepActivity/falling", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) {
                JsonObject body = json(r);
                JsonObject user = byToken(r.param("accessToken"));
                if (user == null || !str(user, "userId").equals(str(body, "userId"))) {
                    return answer(CODE_TOKEN_INVALID, "accessToken无效", null);
                }
                return saveSteps(user, "ta", body, "uploadTime");
            }
        });
    }

    /** The host's user logs in with the host's session as token: a new access token, the TA user made on first login. */
    private Object login(JsonObject body) {
        String userId = str(body, "userId");
        String token = str(body, "token");
        if (userId.isEmpty() || token.isEmpty()) return answer(CODE_BAD_REQUEST, "缺少登录信息", null);
        Session s = server.sessions.get(token);
        if (s == null || s.expireTS < System.currentTimeMillis() || !s.account.equals(userId)) {
            return answer(CODE_TOKEN_INVALID, "宿主登录已失效", null);
        }
        JsonObject account = store.account(userId);
        if (account == null) return answer(CODE_BAD_REQUEST, "用户不存在", null);
        synchronized (store) {
            JsonObject user = null;
            JsonArray users = store.list("hybridUsers");
            for (JsonElement e : users) {
                if (userId.equals(str(e.getAsJsonObject(), "userId"))) user = e.getAsJsonObject();
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", userId);
                user.addProperty("saasUserId", "S" + (100000 + users.size()));
                user.addProperty("roleKey", account.has("agentCode") ? "agent" : "visitor");
                users.add(user);
            }
            user.addProperty("accessToken", BackendServer.newToken());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", str(user, "userId"));
            data.put("accessToken", str(user, "accessToken"));
            data.put("roleKey", str(user, "roleKey"));
            data.put("saasUserId", str(user, "saasUserId"));
            data.put("saasStat", true);
            return answer(200, "success", data);
        }
    }

    /** Keeps the day's steps of the user (the phone sends the day's running total): data is the total kept, as text. */
    private Object saveSteps(JsonObject user, String source, JsonObject body, String dateKey) {
        if (!body.has("step") || !body.has(dateKey)) return answer(CODE_BAD_REQUEST, "缺少步数", null);
        int step = body.get("step").getAsInt();
        if (step < 0) return answer(CODE_BAD_REQUEST, "步数不正确", null);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(body.get(dateKey).getAsLong()));
        synchronized (store) {
            JsonObject record = null;
            for (JsonElement e : store.list("hybridSteps")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(str(user, "userId")) && str(o, "date").equals(day)
                        && str(o, "source").equals(source)) {
                    record = o;
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", str(user, "userId"));
                record.addProperty("date", day);
                record.addProperty("source", source);
                record.addProperty("step", 0);
                store.list("hybridSteps").add(record);
            }
            record.addProperty("step", step);
            return answer(200, "success", String.valueOf(step));
        }
    }

    private JsonObject byToken(String accessToken) {
        if (accessToken.isEmpty()) return null;
        synchronized (store) {
            for (JsonElement e : store.list("hybridUsers")) {
                if (accessToken.equals(str(e.getAsJsonObject(), "accessToken"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject json(Request r) {
        try {
            JsonElement e = new JsonParser().parse(r.body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
