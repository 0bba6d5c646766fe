/*
 * Part of the backend stand-in (see BackendServer): what the Me tab's screens post. oss/upload (a picture uploaded as
 * multipart field "picture": kept and served back under oss/<key>), account/savePic (the agent's head photo: one of
 * the agent's own uploads, then shown by the profile) and feedback/submit (type, text and uploaded pictures, kept in
 * "feedback").
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class MeApi {

    /** The feedback types FeedbackActivity sends (MePresenter.feedbackSubmit). */
    static final List<String> ISSUES = Arrays.asList("dysfunction", "product_advice", "other");
    static final int DESCRIPTION_MAX = 240;

    private final BackendServer server;
    /** Who uploaded each key. */
    private final Map<String, String> uploader = new ConcurrentHashMap<>();

    MeApi(final BackendServer server) {
        this.server = server;
        server.route("oss/upload", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                String type = r.required("type");
                if (r.upload == null || r.upload.length == 0) throw new ApiError("InvalidParam", "缺少上传文件");
                String key = agentCode + "/" + type + "/"
                        + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
                HomeApi.serveFile(server, "oss/" + key, r.upload);
                uploader.put(key, agentCode);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("key", key);
                data.put("url", HomeApi.base(r) + "oss/" + key);
                data.put("code", "0");
                data.put("success", true);
                data.put("message", "上传成功");
                return ok(data);
            }
        });
        server.route("account/savePic", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject agent = r.account();
                String key = ownUpload(r, r.required("key"));
                synchronized (server.store) {
                    agent.addProperty("avatar", HomeApi.base(r) + "oss/" + key);
                }
                return ok(done());
            }
        });
        server.route("feedback/submit", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                String issue = r.required("issue");
                String description = r.required("description");
                if (!ISSUES.contains(issue)) throw new ApiError("InvalidParam", "反馈类型不正确");
                if (description.length() > DESCRIPTION_MAX) throw new ApiError("InvalidParam", "描述不能超过240字");
                JsonObject feedback = new JsonObject();
                feedback.addProperty("agentCode", agentCode);
                feedback.addProperty("issue", issue);
                feedback.addProperty("description", description);
                com.google.gson.JsonArray images = new com.google.gson.JsonArray();
                for (String key : r.param("images").split(",")) if (!key.isEmpty()) images.add(ownUpload(r, key));
                feedback.add("images", images);
                feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                synchronized (server.store) {
                    server.store.list("feedback").add(feedback);
                }
                return ok(done());
            }
        });
    }

    /** key, when the caller uploaded it. */
    private String ownUpload(Request r, String key) throws ApiError {
        if (!str(r.account(), "agentCode").equals(uploader.get(key))) throw new ApiError("InvalidParam", "图片不存在");
        return key;
    }

    private static Map<String, Object> done() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", "0");
        return data;
    }
}
