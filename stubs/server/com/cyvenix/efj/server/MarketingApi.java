/*
 * Part of the backend stand-in (see BackendServer): the marketing endpoints of issue 17. equity/* (the equity cards of
 * seed.json's "equityCards", each held by a customer and bound to at most one agent; the poster of "equityPosters" for
 * the agent's organ and today), product/queryInternetProduct (the internet-exclusive products of "internetProducts" on
 * sale today in the agent's channel), and the images of these posters and products.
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

    private final BackendServer.Store store;

    MarketingApi(BackendServer server) {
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
        server.route("product/queryInternetProduct", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String channel = str(r.account(), "saleChannel");
                String today = LocalDate.now().toString();
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement e : store.list("internetProducts")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(channel))
                            || str(p, "from").compareTo(today) > 0 || today.compareTo(str(p, "to")) > 0) continue;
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
                String today = LocalDate.now().toString();
                for (JsonElement e : store.list("equityPosters")) {
                    JsonObject p = e.getAsJsonObject();
                    if (organ.startsWith(str(p, "organCode")) && str(p, "from").compareTo(today) <= 0
                            && today.compareTo(str(p, "to")) <= 0) {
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
