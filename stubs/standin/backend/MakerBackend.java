package standin.backend;

import com.amazonaws.standin.Cloud;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltavan.ikohsnetbot.configs.HostSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the maker's HTTP back end behind ServerUrls and app/device/http (not part of the app:
 * tests and the start runner start it). A small working server on 127.0.0.1 (JDK HttpServer) that
 * answers the paths the app calls, in the formats the app's parsers read, from state it keeps:
 * <ul>
 * <li>/plugins/selectCountry/selectcountryservlet: place list {resultCode, request_result_content{name:dial code}}</li>
 * <li>/plugins/smsVerificationCode/..., /plugins/updatePassword/getverificationcodeservlet: issue a
 * code (written to the log), /checkverificationcodeservlet checks it, /updatepasswordservlet
 * changes the password when the code matches</li>
 * <li>/plugins/userFeedback/userfeedbackservlet: keeps each feedback (see {@link #feedback()})</li>
 * <li>/prod/Get_IdentityId_Info: the developer identity of a confirmed account (from the AWS
 * stand-in's identity service); /prod/Delete_Unconfirmed_User removes an unconfirmed sign-up from
 * its user pools; /prod/Thing_Register: a robot registers and joins an account</li>
 * <li>/wifirobot/sys/json/dataPost: the robot data service (funcId 01 version, 08 command, 12
 * upgrade check, 13 unbind)</li>
 * <li>/app/download/...: the app's file; any *.bin path:
 * a firmware image</li>
 * </ul>
 * Refusals use resultCode 0 (or Request_Result "fail"), which the app reads as an error.
 */
public final class MakerBackend {

    /** One feedback as the server received it. */
    public static final class Feedback {
        public final String username;
        public final String content;

        Feedback(String username, String content) {
            this.username = username;
            this.content = content;
        }
    }

    public static final String LATEST_FIRMWARE = "3.6.8";
    /** The developer-authenticated identity pool of +86 accounts. */
    public static final String REGION = "cn-north-1";
    public static final String IDENTITY_POOL = REGION + ":00000000-0000-0000-0000-000000000086";

    private static final Gson GSON = new Gson();
    /** Dial code, English name, Chinese name. */
    private static final String[][] PLACES = {
            {"+1", "United States", "美国"}, {"+7", "Russia", "俄罗斯"}, {"+33", "France", "法国"},
            {"+34", "Spain", "西班牙"}, {"+39", "Italy", "意大利"}, {"+44", "United Kingdom", "英国"},
            {"+49", "Germany", "德国"}, {"+52", "Mexico", "墨西哥"}, {"+55", "Brazil", "巴西"},
            {"+60", "Malaysia", "马来西亚"}, {"+61", "Australia", "澳大利亚"}, {"+65", "Singapore", "新加坡"},
            {"+66", "Thailand", "泰国"}, {"+81", "Japan", "日本"}, {"+82", "South Korea", "韩国"},
            {"+84", "Vietnam", "越南"}, {"+86", "China", "中国"}, {"+90", "Turkey", "土耳其"},
            {"+91", "India", "印度"}, {"+351", "Portugal", "葡萄牙"}, {"+852", "Hong Kong", "香港"},
            {"+886", "Taiwan", "台湾"}};

    private final HttpServer server;
    private final String origin;
    private final SecureRandom random = new SecureRandom();
    private final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    /** account -> the last code issued to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** account -> password set through updatepasswordservlet */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** robot account -> firmware version it reported through the upgrade check */
    private final Map<String, String> robotVersions = new ConcurrentHashMap<>();
    /** robot accounts unbound through funcId 13, and commands sent through funcId 08 */
    private final List<String> unbound = new CopyOnWriteArrayList<>();
    private final List<String> commands = new CopyOnWriteArrayList<>();

    private MakerBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        log("listening on " + origin);
    }

    /** Starts a back end on a free loopback port. */
    public static MakerBackend start() throws IOException {
        return new MakerBackend();
    }

    public String origin() {
        return origin;
    }

    /** Points every ServerUrls host (*.example, the API gateways, the firmware hosts) here. */
    public MakerBackend pointAppHere() {
        HostSetting.point(".example", origin);
        HostSetting.point(".amazonaws.com", origin);
        HostSetting.point(".amazonaws.com.cn", origin);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Feedback received, oldest first. */
    public List<Feedback> feedback() {
        return Collections.unmodifiableList(new ArrayList<>(feedback));
    }

    /** The last code issued to an account (the tester reads it from the log too), or null. */
    public String lastCode(String account) {
        return codes.get(account);
    }

    public String passwordOf(String account) {
        return passwords.get(account);
    }

    public List<String> unboundRobots() {
        return Collections.unmodifiableList(new ArrayList<>(unbound));
    }

    public List<String> robotCommands() {
        return Collections.unmodifiableList(new ArrayList<>(commands));
    }

    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            JsonObject body = parse(new String(raw, StandardCharsets.UTF_8));
            log(ex.getRequestMethod() + " " + path);
            if (path.endsWith(".bin")) {
                send(ex, 200, "application/octet-stream", firmwareImage(path));
                return;
            }
            if (path.startsWith("/app/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", appFile());
                return;
            }
            if (path.startsWith("/deploy")) {
                send(ex, 200, "text/html; charset=utf-8", deployPage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = route(path, body);
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, JsonObject body) {
        switch (path) {
            case "/plugins/selectCountry/selectcountryservlet":
                return placeList(str(body, "language"));
            case "/plugins/smsVerificationCode/smsverificationcodeservlet": {
                String account = str(body, "MOBILE_PHONE_NUMBER");
                if (account.isEmpty()) return refuse("missing MOBILE_PHONE_NUMBER");
                JsonObject ok = ok();
                ok.addProperty("REQUEST_IDENTIRY_CODE", issueCode(account));
                return ok;
            }
            case "/plugins/updatePassword/getverificationcodeservlet": {
                String account = str(body, "MOBILE_PHONE_NUMBER");
                if (account.isEmpty()) return refuse("missing MOBILE_PHONE_NUMBER");
                issueCode(account);
                return ok();
            }
            case "/plugins/updatePassword/checkverificationcodeservlet":
                return codeMatches(body) ? ok() : refuse("wrong code");
            case "/plugins/updatePassword/updatepasswordservlet": {
                if (!codeMatches(body)) return refuse("wrong code");
                String password = str(body, "PASS_WORD");
                if (password.length() < 8) return refuse("password too short");
                passwords.put(str(body, "MOBILE_PHONE_NUMBER"), password);
                codes.remove(str(body, "MOBILE_PHONE_NUMBER"));
                return ok();
            }
            case "/plugins/userFeedback/userfeedbackservlet": {
                String content = str(body, "content");
                if (content.isEmpty()) return refuse("empty feedback");
                feedback.add(new Feedback(str(body, "username"), content));
                log("feedback from " + str(body, "username") + ": " + content);
                return ok();
            }
            case "/wifirobot/sys/json/dataPost":
                return dataPost(body);
            default:
                break;
        }
        if (path.endsWith("/Get_IdentityId_Info")) return identity(str(body, "User_Account"));
        if (path.endsWith("/Delete_Unconfirmed_User")) {
            String account = str(body, "User_Account");
            boolean removed = !account.isEmpty() && Cloud.get().userPools().deleteUnconfirmedUser(null, account);
            JsonObject r = new JsonObject();
            r.addProperty("Request_Result", "success");
            r.addProperty("Deleted", removed);
            return r;
        }
        if (path.endsWith("/Thing_Register") || path.endsWith("/device/register")) return registerThing(body);
        return null;
    }

    private JsonObject placeList(String language) {
        boolean chinese = language.toLowerCase(Locale.ROOT).startsWith("zh");
        JsonObject content = new JsonObject();
        for (String[] p : PLACES) content.addProperty(chinese ? p[2] : p[1], p[0]);
        JsonObject r = ok();
        r.add("request_result_content", content);
        return r;
    }

    private JsonObject identity(String account) {
        if (account.isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("Request_Result", "fail");
            r.addProperty("Error", "missing User_Account");
            return r;
        }
        Cloud cloud = Cloud.get();
        if (cloud.userPools().findConfirmedUser(account) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("Request_Result", "fail");
            r.addProperty("Error", "User " + account + " is not registered");
            return r;
        }
        // The developer identity of the account, as GetOpenIdTokenForDeveloperIdentity gives it.
        String[] identity = cloud.identities().issueDeveloperIdentity(IDENTITY_POOL, account);
        cloud.bindAccount(identity[0], account, REGION);
        JsonObject r = new JsonObject();
        r.addProperty("Request_Result", "success");
        r.addProperty("Identity_Pool_Id", IDENTITY_POOL);
        r.addProperty("Identity_Id", identity[0]);
        r.addProperty("Token", identity[1]);
        r.addProperty("End_Point", "iot.cn-north-1.standin");
        r.addProperty("Region_Info", REGION);
        r.addProperty("Developer_Provider_Name", "login.ikohs.standin");
        r.addProperty("Thing_Register_URL", origin + "/prod/Thing_Register");
        r.addProperty("Configuration_Page_URL", origin + "/deploy/index.html");
        r.addProperty("Token_Duration", 3600);
        return r;
    }

    /**
     * The device registration URL: a robot that joined Wi-Fi registers here with its thing name,
     * sub type and the account that set it up; the cloud then holds the thing for that account.
     */
    private JsonObject registerThing(JsonObject body) {
        String thingName = str(body, "Thing_Name");
        String identityId = str(body, "Identity_Id");
        JsonObject r = new JsonObject();
        if (thingName.isEmpty() || identityId.isEmpty()) {
            r.addProperty("Request_Result", "failed");
            r.addProperty("Fail_Reason", "Thing_Name and Identity_Id are required");
            return r;
        }
        Cloud cloud = Cloud.get();
        String account = str(body, "User_Account");
        if (!account.isEmpty() && cloud.accountName(identityId) == null) {
            cloud.bindAccount(identityId, account, str(body, "Region_Info"));
        }
        Map<String, String> attributes = new java.util.LinkedHashMap<>();
        if (!str(body, "firmware_version").isEmpty()) attributes.put("firmware_version", str(body, "firmware_version"));
        cloud.registerThing(identityId, thingName, str(body, "Sub_type"), str(body, "Region_Info"), attributes);
        r.addProperty("Request_Result", "success");
        r.addProperty("Thing_Name", thingName);
        return r;
    }

    private JsonObject dataPost(JsonObject body) {
        String funcId = str(body, "funcId");
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        String robot = str(data, "robotAccount");
        if (robot.isEmpty()) return refuse("missing robotAccount");
        switch (funcId) {
            case "01": {
                JsonObject r = ok();
                JsonObject d = new JsonObject();
                d.addProperty("versionNumber", LATEST_FIRMWARE);
                r.add("resultData", d);
                return r;
            }
            case "08":
                commands.add(robot + ":" + str(data, "sub_cmd"));
                return ok();
            case "12": {
                String current = str(data, "versionNumber");
                robotVersions.put(robot, current);
                if (compareVersions(current, LATEST_FIRMWARE) >= 0) return ok();
                JsonObject r = new JsonObject();
                r.addProperty("resultCode", 2);
                JsonObject d = new JsonObject();
                d.addProperty("fileSize", firmwareImage("/" + LATEST_FIRMWARE + ".bin").length);
                d.addProperty("latestVersion", LATEST_FIRMWARE);
                d.addProperty("robotAccount", robot);
                r.add("resultData", d);
                return r;
            }
            case "13":
                unbound.add(robot);
                return ok();
            default:
                return refuse("unknown funcId " + funcId);
        }
    }

    private String issueCode(String account) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(account, code);
        log("verification code for " + account + ": " + code);
        return code;
    }

    private boolean codeMatches(JsonObject body) {
        String expected = codes.get(str(body, "MOBILE_PHONE_NUMBER"));
        return expected != null && expected.equals(str(body, "REQUEST_IDENTIRY_CODE"));
    }

    private byte[] appFile() {
        // The body is a fixed short text rather than an installable package, so anything that
        // installs or parses the download will reject it.
        return "ikohs app package".getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] firmwareImage(String path) {
        // The image is only these words plus the requested path, so it holds no firmware, and the
        // fileSize the upgrade check reports is that text's small length.
        return ("firmware image " + path).getBytes(StandardCharsets.UTF_8);
    }

    private static String deployPage() {
        return "<html><head><title>Add a robot</title><script>"
                + "function show(id, text) { document.getElementById(id).textContent = text; }"
                + "function setAppInfo(json) { show('app', json); }"
                + "function setModelName(model) { show('model', model); }"
                + "function setWifiNameBase64(name) { show('wifi', decodeURIComponent(escape(atob(name)))); }"
                + "function compatible_status(ok) { show('status', ok == 1 ? 'Robot added' : 'Quick config failed'); }"
                + "function onQuicklyConfigFail() { show('status', 'Quick config failed, use the robot Wi-Fi'); }"
                + "function quick() { android.getWifiPassword(document.getElementById('pwd').value);"
                + " android.onQuickConfigBtnClicked('true'); }"
                + "</script></head><body><h3 id=\"mainTitle\">Add a robot</h3>"
                + "<p>Robot <span id=\"model\"></span>, Wi-Fi <span id=\"wifi\"></span></p>"
                + "<input id=\"pwd\" type=\"password\" placeholder=\"Wi-Fi password\">"
                + "<button onclick=\"quick()\">Quick config</button>"
                + "<button onclick=\"android.onChangeWifiBtnClicked()\">Wi-Fi settings</button>"
                + "<button onclick=\"android.go_connectWifiBtnClicked()\">Use the robot Wi-Fi</button>"
                + "<button onclick=\"android.onConnectTrue()\">Done</button>"
                + "<p id=\"status\"></p><p id=\"app\"></p></body></html>";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 1);
        return r;
    }

    public static JsonObject refuse(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 0);
        r.addProperty("message", message);
        return r;
    }

    public static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String msg) {
        System.out.println("[stand-in back end] " + msg);
    }
}
