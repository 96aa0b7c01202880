/*
 * Stand-in for the app's servers, which can't be had here: the VMS (webapi/... and internal/...),
 * the NPS (parameter/getServiceParameters), the pass/auth server (UserAuth), the BMS meeting
 * management service (MeetingManage/callService), the personal user center (passportService),
 * the medical center (user/userinfo: accounts are on unpaid probation with their expiry),
 * the upgrade service (UpgradeService/callService, upgrade/strategy/getstrategy),
 * the log monitor (device/getuuid, log/submitlog, and log/uploadfile where the log upload client sends
 * each log file),
 * the client report (webapi/client/report), the feedback/help pages and, through an HTTP proxy
 * setting, the home pages of public web sites. One small HTTP server on a
 * free 127.0.0.1 port answers them all from state it keeps in memory (accounts registered, codes
 * sent, meetings created, devices added, OEM brands, reports and logs received), in the reply
 * formats the data center parsers read. Its NPS reply points every other server URL of the app at
 * this same server.
 *
 * Use: StubServer.start() returns the base URL ("http://127.0.0.1:PORT/"); put it where the app
 * reads its server addresses (login_action's meetingInitInfo NPS/VMS URLs, CACHE_NPS_CONFIG,
 * ConstConfig.npsWebDomain / VMS_MASTER_URL). StubServer.state() lets a test or the start look at
 * and seed the state; stop() ends the server.
 */
package cn.galnefen.redmeeting.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    /** VMS status codes the app's screens tell apart. */
    public static final int RC_OK = 0;
    public static final int RC_LOGIN_FAILED = -10000;
    public static final int RC_TOKEN_INVALID = -80098;
    /** wrong verification code, wrong meeting password */
    public static final int RC_WRONG_CODE = -90000;
    /** account, meeting or old password not found / not matching */
    public static final int RC_NOT_FOUND = -90001;
    /** already registered / already present / new password equals old */
    public static final int RC_EXISTS = -90002;
    /** any other refusal, with a message */
    public static final int RC_REFUSED = -90003;

    private static HttpServer server;
    private static String baseUrl;
    private static State state;

    private StubServer() {
    }

    /** Starts the server once on a free 127.0.0.1 port and returns its base URL (ends with "/"). */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state = new State();
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
            state = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static synchronized State state() {
        return state;
    }

    // ------------------------------------------------------------------ state

    public static final class Account {
        public String userid;
        public String nube;
        public String mobile = "";
        public String mail = "";
        public String nickname = "";
        public String password = "";
        public String headUrl = "";
        /** end of the unpaid probation period, in seconds (the medical center's expiryDate) */
        public long expiry = System.currentTimeMillis() / 1000 + PROBATION_DAYS * 86400L;
        public final List<Device> devices = new ArrayList<>();
    }

    /** Every account is on probation (unpaid) for this many days from its registration. */
    public static final int PROBATION_DAYS = 30;
    /** The medical center's userType for an unpaid probation account (AccountManager.UserType order). */
    public static final int USER_TYPE_PROBATION = 1;

    public static final class Device {
        public String nube;
        public String remarks;
    }

    public static final class Attendee {
        public String type;
        public String name;
        public String nube;
    }

    public static final class Meeting {
        public String meetingid;
        public String name = "";
        public String managenube;
        public int meetingtype;
        public int meetingmode;
        public String starttime = "";
        public String endtime = "";
        public String password = "";
        public String hostpassword;
        public boolean isrecord;
        public boolean usenotify;
        public final List<Attendee> attendees = new ArrayList<>();
        /** phone ids / phone numbers invited through the BMS (ModifyMeetingInviters) */
        public final List<String> invitedUsers = new ArrayList<>();
        public final List<String> invitedPhones = new ArrayList<>();
    }

    /** An app version published on the upgrade service (UpgradeService/callService CheckVersion). */
    public static final class Release {
        public String project;
        public String name;
        public String version;
        public boolean forced;
        public String descriptions = "";
        public byte[] installer = new byte[0];
    }

    public static final class Oem {
        public String id;
        public String name;
        public String owner;
        public String version = "1";
    }

    /** Everything the servers remember. Methods are synchronized on the state. */
    public static final class State {
        private final SecureRandom random = new SecureRandom();
        private int nextNube = 60000000 + random.nextInt(1000000);
        private int nextMeeting = 80000000 + random.nextInt(1000000);
        private int nextUser = 1000;
        public final String appKey = hex(16);
        public final Map<String, Account> accounts = new LinkedHashMap<>();      // userid -> account
        public final Map<String, Account> tokens = new LinkedHashMap<>();        // token -> account
        public final Map<String, String> codes = new LinkedHashMap<>();          // businesstype:mobile|mail -> code
        public final Map<String, Meeting> meetings = new LinkedHashMap<>();      // meetingid -> meeting
        public final List<Oem> oems = new ArrayList<>();
        public final List<Release> releases = new ArrayList<>();
        public final Map<String, String> uuids = new LinkedHashMap<>();          // device -> uuid
        public final List<JSONObject> clientReports = new ArrayList<>();
        public final Map<String, List<JSONObject>> pendingTasks = new LinkedHashMap<>(); // nube -> tasks
        public final List<String> disabledNubes = new ArrayList<>();
        private int nextCmd = 1;
        public final List<String> submittedLogs = new ArrayList<>();
        public final Map<String, byte[]> uploadedLogs = new LinkedHashMap<>();  // account/device/name -> bytes
        public final List<String> feedbacks = new ArrayList<>();
        public final List<String> requests = new ArrayList<>();                  // "METHOD path" in order

        String hex(int bytes) {
            byte[] b = new byte[bytes];
            random.nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        }

        String digits(int n) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < n; i++) {
                sb.append(random.nextInt(10));
            }
            return sb.toString();
        }

        /** Registers an account directly (as if done through sendcode + register). */
        public synchronized Account addAccount(String mobile, String mail, String nickname, String password) {
            Account a = new Account();
            a.userid = String.valueOf(nextUser++);
            a.nube = String.valueOf(nextNube++);
            a.mobile = mobile == null ? "" : mobile;
            a.mail = mail == null ? "" : mail;
            a.nickname = nickname == null ? "" : nickname;
            a.password = password == null ? "" : password;
            accounts.put(a.userid, a);
            return a;
        }

        public synchronized Account findAccount(String key) {
            if (key == null || key.isEmpty()) {
                return null;
            }
            for (Account a : accounts.values()) {
                if (key.equals(a.mobile) || key.equals(a.mail) || key.equals(a.nube) || key.equals(a.userid)) {
                    return a;
                }
            }
            return null;
        }

        public synchronized String issueToken(Account a) {
            String token = hex(16);
            tokens.put(token, a);
            return token;
        }

        public synchronized Oem addOem(String id, String name, String owner) {
            Oem o = new Oem();
            o.id = id;
            o.name = name;
            o.owner = owner;
            oems.add(o);
            return o;
        }

        /** Publishes an installer for project/package name at version; forced ones must be installed. */
        public synchronized Release publishRelease(String project, String name, String version, boolean forced,
                String descriptions, byte[] installer) {
            Release rel = new Release();
            rel.project = project;
            rel.name = name;
            rel.version = version;
            rel.forced = forced;
            rel.descriptions = descriptions == null ? "" : descriptions;
            rel.installer = installer == null ? new byte[0] : installer;
            releases.add(rel);
            return rel;
        }

        /** Queues an order for the client reporting as nube; it goes out with the next report reply. */
        public synchronized String queueTask(String nube, String cmd, String params, String context) {
            String cmdid = String.valueOf(nextCmd++);
            try {
                pendingTasks.computeIfAbsent(nube, k -> new ArrayList<>()).add(new JSONObject()
                        .put("cmdid", cmdid).put("cmd", cmd).put("params", params).put("context", context));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return cmdid;
        }

        /** The last verification code "sent" to a phone number or mail address, or null. */
        public synchronized String lastCode(String mobileOrMail) {
            String found = null;
            for (Map.Entry<String, String> e : codes.entrySet()) {
                if (e.getKey().endsWith(":" + mobileOrMail)) {
                    found = e.getValue();
                }
            }
            return found;
        }

        public synchronized Meeting meeting(String id) {
            return meetings.get(id);
        }
    }

    // ------------------------------------------------------------------ request handling

    /** One request: path, query, and the parameters of a JSON or form body. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        JSONObject json = new JSONObject();
        String body = "";
        String host = "";
        byte[] raw = new byte[0];

        String p(String key) {
            if (json.has(key)) {
                return json.optString(key);
            }
            if (form.containsKey(key)) {
                return form.get(key);
            }
            String v = query.get(key);
            return v == null ? "" : v;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JSONObject o) {
            return new Reply(200, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = read(ex);
            State s = state;
            synchronized (s) {
                s.requests.add(req.method + " " + req.path);
                reply = route(s, req);
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (reply == null) {
            reply = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        req.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        parseForm(ex.getRequestURI().getRawQuery(), req.query);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bo.write(buf, 0, n);
            }
        }
        req.raw = bo.toByteArray();
        req.body = bo.toString("UTF-8").trim();
        if (req.body.startsWith("{")) {
            try {
                req.json = new JSONObject(req.body);
            } catch (JSONException e) {
                req.json = new JSONObject();
            }
        } else if (req.body.contains("=")) {
            parseForm(req.body, req.form);
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static Reply route(State s, Req r) throws JSONException {
        String p = r.path;
        // VMS
        if (p.equals("/internal/usergroup/login")) return vmsLogin(s, r);
        if (p.equals("/webapi/user/sendcode")) return vmsSendCode(s, r);
        if (p.equals("/webapi/user/checkcode")) return vmsCheckCode(s, r);
        if (p.equals("/webapi/user/register")) return vmsRegister(s, r);
        if (p.equals("/webapi/user/forgotpwd")) return vmsForgotPwd(s, r);
        if (p.equals("/webapi/user/changepwd")) return vmsChangePwd(s, r);
        if (p.equals("/webapi/user/delete")) return vmsDeleteUser(s, r);
        if (p.equals("/webapi/user/info")) return vmsUserInfo(s, r);
        if (p.equals("/webapi/user/getdevicelist")) return vmsDeviceList(s, r);
        if (p.equals("/webapi/user/adddevice")) return vmsAddDevice(s, r);
        if (p.equals("/webapi/user/removedevice")) return vmsRemoveDevice(s, r);
        if (p.equals("/webapi/meeting/list")) return vmsMeetingList(s, r);
        if (p.equals("/webapi/meeting/create")) return vmsCreateMeeting(s, r);
        if (p.equals("/webapi/meeting/getdetails")) return vmsMeetingDetails(s, r);
        if (p.equals("/webapi/meeting/validate")) return vmsValidate(s, r);
        if (p.equals("/webapi/meeting/edit")) return vmsEditMeeting(s, r);
        if (p.equals("/webapi/meeting/share")) return vmsShareUrl(s, r);
        if (p.equals("/webapi/meeting/setattendees")) return vmsSetAttendees(s, r);
        if (p.equals("/webapi/config/oem/list")) return vmsOemList(s, r);
        if (p.equals("/webapi/config/oem/details")) return vmsOemDetails(s, r);
        if (p.equals("/webapi/client/report")) return vmsClientReport(s, r);
        // NPS, pass, BMS, log monitor
        if (p.equals("/parameter/getServiceParameters")) return nps(s, r);
        if (p.equals("/UserAuth")) return passAuth(s, r);
        if (p.equals("/user/userinfo")) return mdsUserInfo(s, r);
        if (p.equals("/MeetingManage/callService")) return bms(s, r);
        if (p.equals("/passportService")) return userCenter(s, r);
        if (p.equals("/UpgradeService/callService")) return upgrade(s, r);
        if (p.equals("/upgrade/strategy/getstrategy")) return vmsStrategy(s, r);
        if (p.startsWith("/upgrade/files/")) return installer(s, p);
        if (p.equals("/MedicalLogMonitor/external/device/getuuid")) return logGetUuid(s, r);
        if (p.equals("/MedicalLogMonitor/external/log/submitlog")) return logSubmit(s, r);
        if (p.equals("/MedicalLogMonitor/external/log/uploadfile")) return logUploadFile(s, r);
        // pages and files
        if (p.startsWith("/oem/mui/")) return oemMui(s, p);
        if (p.equals("/meeting/join")) return meetingPage(s, r);
        if (p.equals("/feedback")) return feedbackPage(s, r);
        // a web site's home page, asked for through the device's HTTP proxy setting (the network check)
        if (p.equals("/")) return Reply.html(page(r.host, ""));
        if (p.startsWith("/page/")) return Reply.html(page(p.substring(p.lastIndexOf('/') + 1), ""));
        return null;
    }

    // ------------------------------------------------------------------ reply formats

    /** VmsParser: {"state":{"rc","msg"},"result":{...}} */
    private static Reply vms(int rc, String msg, JSONObject result) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("state", new JSONObject().put("rc", rc).put("msg", msg));
        if (result != null) {
            o.put("result", result);
        }
        return Reply.json(o);
    }

    private static Reply vmsOk(JSONObject result) throws JSONException {
        return vms(RC_OK, "success", result == null ? new JSONObject() : result);
    }

    /** pagingParser: {"state":{"rc","msg"},"pagingrows":{"totalcount","rows"}} */
    private static Reply paging(List<JSONObject> all, Req r) throws JSONException {
        int start = parseInt(r.p("startindex"), 0);
        int count = parseInt(r.p("pagecount"), all.size());
        JSONArray rows = new JSONArray();
        for (int i = Math.max(0, start); i < all.size() && rows.length() < count; i++) {
            rows.put(all.get(i));
        }
        JSONObject o = new JSONObject();
        o.put("state", new JSONObject().put("rc", RC_OK).put("msg", "success"));
        o.put("pagingrows", new JSONObject().put("totalcount", all.size()).put("rows", rows));
        return Reply.json(o);
    }

    private static int parseInt(String v, int def) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Account byToken(State s, Req r) {
        return s.tokens.get(r.p("token"));
    }

    private static Reply tokenInvalid() throws JSONException {
        return vms(RC_TOKEN_INVALID, "token invalid", null);
    }

    // ------------------------------------------------------------------ VMS: account

    private static Reply vmsLogin(State s, Req r) throws JSONException {
        Account a = s.findAccount(r.p("account"));
        if (a == null) {
            return vms(RC_LOGIN_FAILED, "account or password incorrect", null);
        }
        String code = r.p("code");
        if (!code.isEmpty()) {
            // code login: a code sent for "login" to the account's phone or mail
            String sent = s.codes.remove("login:" + r.p("account"));
            if (!code.equals(sent)) {
                return vms(RC_WRONG_CODE, "verification code incorrect", null);
            }
        } else if (!a.password.equals(r.p("pwd"))) {
            return vms(RC_LOGIN_FAILED, "account or password incorrect", null);
        }
        String token = s.issueToken(a);
        JSONObject res = new JSONObject();
        res.put("nickname", a.nickname);
        res.put("nubernum", a.nube);
        res.put("email", a.mail);
        res.put("mobile", a.mobile);
        res.put("headUrl", a.headUrl);
        res.put("userid", a.userid);
        res.put("meetingnube", a.nube);
        res.put("meetingappkey", s.appKey);
        res.put("token", token);
        res.put("authtype", 0);
        res.put("meetingtoken", s.hex(16));
        res.put("meetingtokentimestamp", String.valueOf(System.currentTimeMillis() / 1000));
        res.put("meetingtokenversion", "1");
        res.put("platform", parseInt(r.p("platform"), 0));
        res.put("enterprises", new JSONArray());
        return vmsOk(res);
    }

    private static String target(Req r) {
        String mobile = r.p("mobile");
        return mobile.isEmpty() ? r.p("mail") : mobile;
    }

    private static Reply vmsSendCode(State s, Req r) throws JSONException {
        String to = target(r);
        String type = r.p("businesstype");
        if (to.isEmpty()) {
            return vms(RC_REFUSED, "mobile or mail required", null);
        }
        Account a = s.findAccount(to);
        if ("registeruser".equals(type) && a != null) {
            return vms(RC_EXISTS, "account already registered", null);
        }
        if (!"registeruser".equals(type) && a == null) {
            return vms(RC_NOT_FOUND, "account does not exist", null);
        }
        String code = s.digits(6);
        s.codes.put(type + ":" + to, code);
        System.out.println("[stub-server] code for " + type + " sent to " + to + ": " + code);
        return vmsOk(null);
    }

    private static Reply vmsCheckCode(State s, Req r) throws JSONException {
        String sent = s.codes.get(r.p("businesstype") + ":" + target(r));
        if (sent == null || !sent.equals(r.p("code"))) {
            return vms(RC_WRONG_CODE, "verification code incorrect", null);
        }
        return vmsOk(null);
    }

    private static Reply vmsRegister(State s, Req r) throws JSONException {
        String mobile = r.p("mobile").isEmpty() ? r.p("phone") : r.p("mobile");
        String mail = r.p("mail");
        String to = mobile.isEmpty() ? mail : mobile;
        if (s.findAccount(to) != null) {
            return vms(RC_EXISTS, "account already registered", null);
        }
        String sent = s.codes.get("registeruser:" + to);
        if (sent == null || !sent.equals(r.p("code"))) {
            return vms(RC_WRONG_CODE, "verification code incorrect", null);
        }
        if (r.p("password").isEmpty()) {
            return vms(RC_REFUSED, "password required", null);
        }
        s.codes.remove("registeruser:" + to);
        Account a = s.addAccount(mobile, mail, r.p("nickname"), r.p("password"));
        return vmsOk(new JSONObject().put("userid", a.userid).put("nube", a.nube));
    }

    private static Reply vmsForgotPwd(State s, Req r) throws JSONException {
        String to = target(r);
        Account a = s.findAccount(to);
        if (a == null) {
            return vms(RC_NOT_FOUND, "account does not exist", null);
        }
        String sent = s.codes.get("forgotpwd:" + to);
        if (sent == null || !sent.equals(r.p("code"))) {
            return vms(RC_WRONG_CODE, "verification code incorrect", null);
        }
        if (a.password.equals(r.p("newpwd"))) {
            return vms(RC_EXISTS, "new password is the same as the old one", null);
        }
        s.codes.remove("forgotpwd:" + to);
        a.password = r.p("newpwd");
        return vmsOk(null);
    }

    private static Reply vmsChangePwd(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        if (!a.password.equals(r.p("oldpwd"))) {
            return vms(RC_NOT_FOUND, "old password incorrect", null);
        }
        a.password = r.p("newpwd");
        return vmsOk(null);
    }

    private static Reply vmsDeleteUser(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        Account named = s.findAccount(r.p("account"));
        if (named != null && named != a) {
            return vms(RC_REFUSED, "only the own account can be deleted", null);
        }
        s.accounts.remove(a.userid);
        s.tokens.values().removeIf(x -> x == a);
        return vmsOk(null);
    }

    /** Medical center user/userinfo (MedicalParser: {"code","msg","data"}): the account's type and expiry. */
    private static Reply mdsUserInfo(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return Reply.json(new JSONObject().put("code", RC_TOKEN_INVALID).put("msg", "token invalid"));
        }
        long now = System.currentTimeMillis() / 1000;
        JSONObject data = new JSONObject();
        data.put("token", r.p("token"));
        data.put("id", a.userid);
        data.put("nube", a.nube);
        data.put("nickName", a.nickname);
        data.put("mobile", a.mobile);
        data.put("mail", a.mail);
        data.put("userType", USER_TYPE_PROBATION);
        data.put("headUrl", a.headUrl);
        data.put("expiryDate", String.valueOf(a.expiry));
        data.put("day", Math.max(0, (a.expiry - now + 86399) / 86400));
        data.put("phone", "");
        data.put("payIntroUrl", baseUrl + "page/pay?nube=" + a.nube);
        return Reply.json(new JSONObject().put("code", 0).put("msg", "success").put("data", data));
    }

    private static Reply vmsUserInfo(State s, Req r) throws JSONException {
        Account me = byToken(s, r);
        if (me == null) {
            return tokenInvalid();
        }
        Account a = s.findAccount(r.p("nube"));
        if (a == null) {
            a = s.findAccount(r.p("userid"));
        }
        if (a == null) {
            a = me;
        }
        JSONObject res = new JSONObject();
        res.put("nickname", a.nickname);
        res.put("id", a.userid);
        res.put("meetingnube", a.nube);
        res.put("headurl", a.headUrl);
        res.put("mobile", a.mobile);
        res.put("depname", "");
        return vmsOk(res);
    }

    // ------------------------------------------------------------------ VMS: devices

    private static Reply vmsDeviceList(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Device d : a.devices) {
            rows.add(new JSONObject().put("nube", d.nube).put("remarks", d.remarks));
        }
        return paging(rows, r);
    }

    private static Reply vmsAddDevice(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        String nube = r.p("nube");
        if (nube.isEmpty()) {
            return vms(RC_REFUSED, "device number required", null);
        }
        for (Device d : a.devices) {
            if (d.nube.equals(nube)) {
                return vms(RC_EXISTS, "device already added", null);
            }
        }
        Device d = new Device();
        d.nube = nube;
        d.remarks = r.p("remarks");
        a.devices.add(d);
        return vmsOk(null);
    }

    private static Reply vmsRemoveDevice(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        JSONArray nubes = r.json.optJSONArray("nubes");
        List<String> gone = new ArrayList<>();
        for (int i = 0; nubes != null && i < nubes.length(); i++) {
            gone.add(nubes.optString(i));
        }
        a.devices.removeIf(d -> gone.contains(d.nube));
        return vmsOk(null);
    }

    // ------------------------------------------------------------------ VMS: meetings

    private static final String TIME = "yyyy-MM-dd HH:mm";

    private static String fmt(long millis) {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date(millis));
    }

    private static long parseTime(String t) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(t).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    private static JSONObject meetingJson(Meeting m, boolean forList) throws JSONException {
        JSONObject o = new JSONObject();
        if (forList) {
            o.put("meetingid", m.meetingid);
        }
        o.put("name", m.name);
        o.put("managenube", m.managenube);
        o.put("meetingtype", m.meetingtype);
        o.put("meetingmode", m.meetingmode);
        o.put("starttime", m.starttime);
        o.put("endtime", m.endtime);
        o.put("usepassword", !m.password.isEmpty());
        o.put("password", m.password);
        o.put("isrecord", m.isrecord);
        o.put("usenotify", m.usenotify);
        if (!forList) {
            o.put("hostpassword", m.hostpassword);
        }
        JSONArray att = new JSONArray();
        for (Attendee a : m.attendees) {
            att.put(new JSONObject().put("type", a.type).put("name", a.name).put("nube", a.nube));
        }
        o.put("attendees", att);
        o.put("meetingstatus", new JSONObject().put("recording", false).put("living", false).put("inmeeting", false));
        return o;
    }

    private static boolean concerns(Meeting m, String nube) {
        if (nube.equals(m.managenube)) {
            return true;
        }
        for (Attendee a : m.attendees) {
            if (nube.equals(a.nube)) {
                return true;
            }
        }
        return false;
    }

    private static Reply vmsMeetingList(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        String nube = r.p("account").isEmpty() ? a.nube : r.p("account");
        String type = r.p("meetingtype");
        long from = parseTime(r.p("starttime"));
        long to = parseTime(r.p("endtime"));
        List<Meeting> found = new ArrayList<>();
        for (Meeting m : s.meetings.values()) {
            long start = parseTime(m.starttime);
            if (concerns(m, nube)
                    && (type.isEmpty() || type.equals(String.valueOf(m.meetingtype)))
                    && (from < 0 || start >= from)
                    && (to < 0 || start <= to)) {
                found.add(m);
            }
        }
        final boolean desc = "desc".equalsIgnoreCase(r.p("order"));
        found.sort((x, y) -> desc ? y.starttime.compareTo(x.starttime) : x.starttime.compareTo(y.starttime));
        List<JSONObject> rows = new ArrayList<>();
        for (Meeting m : found) {
            rows.add(meetingJson(m, true));
        }
        return paging(rows, r);
    }

    private static void readAttendees(JSONArray arr, List<Attendee> into) {
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) {
                Attendee a = new Attendee();
                a.type = o.optString("type");
                a.name = o.optString("name");
                a.nube = o.optString("nube");
                into.add(a);
            }
        }
    }

    private static Reply vmsCreateMeeting(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        Meeting m = new Meeting();
        m.meetingid = String.valueOf(s.nextMeeting++);
        m.name = r.p("name").isEmpty() ? a.nickname : r.p("name");
        m.managenube = r.p("admin").isEmpty() ? a.nube : r.p("admin");
        String start = r.p("starttime");
        long startMillis = start.isEmpty() ? System.currentTimeMillis() : parseTime(start);
        if (startMillis < 0) {
            return vms(RC_REFUSED, "starttime must be yyyy-MM-dd HH:mm", null);
        }
        // no start time: an instant meeting (type 1), else a scheduled one (type 2)
        m.meetingtype = start.isEmpty() ? 1 : 2;
        m.starttime = fmt(startMillis);
        int length = parseInt(r.p("length"), 0);
        m.endtime = length > 0 ? fmt(startMillis + length * 60000L) : "";
        m.password = r.p("password");
        m.hostpassword = s.digits(6);
        m.isrecord = r.json.optBoolean("isrecord");
        m.usenotify = r.json.optBoolean("usenotify");
        m.meetingmode = r.json.optInt("meetingmode");
        readAttendees(r.json.optJSONArray("attendees"), m.attendees);
        s.meetings.put(m.meetingid, m);
        return vmsOk(new JSONObject().put("meetingid", m.meetingid));
    }

    private static Reply vmsMeetingDetails(State s, Req r) throws JSONException {
        if (byToken(s, r) == null) {
            return tokenInvalid();
        }
        Meeting m = s.meetings.get(r.p("meetingid"));
        if (m == null) {
            return vms(RC_NOT_FOUND, "meeting does not exist", null);
        }
        JSONObject o = meetingJson(m, false);
        o.put("liveinfo", new JSONObject().put("rtmppushurl", "").put("previewurl", ""));
        return vmsOk(o);
    }

    private static Reply vmsValidate(State s, Req r) throws JSONException {
        if (byToken(s, r) == null) {
            return tokenInvalid();
        }
        Meeting m = s.meetings.get(r.p("meetingid"));
        if (m == null) {
            return vms(RC_NOT_FOUND, "meeting does not exist", null);
        }
        String pwd = r.p("password");
        // the join-by-id dialog sends the MD5 of what was typed
        String md5 = md5(m.password.getBytes(StandardCharsets.UTF_8));
        if (!m.password.equals(pwd) && !pwd.equals(m.hostpassword) && !(m.password.length() > 0 && pwd.equalsIgnoreCase(md5))) {
            return vms(RC_WRONG_CODE, "meeting password incorrect", null);
        }
        return vmsOk(null);
    }

    private static Reply vmsEditMeeting(State s, Req r) throws JSONException {
        Account a = byToken(s, r);
        if (a == null) {
            return tokenInvalid();
        }
        Meeting m = s.meetings.get(r.p("meetingid"));
        if (m == null) {
            return vms(RC_NOT_FOUND, "meeting does not exist", null);
        }
        if (!a.nube.equals(m.managenube)) {
            return vms(RC_REFUSED, "only the host can edit the meeting", null);
        }
        if (r.json.has("name")) m.name = r.p("name");
        if (r.json.has("starttime")) m.starttime = r.p("starttime");
        if (r.json.has("endtime")) m.endtime = r.p("endtime");
        if (r.json.has("password")) m.password = r.p("password");
        return vmsOk(null);
    }

    private static Reply vmsShareUrl(State s, Req r) throws JSONException {
        if (byToken(s, r) == null) {
            return tokenInvalid();
        }
        Meeting m = s.meetings.get(r.p("meetingid"));
        if (m == null) {
            return vms(RC_NOT_FOUND, "meeting does not exist", null);
        }
        return vmsOk(new JSONObject().put("link", baseUrl + "meeting/join?meetingid=" + m.meetingid));
    }

    private static Reply vmsSetAttendees(State s, Req r) throws JSONException {
        if (byToken(s, r) == null) {
            return tokenInvalid();
        }
        Meeting m = s.meetings.get(r.p("meetingid"));
        if (m == null) {
            return vms(RC_NOT_FOUND, "meeting does not exist", null);
        }
        List<Attendee> add = new ArrayList<>();
        List<Attendee> remove = new ArrayList<>();
        readAttendees(r.json.optJSONArray("add"), add);
        readAttendees(r.json.optJSONArray("remove"), remove);
        for (Attendee x : remove) {
            m.attendees.removeIf(y -> y.nube.equals(x.nube));
        }
        for (Attendee x : add) {
            m.attendees.removeIf(y -> y.nube.equals(x.nube));
            m.attendees.add(x);
        }
        m.usenotify = r.json.optBoolean("usenotify", m.usenotify);
        return vmsOk(null);
    }

    // ------------------------------------------------------------------ VMS: OEM, report

    private static Reply vmsOemList(State s, Req r) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (Oem o : s.oems) {
            rows.add(new JSONObject().put("id", o.id).put("name", o.name).put("owner", o.owner));
        }
        return paging(rows, r);
    }

    private static Reply vmsOemDetails(State s, Req r) throws JSONException {
        Oem o = null;
        for (Oem x : s.oems) {
            if (x.id.equals(r.p("oemid"))) {
                o = x;
            }
        }
        if (o == null) {
            return vms(RC_NOT_FOUND, "oem does not exist", null);
        }
        JSONObject res = new JSONObject();
        res.put("version", o.version);
        res.put("baseinfo", new JSONObject().put("productalias", o.name).put("appname", o.name)
                .put("devmodel", "Mobile").put("productmodel", o.owner));
        res.put("uiconfig", new JSONObject().put("devinitpic", "").put("startuppic", "")
                .put("upgradeinfo", "").put("icon", ""));
        res.put("systemconfig", new JSONObject().put("npsurl", baseUrl).put("smsprefix", o.name)
                .put("platform", 0).put("privacypoliciesurl", baseUrl + "page/privacy")
                .put("useragreementurl", baseUrl + "page/agreement")
                .put("writtenoffprotocolurl", baseUrl + "page/account-off")
                .put("muiurl", baseUrl + "oem/mui/" + o.id + ".zip"));
        return vmsOk(res);
    }

    /** The OEM's text pack: a zip holding strings.xml with its app name. */
    private static Reply oemMui(State s, String path) throws JSONException {
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
        for (Oem o : s.oems) {
            if (o.id.equals(id)) {
                // the app saves the language file as <name>.xml and parses it as XML (OemManager.readFile)
                return new Reply(200, "text/xml", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    <string name=\"app_name\">"
                        + o.name + "</string>\n</resources>\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    private static Reply vmsClientReport(State s, Req r) throws JSONException {
        s.clientReports.add(r.json);
        String nube = r.p("nube");
        // clientstatus 2: the account is disabled; otherwise 1 with the orders queued for it
        JSONArray tasks = new JSONArray();
        List<JSONObject> queued = s.pendingTasks.remove(nube);
        for (int i = 0; queued != null && i < queued.size(); i++) {
            tasks.put(queued.get(i));
        }
        return vmsOk(new JSONObject().put("clientstatus", s.disabledNubes.contains(nube) ? 2 : 1).put("tasks", tasks));
    }

    // ------------------------------------------------------------------ NPS

    /** EnterpriseCenterParser: {"status":0,"message":..,"paramList":{section:{key:value}}} */
    private static Reply nps(State s, Req r) throws JSONException {
        String paramsText = r.p("params");
        JSONObject params = paramsText.startsWith("{") ? new JSONObject(paramsText) : new JSONObject();
        String wanted = params.optString("requestParam");
        JSONObject all = npsSections(s);
        JSONObject list = new JSONObject();
        for (String name : wanted.split("\\|")) {
            if (all.has(name)) {
                list.put(name, all.get(name));
            }
        }
        return Reply.json(new JSONObject().put("status", 0).put("message", "success").put("paramList", list));
    }

    private static JSONObject npsSections(State s) throws JSONException {
        String b = baseUrl;
        int port = server.getAddress().getPort();
        JSONObject all = new JSONObject();
        all.put("BootParams", new JSONObject().put("PUC_URL", b).put("SLAVE_PUC_URL", b)
                .put("vmsServerUrl", b).put("PASS_URL", b));
        all.put("JMeetingCommon", new JSONObject().put("PUC_URL", b).put("SLAVE_PUC_URL", b)
                .put("Persion_Contact_URL", b).put("CDN_Server_Url", b).put("Favorite_Server_Url", b)
                .put("Medical_Data_Service_URL", b).put("SLAVE_Medical_Data_Service_URL", b)
                .put("MOBILE_MAINVIEW_URL", b).put("SLAVE_MOBILE_MAINVIEW_URL", b)
                .put("Master_Meeting_Nps_Url", b).put("Slave_Meeting_Nps_Url", b)
                .put("JEC_URL", b).put("SLAVE_JEC_URL", b).put("CDN_appid", s.appKey)
                .put("GroupManager", b).put("Friendship_Service_URL", b)
                .put("Capctha_URL", b).put("Slave_Capctha_URL", b).put("vmsServerUrl", b));
        all.put("JMeetingAppUpdate", new JSONObject().put("ServerUrl", b).put("SLAVE_ServerUrl", b)
                .put("ProjectName", "GalnefenMeeting-Mobile").put("DeviceType", "MOBILE"));
        all.put("JMeetingLogUpload", new JSONObject().put("ServerIP", "127.0.0.1").put("ServerPort", port));
        all.put("JMeetingHelp", new JSONObject().put("ReviewNum", "").put("Pri_Policy_Url", b + "page/privacy")
                .put("AppDownloadUrl", b + "page/download").put("CustomerServiceNum", "")
                .put("ShareUrl", b + "meeting/join").put("AdminNubeNum", "").put("AdminHeadUrl", "")
                .put("AdminNickname", "").put("FeedbackUrl", b + "feedback")
                .put("Accout_Off_Policy_Url", b + "page/account-off"));
        all.put("X1MeetingCommon", new JSONObject().put("MS_URL", b).put("SLAVE_MS_URL", b)
                .put("RC_URL", b).put("ReportServeURL", b).put("maxSpeakerNum", 6));
        all.put("JustMeetingLogUpload", new JSONObject().put("ServerIP", "127.0.0.1").put("ServerPort", port)
                .put("LogRecvServerUrl", b + "MedicalLogMonitor/external/"));
        return all;
    }

    // ------------------------------------------------------------------ pass / auth

    /** PassParser: {"code","msg","data":{"nube",...}} */
    private static Reply passAuth(State s, Req r) throws JSONException {
        String userid = r.p("userid");
        if (userid.isEmpty()) {
            return Reply.json(new JSONObject().put("code", -1).put("msg", "userid required"));
        }
        Account a = s.findAccount(userid);
        if (a == null) {
            // a user the app names by its own id gets a meeting number of its own on first auth
            a = s.addAccount("", "", userid, "");
            s.accounts.remove(a.userid);
            a.userid = userid;
            s.accounts.put(userid, a);
        }
        JSONObject data = new JSONObject().put("nube", a.nube).put("token", s.issueToken(a));
        return Reply.json(new JSONObject().put("code", 0).put("msg", "success").put("data", data));
    }

    // ------------------------------------------------------------------ BMS

    /** MeetingManageParser / CheckMeetingPwdParser: {"result":{"rc","rd"},"response":{...}} */
    private static Reply bmsReply(int rc, String rd, JSONObject response) throws JSONException {
        JSONObject o = new JSONObject().put("result", new JSONObject().put("rc", rc).put("rd", rd));
        o.put("response", response == null ? new JSONObject() : response);
        return Reply.json(o);
    }

    /** BMS codes the screens tell apart: -903 token invalid, -906 no such meeting, -928 wrong password, -999 other. */
    public static final int BMS_TOKEN_INVALID = -903;
    public static final int BMS_NO_MEETING = -906;
    public static final int BMS_WRONG_PASSWORD = -928;
    public static final int BMS_SYSTEM_ERROR = -999;

    private static Reply bms(State s, Req r) throws JSONException {
        String service = r.p("service");
        String paramsText = r.p("params");
        JSONObject params = paramsText.startsWith("{") ? new JSONObject(paramsText) : new JSONObject();
        if (params.has("token") && !s.tokens.containsKey(params.optString("token"))) {
            return bmsReply(BMS_TOKEN_INVALID, "token invalid", null);
        }
        Meeting m = s.meetings.get(params.optString("meetingId"));
        switch (service) {
            case "CheckMeetingPwd":
                if (m == null) return bmsReply(BMS_NO_MEETING, "meeting does not exist", null);
                if (!m.password.equals(params.optString("meetingPwd"))) {
                    return bmsReply(BMS_WRONG_PASSWORD, "meeting password incorrect", null);
                }
                return bmsReply(0, "success", null);
            case "CheckHasMeetingPwd":
            case "CheckHaveMeetingPwd":
                if (m == null) return bmsReply(BMS_NO_MEETING, "meeting does not exist", null);
                return bmsReply(0, "success", new JSONObject().put("hasMeetingPwd", m.password.isEmpty() ? 0 : 1)
                        .put("meetingHost", m.managenube));
            case "GetMeetingPwd":
                if (m == null) return bmsReply(BMS_NO_MEETING, "meeting does not exist", null);
                return bmsReply(0, "success", new JSONObject().put("meetingPwd", m.password));
            case "ModifyMeetingInviters":
                if (m == null) return bmsReply(BMS_NO_MEETING, "meeting does not exist", null);
                JSONArray users = params.optJSONArray("invotedUsers");
                for (int i = 0; users != null && i < users.length(); i++) {
                    JSONObject u = users.optJSONObject(i);
                    if (u != null) m.invitedUsers.add(u.optString("phoneId"));
                }
                JSONArray phones = params.optJSONArray("invotedPhones");
                for (int i = 0; phones != null && i < phones.length(); i++) {
                    m.invitedPhones.add(phones.optString(i));
                }
                return bmsReply(0, "success", null);
            case "ClientReportInfo":
                s.clientReports.add(params);
                return bmsReply(0, "success", null);
            case "StoreFeedbackText":
                s.feedbacks.add(params.optString("message", params.toString()));
                return bmsReply(0, "success", null);
            case "GetTimeNow":
                return bmsReply(0, "success", new JSONObject().put("timeNow", System.currentTimeMillis() / 1000));
            default:
                return bmsReply(BMS_SYSTEM_ERROR, "unknown service " + service, null);
        }
    }

    // ------------------------------------------------------------------ personal user center

    /** UserCenterParse: {"status","message"}; unknown token -903 (SettingData.tokenInvalid) */
    private static Reply userCenter(State s, Req r) throws JSONException {
        Account a = s.tokens.get(r.p("accessToken"));
        if (a == null) {
            return Reply.json(new JSONObject().put("status", -903).put("message", "token invalid"));
        }
        String paramsText = r.p("params");
        JSONObject params = paramsText.startsWith("{") ? new JSONObject(paramsText) : new JSONObject();
        if ("setAccountAttr".equals(r.p("service"))) {
            if (params.has("nickName")) a.nickname = params.optString("nickName");
            if (params.has("headUrl")) a.headUrl = params.optString("headUrl");
            return Reply.json(new JSONObject().put("status", 0).put("message", "success"));
        }
        return Reply.json(new JSONObject().put("status", -1).put("message", "unknown service " + r.p("service")));
    }

    // ------------------------------------------------------------------ upgrade service

    /** Compares dotted versions by their numbers: "1.10" > "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parseInt(x[i].replaceAll("\\D", ""), 0) : 0;
            int v = i < y.length ? parseInt(y[i].replaceAll("\\D", ""), 0) : 0;
            if (u != v) return u < v ? -1 : 1;
        }
        return 0;
    }

    private static Release newest(State s, String project, String name) {
        Release best = null;
        for (Release rel : s.releases) {
            if (rel.project.equals(project) && rel.name.equals(name)
                    && (best == null || compareVersions(rel.version, best.version) > 0)) {
                best = rel;
            }
        }
        return best;
    }

    private static String md5(byte[] data) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** CheckAppInstallParser: {"result":{"rc":0 no upgrade | 1 upgrade,"rd"},"response":{...}} */
    private static Reply upgrade(State s, Req r) throws JSONException {
        String paramsText = r.p("params");
        JSONObject params = paramsText.startsWith("{") ? new JSONObject(paramsText) : new JSONObject();
        if (!"CheckVersion".equals(r.p("service"))) {
            return bmsReply(-1, "unknown service " + r.p("service"), null);
        }
        Release rel = newest(s, params.optString("project"), params.optString("name"));
        if (rel == null || compareVersions(rel.version, params.optString("version")) <= 0) {
            return bmsReply(0, "no upgrade", null);
        }
        JSONObject res = new JSONObject();
        res.put("interval", 86400);
        res.put("updator", "");
        res.put("installer", baseUrl + "upgrade/files/" + rel.name + "-" + rel.version + ".apk");
        res.put("installerCode", md5(rel.installer));
        res.put("version", rel.version);
        res.put("compatible", rel.forced ? 1 : 0);
        res.put("descriptions", rel.descriptions);
        return bmsReply(1, "upgrade", res);
    }

    /** VMS upgrade strategy (VmsCheckAppVersion): strategy 0 none, 1 optional, 2 forced. */
    private static Reply vmsStrategy(State s, Req r) throws JSONException {
        String product = r.p("productid").isEmpty() ? r.p("product") : r.p("productid");
        Release best = null;
        for (Release rel : s.releases) {
            if ((rel.project.equals(product) || rel.name.equals(product))
                    && (best == null || compareVersions(rel.version, best.version) > 0)) {
                best = rel;
            }
        }
        JSONObject res = new JSONObject();
        if (best == null || compareVersions(best.version, r.p("version")) <= 0) {
            return vmsOk(res.put("strategy", 0).put("version", r.p("version")));
        }
        String url = baseUrl + "upgrade/files/" + best.name + "-" + best.version + ".apk";
        res.put("strategyid", best.name + "-" + best.version);
        res.put("name", best.name);
        res.put("strategy", best.forced ? 2 : 1);
        res.put("version", best.version);
        res.put("url", url);
        res.put("description", best.descriptions);
        res.put("files", new JSONArray().put(new JSONObject().put("type", "apk").put("url", url)
                .put("hash", md5(best.installer)).put("otatype", "full")));
        return vmsOk(res);
    }

    private static Reply installer(State s, String path) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        for (Release rel : s.releases) {
            if (file.equals(rel.name + "-" + rel.version + ".apk")) {
                return new Reply(200, "application/vnd.android.package-archive", rel.installer);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ log monitor

    /** MedicalParser: {"code","msg","data"} */
    private static Reply logGetUuid(State s, Req r) throws JSONException {
        String device = r.p("device") + "/" + r.p("os");
        String uuid = s.uuids.get(device);
        if (uuid == null) {
            uuid = s.hex(16);
            s.uuids.put(device, uuid);
        }
        return Reply.json(new JSONObject().put("code", 0).put("msg", "success").put("data", uuid));
    }

    private static Reply logSubmit(State s, Req r) throws JSONException {
        if (!s.uuids.containsValue(r.p("uuid"))) {
            return Reply.json(new JSONObject().put("code", -1).put("msg", "unknown uuid"));
        }
        s.submittedLogs.add(r.p("account") + ": " + r.p("message"));
        return Reply.json(new JSONObject().put("code", 0).put("msg", "success")
                .put("data", new JSONObject().put("count", s.submittedLogs.size())));
    }

    /** One log file, its bytes as the POST body; account, device and file name in the query. */
    private static Reply logUploadFile(State s, Req r) throws JSONException {
        String name = r.query.getOrDefault("name", "");
        if (!"POST".equals(r.method) || name.isEmpty()) {
            return Reply.json(new JSONObject().put("code", -1).put("msg", "file name required"));
        }
        s.uploadedLogs.put(r.query.getOrDefault("account", "") + "/" + r.query.getOrDefault("device", "") + "/" + name, r.raw);
        return Reply.json(new JSONObject().put("code", 0).put("msg", "success"));
    }

    // ------------------------------------------------------------------ pages

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static Reply meetingPage(State s, Req r) {
        Meeting m = s.meetings.get(r.p("meetingid"));
        if (m == null) {
            return new Reply(404, "text/html; charset=UTF-8", page("meeting not found", "").getBytes(StandardCharsets.UTF_8));
        }
        return Reply.html(page(m.name, "<p>Meeting number: " + esc(m.meetingid) + "</p><p>Starts: " + esc(m.starttime) + "</p>"));
    }

    private static Reply feedbackPage(State s, Req r) {
        String text = r.p("content");
        if ("POST".equals(r.method) && !text.isEmpty()) {
            s.feedbacks.add(text);
            return Reply.html(page("Thank you", "<p>Your feedback was received.</p>"));
        }
        return Reply.html(page("Feedback", "<form method=\"post\"><textarea name=\"content\"></textarea>"
                + "<button type=\"submit\">Send</button></form>"));
    }
}
