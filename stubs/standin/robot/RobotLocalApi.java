package standin.robot;

import static standin.backend.MakerBackend.ok;
import static standin.backend.MakerBackend.parse;
import static standin.backend.MakerBackend.readAll;
import static standin.backend.MakerBackend.refuse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN, part of the robot stand-in ({@link RobotStandIn}): the robot's local HTTP
 * configuration API, which the real robot serves on its access point (192.168.4.1, or
 * 192.168.99.1 for simple robots), here on 127.0.0.1. Paths and bodies are the ones the app's
 * deploy screens send (activity/config, activity/deploy, app/device/http):
 * <ul>
 * <li>/deviceinfo: {"firmware_version", "Thing_Name", "Sub_type"}</li>
 * <li>/config?command=setwifi with {"Request":{"Station":{"Connect_Station":{ssid, password,
 * token, Admin, Identity_Id, Region_Info, Sub_Type, User_Account, Register_Url, ...}}}}: takes the
 * Wi-Fi and, when an account is named, registers; answers {resultCode, firmware_version, Thing_Name}</li>
 * <li>/deviceconfig/config with {Region_Info, Identity_Id, Sub_type, User_Account, Register_Url}:
 * registers; answers {resultCode, Thing_Name}</li>
 * <li>/deviceupgrade/upgrade with {Notify_Info, Firmware_Version, URL1, URL2}: upgrades</li>
 * <li>POST / (simple robots) with {ssid, pwd, WiFi_Name, WiFi_Password, User_Account, Identity_Id,
 * Register_Url, Region_Info}</li>
 * </ul>
 * resultCode 1 is success, 0 a refusal (with "message").
 */
final class RobotLocalApi {

    private final RobotStandIn robot;
    private final HttpServer server;
    private final String origin;

    RobotLocalApi(RobotStandIn robot) throws IOException {
        this.robot = robot;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
        robot.log("local API on " + origin);
    }

    String origin() {
        return origin;
    }

    void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        robot.log(ex.getRequestMethod() + " " + ex.getRequestURI());
        JsonObject answer;
        try {
            if ("/deviceinfo".equals(path)) {
                answer = info();
            } else if ("/config".equals(path) && query != null && query.contains("command=setwifi")) {
                answer = setWifi(text);
            } else if ("/deviceconfig/config".equals(path)) {
                answer = deviceConfig(parse(text));
            } else if ("/deviceupgrade/upgrade".equals(path)) {
                JsonObject body = parse(text);
                answer = robot.upgrade(str(body, "Firmware_Version"), str(body, "URL1")) ? ok() : refuse("upgrade failed");
            } else if ("/".equals(path)) {
                answer = simpleConfig(parse(text));
            } else {
                send(ex, 404, "not found");
                return;
            }
        } catch (IOException e) {
            answer = refuse(String.valueOf(e.getMessage()));
        }
        send(ex, 200, answer.toString());
    }

    private JsonObject info() {
        JsonObject r = ok();
        r.addProperty("firmware_version", robot.state().optString("firmware_version"));
        r.addProperty("Thing_Name", robot.thingName());
        r.addProperty("Sub_type", robot.subType());
        return r;
    }

    private JsonObject setWifi(String text) throws IOException {
        JsonObject body = parse(text);
        JsonObject station = null;
        if (body.has("Request") && body.get("Request").isJsonObject()) {
            JsonObject request = body.getAsJsonObject("Request");
            if (request.has("Station") && request.get("Station").isJsonObject()) {
                JsonElement cs = request.getAsJsonObject("Station").get("Connect_Station");
                if (cs != null && cs.isJsonObject()) station = cs.getAsJsonObject();
            }
        }
        if (station == null) {
            // Older deploy screens send the SSID alone as the body.
            robot.setWifi(body.size() == 0 ? text.trim() : null, null);
        } else {
            robot.setWifi(str(station, "ssid"), str(station, "password"));
            if (!str(station, "Identity_Id").isEmpty() && !str(station, "Register_Url").isEmpty()) {
                String account = str(station, "User_Account").isEmpty() ? str(station, "Admin") : str(station, "User_Account");
                robot.register(str(station, "Register_Url"), str(station, "Identity_Id"), account, str(station, "Region_Info"));
            }
        }
        JsonObject r = info();
        return r;
    }

    private JsonObject deviceConfig(JsonObject body) throws IOException {
        if (str(body, "Identity_Id").isEmpty() || str(body, "Register_Url").isEmpty()) {
            return refuse("Identity_Id and Register_Url are required");
        }
        robot.register(str(body, "Register_Url"), str(body, "Identity_Id"), str(body, "User_Account"), str(body, "Region_Info"));
        JsonObject r = ok();
        r.addProperty("Thing_Name", robot.thingName());
        return r;
    }

    private JsonObject simpleConfig(JsonObject body) throws IOException {
        String ssid = str(body, "WiFi_Name").isEmpty() ? str(body, "ssid") : str(body, "WiFi_Name");
        String password = str(body, "WiFi_Password").isEmpty() ? str(body, "pwd") : str(body, "WiFi_Password");
        if (ssid.isEmpty()) return refuse("WiFi_Name or ssid is required");
        robot.setWifi(ssid, password);
        if (!str(body, "Identity_Id").isEmpty() && !str(body, "Register_Url").isEmpty()) {
            robot.register(str(body, "Register_Url"), str(body, "Identity_Id"), str(body, "User_Account"), str(body, "Region_Info"));
        }
        JsonObject r = ok();
        r.addProperty("Thing_Name", robot.thingName());
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
