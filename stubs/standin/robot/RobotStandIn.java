package standin.robot;

import com.amazonaws.standin.Cloud;
import com.amazonaws.standin.CloudShadows;

import base.core.app.smartconfig.SmartConfigTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

/**
 * STAND-IN for the robot (a cleaning robot), not part of the app: tests and the start runner
 * start it. It does what the device does for the app:
 * <ul>
 * <li>serves the local configuration API the deploy screens call on its access point
 * ({@link RobotLocalApi}: /deviceinfo, /config?command=setwifi, /deviceconfig/config,
 * /deviceupgrade/upgrade, and the simple robots' POST /);</li>
 * <li>takes the home Wi-Fi from the phone's SmartConfig datagrams (on
 * {@link #smartConfigOrigin()}) and answers the sender from its own address, as SmartConfigTask
 * describes;</li>
 * <li>once given Wi-Fi and an account, registers itself at the Register_Url it was handed (the
 * maker's back end, which puts the thing into the account in the AWS stand-in's cloud) and from
 * then on owns its thing there: it applies every desired change (working_status, fan_status,
 * water_level, ...) to its reported state, answers its MQTT topics (send_map,
 * continue_map_upload, device_upgrade) and files device messages (errors) for the accounts;</li>
 * <li>cleans: each {@link #tick()} while cleaning covers cells of its map and sends the map on the
 * map WebSocket ({@link MapSocketServer}), on grit_tech/notify/server_2_app_by_thingname/&lt;thing&gt;
 * (zlib) and as the cloud's current map.</li>
 * </ul>
 * Desired changes are applied on the caller's thread, so a shadow read right after an update
 * sees the robot's report.
 */
public final class RobotStandIn implements CloudShadows.ShadowListener {

    /** working_status values that make the robot clean. */
    private static final List<String> CLEANING = Arrays.asList("AutoClean", "SpotClean", "PlanClean",
            "RoomClean", "EdgeClean", "StrongClean", "ZmodeClean", "MopClean", "VacuumClean", "Cleaning");
    private static final int ROWS = 20;
    private static final int COLS = 20;

    private final String thingName;
    private final String subType;
    private final MapSocketServer maps;
    private final RobotLocalApi localApi;
    private final DatagramSocket smartConfig;
    private final JSONObject state = new JSONObject();
    private final int[][] grid = new int[ROWS][COLS];
    private final JSONArray path = new JSONArray();
    private int cleanedCells;
    private int cleanTimeS;
    private boolean cleaning;

    private Cloud cloud;
    private String identityId;
    private String userAccount;
    private String region;
    private String ssid;
    private String password;

    private RobotStandIn(String thingName, String subType, String firmwareVersion, MapSocketServer maps) throws IOException {
        this.thingName = thingName;
        this.subType = subType;
        this.maps = maps;
        try {
            state.put("connected", true);
            state.put("firmware_version", firmwareVersion);
            state.put("working_status", "Charging");
            state.put("battery_level", 100);
            state.put("fan_status", "Normal");
            state.put("water_level", "Default");
            state.put("error_info", "NoError");
            state.put("voice_switch", "on");
            state.put("volume", 5);
            state.put("clean_area", 0);
            state.put("clean_time", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        localApi = new RobotLocalApi(this);
        smartConfig = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread listener = new Thread(this::answerSmartConfig, "robot " + thingName + " smartconfig");
        listener.setDaemon(true);
        listener.start();
    }

    /**
     * Powers a robot on: its local API listens on loopback (see {@link #origin()}). It is in no
     * account yet; the app's deploy flow (or {@link #joinAccount}) puts it into one.
     */
    public static RobotStandIn start(String thingName, String subType, String firmwareVersion, MapSocketServer maps) throws IOException {
        return new RobotStandIn(thingName, subType, firmwareVersion, maps);
    }

    /** The local API's origin, e.g. http://127.0.0.1:40123 (what 192.168.4.1 stands for). */
    public String origin() {
        return localApi.origin();
    }

    /** Where the phone's SmartConfig datagrams reach this robot, e.g. udp://127.0.0.1:40124. */
    public String smartConfigOrigin() {
        return "udp://127.0.0.1:" + smartConfig.getLocalPort();
    }

    public String thingName() {
        return thingName;
    }

    public String subType() {
        return subType;
    }

    public synchronized String ssid() {
        return ssid;
    }

    public synchronized String password() {
        return password;
    }

    public synchronized String identityId() {
        return identityId;
    }

    /** A copy of the robot's own state (what it last reported). */
    public synchronized JSONObject state() {
        try {
            return new JSONObject(state.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        localApi.stop();
        smartConfig.close();
        Cloud c;
        synchronized (this) {
            c = cloud;
            cloud = null;
        }
        if (c != null) {
            c.shadows().removeListener(this);
            c.mqtt().unsubscribeAll(this);
        }
    }

    // ---- joining Wi-Fi and an account ----

    /** The phone handed over the home Wi-Fi (kept only; the stand-in has no radio). */
    synchronized void setWifi(String ssid, String password) {
        if (ssid != null && !ssid.isEmpty()) this.ssid = ssid;
        if (password != null) this.password = password;
    }

    /**
     * SmartConfig: "SCFG", version 1, then SSID, BSSID and password, each a length byte and its
     * UTF-8 bytes. A robot that got an SSID joins it and answers "SCOK" and its thing name to the
     * sender's answer port; anything else is ignored.
     */
    private void answerSmartConfig() {
        byte[] buf = new byte[512];
        while (!smartConfig.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                smartConfig.receive(in);
                int end = in.getLength();
                if (end < 5 || !"SCFG".equals(new String(buf, 0, 4, StandardCharsets.US_ASCII)) || buf[4] != 1) continue;
                String[] fields = new String[3];
                for (int i = 0, at = 5; i < 3 && at < end; i++) {
                    int n = buf[at] & 0xFF;
                    if (at + 1 + n > end) break;
                    fields[i] = new String(buf, at + 1, n, StandardCharsets.UTF_8);
                    at += 1 + n;
                }
                if (fields[2] == null || fields[0].isEmpty()) continue;
                setWifi(fields[0], fields[2]);
                byte[] answer = ("SCOK" + thingName).getBytes(StandardCharsets.UTF_8);
                smartConfig.send(new DatagramPacket(answer, answer.length, in.getAddress(), SmartConfigTask.PHONE_PORT));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /**
     * What the robot does once it has Wi-Fi and an account: registers at the register URL (POST
     * {Thing_Name, Sub_type, Identity_Id, User_Account, Region_Info, firmware_version}) and then
     * takes its place in the cloud. Throws when the register URL refuses or cannot be reached.
     */
    void register(String registerUrl, String identityId, String userAccount, String region) throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("Thing_Name", thingName);
            body.put("Sub_type", subType);
            body.put("Identity_Id", identityId);
            body.put("User_Account", userAccount == null ? "" : userAccount);
            body.put("Region_Info", region == null ? "" : region);
            body.put("firmware_version", state().optString("firmware_version"));
            String answer = post(registerUrl, body.toString());
            if (!"success".equalsIgnoreCase(new JSONObject(answer).optString("Request_Result"))) {
                throw new IOException("registration refused: " + answer);
            }
        } catch (JSONException e) {
            throw new IOException("bad answer from " + registerUrl, e);
        }
        attach(Cloud.get(), identityId, userAccount, region);
    }

    /**
     * Host shortcut for tests that need a robot already in an account: registers straight in the
     * cloud (as the register URL would) and attaches.
     */
    public void joinAccount(String identityId, String userAccount, String region) {
        Cloud c = Cloud.get();
        if (userAccount != null && c.accountName(identityId) == null) {
            c.bindAccount(identityId, userAccount, region);
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("firmware_version", state().optString("firmware_version"));
        c.registerThing(identityId, thingName, subType, region, attributes);
        attach(c, identityId, userAccount, region);
    }

    private void attach(Cloud c, String identityId, String userAccount, String region) {
        Cloud old;
        synchronized (this) {
            old = cloud;
            cloud = c;
            this.identityId = identityId;
            this.userAccount = userAccount;
            this.region = region;
        }
        if (old != null) {
            old.shadows().removeListener(this);
            old.mqtt().unsubscribeAll(this);
        }
        c.shadows().addListener(this);
        c.mqtt().subscribe(this, "Ikohs/device_change/notify/+/" + thingName, this::onDeviceMessage);
        c.mqtt().subscribe(this, "Ikohs/devices/config/notify/" + thingName, this::onDeviceMessage);
        c.shadows().report(thingName, state());
        log("online in account " + identityId);
    }

    // ---- what the app sends ----

    @Override
    public void onDesiredChanged(String thing, JSONObject delta, JSONObject desired) {
        if (!thingName.equals(thing)) return;
        JSONObject report = new JSONObject();
        try {
            synchronized (this) {
                Iterator<String> keys = delta.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = delta.get(key);
                    state.put(key, value);
                    report.put(key, value);
                }
                if (delta.has("working_status")) {
                    String status = delta.optString("working_status");
                    cleaning = CLEANING.contains(status);
                    if (cleaning && !"NoError".equals(state.optString("error_info"))) {
                        // A robot with an error does not start; it keeps reporting the error.
                        cleaning = false;
                        state.put("working_status", "Malfunction");
                        report.put("working_status", "Malfunction");
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        log("applied " + report);
        report(report);
    }

    private void onDeviceMessage(String topic, byte[] payload) {
        JSONObject message;
        try {
            message = new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return;
        }
        String notice = message.optString("Notify_Info");
        if ("send_map".equals(notice) || "continue_map_upload".equals(notice)) {
            publishMap();
        } else if ("device_upgrade".equals(notice)) {
            upgrade(message.optString("Firmware_Version"), message.optString("URL1"));
        } else if (message.has("device_config")) {
            report(state());
        }
    }

    /**
     * Installs a firmware version: fetches the image when its URL is on this machine, reports the
     * new version and answers on Ikohs/device_upgrade/response.
     */
    boolean upgrade(String version, String url) {
        boolean ok = version != null && !version.isEmpty();
        if (ok && url != null && url.startsWith("http://127.0.0.1")) {
            try {
                get(url);
            } catch (IOException e) {
                ok = false;
            }
        }
        Cloud c;
        synchronized (this) {
            c = cloud;
            if (ok) {
                try {
                    state.put("firmware_version", version);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (c != null) {
            if (ok) {
                c.setThingAttribute(thingName, "firmware_version", version);
                report(state());
            }
            try {
                JSONObject answer = new JSONObject();
                answer.put("Thing_Name", thingName);
                answer.put("Upgrade_Result", ok ? "success" : "failed");
                answer.put("Firmware_Version", state().optString("firmware_version"));
                c.mqtt().publish("Ikohs/device_upgrade/response", answer.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        log("upgrade to " + version + (ok ? " done" : " failed"));
        return ok;
    }

    // ---- what the robot does by itself ----

    /** One cleaning step: covers the next cell, moves, uses battery, and sends the map. */
    public void tick() {
        JSONObject report = new JSONObject();
        synchronized (this) {
            if (!cleaning) return;
            if (cleanedCells >= ROWS * COLS) {
                cleaning = false;
                put(report, "working_status", "Cleandone");
            } else {
                int row = cleanedCells / COLS;
                int col = row % 2 == 0 ? cleanedCells % COLS : COLS - 1 - cleanedCells % COLS;
                grid[row][col] = 1;
                cleanedCells++;
                cleanTimeS += 30;
                JSONObject point = new JSONObject();
                put(point, "map_type", 3);
                // the app's "yw_es" parser reads a track point and robot_pos alike as (row, column)
                put(point, "x_info", row);
                put(point, "y_info", col);
                path.put(point);
                int battery = Math.max(0, state.optInt("battery_level") - 1);
                put(report, "battery_level", battery);
                put(report, "clean_area", cleanedCells / 4);
                put(report, "clean_time", cleanTimeS);
            }
            Iterator<String> keys = report.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                put(state, k, report.opt(k));
            }
        }
        report(report);
        publishMap();
    }

    /** The robot fails: reports the error, stops and files a device_error message for the accounts. */
    public void raiseError(String error) {
        JSONObject report = new JSONObject();
        Cloud c;
        synchronized (this) {
            cleaning = false;
            put(report, "error_info", error);
            put(report, "working_status", "Malfunction");
            put(state, "error_info", error);
            put(state, "working_status", "Malfunction");
            c = cloud;
        }
        report(report);
        if (c != null) {
            Map<String, Object> fields = new HashMap<>();
            fields.put("Error_Info", error);
            c.postThingMessage(thingName, "device_error", fields);
        }
        log("error " + error);
    }

    /** The user fixed the robot: no error, standing by. */
    public void clearError() {
        JSONObject report = new JSONObject();
        synchronized (this) {
            put(report, "error_info", "NoError");
            put(report, "working_status", "Standby");
            put(state, "error_info", "NoError");
            put(state, "working_status", "Standby");
        }
        report(report);
    }

    /** The current map in the app's "yw_es" protocol (ProMapData). */
    public synchronized String mapJson() {
        JSONObject map = new JSONObject();
        put(map, "thing_name", thingName);
        put(map, "map_row", ROWS);
        put(map, "map_col", COLS);
        put(map, "clean_time_s", cleanTimeS);
        put(map, "clean_area_m2", cleanedCells / 4);
        JSONObject data = new JSONObject();
        JSONArray area = new JSONArray();
        for (int[] row : grid) {
            JSONArray r = new JSONArray();
            for (int cell : row) r.put(cell);
            area.put(r);
        }
        put(data, "clean_area", area);
        try {
            put(data, "clean_path", new JSONArray(path.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JSONArray pos = new JSONArray();
        if (path.length() > 0) {
            JSONObject last = path.optJSONObject(path.length() - 1);
            pos.put(last.optInt("x_info")).put(last.optInt("y_info"));
        } else {
            pos.put(0).put(0);
        }
        put(data, "robot_pos", pos);
        put(data, "roi_pos", new JSONArray().put(0).put(0));
        put(map, "map_data", data);
        return map.toString();
    }

    /** Sends the map on the WebSocket, on the map topic (zlib) and as the cloud's current map. */
    public void publishMap() {
        String json = mapJson();
        if (maps != null) maps.publish(thingName, json);
        Cloud c;
        synchronized (this) {
            c = cloud;
        }
        if (c != null) {
            c.setCurrentMap(thingName, json);
            c.mqtt().publish("grit_tech/notify/server_2_app_by_thingname/" + thingName, deflate(json));
        }
    }

    // ---- helpers ----

    private void report(JSONObject reported) {
        Cloud c;
        synchronized (this) {
            c = cloud;
        }
        if (c != null && reported.length() > 0) {
            c.shadows().report(thingName, reported);
        }
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] deflate(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        return read(c);
    }

    private static String read(HttpURLConnection c) throws IOException {
        try {
            if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    void log(String msg) {
        System.out.println("[stand-in robot " + thingName + "] " + msg);
    }
}
