/*
 * Part of the backend stand-in (see BackendServer): the account endpoints of ConfigUrl (account/*): agent and visitor
 * login, the SMS code (kept by the server, never sent: Store.lastSmsCode), password reset, visitor-agent binding,
 * session refresh, profile and logout.
 */
package com.cyvenix.efj.server;

import com.cyvenix.efj.server.BackendServer.ApiError;
import com.cyvenix.efj.server.BackendServer.Request;
import com.cyvenix.efj.server.BackendServer.Session;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.cyvenix.efj.server.BackendServer.Store.str;
import static com.cyvenix.efj.server.BackendServer.ok;

class AccountApi {

    /** An SMS code is good for five minutes. */
    static final long SMS_MILLIS = 5 * 60 * 1000;
    /** Passwords older than this must be changed (LoginBean.isInValid "0"). */
    static final long PASSWORD_MAX_AGE_MILLIS = 90L * 24 * 60 * 60 * 1000;

    private final BackendServer server;
    private final BackendServer.Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(final BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.route("account/getSmsCodeNew", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                return sendSmsCode(r.required("agentCode"));
            }
        });
        server.route("account/login", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject agent = existing(r.required("agentCode"));
                checkPassword(agent, r.required("pwd"));
                checkSmsCode(str(agent, "agentCode"), r.param("SMSCode"), true);
                return ok(loginData(agent));
            }
        });
        server.route("account/visitorLogin", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject visitor = store.account(r.required("agentCode"));
                if (visitor == null || !visitor.has("account")) throw new ApiError("AccountNotRegiste", "账号未注册");
                checkPassword(visitor, r.required("pwd"));
                return ok(loginData(visitor));
            }
        });
        server.route("account/check", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                existing(r.required("agentCode"));
                return ok(null);
            }
        });
        server.route("account/checkVisitorAccount", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String phone = r.required("agentCode");
                if (!isPhone(phone)) throw new ApiError("InvalidParam", "手机号格式不正确");
                boolean registered = store.account(phone) != null;
                if ("0".equals(r.param("type")) && registered) throw new ApiError("AccountIsLogined", "账号已存在");
                if ("1".equals(r.param("type")) && !registered) throw new ApiError("AccountNotRegiste", "账号未注册");
                return ok(null);
            }
        });
        server.route("account/reset", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                String account = r.required("agentCode");
                String newPwd = r.param("newPwd");
                checkSmsCode(account, r.required("smsCode"), false);
                if (newPwd.isEmpty()) return ok(null); // step 2: only the code is checked
                if (newPwd.length() < 6 || newPwd.length() > 16) throw new ApiError("PwdNotMatched", "密码格式不正确");
                JsonObject a = store.account(account);
                synchronized (store) {
                    if (a == null) { // a visitor registering with the phone that received the code
                        a = new JsonObject();
                        a.addProperty("account", account);
                        a.addProperty("mobile", account);
                        a.addProperty("name", "访客" + account.substring(account.length() - 4));
                        store.list("visitors").add(a);
                    } else if (newPwd.equals(str(a, "pwd"))) {
                        throw new ApiError("PwdNotFit", "新密码和旧密码不能相同");
                    }
                    store.smsCodes.remove(account); // the code is used up once the password is set
                    a.addProperty("pwd", newPwd);
                    a.addProperty("pwdChangedTS", System.currentTimeMillis());
                    a.addProperty("refreshToken", "");
                }
                server.revokeSessions(account);
                return ok(null);
            }
        });
        server.route("account/visitorBindAgent", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject visitor = store.account(r.required("visitorAccount"));
                if (visitor == null || !visitor.has("account")) throw new ApiError("AccountNotRegiste", "账号未注册");
                JsonObject agent = existing(r.required("agentCode"));
                synchronized (store) {
                    visitor.addProperty("agentCode", str(agent, "agentCode"));
                }
                return ok(null);
            }
        });
        server.route("account/refreshSession", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                // the app sends the agentCode login answered: a visitor tied to an agent sends the agent's
                JsonObject a = null;
                for (String list : new String[]{"agents", "visitors"}) {
                    for (com.google.gson.JsonElement e : store.list(list)) {
                        JsonObject x = e.getAsJsonObject();
                        if (r.required("agentCode").equals(str(x, "agentCode"))
                                && r.required("refreshToken").equals(str(x, "refreshToken"))) a = x;
                    }
                }
                if (a == null) throw new ApiError("RefreshTokenExpire", "请重新登录");
                Session s = server.openSession(id(a));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("session", s.id);
                data.put("expireTS", s.expireTS);
                return ok(data);
            }
        });
        server.route("account/myInfo", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                JsonObject a = r.account();
                Map<String, Object> data = profile(a);
                data.put("session", r.session().id);
                data.put("expireTS", r.session().expireTS);
                return ok(data);
            }
        });
        server.route("account/getmodellist", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("modellist", r.account().get("modellist"));
                return ok(data);
            }
        });
        server.route("account/quit", new BackendServer.Handler() {
            @Override
            public Object handle(Request r) throws ApiError {
                Session s = r.session();
                server.closeSession(s);
                synchronized (store) {
                    store.account(s.account).addProperty("refreshToken", "");
                }
                return ok(null);
            }
        });
    }

    private JsonObject existing(String agentCode) throws ApiError {
        JsonObject a = store.account(agentCode);
        if (a == null || !a.has("agentCode")) throw new ApiError("AccountNotFound", "账号不存在");
        if ("Y".equals(str(a, "locked"))) throw new ApiError("AccountLocked", "账号锁定");
        return a;
    }

    private void checkPassword(JsonObject a, String pwd) throws ApiError {
        if (str(a, "pwd").isEmpty() || !str(a, "pwd").equals(pwd)) throw new ApiError("WrongPassword", "密码错误");
    }

    /** Issues a code for the account's phone (or for a phone registering as a visitor); data: the phone. */
    private Object sendSmsCode(String account) throws ApiError {
        JsonObject a = store.account(account);
        String phone;
        if (a != null) {
            if ("Y".equals(str(a, "locked"))) throw new ApiError("AccountLocked", "账号锁定");
            phone = str(a, "mobile");
            if (phone.isEmpty()) throw new ApiError("AgentPhoneNotFound", "未找到账号对应手机号");
        } else if (isPhone(account)) {
            phone = account;
        } else {
            throw new ApiError("AccountNotFound", "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(account, code);
        store.smsTimes.put(account, System.currentTimeMillis());
        store.lastSms = code;
        System.out.println("[backend] SMS to " + phone + " for " + account + ": " + code);
        return ok(phone);
    }

    /** The code must be the last one issued to account, within five minutes; use it up when consume. */
    private void checkSmsCode(String account, String code, boolean consume) throws ApiError {
        String issued = store.smsCodes.get(account);
        if (issued == null || !issued.equals(code.trim())) throw new ApiError("SmsCodeError", "验证码错误");
        if (System.currentTimeMillis() - store.smsTimes.get(account) > SMS_MILLIS) {
            throw new ApiError("SmsCodeExpired", "验证码过期");
        }
        if (consume) store.smsCodes.remove(account);
    }

    private Map<String, Object> loginData(JsonObject a) {
        Session s = server.openSession(id(a));
        String refreshToken = BackendServer.newToken();
        long changed;
        synchronized (store) {
            a.addProperty("refreshToken", refreshToken);
            changed = a.has("pwdChangedTS") ? a.get("pwdChangedTS").getAsLong() : System.currentTimeMillis();
        }
        Map<String, Object> data = profile(a);
        data.put("session", s.id);
        data.put("expireTS", s.expireTS);
        data.put("refreshToken", refreshToken);
        data.put("isInValid", System.currentTimeMillis() - changed > PASSWORD_MAX_AGE_MILLIS ? "0" : "1");
        data.put("modellist", a.has("modellist") ? a.get("modellist") : new JsonArray());
        return data;
    }

    /** Whom a session is for: a visitor's own account (also once tied to an agent), an agent's code. */
    private static String id(JsonObject a) {
        return a.has("account") ? str(a, "account") : str(a, "agentCode");
    }

    private static Map<String, Object> profile(JsonObject a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("agentCode", a.has("agentCode") ? str(a, "agentCode") : str(a, "account"));
        for (String key : new String[]{"name", "mobile", "agentJob", "organCode", "company", "saleChannel",
                "channelName", "isCX", "avatar"}) {
            data.put(key, str(a, key));
        }
        return data;
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }
}
