/*
 * Part of the backend stand-in (see BackendServer): performance, TL club, team and commission.
 * performance/* (the departments and groups the agent may query, the month's and season's figures, the agents' list,
 * an agent's policies, a policy's detail), tlClub/* (the same departments with the agent's appointment date, and the
 * TL club figures since that date), teamManagement/getAgent and teamManagemnt/getGeneratione (the team tree of a
 * department and how many generations an agent is below the head who recruited them) and commissionfee/* (a month's
 * commission). Figures are sums over seed.json's "policies" of the agents asked for; departments, groups, grades and
 * who recruited whom are fields of "agents"; a TL month's 出勤天数 counts the days of "attendancePunches"; the
 * commission items are in "commissionFees".
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class PerformanceApi {

    /** Jobs that see their department's or group's figures (the others see their own). */
    static final List<String> MANAGERS = Arrays.asList("区长", "部长", "组长");
    /** A month's FYC that makes an agent qualified / excellent. */
    static final double QUALIFIED_FYC = 1000, EXCELLENT_FYC = 5000;

    private final BackendServer.Store store;

    PerformanceApi(BackendServer server) {
        this.store = server.store;
        BackendServer.Handler channels = new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    return ok(departments(r.account()));
                }
            }
        };
        server.route("performance/getChannelList", channels);
        server.route("tlClub/getAgentInfo", channels);
        server.route("performance/getPerformance", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    List<String> agents = scope(r, r.param("branch"), r.param("group"), r.param("onlySelf"));
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("monthData", figures(agents, period(r, "1")));
                    data.put("seasonData", figures(agents, period(r, "2")));
                    return ok(data);
                }
            }
        });
        server.route("performance/getPerformanceList", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    LocalDate[] period = period(r, r.param("period"));
                    final List<Map<String, Object>> rows = new ArrayList<>();
                    for (String code : scope(r, r.param("branch"), r.param("group"), r.param("onlySelf"))) {
                        JsonObject agent = store.account(code);
                        List<JsonObject> written = policies(Collections.singletonList(code), "issueDate", period);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("groupName", str(agent, "groupName"));
                        row.put("agentName", str(agent, "name"));
                        row.put("agentCode", code);
                        row.put("writtenPremiums", money(sum(written, "standardPremium")));
                        row.put("writtenNumber", written.size());
                        rows.add(row);
                    }
                    Collections.sort(rows, new Comparator<Map<String, Object>>() {
                        @Override
                        public int compare(Map<String, Object> a, Map<String, Object> b) {
                            return new BigDecimal((String) b.get("writtenPremiums")).compareTo(new BigDecimal((String) a.get("writtenPremiums")));
                        }
                    });
                    return page(r, rows);
                }
            }
        });
        server.route("performance/getPolicyList", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    String saleCode = r.required("saleCode");
                    if (!team(r.account()).contains(saleCode)) throw new ApiError("NoAuthority", "无权查看该业务员的保单");
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (JsonObject p : policies(Collections.singletonList(saleCode), "issueDate", period(r, r.param("period")))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("productName", str(p, "product"));
                        row.put("policyCode", str(p, "policyCode"));
                        row.put("customerName", customerName(p));
                        row.put("issueDate", str(p, "issueDate"));
                        rows.add(row);
                    }
                    return page(r, rows);
                }
            }
        });
        server.route("performance/getPolicyDetail", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    String code = r.required("policyCode");
                    List<String> team = team(r.account());
                    for (JsonObject p : policies(team, null, null)) {
                        if (code.equals(str(p, "policyCode"))) return ok(detail(p));
                    }
                    throw new ApiError("PolicyNotFound", "未查询到该保单");
                }
            }
        });
        server.route("tlClub/getTLClubPerformance", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    return ok(tlClub(r));
                }
            }
        });
        server.route("teamManagement/getAgent", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    return ok(teamTree(r));
                }
            }
        });
        server.route("teamManagemnt/getGeneratione", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    String head = r.required("rearagentcode");
                    String agent = r.required("agentcode");
                    List<String> team = team(r.account());
                    if (!team.contains(head) || !team.contains(agent)) throw new ApiError("NoAuthority", "无权查看该业务员");
                    int generation = 0;
                    for (JsonObject a = store.account(agent); a != null && !head.equals(str(a, "agentCode")); generation++) {
                        a = store.account(str(a, "rearAgentCode"));
                        if (a == null) throw new ApiError("NotRecruited", "该业务员非此主管育成");
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("generation", String.valueOf(generation));
                    return ok(data);
                }
            }
        });
        server.route("commissionfee/queryCommissionFee", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                synchronized (store) {
                    return ok(commission(r.account(), r.required("yearMonth")));
                }
            }
        });
    }

    private List<JsonObject> agents() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("agents")) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean manager(JsonObject agent) {
        return MANAGERS.contains(str(agent, "agentJob"));
    }

    /** Whether the agent sees every group of the departments it may query (not only its own group). */
    private static boolean seesGroups(JsonObject agent) {
        return "区长".equals(str(agent, "agentJob")) || "部长".equals(str(agent, "agentJob"));
    }

    /** The departments (with their groups) the agent may query: a 区长 those of its organ, the others its own. */
    private List<Map<String, Object>> departments(JsonObject me) {
        Map<String, Map<String, Object>> departs = new LinkedHashMap<>();
        for (JsonObject a : agents()) {
            String branch = str(a, "branchCode");
            boolean mine = branch.equals(str(me, "branchCode"));
            if (branch.isEmpty() || !(mine || "区长".equals(str(me, "agentJob")) && str(a, "organCode").equals(str(me, "organCode")))) continue;
            Map<String, Object> d = departs.get(branch);
            if (d == null) {
                d = new LinkedHashMap<>();
                d.put("channelCode", branch);
                d.put("channelName", str(a, "branchName"));
                d.put("agentHere", mine ? "1" : "0");
                d.put("appointmentDate", mine ? str(me, "appointmentDate") : "");
                d.put("lowLevelList", new ArrayList<Map<String, Object>>());
                departs.put(branch, d);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> groups = (List<Map<String, Object>>) d.get("lowLevelList");
            String group = str(a, "groupCode");
            boolean myGroup = group.equals(str(me, "groupCode"));
            if (group.isEmpty() || !myGroup && !seesGroups(me)) continue;
            if (listed(groups, group)) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("channelCode", group);
            g.put("channelName", str(a, "groupName"));
            g.put("agentHere", myGroup ? "1" : "0");
            groups.add(g);
        }
        return new ArrayList<>(departs.values());
    }

    private static boolean listed(List<Map<String, Object>> channels, String code) {
        for (Map<String, Object> c : channels) if (code.equals(c.get("channelCode"))) return true;
        return false;
    }

    /**
     * The agents whose figures a request asks for: the caller alone (onlySelf "1", or not a manager), else the
     * department's agents (group "-1" or empty: all of them) or the group's, in the departments and groups the caller
     * may query.
     */
    private List<String> scope(Request r, String branch, String group, String onlySelf) throws ApiError {
        JsonObject me = r.account();
        List<String> out = new ArrayList<>();
        if ("1".equals(onlySelf) || !manager(me)) {
            out.add(str(me, "agentCode"));
            return out;
        }
        boolean allGroups = group.isEmpty() || "-1".equals(group);
        for (Map<String, Object> d : departments(me)) {
            if (!d.get("channelCode").equals(branch)) continue;
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> groups = (List<Map<String, Object>>) d.get("lowLevelList");
            for (JsonObject a : agents()) {
                if (!branch.equals(str(a, "branchCode"))) continue;
                boolean inGroup = listed(groups, str(a, "groupCode"));
                if (allGroups && seesGroups(me) || inGroup && (allGroups || group.equals(str(a, "groupCode")))) {
                    out.add(str(a, "agentCode"));
                }
            }
            if (allGroups && !seesGroups(me)) throw new ApiError("NoAuthority", "无权查询该营业部");
            if (out.isEmpty()) throw new ApiError("NoAuthority", "无权查询该营业组");
            return out;
        }
        throw new ApiError("NoAuthority", "无权查询该营业部");
    }

    /** Every agent the caller may see: itself and the agents of the departments and groups it may query. */
    private List<String> team(JsonObject me) {
        List<String> out = new ArrayList<>();
        out.add(str(me, "agentCode"));
        if (!manager(me)) return out;
        for (Map<String, Object> d : departments(me)) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> groups = (List<Map<String, Object>>) d.get("lowLevelList");
            for (JsonObject a : agents()) {
                boolean inGroup = listed(groups, str(a, "groupCode"));
                if (d.get("channelCode").equals(str(a, "branchCode")) && (inGroup || seesGroups(me))
                        && !out.contains(str(a, "agentCode"))) out.add(str(a, "agentCode"));
            }
        }
        return out;
    }

    /** The month (period "1") or the season (period "2") of the year and month asked, first and last day. */
    private static LocalDate[] period(Request r, String period) throws ApiError {
        LocalDate first;
        try {
            first = LocalDate.of(Integer.parseInt(r.required("year")), Integer.parseInt(r.required("month")), 1);
        } catch (RuntimeException e) {
            throw new ApiError("InvalidParam", "查询日期有误");
        }
        if ("2".equals(period)) first = first.withMonth((first.getMonthValue() - 1) / 3 * 3 + 1);
        LocalDate last = first.plusMonths("2".equals(period) ? 3 : 1).minusDays(1);
        return new LocalDate[]{first, last};
    }

    /** The agents' policies whose date field lies in period (all of them when field is null). */
    private List<JsonObject> policies(List<String> agents, String field, LocalDate[] period) {
        return rows("policies", agents, field, period);
    }

    /** The agents' rows of list whose date field lies in period (all of them when field is null). */
    private List<JsonObject> rows(String list, List<String> agents, String field, LocalDate[] period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            JsonObject p = e.getAsJsonObject();
            if (!agents.contains(str(p, "agentCode"))) continue;
            if (field != null) {
                String d = str(p, field);
                if (d.isEmpty() || d.compareTo(period[0].toString()) < 0 || d.compareTo(period[1].toString()) > 0) continue;
            }
            out.add(p);
        }
        return out;
    }

    private static double sum(List<JsonObject> policies, String field) {
        double s = 0;
        for (JsonObject p : policies) s += p.has(field) ? p.get(field).getAsDouble() : 0;
        return s;
    }

    static String money(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** How many of the agents earned at least fyc in period. */
    private int humans(List<String> agents, LocalDate[] period, double fyc) {
        int n = 0;
        for (String a : agents) if (sum(policies(Collections.singletonList(a), "issueDate", period), "fyc") >= fyc) n++;
        return n;
    }

    /**
     * The persistency rate at day at of the agents' policies issued between fromMonths and fromMonths + 12 months before
     * it (13th month: 12, 25th month: 24): the share still in force (liabilityState "1"), in percent; "" when none.
     */
    private String persistency(List<String> agents, int fromMonths, LocalDate at) {
        List<JsonObject> issued = policies(agents, "issueDate",
                new LocalDate[]{at.minusMonths(fromMonths + 12), at.minusMonths(fromMonths)});
        if (issued.isEmpty()) return "";
        int inForce = 0;
        for (JsonObject p : issued) if ("1".equals(str(p, "liabilityState"))) inForce++;
        return money(100.0 * inForce / issued.size());
    }

    /** MonthSeasonBean's month or season figures of the agents over period. */
    private Map<String, Object> figures(List<String> agents, LocalDate[] period) {
        List<JsonObject> written = policies(agents, "issueDate", period);
        List<JsonObject> advanced = policies(agents, "advanceDate", period);
        List<String> advanceAgents = new ArrayList<>();
        for (JsonObject p : advanced) if (!advanceAgents.contains(str(p, "agentCode"))) advanceAgents.add(str(p, "agentCode"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("advancePremiums", money(sum(advanced, "standardPremium")));
        f.put("advanceHuman", String.valueOf(advanceAgents.size()));
        f.put("advanceNumber", String.valueOf(advanced.size()));
        f.put("writtenPremiums", money(sum(written, "standardPremium")));
        f.put("writtenNumber", String.valueOf(written.size()));
        f.put("valuePremium", money(sum(written, "valuePremium")));
        f.put("qualifiedHuman", String.valueOf(humans(agents, period, QUALIFIED_FYC)));
        f.put("excellentHuman", String.valueOf(humans(agents, period, EXCELLENT_FYC)));
        f.put("fyc", money(sum(written, "fyc")));
        f.put("noAddFyc", money(sum(written, "noAddFyc")));
        f.put("persistencyRate13", persistency(agents, 12, period[1]));
        f.put("persistencyRate25", persistency(agents, 24, period[1]));
        f.put("startTime", period[0].toString());
        f.put("endTime", period[1].toString());
        return f;
    }

    /** A page of rows (currPage from 1, onePageNum a page), totals the number of pages. */
    private static Object page(Request r, List<Map<String, Object>> rows) throws ApiError {
        int page, size;
        try {
            page = Integer.parseInt(r.required("currPage"));
            size = Integer.parseInt(r.required("onePageNum"));
        } catch (NumberFormatException e) {
            throw new ApiError("InvalidParam", "分页参数有误");
        }
        if (page < 1 || size < 1) throw new ApiError("InvalidParam", "分页参数有误");
        int from = Math.min(rows.size(), (page - 1) * size);
        Map<String, Object> answer = ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        answer.put("totals", (rows.size() + size - 1) / size);
        return answer;
    }

    private String customerName(JsonObject policy) {
        for (JsonElement e : store.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "customerId").equals(str(policy, "customerId"))) return str(c, "fullName");
        }
        return str(policy, "holderName");
    }

    private Map<String, Object> detail(JsonObject p) {
        JsonObject agent = store.account(str(p, "agentCode"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("branch", str(agent, "branchName"));
        d.put("group", str(agent, "groupName"));
        d.put("saleCode", str(agent, "agentCode"));
        d.put("saleName", str(agent, "name"));
        d.put("applyCode", str(p, "applyCode"));
        d.put("policyCode", str(p, "policyCode"));
        d.put("policyFeeStatus", "1".equals(str(p, "liabilityState")) ? "有效" : "失效");
        d.put("productName", str(p, "product"));
        for (String[] k : new String[][]{{"premium", "feeAmount"}, {"standardPremium", "standardPremium"},
                {"valuePremium", "valuePremium"}, {"fyc", "fyc"}, {"noAddFyc", "noAddFyc"}}) {
            d.put(k[0], p.has(k[1]) ? money(p.get(k[1]).getAsDouble()) : "");
        }
        d.put("paymentYear", str(p, "chargeYear") + "年");
        for (String k : new String[]{"advanceDate", "issueDate", "receiptDate", "writeDate", "returnVisitDate"}) {
            d.put(k, str(p, k));
        }
        return d;
    }

    /**
     * The TL club figures since the appointment date: TLvip the caller's first three months (at most up to this one,
     * with the days it punched), TLgroup / TLbranch the agents asked for (group, or department with group "-1"),
     * personalInfoVO the caller's grade, the number of agents asked for and its star level (its TL months with FYC at
     * least 2000).
     */
    private Map<String, Object> tlClub(Request r) throws ApiError {
        JsonObject me = r.account();
        LocalDate since;
        try {
            since = LocalDate.parse(r.required("appointmentDate"));
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiError("InvalidParam", "入职时间有误");
        }
        LocalDate today = LocalDate.now();
        List<String> agents = scope(r, r.param("branch"), r.param("group"), r.param("onlySelf"));
        List<String> self = Collections.singletonList(str(me, "agentCode"));
        List<Map<String, Object>> months = new ArrayList<>();
        int cumulative = 0, stars = 0;
        for (LocalDate m = since.withDayOfMonth(1); months.size() < 3 && !m.isAfter(today); m = m.plusMonths(1)) {
            LocalDate[] month = {m.isBefore(since) ? since : m, m.plusMonths(1).minusDays(1)};
            List<JsonObject> written = policies(self, "issueDate", month);
            double fyc = sum(written, "fyc");
            cumulative += written.size();
            if (fyc >= 2000) stars++;
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("month", String.valueOf(m.getMonthValue()));
            v.put("fyc", money(fyc));
            v.put("fyc2000", fyc >= 2000 ? "是" : "否");
            v.put("fyc3000", fyc >= 3000 ? "是" : "否");
            v.put("writtenNumber", String.valueOf(written.size()));
            v.put("writtenNumber2", String.valueOf(cumulative));
            v.put("persistencyRate13", persistency(self, 12, month[1]));
            v.put("persistencyRate25", persistency(self, 24, month[1]));
            Set<String> days = new HashSet<>(); // 出勤天数: the month's days with a punch
            for (JsonObject p : rows("attendancePunches", self, "clockInDate", month)) days.add(str(p, "clockInDate"));
            v.put("attendanceDays", String.valueOf(days.size()));
            months.add(v);
        }
        LocalDate[] club = {since, today};
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("writtenPremiums", money(sum(policies(agents, "issueDate", club), "standardPremium")));
        team.put("persistencyRate13", persistency(agents, 12, today));
        team.put("persistencyRate25", persistency(agents, 24, today));
        team.put("qualifiedHuman", String.valueOf(humans(agents, club, QUALIFIED_FYC)));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("gradeName", str(me, "gradeName"));
        info.put("humans", String.valueOf(agents.size()));
        info.put("starLevel", stars + "星");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TLbranch", team);
        data.put("TLgroup", team);
        data.put("personalInfoVO", info);
        data.put("TLvip", months);
        return data;
    }

    private static Map<String, Object> node(JsonObject agent, String childrenKey, Object children) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("agentCode", agent == null ? "" : str(agent, "agentCode"));
        n.put("agentName", agent == null ? "" : str(agent, "name"));
        n.put("agentGrade", agent == null ? "" : str(agent, "gradeName"));
        if (childrenKey != null) n.put(childrenKey, children);
        return n;
    }

    /**
     * TeamStructureBean: the department's head (its 区长/部长), its groups' heads (组长) and each group's other agents,
     * as far as the caller sees (a 组长 its own group, the others only themselves); no groups: "secondLevelBeans" null.
     */
    private Map<String, Object> teamTree(Request r) throws ApiError {
        JsonObject me = r.account();
        String branch = r.param("branch");
        List<String> visible = scope(r, branch, r.param("group"), "0");
        JsonObject head = null;
        Map<String, JsonObject> groupHeads = new LinkedHashMap<>();
        Map<String, List<Map<String, Object>>> members = new LinkedHashMap<>();
        for (JsonObject a : agents()) {
            if (!branch.equals(str(a, "branchCode"))) continue;
            if (seesGroups(a)) head = a;
            else if ("组长".equals(str(a, "agentJob"))) groupHeads.put(str(a, "groupCode"), a);
        }
        for (JsonObject a : agents()) {
            String group = str(a, "groupCode");
            if (!visible.contains(str(a, "agentCode")) || a == head || a == groupHeads.get(group)) continue;
            if (!members.containsKey(group)) members.put(group, new ArrayList<Map<String, Object>>());
            members.get(group).add(node(a, null, null));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : members.entrySet()) {
            groups.add(node(groupHeads.get(g.getKey()), "thirdLevelBeans", g.getValue()));
        }
        return node(head == null ? me : head, "secondLevelBeans", groups.isEmpty() ? null : groups);
    }

    /**
     * A month's commission (yearMonth yyyyMM) of the agent, from its items in "commissionFees": before tax their sum
     * plus the month's pre-tax transfer, the tax on it (labour remuneration: 20% over 800, over 4000 20% of 80%),
     * after tax what remains plus the after-tax transfer. CommissionInfo's bank-channel bean (saleChannel 3) or the
     * individual one.
     */
    private Map<String, Object> commission(JsonObject me, String yearMonth) throws ApiError {
        if (!yearMonth.matches("\\d{4}(0[1-9]|1[0-2])")) throw new ApiError("InvalidParam", "查询月份有误");
        String month = yearMonth.substring(0, 4) + "-" + yearMonth.substring(4);
        for (JsonElement e : store.list("commissionFees")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "agentCode").equals(str(me, "agentCode")) || !str(c, "month").startsWith(month)) continue;
            boolean bank = "3".equals(str(me, "saleChannel"));
            Map<String, Object> fee = new LinkedHashMap<>();
            double items = 0;
            for (Map.Entry<String, JsonElement> item : c.getAsJsonObject("items").entrySet()) {
                fee.put(item.getKey(), item.getValue().getAsDouble());
                items += item.getValue().getAsDouble();
            }
            double preTax = c.get("thisMonthPreTaxTransfer").getAsDouble();
            double afterTaxTransfer = c.get("afterTaxTransferThisMonth").getAsDouble();
            double beforeTax = items + preTax;
            double tax = beforeTax <= 800 ? 0 : beforeTax <= 4000 ? (beforeTax - 800) * 0.2 : beforeTax * 0.8 * 0.2;
            double afterTax = beforeTax - tax;
            fee.put("agentCode", str(me, "agentCode"));
            fee.put("agentName", str(me, "name"));
            fee.put("teamCode", str(me, "groupCode"));
            fee.put("teamName", str(me, "groupName"));
            fee.put("salaryStatus", str(c, "salaryStatus"));
            fee.put("totalBeforeTaxPlusDeductions", round(items));
            fee.put("thisMonthPreTaxTransfer", preTax);
            fee.put("commissionShallBePaidBeforeTax", round(beforeTax));
            fee.put("tax", round(tax));
            Map<String, Object> data = new LinkedHashMap<>();
            if (bank) {
                fee.put("branchType", str(me, "channelName"));
                fee.put("agreementtype", "代理制");
                fee.put("secondaryInstitutionsCode", str(me, "organCode").substring(0, 4));
                fee.put("secondaryInstitutionsName", str(me, "company"));
                fee.put("tertiaryInstitutionsCode", str(me, "organCode"));
                fee.put("tertiaryInstitutionsName", str(me, "organName"));
                fee.put("areaCode", str(me, "branchCode"));
                fee.put("areaName", str(me, "branchName"));
                fee.put("money", round(afterTax));
                fee.put("totalAfterTaxPlusDeduction", afterTaxTransfer);
                fee.put("shouldmoney", round(afterTax + afterTaxTransfer));
                data.put("bankInsuranceCommissionFeeInfoVO", fee);
            } else {
                fee.put("manageCom", str(me, "organCode"));
                fee.put("manageComName", str(me, "company"));
                fee.put("areCode", str(me, "branchCode"));
                fee.put("areaName", str(me, "branchName"));
                fee.put("agentgrade", str(me, "gradeName"));
                fee.put("totalAfterTaxPlusDeduction", round(afterTax));
                fee.put("afterTaxTransferThisMonth", afterTaxTransfer);
                fee.put("commissionShallBePaidAfterTax", round(afterTax + afterTaxTransfer));
                data.put("indiVidualCommissionFeeVO", fee);
            }
            return data;
        }
        throw new ApiError("NoCommission", "暂无佣金数据");
    }

    private static double round(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
