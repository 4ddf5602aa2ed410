/*
 * Exercises the Mine tab and the settings screens against StandIns. Before each test a user pool
 * user and a saved session are in place, so MainActivity opens signed in. Each test reaches its
 * screen by clicking from the home screen, takes the next started intent and builds that activity
 * itself, because Robolectric does not launch started activities. Results are read back from the
 * user pool attributes, the cloud object store, AppPrefs, the back end's feedback list and the
 * downloaded package file. Static state shared across tests (the TApplication app version, the
 * IntentKeys flags, the AppFileManager singleton) is set or cleared by setUp or by the test that
 * needs it.
 */
package com.soltavan.ikohsnetbot.activity.mine;

import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.signInToHome;
import static com.soltavan.ikohsnetbot.start.AppStart.text;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.standin.Cloud;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.configs.IntentKeys;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.AppVersionBean;
import com.soltavan.ikohsnetbot.service.UpdateService;
import com.soltavan.ikohsnetbot.start.AppStart.Condition;
import com.soltavan.ikohsnetbot.view.QwSwitchBtn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.AppFileManager;
import app.util.AppPrefs;
import standin.StandIns;
import standin.backend.MakerBackend;

/**
 * The Mine tab and the settings pages, driven from the home screen: edit the nickname (user pool
 * attribute), notification switches, feedback to the maker's back end, and the app version check
 * with the update download; then the rules the feedback box and the version check rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static final String POOL = "eu-central-1_ikohs";
    /**
     * USER is also the nickname the Mine tab shows before it is edited.
     */
    private static final String USER = "ana@example.com";
    private static final String PASSWORD = "Secret123";
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        Cloud.reset();
        standIns = StandIns.start();
        Cloud.get().userPools().addUser(POOL, USER, PASSWORD, null, true);
        // Saved before any screen is built, so MainActivity built directly in openSettings and
        // openCheckVersion starts signed in.
        saveSession("+34", USER, PASSWORD);
        // The app version is static, so the value a version test set is cleared here.
        TApplication.setAppVersion(null);
        // AppFileManager is set up once per process; each test here has a new application with its own
        // directories (the installer's FileProvider checks the package file against this test's).
        Field files = AppFileManager.class.getDeclaredField("instance");
        files.setAccessible(true);
        files.set(null, null);
        AppFileManager.init(RuntimeEnvironment.getApplication());
        // the Mine page asks for storage (avatar file) when it opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    @Test
    public void editedNicknameIsSavedInTheUserPoolAndShownOnTheProfile() {
        ActivityController<MainActivity> home = signInToHome();
        MainActivity main = home.get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // Before the edit the name shown is USER.
        assertEquals(USER, text(main, R.id.mine_txt_name));

        main.findViewById(R.id.mine_ll_name).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());
        // Built from the intent the click produced, so EditNameActivity gets the extras the home
        // screen put in it.
        final EditNameActivity editName = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        EditText name = (EditText) editName.findViewById(R.id.editName_edit_name);
        assertEquals(USER, name.getText().toString());
        name.setText("Robo Fan");
        editName.findViewById(R.id.title_right_ll).performClick();
        // The save runs asynchronously and the edit screen finishes once it is done, so this waits
        // for it to finish.
        waitFor(50, new Condition() {
            public boolean met() {
                return editName.isFinishing();
            }
        });

        // Read back from the user pool itself, not from the app, under the "custom:nickname"
        // attribute.
        assertEquals("Robo Fan", userPoolAttributes().get("custom:nickname"));
        // Pausing and resuming makes the profile show the saved name.
        home.pause().resume();
        assertEquals("Robo Fan", text(main, R.id.mine_txt_name));
    }

    @Test
    public void pickedAndCroppedAvatarIsUploadedAndItsVersionRaised() throws Exception {
        MainActivity main = signInToHome().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_img_head).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("Choose from gallery", ((TextView) choose.findViewById(R.id.moreSelect_txt_second)).getText().toString());
        // The second row of the choose dialog opens the gallery.
        choose.findViewById(R.id.moreSelect_txt_second).performClick();
        // Idled so the gallery pick intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the gallery hands back a picture, the crop screen writes its square where it is told
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 600 by 400 picture, so the crop step has a non-square image to cut.
        writePng(picture, 600, 400);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop asks for 480 px output; the test writes a 480 by 480 square to the EXTRA_OUTPUT
        // path, as the crop app would.
        assertEquals(480, crop.getIntExtra("outputX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(output.getPath()), 480, 480);
        // Null data is passed back: the screen must read the crop from the output path it chose.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);

        // The upload is asynchronous. With no earlier avatar the version attribute becomes "1".
        waitFor(50, new Condition() {
            public boolean met() {
                return "1".equals(userPoolAttributes().get("custom:avatarVersion"));
            }
        });
        // The object key is "UserData/" + USER + "/avatar.png" in the "ikohs-user-data" bucket.
        assertNotNull(Cloud.get().getObject("ikohs-user-data", "UserData/" + USER + "/avatar.png"));
    }

    @Test
    public void notificationSwitchesAreStored() {
        // Both switches start on, in AppPrefs and in the static IntentKeys copies, whatever an
        // earlier test left there.
        AppPrefs.getInstance().putBoolean2("notify_sound", true);
        AppPrefs.getInstance().putBoolean2("notify_vibrate", true);
        IntentKeys.NOTIFY_SOUND = true;
        IntentKeys.NOTIFY_VIBRATE = true;
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_rl_notify).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), next.getComponent().getClassName());
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, next).setup().get();
        QwSwitchBtn sound = (QwSwitchBtn) notify.findViewById(R.id.notify_btn_sound);
        QwSwitchBtn vibrate = (QwSwitchBtn) notify.findViewById(R.id.notify_btn_vibrate);
        assertTrue(sound.isChecked());
        // Lays out and draws the screen before the tap; without this the switch has zero width and
        // tap() would touch at 0,0.
        draw(notify);

        tap(sound);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the sound switch changes; vibrate stays on.
        assertFalse(sound.isChecked());
        assertTrue(vibrate.isChecked());
        assertFalse(IntentKeys.NOTIFY_SOUND);
        // The default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertFalse(AppPrefs.getInstance().getBoolean("notify_sound", true));
        assertTrue(AppPrefs.getInstance().getBoolean("notify_vibrate", false));

        // the next visit shows the stored state
        NotifyActivity again = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        assertFalse(((QwSwitchBtn) again.findViewById(R.id.notify_btn_sound)).isChecked());
    }

    @Test
    public void feedbackReachesTheBackEnd() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_rl_idea).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(IdeaSubmitActivity.class.getName(), next.getComponent().getClassName());
        final IdeaSubmitActivity idea = Robolectric.buildActivity(IdeaSubmitActivity.class, next).setup().get();
        ((EditText) idea.findViewById(R.id.ideaSubmit_edit_email)).setText("ana@example.com");
        ((EditText) idea.findViewById(R.id.ideaSubmit_edit)).setText("The map is great");
        // The counter shows characters left: "The map is great" has 16, and 400 - 16 = 384; the
        // email box does not count.
        assertEquals("384", text(idea, R.id.ideaSubmit_txt_num));
        idea.findViewById(R.id.title_right_ll).performClick();
        waitFor(50, new Condition() {
            public boolean met() {
                return idea.isFinishing();
            }
        });

        List<MakerBackend.Feedback> received = standIns.backend.feedback();
        assertEquals(1, received.size());
        assertEquals(USER, received.get(0).username);
        // The back end receives the email and the text joined by "==".
        assertEquals("ana@example.com==The map is great", received.get(0).content);
        assertEquals(Activity.RESULT_OK, shadowOf(idea).getResultCode());
    }

    @Test
    public void feedbackBoxRules() {
        IdeaSubmitActivity idea = Robolectric.buildActivity(IdeaSubmitActivity.class).setup().get();
        EditText content = (EditText) idea.findViewById(R.id.ideaSubmit_edit);
        // empty: nothing to send, nothing to clear
        assertEquals("400", text(idea, R.id.ideaSubmit_txt_num));
        assertFalse(idea.findViewById(R.id.title_right_ll).isEnabled());
        assertEquals(View.GONE, idea.findViewById(R.id.ideaSubmit_img_del).getVisibility());

        // a long text is cut at 400 characters
        content.setText(new String(new char[450]).replace('\0', 'a'));
        assertEquals(400, content.getText().length());
        assertEquals("0", text(idea, R.id.ideaSubmit_txt_num));
        assertTrue(idea.findViewById(R.id.title_right_ll).isEnabled());
        assertEquals(View.VISIBLE, idea.findViewById(R.id.ideaSubmit_img_del).getVisibility());

        // the clear button empties the box again
        idea.findViewById(R.id.ideaSubmit_img_del).performClick();
        assertEquals("", content.getText().toString());
        assertFalse(idea.findViewById(R.id.title_right_ll).isEnabled());
    }

    @Test
    public void versionCheckSaysNewestWhenNoLaterVersionIsOut() throws Exception {
        // the latest version is the installed one (1000), then an older one
        for (int latest : new int[]{1000, 999}) {
            TApplication.setAppVersion(latestVersion(latest));
            CheckVersionActivity check = openCheckVersion();
            // The screen is built after setAppVersion, so it reads the latest version set for this
            // round of the loop.
            assertEquals("v1.0.0 is the newest version", text(check, R.id.checkVersion_txt_info));
            assertEquals(View.GONE, check.findViewById(R.id.checkVersion_view_update).getVisibility());

            // Pressing check again with no newer version shows the same text in a dialog.
            check.findViewById(R.id.checkVersion_txt_check).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("v1.0.0 is the newest version.", ((TextView) dialog.findViewById(R.id.custom_txt_msg)).getText().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void versionCheckOffersAndDownloadsTheNewVersion() throws Exception {
        // 1203 is above the installed 1000, so the update is offered and shown as v1.2.3.
        TApplication.setAppVersion(latestVersion(1203));
        final CheckVersionActivity check = openCheckVersion();
        assertEquals("Current version: v1.0.0", text(check, R.id.checkVersion_txt_info));
        assertEquals(View.VISIBLE, check.findViewById(R.id.checkVersion_view_update).getVisibility());
        assertEquals("New version: v1.2.3", text(check, R.id.checkVersion_txt_version));

        // not on Wi-Fi: asks first
        check.findViewById(R.id.checkVersion_txt_check).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("You are not on Wi-Fi. Download the update over mobile data?",
                ((TextView) confirm.findViewById(R.id.custom_txt_msg)).getText().toString());
        // The right button confirms the download.
        confirm.findViewById(R.id.custom_txt_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.downloadDialog.isShowing());

        // FileDownloader's own service (same process) comes up when the system would start it
        final Intent[] installer = new Intent[1];
        // Each poll first starts any pending FileDownloader service, then checks whether the
        // screen has started the installer.
        waitFor(50, new Condition() {
            public boolean met() {
                startFileDownloadService();
                installer[0] = shadowOf(check).getNextStartedActivity();
                return installer[0] != null;
            }
        });

        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        // The installer opens the downloaded file with the package archive MIME type.
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertFalse(check.downloadDialog.isShowing());
        // The file holds the bytes the back end serves at the latestVersion URL.
        assertEquals("ikohs app package", read(new File(AppFileManager.getInstance().getApkFilePath())));
    }

    // ---- how the screens are reached ----

    /** Home screen (saved session), Mine tab, settings button. */
    private static SettingActivity openSettings() {
        // Built directly rather than through signInToHome; the session saved in setUp signs it in,
        // and idle() runs its posted start-up work before the clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.main_img_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    /** Home screen, Mine tab, "check for updates" row; the update service is bound as the system would. */
    private static CheckVersionActivity openCheckVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The "check for updates" row lives on the Mine tab of the home screen.
        main.findViewById(R.id.setting_rl_check).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckVersionActivity.class.getName(), next.getComponent().getClassName());

        // The service is created by hand and its binder registered for this intent.
        // CheckVersionActivity's bindService then connects to it, so this must happen before the
        // activity is built.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, bind).create();
        IBinder binder = service.get().onBind(bind);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(RuntimeEnvironment.getApplication(), UpdateService.class), binder);
        CheckVersionActivity check = Robolectric.buildActivity(CheckVersionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null updateBinder shows that the bind connected during setup and the idle.
        assertNotNull(check.updateBinder);
        return check;
    }

    // ---- helpers ----

    private static void startFileDownloadService() {
        Intent started;
        // Takes every queued service start. Only FileDownloader's main-process service is started,
        // with flags 0 and start id 1; other starts are dropped.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (FileDownloadService.SharedMainProcessService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** The latest version as TApplication keeps it, its file on the maker's back end. */
    private AppVersionBean latestVersion(int code) {
        AppVersionBean v = new AppVersionBean();
        v.setLatestVersion(code);
        // The download URL points at the back end's origin, so the download is served by StandIns.
        v.setUrl(standIns.backend.origin() + "/app/download/ikohs.apk");
        return v;
    }

    private static Map<String, String> userPoolAttributes() {
        // Authenticates on each call for a fresh access token; a null attribute map becomes an
        // empty one, so get() on it returns null.
        String token = Cloud.get().userPools().authenticate(POOL, USER, PASSWORD).accessToken;
        Map<String, String> attributes = Cloud.get().userPools().getUserAttributes(token);
        return attributes == null ? Collections.<String, String>emptyMap() : attributes;
    }

    /** Lays out and draws the screen once, as the first frame does (switches place their thumbs). */
    private static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at an exact 720 by 1280, lays out and draws into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
    }

    private static void writePng(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // Creates the parent folders, since the crop output path may point into a folder that does
        // not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Touches at a quarter of the width and half the height; both are 0 unless the view was
        // laid out first.
        float x = view.getWidth() / 4f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up land on the same point 50 ms apart, with no movement in between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String read(File file) throws Exception {
        return read(new FileInputStream(file));
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read() returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
    }
}
