/*
 * Part of the backend stand-in (see BackendServer): what the app asks for when it starts and shows its Home tab.
 * apk/queryAPKNew and apk/queryAPK (the version check, from the published releases in seed.json's "apkReleases"),
 * icon/getIcon (the feature icons of seed.json's "homeIcons" this app version and this agent's channel may show),
 * banner/queryForAll (the Home page of "homePage": banners, news, posters, the advert and the links its items open,
 * on this server's own host, with the caller's messages in the ticker) and the message centre of "messages" by the
 * types of "messageTypes" (newmessage/*: flag, types with unread counts, a type's list by page, detail, mark read,
 * clear unread, delete), the agent's own messages only; the posters (friendZone/queryAllFriendZone, by type and page,
 * from Home's friendZone and "posters") and their pictures; search/getMessage (the rows of "searchProducts" whose
 * name or description holds the word, by group); shouldKnow/selectAll (应知应会 of "shouldKnow": banners, categories,
 * the chosen category's articles by page); click/addClickShareInfo (a news item opened, kept in "newsClicks").
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

class HomeApi {

    /** The IconBean.IconList groups, in the order the app's screens use them. */
    static final String[] ICON_GROUPS = {"shouye", "wodeyingxiao", "wodexushou", "wodefuwu", "wodeyeji",
            "xuexizhongxin", "changyong", "gongju"};
    /** The Home page links (HomePageBean.DataBean's JumpLink fields, plus touch and insuredUrl). */
    static final String[] LINKS = {"touch", "insuredUrl", "policyArrange", "bankTrain", "zys", "myCustomer",
            "workLog", "kpiBoard", "month", "productShow", "popularConsultation", "trainPlatform"};
    /** How many entries the Home ticker carries. */
    static final int TICKER_SIZE = 5;

    private final BackendServer server;
    private final BackendServer.Store store;

    HomeApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.route("apk/queryAPKNew", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(checkUpdate(r.required("osType"), r.required("versionNumber")));
            }
        });
        server.route("apk/queryAPK", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(latestApk(r, r.required("versionNumber")));
            }
        });
        server.route("icon/getIcon", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(icons(r, r.required("appVersion")));
            }
        });
        server.route("banner/queryForAll", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return ok(homePage(r, caller(r)));
            }
        });
        server.route("newmessage/getMessageFlag", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                int unread = 0;
                synchronized (store) {
                    for (JsonElement e : store.list("messages")) {
                        JsonObject m = e.getAsJsonObject();
                        if (agentCode.equals(str(m, "agentCode")) && !isRead(m)) unread++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("flag", unread > 0 ? "0" : "1"); // 0: 存在未读
                data.put("count", unread);
                return ok(data);
            }
        });
        server.route("newmessage/unReadSetRead", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                changeMessages(r, sendCodes(r), false);
                return ok(null);
            }
        });
        server.route("newmessage/deleteMessage", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                changeMessages(r, sendCodes(r), true);
                return ok(null);
            }
        });
        server.route("newmessage/clearUnread", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                List<String> codes = new ArrayList<>();
                for (JsonObject m : myMessages(r, r.required("type"))) codes.add(str(m, "sendCode"));
                changeMessages(r, codes, false);
                return ok(null); // MsgBean: no list
            }
        });
        server.route("newmessage/typeMessage", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                List<Map<String, Object>> types = new ArrayList<>();
                for (JsonElement e : store.list("messageTypes")) {
                    JsonObject t = e.getAsJsonObject();
                    int unread = 0;
                    for (JsonObject m : myMessages(r, str(t, "type"))) if (!isRead(m)) unread++;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("type", str(t, "type"));
                    item.put("name", str(t, "name"));
                    item.put("count", String.valueOf(unread));
                    types.add(item);
                }
                return ok(types);
            }
        });
        // MsgBean
        server.route("newmessage/getMessageList", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonObject m : myMessages(r, r.required("type"))) items.add(message(r, m));
                return page(r.required("currPage"), r.required("onePageNum"), items);
            }
        });
        server.route("newmessage/getMessageDetail", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String sendCode = r.required("sendCode");
                for (JsonObject m : myMessages(r, null)) {
                    if (sendCode.equals(str(m, "sendCode"))) return ok(Collections.singletonList(message(r, m)));
                }
                throw new ApiError("NotFound", "消息不存在");
            }
        });
        // MomentBean：海报（首页的和 posters 里的）按类型分页
        server.route("friendZone/queryAllFriendZone", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String type = r.required("type");
                List<Map<String, Object>> items = new ArrayList<>();
                for (JsonObject p : posters()) {
                    if (!type.equals(str(p, "type"))) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "type", "flag", "content", "shareTitle", "shareSubhead"}) item.put(key, str(p, key));
                    for (String key : new String[]{"imageUrl", "jumpUrl", "shareThumbImg"}) {
                        item.put(key, str(p, key).isEmpty() ? "" : base(r) + str(p, key));
                    }
                    items.add(item);
                }
                return page(r.required("currPage"), r.required("onePageNum"), items);
            }
        });
        for (JsonObject p : posters()) servePicture(server, str(p, "imageUrl"));
        // SearchResultBean：含搜索词的行，按其所属的产品专题、条款大全、产品库分组（没有命中的组不列出）
        server.route("search/getMessage", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String word = r.param("message").trim();
                if (word.isEmpty()) throw new ApiError("InvalidParam", "请输入搜索内容");
                List<Map<String, Object>> products = new ArrayList<>();
                synchronized (store) {
                    for (JsonElement e : store.list("searchProducts")) {
                        JsonObject p = e.getAsJsonObject();
                        if (!str(p, "productName").contains(word) && !str(p, "message").contains(word)) continue;
                        Map<String, Object> item = new LinkedHashMap<>();
                        for (String key : new String[]{"messageId", "productCode", "productName", "message"}) item.put(key, str(p, key));
                        item.put("image", base(r) + str(p, "image"));
                        products.add(item);
                    }
                }
                List<Map<String, Object>> groups = new ArrayList<>();
                if (products.isEmpty()) return ok(groups);
                String[][] names = {{"100001", "产品专题", "Productspecial"}, {"100002", "条款大全", "ClauseList"},
                        {"100003", "产品库", "ProductLib"}};
                for (String[] g : names) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Map<String, Object> p : products) if (g[0].equals(p.get("messageId"))) rows.add(p);
                    if (rows.isEmpty()) continue;
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("messageId", g[0]);
                    group.put("messageName", g[1]);
                    group.put("linkAddress", g[2]);
                    group.put("mapList", rows);
                    groups.add(group);
                }
                return ok(groups);
            }
        });
        // 资讯被打开：记下谁打开了哪条
        server.route("click/addClickShareInfo", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject click = new JsonObject();
                click.addProperty("agentCode", r.param("agentCode"));
                click.addProperty("informationId", r.required("informationId"));
                click.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                synchronized (store) {
                    store.list("newsClicks").add(click);
                }
                return ok(null);
            }
        });
        // YzyhBean：轮播、一级/二级类目（第一项“应知应会”为全部）、所选类目的内容按页（offset 为页码，limit 每页条数）
        server.route("shouldKnow/selectAll", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String pCategory = r.param("pCategory").replace("null", "");
                String category = r.param("category").replace("null", "");
                List<Map<String, Object>> banners = new ArrayList<>();
                Map<String, List<String>> titles = new LinkedHashMap<>();
                titles.put("应知应会", new ArrayList<String>());
                List<Map<String, Object>> contents = new ArrayList<>();
                synchronized (store) {
                    JsonObject shouldKnow = store.root.getAsJsonObject("shouldKnow");
                    List<JsonObject> items = sortedByTime(shouldKnow.getAsJsonArray("items"));
                    for (JsonObject item : items) {
                        if (!titles.containsKey(str(item, "pCategory"))) titles.put(str(item, "pCategory"), new ArrayList<String>());
                        if (!titles.get(str(item, "pCategory")).contains(str(item, "category"))) titles.get(str(item, "pCategory")).add(str(item, "category"));
                        if (!pCategory.isEmpty() && !pCategory.equals(str(item, "pCategory"))) continue;
                        if (!category.isEmpty() && !category.equals(str(item, "category"))) continue;
                        Map<String, Object> content = new LinkedHashMap<>();
                        for (String key : new String[]{"type", "title", "shareDes"}) content.put(key, str(item, key));
                        content.put("updateTime", str(item, "createTime"));
                        content.put("picUrl", base(r) + str(item, "picUrl"));
                        content.put("jumpUrl", base(r) + str(item, "jumpUrl"));
                        contents.add(content);
                    }
                    for (JsonElement e : shouldKnow.getAsJsonArray("banners")) {
                        Map<String, Object> banner = new LinkedHashMap<>();
                        banner.put("bannerUrl", base(r) + str(e.getAsJsonObject(), "bannerUrl"));
                        banner.put("bannerImgTitle", str(e.getAsJsonObject(), "bannerImgTitle"));
                        banner.put("bannerJumpTitle", str(e.getAsJsonObject(), "bannerImgTitle"));
                        banner.put("bannerJumpUrl", base(r) + str(e.getAsJsonObject(), "bannerJumpUrl"));
                        banners.add(banner);
                    }
                }
                List<Map<String, Object>> titleData = new ArrayList<>();
                for (Map.Entry<String, List<String>> t : titles.entrySet()) {
                    Map<String, Object> title = new LinkedHashMap<>();
                    title.put("pCategory", t.getKey());
                    title.put("categoryList", t.getValue());
                    titleData.add(title);
                }
                Map<String, Object> page = page(r.required("offset"), r.required("limit"), contents);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pageTotal", Integer.parseInt((String) page.get("totals")));
                data.put("bannerList", banners);
                data.put("titleDataList", titleData);
                data.put("contentList", page.get("data"));
                return ok(data);
            }
        });
    }

    /** The posters: Home's friendZone and seed.json's "posters". */
    private List<JsonObject> posters() {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.root.getAsJsonObject("homePage").getAsJsonArray("friendZone")) out.add(e.getAsJsonObject());
            for (JsonElement e : store.list("posters")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The page (number, of size items) of items, with totals: the number of pages. */
    static Map<String, Object> page(String number, String pageSize, List<Map<String, Object>> items) throws ApiError {
        int size, page;
        try {
            size = Integer.parseInt(pageSize);
            page = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new ApiError("InvalidParam", "分页参数不正确");
        }
        if (size < 1 || page < 1) throw new ApiError("InvalidParam", "分页参数不正确");
        Map<String, Object> answer = ok(items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size)));
        answer.put("totals", String.valueOf((items.size() + size - 1) / size));
        return answer;
    }

    /** Serves path as a picture (the artwork is not part of the sources: a PNG of one colour drawn from the path). */
    static void servePicture(BackendServer server, String path) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(75, 133, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 75; x++) for (int y = 0; y < 133; y++) image.setRGB(x, y, path.hashCode() & 0xffffff);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        serveFile(server, path, png.toByteArray());
    }

    /** Serves path as these bytes (a release's package, a picture). */
    static void serveFile(BackendServer server, String path, final byte[] bytes) {
        server.route(path, new BackendServer.Handler() {
            @Override
            public Object handle(Request r) {
                return bytes;
            }
        });
    }

    /** UpImgBean: an upload kept under path on this server, its key and address. */
    static Map<String, Object> uploaded(BackendServer server, Request r, String key, String path) {
        serveFile(server, path, r.upload);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("key", key);
        data.put("url", base(r) + path);
        data.put("code", "0");
        data.put("success", true);
        data.put("message", "上传成功");
        return ok(data);
    }

    /** The agent's own messages (of type, when given), newest first. */
    private List<JsonObject> myMessages(Request r, String type) throws ApiError {
        String agentCode = str(r.account(), "agentCode");
        JsonArray mine = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (agentCode.equals(str(m, "agentCode")) && (type == null || type.equals(str(m, "type")))) mine.add(m);
            }
        }
        return sortedByTime(mine);
    }

    /** MsgBean.DataBean: the message with its type's name and icon, flag 0 unread / 1 read. */
    private Map<String, Object> message(Request r, JsonObject m) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"type", "sendCode", "messageTitle", "messageContent"}) item.put(key, str(m, key));
        item.put("messageCreateTime", str(m, "createTime"));
        item.put("messageUrl", str(m, "messageUrl").isEmpty() ? "" : base(r) + str(m, "messageUrl"));
        String name = "";
        synchronized (store) {
            for (JsonElement e : store.list("messageTypes")) {
                if (str(e.getAsJsonObject(), "type").equals(str(m, "type"))) name = str(e.getAsJsonObject(), "name");
            }
        }
        item.put("imgName", name);
        item.put("imgUrl", base(r) + "static/msgtype/" + str(m, "type") + ".png");
        item.put("flag", isRead(m) ? "1" : "0");
        return item;
    }

    /** The sendCodes of the request's dataList ([{type, sendCode}, ...]). */
    private static List<String> sendCodes(Request r) throws ApiError {
        List<String> codes = new ArrayList<>();
        try {
            for (JsonElement item : new JsonParser().parse(r.required("dataList")).getAsJsonArray()) {
                codes.add(str(item.getAsJsonObject(), "sendCode"));
            }
        } catch (RuntimeException e) {
            throw new ApiError("InvalidParam", "dataList格式不正确");
        }
        return codes;
    }

    /** Marks the agent's messages of these sendCodes read, or deletes them. */
    private void changeMessages(Request r, List<String> codes, boolean delete) throws ApiError {
        String agentCode = str(r.account(), "agentCode");
        synchronized (store) {
            java.util.Iterator<JsonElement> it = store.list("messages").iterator();
            while (it.hasNext()) {
                JsonObject m = it.next().getAsJsonObject();
                if (!codes.contains(str(m, "sendCode")) || !agentCode.equals(str(m, "agentCode"))) continue;
                if (delete) it.remove();
                else m.addProperty("read", true);
            }
        }
    }

    /** CheckAppUpdateBean: Y when the app has the newest release; isUpdate Y when a newer release is a forced one. */
    private Map<String, Object> checkUpdate(String osType, String appVersion) {
        JsonObject latest = null;
        boolean forced = false;
        StringBuilder remarks = new StringBuilder();
        for (JsonObject release : releases(osType)) {
            String v = str(release, "versionNumber");
            if (compareVersions(v, appVersion) <= 0) continue;
            if ("Y".equals(str(release, "isUpdate"))) forced = true;
            if (latest == null || compareVersions(v, str(latest, "versionNumber")) > 0) latest = release;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (latest == null) {
            data.put("isLatestVersion", "Y");
            data.put("isUpdate", "N");
            data.put("versionNumber", appVersion);
            data.put("remarks", "");
        } else {
            for (JsonObject release : releases(osType)) {
                if (compareVersions(str(release, "versionNumber"), appVersion) <= 0) continue;
                if (remarks.length() > 0) remarks.append("\\n");
                remarks.append(str(release, "versionNumber")).append("：").append(str(release, "remarks"));
            }
            data.put("isLatestVersion", "N");
            data.put("isUpdate", forced ? "Y" : "N");
            data.put("versionNumber", str(latest, "versionNumber"));
            data.put("remarks", remarks.toString());
        }
        return data;
    }

    /** UpdateApkBean: type 2 and the download address when there is a newer Android release, type 1 otherwise. */
    private Map<String, Object> latestApk(Request r, String appVersion) {
        JsonObject latest = null;
        for (JsonObject release : releases("Android")) {
            if (latest == null || compareVersions(str(release, "versionNumber"), str(latest, "versionNumber")) > 0) {
                latest = release;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        boolean newer = latest != null && compareVersions(str(latest, "versionNumber"), appVersion) > 0;
        data.put("type", newer ? "2" : "1");
        // The download served here is only the text "APK " followed by the version number, not an
        // installable package, so the app can fetch it but cannot install it the way it would a
        // real release.
        if (newer) serveFile(server, str(latest, "file"), ("APK " + str(latest, "versionNumber")).getBytes());
        data.put("url", newer ? base(r) + str(latest, "file") : "");
        data.put("versionNumber", latest == null ? appVersion : str(latest, "versionNumber"));
        return data;
    }

    /** The published releases of osType, oldest first as the seed lists them. */
    private List<JsonObject> releases(String osType) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("apkReleases")) {
                JsonObject release = e.getAsJsonObject();
                if (osType.equalsIgnoreCase(str(release, "osType"))) out.add(release);
            }
        }
        return out;
    }

    /** IconBean.IconList: each group's icons that this app version (minVersion) and channel (channels) may show. */
    private Map<String, Object> icons(Request r, String appVersion) {
        JsonObject agent = caller(r);
        String channel = agent == null ? "" : str(agent, "saleChannel");
        Map<String, Object> data = new LinkedHashMap<>();
        String version = "";
        for (String group : ICON_GROUPS) data.put(group, new ArrayList<Map<String, Object>>());
        synchronized (store) {
            for (JsonElement e : store.list("homeIcons")) {
                JsonObject icon = e.getAsJsonObject();
                String min = str(icon, "minVersion");
                if (!min.isEmpty() && compareVersions(min, appVersion) > 0) continue;
                if (icon.has("channels") && !contains(icon.getAsJsonArray("channels"), channel)) continue;
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) data.get(str(icon, "group"));
                if (list == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("iconName", str(icon, "iconName"));
                item.put("iconUrl", base(r) + str(icon, "iconUrl"));
                list.add(item);
                if (compareVersions(min, version) > 0) version = min;
            }
        }
        data.put("version", version);
        return data;
    }

    /** HomePageBean.DataBean for the caller (null: a visitor). */
    private Map<String, Object> homePage(Request r, JsonObject agent) {
        String base = base(r);
        String agentCode = agent == null ? "" : str(agent, "agentCode");
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (store) {
            JsonObject page = store.root.getAsJsonObject("homePage");

            List<Map<String, Object>> banners = new ArrayList<>();
            for (JsonElement e : page.getAsJsonArray("banner")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("imageUrl", base + str(b, "imageUrl"));
                item.put("content", str(b, "content"));
                item.put("jumpUrl", str(b, "jumpUrl").isEmpty() ? "" : base + str(b, "jumpUrl"));
                item.put("funEmun", str(b, "funEmun"));
                item.put("flag", str(b, "flag"));
                item.put("appendFlag", str(b, "appendFlag"));
                banners.add(item);
            }
            data.put("banner", banners);

            List<JsonObject> news = sortedByTime(page.getAsJsonArray("news"));
            List<Map<String, Object>> newsItems = new ArrayList<>();
            for (JsonObject n : news) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", str(n, "id"));
                item.put("title", str(n, "title"));
                item.put("content", str(n, "content"));
                item.put("image", base + str(n, "image"));
                item.put("linking", base + str(n, "linking"));
                item.put("createTime", str(n, "createTime"));
                newsItems.add(item);
            }
            data.put("xinxizixun", newsItems);

            // 滚动消息：发给所有人的资讯（type 6）和发给此人的消息，新的在前
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                String to = str(m, "agentCode");
                if (to.isEmpty() || (!agentCode.isEmpty() && to.equals(agentCode))) mine.add(m);
            }
            List<Map<String, Object>> ticker = new ArrayList<>();
            for (JsonObject m : sortedByTime(mine)) {
                if (ticker.size() == TICKER_SIZE) break;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", str(m, "type"));
                item.put("sendCode", str(m, "sendCode"));
                item.put("messageTitle", str(m, "messageTitle"));
                item.put("messageContent", str(m, "messageContent"));
                item.put("messageUrl", str(m, "messageUrl").isEmpty() ? "" : base + str(m, "messageUrl"));
                item.put("image", str(m, "image").isEmpty() ? "" : base + str(m, "image"));
                ticker.add(item);
            }
            data.put("xinxizixungundong", ticker);

            List<Map<String, Object>> posters = new ArrayList<>();
            for (JsonElement e : page.getAsJsonArray("friendZone")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", str(p, "id"));
                item.put("type", str(p, "type"));
                item.put("imageUrl", base + str(p, "imageUrl"));
                item.put("content", str(p, "content"));
                posters.add(item);
            }
            data.put("friendZone", posters);
            data.put("collectionFlag", agent != null && agent.has("collectionFlag") ? str(agent, "collectionFlag") : "N");

            JsonObject links = page.getAsJsonObject("links");
            for (String name : LINKS) {
                JsonObject link = links.getAsJsonObject(name);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("jumpUrl", link == null ? "" : base + str(link, "jumpUrl"));
                item.put("appendFlag", link == null ? "" : str(link, "appendFlag"));
                data.put(name, item);
            }

            data.put("guanggao", advert(page.getAsJsonObject("advert"), base));
        }
        return data;
    }

    /** The advert: flag Y only while today is within its from..to days. */
    private static Map<String, Object> advert(JsonObject ad, String base) {
        Map<String, Object> item = new LinkedHashMap<>();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        boolean running = today.compareTo(str(ad, "from")) >= 0 && today.compareTo(str(ad, "to")) <= 0;
        item.put("flag", running ? "Y" : "N");
        item.put("title", str(ad, "title"));
        item.put("thumbImage", base + str(ad, "thumbImage"));
        item.put("adverImage", base + str(ad, "adverImage"));
        item.put("jumpUrl", base + str(ad, "jumpUrl"));
        item.put("jumpTitle", str(ad, "jumpTitle"));
        item.put("loginFlag", str(ad, "loginFlag"));
        item.put("appendFlag", str(ad, "appendFlag"));
        return item;
    }

    /** The logged-in agent the request's session belongs to; null for a visitor (no session, or one that ended). */
    private JsonObject caller(Request r) {
        try {
            JsonObject a = r.account();
            return a.has("agentCode") ? a : null;
        } catch (ApiError e) {
            return null;
        }
    }

    private static boolean isRead(JsonObject m) {
        return m.has("read") && m.get("read").getAsBoolean();
    }

    private static List<JsonObject> sortedByTime(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    /** This server's own address as the app reached it: links and images point back here. */
    static String base(Request r) {
        String host = r.headers.get("host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host) + "/";
    }

    /** Compares dotted version numbers part by part ("1.0.10" > "1.0.9", "1.0" = "1.0.0"); an empty one is the lowest. */
    static int compareVersions(String a, String b) {
        String[] pa = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] pb = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
