// Stands in for the city's social-security back end: the app-si-web servlets (pubservlet without
// login, htmlservlet with login), which dispatch on the interface code JKBH.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.JSON;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

class Servlets {
    static final String NOT_INSURED = "未查询到该人员的参保信息";

    static void register(final StubServer s) {
        s.route("POST", "/mobile/app-si-web/EAPDomain/public/pubservlet", c -> pub(s, c.json()));
        s.route("GET POST", "/mobile/app-si-web/EAPDomain/htmlservlet", c -> html(s, c));
    }

    static Object pub(StubServer s, JsonNode b) {
        String jkbh = str(b, "JKBH");
        switch (jkbh) {
            case "YH010901":
                return list(s, "news", "xxzx", b);
            case "YH011001":
                return list(s, "policies", "zcfg", b);
            case "YH091002":
                return content(s, str(b, "parm1"));
            case "YH090102":
                return faceLoginPreCheck(s, str(b, "AAC002"));
            default:
                return obj("infocode", 0, "infomessage", "未知的接口编号：" + jkbh);
        }
    }

    static Object html(StubServer s, StubServer.Call c) throws Exception {
        ObjectNode me = s.caller(c);
        JsonNode b = c.ex.getRequestMethod().equals("GET") ? JSON.valueToTree(c.query) : c.json();
        String jkbh = str(b, "JKBH");
        switch (jkbh) {
            case "YH010209":
                return archive(me);
            case "SD080101":
                return cipInfo(s, str(b, "AAC002"));
            case "SD080102":
                return cipSubmit(s, b);
            case "SD020101":
                return ripInfo(s, str(b, "AAC002"));
            case "SD020102":
                return ripPreCheck(s, str(b, "AAC002"));
            case "SD020103":
                return ripSubmit(s, b);
            case "SD030101":
                return lipPreCheck(s, str(b, "AAC002"));
            case "SD030102":
                return lipSubmit(s, b);
            case "DZ010101":
                return esscSign(s, me, b);
            case "DZ010102":
                return esscBind(s, b);
            case "DZ010103":
                return esscUnbind(me, b);
            default:
                return obj("infocode", "0", "infomessage", "未知的接口编号：" + jkbh);
        }
    }

    // ---- news and policies ----

    /** One page (1-based parm1) of the items whose title contains parm2. */
    static Object list(StubServer s, String items, String key, JsonNode b) {
        String keyword = str(b, "parm2");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode item : s.data.get(items)) {
            if (str(item, "title").contains(keyword)) {
                found.add(item);
            }
        }
        int size = s.data.get("pageSize").asInt();
        int page = Math.max(1, b.path("parm1").asInt(1));
        int pageCount = (found.size() + size - 1) / size;
        ArrayNode rows = JSON.createArrayNode();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonNode item = found.get(i);
            rows.add(obj("objectid", str(item, "id"), "showname", str(item, "title"), "time", str(item, "date")));
        }
        ObjectNode data = obj("recordCount", found.size(), "pageSize", size, "pageNo", String.valueOf(page),
                "pageCount", pageCount);
        data.set(key, rows);
        return obj("infocode", 1, "infomessage", "查询成功", "data", data);
    }

    static Object content(StubServer s, String id) {
        for (String items : new String[]{"news", "policies"}) {
            for (JsonNode item : s.data.get(items)) {
                if (str(item, "id").equals(id)) {
                    return obj("infocode", 1, "infomessage", "查询成功", "data",
                            obj("content", str(item, "content"), "title", str(item, "title"), "time", str(item, "date")));
                }
            }
        }
        return obj("infocode", 0, "infomessage", "未找到该内容");
    }

    // ---- persons ----

    static ObjectNode answer(boolean ok, String result) {
        return obj("infocode", "1", "infomessage", "查询成功", "data", obj("state", ok ? "1" : "0", "result", result));
    }

    static Object faceLoginPreCheck(StubServer s, String id) {
        if (id.isEmpty()) {
            return obj("infocode", "0", "infomessage", "身份证号不能为空");
        }
        return s.person(id) != null ? answer(true, "") : answer(false, NOT_INSURED + "，无法刷脸登录");
    }

    static Object archive(ObjectNode p) {
        ObjectNode data = obj("name", str(p, "name"), "phone", str(p, "mobile"), "id", str(p, "idNumber"));
        data.setAll((ObjectNode) p.get("archive"));
        return obj("infocode", "1", "infomessage", "查询成功", "data", data);
    }

    /** The person by ID number or by 个人编号. */
    static ObjectNode insured(StubServer s, String id) {
        for (JsonNode p : s.data.get("persons")) {
            if (str(p, "personNo").equals(id)) {
                return (ObjectNode) p;
            }
        }
        return s.person(id);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static boolean thisYear(String date) {
        return date.startsWith(LocalDate.now().getYear() + "-");
    }

    static Object refused(String face) {
        return obj("infocode", "0", "infomessage", face);
    }

    // ---- 企业养老待遇资格认证 (cip) ----

    static Object cipInfo(StubServer s, String id) {
        ObjectNode p = insured(s, id);
        if (p == null || !p.path("cip").asBoolean()) {
            return answer(false, p == null ? NOT_INSURED : "该人员不在企业养老待遇资格认证范围内");
        }
        String last = str(p, "cipDate");
        if (thisYear(last)) {
            return answer(false, "您已于" + last + "完成本年度认证，无需重复认证");
        }
        ObjectNode ans = answer(true, "");
        ObjectNode data = (ObjectNode) ans.get("data");
        data.put("time", "您上次认证时间为：" + (last.isEmpty() ? "无" : last) + "，请于" + LocalDate.now().getYear()
                + "年12月31日前完成本年度认证");
        for (String k : new String[]{"name", "sheng", "shi", "qu", "jiedao", "shequ", "address"}) {
            data.put(k, str(p, k));
        }
        data.put("phone", str(p, "mobile"));
        data.put("aac002", str(p, "personNo"));
        return ans;
    }

    static Object cipSubmit(StubServer s, JsonNode b) {
        ObjectNode p = insured(s, str(b, "AAC002"));
        if (p == null || !p.path("cip").asBoolean()) {
            return refused(p == null ? NOT_INSURED : "该人员不在企业养老待遇资格认证范围内");
        }
        if (str(b, "img").isEmpty()) {
            return refused("人脸识别失败，请重试");
        }
        p.put("mobile", str(b, "phone").isEmpty() ? str(p, "mobile") : str(b, "phone"));
        for (String k : new String[]{"sheng", "shi", "qu", "jiedao", "shequ", "address"}) {
            p.put(k, str(b, k));
        }
        p.put("cipDate", today());
        return obj("infocode", "1", "infomessage", "认证成功", "data", obj("state", "1", "result",
                str(p, "name") + "，您已于" + today() + "完成企业养老待遇资格认证，下次认证请于"
                        + (LocalDate.now().getYear() + 1) + "年12月31日前完成"));
    }

    // ---- 待遇领取资格认证 (rip) ----

    static Object ripPreCheck(StubServer s, String id) {
        ObjectNode p = insured(s, id);
        if (p == null || !p.path("rip").asBoolean()) {
            return answer(false, p == null ? NOT_INSURED : "该人员无需进行资格认证");
        }
        ArrayNode records = (ArrayNode) p.get("ripRecords");
        if (records.size() > 0 && thisYear(str(records.get(0), "DCHECKDATE"))) {
            return answer(false, "您已于" + str(records.get(0), "DCHECKDATE") + "完成本年度认证，下次认证日期："
                    + str(records.get(0), "VNEXTDATE"));
        }
        return answer(true, "");
    }

    static Object ripSubmit(StubServer s, JsonNode b) {
        ObjectNode p = insured(s, str(b, "AAC002"));
        if (p == null || !p.path("rip").asBoolean()) {
            return refused(p == null ? NOT_INSURED : "该人员无需进行资格认证");
        }
        if (str(b, "img").isEmpty()) {
            return refused("人脸识别失败，请重试");
        }
        String id = str(p, "idNumber");
        ObjectNode record = obj("VNAME", str(p, "name"), "VCARDID", id,
                "DBIRTHDAY", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14),
                "VSEX", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女", "VNEXTDATE", LocalDate.now().plusYears(1).toString(),
                "DCHECKDATE", today(), "VRESULT", "认证通过", "PHONE", str(p, "mobile"), "RESULT", "人脸识别认证通过");
        ((ArrayNode) p.get("ripRecords")).insert(0, record);
        return obj("infocode", "1", "infomessage", "认证成功", "data", obj("state", "1", "result", "认证成功"));
    }

    static Object ripInfo(StubServer s, String id) {
        ObjectNode p = insured(s, id);
        if (p == null) {
            return refused(NOT_INSURED);
        }
        if (p.get("ripRecords").size() == 0) {
            return refused("未查询到认证记录");
        }
        return obj("infocode", "1", "infomessage", "查询成功", "data", obj("SD02", p.get("ripRecords")));
    }

    // ---- 失业人员刷脸签到 (lip) ----

    static Object lipPreCheck(StubServer s, String id) {
        ObjectNode p = insured(s, id);
        if (p == null || !p.path("lip").asBoolean()) {
            return answer(false, p == null ? NOT_INSURED : "该人员不是失业保险待遇领取人员，无需签到");
        }
        String month = today().substring(0, 7);
        for (JsonNode d : p.get("lipDates")) {
            if (d.asText().startsWith(month)) {
                return answer(false, "您本月已于" + d.asText() + "签到，无需重复签到");
            }
        }
        return answer(true, "");
    }

    static Object lipSubmit(StubServer s, JsonNode b) {
        Object pre = lipPreCheck(s, str(b, "AAC002"));
        if (!"1".equals(((ObjectNode) pre).path("data").path("state").asText())) {
            return refused(((ObjectNode) pre).path("data").path("result").asText());
        }
        if (str(b, "img").isEmpty()) {
            return refused("人脸识别失败，请重试");
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        ((ArrayNode) insured(s, str(b, "AAC002")).get("lipDates")).insert(0, now);
        return obj("infocode", "1", "infomessage", "签到成功", "data", obj("state", "1", "result", "签到成功，签到时间：" + now));
    }

    // ---- 电子社保卡 (essc) ----

    static Object esscSign(StubServer s, ObjectNode me, JsonNode b) throws Exception {
        ObjectNode p = s.person(str(b, "AAC002"));
        if (p == null || p != me || !str(p, "name").equals(str(b, "AAC003"))) {
            return obj("infocode", 0, "infomessage", "人员信息与登录用户不符");
        }
        String channel = "2301000001";
        String time = String.valueOf(System.currentTimeMillis());
        String raw = channel + str(p, "idNumber") + str(p, "name") + time + str(s.data, "esscKey");
        String sign = String.format("%064x", new BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8))));
        String query = "channelNo=" + channel + "&aac002=" + str(p, "idNumber") + "&aac003="
                + URLEncoder.encode(str(p, "name"), "UTF-8") + "&phone=" + str(b, "PHONE") + "&timestamp=" + time
                + "&sign=" + sign;
        return obj("infocode", 1, "infomessage", "成功", "sign", query);
    }

    static Object esscBind(StubServer s, JsonNode b) {
        ObjectNode p = s.person(str(b, "idNumber"));
        if (p == null || !str(p, "name").equals(str(b, "name")) || str(b, "signNo").isEmpty()) {
            return obj("infocode", 0, "infomessage", "签发信息不完整");
        }
        p.put("esscSignNo", str(b, "signNo"));
        return obj("infocode", 1, "infomessage", "记录成功");
    }

    /** Unbinds the caller's record; a signNo, when sent, must be that record's. */
    static Object esscUnbind(ObjectNode me, JsonNode b) {
        String signNo = str(b, "signNo");
        if (str(me, "esscSignNo").isEmpty() || !(signNo.isEmpty() || signNo.equals(str(me, "esscSignNo")))) {
            return obj("infocode", 0, "infomessage", "未查询到签发记录");
        }
        me.put("esscSignNo", "");
        return obj("infocode", 1, "infomessage", "解绑成功");
    }
}
