/*
 * Builds and posts status-bar notifications whose tap opens the app's splash screen.
 * notifyClassMessage and its wrappers notifyAddFamily and notifySignaling, showDisplayNotification
 * and notifyIfEnabled all funnel into postNotification with a launcher intent and request code
 * 2001. notifyClassMessage turns a class ordinal into a formatted text through buildMessage and
 * into a notification id through notificationIdFor. Because ids are shared slots, a new post under
 * the same id replaces the one shown. Global switches in IntentKeys gate posting, sound and
 * vibration, while enabled gates only notifyIfEnabled.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import app.control.NotifyClass;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.DisplayNotifyMsg;

public class NotificationHelper {
	/**
	 * Boxed flag: null counts as off in notifyIfEnabled, so only an explicit true lets it post.
	 */
	public static Boolean enabled;
    public static final int ALL_IDS_BASE = 10000;

	/**
	 * Fixed notification ids. Every post reuses one of these, so the latest notification under an
	 * id replaces the earlier one.
	 */
	public static final int DEFAULT_ID = 99;
	public static final int ADD_FAMILY_ID = 100;
	public static final int MESSAGE_ID = 101;
	public static final int DOOR_MAGNETIC_ID = 102;
	public static final int SIGNALING_ID = 103;
	public static final int UPGRADE_STATUS_ID = 104;

	private static Intent buildLauncherIntent(Context context) {
		// MAIN/LAUNCHER intent aimed explicitly at SplashActivity under the running package name,
		// so the component resolves inside whatever package the app is installed as.
		Intent localIntent = new Intent("android.intent.action.MAIN");
		localIntent.addCategory("android.intent.category.LAUNCHER");

		String launchActivity =
				context.getPackageName() + ".activity.SplashActivity";

		localIntent.setComponent(new ComponentName(context.getPackageName(), launchActivity));
		localIntent.setFlags(270532608);

		return localIntent;
	}
    /**
     * Arguments in order: notification id, ticker, title, content text, intent opened on tap,
     * PendingIntent request code, and whether this is a signaling notification (which selects the
     * dedicated sound).
     */
    public static void postNotification(Context paramContext, int paramInt1, String paramString1, String paramString2, String paramString3, Intent paramIntent, int paramInt2, boolean paramBoolean)
    {

        // With NOTIFY_ACCEPT off, nothing happens at all, not even the cancel of the previous
        // notification.
        if (!com.soltavan.ikohsnetbot.configs.IntentKeys.NOTIFY_ACCEPT) return;

        // FLAG_UPDATE_CURRENT; Android 12+ also requires a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(paramContext, paramInt2, paramIntent, 268435456 | PendingIntent.FLAG_IMMUTABLE);

        // "notification" is the system service name behind Context.NOTIFICATION_SERVICE.
        NotificationManager notificationManager = (NotificationManager)paramContext.getSystemService("notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(paramContext);
        builder.setContentTitle(paramString2).setContentText(paramString3).setContentIntent(pendingIntent).setTicker(paramString1).setWhen(System.currentTimeMillis()).setSmallIcon(com.soltavan.ikohsnetbot.R.drawable.app_icon);

        // Signaling notifications play a dedicated sound resource.
        if ((paramBoolean) && ((com.soltavan.ikohsnetbot.configs.IntentKeys.NOTIFY_SOUND))) {
            builder.setSound(Uri.parse("android.resource://" + paramContext.getPackageName() + "/2131623946"));
        }

        // Default bits: 2 is added when vibration is on, and 1 only for non-signaling posts with
        // sound on, since signaling already set its own sound. Signaling with vibration gives 2, a
        // normal post with both switches gives 3, and both switches off gives 0.
        int i = 0;
        if (com.soltavan.ikohsnetbot.configs.IntentKeys.NOTIFY_VIBRATE) i |= 2;
        if ((!paramBoolean) && (com.soltavan.ikohsnetbot.configs.IntentKeys.NOTIFY_SOUND)) i |= 1;

        builder.setDefaults(i);

        Notification localNotification = builder.build();
        localNotification.flags = 16;
        // Any notification already under this id is removed first, so the new one replaces it.
        notificationManager.cancel(paramInt1);
        notificationManager.notify(paramInt1, localNotification);
    }

	private static String buildMessage(int notifyClass, String text, Bundle params) {
		// The empty string marks an unhandled class, and notifyClassMessage skips posting when it
		// gets it.
		String message = "";

		// Door notifications read intent_str (default "") and intent_type (getInt default 0) from
		// params, so params must not be null here.
		if (notifyClass == NotifyClass.NOTIFY_CLASS_DOORMAGNIC.ordinal()) {
			message = RobotNotifyHelper.buildDoorMagnicNotify(text
				,params.getString("intent_str", "")
				,params.getInt("intent_type")
			);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_UPGRADE_REQUEST.ordinal()){
			// Each remaining class fills its own string resource's format with the decoded text as
			// the single argument.
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.upgrade_request_push_msg_format), text);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_ERROR.ordinal()){
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.error_push_msg_format), text);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_ADMIN.ordinal()){
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.admin_push_msg_format), text);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_LOW_POWER.ordinal()){
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.low_power_push_msg_format), text);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal()){
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.call_push_msg_format), text);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_UPGRADE_STATUS.ordinal()){
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.upgrade_status_push_msg_format), text);
		}
		else if(notifyClass == NotifyClass.NOTIFY_CLASS_ADD_FAMILY.ordinal()){
			message = String.format(TApplication.getAppContext().getResources().getString(com.soltavan.ikohsnetbot.R.string.request_as_family_push_msg_format), text);
		}

		return message;
	}

    /**
     * Upgrade request, error, admin and low-power all share MESSAGE_ID, so they overwrite one
     * another and also replace showDisplayNotification posts.
     */
    private static int notificationIdFor(int notifyClass) {
        if (notifyClass == NotifyClass.NOTIFY_CLASS_DOORMAGNIC.ordinal()) return DOOR_MAGNETIC_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_UPGRADE_REQUEST.ordinal()) return MESSAGE_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_ERROR.ordinal()) return MESSAGE_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_ADMIN.ordinal()) return MESSAGE_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_LOW_POWER.ordinal()) return MESSAGE_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal()) return SIGNALING_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_UPGRADE_STATUS.ordinal()) return UPGRADE_STATUS_ID;
        if (notifyClass == NotifyClass.NOTIFY_CLASS_ADD_FAMILY.ordinal()) return ADD_FAMILY_ID;

        return DEFAULT_ID;
	}

	/**
	 * Takes the same ids used when posting, such as MESSAGE_ID or SIGNALING_ID.
	 */
	public static void cancelNotification(Context paramContext, int paramInt) {
		((NotificationManager)paramContext.getSystemService("notification")).cancel(paramInt);
	}

	public static void cancelAllNotifications(Context paramContext) {
		((NotificationManager)paramContext.getSystemService("notification")).cancelAll();
	}

    public static void showDisplayNotification(Context context, DisplayNotifyMsg displayMsg) {
        // MESSAGE_ID slot, shared with several class messages. The title falls back to the app
        // name when the message carries no name.
        int notificationId = MESSAGE_ID;
        String ticker = displayMsg.getmMsg();
        String title = (displayMsg.getmName() == null) ? context.getString(R.string.app_name) : displayMsg.getmName();
        String message = displayMsg.getmMsg();
        Intent intent = buildLauncherIntent(context);
        int requestCode = 2001;
        boolean isSignal = false;

        postNotification(context, notificationId, ticker, title, message, intent, requestCode, isSignal);
	}

    public static void notifyClassMessage(String text, int notifyClass, Bundle params) {
        Context context = TApplication.getAppContext();

        // Unicode escapes are decoded before the text is inserted into the format string.
        text = CommonUtils.decodeUnicode(text);
        String notifyText = buildMessage(notifyClass, text, params);
        // Classes that buildMessage does not handle produce "" and are dropped without any
        // notification.
        if (! "".equals(notifyText)) {
            int notificationId = notificationIdFor(notifyClass);
            String ticker = notifyText;
            String title = context.getString(R.string.app_name);
            String message = notifyText;
            Intent intent = buildLauncherIntent(context);
            int requestCode = 2001;
            // True only for the signaling class, which routes postNotification to the dedicated
            // sound instead of the default sound bit.
            boolean isSignal = notifyClass == NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal();

            postNotification(context, notificationId, ticker, title, message, intent, requestCode, isSignal);
		}
	}

	public static void notifyAddFamily(String text)
	{
		notifyClassMessage(text, NotifyClass.NOTIFY_CLASS_ADD_FAMILY.ordinal(), new Bundle());
	}

	public static void notifySignaling(String text, boolean isSignaling){
		Bundle bundle = new Bundle();
		// The bundle stays empty because only the door class reads params.
		notifyClassMessage(text, NotifyClass.NOTIFY_CLASS_SIGNALING.ordinal(), bundle);

	}

	public static void notifyIfEnabled(String tag, String text){
		if (enabled != null && enabled.booleanValue()){
			Context localContext = TApplication.getAppContext();
			// The text serves as both ticker and content. The post goes under UPGRADE_STATUS_ID,
			// so it replaces an upgrade-status class notification.
			postNotification(localContext, UPGRADE_STATUS_ID, text, localContext.getString(R.string.app_name),text, buildLauncherIntent(localContext), 2001, false);
		}
	}
}
