// Stands in for the city's social-security back end: the uaa sign-in service (OAuth tokens,
// accounts, registration, passwords, SMS codes).
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.neu.si.ca_haerbin_renshe.base.global.Constants;

import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.hasAccount;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

class Uaa {
    static void register(final StubServer s) {
        s.route("GET POST", "/uaa/oauth/token", c -> token(s, c));
        s.route("GET", "/uaa/user", c -> user(s.caller(c)));
        s.route("POST", "/uaa/captcha/sm/byidnumbername", c -> captchaByIdNumberName(s, c.json()));
        s.route("POST", "/uaa/captcha/sm/([^/]+)/([^/]+)", c -> captcha(s, c));
        s.route("POST", "/uaa/ws/user/person/hn", c -> registerBySms(s, c));
        s.route("POST", "/uaa/ws/user/person/card", c -> registerByCard(s, c.json()));
        s.route("PUT", "/uaa/user/person/mobilenumber", c -> changeMobile(s, c));
        s.route("PUT", "/uaa/password/person", c -> changePassword(s, c));
        s.route("PUT", "/uaa/ws/password/reset/custom", c -> resetByCard(s, c.json()));
        s.route("PUT", "/uaa/custom/password/reset", c -> resetBySms(s, c));
    }

    /** Password grant (form, or query + JSON {"img"} for the face grant) and refresh grant. */
    static Object token(StubServer s, StubServer.Call c) throws Exception {
        if (!Constants.AuthrizationEcode.equals(c.header("Authorization"))) {
            throw new StubServer.Fail(401, "unauthorized", "客户端认证失败");
        }
        Map<String, String> p = c.query;
        boolean form = c.header("Content-Type").startsWith("application/x-www-form-urlencoded");
        if (form) {
            p.putAll(StubServer.parseForm(new String(c.body, "UTF-8")));
        }
        String grant = p.containsKey("grant_type") ? p.get("grant_type") : "";
        String username = p.containsKey("username") ? p.get("username").trim() : "";
        if (grant.equals("refresh_token")) {
            return s.refreshToken(p.containsKey("refresh_token") ? p.get("refresh_token") : "");
        }
        if (!grant.equals("password")) {
            throw new StubServer.Fail(400, "unsupported_grant_type", "不支持的授权类型");
        }
        if (form) {
            ObjectNode person = s.account(username);
            if (person == null || !str(person, "password").equals(p.get("password"))) {
                throw new StubServer.Fail(400, "invalid_grant", "用户名或密码错误");
            }
            return s.issueToken(str(person, "idNumber"));
        }
        // face grant: face matching is an engine, here any non-empty image of an insured person passes
        ObjectNode person = s.person(username);
        if (person == null) {
            throw new StubServer.Fail(400, "invalid_grant", "未查询到您的参保信息");
        }
        if (str(c.json(), "img").isEmpty()) {
            throw new StubServer.Fail(400, "invalid_grant", "人脸识别失败，请重试");
        }
        return s.issueToken(str(person, "idNumber"));
    }

    static Object user(ObjectNode p) {
        return obj("idNumber", str(p, "idNumber"), "name", str(p, "name"), "mobile", str(p, "mobile"));
    }

    static Object captcha(StubServer s, StubServer.Call c) {
        s.sendCode(c.m.group(2));
        return obj();
    }

    static Object captchaByIdNumberName(StubServer s, JsonNode b) {
        ObjectNode p = knownPerson(s, b);
        if (!hasAccount(p)) {
            throw fail("该用户尚未注册");
        }
        if (!str(p, "mobile").equals(str(b, "mobilenumber"))) {
            throw fail("手机号码与注册信息不符");
        }
        s.sendCode(str(b, "mobilenumber"));
        return obj();
    }

    /** A person of the data file whose ID number and name match the body. */
    static ObjectNode knownPerson(StubServer s, JsonNode b) {
        ObjectNode p = s.person(str(b, "idNumber"));
        if (p == null) {
            throw fail("未查询到该身份证号的参保信息");
        }
        if (!str(p, "name").equals(str(b, "name"))) {
            throw fail("姓名与身份证号不符");
        }
        return p;
    }

    static ObjectNode newAccount(StubServer s, JsonNode b) {
        ObjectNode p = knownPerson(s, b);
        if (hasAccount(p)) {
            throw fail("该用户已注册，请直接登录");
        }
        if (str(b, "password").isEmpty()) {
            throw fail("密码不能为空");
        }
        return p;
    }

    static Object registerBySms(StubServer s, StubServer.Call c) throws Exception {
        JsonNode b = c.json();
        ObjectNode p = newAccount(s, b);
        String mobile = c.header("mobilenumber");
        s.checkMobileFree(mobile, p);
        s.useCode(mobile, c.header("captchaWord"));
        p.put("mobile", mobile);
        p.put("password", str(b, "password"));
        return obj();
    }

    static Object registerByCard(StubServer s, JsonNode b) {
        ObjectNode p = newAccount(s, b);
        if (!str(p, "cardNumber").equalsIgnoreCase(str(b, "cardNumber"))) {
            throw fail("社保卡号与身份信息不符");
        }
        p.put("password", str(b, "password"));
        return obj();
    }

    static Object changeMobile(StubServer s, StubServer.Call c) throws Exception {
        ObjectNode p = s.caller(c);
        String mobile = c.header("mobilenumber");
        if (!str(p, "mobile").equals(str(c.json(), "oldMobileNumber"))) {
            throw fail("原手机号码不符");
        }
        s.checkMobileFree(mobile, p);
        s.useCode(mobile, c.header("captcha"));
        p.put("mobile", mobile);
        return obj();
    }

    /** Change by old password; the page's form also sends an SMS code for the account's mobile. */
    static Object changePassword(StubServer s, StubServer.Call c) throws Exception {
        ObjectNode p = s.caller(c);
        JsonNode b = c.json();
        if (!hasAccount(p)) {
            throw fail("该用户尚未注册");
        }
        if (!str(p, "password").equals(str(b, "oldPassword"))) {
            throw fail("原密码错误");
        }
        if (str(b, "newPassword").isEmpty()) {
            throw fail("新密码不能为空");
        }
        if (!c.header("captcha").isEmpty()) {
            if (!str(p, "mobile").equals(c.header("mobilenumber"))) {
                throw fail("手机号码与注册信息不符");
            }
            s.useCode(c.header("mobilenumber"), c.header("captcha"));
        }
        p.put("password", str(b, "newPassword"));
        return obj();
    }

    static Object resetByCard(StubServer s, JsonNode b) {
        ObjectNode p = knownPerson(s, b);
        if (!hasAccount(p)) {
            throw fail("该用户尚未注册");
        }
        if (!str(p, "cardNumber").equalsIgnoreCase(str(b, "cardNumber"))) {
            throw fail("社保卡号与身份信息不符");
        }
        if (str(b, "password").isEmpty()) {
            throw fail("密码不能为空");
        }
        p.put("password", str(b, "password"));
        return obj();
    }

    static Object resetBySms(StubServer s, StubServer.Call c) throws Exception {
        JsonNode b = c.json();
        ObjectNode p = s.person(str(b, "idNumber"));
        String mobile = c.header("mobilenumber");
        if (!hasAccount(p)) {
            throw fail("该用户尚未注册");
        }
        if (!str(p, "mobile").equals(mobile)) {
            throw fail("手机号码与注册信息不符");
        }
        if (str(b, "newPassword").isEmpty()) {
            throw fail("密码不能为空");
        }
        s.useCode(mobile, c.header("captcha"));
        p.put("password", str(b, "newPassword"));
        return obj();
    }
}
