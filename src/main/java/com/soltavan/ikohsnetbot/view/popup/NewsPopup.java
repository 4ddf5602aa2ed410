/*
 * Builds the action popup for a notification message and picks its items from the message type.
 * setup must run first, because it caches the text views, item rows, divider and container that
 * bindMessage changes. bindMessage resets the view to one visible row, then sets the row's text,
 * icon and background by message type, and falls back to an ignore action. The sender is looked up
 * among the given robots or contacts, and the background turns gray when the sender is not found
 * or is unavailable. measureWidth sizes the popup from its content.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.Contact;
import com.soltavan.ikohsnetbot.model.NotifyMessage;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.control.NotifyMsgType;
import app.util.RobotUtils;

import java.util.List;

/**
 * 消息提醒
 */
public class NewsPopup extends PopupWindow {
    private Context context;
    private TextView firstText, secondText;
    private RelativeLayout item1Layout, item2Layout;
    private View divider;
    private View container;

    public NewsPopup() {
    }

    /**
     * Only the first call inflates and caches the views; later calls do nothing, so one instance
     * is rebound through bindMessage.
     */
    public void setup(Context context) {
        if (null == this.context) {
            this.context = context;

            View contactsAddFamilyPPW = View.inflate(context, R.layout.ppw_news, null);
            setContentView(contactsAddFamilyPPW);

            firstText = (TextView) getContentView().findViewById(R.id.news_ppw_txt1);
            secondText = (TextView) getContentView().findViewById(R.id.news_ppw_txt2);

            item1Layout = (RelativeLayout) getContentView().findViewById(R.id.news_ppw_rl_item1);
            item2Layout = (RelativeLayout) getContentView().findViewById(R.id.news_ppw_rl_item2);

            divider = getContentView().findViewById(R.id.news_ppw_line);
            container = getContentView().findViewById(R.id.news_ppw_ll);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
        }
    }

    /**
     * Returns 2 for malfunction messages and 1 for every other type. Both rows share one click
     * listener, so the caller tells them apart by view id. lastMessage must not be null.
     */
    public int bindMessage(List<Contact> contacts, List<RobotInfo> robotInfos, final NotifyMessage lastMessage, View.OnClickListener listener) {
        // Resets to the default look first because the instance is reused; otherwise a second row,
        // a malfunction icon or a gray background from an earlier message would carry over.
        item1Layout.setVisibility(View.VISIBLE);
        firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_news_hand2, 0, 0, 0);

        item2Layout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        item1Layout.setOnClickListener(listener);
        item2Layout.setOnClickListener(listener);
        container.setBackgroundResource(R.drawable.shape_bg_news_hand);
        // Types are compared by enum ordinal, so getTextType must hold the ordinal of a
        // NotifyMsgType constant.
        if (lastMessage.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY.ordinal()) {
            firstText.setText(R.string.news_txt_reason);
            firstText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_news_hand1, 0, 0, 0);
            // Only level 2 faults add the second row with the clear action; other faults show the
            // reason row alone.
            if (RobotUtils.getMalfunctionLevel(lastMessage.getContentType()) == 2) {
                item2Layout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                secondText.setText(R.string.news_clear);
                secondText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_news_hand4, 0, 0, 0);
            }

            // Returns 2 even when the second row stays hidden.
            return 2;
        } else if (lastMessage.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE.ordinal() || lastMessage.getTextType() == NotifyMsgType.NOTIFY_MSG_CLASS_UPGRADE_STATUS.ordinal()) {
            // Robot senders are checked against robotInfos, including robot-specific availability;
            // other senders are checked only against contacts.
            if(RobotUtils.isRobotJid(lastMessage.getFrom())){
                RobotInfo robotInfo = findRobotInfo(lastMessage,robotInfos);
                if(null == robotInfo || RobotUtils.isUnavailable(robotInfo.getContact())
                        || RobotUtils.isRobotUnavailable(robotInfo.getContact())){
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
            }else{
                Contact contact = findContact(lastMessage, contacts);
                if(null == contact || RobotUtils.isUnavailable(contact)){
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
            }
            firstText.setText(R.string.update);
            return 1;
        } else if (lastMessage.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_LOW_POWER.ordinal()) {
            if(RobotUtils.isRobotJid(lastMessage.getFrom())){
                RobotInfo robotInfo = findRobotInfo(lastMessage,robotInfos);
                if(null == robotInfo || RobotUtils.isUnavailable(robotInfo.getContact())
                        || RobotUtils.isRobotUnavailable(robotInfo.getContact())){
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }

            }else{
                Contact contact = findContact(lastMessage, contacts);
                if(null == contact || RobotUtils.isUnavailable(contact)){
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
            }
            firstText.setText(R.string.charge);
            return 1;
        } else if (lastMessage.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_MISSED_CALL.ordinal()) {
            //未找到联系人，则显示灰色背景
            if(null == findContact(lastMessage, contacts)){
                container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
            }
            firstText.setText(R.string.news_txt_callback);
            return 1;
        } else if (lastMessage.getTextType() == NotifyMsgType.NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY.ordinal()) {
            if(RobotUtils.isRobotJid(lastMessage.getFrom())){
                RobotInfo robotInfo = findRobotInfo(lastMessage,robotInfos);
                if(null == robotInfo || RobotUtils.isUnavailable(robotInfo.getContact())
                        || RobotUtils.isRobotUnavailable(robotInfo.getContact())){
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }

            }else{
                Contact contact = findContact(lastMessage, contacts);
                if(null == contact || RobotUtils.isUnavailable(contact)){
                    container.setBackgroundResource(R.drawable.shape_bg_news_hand_gray);
                }
            }
            firstText.setText(R.string.news_txt_goHome);
            return 1;
        }


        // Any other message type gets the ignore action on the single row.
        firstText.setText(R.string.news_txt_ignore);
        return 1;
    }

    /**
     * Matches by exact string equality on the robot's JID, unlike findContact, and returns null
     * when no robot matches.
     */
    private RobotInfo findRobotInfo(NotifyMessage message, List<RobotInfo> robotInfos){
        for(RobotInfo robotInfo : robotInfos){
            if(robotInfo.getContact().getJID().equals(message.getFrom())){
                return robotInfo;
            }
        }
        return null;
    }

    /**
     * Matches with RobotUtils.isSameJid rather than equals and returns the first match, or null.
     */
    private Contact findContact(NotifyMessage message, List<Contact> contacts) {
        for (Contact contact : contacts) {
            if (RobotUtils.isSameJid(contact.getJID(), message.getFrom())) {
                return contact;
            }
        }
        return null;
    }


    /**
     * measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so this returns the content's
     * natural width. It falls back to the given width when there is no content view, for example
     * before setup, or when the view measures 0.
     */
    public int measureWidth(int width) {
        if(null != getContentView()) {
            getContentView().measure(0, 0);
            if(getContentView().getMeasuredWidth() != 0){

                return getContentView().getMeasuredWidth();
            }
        }

        return width;
    }
}
