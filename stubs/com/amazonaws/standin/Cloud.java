package com.amazonaws.standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in (not part of the AWS SDK): the one in-process "AWS cloud" that every AWS SDK stand-in
 * under stubs/com/amazonaws talks to instead of the network. It holds
 * <ul>
 * <li>the Cognito user pools ({@link #userPools()}) and identity pools ({@link #identities()});</li>
 * <li>the IoT registry of things (attributes, members), their shadows ({@link #shadows()}) and
 * the MQTT broker ({@link #mqtt()});</li>
 * <li>the app's back-end data per account (Identity_Id): the account's things with nicknames,
 * messages, schedules, countdowns; served by the Lambda functions ({@link #lambda()});</li>
 * <li>S3 buckets, firmware releases, customer-service state.</li>
 * </ul>
 * State lives for the process; tests call {@link #reset()} for a fresh cloud.
 * <p>
 * For a device stand-in: {@link #registerThing} binds a device to an account (and tells the app
 * on Ikohs/device_change/notify/&lt;account&gt;), {@link CloudShadows#addListener} reports desired
 * changes, {@link CloudShadows#report} writes reported state, {@link CloudMqtt#subscribe} /
 * {@link CloudMqtt#publish} carry device topics, {@link #postThingMessage} files a message for the
 * app's message list, {@link #setThingAttribute} updates e.g. "firmware_version".
 */
public final class Cloud {
    public static final String TAG = "AwsCloudStandIn";

    private static Cloud instance = new Cloud();

    public static synchronized Cloud get() {
        return instance;
    }

    /** Drops all state: accounts, users, things, shadows, subscriptions, objects. */
    public static synchronized void reset() {
        instance = new Cloud();
    }

    /** Runs r on the main thread when there is one (as the SDK delivers its callbacks), else now. */
    public static void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    // ---- services ----
    private final CloudUserPools userPools = new CloudUserPools();
    private final CloudIdentities identities = new CloudIdentities(this);
    private final CloudShadows shadows = new CloudShadows(this);
    private final CloudMqtt mqtt = new CloudMqtt(this);
    private final CloudLambda lambda = new CloudLambda(this);

    public CloudUserPools userPools() {
        return userPools;
    }

    public CloudIdentities identities() {
        return identities;
    }

    public CloudShadows shadows() {
        return shadows;
    }

    public CloudMqtt mqtt() {
        return mqtt;
    }

    public CloudLambda lambda() {
        return lambda;
    }

    // ---- settings the host may change ----
    private String configurationPageUrl = "http://127.0.0.1:8080/deploy/index.html";
    private String thingRegisterUrl = "http://127.0.0.1:8080/device/register";
    private String mapSocketUrl;

    /** The device set-up page and the device registration URL handed out at sign-in. */
    public synchronized void setServiceUrls(String configurationPageUrl, String thingRegisterUrl) {
        this.configurationPageUrl = configurationPageUrl;
        this.thingRegisterUrl = thingRegisterUrl;
    }

    synchronized String configurationPageUrl() {
        return configurationPageUrl;
    }

    synchronized String thingRegisterUrl() {
        return thingRegisterUrl;
    }

    /** The map WebSocket server handed out by get_wss_info; none by default. */
    public synchronized void setMapSocketUrl(String url) {
        this.mapSocketUrl = url;
    }

    synchronized String mapSocketUrl() {
        return mapSocketUrl;
    }

    // ---- IoT registry ----

    /** A thing of the registry. */
    static final class Thing {
        final String name;
        String typeName;
        String region;
        final Map<String, String> attributes = new LinkedHashMap<>();
        /** Identity ids of the accounts holding the thing, admin first. */
        final List<String> members = new ArrayList<>();
        String currentMap;
        long version = 1;

        Thing(String name) {
            this.name = name;
        }

        String admin() {
            return attributes.get("admin");
        }

        String subType() {
            String s = attributes.get("sub_type");
            return s == null ? "" : s;
        }
    }

    /** The account's view of one of its things. */
    static final class ThingLink {
        String nickName;
        boolean commonlyUsed;
        final long added = System.currentTimeMillis() / 1000;
    }

    /** One account (an Identity_Id) of the app's back end. */
    static final class Account {
        final String identityId;
        String userAccount;
        String region;
        final String familyId = "F_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final String roomId = "R_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final long created = System.currentTimeMillis() / 1000;
        final LinkedHashMap<String, ThingLink> things = new LinkedHashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, List<JsonObject>> autos = new HashMap<>();
        final Map<String, List<JsonObject>> countdowns = new HashMap<>();

        Account(String identityId) {
            this.identityId = identityId;
        }
    }

    /** A firmware release for one sub type. */
    static final class Firmware {
        final String version;
        final String url1;
        final String url2;

        Firmware(String version, String url1, String url2) {
            this.version = version;
            this.url1 = url1;
            this.url2 = url2;
        }
    }

    final Map<String, Thing> things = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Lower-case user account to identity id. */
    final Map<String, String> accountIndex = new HashMap<>();
    final Map<String, Firmware> firmware = new HashMap<>();
    final Map<String, Map<String, byte[]>> buckets = new HashMap<>();
    /** Customer service: IM identifier to the agent account linked to it. */
    final Map<String, String> supportAgents = new HashMap<>();
    final Map<String, String> userSigs = new HashMap<>();
    final List<Map<String, Object>> supportQuestions = new ArrayList<>();
    final Map<String, Map<String, Object>> pushTokens = new HashMap<>();

    /** The account of an identity id, created on first use. */
    synchronized Account account(String identityId) {
        Account account = accounts.get(identityId);
        if (account == null) {
            account = new Account(identityId);
            accounts.put(identityId, account);
        }
        return account;
    }

    /** Binds a user account name (as the app shows it) to an identity. */
    public synchronized void bindAccount(String identityId, String userAccount, String region) {
        Account account = account(identityId);
        if (userAccount != null && !userAccount.isEmpty()) {
            if (account.userAccount != null) {
                accountIndex.remove(account.userAccount.toLowerCase());
            }
            account.userAccount = userAccount;
            accountIndex.put(userAccount.toLowerCase(), identityId);
        }
        if (region != null && !region.isEmpty()) {
            account.region = region;
        }
    }

    /**
     * The identity of a user account: one bound at sign-in (the account as the app sent it), else
     * a confirmed user-pool user of that name that has not signed in (whose identity is then
     * made); null when nobody has that account.
     */
    public synchronized String identityOf(String userAccount) {
        if (userAccount == null) {
            return null;
        }
        String id = accountIndex.get(userAccount.toLowerCase());
        if (id != null) {
            return id;
        }
        String[] user = userPools.findConfirmedUser(userAccount);
        if (user == null) {
            return null;
        }
        id = identities.identityForUser(user[0], user[1]);
        if (accountName(id) != null) {
            return null;
        }
        bindAccount(id, userAccount, null);
        return id;
    }

    /** The user account bound to an identity, or null. */
    public synchronized String accountName(String identityId) {
        Account account = accounts.get(identityId);
        return account == null ? null : account.userAccount;
    }

    /** Thing names an account holds, in the order added. */
    public synchronized List<String> thingsOf(String identityId) {
        Account account = accounts.get(identityId);
        return account == null ? Collections.<String>emptyList() : new ArrayList<>(account.things.keySet());
    }

    /**
     * A device registers and joins an account (what the device's register URL does): the thing
     * enters the registry with its attributes (sub_type, firmware_version, ...), the account holds
     * it (its admin when it has none yet) and the app hears "device_pair" on
     * Ikohs/device_change/notify/&lt;account&gt;.
     */
    public void registerThing(String identityId, String thingName, String subType, String region,
                              Map<String, String> attributes) {
        String userAccount;
        String admin;
        synchronized (this) {
            Thing thing = things.get(thingName);
            if (thing == null) {
                thing = new Thing(thingName);
                things.put(thingName, thing);
            }
            thing.region = region;
            if (subType != null) {
                thing.attributes.put("sub_type", subType);
                thing.typeName = subType;
            }
            if (attributes != null) {
                thing.attributes.putAll(attributes);
            }
            if (thing.admin() == null || !thing.members.contains(thing.admin())) {
                thing.attributes.put("admin", identityId);
            }
            thing.version++;
            addMember(thing, identityId);
            userAccount = accountName(identityId);
            admin = accountName(thing.admin());
        }
        Log.i(TAG, "Thing " + thingName + " registered to " + identityId);
        notifyAccount(userAccount, "device_pair", thingName, region, admin);
    }

    /** Sets one registry attribute of a thing (e.g. "firmware_version"). */
    public synchronized void setThingAttribute(String thingName, String key, String value) {
        Thing thing = things.get(thingName);
        if (thing == null) {
            throw new IllegalArgumentException("No thing " + thingName);
        }
        if (value == null) {
            thing.attributes.remove(key);
        } else {
            thing.attributes.put(key, value);
        }
        thing.version++;
    }

    /** A copy of a thing's registry attributes, or null when it is not registered. */
    public synchronized Map<String, String> thingAttributes(String thingName) {
        Thing thing = things.get(thingName);
        return thing == null ? null : new LinkedHashMap<>(thing.attributes);
    }

    synchronized void addMember(Thing thing, String identityId) {
        if (!thing.members.contains(identityId)) {
            thing.members.add(identityId);
        }
        Account account = account(identityId);
        if (!account.things.containsKey(thing.name)) {
            ThingLink link = new ThingLink();
            link.nickName = thing.name;
            account.things.put(thing.name, link);
        }
    }

    /**
     * Takes a thing from an account with its schedules. When the admin leaves, the next member
     * becomes admin and the others get a "device_admin_change" message.
     */
    synchronized void removeMember(Thing thing, String identityId) {
        thing.members.remove(identityId);
        Account account = accounts.get(identityId);
        if (account != null) {
            account.things.remove(thing.name);
            account.autos.remove(thing.name);
            account.countdowns.remove(thing.name);
        }
        if (identityId.equals(thing.admin())) {
            if (thing.members.isEmpty()) {
                thing.attributes.remove("admin");
            } else {
                String newAdmin = thing.members.get(0);
                thing.attributes.put("admin", newAdmin);
                Map<String, Object> fields = new HashMap<>();
                String name = accountName(newAdmin);
                fields.put("New_Admin", name == null ? newAdmin : name);
                postThingMessage(thing.name, "device_admin_change", fields);
            }
        }
        thing.version++;
    }

    /**
     * Files a message about a thing for every account holding it, as the back end does for
     * device events. Types the app lists: device_error (field Error_Info),
     * device_admin_change (New_Admin), lamp_working_status_change and switch_status_change
     * (Current_Status, a map of working_status / channel_N_working_status).
     */
    public synchronized void postThingMessage(String thingName, String messageType, Map<String, Object> fields) {
        Thing thing = things.get(thingName);
        if (thing == null) {
            throw new IllegalArgumentException("No thing " + thingName);
        }
        long now = System.currentTimeMillis() / 1000;
        for (String member : thing.members) {
            Account account = account(member);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("Message_Id", UUID.randomUUID().toString());
            message.put("Message_Time", now);
            message.put("Message_Type", messageType);
            message.put("Thing_Name", thingName);
            ThingLink link = account.things.get(thingName);
            message.put("Thing_Nick_Name", link == null ? thingName : link.nickName);
            if (fields != null) {
                message.putAll(fields);
            }
            account.messages.add(0, message);
        }
    }

    /** Publishes a device_change notice on Ikohs/device_change/notify/&lt;account&gt;. */
    void notifyAccount(String userAccount, String notice, String thingName, String region, String admin) {
        if (userAccount == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("Notify_Info", notice);
            message.put("Thing_Name", thingName);
            message.put("Thing_Region", region == null ? "" : region);
            message.put("Admin_User_Account", admin == null ? "" : admin);
            mqtt.publish("Ikohs/device_change/notify/" + userAccount, message.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map a device last uploaded, returned by get_current_map. */
    public synchronized void setCurrentMap(String thingName, String mapJson) {
        Thing thing = things.get(thingName);
        if (thing == null) {
            throw new IllegalArgumentException("No thing " + thingName);
        }
        thing.currentMap = mapJson;
    }

    /** Releases firmware for a sub type; the version checks offer it to older devices. */
    public synchronized void releaseFirmware(String subType, String version, String url1, String url2) {
        firmware.put(subType, new Firmware(version, url1, url2));
    }

    // ---- S3 ----

    public synchronized void putObject(String bucket, String key, byte[] data) {
        // Real S3 rejects a bucket that was never created; here the first put creates it.
        Map<String, byte[]> objects = buckets.get(bucket);
        if (objects == null) {
            objects = new HashMap<>();
            buckets.put(bucket, objects);
        }
        objects.put(key, data.clone());
    }

    /** The object's bytes, or null when there is none. */
    public synchronized byte[] getObject(String bucket, String key) {
        Map<String, byte[]> objects = buckets.get(bucket);
        byte[] data = objects == null ? null : objects.get(key);
        return data == null ? null : data.clone();
    }

    // ---- customer service ----

    /** Links a support agent to an app user's IM identifier (YGCS_Get_CS_Status then reports it). */
    public synchronized void linkSupportAgent(String imIdentifier, String agentAccount) {
        if (agentAccount == null) {
            supportAgents.remove(imIdentifier);
        } else {
            supportAgents.put(imIdentifier, agentAccount);
        }
    }

    /** The IM user signature issued to an identifier (WeBack_Get_User_Sig), or null. */
    public synchronized String userSig(String identifier) {
        return userSigs.get(identifier);
    }

    /** Questions sent with WeBack_User_CS_Question, oldest first. */
    public synchronized List<Map<String, Object>> supportQuestions() {
        return new ArrayList<>(supportQuestions);
    }
}
