/*
 * Part of the backend stand-in (see BackendServer): policies and the service given on them. The logged-in agent's
 * policies of seed.json's "policies" (renewal due date dueTime, payment count chargeTimes, fee status feeStatus) in the
 * renewal lists (policy/list over a due-date range with its filters, order and paging; policy/listByCustomerName,
 * policy/listByCustomerId) and the policy detail (policy/detail, policy/findPolicyDetailByPolicyCode); the service
 * types and contents of "serviceContents" (content/getByServiceType); the agent's service records of
 * "serviceHistory" (service_history/*, service/serviceList) and the health checks of "medicalChecks" (medical/getMedical).
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class PolicyApi {

    /** The fee status codes the renewal filter sends (feeStatus), and what the app shows for them. */
    static final Map<String, String> FEE_STATUS = new LinkedHashMap<>();
    static final String[] SERVICE_TYPES = {"亲访", "电话"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static {
        FEE_STATUS.put("N", "取消");
        FEE_STATUS.put("Y", "已确认");
        FEE_STATUS.put("S", "待处理");
        FEE_STATUS.put("P", "转账途中");
        FEE_STATUS.put("F", "转账失败");
    }

    private final BackendServer.Store store;
    /** The number of the last service record saved: a code is never issued twice, a delete notwithstanding. */
    private int lastService = 100000;

    PolicyApi(BackendServer server) {
        this.store = server.store;
        server.route("policy/list", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return renewals(r);
            }
        });
        server.route("policy/listByCustomerName", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String name = r.required("customerName");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject p : policies(r)) {
                    if (customerName(p).contains(name)) found.add(p);
                }
                return page(r, found, rows(found));
            }
        });
        server.route("policy/listByCustomerId", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String customerId = r.required("customerId");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject p : policies(r)) {
                    if (customerId.equals(str(p, "customerId"))) found.add(p);
                }
                return page(r, found, rows(found));
            }
        });
        BackendServer.Handler detail = new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return detail(r);
            }
        };
        server.route("policy/detail", detail);
        server.route("policy/findPolicyDetailByPolicyCode", detail);
        server.route("content/getByServiceType", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                List<String> parents = Arrays.asList(r.required("parentCode").split(","));
                String ssCode = r.required("ssCode");
                List<Object> data = new ArrayList<>();
                for (JsonObject c : contents()) {
                    if (parents.contains(str(c, "parentCode")) && ssCode.equals(str(c, "ssCode"))) data.add(c);
                }
                return ok(data);
            }
        });
        BackendServer.Handler history = new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String customerId = r.required("customerId");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject s : services(r)) {
                    if (customerId.equals(str(s, "customerId"))) found.add(s);
                }
                int size = r.param("size").isEmpty() ? 0 : Integer.parseInt(r.param("size"));
                Map<String, Object> answer = ok(historyRows(size > 0 ? found.subList(0, Math.min(size, found.size())) : found));
                answer.put("totals", found.size());
                return answer;
            }
        };
        server.route("service_history/list", history);
        server.route("service/serviceList", history);
        server.route("service_history/listAllService", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return serviceQuery(r);
            }
        });
        server.route("service_history/listAllServiceContent", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                r.account();
                List<Object> data = new ArrayList<>();
                for (JsonObject c : contents()) {
                    if (!"0".equals(str(c, "parentCode"))) data.add(c);
                }
                return ok(data);
            }
        });
        server.route("medical/getMedical", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Map<String, Object> answer = pages(newest(r, "medicalChecks", "updateTime"), r.required("offset"), r.required("limit"));
                answer.put("totals", String.valueOf(answer.get("totals")));
                return answer;
            }
        });
        server.route("service_history/insert", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String agentCode = str(r.account(), "agentCode");
                JsonObject customer = customer(r.required("customerId"));
                if (customer == null || !agentCode.equals(str(customer, "agentCode"))) {
                    throw new ApiError("CustomerNotFound", "客户不存在");
                }
                JsonObject s = new JsonObject();
                synchronized (store) {
                    s.addProperty("serviceCode", "S" + ++lastService);
                    s.addProperty("agentCode", agentCode);
                    s.addProperty("customerId", str(customer, "customerId"));
                    fill(r, s);
                    s.addProperty("gmtCreate", LocalDateTime.now().format(TIME));
                    store.list("serviceHistory").add(s);
                }
                return BackendServer.envelope(true, "1", "提交成功");
            }
        });
        server.route("service_history/update", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject s = service(r);
                synchronized (store) {
                    fill(r, s);
                }
                return BackendServer.envelope(true, "1", "修改成功");
            }
        });
        server.route("service_history/delete", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject s = service(r);
                synchronized (store) {
                    store.list("serviceHistory").remove(s);
                }
                return BackendServer.envelope(true, "1", "删除成功");
            }
        });
        server.route("service_history/getOne", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject s = service(r);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("serviceType", SERVICE_TYPES[Integer.parseInt(str(s, "serviceType"))]);
                data.put("standardServiceContent", str(s, "standardServiceContent"));
                data.put("addedServiceContent", str(s, "addedServiceContent"));
                data.put("remark", str(s, "remark"));
                for (String kind : new String[]{"standard", "added"}) {
                    List<String> chosen = Arrays.asList(str(s, kind + "ServiceContent").split(","));
                    List<JsonObject> parents = new ArrayList<>();
                    for (JsonObject c : contents()) {
                        if (chosen.contains(str(c, "id")) && !parents.contains(content(str(c, "parentCode")))) {
                            parents.add(content(str(c, "parentCode")));
                        }
                    }
                    List<Map<String, Object>> all = new ArrayList<>();
                    for (JsonObject c : contents()) {
                        if (!parents.isEmpty() && str(c, "parentCode").equals(str(parents.get(0), "id"))) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("id", c.get("id").getAsInt());
                            m.put("serviceContentName", str(c, "serviceContentName"));
                            m.put("selected", chosen.contains(str(c, "id")) ? "Y" : "N");
                            all.add(m);
                        }
                    }
                    data.put(kind + "Parents", parents.isEmpty() ? null : parents);
                    data.put(kind + "Contents", parents.isEmpty() ? null : all);
                }
                return ok(data);
            }
        });
    }

    /** policy/list: the agent's policies due within the time range, filtered, ordered and paged as asked. */
    private Object renewals(Request r) throws ApiError {
        String chargeTimes = r.param("chargeTimes");
        String feeStatus = r.param("feeStatus");
        List<JsonObject> found = new ArrayList<>();
        double fee = 0;
        for (JsonObject p : policies(r)) {
            int times = p.get("chargeTimes").getAsInt();
            if (!chargeTimes.isEmpty() && (chargeTimes.equals("4") ? times < 4 : times != Integer.parseInt(chargeTimes))) {
                continue;
            }
            if (!feeStatus.isEmpty() && !feeStatus.equals(str(p, "feeStatus"))) continue;
            found.add(p);
            fee += p.get("feeAmount").getAsDouble();
        }
        final String orderBy = r.param("orderBy");
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (orderBy.equals("dueTime")) return str(a, "dueTime").compareTo(str(b, "dueTime"));
                if (orderBy.equals("chargeTimes")) return b.get("chargeTimes").getAsInt() - a.get("chargeTimes").getAsInt();
                if (orderBy.equals("amount")) return Double.compare(b.get("feeAmount").getAsDouble(), a.get("feeAmount").getAsDouble());
                return 0;
            }
        });
        Map<String, Object> answer = page(r, found, null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("policiesNum", found.size());
        data.put("policiesFee", fee);
        data.put("data", answer.get("data"));
        answer.put("data", data);
        return answer;
    }

    /**
     * service_history/listAllService: the agent's records within the days startTimeStr..endTimeStr, of the service type
     * serviceTypeStr, with one of the contents named in serviceContentStr, whose customer, policy or contents hold
     * selectMessage; page (from 1) of limit rows, totals the number of pages.
     */
    private Object serviceQuery(Request r) throws ApiError {
        String from = r.param("startTimeStr");
        String to = r.param("endTimeStr");
        List<String> names = Arrays.asList(r.param("serviceContentStr").split(","));
        String word = r.param("selectMessage").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : services(r)) {
            String day = str(s, "gmtCreate").substring(0, 10);
            Map<String, Object> row = historyRows(Collections.singletonList(s)).get(0);
            String contents = String.valueOf(row.get("standardContents")) + row.get("addedContents");
            boolean named = r.param("serviceContentStr").isEmpty();
            for (String name : names) named |= !name.isEmpty() && contents.contains("=" + name + "}");
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!r.param("serviceTypeStr").isEmpty() && !r.param("serviceTypeStr").equals(str(s, "serviceType"))) continue;
            if (!named) continue;
            if (!word.isEmpty() && !(row.get("customerName") + str(s, "policyCode") + contents).contains(word)) continue;
            found.add(s);
        }
        return pages(historyRows(found), r.required("page"), r.required("limit"));
    }

    /** One page of rows (marker: the offset of the page, limit: its size) with the totals and the next marker. */
    private Map<String, Object> page(Request r, List<JsonObject> found, List<Map<String, Object>> rows) {
        if (rows == null) rows = rows(found);
        int marker = r.param("marker").isEmpty() ? 0 : Integer.parseInt(r.param("marker"));
        int limit = r.param("limit").isEmpty() ? rows.size() : Integer.parseInt(r.param("limit"));
        int from = Math.min(marker, rows.size());
        int to = Math.min(from + limit, rows.size());
        Map<String, Object> answer = ok(new ArrayList<>(rows.subList(from, to)));
        answer.put("totals", rows.size());
        answer.put("limit", limit);
        answer.put("marker", to);
        return answer;
    }

    /** The agent's policies, due within startTime..endTime (ms) when those are given. */
    private List<JsonObject> policies(Request r) throws ApiError {
        String agentCode = str(r.account(), "agentCode");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("policies")) {
                JsonObject p = e.getAsJsonObject();
                if (agentCode.equals(str(p, "agentCode")) && inRange(r, str(p, "dueTime"))) found.add(p);
            }
        }
        return found;
    }

    private static boolean inRange(Request r, String day) {
        if (r.param("startTime").isEmpty() || r.param("endTime").isEmpty()) return true;
        if (day.isEmpty()) return false;
        long t = LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return t >= Long.parseLong(r.param("startTime")) && t <= Long.parseLong(r.param("endTime"));
    }

    /** The renewal list rows (PolicyListBean's): a policy with its customer, products and last service. */
    private List<Map<String, Object>> rows(List<JsonObject> policies) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject p : policies) {
            JsonObject c = customer(str(p, "customerId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("customerId", str(p, "customerId"));
            m.put("customerName", customerName(p));
            m.put("customerPhoneNum", c == null ? "" : str(c, "mobile"));
            m.put("policyCode", str(p, "policyCode"));
            m.put("chargeTimes", p.get("chargeTimes").getAsInt());
            m.put("validateDate", str(p, "issueDate"));
            m.put("issueDate", str(p, "issueDate"));
            m.put("policyDueTime", str(p, "dueTime"));
            m.put("policyFeeStatus", FEE_STATUS.get(str(p, "feeStatus")));
            m.put("policyStatus", state(p));
            int total = 0;
            synchronized (store) {
                for (JsonElement e : store.list("policies")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "customerId").equals(str(p, "customerId")) && str(o, "agentCode").equals(str(p, "agentCode"))) total++;
                }
            }
            m.put("totalPolicyNum", total);
            m.put("haveRight", "Y");
            m.put("lastContact", lastContact(str(p, "agentCode"), str(p, "customerId")));
            m.put("policyPayFee", p.get("feeAmount").getAsDouble());
            m.put("product", Collections.singletonList(product(p)));
            rows.add(m);
        }
        return rows;
    }

    private static Map<String, Object> product(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productAbbr", str(p, "productAbbr"));
        m.put("feeAmount", p.get("feeAmount").getAsDouble());
        m.put("amount", p.get("amount").getAsDouble());
        m.put("chargeYear", p.get("chargeYear").getAsInt());
        m.put("insuranceValidateDate", str(p, "issueDate"));
        m.put("dueTime", str(p, "dueTime"));
        m.put("feeStatus", FEE_STATUS.get(str(p, "feeStatus")));
        m.put("periodType", str(p, "periodType"));
        m.put("insurancePeriod", str(p, "insurancePeriod"));
        m.put("liabilityState", state(p));
        m.put("internalId", str(p, "policyCode"));
        return m;
    }

    /** What the app shows for a policy's liabilityState. */
    private static String state(JsonObject p) {
        return "1".equals(str(p, "liabilityState")) ? "有效" : "终止";
    }

    /** policy/detail: the agent's policies of policyCode (codes joined by ","), due in the range if one is given. */
    private Object detail(Request r) throws ApiError {
        if (r.param("policyCode").trim().isEmpty()) throw new ApiError("InvalidParam", "保单号为空");
        JsonObject agent = r.account();
        List<String> codes = Arrays.asList(r.param("policyCode").split(","));
        List<Object> data = new ArrayList<>();
        for (JsonObject p : policies(r)) {
            if (!codes.contains(str(p, "policyCode"))) continue;
            JsonObject c = customer(str(p, "customerId"));
            JsonObject insured = customer(str(p, "insuredCustomerId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("customerId", str(p, "customerId"));
            m.put("customerName", str(c, "fullName"));
            m.put("customerGender", gender(c));
            m.put("customerBirthday", str(c, "birthday"));
            m.put("customerAddress", str(c, "address"));
            m.put("customerPhoneNum", str(c, "mobile"));
            m.put("insuredCustomerName", str(insured, "fullName"));
            m.put("insuredCustomerGender", gender(insured));
            m.put("insuredCustomerBirthday", str(insured, "birthday"));
            m.put("policyCode", str(p, "policyCode"));
            m.put("issueDate", str(p, "issueDate"));
            m.put("validateDate", str(p, "issueDate"));
            m.put("lastContact", lastContact(str(p, "agentCode"), str(p, "customerId")));
            m.put("issueAgentCode", str(agent, "agentCode"));
            m.put("issueAgentName", str(agent, "name"));
            m.put("issueAgentPhoneNum", str(agent, "mobile"));
            m.put("companyName", str(agent, "company"));
            m.put("saleChannel", str(agent, "channelName"));
            m.put("policyYear", String.valueOf(LocalDate.parse(str(p, "issueDate")).until(LocalDate.now()).getYears() + 1));
            m.put("policyStatus", state(p));
            m.put("policyFeeStatus", FEE_STATUS.get(str(p, "feeStatus")));
            m.put("product", Collections.singletonList(product(p)));
            data.add(m);
        }
        return ok(data);
    }

    private JsonObject customer(String customerId) {
        synchronized (store) {
            for (JsonElement e : store.list("customers")) {
                if (customerId.equals(str(e.getAsJsonObject(), "customerId"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String customerName(JsonObject policy) {
        JsonObject c = customer(str(policy, "customerId"));
        return c == null ? "" : str(c, "fullName");
    }

    private static String gender(JsonObject c) {
        return c == null ? "" : "M".equals(str(c, "gender")) ? "男" : "F".equals(str(c, "gender")) ? "女" : "";
    }

    /** The day of the agent's last service record for the customer, or "". */
    private String lastContact(String agentCode, String customerId) {
        String last = "";
        synchronized (store) {
            for (JsonElement e : store.list("serviceHistory")) {
                JsonObject s = e.getAsJsonObject();
                if (agentCode.equals(str(s, "agentCode")) && customerId.equals(str(s, "customerId"))
                        && str(s, "gmtCreate").compareTo(last) > 0) last = str(s, "gmtCreate");
            }
        }
        return last.isEmpty() ? "" : last.substring(0, 10);
    }

    private List<JsonObject> contents() {
        List<JsonObject> all = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list("serviceContents")) all.add(e.getAsJsonObject());
        }
        return all;
    }

    private JsonObject content(String id) {
        for (JsonObject c : contents()) {
            if (id.equals(str(c, "id"))) return c;
        }
        return null;
    }

    /** The agent's service records, the newest first. */
    private List<JsonObject> services(Request r) throws ApiError {
        return newest(r, "serviceHistory", "gmtCreate");
    }

    /** The agent's rows of the list, the latest time first. */
    private List<JsonObject> newest(Request r, String list, final String time) throws ApiError {
        String agentCode = str(r.account(), "agentCode");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.list(list)) {
                if (agentCode.equals(str(e.getAsJsonObject(), "agentCode"))) found.add(e.getAsJsonObject());
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, time).compareTo(str(a, time));
            }
        });
        return found;
    }

    /** Page number page (from 1) of limit rows; totals: the number of pages. */
    private static Map<String, Object> pages(List<?> rows, String page, String limit) {
        int size = Math.max(1, Integer.parseInt(limit));
        int from = Math.min((Math.max(1, Integer.parseInt(page)) - 1) * size, rows.size());
        Map<String, Object> answer = ok(new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
        answer.put("totals", (rows.size() + size - 1) / size);
        return answer;
    }

    /** The agent's service record serviceCode. */
    private JsonObject service(Request r) throws ApiError {
        String code = r.required("serviceCode");
        for (JsonObject s : services(r)) {
            if (code.equals(str(s, "serviceCode"))) return s;
        }
        throw new ApiError("ServiceNotFound", "服务记录不存在");
    }

    /** Stores an insert's or update's fields: contents that exist, a service type 0 (亲访) or 1 (电话). */
    private void fill(Request r, JsonObject s) throws ApiError {
        String standard = r.param("standardServiceContent");
        String added = r.param("addedServiceContent");
        if (standard.isEmpty() && added.isEmpty()) throw new ApiError("InvalidParam", "服务内容不能为空");
        for (String id : (standard + "," + added).split(",")) {
            if (!id.isEmpty() && content(id) == null) throw new ApiError("InvalidParam", "服务内容不存在");
        }
        String type = r.required("serviceType");
        if (!type.equals("0") && !type.equals("1")) throw new ApiError("InvalidParam", "服务方式不正确");
        s.addProperty("policyCode", r.param("policyCode"));
        s.addProperty("standardServiceContent", standard);
        s.addProperty("addedServiceContent", added);
        s.addProperty("remark", r.param("remark"));
        s.addProperty("serviceType", type);
    }

    /** ServiceHistoryBean's rows. */
    private List<Map<String, Object>> historyRows(List<JsonObject> records) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject s : records) {
            JsonObject c = customer(str(s, "customerId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("serviceCode", str(s, "serviceCode"));
            m.put("customerId", str(s, "customerId"));
            m.put("customerName", str(c, "fullName"));
            m.put("customerType", str(c, "kind"));
            m.put("policyCode", str(s, "policyCode"));
            m.put("serviceType", SERVICE_TYPES[Integer.parseInt(str(s, "serviceType"))]);
            m.put("gmtCreateStr", str(s, "gmtCreate"));
            m.put("remark", str(s, "remark"));
            m.put("mark", "Y");
            for (String kind : new String[]{"standard", "added"}) {
                List<Map<String, Object>> names = new ArrayList<>();
                for (String id : str(s, kind + "ServiceContent").split(",")) {
                    if (content(id) == null) continue;
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("serviceContentName", str(content(id), "serviceContentName"));
                    names.add(n);
                }
                m.put(kind + "Contents", names);
            }
            rows.add(m);
        }
        return rows;
    }
}
