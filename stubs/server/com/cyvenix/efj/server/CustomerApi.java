/*
 * Part of the backend stand-in (see BackendServer): the agent's customers (seed.json's "customers"; the list's category,
 * service figures and 体检 computed from the customer file's rows): the old-customer, prospect and resource lists with
 * their filters, paging and name search (customer/getOldCustomerList, getNewCustomerList, getCarCustomerList),
 * deleting, adding prospects and merging one into an old customer (deleteByCustomerId, isRegularCustomer,
 * addNewCustomer, mergeCustomer: the prospect's file rows go with it), the profession list ("jobs": selectJobName),
 * other insurance ("otherSecurities": save/get/remove
 * New/Old CustomerOtherSecurity), card customers and precision marketing ("cardPolicies", "preciseSales": getCardCustomerList, getCardCustomerListNew,
 * getPolicyList, preciseSale/*; "purchaseIntentions" keeps what was asked) and second-purchase customers
 * ("rebackCustomers": rebackCustomer/*).
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class CustomerApi {

    /** Days within which a card policy counts as a recent purchase (preciseSale/queryRecentProduct). */
    static final int RECENT_DAYS = 30;
    /** Purchase-intention calculations an agent may ask for a day. */
    static final int INTENTIONS_A_DAY = 3;

    private final BackendServer.Store store;
    /** The number of the last prospect added: a new one never takes a deleted one's id. */
    private int lastCustomer;

    CustomerApi(BackendServer server) {
        this.store = server.store;
        server.route("customer/getOldCustomerList", r -> page(r, customers(r, "old")));
        server.route("customer/getNewCustomerList", r -> page(r, customers(r, "new")));
        server.route("customer/getCarCustomerList", r -> page(r, customers(r, "car")));
        server.route("customer/deleteByCustomerId", r -> {
            synchronized (store) {
                store.list("customers").remove(prospect(r, r.required("customerId")));
                carry(r.required("customerId"), null);
            }
            return ok(null);
        });
        server.route("customer/mergeCustomer", r -> {
            JsonObject into = null;
            for (JsonObject c : mine(r, "old")) if (str(c, "customerId").equals(r.required("oldCustomerId"))) into = c;
            if (into == null) throw new ApiError("CustomerNotFound", "客户不存在");
            synchronized (store) {
                for (String id : r.required("newCustomerId").split(",")) {
                    JsonObject gone = prospect(r, id.trim());
                    carry(id.trim(), into);
                    for (String key : new String[]{"mobile", "address", "certiType", "certiCode"}) {
                        if (str(into, key).isEmpty() && !str(gone, key).isEmpty()) into.addProperty(key, str(gone, key));
                    }
                    store.list("customers").remove(gone);
                }
            }
            return ok(null);
        });
        server.route("customer/selectJobName", r -> {
            List<Object> categories = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("jobs")) {
                    JsonArray jobs = new JsonArray();
                    for (JsonElement j : e.getAsJsonObject().getAsJsonArray("job")) {
                        JsonObject job = j.getAsJsonObject();
                        boolean wanted = "1".equals(r.param("common")) ? "Y".equals(str(job, "common"))
                                : str(job, "jobName").contains(r.param("jobName"));
                        if (wanted) jobs.add(job);
                    }
                    if (jobs.size() > 0) categories.add(map("name", str(e.getAsJsonObject(), "name"), "job", jobs));
                }
            }
            return ok(categories);
        });
        server.route("customer/isRegularCustomer", r -> {
            String agent = str(r.account(), "agentCode");
            JsonObject found = null;
            synchronized (store) {
                for (JsonElement e : store.list("customers")) {
                    JsonObject c = e.getAsJsonObject();
                    if ("old".equals(str(c, "kind")) && str(c, "certiCode").equalsIgnoreCase(r.required("certiCode"))
                            && str(c, "fullName").equals(r.required("fullName"))) found = c;
                }
            }
            if (found == null) return ok(map("falg", 1, "otherInsurance", new ArrayList<>()));
            if (agent.equals(str(found, "agentCode"))) return ok(map("falg", 2));
            List<Object> ours = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("policies")) {
                    JsonObject p = e.getAsJsonObject();
                    if (str(p, "customerId").equals(str(found, "customerId"))) ours.add(map("company", "本公司",
                            "insurancetype", str(p, "productAbbr"), "coverage", str(p, "amount"), "timelimit", str(p, "chargeYear")));
                }
            }
            return ok(map("falg", 3, "customerId", str(found, "customerId"), "tianAnInsurance", ours,
                    "otherInsurance", otherSecurities(agent, str(found, "customerId"), "old")));
        });
        server.route("customer/addNewCustomer", r -> {
            String agent = str(r.account(), "agentCode");
            String fullName = r.required("fullName");
            synchronized (store) {
                JsonObject c = null;
                for (JsonObject p : mine(r, "new")) {
                    if (p.get("customerId").getAsString().equals(r.param("customerId"))) c = p;
                    else if (fullName.equals(str(p, "fullName")) && r.param("birthDayStr").equals(str(p, "birthday"))
                            || !r.param("certiCode").isEmpty() && r.param("certiCode").equalsIgnoreCase(str(p, "certiCode"))) {
                        return ok(map("addFlag", false, "message", "该客户已是您的准客户"));
                    }
                }
                if (c == null) {
                    c = new JsonObject();
                    lastCustomer = Math.max(lastCustomer, maxId("customers", "customerId", "C11")) + 1;
                    c.addProperty("customerId", "C11" + lastCustomer);
                    c.addProperty("agentCode", agent);
                    c.addProperty("kind", "new");
                    store.list("customers").add(c);
                }
                c.addProperty("fullName", fullName);
                c.addProperty("gender", r.required("gender"));
                c.addProperty("birthday", r.required("birthDayStr"));
                c.addProperty("mobile", r.param("phone"));
                for (String key : new String[]{"certiType", "certiCode", "address", "province", "city", "ward", "cretiValid",
                        "height", "weight", "marriage", "jobCompany", "jobName", "jobCode"}) {
                    c.addProperty(key, r.param(key));
                }
                return ok(map("addFlag", true, "customerId", str(c, "customerId"), "message", "添加成功"));
            }
        });
        for (final String kind : new String[]{"New", "Old"}) {
            server.route("customer/save" + kind + "CustomerOtherSecurity", r -> {
                String agent = str(r.account(), "agentCode");
                synchronized (store) {
                    for (JsonElement e : new JsonParser().parse(r.required("dataList")).getAsJsonArray()) {
                        JsonObject in = e.getAsJsonObject();
                        JsonObject o = new JsonObject();
                        o.addProperty("id", maxId("otherSecurities", "id", "") + 1);
                        o.addProperty("customerId", str(in, "CUSTOMERID"));
                        o.addProperty("agentCode", agent);
                        o.addProperty("kind", kind.toLowerCase());
                        for (String key : new String[]{"company", "insurancetype", "coverage", "timelimit"}) {
                            if (str(in, key.toUpperCase()).isEmpty()) throw new ApiError("InvalidParam", "请填写完整的保险信息");
                            o.addProperty(key, str(in, key.toUpperCase()));
                        }
                        store.list("otherSecurities").add(o);
                    }
                }
                return ok(null);
            });
            server.route("customer/get" + kind + "CustomerOtherSecurity", r ->
                    ok(otherSecurities(str(r.account(), "agentCode"), r.required("customerId"), kind.toLowerCase())));
            server.route("customer/remove" + kind + "CustomerOtherSecurity", r -> {
                String agent = str(r.account(), "agentCode");
                synchronized (store) {
                    for (JsonElement e : store.list("otherSecurities")) {
                        JsonObject o = e.getAsJsonObject();
                        if (str(o, "id").equals(r.required("id")) && agent.equals(str(o, "agentCode"))
                                && kind.toLowerCase().equals(str(o, "kind"))) {
                            store.list("otherSecurities").remove(e);
                            return ok(null);
                        }
                    }
                }
                throw new ApiError("NotFound", "保险信息不存在");
            });
        }
        server.route("customer/getCardCustomerList", r -> pages(r, cardCustomers(r, false)));
        server.route("customer/getCardCustomerListNew", r -> pages(r, cardCustomers(r, true)));
        server.route("customer/getPolicyList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject p : agentRows(r, "cardPolicies")) {
                if (holder(p).equals(holder(r))) out.add(p);
            }
            return pages(r, out);
        });
        server.route("preciseSale/queryRecentProduct", r -> {
            String recent = null;
            for (JsonObject p : agentRows(r, "cardPolicies")) {
                if (str(p, "policyHolderIdCard").equals(r.required("policyHolderIdCard"))
                        && !LocalDate.parse(str(p, "validateDate")).isBefore(LocalDate.now().minusDays(RECENT_DAYS))) recent = str(p, "productName");
            }
            Map<String, Object> answer = ok(map("flag", recent == null ? "N" : "Y"));
            if (recent != null) answer.put("message", "该客户近" + RECENT_DAYS + "天内已购买《" + recent + "》，是否继续计算购买意愿？");
            return answer;
        });
        server.route("preciseSale/purchaseIntention", r -> {
            String agent = str(r.account(), "agentCode");
            r.required("mobile");
            synchronized (store) {
                if (intentionsToday(agent) >= INTENTIONS_A_DAY) throw new ApiError("OverLimit", "查询次数已用完，暂时无法计算");
                JsonObject asked = new JsonObject();
                asked.addProperty("agentCode", agent);
                asked.addProperty("holder", holder(r));
                asked.addProperty("date", LocalDate.now().toString());
                store.list("purchaseIntentions").add(asked);
            }
            Map<String, Object> answer = ok(null);
            answer.put("message", "已提交计算，结果稍后更新");
            return answer;
        });
        server.route("rebackCustomer/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : agentRows(r, "rebackCustomers")) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> kv : c.entrySet()) row.put(kv.getKey(), kv.getValue().getAsString());
                row.put("age", age(str(c, "birthday")));
                out.add(row);
            }
            return ok(out);
        });
        server.route("rebackCustomer/save", r -> {
            for (JsonObject c : agentRows(r, "rebackCustomers")) {
                if (str(c, "recordId").equals(r.required("recordId"))) {
                    synchronized (store) {
                        c.addProperty("touchAndReachRemark", r.param("touchAndReachRemark"));
                    }
                    return ok(null);
                }
            }
            throw new ApiError("NotFound", "客户记录不存在");
        });
    }

    /** The logged-in agent's rows of a collection. */
    private List<JsonObject> agentRows(Request r, String list) throws ApiError {
        String agent = str(r.account(), "agentCode");
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                if (agent.equals(str(e.getAsJsonObject(), "agentCode"))) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A card policy's holder: the ID number, or the name where it has none. */
    private static String holder(JsonObject p) {
        return str(p, "policyHolderIdCard").isEmpty() ? str(p, "policyHolderName") : str(p, "policyHolderIdCard");
    }

    /** The holder a request names: its ID number, or its name where it gives none. */
    private static String holder(Request r) {
        return r.param("policyHolderIdCard").isEmpty() ? r.param("policyHolderName") : r.param("policyHolderIdCard");
    }

    private int intentionsToday(String agent) {
        int n = 0;
        for (JsonElement e : store.list("purchaseIntentions")) {
            JsonObject a = e.getAsJsonObject();
            if (agent.equals(str(a, "agentCode")) && LocalDate.now().toString().equals(str(a, "date"))) n++;
        }
        return n;
    }

    /**
     * The holders of the agent's card policies (OldCustomerBeanJX rows) by the filters: name, product, policy count,
     * premium (yuan) and date range; scored: only those precision marketing scored, best first.
     */
    private List<Object> cardCustomers(Request r, boolean scored) throws ApiError {
        Map<String, List<JsonObject>> byHolder = new LinkedHashMap<>();
        for (JsonObject p : agentRows(r, "cardPolicies")) {
            byHolder.computeIfAbsent(holder(p), k -> new ArrayList<>()).add(p);
        }
        String agent = str(r.account(), "agentCode");
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, List<JsonObject>> h : byHolder.entrySet()) {
                JsonObject first = h.getValue().get(0);
                double prem = 0;
                boolean product = false, dated = false;
                for (JsonObject p : h.getValue()) {
                    prem += p.get("prem").getAsDouble();
                    product |= str(p, "productName").contains(r.param("productName"));
                    dated |= str(p, "validateDate").compareTo(r.param("startDate")) >= 0
                            && (r.param("endDate").isEmpty() || str(p, "validateDate").compareTo(r.param("endDate")) <= 0);
                }
                if (!str(first, "policyHolderName").contains(r.param("customerName")) || !product || !dated
                        || !within(h.getValue().size(), r.param("policyNumStart"), r.param("policyNumEnd"))
                        || !within(prem, r.param("premiumStart"), r.param("premiumEnd"))) continue;
                JsonObject score = null;
                for (JsonElement e : store.list("preciseSales")) {
                    if (h.getKey().equals(str(e.getAsJsonObject(), "holder"))) score = e.getAsJsonObject();
                }
                if (scored && score == null) continue;
                boolean asked = false;
                for (JsonElement e : store.list("purchaseIntentions")) {
                    asked |= agent.equals(str(e.getAsJsonObject(), "agentCode")) && h.getKey().equals(str(e.getAsJsonObject(), "holder"));
                }
                Map<String, Object> row = map("policyHolderName", str(first, "policyHolderName"),
                        "policyHolderIdCard", str(first, "policyHolderIdCard"), "birthday", str(first, "birthday"),
                        "mobile", str(first, "mobile"), "policyNumber", String.valueOf(h.getValue().size()),
                        "isDisplay", intentionsToday(agent) >= INTENTIONS_A_DAY ? "N" : "Y", "isClick", asked ? "N" : "Y",
                        "preciseSaleRecordVO", score);
                out.add(row);
            }
        }
        if (scored) out.sort((a, b) -> Double.compare(score(b), score(a)));
        return out;
    }

    private static double score(Object row) {
        return ((JsonObject) ((Map<?, ?>) row).get("preciseSaleRecordVO")).get("score").getAsDouble();
    }

    /** A page of the JX lists (pageNum, onePageNum), whose totals is the number of pages as these screens read it. */
    private static Map<String, Object> pages(Request r, List<?> rows) {
        Map<String, Object> answer = page(r, rows);
        answer.put("totals", Integer.parseInt((String) answer.get("marker")));
        return answer;
    }

    /** The other insurance the agent noted for a customer (new: a prospect's, old: an old customer's). */
    private List<Object> otherSecurities(String agent, String customerId, String kind) {
        List<Object> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("otherSecurities")) {
                JsonObject o = e.getAsJsonObject();
                if (agent.equals(str(o, "agentCode")) && customerId.equals(str(o, "customerId")) && kind.equals(str(o, "kind"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /**
     * The rows of a prospect's file (family, finance, other information, other insurance, service records): dropped
     * with it (into null), or moved to the old customer it is merged into (whose own other information is kept, the
     * prospect's filling what it lacks).
     */
    private void carry(String id, JsonObject into) {
        JsonObject kept = null;
        for (JsonElement e : store.list("customerExtras")) {
            if (into != null && str(into, "customerId").equals(str(e.getAsJsonObject(), "customerId"))) kept = e.getAsJsonObject();
        }
        for (String list : new String[]{"customerFamilies", "customerFinancials", "customerExtras", "otherSecurities", "serviceHistory"}) {
            for (Iterator<JsonElement> it = store.list(list).iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                if (!id.equals(str(o, "customerId"))) continue;
                if (into == null) {
                    it.remove();
                } else if (kept != null && list.equals("customerExtras")) {
                    it.remove();
                    for (String key : new String[]{"revenue", "hobby", "category", "other"}) {
                        if (str(kept, key).isEmpty()) kept.addProperty(key, str(o, key));
                    }
                    if (!kept.has("others")) kept.add("others", new JsonArray());
                    if (o.has("others")) kept.getAsJsonArray("others").addAll(o.getAsJsonArray("others"));
                } else {
                    o.addProperty("customerId", str(into, "customerId"));
                    if (o.has("kind")) o.addProperty("kind", "old");
                }
            }
        }
    }

    /** The highest number after prefix among the ids of a collection (0 when none). */
    private int maxId(String list, String key, String prefix) {
        int max = 0;
        for (JsonElement e : store.list(list)) {
            String id = str(e.getAsJsonObject(), key);
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return max;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The logged-in agent's customers of this kind (old, new = prospects, car = resource customers). */
    private List<JsonObject> mine(Request r, String kind) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : agentRows(r, "customers")) if (kind.equals(str(c, "kind"))) out.add(c);
        return out;
    }

    /** One of the agent's prospects. */
    private JsonObject prospect(Request r, String id) throws ApiError {
        for (JsonObject c : mine(r, "new")) if (id.equals(str(c, "customerId"))) return c;
        throw new ApiError("CustomerNotFound", "客户不存在");
    }

    /** The customers' rows as OldCustomerBean.DataBean reads them, by the list's filters and name. */
    private List<Map<String, Object>> customers(Request r, String kind) throws ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : mine(r, kind)) {
            Map<String, Object> row = row(c);
            String birthday = str(c, "birthday").length() == 10 ? str(c, "birthday").substring(5) : "";
            if (str(c, "fullName").contains(r.param("customerName"))
                    && within(row.get("policyNumber"), r.param("policyNumStart"), r.param("policyNumEnd"))
                    && within(row.get("yearPayInsurance"), r.param("premiumStart"), r.param("premiumEnd"))
                    && within(row.get("riskLevel"), r.param("riskLevelStart"), r.param("riskLevelEnd"))
                    && within(row.get("serviceTimes"), r.param("serviceTimeStart"), r.param("serviceTimeEnd"))
                    && (birthday.compareTo(r.param("birthdayStartDate")) >= 0)
                    && (r.param("birthdayEndDate").isEmpty() || birthday.compareTo(r.param("birthdayEndDate")) <= 0)
                    && anyOf(String.valueOf(row.get("protectionType")), r.param("type"))
                    && String.valueOf(row.get("agentSource")).contains(r.param("agentSource"))
                    && (r.param("customerCategoryType").isEmpty() || r.param("customerCategoryType").equals(row.get("category")))
                    && (r.param("medical").isEmpty() || r.param("medical").equals(row.get("isMedical")))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Whether the chosen codes ("1,3," or nothing) name one of the row's codes ("1,2"). */
    private static boolean anyOf(String codes, String chosen) {
        if (chosen.replace(",", "").isEmpty()) return true;
        for (String c : chosen.split(",")) if (!c.isEmpty() && java.util.Arrays.asList(codes.split(",")).contains(c)) return true;
        return false;
    }

    private static String age(String birthday) {
        return birthday.isEmpty() ? null : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
    }

    private static boolean within(Object value, String from, String to) {
        double v = value == null ? 0 : Double.parseDouble(String.valueOf(value));
        return (from.isEmpty() || v >= Double.parseDouble(from)) && (to.isEmpty() || v <= Double.parseDouble(to));
    }

    /**
     * A customer as the lists show it: its policies counted, the yearly premium in 万, its risk level, cover and source,
     * the category its file saved, its service records counted with the latest day, 体检 when it has a report.
     */
    private Map<String, Object> row(JsonObject c) {
        Map<String, Object> row = new LinkedHashMap<>();
        String id = str(c, "customerId");
        for (String key : new String[]{"customerId", "agentCode", "fullName", "birthday", "certiType", "certiCode", "mobile"}) {
            row.put(key, str(c, key));
        }
        row.put("gender", "M".equals(str(c, "gender")) ? "男" : "女");
        row.put("birthDayStr", str(c, "birthday"));
        row.put("age", age(str(c, "birthday")));
        int count = 0;
        double fee = 0;
        synchronized (store) {
            for (JsonElement e : store.list("policies")) {
                JsonObject p = e.getAsJsonObject();
                if (!id.equals(str(p, "customerId"))) continue;
                if (count++ == 0) row.put("policyCode", str(p, "policyCode"));
                fee += p.get("feeAmount").getAsDouble();
            }
            row.put("policyNumber", String.valueOf(count));
            row.put("yearPayInsurance", BigDecimal.valueOf(fee / 10000).stripTrailingZeros().toPlainString());
            for (String key : new String[]{"riskLevel", "protectionType", "agentSource"}) if (c.has(key)) row.put(key, str(c, key));
            for (JsonElement e : store.list("customerExtras")) {
                JsonObject x = e.getAsJsonObject();
                if (id.equals(str(x, "customerId")) && !str(x, "category").isEmpty()) row.put("category", str(x, "category"));
            }
            int services = 0;
            String latest = null;
            for (JsonElement e : store.list("serviceHistory")) {
                JsonObject s = e.getAsJsonObject();
                if (!id.equals(str(s, "customerId"))) continue;
                services++;
                if (latest == null || str(s, "gmtCreate").compareTo(latest) > 0) latest = str(s, "gmtCreate");
            }
            row.put("serviceTimes", String.valueOf(services));
            row.put("nearlyService", latest == null ? null : latest.substring(0, 10));
            row.put("isMedical", "N");
            for (JsonElement e : store.list("historyReports")) {
                if (id.equals(str(e.getAsJsonObject(), "customerId"))) row.put("isMedical", "Y");
            }
        }
        return row;
    }

    /** A page of rows (pageNum, onePageNum; all when not given): totals the rows, limit the page, marker the pages. */
    private static Map<String, Object> page(Request r, List<?> rows) {
        int size = r.param("onePageNum").isEmpty() ? Math.max(1, rows.size()) : Integer.parseInt(r.param("onePageNum"));
        int pageNum = r.param("pageNum").isEmpty() ? 1 : Integer.parseInt(r.param("pageNum"));
        Map<String, Object> answer = ok(new ArrayList<>(rows.subList(Math.min(rows.size(), (pageNum - 1) * size),
                Math.min(rows.size(), pageNum * size))));
        answer.put("totals", rows.size());
        answer.put("limit", pageNum);
        answer.put("marker", String.valueOf((rows.size() + size - 1) / size));
        return answer;
    }
}
