/*
 * Stand-in for the app's server (the /api/web/ endpoints of both hosts the services call): a small
 * HTTP server on 127.0.0.1 doing the work on the in-memory Store. Always HTTP 200; the outcome is in
 * the envelope {"statusCode": "...", "result": ..., "totalCount": n}.
 * Start: java weldabex.backend.BackendServer <port> <data file>; in tests BackendServer.start(0, file).
 */
package weldabex.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    private static final String BASE = "/api/web/";
    private static final int PAGE_SIZE = 10;

    /** Endpoints of a logged-in member: a non-empty token that is not the member's current one gets "401". */
    private static final List<String> MEMBER_ENDPOINTS = Arrays.asList("signUpActivityList", "getSignUpStatus",
            "getOutcomeCommitStatus", "activitySignUp", "outcomeCommit", "memberNoticeSave", "memberNoticeDel",
            "followList", "addfollow", "delfollow", "enterpriseBaseUpdate", "enterpriseContactUpdate",
            "entrepreneurUpdate", "findMessage", "orderList", "generatorOrder", "toPay");

    private static final List<String> INT_FIELDS = Arrays.asList("enterpriseType", "trade", "gender",
            "politicalStatus", "diploma", "position", "level", "jobStatus", "rGender", "rPoliticalStatus", "rLevel",
            "memberId", "activityId", "payType", "billFlag", "billType");

    private static final String[] ENTERPRISE_BASE_FIELDS = {"enterpriseName", "enterpriseType", "trade", "creditCode",
            "address", "postCode", "enterpriseLegalUser", "enterpriseDate", "registeredCapital", "website",
            "enterpriseDesc", "recommendEnterprise", "logo", "license", "prove", "logoJsonData", "licenseJsonData",
            "proveJsonData"};
    private static final String[] ENTERPRISE_CONTACT_FIELDS = {"cName", "cDepartment", "cPosition", "cWechat",
            "cEmail", "cFaxNumber"};
    private static final String[] ENTREPRENEUR_FIELDS = {"name", "politicalStatus", "diploma", "school", "wechat",
            "email", "photoJsonData", "presentPosition", "enterpriseName", "position", "level", "experience",
            "jobStatus", "photo", "specialty", "ethnicity"};

    private final SecureRandom random = new SecureRandom();
    private final Store store;
    private final HttpServer server;

    private BackendServer(int port, String dataFile) throws IOException {
        store = new Store(dataFile);
        store.load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0: a free port) with the data file loaded. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String dataFile = args.length > 1 ? args[1] : "stubs/backend/data.json";
        BackendServer backend = start(port, dataFile);
        System.out.println("backend stand-in listening on 127.0.0.1:" + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address the services are pointed at: http://127.0.0.1:port/api/web/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public Store store() {
        return store;
    }

    /** Reloads the data file; sessions, SMS codes and uploads are dropped. */
    public void reset() {
        synchronized (store) {
            try {
                store.load();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to the phone for type 1 register, 2 login, 3 password reset (null once used). */
    public String lastCode(String phone, int type) {
        synchronized (store) {
            return store.codes.get(phone + "_" + type);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            synchronized (store) {
                if (!path.startsWith(BASE)) {
                    reply = fail("404", "未知接口");
                } else if ("file/upload".equals(path.substring(BASE.length()))) {
                    reply = upload(contentType, body);
                } else {
                    reply = call(path.substring(BASE.length()), p, token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("500", "系统错误");
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private String call(String name, Map<String, String> p, String token) {
        if (MEMBER_ENDPOINTS.contains(name)) {
            JSONObject m = store.member(intOf(p.get("memberId")));
            if (isBlank(token)) {
                return fail("-1", "请先登录");
            }
            if (m == null) {
                return fail("-1", "会员不存在");
            }
            if (!token.equals(store.tokens.get(m.getInteger("memberId")))) {
                return fail("401", "您的账号在其它设备登录，请重新登录");
            }
        }
        switch (name) {
            case "loginByName": return loginByName(p);
            case "loginByPhone": return loginByPhone(p);
            case "sendCode": return sendCode(p);
            case "modifyPassword": return modifyPassword(p);
            case "enterpriseRegister": return register(1, p);
            case "entrepreneurRegister": return register(2, p);
            case "findADInfos": return findADInfos(p);
            case "newsList": return newsList(p, null);
            case "partyList": return newsList(p, 1);
            case "wqList": return newsList(p, 2);
            case "newsDetail": return newsDetail(p);
            case "activityList": return activityList(p);
            case "signUpActivityList": return signUpActivityList(p);
            case "activityDetail": return activityDetail(p);
            case "getSignUpStatus": return ok(String.valueOf(of(store.signUps, p) != null));
            case "getOutcomeCommitStatus": return ok(String.valueOf(of(store.outcomes, p) != null));
            case "activitySignUp": return activitySignUp(p);
            case "outcomeCommit": return outcomeCommit(p);
            case "enterpriseList": return memberList(1, p);
            case "entrepreneurList": return memberList(2, p);
            case "memberCount": return memberCount();
            case "memberInfo": return memberInfo(p);
            case "memberNotice": return memberNotice(p);
            case "memberNoticeSave": return memberNoticeSave(p);
            case "memberNoticeDel": return memberNoticeDel(p);
            case "followList": return followList(p);
            case "addfollow": return addFollow(p);
            case "delfollow": return delFollow(p);
            case "followStatus": return ok(String.valueOf(!isBlank(p.get("memberId")) && follow(p) != null));
            case "enterpriseBaseUpdate": return update(1, ENTERPRISE_BASE_FIELDS, p);
            case "enterpriseContactUpdate": return update(1, ENTERPRISE_CONTACT_FIELDS, p);
            case "entrepreneurUpdate": return update(2, ENTREPRENEUR_FIELDS, p);
            case "addFeedBack": return addFeedBack(p);
            case "findMessage": return findMessage(p);
            case "orderList": return orderList(p);
            case "generatorOrder": return generatorOrder(p);
            case "toPay": return toPay(p);
            default: return fail("404", "未知接口");
        }
    }

    // ---- login, SMS codes, registration

    private String loginByName(Map<String, String> p) {
        JSONObject m = store.memberByLogin(p.get("loginName"));
        if (m == null || isBlank(p.get("password")) || !p.get("password").equals(m.getString("password"))) {
            return fail("-1", "用户名或密码不正确");
        }
        return login(m);
    }

    private String loginByPhone(Map<String, String> p) {
        JSONObject m = Store.find(store.members, "phone", p.get("loginName"));
        if (m == null || !useCode(p.get("loginName"), 2, p.get("code"))) {
            return fail("-7", "手机号或验证码错误");
        }
        return login(m);
    }

    private String login(JSONObject m) {
        Integer memberId = m.getInteger("memberId");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(memberId, token);
        JSONObject rank = store.rank(m.getInteger("rankLevel"));
        boolean enterprise = m.getIntValue("memberType") == 1;
        JSONObject r = new JSONObject(true);
        r.put("member", String.valueOf(memberId));
        r.put("token", token);
        r.put("memberType", m.getString("memberType"));
        r.put("rank", m.getString("rankLevel"));
        r.put("rankStr", rank.getString("name"));
        r.put("rankPrice", price(rank).toPlainString());
        r.put("fees_status", m.getString("feesStatus"));
        r.put("status", m.getString("status"));
        r.put("enterpriseName", text(m, "enterpriseName"));
        r.put("contactUser", text(m, enterprise ? "cName" : "name"));
        r.put("fees_date", text(m, "feesDate"));
        return ok(r);
    }

    private String sendCode(Map<String, String> p) {
        String phone = p.get("phoneNo");
        Integer type = intOf(p.get("type"));
        if (isBlank(phone) || type == null || type < 1 || type > 3) {
            return fail("-1", "参数错误");
        }
        boolean registered = Store.find(store.members, "phone", phone) != null;
        if (type == 1 && registered) {
            return fail("-3", "手机号码已注册");
        }
        if (type == 2 && !registered) {
            return fail("-4", "手机号码未注册");
        }
        if (type == 3 && !registered) {
            return fail("-5", "手机号码未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(phone + "_" + type, code);
        System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + code);
        return ok("验证码已发送");
    }

    private boolean useCode(String phone, int type, String code) {
        if (isBlank(code) || !code.equals(store.codes.get(phone + "_" + type))) {
            return false;
        }
        store.codes.remove(phone + "_" + type);
        return true;
    }

    private String modifyPassword(Map<String, String> p) {
        String phone = p.get("phoneNo");
        JSONObject m = Store.find(store.members, "phone", phone);
        if (isBlank(p.get("password"))) {
            return fail("-1", "请输入密码");
        }
        if (m == null || !useCode(phone, 3, p.get("code"))) {
            return fail("-7", "手机号或验证码错误");
        }
        m.put("password", p.get("password"));
        return ok("密码重置成功");
    }

    private String register(int memberType, Map<String, String> p) {
        String phone = p.get(memberType == 1 ? "cPhone" : "phone");
        String loginName = p.get("loginName");
        if (isBlank(phone) || isBlank(loginName) || isBlank(p.get("password"))) {
            return fail("-1", "请填写完整的注册信息");
        }
        if (Store.find(store.members, "loginName", loginName) != null) {
            return fail("-1", "用户名已存在");
        }
        if (Store.find(store.members, "phone", phone) != null) {
            return fail("-3", "手机号码已注册");
        }
        if (!useCode(phone, 1, p.get("code"))) {
            return fail("-7", "验证码错误");
        }
        JSONObject m = new JSONObject(true);
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!isBlank(e.getValue()) && !"code".equals(e.getKey()) && !"serialVersionUID".equals(e.getKey())) {
                put(m, e.getKey(), e.getValue());
            }
        }
        m.put("memberId", store.nextId());
        m.put("memberType", memberType);
        m.put("phone", phone);
        m.put("status", 0);
        m.put("feesStatus", 3);
        m.put("feesDate", "");
        m.put("rankLevel", store.ranks.get(store.ranks.size() - 1).getInteger("level"));
        m.put("createTime", now());
        if (memberType == 1) {
            defaults(m, "enterpriseType", 9, "trade", 21);
        } else {
            defaults(m, "gender", 1, "politicalStatus", 4, "diploma", 5, "jobStatus", 1, "position", 1, "level", 7);
        }
        store.members.add(m);
        return ok("注册成功，请等待审核");
    }

    private static void defaults(JSONObject m, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (m.get(pairs[i]) == null) {
                m.put((String) pairs[i], pairs[i + 1]);
            }
        }
    }

    // ---- members

    private String memberList(int memberType, Map<String, String> p) {
        String enterpriseName = p.get("enterpriseName");
        String name = p.get("name");
        boolean search = !isBlank(enterpriseName) || !isBlank(name);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : store.members) {
            if (m.getIntValue("memberType") == memberType && m.getIntValue("status") == 1
                    && (!search || contains(m, "enterpriseName", enterpriseName) || contains(m, "name", name))) {
                found.add(m);
            }
        }
        boolean desc = !isBlank(p.get("descs"));
        String column = desc ? p.get("descs") : p.get("ascs");
        Comparator<JSONObject> order = "create_time".equals(column)
                ? Comparator.comparing((JSONObject m) -> m.getString("createTime"))
                : Comparator.comparing((JSONObject m) -> m.getInteger("rankLevel"));
        if (desc) {
            order = order.reversed();
        }
        found.sort(order.thenComparing((JSONObject m) -> m.getInteger("memberId")));
        Integer viewer = intOf(p.get("memberId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : found) {
            rows.add(memberVo(m, viewer));
        }
        return page(rows, p);
    }

    private JSONObject memberVo(JSONObject m, Integer viewer) {
        boolean enterprise = m.getIntValue("memberType") == 1;
        JSONObject vo = new JSONObject(true);
        vo.put("memberId", m.getInteger("memberId"));
        vo.put("memberType", m.getInteger("memberType"));
        vo.put("name", text(m, enterprise ? "enterpriseName" : "name"));
        vo.put("rankStr", store.rank(m.getInteger("rankLevel")).getString("name"));
        vo.put("cover", text(m, enterprise ? "logo" : "photo"));
        vo.put("followFlag", viewer != null && follow(viewer, m.getInteger("memberId")) != null);
        return vo;
    }

    private String memberCount() {
        int enterprises = 0;
        int entrepreneurs = 0;
        for (JSONObject m : store.members) {
            if (m.getIntValue("status") == 1) {
                if (m.getIntValue("memberType") == 1) {
                    enterprises++;
                } else {
                    entrepreneurs++;
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("enterpriseCount", enterprises);
        r.put("entrepreneurCount", entrepreneurs);
        return reply("200", r, enterprises + entrepreneurs);
    }

    private String memberInfo(Map<String, String> p) {
        JSONObject m = store.member(intOf(p.get("memberId")));
        if (m == null) {
            return fail("-1", "会员不存在");
        }
        JSONObject vo = m.clone();
        vo.remove("password");
        vo.remove("code");
        vo.put("rank", store.rank(m.getInteger("rankLevel")).getString("name"));
        vo.put("type", m.getInteger("memberType"));
        return ok(vo);
    }

    private String update(int memberType, String[] fields, Map<String, String> p) {
        JSONObject m = store.member(intOf(p.get("memberId")));
        if (m == null || m.getIntValue("memberType") != memberType) {
            return fail("-1", "会员不存在");
        }
        for (String field : fields) {
            String value = p.get(field);
            if (value != null && !"null".equals(value)) {
                put(m, field, value);
            }
        }
        return ok("更新成功");
    }

    // ---- notices, follows, feedback, messages

    private String memberNotice(Map<String, String> p) {
        return page(newest(select(store.notices, "memberId", p.get("memberId"))), p);
    }

    private String memberNoticeSave(Map<String, String> p) {
        if (isBlank(p.get("content"))) {
            return fail("-1", "请输入板报内容");
        }
        JSONObject n = new JSONObject(true);
        n.put("id", store.nextId());
        n.put("memberId", intOf(p.get("memberId")));
        n.put("content", p.get("content"));
        n.put("createTime", now());
        store.notices.add(n);
        return ok("成功");
    }

    private String memberNoticeDel(Map<String, String> p) {
        for (Iterator<JSONObject> it = store.notices.iterator(); it.hasNext(); ) {
            JSONObject n = it.next();
            if (n.getString("id").equals(p.get("noticeId")) && n.getString("memberId").equals(p.get("memberId"))) {
                it.remove();
                return ok("成功");
            }
        }
        return fail("-1", "板报不存在");
    }

    private JSONObject follow(Map<String, String> p) {
        return follow(intOf(p.get("memberId")), intOf(p.get("followId")));
    }

    private JSONObject follow(Integer memberId, Integer followId) {
        for (JSONObject f : store.follows) {
            if (f.getInteger("memberId").equals(memberId) && f.getInteger("followId").equals(followId)) {
                return f;
            }
        }
        return null;
    }

    private String followList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : newest(select(store.follows, "memberId", p.get("memberId")))) {
            JSONObject m = store.member(f.getInteger("followId"));
            if (m != null && m.getString("memberType").equals(p.get("memberType"))) {
                rows.add(memberVo(m, f.getInteger("memberId")));
            }
        }
        return page(rows, p);
    }

    private String addFollow(Map<String, String> p) {
        JSONObject target = store.member(intOf(p.get("followId")));
        if (target == null) {
            return fail("-1", "会员不存在");
        }
        if (follow(p) == null) {
            JSONObject f = new JSONObject(true);
            f.put("id", store.nextId());
            f.put("memberId", intOf(p.get("memberId")));
            f.put("followId", target.getInteger("memberId"));
            f.put("followMemberType", target.getInteger("memberType"));
            f.put("createTime", now());
            store.follows.add(f);
        }
        return ok("成功");
    }

    private String delFollow(Map<String, String> p) {
        store.follows.remove(follow(p));
        return ok("成功");
    }

    private String addFeedBack(Map<String, String> p) {
        if (isBlank(p.get("content"))) {
            return fail("-1", "请输入反馈内容");
        }
        JSONObject f = new JSONObject(true);
        f.put("id", store.nextId());
        f.put("memberId", intOf(p.get("memberId")));
        f.put("content", p.get("content"));
        f.put("createTime", now());
        store.feedback.add(f);
        return ok("成功");
    }

    private String findMessage(Map<String, String> p) {
        String messageType = isBlank(p.get("messageType")) ? "2" : p.get("messageType");
        return page(newest(select(select(store.messages, "memberId", p.get("memberId")), "messageType", messageType)), p);
    }

    // ---- news, ads, activities

    private String findADInfos(Map<String, String> p) {
        List<JSONObject> ads = select(store.ads, "type", p.get("type"));
        ads.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("sort")));
        return ok(ads);
    }

    private String newsList(Map<String, String> p, Integer newsType) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : store.news) {
            if ((newsType == null || newsType.equals(n.getInteger("newsType"))) && contains(n, "title", p.get("title"))) {
                found.add(n);
            }
        }
        return page(newest(found), p);
    }

    private String newsDetail(Map<String, String> p) {
        JSONObject n = Store.find(store.news, "id", intOf(p.get("newsId")));
        if (n == null) {
            return fail("-1", "新闻不存在");
        }
        n.put("views", n.getIntValue("views") + 1);
        return ok(n);
    }

    private String activityList(Map<String, String> p) {
        Integer type = intOf(p.get("type"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject a : store.activities) {
            if ((type == null || type == 0 || type.equals(a.getInteger("type"))) && contains(a, "title", p.get("title"))) {
                found.add(a);
            }
        }
        return page(newest(found), p);
    }

    private String activityDetail(Map<String, String> p) {
        JSONObject a = Store.find(store.activities, "id", intOf(p.get("activityId")));
        if (a == null) {
            return fail("-1", "活动不存在");
        }
        a.put("views", a.getIntValue("views") + 1);
        JSONObject detail = a.clone();
        String now = now();
        boolean signUp = a.getIntValue("type") == 1;
        String start = a.getString(signUp ? "startTimeA" : "startTimeS");
        String end = a.getString(signUp ? "endTimeA" : "endTimeS");
        detail.put("canCommit", start != null && end != null && start.compareTo(now) <= 0 && now.compareTo(end) <= 0);
        return ok(detail);
    }

    private String signUpActivityList(Map<String, String> p) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : newest(select(store.signUps, "memberId", p.get("memberId")))) {
            JSONObject a = Store.find(store.activities, "id", s.getInteger("activityId"));
            if (a != null) {
                rows.add(a);
            }
        }
        return page(rows, p);
    }

    /** The sign-up or outcome of the member for the activity. */
    private static JSONObject of(List<JSONObject> list, Map<String, String> p) {
        return Store.find(select(list, "memberId", p.get("memberId")), "activityId", p.get("activityId"));
    }

    private String activitySignUp(Map<String, String> p) {
        JSONObject a = Store.find(store.activities, "id", intOf(p.get("activityId")));
        if (a == null) {
            return fail("-1", "活动不存在");
        }
        if (of(store.signUps, p) != null) {
            return fail("-1", "您已报名该活动");
        }
        store.signUps.add(record(p));
        a.put("signUpCount", a.getIntValue("signUpCount") + 1);
        return ok("成功");
    }

    private String outcomeCommit(Map<String, String> p) {
        if (Store.find(store.activities, "id", intOf(p.get("activityId"))) == null) {
            return fail("-1", "活动不存在");
        }
        if (of(store.outcomes, p) != null) {
            return fail("-1", "您已提交过成果");
        }
        JSONObject o = record(p);
        o.put("status", 0);
        store.outcomes.add(o);
        return ok("成功");
    }

    /** A new record of every posted field with a value, plus id and createTime. */
    private JSONObject record(Map<String, String> p) {
        JSONObject o = new JSONObject(true);
        o.put("id", store.nextId());
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!isBlank(e.getValue()) && !"serialVersionUID".equals(e.getKey())) {
                put(o, e.getKey(), e.getValue());
            }
        }
        o.put("createTime", now());
        return o;
    }

    // ---- orders

    private String orderList(Map<String, String> p) {
        return page(newest(select(store.orders, "memberId", p.get("memberId"))), p);
    }

    private String generatorOrder(Map<String, String> p) {
        JSONObject m = store.member(intOf(p.get("memberId")));
        JSONObject rank = store.rank(m.getInteger("rankLevel"));
        String orderNo;
        do {
            orderNo = System.currentTimeMillis() + String.format("%06d", random.nextInt(1000000));
        } while (Store.find(store.orders, "orderNo", orderNo) != null);
        JSONObject o = new JSONObject(true);
        o.put("id", store.nextId());
        o.put("createTime", now());
        o.put("status", 0);
        o.put("memberId", m.getInteger("memberId"));
        o.put("orderNo", orderNo);
        o.put("enterpriseName", text(m, m.getIntValue("memberType") == 1 ? "enterpriseName" : "name"));
        o.put("amount", price(rank));
        o.put("memberRankStr", rank.getString("name"));
        o.put("remark", "");
        o.put("payType", intOf(p.get("payType")) == null ? 2 : intOf(p.get("payType")));
        o.put("payAccount", "");
        o.put("billFlag", "1".equals(p.get("billFlag")) ? 1 : 0);
        for (String field : new String[]{"billType", "userName", "phone", "email", "postCode", "address"}) {
            if (o.getIntValue("billFlag") == 1 && !isBlank(p.get(field))) {
                put(o, field, p.get(field));
            }
        }
        store.orders.add(o);
        return ok(orderNo);
    }

    private String toPay(Map<String, String> p) {
        JSONObject o = Store.find(select(store.orders, "memberId", p.get("memberId")), "orderNo", p.get("orderNo"));
        if (o == null) {
            return fail("-1", "订单不存在");
        }
        if (o.getIntValue("status") == 1) {
            return fail("-1", "订单已支付");
        }
        String subject = now().substring(0, 4) + "年度会费";
        JSONObject r = new JSONObject(true);
        try {
            r.put("credential", "out_trade_no=" + o.getString("orderNo") + "&total_amount="
                    + o.getBigDecimal("amount").toPlainString() + "&subject=" + URLEncoder.encode(subject, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return ok(r);
    }

    // ---- upload (multipart; the reply is {"<file name>": {"path": "..."}} without the envelope)

    private String upload(String contentType, byte[] body) {
        JSONObject r = new JSONObject(true);
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return r.toJSONString();
        }
        String delimiter = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int headerEnd = text.indexOf("\r\n\r\n", pos);
            int next = text.indexOf("\r\n" + delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(text.substring(pos, headerEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                String fileName = headers.substring(f + 10, headers.indexOf('"', f + 10));
                int dot = fileName.lastIndexOf('.');
                String path = "upload/" + now().substring(0, 7).replace('-', '/') + "/"
                        + UUID.randomUUID().toString().replace("-", "") + (dot > 0 ? fileName.substring(dot) : "");
                store.uploads.put(path, Arrays.copyOfRange(body, headerEnd + 4, next));
                JSONObject entry = new JSONObject(true);
                entry.put("path", path);
                r.put(fileName, entry);
            }
            pos = next + 2;
        }
        return r.toJSONString();
    }

    // ---- helpers

    private String page(List<JSONObject> all, Map<String, String> p) {
        Integer current = intOf(p.get("current"));
        if (current == null || current < 1) {
            current = 1;
        }
        int from = Math.min((current - 1) * PAGE_SIZE, all.size());
        JSONObject page = new JSONObject(true);
        page.put("records", new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size()))));
        page.put("total", all.size());
        page.put("size", PAGE_SIZE);
        page.put("current", current);
        page.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply("200", page, all.size());
    }

    private static List<JSONObject> select(List<JSONObject> list, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : list) {
            if (value != null && value.equals(o.getString(key))) {
                found.add(o);
            }
        }
        return found;
    }

    /** Newest first (createTime, then id). */
    private static List<JSONObject> newest(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime"))
                .thenComparing((JSONObject o) -> o.getIntValue("id")).reversed());
        return list;
    }

    private static boolean contains(JSONObject o, String key, String keyword) {
        return isBlank(keyword) || (o.getString(key) != null && o.getString(key).contains(keyword));
    }

    private static void put(JSONObject o, String key, String value) {
        Integer number = INT_FIELDS.contains(key) ? intOf(value) : null;
        if (number != null) {
            o.put(key, number);
        } else if (!INT_FIELDS.contains(key) || !isBlank(value)) {
            o.put(key, value);
        }
    }

    private static BigDecimal price(JSONObject rank) {
        return rank.getBigDecimal("price").setScale(2, RoundingMode.HALF_UP);
    }

    private static String text(JSONObject o, String key) {
        return o.getString(key) == null ? "" : o.getString(key);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    private static Integer intOf(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ok(Object result) {
        return reply("200", result, null);
    }

    private static String fail(String statusCode, String message) {
        return reply(statusCode, message, null);
    }

    private static String reply(String statusCode, Object result, Integer totalCount) {
        JSONObject r = new JSONObject(true);
        r.put("statusCode", statusCode);
        r.put("result", result);
        if (totalCount != null) {
            r.put("totalCount", totalCount);
        }
        return r.toJSONString();
    }

    private static Map<String, String> params(String encoded) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return p;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } else if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(pair, "UTF-8"), "");
            }
        }
        return p;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
