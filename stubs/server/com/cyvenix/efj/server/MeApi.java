/*
 * Part of the backend stand-in (see BackendServer): what the Me tab's screens post. oss/upload (a picture uploaded as
 * multipart field "picture": kept and served back under oss/<key>), account/savePic (the agent's head photo: one of
 * the agent's own uploads, then shown by the profile) and feedback/submit (type, text and uploaded pictures, kept in
 * "feedback"), and each policy's e-policy (epolicy/<policyCode>.pdf: a one-page PDF of the stored policy, which pages
 * link to and the app opens in WeiTouActivity).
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

    /** Who uploaded each key. */
    private final Map<String, String> uploader = new ConcurrentHashMap<>();

    MeApi(final BackendServer server) {
        server.route("oss/upload", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                String type = r.required("type");
                if (r.upload == null || r.upload.length == 0) throw new ApiError("InvalidParam", "缺少上传文件");
                String key = agentCode + "/" + type + "/"
                        + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
                uploader.put(key, agentCode);
                return HomeApi.uploaded(server, r, key, "oss/" + key);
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
        for (com.google.gson.JsonElement e : server.store.list("policies")) {
            final JsonObject policy = e.getAsJsonObject();
            server.route("epolicy/" + str(policy, "policyCode") + ".pdf", new BackendServer.Handler() {
                @Override
                public Object handle(Request r) {
                    synchronized (server.store) {
                        return ePolicy(policy);
                    }
                }
            });
        }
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

    /** A one-page PDF (Helvetica, ASCII) of the policy's code, agent, sum insured, premium and issue date. */
    static byte[] ePolicy(JsonObject p) {
        String text = "BT /F1 14 Tf 50 780 Td (E-POLICY " + str(p, "policyCode") + ") Tj 0 -24 Td (AGENT " + str(p, "agentCode")
                + ") Tj 0 -24 Td (AMOUNT " + str(p, "amount") + ") Tj 0 -24 Td (PREMIUM " + str(p, "feeAmount")
                + ") Tj 0 -24 Td (ISSUED " + str(p, "issueDate") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }
}
