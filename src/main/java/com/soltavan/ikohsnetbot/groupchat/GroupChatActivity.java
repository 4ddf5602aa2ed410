/*
 * Runs a support chat screen that starts with an automatic-response controller and switches to a
 * one-to-one IM conversation once a peer is assigned. initData sets up the adapter over the shared
 * messages list and either loads history in the background or creates an ImSessionManager, whose
 * successful login comes back through onLoginSucceeded. IM SDK messages go through MessageFactory
 * into ChatMessage items in messages, and the adapter is notified after each change. A
 * friend-request tip naming a receiver leads through onServiceAssigned to startChatWith, which
 * creates the ChatSession and stops the robot. Until then, typed text goes to robotController;
 * afterwards, text and media picked through onActivityResult are sent through session.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.ChatBaseActivity;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.message.ChatMessage;
import com.soltavan.ikohsnetbot.groupchat.message.EmojiChatMessage;
import com.soltavan.ikohsnetbot.groupchat.message.FileMessage;
import com.soltavan.ikohsnetbot.groupchat.message.ImageMessage;
import com.soltavan.ikohsnetbot.groupchat.message.MessageFactory;
import com.soltavan.ikohsnetbot.groupchat.message.SearchResultMessage;
import com.soltavan.ikohsnetbot.groupchat.message.SearchResultMessage.SearchResultCallback;
import com.soltavan.ikohsnetbot.groupchat.message.StatusMessage;
import com.soltavan.ikohsnetbot.groupchat.message.TextChatMessage;
import com.soltavan.ikohsnetbot.groupchat.message.VideoMessage;
import app.lifecycle.util.DocumentPathResolver;
import com.soltavan.ikohsnetbot.groupchat.listener.ChatActionListener;
import com.soltavan.ikohsnetbot.groupchat.listener.ChatCallback;
import com.soltavan.ikohsnetbot.groupchat.listener.ConversationListener;
import com.soltavan.ikohsnetbot.groupchat.listener.MessageListener;
import com.soltavan.ikohsnetbot.groupchat.ui.ChatInput;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.model.lambda.SuperLinkBean;
import com.soltavan.ikohsnetbot.view.ProgressBar;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;
import com.soltavan.ikohsnetbot.view.dialog.MoreSelectDialog;
import app.task.TaskExecutor;
import app.robot.RobotManager;
import app.util.AppFileManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatActivity extends ChatBaseActivity implements View.OnClickListener,
        MessageListener, ChatActionListener,
        ConversationListener, ChatCallback {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PICK_IMAGE = 200;
    private static final int REQUEST_PICK_FILE = 300;
    private static final int REQUEST_PREVIEW_IMAGE = 400;
    private static final int REQUEST_SHARE = 500;
    private static final int REQUEST_SHOOT_VIDEO = 600;
    /**
     * Result codes that ShootActivity's result is compared with under REQUEST_SHOOT_VIDEO:
     * RESULT_PHOTO carries a "photoPath" extra and RESULT_VIDEO a "videoPath" extra.
     */
    public static final int RESULT_PHOTO = 700;
    public static final int RESULT_VIDEO = 800;
    private static final int REQUEST_PICK_VIDEO = 900;
    
    /**
     * Question handed to callService when the robot's cached search results come back as an empty
     * list.
     */
    public static final String WIFI_CONNECT= "WifiConnect";

    ChatInput inputPanel;
    private ChatAdapter adapter;
    private ListView listView;
    private Uri cameraUri;
    /**
     * Built during field initialization, so TApplication must already hold a non-null user account
     * when the activity is instantiated, because getBytes is called on it here.
     */
    private final String tempImagePath = AppFileManager.getInstance().getImageDir() + getEncodedUserId() + ".png";

    String peerId;
    String selfIdentifier;
    ProgressBar progressBar;
    /**
     * Single list behind the adapter; context-menu positions index into it directly, and each
     * change must be followed by notifyDataSetChanged.
     */
    List<ChatMessage> messages = new ArrayList<>();
    AutoResponseController robotController;
    /**
     * Set by either MoreSelectDialog option so showProblemDialog won't reopen the dialog;
     * startChatWith clears it.
     */
    boolean isSelecting = false;
    /**
     * Records which dialog option was chosen: 1 for the first entry, 2 for the second.
     */
    int selectMode;

    public final String logTag = "look------";
    ChatPresenter presenter;
    ChatSession session;
    private Bitmap previewBitmap;

    /**
     * Shared by every SearchResultMessage that loadRobotOptions adds.
     */
    private SearchResultCallback searchResultCallback = new MessageCallback(this);

    /**
     * URL-safe Base64 with no padding and no line wrap, so the encoded account yields no '/', '+',
     * '=' or newline in the temp file name.
     */
    private String getEncodedUserId() {
        return Base64.encodeToString(TApplication.getUserAccount().getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Runs ImConversationCallback on TaskExecutor rather than the UI thread; called from initData,
     * refreshHistory and onLoginSucceeded.
     */
    private void loadHistory() {
        TaskExecutor.execute(new ImConversationCallback(this));
    }

    /**
     * Restores the preview bitmap from tempImagePath if that file exists. A file that decodes to
     * null is deleted, so later starts don't try it again; an IOException from getBitmap is only
     * printed. initData calls this last, after the adapter exists.
     */
    private void restorePreviewBitmap() {
        try {
            File file = new File(tempImagePath);
            if (!file.exists()) {
                return;
            }
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(GroupChatActivity.this.getContentResolver(), Uri.fromFile(file));
            if (bitmap == null) {
                file.delete();
                return;
            }
            previewBitmap = bitmap;
            if (adapter != null) {
                adapter.setBitmap(previewBitmap);
                adapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the self profile's add-friend permission to allow anyone, through the IM SDK; the
     * result is reported to ProfileCallback.
     */
    private void allowAnyFriendRequest() {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny");
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new ProfileCallback(GroupChatActivity.this));
    }

    /**
     * Shown by onKeyDown when back is pressed during a session; the left button is handled by
     * BackClickListener, the right by CloseChatClickListener.
     */
    final void showExitDialog() {
        CustomDialog d = new CustomDialog(activity).setLeftButtonDismiss(getResources().getString(R.string.chat_back_hint_l), new BackClickListener(this));
        d.setRightButtonWrapped(getResources().getString(R.string.chat_back_hint_r), new CloseChatClickListener(this))
                .setMessageRes(R.string.chat_back_hint).show();
    }

    /**
     * listView is looked up in bindEvents, which must therefore have run before this. Registering
     * for the context menu is what routes long presses to onCreateContextMenu.
     */
    @Override
    protected void initViews() {
        listView.setOnTouchListener(new InputModeTouchListener(this));
        listView.setOnScrollListener(new ChatScrollListener(this));
        this.registerForContextMenu(listView);
    }

    /**
     * Marks progress complete and reads the robot's cached search results. A null list does
     * nothing; an empty list falls back to callService(WIFI_CONNECT); otherwise the whole list
     * becomes one SearchResultMessage with empty text.
     */
    public void loadRobotOptions() {
        progressBar.setSchedule(100);
        List list = RobotManager.getInstance().getSearchResults();

        if (list != null) {
            if (list.size() == 0) {
                callService(WIFI_CONNECT);
            } else {
                messages.add(new SearchResultMessage("", list, searchResultCallback));
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancels every notification this app has posted, through the application context.
     */
    public void cancelNotifications() {
        NotificationManager manager = (NotificationManager) TApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * ShootActivity's result comes back under REQUEST_SHOOT_VIDEO with either RESULT_PHOTO or
     * RESULT_VIDEO.
     */
    @Override
    public void openCamera() {
        startActivityForResult(new Intent(GroupChatActivity.this, ShootActivity.class), REQUEST_SHOOT_VIDEO);
    }

    @Override
    public void showProblemDialog() {
        // The dialog appears only while the robot is enabled and no option has been picked yet;
        // passing this as the listener routes both entries to onClick.
        if (isSelecting || !robotController.isEnabled()) return;
        MoreSelectDialog dialog = new MoreSelectDialog(activity, getString(R.string.problem_wifi), getString(R.string.problem_device), this);
        dialog.show();
    }

    @Override
    public void refreshHistory() {
        loadHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only sends the captured image to preview when cameraUri is non-null.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (cameraUri != null) {
                    openImagePreview(cameraUri.getPath());
                }
            }
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                // The resolved path may be null; openImagePreview ignores that case.
                openImagePreview(DocumentPathResolver.getPath(GroupChatActivity.this, data.getData()));
            }
        } else if (requestCode == REQUEST_PICK_FILE) {
            // picked files are not sent
        } else if (requestCode == REQUEST_PREVIEW_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Reads the "isOri" and "path" extras set by ImagePreviewActivity's result.
                boolean ori = data.getBooleanExtra("isOri", false);
                String p = data.getStringExtra("path");
                File file = new File(p);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(p, options);
                    // A file is rejected here only when it is both zero bytes long and reports no
                    // width.
                    if (file.length() == 0 && options.outWidth == 0) {
                        return;
                    }
                    // Limit is 10 * 1024 * 1024 = 10,485,760 bytes, inclusive. Larger files, or a
                    // null session, send nothing and show no message.
                    if (file.length() <= 10 * 1024 * 1024 && session != null) {
                        ChatMessage msg = new ImageMessage(p, ori);
                        session.sendMessage(msg.getMessage());
                    }
                }
            }
        } else if (requestCode == REQUEST_SHOOT_VIDEO) {
            if (resultCode == RESULT_VIDEO) {
                // Shot video and photo paths are sent directly through session when both the path
                // and session are non-null.
                String path = data.getStringExtra("videoPath");
                if (path != null && session != null) {
                    ChatMessage message = new VideoMessage(path);
                    session.sendMessage(message.getMessage());
                }
            } else if (resultCode == RESULT_PHOTO) {
                String photoPath = data.getStringExtra("photoPath");
                if (photoPath != null && session != null) {
                    ChatMessage photoMessage = new ImageMessage(photoPath, false);
                    session.sendMessage(photoMessage.getMessage());
                }
            }
        } else if (requestCode == REQUEST_PICK_VIDEO) {
            if (resultCode == RESULT_OK) {
                // Goes through sendVideo, which checks that the file exists and applies the size
                // limit.
                String videoPath = DocumentPathResolver.getPath(GroupChatActivity.this, data.getData());
                if (videoPath != null && session != null) {
                    sendVideo(videoPath);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both options differ only in selectMode. Each one disables input and sets isSelecting
        // before showing the robot options.
        switch (v.getId()) {
            case R.id.moreSelect_txt_first:
                selectMode = 1;
                isSelecting = true;
                inputPanel.setEnable(false);
                loadRobotOptions();
                break;
            case R.id.moreSelect_txt_second:
                selectMode = 2;
                isSelecting = true;
                inputPanel.setEnable(false);
                loadRobotOptions();
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item id 1 is the copy entry added by onCreateContextMenu. It copies the first
        // TIMTextElem of the message to the clipboard. Exceptions from element access are printed,
        // and the call then falls through to super.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ChatMessage msg = messages.get(info.position);
        switch (item.getItemId()) {
            case 1:
                try {
                    long n = msg.getMessage().getElementCount();
                    for (int i = 0; i < n; i++) {
                        TIMElem e = msg.getMessage().getElement(i);
                        if (e instanceof TIMTextElem) {
                            String text = ((TIMTextElem) e).getText();
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("text", text));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfos) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfos;
        // Only EmojiChatMessage rows get the copy entry; other rows add nothing to the menu.
        ChatMessage msg = messages.get(info.position);
        if (msg instanceof EmojiChatMessage) {
            menu.add(0, 1, 0, getString(R.string.copy));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewBitmap != null) {
            // Recycling frees the bitmap's pixel memory; nulling it keeps it from being used after
            // recycle.
            previewBitmap.recycle();
            previewBitmap = null;
        }
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
        TApplication.updateUnreadCount(true);
    }

    /**
     * EventBus finds this subscriber by its onEvent method name and calls it on the main thread;
     * the event is ignored here.
     */
    public void onEventMainThread(ChatEventBean eventBean) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed for a confirmation only while a session exists and peerId is non-empty;
        // otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && session != null && !TextUtils.isEmpty(peerId)) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void bindEvents() {
        // Both views are used later by initViews and initData.
        listView = (ListView) findViewById(R.id.chat_list);
        progressBar = (ProgressBar) findViewById(R.id.chat_pb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {

        // Registration happens before any other setup, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        TApplication.updateUnreadCount(true);
        cancelNotifications();
        titleView.setLeftBtn(new LeftButtonHandler(this));
        titleView.setTitle(getString(R.string.mine_online));

        selfIdentifier = TApplication.getClientId();
        inputPanel = (ChatInput) findViewById(R.id.input_panel);
        inputPanel.setChatView(this);
        adapter = new ChatAdapter(GroupChatActivity.this, R.layout.item_message, messages);
        listView.setAdapter(adapter);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        allowAnyFriendRequest();
        presenter = new ChatPresenter(this);
        robotController = new AutoResponseController(this);
        // Input stays disabled until startChatWith enables it. Progress starts at 30 and reaches
        // 100 when robot options load or a session starts.
        inputPanel.setEnable(false);
        progressBar.setSchedule(30);
        // When MainActivity is in the foreground, history loads now. Otherwise an ImSessionManager
        // is created with this activity, and onLoginSucceeded loads history later.
        if (MainActivity.isForeground) {
            loadHistory();
        } else {
            new ImSessionManager(this);
        }
        restorePreviewBitmap();
    }

    /**
     * Opens a C2C conversation with the peer and starts a ChatSession on it. The robot is then
     * stopped and input is enabled, so sendText goes to the session from here on. isSelecting is
     * cleared.
     */
    final void startChatWith(String peer) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        session = new ChatSession(this, conversation);
        session.start();
        inputPanel.setEnable(true);
        titleView.setTitle(getString(R.string.mine_online));
        progressBar.setSchedule(100);
        robotController.stop();
        inputPanel.setRobotChatting(false);
        isSelecting = false;
    }

    /**
     * Adds a local calling notice, then sends the question off the UI thread through
     * QuestionSendCallback.
     */
    final void callService(String question) {
        titleView.setTitle(R.string.call_service);
        addSuperLinkMessage(getResources().getString(R.string.calling_service), null);
        TaskExecutor.execute(new QuestionSendCallback(this, question));
    }

    /**
     * session is used without a null check, so this must be called only after startChatWith. The
     * limit is 10,485,760 bytes, inclusive; larger or missing files get a toast.
     */
    private void sendFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.length() > 1024 * 1024 * 10) {
                Toast.makeText(GroupChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                ChatMessage msg = new FileMessage(path);
                session.sendMessage(msg.getMessage());
            }
        } else {
            Toast.makeText(GroupChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same existence check and 10,485,760-byte limit as sendFile. The only caller checks session
     * first.
     */
    private void sendVideo(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.length() > 1024 * 1024 * 10) {
                Toast.makeText(GroupChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                ChatMessage msg = new VideoMessage(path);
                session.sendMessage(msg.getMessage());
            }
        } else {
            Toast.makeText(GroupChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    private void openImagePreview(String path) {
        // DocumentPathResolver may return null for a Uri it cannot resolve. That selection is ignored.
        if (path == null) {
            return;
        }
        // The preview's result returns under REQUEST_PREVIEW_IMAGE.
        Intent intent = new Intent(GroupChatActivity.this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }

    @Override
    public void pickFile() {
        // Ignored while the robot is enabled. The REQUEST_PICK_FILE branch of onActivityResult
        // takes no action on the result.
        if (robotController.isEnabled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    public void sendText() {
        // In robot mode the text is shown locally as a TextChatMessage, forwarded to
        // robotController and cleared. With no session and no robot, nothing happens and the typed
        // text is kept.
        if (robotController.isEnabled()) {
            TextChatMessage msg = new TextChatMessage(GroupChatActivity.this, inputPanel.getText().toString(), null, true);
            messages.add(msg);
            adapter.notifyDataSetChanged();
            robotController.sendMessage(msg);
            inputPanel.setText("");
            return;
        }
        if (session == null) {
            return;
        }
        ChatMessage msg = new EmojiChatMessage(inputPanel.getText());
        session.sendMessage(msg.getMessage());
        inputPanel.setText("");
    }

    @Override
    public void pickVideo(String selectedVideoPath) {
        if (robotController.isEnabled()) {
            return;
        }
        if (selectedVideoPath == null) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT < 19) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
            }
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        }
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        // A null message only refreshes the list.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        ChatMessage msg = MessageFactory.createMessage(message);
        if (msg != null) {
            // status messages are not added to the list
            if (msg instanceof StatusMessage) {
                // The switch has only a default branch, so every StatusMessage is dropped here.
                // History handling, by contrast, drops only TYPING and INVALID.
                StatusMessage.StatusType type = ((StatusMessage) msg).getStatusType();
                switch (type) {

                    default:
                        return;

                }
            }

            // The current last item becomes this message's previous message; the first message in
            // an empty list gets null.
            if (messages.size() == 0) {
                msg.setPreviousMessage((TIMMessage) null);
            } else {
                msg.setPreviousMessage(messages.get(messages.size() - 1).getMessage());
            }

            messages.add(msg);
            adapter.notifyDataSetChanged();
            // Scrolls to the newly appended last row.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void onHistoryMessages(List<TIMMessage> msgs) {
        // Each kept message is inserted at index 0 in loop order, so msgs is treated as newest
        // first, and msgs[i + 1] ends up directly above msgs[i]. Null, deleted, TYPING and INVALID
        // messages are skipped. count is the number inserted, so setSelection(count) keeps the row
        // that was first before on screen. Example: 5 history messages with 1 skipped gives count
        // 4, and the old row 0 is now row 4.
        int count = 0;
        for (int i = 0; i < msgs.size(); ++i) {
            ChatMessage msg = MessageFactory.createMessage(msgs.get(i));
            if (msg == null) {
                continue;
            }
            if (msgs.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            if (msg instanceof StatusMessage) {
                StatusMessage.StatusType type = ((StatusMessage) msg).getStatusType();
                if (type == StatusMessage.StatusType.TYPING || type == StatusMessage.StatusType.INVALID) {
                    continue;
                }
            }
            count++;
            if (i != msgs.size() - 1) {
                msg.setPreviousMessage(msgs.get(i + 1));
                messages.add(0, msg);
            } else {
                // The oldest message in the batch has no previous message.
                msg.setPreviousMessage((TIMMessage) null);
                messages.add(0, msg);
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(count);
    }

    @Override
    public void pickImage() {
        // Has no robot check. The picked image goes through preview and is sent only when session
        // is non-null.
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onFriendRequestTip(TIMMessage message) {
        // Scans for SNS tip elements. The first one with subtype 1 passes its add-friend user list
        // to onServiceAssigned, and the scan stops there.
        for (int i = 0; i < message.getElementCount(); ++i) {
            if (message.getElement(i).getType() == TIMElemType.SNSTips) {
                TIMSNSSystemElem e = (TIMSNSSystemElem) message.getElement(i);
                if (e.getSubType() == 1) {
                    onServiceAssigned(e.getRequestAddFriendUserList());
                    return;
                }
            }
        }
    }

    @Override
    public void onStatusText(String text) {
    }

    @Override
    public void onReady() {
    }

    public void sendRobotText(String msgStr) {
        // No-op unless the robot is enabled; null or empty text is skipped.
        if (!robotController.isEnabled()) {
            return;
        }
        if (!TextUtils.isEmpty(msgStr)) {
            TextChatMessage msg = new TextChatMessage(GroupChatActivity.this, msgStr, null, true);
            messages.add(msg);
            adapter.notifyDataSetChanged();
            robotController.sendMessage(msg);
        }
    }

    @Override
    public void onRobotConnecting() {
    }

    @Override
    public void onRobotConnected() {
    }

    @Override
    public void onRobotDisconnected() {
    }

    @Override
    public void onTypingStart() {

    }

    @Override
    public void onTypingStop() {

    }

    @Override
    public void onDraftChanged(TIMMessageDraft draft) {
    }

    @Override
    public void onMessageLocated(TIMMessageLocator locator) {
        // Refreshes the list once for each message that matches the locator.
        for (ChatMessage message : messages) {
            TIMMessageExt ext = new TIMMessageExt(message.getMessage());
            if (ext.checkEquals(locator)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onServiceAssigned(List<String> receivers) {

        // A null or empty list is ignored. Otherwise the first receiver becomes peerId, and the
        // connected notice is added before the session starts.
        if (receivers != null && receivers.size() != 0) {
            peerId = receivers.get(0);
            addSuperLinkMessage(getResources().getString(R.string.service_connected), null);
            startChatWith(peerId);
        }
    }

    @Override
    public void clearMessages() {
        // Does not notify the adapter; the caller must refresh the list.
        messages.clear();
    }

    @Override
    public void onMessageAdded(TIMMessage message) {
        onNewMessage(message);
    }

    @Override
    public void onSendFailed(int code, String desc, TIMMessage timMessage) {
        // Finds the failed message by unique id. Code 80001 sets the chat_content_bad error text;
        // other codes only refresh the list.
        long msgUniqueId = timMessage.getMsgUniqueId();
        for (ChatMessage message : messages) {
            long id = message.getMessage().getMsgUniqueId();
            if (id == msgUniqueId) {
                switch (code) {
                    case 80001:
                        message.setErrorText(getString(R.string.chat_content_bad));
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateProgress(int schedule) {
        progressBar.setSchedule(schedule);
    }

    @Override
    public void onStateChanged(int progress) {
        // Both progress callbacks set the progress bar through updateProgress.
        updateProgress(progress);
    }

    @Override
    public void onProgress(int progress) {
        updateProgress(progress);
    }

    /**
     * Logged in to the chat service (when this screen started the login): now ask whether an
     * agent has the chat, as initData does when already logged in.
     */
    @Override
    public void onLoginSucceeded() {
        loadHistory();
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onAutoResponse(String text, List<SuperLinkBean> superLinks) {
        addSuperLinkMessage(text, superLinks);
    }

    @Override
    public void addSuperLinkMessage(String text, @Nullable List<SuperLinkBean> superLinks) {
        // The message is only added to the local list, never sent. superLinks may be null.
        messages.add(new TextChatMessage(GroupChatActivity.this, text, superLinks, false));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }
}
