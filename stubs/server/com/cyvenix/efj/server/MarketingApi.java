/*
 * Part of the backend stand-in (see BackendServer): the marketing endpoints. equity/* (the equity cards of
 * seed.json's "equityCards", each held by a customer and bound to at most one agent; the poster of "equityPosters" for
 * the agent's organ and today), product/queryInternetProduct (the internet-exclusive products of "internetProducts" on
 * sale today in the agent's channel), appletAgentInfo/* (the agent's mini-program card of "appletAgents" over the agent's
 * own data, its pictures uploaded and served, saved; the visitors of "appletCustomers" who came through it, by page),
 * click/addClickInfo (a share counted in "shareClicks"), and the images of these posters, products and cards.
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class MarketingApi {

    private final BackendServer server;
    private final BackendServer.Store store;

    MarketingApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        for (String list : new String[]{"equityPosters", "internetProducts"}) { // their images, served from this server
            for (JsonElement e : store.list(list)) {
                final JsonObject p = e.getAsJsonObject();
                for (final String key : new String[]{"imageUrl", "imgUrl", "jumpUrl"}) {
                    if (p.has(key)) server.route(str(p, key), new BackendServer.Handler() {
                        @Override
                        public Object handle(Request r) {
                            return image(750, key.equals("imgUrl") ? 300 : 1334, Integer.parseInt(str(p, "color"), 16));
                        }
                    });
                }
            }
        }
        for (JsonElement e : store.list("appletAgents")) { // the pictures of the seeded cards
            JsonObject a = e.getAsJsonObject();
            for (String key : new String[]{"image", "weChatCode"}) serve(str(a, key), image(300, 300, 0x5B8DEF));
            for (JsonElement c : a.getAsJsonArray("honorCertificateList")) serve(c.getAsString(), image(400, 300, 0xF5C342));
        }
        for (JsonElement e : store.list("appletCustomers")) serve(str(e.getAsJsonObject(), "wxPhoto"), image(64, 64, 0x07C160));
        server.route("appletAgentInfo/get", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(appletCard(r.account(), HomeApi.base(r)));
            }
        });
        server.route("appletAgentInfo/appletOss", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                if (r.upload == null || r.upload.length == 0) throw new ApiError("InvalidParam", "缺少图片");
                String path = "static/applet/" + str(r.account(), "agentCode") + "/" + BackendServer.newToken() + ".jpg";
                serve(path, r.upload);
                return ok(HomeApi.base(r) + path);
            }
        });
        server.route("appletAgentInfo/save", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject saved;
                try {
                    saved = new com.google.gson.JsonParser().parse(r.required("agentInfoBean")).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError("InvalidParam", "agentInfoBean格式不正确");
                }
                for (String key : new String[]{"image", "weChatCode"}) {
                    if (str(saved, key).isEmpty()) throw new ApiError("InvalidParam", "缺少参数 " + key);
                }
                String agentCode = str(r.account(), "agentCode");
                String base = HomeApi.base(r);
                synchronized (store) {
                    JsonObject card = appletAgent(agentCode);
                    if (card == null) {
                        card = new JsonObject();
                        card.addProperty("agentCode", agentCode);
                        store.list("appletAgents").add(card);
                    }
                    // the agent's own data (name, phone, position, branch, dates) stays the company's
                    for (String key : new String[]{"image", "weChatCode", "introduction"}) {
                        card.addProperty(key, str(saved, key).replace(base, ""));
                    }
                    for (String key : new String[]{"honorCertificateList", "impressionList"}) {
                        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                        if (saved.has(key) && saved.get(key).isJsonArray()) {
                            for (JsonElement x : saved.getAsJsonArray(key)) list.add(x.getAsString().replace(base, ""));
                        }
                        card.add(key, list);
                    }
                }
                return ok(null);
            }
        });
        server.route("appletAgentInfo/getCustomer", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                int page = number(r.param("currPage"), 1);
                int size = number(r.param("onePageNum"), 10);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : store.list("appletCustomers")) {
                    if (agentCode.equals(str(e.getAsJsonObject(), "agentCode"))) mine.add(e.getAsJsonObject());
                }
                mine.sort((a, b) -> str(b, "visitTime").compareTo(str(a, "visitTime"))); // the latest first
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonObject c : mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size()))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("wxPhoto", HomeApi.base(r) + str(c, "wxPhoto"));
                    m.put("wxNickname", str(c, "wxNickname"));
                    m.put("name", str(c, "name"));
                    m.put("telephone", str(c, "telephone"));
                    list.add(m);
                }
                Map<String, Object> answer = ok(list);
                answer.put("totals", (mine.size() + size - 1) / size); // CustomerListBean: the number of pages
                return answer;
            }
        });
        server.route("click/addClickInfo", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject click = new JsonObject();
                click.addProperty("agentCode", str(r.account(), "agentCode"));
                for (String key : new String[]{"moduleName", "categoryName", "contentId", "type"}) {
                    click.addProperty(key, r.param(key));
                }
                click.addProperty("time", java.time.LocalDateTime.now().toString());
                int count = 0;
                synchronized (store) {
                    store.list("shareClicks").add(click);
                    for (JsonElement e : store.list("shareClicks")) { // this agent's shares of this content
                        JsonObject c = e.getAsJsonObject();
                        if (str(c, "agentCode").equals(str(click, "agentCode")) && str(c, "moduleName").equals(r.param("moduleName"))
                                && str(c, "contentId").equals(r.param("contentId"))) count++;
                    }
                }
                return ok(count);
            }
        });
        server.route("product/queryInternetProduct", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String channel = str(r.account(), "saleChannel");
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement e : store.list("internetProducts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(channel)) || !today(p)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("imgUrl", HomeApi.base(r) + str(p, "imgUrl"));
                    m.put("jumpUrl", HomeApi.base(r) + str(p, "jumpUrl"));
                    list.add(m);
                }
                return ok(list);
            }
        });
        server.route("equity/poster", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String organ = str(r.account(), "organCode");
                for (JsonElement e : store.list("equityPosters")) {
                    JsonObject p = e.getAsJsonObject();
                    if (organ.startsWith(str(p, "organCode")) && today(p)) {
                        return ok(HomeApi.base(r) + str(p, "imageUrl"));
                    }
                }
                throw new ApiError("NoPoster", "暂无权益海报");
            }
        });
        server.route("equity/list", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                String name = r.param("customerName").trim();
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (store) {
                    for (JsonElement e : store.list("equityCards")) {
                        JsonObject card = e.getAsJsonObject();
                        JsonObject customer = customer(str(card, "customerId"));
                        String fullName = customer == null ? "" : str(customer, "fullName");
                        if (!agentCode.equals(str(card, "agentCode")) || !fullName.contains(name)) continue;
                        Map<String, Object> c = new LinkedHashMap<>();
                        c.put("cardNo", str(card, "cardNo"));
                        c.put("status", str(card, "status"));
                        c.put("customerName", fullName);
                        c.put("gender", customer == null ? "" : "F".equals(str(customer, "gender")) ? "女" : "男");
                        c.put("mobile", customer == null ? "" : str(customer, "mobile"));
                        c.put("loginTimes", str(card, "loginTimes"));
                        c.put("loginTime", str(card, "loginTime"));
                        list.add(c);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", list);
                return ok(data);
            }
        });
        server.route("equity/bind", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                String cardNo = r.required("cardNo");
                synchronized (store) {
                    for (JsonElement e : store.list("equityCards")) {
                        JsonObject card = e.getAsJsonObject();
                        if (!cardNo.equalsIgnoreCase(str(card, "cardNo"))) continue;
                        if (!str(card, "agentCode").isEmpty()) throw new ApiError("CardBound", "该卡号已被绑定");
                        card.addProperty("agentCode", agentCode);
                        // CardBindResultBean: code OK
                        Map<String, Object> m = BackendServer.envelope(true, "OK", "绑卡成功");
                        m.put("data", null);
                        return m;
                    }
                }
                throw new ApiError("CardNotFound", "卡号不存在，请核对后重新输入");
            }
        });
    }

    /** The agent's mini-program card: what was saved, on the agent's own data (AgentInfoBean.DataBean). */
    private Map<String, Object> appletCard(JsonObject agent, String base) {
        JsonObject card = appletAgent(str(agent, "agentCode"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("agentCode", str(agent, "agentCode"));
        m.put("name", str(agent, "name"));
        m.put("phone", str(agent, "mobile"));
        m.put("position", str(agent, "agentJob"));
        m.put("branchOffice", str(agent, "company"));
        String since = str(agent, "joinDate"); // the preview shows 入司N年
        m.put("appointmentDate", since.isEmpty() ? "" : String.valueOf(java.time.Period.between(LocalDate.parse(since), LocalDate.now()).getYears()));
        m.put("companyProfile", card == null ? "" : str(card, "companyProfile"));
        for (String key : new String[]{"image", "weChatCode", "introduction"}) {
            String v = card == null ? "" : str(card, key);
            m.put(key, v.isEmpty() || key.equals("introduction") ? v : base + v);
        }
        for (String key : new String[]{"honorCertificateList", "impressionList"}) {
            List<String> list = new ArrayList<>();
            if (card != null && card.has(key)) for (JsonElement x : card.getAsJsonArray(key)) {
                list.add(key.startsWith("honor") ? base + x.getAsString() : x.getAsString());
            }
            m.put(key, list);
        }
        return m;
    }

    /** Whether today is within the record's from..to. */
    private static boolean today(JsonObject p) {
        String today = LocalDate.now().toString();
        return str(p, "from").compareTo(today) <= 0 && today.compareTo(str(p, "to")) <= 0;
    }

    private JsonObject appletAgent(String agentCode) {
        for (JsonElement e : store.list("appletAgents")) {
            if (agentCode.equals(str(e.getAsJsonObject(), "agentCode"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Serves bytes under path on this server (uploads, and the pictures of the seed). */
    private void serve(String path, final byte[] bytes) {
        if (path.isEmpty()) return;
        server.route(path, new BackendServer.Handler() {
            @Override
            public Object handle(Request r) {
                return bytes;
            }
        });
    }

    private static int number(String s, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A PNG of w x h in one colour (the artwork is not part of the sources). */
    static byte[] image(int w, int h, int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private JsonObject customer(String customerId) {
        for (JsonElement e : store.list("customers")) {
            if (customerId.equals(str(e.getAsJsonObject(), "customerId"))) return e.getAsJsonObject();
        }
        return null;
    }
}
