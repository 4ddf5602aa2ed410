/*
 * Runs the customer-service chat end to end under Robolectric. Each test signs in to the home
 * screen, taps the service tile and builds the chat activity from the intent it started, then
 * clicks views and injects incoming messages through TIMManager. Results are read back in three
 * ways: by rendering the chat list's adapter rows to joined text, by fetching the peer's
 * conversation from TIMManager, and by querying Cloud for support questions and user sigs. Replies
 * and IM callbacks are posted rather than run inline, so each action is followed by idling the
 * main looper or by polling with waitFor.
 */
package com.soltavan.ikohsnetbot.groupchat;

import static com.soltavan.ikohsnetbot.start.AppStart.saveSession;
import static com.soltavan.ikohsnetbot.start.AppStart.signInToHome;
import static com.soltavan.ikohsnetbot.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.DocumentsContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.message.StatusMessage;
import com.soltavan.ikohsnetbot.groupchat.utils.Emoticons;
import com.soltavan.ikohsnetbot.model.lambda.AutoResponseResult;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.StandIns;

/**
 * Customer service from the home screen's service tile: the robot answers typed questions and its
 * links; an agent linked in the cloud (or joining by a friend tip) chats through the IM service;
 * the IM login fetches a user sig, logs in again when it expires, and service messages light the
 * home badge.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private static final String USER = "ana@example.com";
    private static final String PASSWORD = "Secret123";
    /**
     * Must match what the app derives for USER. The IM login user and the Identifier of a support
     * question are both compared to it.
     */
    private static final String CLIENT_ID = "Ikohs_0034-ana@example.com";
    /** A new agent each test: the IM stand-in keeps its conversations for the whole run. */
    private String AGENT;
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        // Cloud is reset before anything else so that agent links and support questions from an
        // earlier test do not leak in. The size check of exactly one question in the Wi-Fi test
        // depends on this.
        Cloud.reset();
        // The nanoTime suffix gives each test its own peer. That is what lets messagesWith(AGENT)
        // be compared to exact lists, such as the single text sent or the empty conversation after
        // the chat ends.
        AGENT = "cs_agent_" + System.nanoTime();
        standIns = StandIns.start();
        // Registers the account that signInToHome logs in with. saveSession then stores the same
        // credentials with a country code for the app to find.
        Cloud.get().userPools().addUser("eu-central-1_ikohs", USER, PASSWORD, null, true);
        saveSession("+34", USER, PASSWORD);
        // the IM service and its login flag live on across tests: start logged out
        TIMManager.getInstance().logout(null);
        // These statics outlive a single test in the same JVM. They are reset so the foreground
        // check and the unread count of exactly 1 in the badge test start from known values.
        MainActivity.isForeground = false;
        TApplication.unreadCount = 0;
        // Runs whatever the logout and setup posted before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopStandIns() {
        // Stops what startStandIns started, after every test.
        standIns.stop();
    }

    /**
     * With no agent linked, the chat is in robot mode: a typed question yields the user's row plus
     * the robot's reply.
     */
    @Test
    public void theRobotAnswersATypedQuestion() {
        GroupChatActivity chat = openServiceChat(signInToHome().get());
        // no agent: robot mode, it greets first
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // One row means the robot's greeting has arrived and the chat is ready.
        waitFor(() -> rows(list).size() == 1);
        assertTrue(chat.findViewById(R.id.input_btn_problem).isShown());

        ((EditText) chat.findViewById(R.id.input_edit)).setText("My robot does not charge");
        chat.findViewById(R.id.input_btn_send).performClick();

        // Expected rows are the greeting, the user's text, then the robot's answer. The failure
        // message on the next check is the reply text itself.
        waitFor(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(1).contains("My robot does not charge"));
        assertTrue(rows(list).get(2), rows(list).get(2).contains("dock is plugged in"));
        // A successful send clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.input_edit)).getText().toString());
    }

    /**
     * Covers sending text, receiving the agent's reply, sending an emoticon, and ending the chat
     * by back.
     */
    @Test
    public void textGoesToTheLinkedAgentAndTheAgentsReplyShows() {
        Cloud.get().linkSupportAgent(CLIENT_ID, AGENT);
        GroupChatActivity chat = openServiceChat(signInToHome().get());
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // the agent has the chat: input opens with emoticons and media instead of the robot's problems
        waitFor(() -> chat.findViewById(R.id.input_edit).isEnabled());
        assertTrue(chat.findViewById(R.id.input_btn_emoticon).isShown());
        assertTrue(!chat.findViewById(R.id.input_btn_problem).isShown());

        ((EditText) chat.findViewById(R.id.input_edit)).setText("Hello, my robot is stuck");
        chat.findViewById(R.id.input_btn_send).performClick();
        waitFor(() -> rows(list).size() == 1);
        // The message is stored in the conversation with AGENT as a single text element.
        assertEquals(Arrays.asList("Hello, my robot is stuck"), textsWith(AGENT));

        // Simulates the agent writing. The row also shows the sender, so the peer name appears in
        // it.
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, AGENT, text("Which model is it?"));
        waitFor(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(1).contains("Which model is it?"));
        assertTrue(rows(list).get(1).contains(AGENT));

        // text with an emoticon: a text element and a face element carrying the emoji
        EditText edit = (EditText) chat.findViewById(R.id.input_edit);
        edit.setText("Thanks ");
        // The cursor goes to the end so the emoticon lands after "Thanks ".
        edit.setSelection(edit.length());
        chat.findViewById(R.id.input_btn_emoticon).performClick();
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.input_emoticon_panel)).getChildAt(0);
        // Taps the fourth emoticon of the first row, index 3. The index and the UTF-8 data of
        // Emoticons.codes[3] are checked below.
        firstRow.getChildAt(3).performClick();
        chat.findViewById(R.id.input_btn_send).performClick();
        waitFor(() -> rows(list).size() == 3);
        // Newest first, so index 0 is the emoticon message just sent.
        TIMMessage sent = messagesWith(AGENT).get(0);
        assertEquals(2, sent.getElementCount());
        assertEquals("Thanks ", ((TIMTextElem) sent.getElement(0)).getText());
        TIMFaceElem face = (TIMFaceElem) sent.getElement(1);
        assertEquals(3, face.getIndex());
        assertEquals(Emoticons.codes[3], new String(face.getData(), StandardCharsets.UTF_8));
        // shown as the text and the emoticon's picture
        assertTrue(rows(list).get(2).startsWith("Thanks 3"));

        // back asks first; ending the chat tells the agent, drops the conversation and closes
        final List<TIMMessage> toAgent = new ArrayList<>();
        // Registered just before ending, so the only message it records is the end notice. That
        // gives the expected count of 1.
        TIMManager.getInstance().addMessageListener(msgs -> {
            toAgent.addAll(msgs);
            return false;
        });
        // Back is consumed, returning true, and a confirmation dialog is shown instead of closing
        // at once.
        assertTrue(chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The right button confirms ending the chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_txt_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        assertEquals(1, toAgent.size());
        assertEquals(AGENT, toAgent.get(0).getConversation().getPeer());
        // Wrapping the recorded message in StatusMessage reads its status type back.
        assertEquals(StatusMessage.StatusType.ENDED, new StatusMessage(toAgent.get(0)).getStatusType());
        assertTrue(messagesWith(AGENT).isEmpty());
    }

    /**
     * Sends one picture from the gallery and one from the camera. Each path runs through a
     * separately built activity whose result is handed back by hand.
     */
    @Test
    public void picturesFromTheGalleryAndTheCameraGoToTheAgent() throws Exception {
        Cloud.get().linkSupportAgent(CLIENT_ID, AGENT);
        GroupChatActivity chat = openServiceChat(signInToHome().get());
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(() -> chat.findViewById(R.id.input_edit).isEnabled());
        File picture = writePicture("Pictures/robot.png");

        // gallery: the picked picture goes through the preview, sent as the original
        chat.findViewById(R.id.input_btn_more).performClick();
        chat.findViewById(R.id.input_btn_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // This URI names the file writePicture created under external storage. The later path
        // check proves the app resolves the URI back to that same absolute file.
        Uri document = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Pictures/robot.png");
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        ShadowActivity.IntentForResult preview = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        ImagePreviewActivity previewScreen = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        // Choosing the original makes the gallery picture go out with level 0.
        previewScreen.findViewById(R.id.isOri).performClick();
        previewScreen.findViewById(R.id.template_more).performClick();
        assertTrue(previewScreen.isFinishing());
        // The preview screen was built on its own, so its result code and intent are delivered to
        // the chat manually.
        shadowOf(chat).receiveResult(preview.intent, shadowOf(previewScreen).getResultCode(), shadowOf(previewScreen).getResultIntent());

        // camera: the photo taken is sent as a compressed copy
        chat.findViewById(R.id.input_btn_camera).performClick();
        ShadowActivity.IntentForResult shoot = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ShootActivity.class.getName(), shoot.intent.getComponent().getClassName());
        ShootActivity camera = Robolectric.buildActivity(ShootActivity.class, shoot.intent).setup().get();
        ((ViewGroup) camera.findViewById(R.id.shoot_camera)).getChildAt(0).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(GroupChatActivity.RESULT_PHOTO, shadowOf(camera).getResultCode());
        shadowOf(chat).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // One row per picture sent.
        waitFor(() -> rows(list).size() == 2);
        // Newest first: index 1 is the earlier gallery picture and index 0 is the photo.
        List<TIMMessage> sent = messagesWith(AGENT);
        TIMImageElem fromGallery = (TIMImageElem) sent.get(1).getElement(0);
        assertEquals(picture.getAbsolutePath(), new File(fromGallery.getPath()).getAbsolutePath());
        assertEquals(0, fromGallery.getLevel());
        TIMImageElem photo = (TIMImageElem) sent.get(0).getElement(0);
        assertTrue(new File(photo.getPath()).isFile());
        // The photo is sent at level 1, from a file the app wrote that must exist.
        assertEquals(1, photo.getLevel());
    }

    /**
     * Incoming images render as image bubbles, status messages add no rows, and a send while
     * logged out is still shown but flagged.
     */
    @Test
    public void incomingPicturesShowStatusNotesDoNotAndAFailedSendIsMarked() throws Exception {
        Cloud.get().linkSupportAgent(CLIENT_ID, AGENT);
        GroupChatActivity chat = openServiceChat(signInToHome().get());
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(() -> chat.findViewById(R.id.input_edit).isEnabled());

        TIMMessage image = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        // The element points at a real PNG so the adapter can load it.
        elem.setPath(writePicture("Download/manual.png").getPath());
        image.addElement(elem);
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, AGENT, image);
        waitFor(() -> rows(list).size() == 1);
        // Renders row 0 directly to inspect its views rather than its text.
        View row = list.getAdapter().getView(0, null, list);
        // The left bubble is the incoming side; its first child must be the picture.
        assertTrue(((ViewGroup) row.findViewById(R.id.chat_rl_left_bubble)).getChildAt(0) instanceof ImageView);

        // typing and end-of-chat notes are not rows
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, AGENT, new StatusMessage(StatusMessage.DATA_TYPING).getMessage());
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, AGENT, new StatusMessage(StatusMessage.DATA_END).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the image row remains after the typing and end notes.
        assertEquals(1, rows(list).size());

        // logged out of the chat service: the message shows, marked as failed
        TIMManager.getInstance().logout(null);
        ((EditText) chat.findViewById(R.id.input_edit)).setText("Are you there?");
        chat.findViewById(R.id.input_btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(list).size());
        View failed = list.getAdapter().getView(1, null, list);
        // The failed row keeps its text and shows the error icon.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.chat_iv_error).getVisibility());
    }

    /**
     * Covers the IM session manager: it logs in with a sig fetched from Cloud, logs in again after
     * expiry, and routes messages that arrive outside the chat to the home badge.
     */
    @Test
    public void sigIsFetchedForLoginAgainOnExpiryAndServiceMessagesLightTheBadge() {
        MainActivity main = signInToHome().get();
        // Constructing the manager starts the login. Success is seen only as the login user
        // becoming CLIENT_ID.
        new ImSessionManager(null);
        waitFor(() -> CLIENT_ID.equals(TIMManager.getInstance().getLoginUser()));
        assertNotNull(Cloud.get().userSig(CLIENT_ID));
        // Sign-in left the home screen in the foreground.
        assertTrue(MainActivity.isForeground);

        // A message with the chat closed raises unreadCount to 1 and shows both the dot and the
        // service label.
        TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, AGENT, text("Your question was answered"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, TApplication.unreadCount);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_view_dot).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.robot_txt_service).getVisibility());

        // Forces the current sig to expire. The manager must log in again, which the following
        // poll waits for.
        TIMManager.getInstance().expireUserSig();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> CLIENT_ID.equals(TIMManager.getInstance().getLoginUser()));

        // 25 messages wait: the chat shows the latest 20 and clears the badge; at the top, 5 more
        for (int i = 1; i < 25; i++) {
            TIMManager.getInstance().receiveMessage(TIMConversationType.C2C, AGENT, text("Note " + i));
        }
        // The agent is linked before opening so the chat starts in agent mode and loads the stored
        // history.
        Cloud.get().linkSupportAgent(CLIENT_ID, AGENT);
        GroupChatActivity chat = openServiceChat(main);
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // Only the latest 20 load first: rows 0 to 19 are Notes 5 to 24.
        waitFor(() -> rows(list).size() == 20);
        assertTrue(rows(list).get(19).contains("Note 24"));
        assertEquals(View.GONE, main.findViewById(R.id.main_view_dot).getVisibility());
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // First visible item 0 with 20 items total, followed by an idle scroll state, signals the
        // top of the list. That loads the remaining 5, and the oldest message becomes row 0.
        scroll.onScroll(list, 0, 5, 20);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list).size() == 25);
        assertTrue(rows(list).get(0).contains("Your question was answered"));
    }

    /**
     * A topic link in the robot's greeting asks the robot about it; a system tip naming AGENT then
     * switches the chat to agent mode.
     */
    @Test
    public void aRobotLinkAsksTheRobotAndAFriendTipHandsTheChatToAnAgent() {
        GroupChatActivity chat = openServiceChat(signInToHome().get());
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(() -> rows(list).size() == 1);
        // the greeting is not understood: it lists topics as links; tapping one asks about it
        clickLink(list, 0, "Charging");
        // Expected rows are the greeting, the asked topic, then the answer.
        waitFor(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(2).contains("dock is plugged in"));

        TIMMessage tip = new TIMMessage();
        // A system element listing AGENT, delivered on the System conversation from "admin", hands
        // the chat over.
        tip.addElement(new TIMSNSSystemElem(1, Arrays.asList(AGENT)));
        TIMManager.getInstance().receiveMessage(TIMConversationType.System, "admin", tip);
        waitFor(() -> chat.findViewById(R.id.input_btn_emoticon).isShown());
        // The handover adds a notice as the fourth row.
        assertTrue(rows(list).get(3).contains("An agent has joined the chat."));
        // the robot no longer answers
        chat.sendRobotText("Map");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows(list).size());
    }

    /**
     * Picking the Wi-Fi problem in robot mode files a support question in Cloud and shows a
     * calling notice.
     */
    @Test
    public void aWifiProblemWithNoRobotCallsCustomerService() {
        GroupChatActivity chat = openServiceChat(signInToHome().get());
        final ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(() -> rows(list).size() == 1);

        chat.findViewById(R.id.input_btn_problem).performClick();
        Dialog problems = ShadowDialog.getLatestDialog();
        assertEquals("My robot cannot connect to Wi-Fi",
                ((TextView) problems.findViewById(R.id.moreSelect_txt_first)).getText().toString());
        problems.findViewById(R.id.moreSelect_txt_first).performClick();

        // The question carries the WifiConnect subtype and the user's CLIENT_ID.
        waitFor(() -> Cloud.get().supportQuestions().size() == 1);
        Map<String, Object> question = Cloud.get().supportQuestions().get(0);
        assertEquals("WifiConnect", question.get("SubType"));
        assertEquals(CLIENT_ID, question.get("Identifier"));
        assertTrue(rows(list).get(1).contains("Calling customer service"));
        // the question is pending: no second problem dialog
        chat.findViewById(R.id.input_btn_problem).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == problems);
    }

    /**
     * Round-trips the result and failure reason through a Parcel.
     */
    @Test
    public void anAutoResponseResultKeepsItsOutcomeThroughAParcel() {
        AutoResponseResult result = new AutoResponseResult();
        result.setRequest_Result("Fail");
        result.setFail_Reason("busy");
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading would begin at the end of the written data.
        parcel.setDataPosition(0);

        AutoResponseResult back = AutoResponseResult.CREATOR.createFromParcel(parcel);

        assertEquals("Fail", back.getRequest_Result());
        assertEquals("busy", back.getFail_Reason());
    }

    // ---- helpers ----

    /** Taps the home screen's service tile and opens the chat it starts. */
    private static GroupChatActivity openServiceChat(MainActivity main) {
        // The click only records the started intent. The chat activity is built from it, created
        // and resumed by setup, and its posted work is run before it is returned.
        main.findViewById(R.id.robot_rl_service).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), intent.getComponent().getClassName());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * Builds an incoming message with a single text element.
     */
    private static TIMMessage text(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    /** The messages in the logged-in user's conversation with peer, newest first. */
    private static List<TIMMessage> messagesWith(String peer) {
        final List<TIMMessage> messages = new ArrayList<>();
        // Asks for up to 50 messages. The callback fills the list only once the looper is idled;
        // on error the list stays empty.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(50, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(List<TIMMessage> result) {
                        messages.addAll(result);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    /**
     * Assumes every message in the conversation starts with a text element.
     */
    private static List<String> textsWith(String peer) {
        List<String> texts = new ArrayList<>();
        for (TIMMessage msg : messagesWith(peer)) {
            texts.add(((TIMTextElem) msg.getElement(0)).getText());
        }
        return texts;
    }

    /** A small PNG at path under external storage, as a gallery has it. */
    private static File writePicture(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The parent folder is made first because the picture's directory may not exist yet.
        file.getParentFile().mkdirs();
        // Writes a blank 64 by 48 RGB PNG, enough for the app to read as a picture.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** What each row of the chat list shows (its texts joined), as drawn by the list's adapter. */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Each row is drawn fresh with no recycled view, so the text reflects the adapter's
        // current data.
        for (int i = 0; i < adapter.getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collectTexts(adapter.getView(i, null, list), sb);
            rows.add(sb.toString());
        }
        return rows;
    }

    private static void collectTexts(View view, StringBuilder sb) {
        // Hidden views and everything under them add no text, so rows hold only what the user
        // sees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every visible TextView, EditText included, adds its text plus a newline, in
            // depth-first order.
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the link labelled label in row. */
    private static void clickLink(ListView list, int row, String label) {
        TextView text = findLinkText(list.getAdapter().getView(row, null, list));
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.toString().indexOf(label);
        // Exactly one clickable span must cover the label's range.
        ClickableSpan[] spans = spanned.getSpans(start, start + label.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Invokes the span just as a tap on the link would.
        spans[0].onClick(text);
    }

    private static TextView findLinkText(View view) {
        // Depth-first search for the first TextView whose text has at least one clickable span;
        // returns null if none is found.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), ClickableSpan.class).length > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findLinkText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
