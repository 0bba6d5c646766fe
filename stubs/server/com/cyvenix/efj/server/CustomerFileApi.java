/*
 * Part of the backend stand-in (see BackendServer): the customer file and the old-customer search. The file of one of
 * the agent's customers (customer/queryCustomerInfo*, its edits customer/updateByCustomerId and updateCarInfo, on the
 * records of seed.json's "customers"), the customer's
 * policies (customer/listByCustomerId, policy/listAllByCustomerId from "policies"), family members (family/*,
 * "customerFamilies"), other information (customerExtra/*, other/*, "customerExtras"), finance (customer/*Financial,
 * "customerFinancials"), car insurance (customer/getCarSecurityInfo, "customerCarPolicies"); the old-customer search
 * (customer/queryOldCustomer), the policies an agent adds for a customer (policyMedical/*, "policyExtraInfos"), the
 * e体检 customers the agent adds (hcCustomer/*, "hcCustomers") and their reports (history/*, "historyReports").
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

/**
 * Serves the customer-file, family, other-information, finance, car-policy, old-customer search,
 * added-policy, e体检 customer and report routes by registering one handler per path with
 * BackendServer in the constructor; every handler reads or changes JSON arrays in the server's
 * shared store. Most handlers first resolve the customer through customer(), which looks in
 * "customers" and then "hcCustomers" and rejects a record whose agentCode differs from the
 * logged-in account's. Records looked up by their own code are checked the same way through
 * owned(). Store access is done inside synchronized(store) blocks. New records draw their numbers
 * from the one seq counter, so every kind of record shares a single sequence. Answers are built as
 * envelopes through ok(), message() or code().
 */
class CustomerFileApi {

    /** What a policy's liabilityState code shows as (PolicyListAdapter's labels). */
    static final String[] LIABILITY_STATES = {"待生效", "生效", "终止", "失效"};
    /** The form fields of customer/updateByCustomerId and updateCarInfo, and the customer's field each is kept in. */
    static final String[][] EDITABLE = {{"fullName", "fullName"}, {"gender", "gender"}, {"birthDayStr", "birthday"},
            {"phone", "mobile"}, {"address", "address"}, {"certiType", "certiType"}, {"certiCode", "certiCode"},
            {"cretiValid", "cretiValid"}, {"height", "height"}, {"weight", "weight"}, {"marriage", "marriage"},
            {"jobCompany", "jobCompany"}, {"jobName", "jobName"}, {"jobCode", "jobCode"}, {"province", "province"},
            {"city", "city"}, {"ward", "ward"}};

    private final BackendServer.Store store;
    /** New records' numbers: above the seed's. */
    private int seq = 100;

    CustomerFileApi(BackendServer server) {
        this.store = server.store;
        // 客户档案
        server.route("customer/queryCustomerInfo2", r -> ok(file(customer(r, r.required("customerId")))));
        server.route("customer/queryCustomerInfoByCustomerId", r -> ok(file(customer(r, r.required("customerId")))));
        server.route("customer/queryCustomerInfo", r -> ok(file(customer(r, r.required("customerId"))).get("customerMessage")));
        server.route("customer/listByCustomerId", r -> {
            if (!r.required("agentCode").equals(agent(r))) throw new ApiError("NoRight", "无权查看该客户保单");
            return ok(policies(r, customer(r, r.required("customerId")), true));
        });
        server.route("policy/listAllByCustomerId", r -> ok(policies(r, customer(r, r.required("customerId")), false)));
        server.route("customer/updateByCustomerId", this::update);
        server.route("customer/updateCarInfo", this::update);
        // 家人
        server.route("family/queryByCustomerId2", r -> ok(rows("customerFamilies", customer(r, r.required("customerIdStr")))));
        server.route("family/addFamilyInfo", r -> {
            JsonObject c = customer(r, r.required("customerIdStr"));
            JsonObject f = new JsonObject();
            f.addProperty("customerId", str(c, "customerId"));
            synchronized (store) {
                f.addProperty("familyCode", newId("C12F"));
                fillFamily(r, f);
                store.list("customerFamilies").add(f);
            }
            return ok(null);
        });
        server.route("family/updateByFamilyCode", r -> {
            JsonObject f = family(r);
            synchronized (store) {
                fillFamily(r, f);
            }
            return ok(null);
        });
        server.route("family/deleteByFamilyCode", r -> {
            JsonObject f = family(r);
            synchronized (store) {
                store.list("customerFamilies").remove(f);
            }
            return ok(null);
        });
        // 客户其他信息
        server.route("customerExtra/queryByCustomerId2", r -> ok(extra(customer(r, r.required("customerIdStr")))));
        server.route("customerExtra/addCustomerExtra", r -> {
            JsonObject e = extra(customer(r, r.required("customerIdStr")));
            synchronized (store) {
                for (String k : new String[]{"revenue", "hobby", "other", "category"}) e.addProperty(k, r.param(k));
            }
            return message("保存成功");
        });
        server.route("other/addOtherInfo", r -> {
            String value = r.required("otherValue");
            JsonObject e = extra(customer(r, r.required("customerIdStr")));
            synchronized (store) {
                JsonObject o = r.param("otherKey").isEmpty() ? null : find(e.getAsJsonArray("others"), "otherKey", r.param("otherKey"));
                if (o == null) {
                    o = new JsonObject();
                    o.addProperty("otherKey", newId("C12K"));
                    e.getAsJsonArray("others").add(o);
                }
                o.addProperty("otherValue", value);
                return message("保存成功", Collections.singletonMap("code", str(o, "otherKey")));
            }
        });
        server.route("other/deleteByKey", r -> {
            String key = r.required("otherKey");
            synchronized (store) {
                for (JsonElement e : store.list("customerExtras")) {
                    JsonObject x = e.getAsJsonObject();
                    JsonObject o = find(x.getAsJsonArray("others"), "otherKey", key);
                    if (o != null && owned(r, str(x, "customerId"))) {
                        x.getAsJsonArray("others").remove(o);
                        return message("删除成功");
                    }
                }
            }
            throw new ApiError("NotFound", "该信息不存在");
        });
        // 财务信息
        server.route("customer/getOldCustomerFinancial", r -> ok(rows("customerFinancials", customer(r, r.required("customerId")))));
        server.route("customer/queryNewCustomerFinancial", r -> ok(rows("customerFinancials", customer(r, r.required("customerId")))));
        server.route("customer/addNewCustomerFinancial", r -> {
            JsonObject c = customer(r, r.required("customerId"));
            JsonObject f = new JsonObject();
            synchronized (store) {
                f.addProperty("id", 12000 + ++seq);
                f.addProperty("customerId", str(c, "customerId"));
                fillFinance(r, f);
                store.list("customerFinancials").add(f);
            }
            return message("添加成功", f.get("id"));
        });
        server.route("customer/updateNewCustomerFinancial", r -> {
            JsonObject f = finance(r, r.required("IdStr"));
            synchronized (store) {
                fillFinance(r, f);
            }
            return message("修改成功", null);
        });
        server.route("customer/deleteNewCustomerFinancial", r -> {
            JsonObject f = finance(r, r.required("Id"));
            synchronized (store) {
                store.list("customerFinancials").remove(f);
            }
            return message("删除成功", null);
        });
        // 车险
        server.route("customer/getCarSecurityInfo", r -> {
            List<JsonObject> cars = rows("customerCarPolicies", customer(r, r.required("customerId")));
            if (cars.isEmpty()) throw new ApiError("NoData", "暂无车险信息");
            return ok(cars.get(0));
        });
        // 老客户查询、保单录入、e体检客户、历史报告
        server.route("customer/queryOldCustomer", r -> {
            String word = r.param("sreachStr").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("customers")) {
                    JsonObject c = e.getAsJsonObject();
                    if (agent(r).equals(str(c, "agentCode")) && "old".equals(str(c, "kind"))
                            && !word.isEmpty() && (str(c, "fullName").contains(word) || str(c, "mobile").equals(word))) {
                        found.add(brief(c));
                    }
                }
            }
            Map<String, Object> m = BackendServer.envelope(true, "1", found.isEmpty() ? "未查询到相关客户" : "调用成功");
            m.put("data", found);
            return m;
        });
        server.route("policyMedical/queryPolicyExtraInfos", r -> ok(rows("policyExtraInfos", customer(r, r.required("customerIdStr")))));
        server.route("policyMedical/addProductInfo", r -> {
            JsonObject c = customer(r, r.required("customerIdStr"));
            String amount = r.required("amountStr");
            if (!amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) throw new ApiError("InvalidParam", "保额格式不正确");
            JsonObject p = new JsonObject();
            synchronized (store) {
                p.addProperty("code", newId("C12PX"));
                p.addProperty("customerId", str(c, "customerId"));
                p.addProperty("companyName", r.required("companyName"));
                p.addProperty("riskCode", r.required("riskCode"));
                p.addProperty("productAbbr", r.param("productAbbr"));
                p.addProperty("amount", amount);
                p.addProperty("policyYear", r.param("policyYearStr"));
                store.list("policyExtraInfos").add(p);
            }
            return code(str(p, "code"));
        });
        server.route("policyMedical/deleteProductInfo", r -> {
            JsonObject p = find("policyExtraInfos", "code", r.required("code"));
            if (p == null || !owned(r, str(p, "customerId"))) throw new ApiError("NotFound", "该保单信息不存在");
            synchronized (store) {
                store.list("policyExtraInfos").remove(p);
            }
            return ok(null);
        });
        server.route("hcCustomer/checkNewCustomer", r -> {
            if (same(r) != null) throw new ApiError("CustomerExist", "该客户已存在，请勿重复添加");
            return ok(null);
        });
        server.route("hcCustomer/addNewCustomer", r -> {
            JsonObject c = new JsonObject();
            synchronized (store) {
                if (same(r) != null) throw new ApiError("CustomerExist", "该客户已存在，请勿重复添加");
                c.addProperty("customerId", newId("C12H"));
                c.addProperty("agentCode", agent(r));
                c.addProperty("fullName", r.param("fullName").trim());
                c.addProperty("gender", r.param("gender"));
                c.addProperty("birthday", r.param("birthday"));
                store.list("hcCustomers").add(c);
            }
            return code(str(c, "customerId"));
        });
        server.route("history/queryHistoryByCustomerName", r -> {
            String name = r.param("customerName").trim();
            int limit = Integer.parseInt(r.required("limit"));
            int marker = Integer.parseInt(r.param("marker").isEmpty() ? "0" : r.param("marker"));
            List<JsonObject> all = new ArrayList<>();
            synchronized (store) {
                for (JsonElement e : store.list("historyReports")) {
                    JsonObject h = e.getAsJsonObject();
                    if (agent(r).equals(str(h, "agentCode")) && str(h, "customerName").contains(name)) all.add(h);
                }
            }
            all.sort((a, b) -> str(b, "gmtCreateStr").compareTo(str(a, "gmtCreateStr")));
            List<JsonObject> page = all.subList(Math.min(marker, all.size()), Math.min(marker + limit, all.size()));
            Map<String, Object> m = ok(page);
            m.put("totals", all.size());
            m.put("limit", limit);
            m.put("marker", marker + page.size());
            return m;
        });
        server.route("history/deleteHistoryByCustomerId", r -> {
            String id = r.required("customerIdStr");
            boolean any = false;
            synchronized (store) {
                for (Iterator<JsonElement> it = store.list("historyReports").iterator(); it.hasNext(); ) {
                    JsonObject h = it.next().getAsJsonObject();
                    if (agent(r).equals(str(h, "agentCode")) && id.equals(str(h, "customerId"))) {
                        it.remove();
                        any = true;
                    }
                }
            }
            if (!any) throw new ApiError("NotFound", "该报告不存在");
            return ok(null);
        });
    }

    private static String agent(Request r) throws ApiError {
        return str(r.account(), "agentCode");
    }

    /** The logged-in agent's customer with this id (My customers' or an e体检 customer the agent added). */
    private JsonObject customer(Request r, String id) throws ApiError {
        JsonObject c = find("customers", "customerId", id);
        if (c == null) c = find("hcCustomers", "customerId", id);
        if (c == null || !agent(r).equals(str(c, "agentCode"))) throw new ApiError("CustomerNotFound", "客户不存在");
        return c;
    }

    private boolean owned(Request r, String customerId) {
        try {
            return customer(r, customerId) != null;
        } catch (ApiError e) {
            return false;
        }
    }

    private JsonObject find(String list, String key, String value) {
        synchronized (store) {
            return find(store.list(list), key, value);
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The records of list that belong to customer c. */
    private List<JsonObject> rows(String list, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                if (str(c, "customerId").equals(str(e.getAsJsonObject(), "customerId"))) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private String newId(String prefix) {
        return prefix + ++seq;
    }

    /** QueryCustomerBean.DataBean: the customer's fields, risk level, proposal and e体检 report. */
    private Map<String, Object> file(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String[] f : EDITABLE) m.put(f[0], str(c, f[1]));
        m.put("customerId", str(c, "customerId"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerMessage", m);
        data.put("riskLevel", str(c, "riskLevel"));
        data.put("haveRecommendation", "true".equals(str(c, "haveRecommendation")));
        data.put("isMedicalExamination", !rows("historyReports", c).isEmpty());
        return data;
    }

    private Object update(Request r) throws ApiError {
        JsonObject c = customer(r, r.required("customerId"));
        if (r.required("fullName").length() > 20) throw new ApiError("InvalidParam", "姓名不能超过20个字");
        if (!r.param("phone").isEmpty() && !AccountApi.isPhone(r.param("phone"))) throw new ApiError("InvalidParam", "手机号格式不正确");
        if (!r.param("birthDayStr").matches("(\\d{4}-\\d{2}-\\d{2})?")) throw new ApiError("InvalidParam", "出生日期格式不正确");
        synchronized (store) {
            for (String[] f : EDITABLE) if (r.params.containsKey(f[0])) c.addProperty(f[1], r.param(f[0]));
        }
        return message("保存成功");
    }

    /** PolicyListBean.DataBean for each policy where c is the holder or the insured; only the agent's when own. */
    private List<Map<String, Object>> policies(Request r, JsonObject c, boolean own) throws ApiError {
        List<Map<String, Object>> out = new ArrayList<>();
        String id = str(c, "customerId");
        synchronized (store) {
            for (JsonElement e : store.list("policies")) {
                JsonObject p = e.getAsJsonObject();
                boolean mine = agent(r).equals(str(p, "agentCode"));
                if (!id.equals(str(p, "customerId")) && !id.equals(str(p, "insuredCustomerId")) || own && !mine) continue;
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("productAbbr", str(p, "productAbbr"));
                product.put("feeAmount", str(p, "feeAmount"));
                product.put("amount", str(p, "amount"));
                int state = Integer.parseInt(str(p, "liabilityState").isEmpty() ? "0" : str(p, "liabilityState"));
                product.put("liabilityState", LIABILITY_STATES[state]);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("customerId", id);
                m.put("customerName", str(c, "fullName"));
                m.put("policyCode", str(p, "policyCode"));
                m.put("issueDate", str(p, "issueDate"));
                m.put("haveRight", mine ? "Y" : "N");
                m.put("product", java.util.Collections.singletonList(product));
                out.add(m);
            }
        }
        return out;
    }

    private JsonObject family(Request r) throws ApiError {
        JsonObject f = find("customerFamilies", "familyCode", r.required("familyCode"));
        if (f == null || !owned(r, str(f, "customerId"))) throw new ApiError("NotFound", "家人信息不存在");
        return f;
    }

    private static void fillFamily(Request r, JsonObject f) throws ApiError {
        if (!r.param("birthday").matches("(\\d{4}-\\d{2}-\\d{2})?")) throw new ApiError("InvalidParam", "出生日期格式不正确");
        f.addProperty("relationStr", r.required("relation"));
        f.addProperty("fullName", r.required("fullName"));
        f.addProperty("gender", r.required("gender"));
        f.addProperty("birthdayStr", r.param("birthday"));
        f.addProperty("work", r.param("work"));
        f.addProperty("other", r.param("other"));
    }

    /** The customer's other information (CusOtherInfoBean.DataBean), made empty the first time. */
    private JsonObject extra(JsonObject c) {
        synchronized (store) {
            JsonObject e = find(store.list("customerExtras"), "customerId", str(c, "customerId"));
            if (e == null) {
                e = new JsonObject();
                e.addProperty("customerId", str(c, "customerId"));
                store.list("customerExtras").add(e);
            }
            if (!e.has("others")) e.add("others", new JsonArray());
            return e;
        }
    }

    private JsonObject finance(Request r, String id) throws ApiError {
        JsonObject f = find("customerFinancials", "id", id);
        if (f == null || !owned(r, str(f, "customerId"))) throw new ApiError("NotFound", "财务信息不存在");
        return f;
    }

    private static void fillFinance(Request r, JsonObject f) throws ApiError {
        String account = r.required("BandAccount").replace(" ", "");
        if (!account.matches("\\d{12,19}")) throw new ApiError("InvalidParam", "银行卡号格式不正确");
        f.addProperty("bankName", r.required("bankName"));
        f.addProperty("bandAccount", account);
        f.addProperty("firstName", r.required("firstName"));
    }

    /** The agent's customer (or e体检 customer) with the request's name, birthday and gender, or null. */
    private JsonObject same(Request r) throws ApiError {
        String name = r.required("fullName").trim(), birthday = r.required("birthday"), gender = r.required("gender");
        synchronized (store) {
            for (String list : new String[]{"customers", "hcCustomers"}) {
                for (JsonElement e : store.list(list)) {
                    JsonObject c = e.getAsJsonObject();
                    if (agent(r).equals(str(c, "agentCode")) && name.equals(str(c, "fullName"))
                            && birthday.equals(str(c, "birthday")) && gender.equals(str(c, "gender"))) return c;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> brief(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", str(c, "customerId"));
        m.put("fullName", str(c, "fullName"));
        m.put("gender", str(c, "gender"));
        m.put("birthDayStr", str(c, "birthday"));
        return m;
    }

    /** BooleanBean's answer: data.code the new record's code. */
    private static Object code(String code) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code);
        return ok(data);
    }

    private static Object message(String message) {
        return message(message, null);
    }

    private static Object message(String message, Object data) {
        Map<String, Object> m = BackendServer.envelope(true, "1", message);
        m.put("data", data);
        return m;
    }
}
