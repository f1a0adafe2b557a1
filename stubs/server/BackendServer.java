// Stand-in for the app's own backend (ServerManager.HOST + the paths in ServiceApi), which can't be had here:
// a small JDK-only HTTP server keeping users, captchas, tokens, invite bindings and orders in memory.
// Start: java stubs/server/BackendServer.java [port]   (default port 8080, bound to 127.0.0.1)
// No SMS service exists here: a captcha is printed on this console instead. Payment never completes and no
// HTTP call makes a user a member; only a test's own call of setUserLevel does.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class BackendServer {

    /** The app's base address ends in this folder; paths are served with and without it. */
    private static final String PREFIX = "ysdwapi/";
    private static final String TOKEN_HEADER = "X-Litemall-Token";
    /** Mirrors VApp.WX_APP_ID, the id the app registers with WeChat. */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String WX_PARTNER_ID = "WX_PARTNER_ID_PLACEHOLDER";
    private static final String ICON = "https://app-server.example/icon/ysdw/";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByInviteCode = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<Map<String, Object>> plans = new ArrayList<>();
    private final List<Map<String, Object>> moduleGroups = new ArrayList<>();
    private final Map<String, Object> inviteConfig = new LinkedHashMap<>();
    private final Map<String, Object> displayConfig = new LinkedHashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> deviceRecords = new ArrayList<>();
    private final List<Map<String, Object>> userActions = new ArrayList<>();
    private final List<String> requestUris = new ArrayList<>();
    private long nextUserId = 1;
    private long nextOrderId = 1;

    private HttpServer http;

    private static class User {
        long id;
        String mobile;
        String passwordSalt;
        String passwordHash;
        int userLevel;
        String expireTime;
        String inviteCode;
        String channelCode;
        String imei;
        String oaid;
        String addTime;
    }

    private static class Binding {
        User inviter;
        User invitee;
        String addTime;
    }

    /** One request: its parameters (query and form body) and the user of its token, if any. */
    private static class Call {
        Map<String, String> params;
        String token;
        User user;

        String get(String name) {
            return params.get(name);
        }
    }

    private static class Route {
        final String method;
        final boolean needsUser;
        final Function<Call, Map<String, Object>> handler;

        Route(String method, boolean needsUser, Function<Call, Map<String, Object>> handler) {
            this.method = method;
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    public BackendServer() {
        addPlan(0, "测试包", "0.00", "0.00", "0", 0, "0", "0", 0);
        addPlan(2, "包年·会员", "299.00", "199.00", "包年套餐", 365, "仅16/月", "年", 1);
        addPlan(1, "包月·会员", "129.00", "99.00", "包月套餐", 30, "", "月", 2);

        addModuleGroup("应用助手",
                module(4, 1, "应用分身", "yyfs", "1", "1", null),
                module(5, 1, "系统定位", "xtdw", "1", "1", null),
                module(10, 1, "隐私相册", "safeLocker", "1", "1", null),
                module(15, 1, "应用锁", "appLock", "0", "0", null));
        addModuleGroup("空间清理",
                module(6, 2, "病毒查杀", "bdcs", "0", "0", 1),
                module(11, 2, "应用管理", "appManage", "0", "0", null),
                module(12, 2, "碎片清理", "DebrisCleaning", "0", "0", 2),
                module(13, 2, "超强省电", "SuperPowerSaving", "0", "0", 3),
                module(14, 2, "手机加速", "MobileAcceleration", "0", "0", 4),
                module(16, 2, "痕迹清理", "cleanMark", "0", "0", null),
                module(17, 2, "缓存清理", "cacheClean", "0", "0", null),
                module(18, 2, "手机降温", "mobileCool", "0", "0", null));
        addModuleGroup("实用工具",
                module(19, 3, "手机分身", "phoneClone", "0", "0", null),
                module(20, 3, "防偷窥", "antiPeep", "0", "0", null),
                module(21, 3, "变声器", "soundTransformer", "0", "0", null));

        inviteConfig.put("download", "https://app-server.example/download/app.apk");
        inviteConfig.put("effectiveDays", 30);
        inviteConfig.put("totalLimit", 365);
        inviteConfig.put("dayLimit", 10);
        inviteConfig.put("sendDaysByRegister", 3);
        inviteConfig.put("sendDaysByRecharge", 7);

        // Share on, ads off (no ad is ever shown), no video addresses (the app keeps its own).
        displayConfig.put("isShowShare", 1);
        displayConfig.put("isShowIndexIntroduce", 0);
        displayConfig.put("isShowAdvertisement", 0);
        for (String video : new String[]{"fsdw", "xtdw", "ysxc", "fsdw_home", "xtdw_home", "ysxc_home"}) {
            displayConfig.put(video, "");
        }

        routes.put("wx/api/regCaptcha", new Route("POST", false, this::regCaptcha));
        routes.put("wx/api/login_by_phone", new Route("POST", false, this::loginByPhone));
        routes.put("wx/api/login", new Route("POST", false, this::loginByPassword));
        routes.put("wx/api/info", new Route("GET", true, this::info));
        routes.put("wx/api/modify_password", new Route("POST", true, this::modifyPassword));
        routes.put("wx/api/modify_password_withoutpwd", new Route("POST", true, this::modifyPasswordWithoutPwd));
        routes.put("wx/api/reset_password", new Route("POST", false, this::resetPassword));
        routes.put("wx/api/quit", new Route("GET", true, this::quit));
        routes.put("member/config", new Route("GET", false, this::memberConfig));
        routes.put("member/buy_free_service", new Route("POST", true, this::buyFreeService));
        routes.put("module/module_type_config", new Route("GET", false, this::moduleTypeConfig));
        routes.put("module/module_gjx_config", new Route("GET", false, this::moduleGjxConfig));
        routes.put("pay/appAlipay", new Route("POST", true, call -> createOrder(call, false)));
        routes.put("pay/appWxpay", new Route("POST", true, call -> createOrder(call, true)));
        routes.put("invite/config", new Route("GET", false, call -> ok(inviteConfig)));
        routes.put("dict/config", new Route("GET", false, call -> ok(displayConfig)));
        routes.put("invite/fillInTheInviteCode", new Route("POST", true, this::fillInTheInviteCode));
        routes.put("invite/getInviteCode", new Route("GET", true, call -> ok(call.user.inviteCode)));
        routes.put("invite/getInviteRotationVo", new Route("GET", false, this::inviteRotation));
        routes.put("invite/getShareFriendsVo", new Route("GET", true, this::shareFriends));
        routes.put("invite/isBind", new Route("GET", true, call -> ok(findBindingOf(call.user) != null)));
        routes.put("userAction/add", new Route("POST", false, this::userAction));
        routes.put("deviceRecord/add", new Route("POST", false, this::deviceRecord));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer();
        server.start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/" + PREFIX);
    }

    // ---- lifecycle and the test hook ----

    /** Binds 127.0.0.1:port (0 picks a free port, see getPort) and starts answering. */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The captcha last "sent" to a mobile number, as printed on the console; null when none is pending. */
    public synchronized String getCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    /** The device records (deviceRecord/add) received so far: imei, oaid, addTime. */
    public synchronized List<Map<String, Object>> getDeviceRecords() {
        return new ArrayList<>(deviceRecords);
    }

    /** The user actions (userAction/add) received so far: userId, useCode, subModule, addTime. */
    public synchronized List<Map<String, Object>> getUserActions() {
        return new ArrayList<>(userActions);
    }

    /** The request URIs (path and query) received so far, as an access log records them. */
    public synchronized List<String> getRequestUris() {
        return new ArrayList<>(requestUris);
    }

    /**
     * Test-only: sets a user's level (1 = member, expiring a year from now). No HTTP path calls this.
     */
    public synchronized void setUserLevel(String mobile, int level) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        user.userLevel = level;
        user.expireTime = level == 1 ? format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)) : null;
    }

    /** Test-only: changes one value of the display config (dict/config). No HTTP path calls this. */
    public synchronized void setDisplayConfig(String key, Object value) {
        displayConfig.put(key, value);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith(PREFIX)) {
                path = path.substring(PREFIX.length());
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }

            Route route = routes.get(path);
            int status;
            Map<String, Object> result;
            if (route == null) {
                status = 404;
                result = fail(404, "接口不存在");
            } else if (!route.method.equals(exchange.getRequestMethod())) {
                status = 405;
                result = fail(405, "请求方法不对");
            } else {
                status = 200;
                synchronized (this) {
                    requestUris.add(exchange.getRequestURI().toString());
                    Call call = new Call();
                    call.params = params;
                    call.token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
                    call.user = call.token == null ? null : usersByToken.get(call.token);
                    if (route.needsUser && call.user == null) {
                        result = fail(401, "请登录");
                    } else {
                        result = route.handler.apply(call);
                    }
                }
            }
            System.out.println(exchange.getRequestMethod() + " /" + path + " -> errno " + result.get("errno")
                    + (result.get("errno").equals(0) ? "" : " " + result.get("errmsg")));
            byte[] out = toJson(result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = toJson(fail(502, "系统内部错误")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    // ---- wx/api: captcha, login, account ----

    private Map<String, Object> regCaptcha(Call call) {
        String mobile = call.get("mobile");
        if (isEmpty(mobile)) {
            return badArgument();
        }
        if (!mobile.matches("1\\d{10}")) {
            return fail(701, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        System.out.println("SMS to " + mobile + ": captcha " + code);
        return ok(null);
    }

    /** True and the captcha used up when code is the one last sent to mobile. */
    private boolean takeCaptcha(String mobile, String code) {
        String expected = captchas.get(mobile);
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        captchas.remove(mobile);
        return true;
    }

    private Map<String, Object> loginByPhone(Call call) {
        String mobile = call.get("mobile");
        String code = call.get("code");
        if (isEmpty(mobile) || isEmpty(code)) {
            return badArgument();
        }
        if (!takeCaptcha(mobile, code)) {
            return fail(702, "验证码错误");
        }
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.mobile = mobile;
            user.inviteCode = newInviteCode();
            user.channelCode = call.get("channelCode");
            user.imei = call.get("imei");
            user.oaid = call.get("oaid");
            user.addTime = format(new Date());
            usersByMobile.put(mobile, user);
            usersByInviteCode.put(user.inviteCode, user);
            System.out.println("new user " + user.id + " " + mobile + " invite code " + user.inviteCode);
        }
        return loginResult(user);
    }

    private Map<String, Object> loginByPassword(Call call) {
        String mobile = call.get("mobile");
        String password = call.get("password");
        if (isEmpty(mobile) || isEmpty(password)) {
            return badArgument();
        }
        User user = usersByMobile.get(mobile);
        if (user != null && user.passwordHash == null) {
            return fail(704, "该账号未设置密码，请使用验证码登录");
        }
        if (user == null || !passwordMatches(user, password)) {
            return fail(703, "账号或密码不正确");
        }
        return loginResult(user);
    }

    private Map<String, Object> loginResult(User user) {
        String token = newToken();
        usersByToken.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", userInfo(user));
        return ok(data);
    }

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("mobile", user.mobile);
        info.put("userLevel", user.userLevel);
        info.put("userFlag", user.passwordHash == null ? "1" : "0");
        info.put("expireTime", user.expireTime);
        return info;
    }

    private Map<String, Object> info(Call call) {
        return ok(userInfo(call.user));
    }

    private Map<String, Object> modifyPassword(Call call) {
        String oldPassword = call.get("oldpassword");
        String newPassword = call.get("newpassword");
        if (isEmpty(oldPassword) || isEmpty(newPassword)) {
            return badArgument();
        }
        if (call.user.passwordHash == null) {
            return fail(707, "尚未设置密码");
        }
        if (!passwordMatches(call.user, oldPassword)) {
            return fail(705, "原密码不正确");
        }
        setPassword(call.user, newPassword);
        return ok(null);
    }

    private Map<String, Object> modifyPasswordWithoutPwd(Call call) {
        String newPassword = call.get("newpassword");
        if (isEmpty(newPassword)) {
            return badArgument();
        }
        if (call.user.passwordHash != null) {
            return fail(706, "已设置过密码，请输入原密码修改");
        }
        setPassword(call.user, newPassword);
        return ok(null);
    }

    private Map<String, Object> resetPassword(Call call) {
        String mobile = call.get("mobile");
        String code = call.get("code");
        String newPassword = call.get("newpassword");
        if (isEmpty(mobile) || isEmpty(code) || isEmpty(newPassword)) {
            return badArgument();
        }
        User user = usersByMobile.get(mobile);
        if (user == null) {
            return fail(708, "手机号未注册");
        }
        if (!takeCaptcha(mobile, code)) {
            return fail(702, "验证码错误");
        }
        setPassword(user, newPassword);
        return ok(null);
    }

    private Map<String, Object> quit(Call call) {
        usersByToken.remove(call.token);
        return ok(true);
    }

    // ---- member plans, free plan, orders ----

    private Map<String, Object> memberConfig(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isBuyFree", "1");
        data.put("list", plans);
        return ok(data);
    }

    private Map<String, Object> findPlan(String memberId) {
        for (Map<String, Object> plan : plans) {
            if (String.valueOf(plan.get("id")).equals(memberId)) {
                return plan;
            }
        }
        return null;
    }

    private Map<String, Object> buyFreeService(Call call) {
        Map<String, Object> plan = findPlan(call.get("memberId"));
        if (plan == null) {
            return fail(720, "套餐不存在");
        }
        if (!((String) plan.get("name")).contains("免费")) {
            return fail(721, "该套餐不是免费套餐");
        }
        // No free plan is listed, so this is never reached; a free claim would not make a member here either.
        return fail(722, "免费套餐已领完");
    }

    private Map<String, Object> createOrder(Call call, boolean wx) {
        Map<String, Object> plan = findPlan(call.get("memberId"));
        if (plan == null) {
            return fail(720, "套餐不存在");
        }
        String orderSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextOrderId++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderSn", orderSn);
        order.put("userId", call.user.id);
        order.put("memberId", plan.get("id"));
        order.put("amount", plan.get("discount"));
        order.put("payType", call.get("payType"));
        order.put("source", call.get("source"));
        order.put("payStatus", "unpaid");
        orders.add(order);
        System.out.println("order " + orderSn + " user " + call.user.id + " plan " + plan.get("name") + " " + plan.get("discount")
                + (wx ? " wxpay" : " alipay") + " (unpaid)");

        Map<String, Object> data = new LinkedHashMap<>();
        if (wx) {
            String nonce = newToken().substring(0, 16);
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String prepayId = "wx" + orderSn;
            data.put("appId", WX_APP_ID);
            data.put("partnerId", WX_PARTNER_ID);
            data.put("prepayId", prepayId);
            data.put("packageValue", "Sign=WXPay");
            data.put("nonceStr", nonce);
            data.put("timeStamp", timeStamp);
            // A plain SHA-256 of these fields with no merchant key; WeChat Pay signs with the
            // merchant key, so its servers would not take this sign.
            data.put("sign", sha256("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + WX_PARTNER_ID + "&prepayid=" + prepayId + "&timestamp=" + timeStamp).toUpperCase());
        } else {
            // An unsigned query string; the Alipay SDK expects a signed order string that carries
            // the app id and biz_content.
            data.put("alipaystr", "out_trade_no=" + orderSn + "&subject=" + plan.get("name")
                    + "&total_amount=" + plan.get("discount"));
            data.put("body", plan.get("desc"));
        }
        return ok(data);
    }

    // ---- modules ----

    private Map<String, Object> moduleGjxConfig(Call call) {
        return ok(moduleGroups);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> moduleTypeConfig(Call call) {
        String type = call.get("type");
        if (isEmpty(type)) {
            return badArgument();
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> group : moduleGroups) {
            for (Map<String, Object> item : (List<Map<String, Object>>) group.get("list")) {
                if (type.equals(item.get("type"))) {
                    result.add(item);
                }
            }
        }
        return ok(result);
    }

    // ---- invites ----

    private Binding findBindingOf(User invitee) {
        for (Binding binding : bindings) {
            if (binding.invitee == invitee) {
                return binding;
            }
        }
        return null;
    }

    private Map<String, Object> fillInTheInviteCode(Call call) {
        String code = call.get("inviteCode");
        if (isEmpty(code)) {
            return fail(710, "请输入邀请码");
        }
        User inviter = usersByInviteCode.get(code.trim().toUpperCase());
        if (inviter == null) {
            return fail(711, "邀请码不存在");
        }
        if (inviter == call.user) {
            return fail(712, "不能填写自己的邀请码");
        }
        if (findBindingOf(call.user) != null) {
            return fail(713, "您已绑定过邀请码");
        }
        Binding binding = new Binding();
        binding.inviter = inviter;
        binding.invitee = call.user;
        binding.addTime = format(new Date());
        bindings.add(binding);
        return ok(null);
    }

    private Map<String, Object> shareFriends(Call call) {
        int shareNumber = 0;
        int rechargeNumber = 0;
        for (Binding binding : bindings) {
            if (binding.inviter == call.user) {
                shareNumber++;
                if (binding.invitee.userLevel == 1) {
                    rechargeNumber++;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rewardDays", rewardDays(shareNumber, rechargeNumber));
        data.put("shareNumber", shareNumber);
        data.put("rechargeNumber", rechargeNumber);
        data.put("inviteCode", call.user.inviteCode);
        return ok(data);
    }

    private int rewardDays(int shareNumber, int rechargeNumber) {
        int days = shareNumber * (Integer) inviteConfig.get("sendDaysByRegister")
                + rechargeNumber * (Integer) inviteConfig.get("sendDaysByRecharge");
        return Math.min(days, (Integer) inviteConfig.get("totalLimit"));
    }

    /** The latest bindings, newest first: the inviter's last four digits and the days one registration earns. */
    private Map<String, Object> inviteRotation(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = bindings.size() - 1; i >= 0 && list.size() < 10; i--) {
            String mobile = bindings.get(i).inviter.mobile;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("inviteer", mobile.substring(Math.max(0, mobile.length() - 4)));
            item.put("rewardDays", String.valueOf(inviteConfig.get("sendDaysByRegister")));
            list.add(item);
        }
        return ok(list);
    }

    // ---- records ----

    private Map<String, Object> userAction(Call call) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", call.user == null ? null : call.user.id);
        record.put("useCode", call.get("useCode"));
        record.put("subModule", call.get("subModule"));
        record.put("addTime", format(new Date()));
        userActions.add(record);
        return ok(null);
    }

    private Map<String, Object> deviceRecord(Call call) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("imei", call.get("imei"));
        record.put("oaid", call.get("oaid"));
        record.put("addTime", format(new Date()));
        deviceRecords.add(record);
        return ok(null);
    }

    // ---- data set-up ----

    private void addPlan(int id, String name, String amount, String discount, String desc, int period,
                         String consumeDesc, String unit, int sort) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("id", id);
        plan.put("name", name);
        plan.put("amount", new BigDecimal(amount));
        plan.put("discount", new BigDecimal(discount));
        plan.put("desc", desc);
        plan.put("period", period);
        plan.put("deleted", "0");
        plan.put("consumeDesc", consumeDesc);
        plan.put("unit", unit);
        plan.put("channelCode", "natural");
        plan.put("sort", sort);
        plans.add(plan);
    }

    @SafeVarargs
    private final void addModuleGroup(String moduleName, Map<String, Object>... items) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("moduleName", moduleName);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            list.add(item);
        }
        group.put("list", list);
        moduleGroups.add(group);
    }

    private static Map<String, Object> module(int id, int parentId, String name, String code, String vipType,
                                              String type, Integer sort) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("parentId", parentId);
        item.put("name", name);
        item.put("code", code);
        item.put("iconUrl", ICON + code + ".png");
        item.put("vipType", vipType);
        item.put("type", type);
        if (sort != null) {
            item.put("sort", sort);
        }
        item.put("deleted", "0");
        item.put("moduleConfig", "default");
        return item;
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("errno", 0);
        resp.put("errmsg", "成功");
        resp.put("data", data);
        return resp;
    }

    private static Map<String, Object> fail(int errno, String errmsg) {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("errno", errno);
        resp.put("errmsg", errmsg);
        resp.put("data", null);
        return resp;
    }

    private static Map<String, Object> badArgument() {
        return fail(402, "参数不对");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            code = sb.toString();
        } while (usersByInviteCode.containsKey(code));
        return code;
    }

    private void setPassword(User user, String password) {
        user.passwordSalt = newToken();
        user.passwordHash = sha256(user.passwordSalt + password);
    }

    private static boolean passwordMatches(User user, String password) {
        return user.passwordHash != null && user.passwordHash.equals(sha256(user.passwordSalt + password));
    }

    private static String sha256(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String toJson(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(value, sb);
        return sb.toString();
    }

    private static void writeJson(Object value, StringBuilder sb) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof String) {
            sb.append('"');
            for (char ch : ((String) value).toCharArray()) {
                switch (ch) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (ch < 0x20) {
                            sb.append(String.format("\\u%04x", (int) ch));
                        } else {
                            sb.append(ch);
                        }
                }
            }
            sb.append('"');
        } else if (value instanceof BigDecimal) {
            sb.append(((BigDecimal) value).toPlainString());
        } else if (value instanceof Number || value instanceof Boolean) {
            sb.append(value);
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(String.valueOf(e.getKey()), sb);
                sb.append(':');
                writeJson(e.getValue(), sb);
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object o : (List<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(o, sb);
            }
            sb.append(']');
        } else {
            throw new IllegalArgumentException("no JSON for " + value.getClass());
        }
    }
}
