/*
 * Notification inbox page: a pull-to-refresh list of NotifyMessage items with swipe menus, grouped
 * under date header rows. Each time the page becomes visible, requestNotifyMessages starts a
 * background task. applyMessages takes cached and server message lists, merges them into
 * notifyMessages, sorts them, rebuilds displayMessages with headers, and fills sender names and
 * avatars from the robot and contact lists supplied by setRobotsAndContacts. It then refreshes the
 * adapter or the empty-state view. NewsAdapter holds displayMessages itself, so each rebuild of
 * that list is followed by notifyDataSetChanged. NotifyActionListener handles the per-message
 * popup actions.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.mine.FindReasonActivity;
import com.soltavan.ikohsnetbot.activity.simple.SRobotVersionActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.Msg;
import com.soltavan.ikohsnetbot.model.NotifyMessage;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.soltavan.ikohsnetbot.view.LayoutLoadingView;
import com.soltavan.ikohsnetbot.view.popup.NewsPopup;
import com.soltavan.ikohsnetbot.view.pullview.PullToRefreshSwipeMenuListView;
import com.soltavan.ikohsnetbot.view.swipemenulistview.MenuCreator;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

import app.adapter.NewsAdapter;
import app.control.NotifyMsgType;
import app.robot.command.RobotCommandBuilder;
import app.task.TaskExecutor;
import app.util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.RobotUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsFragment extends BaseFragment {
    private PullToRefreshSwipeMenuListView refreshListView;
    private SwipeMenuListView listView;
    private LayoutLoadingView loadingView;
    private NewsAdapter newsAdapter;
    private View errorGroup;
    private TextView errorText;
    private MenuCreator menuCreator;
    /**
     * Raw messages in sorted order. displayMessages is this same list with date header rows
     * inserted, and it is the list the adapter shows.
     */
    ArrayList<NotifyMessage> notifyMessages = new ArrayList<NotifyMessage>();
    ArrayList<NotifyMessage> displayMessages = new ArrayList<NotifyMessage>();
    List<Contact> contacts = new ArrayList<Contact>();
    List<RobotInfo> robotInfos = new ArrayList<RobotInfo>();
    private boolean firstLoad = true;
    private boolean pullUpEnabled = true;
    NewsPopup actionPopup = new NewsPopup();
    int padding = 0;
    private NewsAdapter.OnNewsItemListener itemClickListener = new NewsItemActionListener(this);
    ArrayList<NotifyMessage> cachedMessages = new ArrayList<NotifyMessage>();
    ArrayList<NotifyMessage> pendingDeletes = new ArrayList<NotifyMessage>();

    /**
     * Inserts a header NotifyMessage (type 1 with a date label) before each item whose day differs
     * from the day of the last header. Example: items from today 10:00, today 08:00 and yesterday
     * give [today, m1, m2, yesterday's date, m3]. Only the most recent header's day is compared,
     * so alternating days such as today, yesterday, today get a header at every switch.
     */
    private void buildDisplayList() {
        long lastGroupTime = System.currentTimeMillis();
        displayMessages.clear();
        for (int i = 0; i < notifyMessages.size(); i++) {
            NotifyMessage item = notifyMessages.get(i);
            // In the today case lastGroupTime keeps the current time, which falls on the same day,
            // so later items from today get no extra header.
            if (i == 0 && DateUtils.isToday(item.getTime())) {
                displayMessages.add(new NotifyMessage(1, TApplication.getStringById(R.string.date_today)));
            } else if (i == 0) {
                displayMessages.add(new NotifyMessage(1, DateUtils.formatDate(item.getTime())));
                lastGroupTime = item.getTime();
            } else if (!DateUtils.isSameDay(lastGroupTime, item.getTime())) {
                lastGroupTime = item.getTime();
                displayMessages.add(new NotifyMessage(1, DateUtils.formatDate(item.getTime())));
            }
            displayMessages.add(item);
        }
    }

    private void requestNotifyMessages() {
        // The work runs on TaskExecutor, and the callback is constructed with this fragment.
        ErrorMessageCallback errorMessageCallback = new ErrorMessageCallback(this);
        TaskExecutor.execute(errorMessageCallback);
    }

    /**
     * errorGroup also serves as the empty-state view: when there are no rows it shows
     * news_txt_zero in place of the error text set in initViews.
     */
    final void updateUi() {
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        if (displayMessages.size() == 0) {
            errorText.setText(R.string.news_txt_zero);
            errorGroup.setVisibility(View.VISIBLE);
        } else {
            errorGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Matches senders by JID with RobotUtils.isSameJid, searching robotInfos for robot senders and
     * contacts for everyone else. The loops do not stop at a match, so with duplicates the last
     * match sets the nickname and avatar. Items with no match keep their current values.
     */
    private void fillSenderInfo() {
        for (NotifyMessage item : displayMessages) {
            if (RobotUtils.isRobotJid(item.getFrom())) {
                for (RobotInfo robotInfo : robotInfos) {
                    Contact contact = robotInfo.getContact();
                    if (RobotUtils.isSameJid(contact.getJID(), item.getFrom())) {
                        item.setNickName(RobotUtils.getNickName(contact, true));
                        item.setmUserAvatar(robotInfo.getSmallAvatar());
                    }
                }
            } else {
                for (Contact contact : contacts) {
                    if (RobotUtils.isSameJid(contact.getJID(), item.getFrom())) {
                        item.setNickName(RobotUtils.getDisplayName(contact));
                        item.setmUserAvatar(contact.getUserAvatar());
                    }
                }
            }
        }
    }

    private void sortMessages() {
        Collections.sort(notifyMessages, new MessageTimeComparator(this));
    }

    @Override
    protected void initViews() {
        refreshListView = findView(R.id.news_listView);
        listView = refreshListView.getRefreshableView();
        loadingView = findView(R.id.all_view_loading);
        errorGroup = findView(R.id.errorRobot_group);
        errorText = findView(R.id.errorRobot_txt_hint);
        // Until the first data arrives the page shows the error hint; updateUi later replaces it
        // with the empty hint or hides it.
        errorText.setText(R.string.news_txt_error);
        errorGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_news, null);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.main_title_txt2);
        if (getActivity() instanceof MainActivity) { // the home screen's pages reach under the status bar
            titleView.setTopPadding(((MainActivity) getActivity()).registerLoginListener(), R.color.colorPrimaryDark);
        }
        menuCreator = new DeleteMenuCreator(this);
        newsAdapter = new NewsAdapter(context, displayMessages, itemClickListener);
        listView.setAdapter(newsAdapter);

        // When the fragment already holds rows, the loading overlay is dismissed at once. Nulling
        // loadingView makes the later guarded dismiss in applyMessages a no-op.
        if (displayMessages.size() > 0 && loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(new SwipeDeleteListener(this));
        listView.setOnMenuItemLongClickListener(new SwipeMenuOpenListener(this));

        // 20dp converted to pixels for the device density.
        padding = CommonUtils.dp2px(context, 20.0f);
    }

    @Override
    protected void initListeners() {
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Re-resolves sender names and avatars on the existing rows without rebuilding or re-sorting
     * the list.
     */
    public void refreshAdapterData() {
        fillSenderInfo();
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    void loadMessagesAsync(ArrayList<String> deleteIds) {
        // The ids are passed to a DeleteNotifyRequest, which runs on TaskExecutor.
        DeleteNotifyRequest request = new DeleteNotifyRequest(this, deleteIds);
        TaskExecutor.execute(request);
    }

    /**
     * Replaces notifyMessages with the cached messages plus the server messages. Sorting, header
     * building, sender filling and the UI update then run in that order, because headers depend on
     * sorted order and fillSenderInfo walks the rebuilt displayMessages.
     */
    void applyMessages(ArrayList<NotifyMessage> cachedMessages, ArrayList<NotifyMessage> serverMessages) {
        notifyMessages.clear();
        if (pullUpEnabled) {
            refreshListView.setPullUpRefreshEnabled(true);
            notifyMessages.clear();
        }
        // Pull-up loading is re-enabled on each call and switched off when the combined count is
        // below 100. For example, 30 cached + 60 server = 90 turns it off, while 40 + 70 = 110
        // leaves it on.
        if (cachedMessages.size() + serverMessages.size() < 100) {
            refreshListView.setPullUpRefreshEnabled(false);
        }
        pullUpEnabled = true;
        // Ends any running pull-to-refresh indicator before the list contents change.
        refreshListView.onRefreshComplete();
        notifyMessages.addAll(cachedMessages);
        notifyMessages.addAll(serverMessages);
        sortMessages();
        buildDisplayList();
        fillSenderInfo();
        updateUi();
        if (loadingView != null) {
            loadingView.dismiss();
            loadingView = null;
        }
    }

    /**
     * Copies the elements into the fragment's own lists, replacing the earlier entries, so later
     * additions or removals in the caller's lists do not change the lookups.
     */
    public void setRobotsAndContacts(List<RobotInfo> robots, List<Contact> contacts2) {
        contacts.clear();
        contacts.addAll(contacts2);
        robotInfos.clear();
        robotInfos.addAll(robots);
        refreshAdapterData();
    }

    @Override
    protected void onVisible(boolean isConfigChange) {
        // BaseFragment calls this on each resume and each un-hide, so requestNotifyMessages runs
        // every time the page appears. Any entries in pendingDeletes are dropped first.
        pendingDeletes.clear();
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        requestNotifyMessages();
    }

    @Override
    public void onEnter() {
    }

    /**
     * Click handler for the action popup of one message. item1 runs the type-specific action,
     * item2 runs the contact action, and the popup is dismissed after any click.
     */
    class NotifyActionListener implements View.OnClickListener {
        private NotifyMessage message;

        public NotifyActionListener(NotifyMessage msg) {
            message = msg;
        }

        private void handleLowPower(NotifyMessage message) {
            // A robot sender must be found, online and enabled before a CleanChargeTask runs. For
            // other senders, a Msg with the back-charge command as its body is built for the
            // contact's JID, only when the contact is found and not offline.
            if (RobotUtils.isRobotMessage(message.getFrom())) {
                RobotInfo robotInfo = findRobot(message);
                if (robotInfo != null) {
                    if (RobotUtils.isOffline(robotInfo.getContact()) || RobotUtils.isDisabled(robotInfo.getContact())) {
                        return;
                    }
                    TaskExecutor.execute(new CleanChargeTask(this, message));
                }
            } else {
                Contact contact = findContact(message);
                if (contact != null && !RobotUtils.isOffline(contact)) {
                    new Msg(contact.getJID(), 700).setBody(RobotCommandBuilder.buildBackChargeCommand());
                }
            }
        }

        private void handleDoorMagnet(NotifyMessage message) {
            // Only robot senders that are found, online and enabled open the chat screen, with the
            // same extras the robot list uses. Other senders are ignored.
            if (RobotUtils.isRobotMessage(message.getFrom())) {
                RobotInfo robotInfo = findRobot(message);
                if (robotInfo != null) {
                    if (RobotUtils.isOffline(robotInfo.getContact()) || RobotUtils.isDisabled(robotInfo.getContact())) {
                        return;
                    }
                    Intent intent = RobotUtils.createChatIntent(context, robotInfo.getContact().getJID());
                    intent.putExtra("intent_bean", robotInfo);
                    intent.putExtra("intent_thing_name", robotInfo.getThing_Name());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
            }
        }

        private void openMalfunctionReport(NotifyMessage message) {
            // The message itself is passed to FindReasonActivity, with no online check.
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_bean", message);
            ActivityNavigator.navigate(context, FindReasonActivity.class, bundle);
        }

        private Contact findContact(NotifyMessage message) {
            for (Contact contact : contacts) {
                if (RobotUtils.isSameJid(contact.getJID(), message.getFrom())) {
                    return contact;
                }
            }
            return null;
        }

        private RobotInfo findRobot(NotifyMessage message) {
            for (RobotInfo robotInfo : robotInfos) {
                // Unlike findContact, this compares JIDs with plain String.equals rather than
                // RobotUtils.isSameJid.
                if (robotInfo.getContact().getJID().equals(message.getFrom())) {
                    return robotInfo;
                }
            }
            return null;
        }

        private void handleContactAction(NotifyMessage message) {
            if (!RobotUtils.isRobotMessage(message.getFrom())) {
                Contact contact = findContact(message);
                if (contact != null && !RobotUtils.isOffline(contact)) {
                    new Msg(contact.getJID(), 700).setBody(RobotCommandBuilder.buildCleanErrorCommand());
                }
            }
        }

        private void openVersionPage(NotifyMessage message) {
            // The bundle is built from a fresh RobotInfo that wraps the sender JID and the message
            // avatar. The robot found below only decides whether navigation happens (it must be
            // online and enabled) and is not put in the bundle.
            RobotInfo robotInfo = new RobotInfo(new Contact(message.getFrom()));
            robotInfo.setSmallAvatar(message.getmUserAvatar());
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_bean", robotInfo);
            bundle.putString("intent_thing_name", robotInfo.getThing_Name());
            if (RobotUtils.isRobotMessage(message.getFrom())) {
                robotInfo = findRobot(message);
                if (robotInfo != null) {
                    if (RobotUtils.isOffline(robotInfo.getContact()) || RobotUtils.isDisabled(robotInfo.getContact())) {
                        return;
                    }
                    ActivityNavigator.navigate(context, SRobotVersionActivity.class, bundle);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.news_ppw_rl_item1) {
                // textType is compared with NotifyMsgType ordinals, so reordering that enum
                // changes which branch a stored type reaches. Types not listed here only close the
                // popup.
                if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY.ordinal()) {
                    handleDoorMagnet(message);
                } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal()) {
                    openMalfunctionReport(message);
                } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE.ordinal()) {
                    openVersionPage(message);
                } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_CLASS_UPGRADE_STATUS.ordinal()) {
                    openVersionPage(message);
                } else if (message.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal()) {
                    handleLowPower(message);
                }
            } else if (view.getId() == R.id.news_ppw_rl_item2) {
                // The contact action runs only for content category 2, as returned by
                // RobotUtils.getContentCategory.
                if (RobotUtils.getContentCategory(message.getContentType()) == 2) {
                    handleContactAction(message);
                }
            }
            actionPopup.dismiss();
        }
    }

    @Override
    public void onLeave() {
    }
}
