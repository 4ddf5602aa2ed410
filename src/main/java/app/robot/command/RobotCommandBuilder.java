/*
 * Builds JSON command strings for a robot controller and hands them to a chat client for delivery.
 * Each builder creates a JSONObject and sets "cmd" to the ordinal of ControllerType (CTRL or
 * QUERY) and "sub_cmd" to the ordinal of a ControllerSubCommand or ControllerQueryCommand
 * constant. Depending on the command, it also adds a target "dev_name", a device id, list fields
 * or an offline flag, then returns obj.toString(). sendToContact takes such a string and sends it
 * as a Msg body to the robot's contact JID. Because enum ordinals are the wire values, reordering
 * or inserting enum constants changes what every builder emits.
 */
package app.robot.command;

import com.soltavan.ikohsnetbot.model.Msg;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.chat.model.RobotClient;
import app.control.ControllerQueryCommand;
import app.control.ControllerSubCommand;
import app.control.ControllerType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RobotCommandBuilder {

	/**
	 * Wraps a built command string in a Msg addressed to the robot contact's JID with the value
	 * 700 and sends it through rc. robotInfo and its contact are dereferenced before the null
	 * check, so a null there throws NullPointerException even when rc is null.
	 */
	public static void sendToContact(RobotInfo robotInfo, String cmd,
			RobotClient rc) {
		Msg msg = new Msg(robotInfo.getContact().getJID(), 700);
		msg.setBody(cmd);
		// With a null client the message is still built but silently dropped; nothing reports the
		// skipped send.
		if (rc != null)
			rc.sendMessage(msg);
	}

	/**
	 * Copies contactList into a JSONArray in list order under "robot_contacts". An empty list
	 * yields "robot_contacts":[], and a null list throws NullPointerException at size(). The
	 * result carries no dev_name.
	 */
	public static String buildDelContacts(List<String> contactList) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DEL_CONTACTS.ordinal());
		JSONArray array = new JSONArray();
		for (int i = 0; i < contactList.size(); i++) {
			try {
				// Index-based put keeps element i at position i. A JSONException on one element is
				// printed and the loop moves on to the next index instead of aborting the command.
				array.put(i, contactList.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		putOrThrow(obj, "robot_contacts", array);
		return obj.toString();
	}

	/**
	 * Accepts any sub-command and tags it for "CleanRobot". For the same argument its output is
	 * identical to buildSubCommand, and a null argument throws NullPointerException at ordinal().
	 */
	public static String buildCtrlCommand(
			ControllerSubCommand controllerSubCommand) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd", controllerSubCommand.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	/**
	 * Query builders such as this one send only cmd and sub_cmd, with no dev_name and no offline
	 * flag.
	 */
	public static String buildBespokeTimeQuery() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_BESPOKE_CLEANING_TIME.ordinal());
		return obj.toString();
	}

	public static String buildContactsQuery() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_CONTACTS.ordinal());
		return obj.toString();
	}

	/**
	 * Unlike buildDevicesQuery and buildContactsQuery, this query always carries offline_type
	 * true.
	 */
	public static String buildDevicesAndContactsQuery() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_DEVICES_AND_CONTACTS.ordinal());
		addOfflineFlag(obj);
		return obj.toString();
	}

	public static String buildDevicesQuery() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_DEVICES.ordinal());
		return obj.toString();
	}

	public static String buildBackChargeCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_BACK_CHARGE.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	public static String buildCleanErrorCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CLEAN_ERROR.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	public static String buildHighSpeedCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_HIGH_SPEED.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	/**
	 * The infrared on/off commands omit dev_name, while the speed, power, charge and clean-error
	 * commands set it to "CleanRobot".
	 */
	public static String buildInfraredOffCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_INFRARED_OFF.ordinal());
		return obj.toString();
	}

	public static String buildInfraredOnCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_INFRARED_ON.ordinal());
		return obj.toString();
	}

	public static String buildLowSpeedCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_LOW_SPEED.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	/**
	 * Sends MAKE_APPOINTMENT with no time fields and no dev_name. buildAppointmentTimeCommand uses
	 * the same sub_cmd but adds the seven time values.
	 */
	public static String buildAppointmentCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MAKE_APPOINTMENT.ordinal());
		return obj.toString();
	}

	public static String buildPowerCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_POWER.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	public static String buildRobotVersionQuery() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_ROBOT_VERSION.ordinal());
		return obj.toString();
	}

	/**
	 * Only ever writes true. Builders that are not offline leave the "offline_type" key out rather
	 * than setting it to false.
	 */
	private static void addOfflineFlag(JSONObject obj) {
		putOrThrow(obj, "offline_type", true);
	}

	/**
	 * With isOffline false the JSON has just cmd and sub_cmd; with true it gains
	 * "offline_type":true.
	 */
	public static String buildStatusQuery(boolean isOffline) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_STATUS.ordinal());
		if (isOffline)
			addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * Door alarm commands target "DoorMagnic" with the given id under "robot_ctrled_dev_id" and
	 * are always sent with the offline flag.
	 */
	public static String buildDoorAlarmOnCommand(Long deviceId) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DOOR_ALARM_ON.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		putOrThrow(obj, "robot_ctrled_dev_id", deviceId);
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * dev_name is written before the switch, so it is present whichever branch runs. The four
	 * direction constants map to themselves. Any other constant, including unrelated ones such as
	 * CAMERA_LOW, falls to the default and becomes MOVE_STOP, and a null argument throws
	 * NullPointerException at the switch.
	 */
	public static String buildMoveCommand(ControllerSubCommand controllerSubCommand) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		switch (controllerSubCommand) {
		case CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_FRONT:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_FRONT.ordinal());
			break;
		case CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_BACK:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_BACK.ordinal());
			break;
		case CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_LEFT:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_LEFT.ordinal());
			break;
		case CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_RIGHT:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_RIGHT.ordinal());
			break;
		default:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MOVE_STOP.ordinal());
			break;
		}
		return obj.toString();
	}

	public static String buildDoorFriendsQuery(Long deviceId) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_DOORMAGNIC_FRIENDS
						.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		putOrThrow(obj, "robot_ctrled_dev_id", deviceId);
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * Only CAMERA_LOW and CAMERA_HIGH set sub_cmd. For any other constant the default branch adds
	 * nothing, so the returned JSON has cmd and dev_name but no "sub_cmd" key.
	 */
	public static String buildCameraCommand(ControllerSubCommand controllerSubCommand) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		switch (controllerSubCommand) {
		case CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_LOW:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_LOW.ordinal());
			break;
		case CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_HIGH:
			putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_CAMERA_HIGH.ordinal());
			break;
		default:
			break;
		}
		return obj.toString();
	}

	/**
	 * The notify on/off pair targets no device name but always carries the offline flag.
	 */
	public static String buildAllNotifyOnCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ALL_NOTIFY_ON.ordinal());
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * Generic control builder that passes the constant's ordinal through unchanged and tags it
	 * "CleanRobot", with no check that the sub-command suits that device.
	 */
	public static String buildSubCommand(ControllerSubCommand controllerSubCommand) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd", controllerSubCommand.ordinal());
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	public static String buildDoorAlarmOffCommand(Long deviceId) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DOOR_ALARM_OFF.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		putOrThrow(obj, "robot_ctrled_dev_id", deviceId);
		addOfflineFlag(obj);
		return obj.toString();
	}

	public static String buildAddContactsCommand(List<String> contactList) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ADD_CONTACTS.ordinal());
		JSONArray array = new JSONArray();
		for (int i = 0; i < contactList.size(); i++) {
			try {
				array.put(i, contactList.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		putOrThrow(obj, "robot_contacts", array);
		return obj.toString();
	}

	public static String buildAllNotifyOffCommand() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ALL_NOTIFY_OFF.ordinal());
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * updateResponse is written as-is under "authorize_response", with no range check on the int.
	 */
	public static String buildRobotUpdateCommand(int updateResponse) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ROBOT_UPDATE.ordinal());
		putOrThrow(obj, "authorize_response", updateResponse);
		return obj.toString();
	}

	/**
	 * Sends a list of friend JIDs as an array under "friend_jid", plus one shared "friend_right"
	 * value for the device id. buildSetFriendRightCommand uses the same key for a single string,
	 * so a receiver must accept both shapes.
	 */
	public static String buildDoorMagnicRightsCommand(List<String> friends,
			long id, int right) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_SET_DOORMAGNIC_RIGHTS.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		putOrThrow(obj, "robot_ctrled_dev_id", id);
		putOrThrow(obj, "friend_right", right);
		JSONArray array = new JSONArray();
		for (int i = 0; i < friends.size(); i++) {
			try {
				array.put(i, friends.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		putOrThrow(obj, "friend_jid", array);
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * Starts from the JSON text in result instead of an empty object, so every key already in it
	 * is carried into the command. Any existing cmd, sub_cmd and dev_name values are overwritten.
	 * Invalid JSON in result throws JSONException, surfaced through the throws Exception clause.
	 * For example, {"t":5,"robot_ctrled_dev_id":9} becomes an object with robot_ctrled_dev_id 9,
	 * cmd, sub_cmd, dev_name "DoorMagnic" and offline_type true. toString() does not guarantee key
	 * order.
	 */
	public static String buildAddDoorAlarmCommand(String result) throws Exception {
		JSONObject obj = new JSONObject(result);
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_ADD_DOOR_ALARM.ordinal());
		// Drops the "t" key from the incoming JSON before it is forwarded; removing an absent key
		// has no effect.
		obj.remove("t");
		putOrThrow(obj, "dev_name", "DoorMagnic");
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * Here the device id is a primitive long, whereas the alarm on/off and nickname builders take
	 * a boxed Long.
	 */
	public static String buildDelDoorAlarmCommand(long deviceId) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_DEL_DOOR_ALARM.ordinal());
		putOrThrow(obj, "robot_ctrled_dev_id", deviceId);
		putOrThrow(obj, "dev_name", "DoorMagnic");
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * The nickname is written as given under "robot_ctrled_dev_nick_name", and the dev_name is
	 * fixed to "DoorMagnic".
	 */
	public static String buildSetNickNameCommand(String nickName, Long deviceId) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_SET_DEVICE_NICK_NAME.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		putOrThrow(obj, "robot_ctrled_dev_nick_name", nickName);
		putOrThrow(obj, "robot_ctrled_dev_id", deviceId);
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * Sets one friend's right without any dev_name, device id or offline flag.
	 */
	public static String buildSetFriendRightCommand(String friendJid, int right) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_SET_FRIEND_RIGHT.ordinal());
		putOrThrow(obj, "friend_jid", friendJid);
		putOrThrow(obj, "friend_right", right);
		return obj.toString();
	}

	/**
	 * Same shape as buildDoorMagnicRightsCommand (device id, one right value and a friend_jid
	 * array, plus the offline flag), differing only in the sub_cmd.
	 */
	public static String buildResetRightsCommand(List<String> friends, long id,
			int right) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_RESET_DOORMAGNIC_RIGHTS.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		putOrThrow(obj, "robot_ctrled_dev_id", id);
		putOrThrow(obj, "friend_right", right);
		JSONArray array = new JSONArray();
		for (int i = 0; i < friends.size(); i++) {
			try {
				array.put(i, friends.get(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		putOrThrow(obj, "friend_jid", array);
		addOfflineFlag(obj);
		return obj.toString();
	}

	/**
	 * The seven ints are copied unvalidated into the robot_appointment_D, T1, T0 and TIME3 to
	 * TIME0 keys in parameter order. Swapping arguments at a call site silently swaps fields on
	 * the wire.
	 */
	public static String buildAppointmentTimeCommand(int day, int t1, int t0, int time3,
			int time2, int time1, int time0) {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_CTRL.ordinal());
		putOrThrow(obj, "sub_cmd",
				ControllerSubCommand.CONTROLLER_2_ROBOT_SUB_CMD_CTRL_MAKE_APPOINTMENT.ordinal());
		putOrThrow(obj, "robot_appointment_D", day);
		putOrThrow(obj, "robot_appointment_T1", t1);
		putOrThrow(obj, "robot_appointment_T0", t0);
		putOrThrow(obj, "robot_appointment_TIME3", time3);
		putOrThrow(obj, "robot_appointment_TIME2", time2);
		putOrThrow(obj, "robot_appointment_TIME1", time1);
		putOrThrow(obj, "robot_appointment_TIME0", time0);
		putOrThrow(obj, "dev_name", "CleanRobot");
		return obj.toString();
	}

	/**
	 * The map query is tagged with dev_name "DoorMagnic" but, unlike the door commands, carries no
	 * device id and no offline flag.
	 */
	public static String buildMapQuery() {
		JSONObject obj = new JSONObject();
		putOrThrow(obj, "cmd", ControllerType.CONTROLLER_2_ROBOT_QUERY.ordinal());
		putOrThrow(obj, "sub_cmd", ControllerQueryCommand.CONTROLLER_2_ROBOT_SUB_CMD_QUERY_MAP.ordinal());
		putOrThrow(obj, "dev_name", "DoorMagnic");
		return obj.toString();
	}
	/**
	 * Turns JSONObject.put's checked JSONException into an unchecked RuntimeException carrying it
	 * as the cause. This lets the builders skip throws clauses, so a bad key or value fails the
	 * whole build instead of yielding partial JSON.
	 */
	private static void putOrThrow(JSONObject obj, String name, Object value) {
		try {
			obj.put(name, value);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
}
