package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.soltavan.ikohsnetbot.model.RobotInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

import app.util.RobotUtils;

/**
 * The robot's question "which robot is it about?" with the user's robots as choices, shown on the
 * robot's side. It is local and never sent; a choice goes to the callback.
 */
public class SearchResultMessage extends ChatMessage {

    /**
     * Told which of the listed items the user picked.
     */
    public interface SearchResultCallback {
        void onResultSelected(Object result);
    }

    private final String text;
    private final List results;
    private final SearchResultCallback callback;

    /**
     * @param text the question; empty uses the standard one
     */
    public SearchResultMessage(String text, List results, SearchResultCallback callback) {
        this.text = TextUtils.isEmpty(text) ? TApplication.getStringById(R.string.chat_pick_robot) : text;
        this.results = results;
        this.callback = callback;
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(this.text);
        message.addElement(elem);
    }

    @Override
    public boolean isSelf() {
        return false;
    }

    private static String labelOf(Object result) {
        if (result instanceof RobotInfo) {
            return RobotUtils.getRobotName((RobotInfo) result);
        }
        return String.valueOf(result);
    }

    @Override
    public void display(MessageHolder holder, Context context) {
        clearView(holder);
        RelativeLayout bubble = getBubbleView(holder);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView question = new TextView(context);
        question.setText(text);
        column.addView(question);
        if (results != null) {
            for (Object result : results) {
                TextView choice = new TextView(context);
                choice.setText(labelOf(result));
                choice.setTextColor(context.getResources().getColor(R.color.main_color));
                choice.setPadding(0, 12, 0, 12);
                choice.setOnClickListener(new ChoiceClickListener(this, result));
                column.addView(choice);
            }
        }
        bubble.addView(column);
    }

    void onChoice(Object result) {
        if (callback != null) {
            callback.onResultSelected(result);
        }
    }

    @Override
    public String getDisplayText() {
        StringBuilder sb = new StringBuilder(text);
        if (results != null) {
            for (Object result : results) {
                sb.append('\n').append(labelOf(result));
            }
        }
        return sb.toString();
    }

    @Override
    public void release() {
    }

    private static class ChoiceClickListener implements View.OnClickListener {
        final SearchResultMessage owner;
        final Object result;

        ChoiceClickListener(SearchResultMessage owner, Object result) {
            this.owner = owner;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
            owner.onChoice(result);
        }
    }
}
