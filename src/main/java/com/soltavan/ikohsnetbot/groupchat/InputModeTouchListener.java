/*
 * Touch handler that collapses the chat input panel to no input mode as soon as a touch starts.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.view.MotionEvent;
import android.view.View;

import com.soltavan.ikohsnetbot.groupchat.ui.ChatInput;

/**
 * 点击隐藏键盘
 */
class InputModeTouchListener implements View.OnTouchListener {
    final GroupChatActivity activity;

    InputModeTouchListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.inputPanel.setInputMode(ChatInput.InputMode.NONE);
        }
        // Returns false so the event is not consumed and the view still handles it.
        return false;
    }
}
