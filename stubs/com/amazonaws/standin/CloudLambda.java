/*
 * Runs every function in this process under a lock on the shared Cloud, so calls never overlap as
 * AWS Lambda invocations can.
 */
package com.amazonaws.standin;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in (not part of the AWS SDK) for the app's AWS Lambda back end: the functions the app
 * names in LambdaFunctionInterface, each taking the JSON request the invoker sends and answering
 * JSON computed from it and from the per-account state in {@link Cloud}. Success is
 * {"Request_Result":"success", ...}; a refused request is
 * {"Request_Result":"failed","Fail_Reason":"..."} (an unknown share target's reason says
 * "not registered", which the share screen looks for). An unknown function name is the
 * service's ResourceNotFoundException; a request that is not JSON is a function error.
 */
public final class CloudLambda {
    private interface Function {
        JsonObject apply(JsonObject request, List<Runnable> after);
    }

    /** A refused request; becomes the failure answer. */
    private static final class Failure extends RuntimeException {
        Failure(String reason) {
            super(reason);
        }
    }

    private final Cloud cloud;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function> functions = new LinkedHashMap<>();

    CloudLambda(Cloud cloud) {
        this.cloud = cloud;
        functions.put("App_SDK_WebSocket_Handler", this::webSocketHandler);
        functions.put("App_SDK_Reuse_Map_Handler", this::reuseMapHandler);
        functions.put("Ikohs_User_Query_Thing_Message", this::queryMessages);
        functions.put("Ikohs_User_Delete_Thing_Message", this::deleteMessages);
        functions.put("Ikohs_Admin_Share_Thing", this::shareThing);
        functions.put("Ikohs_Admin_Query_Thing_Contact", this::queryContacts);
        functions.put("Ikohs_Admin_Delete_Thing_Contact", this::deleteContact);
        functions.put("Ikohs_User_Submit_IdentityId_Info", this::submitIdentity);
        functions.put("WeBack_Post_User_Push_Token", this::pushToken);
        functions.put("YGCS_Get_CS_Status", this::supportStatus);
        functions.put("WeBack_User_CS_Question", this::supportQuestion);
        functions.put("WeBack_Get_User_Sig", this::userSig);
        functions.put("WeBack_Customer_Service_Auto_Response", this::autoResponse);
        functions.put("Ikohs_User_Query_Auto_By_Thing", (r, a) -> querySchedules(r, false));
        functions.put("Ikohs_User_Add_Auto_By_Thing", (r, a) -> addSchedule(r, false));
        functions.put("Ikohs_User_Update_Auto_By_AutoId", (r, a) -> updateSchedule(r, false));
        functions.put("Ikohs_User_Delete_Auto_By_AutoId", (r, a) -> deleteSchedules(r, false));
        functions.put("Ikohs_User_Query_Countdown_By_Thing", (r, a) -> querySchedules(r, true));
        functions.put("Ikohs_User_Add_Countdown_By_Thing", (r, a) -> addSchedule(r, true));
        functions.put("Ikohs_User_Update_Countdown_By_AutoId", (r, a) -> updateSchedule(r, true));
        functions.put("Ikohs_User_Delete_Countdown_By_AutoId", (r, a) -> deleteSchedules(r, true));
        functions.put("Ikohs_User_Query_All_Thing", this::queryAllThings);
        functions.put("Ikohs_Thing_Upgrade_Version_Detection", this::versionCheck);
        functions.put("Ikohs_Thing_Upgrade_Version_Detection_V3", this::versionCheckV3);
        functions.put("Ikohs_User_Delete_Thing_By_Room", this::deleteThing);
        functions.put("Ikohs_User_Update_ThingInfo_By_Room", this::updateThingInfo);
        functions.put("Device_Manager", this::deviceManager);
    }

    /**
     * Invokes a function (RequestResponse): the JSON payload in, the JSON answer out. Notices
     * the function sends (MQTT) go out after the state is updated.
     */
    public String invoke(String region, String functionName, String payload) {
        // Functions are looked up by name alone and the region is ignored, whereas Lambda
        // functions are regional and one made in another region is not found.
        Function function = functions.get(functionName);
        if (function == null) {
            // The ARN in the message always uses the account id 000000000000, not the caller's
            // account as Lambda would.
            AmazonServiceException e = new AmazonServiceException("Function not found: arn:aws:lambda:"
                    + region + ":000000000000:function:" + functionName, "ResourceNotFoundException", 404);
            e.setServiceName("AWSLambda");
            throw e;
        }
        JsonObject request;
        try {
            JsonElement parsed = payload == null || payload.isEmpty() ? new JsonObject() : JsonParser.parseString(payload);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            throw new LambdaFunctionException("Unable to unmarshal input: " + e.getMessage(), null);
        }
        List<Runnable> after = new ArrayList<>();
        JsonObject answer;
        synchronized (cloud) {
            try {
                answer = function.apply(request, after);
            } catch (Failure f) {
                after.clear();
                answer = new JsonObject();
                answer.addProperty("Request_Result", "failed");
                answer.addProperty("Fail_Reason", f.getMessage());
            }
        }
        for (Runnable r : after) {
            r.run();
        }
        return answer.toString();
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(key + " is required");
        }
        return value;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("Request_Result", "success");
        return o;
    }

    private Cloud.Account account(JsonObject request) {
        return cloud.account(required(request, "Identity_Id"));
    }

    /** The thing named in the request, which the account must hold. */
    private Cloud.Thing heldThing(Cloud.Account account, JsonObject request) {
        String name = required(request, "Thing_Name");
        Cloud.Thing thing = cloud.things.get(name);
        if (thing == null || !account.things.containsKey(name)) {
            throw new Failure("Thing not found: " + name);
        }
        return thing;
    }

    private static void requireAdmin(Cloud.Account account, Cloud.Thing thing) {
        if (!account.identityId.equals(thing.admin())) {
            throw new Failure("Permission denied: only the admin of " + thing.name + " may do this");
        }
    }

    private static String deviceTopic(Cloud.Thing thing) {
        return "Ikohs/device_change/notify/" + thing.subType() + "/" + thing.name;
    }

    // ---- map and WebSocket ----

    private JsonObject webSocketHandler(JsonObject request, List<Runnable> after) {
        String operation = required(request, "Operation_Type");
        Cloud.Account account = account(request);
        if ("get_wss_info".equals(operation)) {
            String url = cloud.mapSocketUrl();
            if (url == null) {
                throw new Failure("WebSocket service is not available");
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("wss_url", url);
            payload.addProperty("expire_time", 3600);
            JsonObject answer = ok();
            answer.add("Payload", payload);
            return answer;
        }
        if ("continue_map_upload".equals(operation)) {
            final Cloud.Thing thing = heldThing(account, request);
            final String identityId = account.identityId;
            after.add(() -> {
                JsonObject notice = new JsonObject();
                notice.addProperty("Notify_Info", "continue_map_upload");
                notice.addProperty("Identity_Id", identityId);
                cloud.mqtt().publish(deviceTopic(thing), notice.toString());
            });
            return ok();
        }
        throw new Failure("Unsupported Operation_Type: " + operation);
    }

    private JsonObject reuseMapHandler(JsonObject request, List<Runnable> after) {
        String operation = required(request, "Operation_Type");
        if (!"get_current_map".equals(operation)) {
            throw new Failure("Unsupported Operation_Type: " + operation);
        }
        Cloud.Thing thing = heldThing(account(request), request);
        if (thing.currentMap == null) {
            throw new Failure("No map has been uploaded for " + thing.name);
        }
        JsonObject answer = ok();
        JsonElement map;
        try {
            map = JsonParser.parseString(thing.currentMap);
        } catch (JsonParseException e) {
            map = gson.toJsonTree(thing.currentMap);
        }
        answer.add("Payload", map);
        return answer;
    }

    // ---- messages ----

    private JsonObject queryMessages(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        JsonObject answer = ok();
        answer.add("Message", gson.toJsonTree(account.messages));
        return answer;
    }

    private JsonObject deleteMessages(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        JsonElement ids = request.get("Message_Id");
        List<String> remove = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                remove.add(id.getAsString());
            }
        }
        Iterator<Map<String, Object>> it = account.messages.iterator();
        while (it.hasNext()) {
            if (remove.contains(String.valueOf(it.next().get("Message_Id")))) {
                it.remove();
            }
        }
        return ok();
    }

    // ---- sharing ----

    private JsonObject shareThing(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        final Cloud.Thing thing = heldThing(account, request);
        requireAdmin(account, thing);
        final String target = required(request, "Target_User_Account");
        String targetId = cloud.identityOf(target);
        if (targetId == null) {
            throw new Failure("User " + target + " is not registered");
        }
        if (targetId.equals(account.identityId)) {
            throw new Failure("The thing cannot be shared with its admin");
        }
        if (thing.members.contains(targetId)) {
            throw new Failure("The thing is already shared with " + target);
        }
        cloud.addMember(thing, targetId);
        final String admin = account.userAccount != null ? account.userAccount : str(request, "Admin_User_Account");
        final String targetName = cloud.accountName(targetId);
        after.add(() -> cloud.notifyAccount(targetName, "device_share", thing.name, thing.region, admin));
        return ok();
    }

    private JsonObject queryContacts(JsonObject request, List<Runnable> after) {
        Cloud.Thing thing = heldThing(account(request), request);
        JsonArray contacts = new JsonArray();
        for (String member : thing.members) {
            JsonObject contact = new JsonObject();
            contact.addProperty("Identity_Id", member);
            String name = cloud.accountName(member);
            contact.addProperty("User_Account", name == null ? "" : name);
            contacts.add(contact);
        }
        JsonObject answer = ok();
        answer.add("Request_Cotent", contacts);
        return answer;
    }

    private JsonObject deleteContact(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        final Cloud.Thing thing = heldThing(account, request);
        requireAdmin(account, thing);
        String removed = required(request, "Delete_Identity_Id");
        if (removed.equals(account.identityId)) {
            throw new Failure("The admin cannot remove itself; delete the thing instead");
        }
        if (!thing.members.contains(removed)) {
            throw new Failure("User is not a member of " + thing.name);
        }
        cloud.removeMember(thing, removed);
        final String removedName = cloud.accountName(removed);
        final String admin = account.userAccount;
        after.add(() -> cloud.notifyAccount(removedName, "device_remove", thing.name, thing.region, admin));
        return ok();
    }

    // ---- identity and account ----

    private JsonObject submitIdentity(JsonObject request, List<Runnable> after) {
        String identityId = required(request, "Identity_Id");
        cloud.bindAccount(identityId, str(request, "User_Account"), str(request, "Region_Info"));
        JsonObject answer = ok();
        answer.addProperty("Configuration_Page_URL", cloud.configurationPageUrl());
        answer.addProperty("Thing_Register_URL", cloud.thingRegisterUrl());
        return answer;
    }

    private JsonObject pushToken(JsonObject request, List<Runnable> after) {
        String identifier = required(request, "Identifier");
        String opt = str(request, "Opt");
        if (opt != null && (opt.equalsIgnoreCase("delete") || opt.equalsIgnoreCase("remove"))) {
            cloud.pushTokens.remove(identifier);
            return ok();
        }
        required(request, "PushMsgToken");
        Map<String, Object> record = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            record.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        cloud.pushTokens.put(identifier, record);
        return ok();
    }

    // ---- customer service ----

    private JsonObject supportStatus(JsonObject request, List<Runnable> after) {
        String identifier = required(request, "IM_Identifier");
        String agent = cloud.supportAgents.get(identifier);
        JsonObject payload = new JsonObject();
        payload.addProperty("Is_Related", agent != null);
        payload.addProperty("CS_Account", agent == null ? "" : agent);
        JsonObject answer = ok();
        answer.add("Payload", payload);
        return answer;
    }

    private JsonObject supportQuestion(JsonObject request, List<Runnable> after) {
        required(request, "Identifier");
        Map<String, Object> question = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            question.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        question.put("Time", System.currentTimeMillis() / 1000);
        cloud.supportQuestions.add(question);
        return ok();
    }

    private JsonObject userSig(JsonObject request, List<Runnable> after) {
        String identifier = required(request, "Identifier");
        String sig = cloud.userSigs.get(identifier);
        if (sig == null) {
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            sig = java.util.Base64.getEncoder().encodeToString(bytes);
            cloud.userSigs.put(identifier, sig);
        }
        JsonObject answer = ok();
        answer.addProperty("Sig", sig);
        return answer;
    }

    /** Topic keywords and the answer for each, checked in order. */
    private static final String[][] FAQ = {
            {"wifi,wi-fi,network,router,connect,offline,pair",
                    "The robot works on 2.4 GHz Wi-Fi only. Put it near the router, hold the Wi-Fi button until"
                            + " the light blinks, then add it again from the home screen."},
            {"charge,charging,battery,dock,power",
                    "Make sure the dock is plugged in and has free space around it. Clean the charging contacts"
                            + " and press Recharge to send the robot home."},
            {"map,area,room,zone",
                    "The map is drawn while the robot cleans. If it looks wrong, start a new auto clean from the"
                            + " dock so the robot can map the rooms again."},
            {"schedule,appointment,timer,bespoke",
                    "Open the robot's settings, choose Schedule and add a time and the days to repeat it."},
            {"update,upgrade,firmware,version",
                    "Open the robot's settings and tap the version row. The robot must be online and charging"
                            + " or have more than 50% battery to update."},
            {"password,sign in,login,log in,account,code",
                    "Use Forgot password on the sign-in screen. A verification code is sent to your phone or"
                            + " e-mail; enter it with a new password of at least 8 characters."},
            {"noise,loud,brush,suction,mop,water",
                    "Clean the main brush, side brushes and filter, and check the suction setting in the control"
                            + " panel."},
    };

    private JsonObject autoResponse(JsonObject request, List<Runnable> after) {
        String text = required(request, "Text").toLowerCase(Locale.ROOT);
        JsonObject data = new JsonObject();
        JsonArray links = new JsonArray();
        String answerText = null;
        for (String[] entry : FAQ) {
            for (String keyword : entry[0].split(",")) {
                if (text.contains(keyword)) {
                    answerText = entry[1];
                    break;
                }
            }
            if (answerText != null) {
                break;
            }
        }
        if (answerText == null) {
            answerText = "Sorry, I could not find an answer to that. You can ask about:";
            String[] topics = {"Wi-Fi connection", "Charging", "Map", "Schedule", "Firmware update", "Password"};
            for (String topic : topics) {
                JsonObject link = new JsonObject();
                link.addProperty("Key", topic);
                link.addProperty("Type", "text");
                link.addProperty("Value", topic);
                link.addProperty("Url", "");
                links.add(link);
            }
        }
        data.addProperty("ResponseText", answerText);
        data.add("SuperLink", links);
        JsonObject answer = ok();
        answer.add("ResponseData", data);
        return answer;
    }

    // ---- schedules ("Auto") and countdowns ----

    private static final String[] SCHEDULE_FIELDS = {"Auto_OnOff", "Repeat_Times", "Repeat_Flag",
            "Auto_Hour", "Auto_Minute", "Thing_Shadow", "Start_Time"};

    private static List<JsonObject> scheduleList(Cloud.Account account, String thing, boolean countdown) {
        Map<String, List<JsonObject>> store = countdown ? account.countdowns : account.autos;
        List<JsonObject> list = store.get(thing);
        if (list == null) {
            list = new ArrayList<>();
            store.put(thing, list);
        }
        return list;
    }

    private static void copyScheduleFields(JsonObject request, JsonObject schedule, boolean countdown) {
        for (String field : SCHEDULE_FIELDS) {
            if (!countdown && "Start_Time".equals(field)) {
                continue;
            }
            JsonElement value = request.get(field);
            if (value != null && !value.isJsonNull()) {
                schedule.add(field, value.deepCopy());
            }
        }
        int hour = schedule.has("Auto_Hour") ? schedule.get("Auto_Hour").getAsInt() : 0;
        int minute = schedule.has("Auto_Minute") ? schedule.get("Auto_Minute").getAsInt() : 0;
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            throw new Failure("Invalid time " + hour + ":" + minute);
        }
    }

    private JsonObject querySchedules(JsonObject request, boolean countdown) {
        Cloud.Account account = account(request);
        Cloud.Thing thing = heldThing(account, request);
        JsonArray autos = new JsonArray();
        for (JsonObject schedule : scheduleList(account, thing.name, countdown)) {
            autos.add(schedule.deepCopy());
        }
        JsonObject answer = ok();
        answer.addProperty("Family_Id", account.familyId);
        answer.addProperty("Room_Id", account.roomId);
        answer.addProperty("Thing_Name", thing.name);
        answer.add("Auto", autos);
        return answer;
    }

    private JsonObject addSchedule(JsonObject request, boolean countdown) {
        Cloud.Account account = account(request);
        Cloud.Thing thing = heldThing(account, request);
        JsonObject schedule = new JsonObject();
        schedule.addProperty("Auto_Id", UUID.randomUUID().toString());
        copyScheduleFields(request, schedule, countdown);
        scheduleList(account, thing.name, countdown).add(schedule);
        return ok();
    }

    private JsonObject updateSchedule(JsonObject request, boolean countdown) {
        Cloud.Account account = account(request);
        Cloud.Thing thing = heldThing(account, request);
        String autoId = required(request, "Auto_Id");
        for (JsonObject schedule : scheduleList(account, thing.name, countdown)) {
            if (autoId.equals(str(schedule, "Auto_Id"))) {
                JsonObject updated = schedule.deepCopy();
                copyScheduleFields(request, updated, countdown);
                for (Map.Entry<String, JsonElement> e : updated.entrySet()) {
                    schedule.add(e.getKey(), e.getValue());
                }
                return ok();
            }
        }
        throw new Failure("Auto_Id not found: " + autoId);
    }

    private JsonObject deleteSchedules(JsonObject request, boolean countdown) {
        Cloud.Account account = account(request);
        Cloud.Thing thing = heldThing(account, request);
        JsonElement ids = request.get("Auto_Id");
        List<String> remove = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                remove.add(id.getAsString());
            }
        }
        if (remove.isEmpty()) {
            throw new Failure("Auto_Id is required");
        }
        Iterator<JsonObject> it = scheduleList(account, thing.name, countdown).iterator();
        int removed = 0;
        while (it.hasNext()) {
            if (remove.contains(str(it.next(), "Auto_Id"))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) {
            throw new Failure("Auto_Id not found: " + remove);
        }
        return ok();
    }

    // ---- things of the account ----

    private JsonObject queryAllThings(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        JsonArray thingList = new JsonArray();
        for (Map.Entry<String, Cloud.ThingLink> e : account.things.entrySet()) {
            Cloud.Thing thing = cloud.things.get(e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("Is_CommonlyUsed_Thing", e.getValue().commonlyUsed);
            item.addProperty("Thing_Name", e.getKey());
            item.addProperty("Thing_Nick_Name", e.getValue().nickName);
            String image = thing == null ? null : thing.attributes.get("image_url");
            item.addProperty("Thing_Image_Url", image == null ? "" : image);
            thingList.add(item);
        }
        JsonObject room = new JsonObject();
        room.addProperty("Room_Id", account.roomId);
        room.addProperty("Room_Name", "Default Room");
        room.addProperty("Default_Room", true);
        room.addProperty("Create_Time", (int) account.created);
        room.add("Thing", thingList);
        JsonArray rooms = new JsonArray();
        rooms.add(room);
        JsonObject answer = ok();
        answer.addProperty("Family_Id", account.familyId);
        answer.add("Room", rooms);
        return answer;
    }

    private JsonObject deleteThing(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        Cloud.Thing thing = heldThing(account, request);
        cloud.removeMember(thing, account.identityId);
        return ok();
    }

    private JsonObject updateThingInfo(JsonObject request, List<Runnable> after) {
        Cloud.Account account = account(request);
        Cloud.Thing thing = heldThing(account, request);
        Cloud.ThingLink link = account.things.get(thing.name);
        String nick = str(request, "Thing_Nick_Name");
        if (nick != null && !nick.trim().isEmpty()) {
            link.nickName = nick;
        }
        if (request.has("Is_CommonlyUsed_Thing")) {
            link.commonlyUsed = request.get("Is_CommonlyUsed_Thing").getAsBoolean();
        }
        return ok();
    }

    private JsonObject deviceManager(JsonObject request, List<Runnable> after) {
        String operation = required(request, "Device_Manager_Request");
        Cloud.Account account = account(request);
        JsonArray content = new JsonArray();
        if ("query".equals(operation)) {
            for (String name : account.things.keySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("Thing_Name", name);
                content.add(item);
            }
        } else if ("add".equals(operation)) {
            String name = required(request, "Thing_Name");
            Cloud.Thing thing = cloud.things.get(name);
            if (thing == null) {
                throw new Failure("Thing not found: " + name);
            }
            if (thing.admin() == null) {
                thing.attributes.put("admin", account.identityId);
            }
            cloud.addMember(thing, account.identityId);
            JsonObject item = new JsonObject();
            item.addProperty("Thing_Name", name);
            content.add(item);
        } else if ("delete".equals(operation)) {
            cloud.removeMember(heldThing(account, request), account.identityId);
        } else if ("rename".equals(operation)) {
            Cloud.Thing thing = heldThing(account, request);
            account.things.get(thing.name).nickName = required(request, "Thing_New_Nick_Name");
        } else {
            throw new Failure("Unsupported Device_Manager_Request: " + operation);
        }
        JsonObject answer = ok();
        answer.addProperty("Device_Manager_Request", operation);
        answer.add("Request_Cotent", content);
        return answer;
    }

    // ---- firmware versions ----

    /** Dotted versions compared number by number ("3.10.0" is newer than "3.9.2"). */
    static boolean newer(String candidate, String current) {
        if (candidate == null) {
            return false;
        }
        if (current == null || current.isEmpty()) {
            return true;
        }
        String[] a = candidate.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = current.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private JsonObject versionCheck(JsonObject request, List<Runnable> after) {
        Cloud.Thing thing = heldThing(account(request), request);
        String current = str(request, "Current_Version");
        if (current == null || current.isEmpty()) {
            current = thing.attributes.get("firmware_version");
        }
        Cloud.Firmware release = cloud.firmware.get(thing.subType());
        boolean upgrade = release != null && newer(release.version, current);
        JsonObject answer = ok();
        answer.addProperty("Upgrade_Flag", upgrade);
        answer.addProperty("Upgrade_Type", str(request, "Upgrade_Type"));
        answer.addProperty("Upgrade_Version", upgrade ? release.version : current);
        if (upgrade) {
            answer.addProperty("URL1", release.url1);
            answer.addProperty("URL2", release.url2);
            JsonObject device = new JsonObject();
            device.addProperty("URL1", release.url1);
            device.addProperty("URL2", release.url2);
            device.addProperty("Upgrade_Version", release.version);
            answer.add("Device_Upgrade", device);
        }
        return answer;
    }

    private JsonObject versionCheckV3(JsonObject request, List<Runnable> after) {
        Cloud.Thing thing = heldThing(account(request), request);
        String current = thing.attributes.get("firmware_version");
        Cloud.Firmware release = cloud.firmware.get(thing.subType());
        boolean upgrade = release != null && newer(release.version, current);
        JsonObject answer = ok();
        answer.addProperty("Upgrade_Flag", upgrade);
        answer.addProperty("Current_Version", current == null ? "" : current);
        answer.addProperty("Upgrade_Version", upgrade ? release.version : (current == null ? "" : current));
        answer.addProperty("Upgrade_Topic", deviceTopic(thing));
        if (upgrade) {
            JsonObject info = new JsonObject();
            info.addProperty("Notify_Info", "device_upgrade");
            info.addProperty("Thing_Name", thing.name);
            info.addProperty("Firmware_Version", release.version);
            info.addProperty("URL1", release.url1);
            info.addProperty("URL2", release.url2);
            answer.add("Upgrade_Info", info);
        }
        return answer;
    }
}
