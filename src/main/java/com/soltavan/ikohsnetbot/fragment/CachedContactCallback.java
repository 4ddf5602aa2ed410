/*
 * Reads the chat messages stored under the fixed id "11111111111@family" from ChatDatabase in
 * load, then onLoaded passes a hint value to RobotListFragment.updateServiceHint.
 */
package com.soltavan.ikohsnetbot.fragment;

import java.util.List;

import app.common.core.task.AsyncLoader;
import app.chat.model.ChatMessage;
import app.chat.db.ChatDatabase;

/**
 * 异步查询显示用户信息的任务
 */
class CachedContactCallback extends AsyncLoader<List<ChatMessage>> {

    final RobotListFragment fragment;

    CachedContactCallback(RobotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<ChatMessage> load() {
        return ChatDatabase.getInstance().queryChatList("11111111111@family");
    }

    @Override
    public void onLoaded(List<ChatMessage> chatMessageList) {
        // Only a list of exactly one message with a positive priority passes that priority on. For
        // example, a single message of priority 3 gives 3, while an empty list or a list of two
        // messages gives 0.
        if (chatMessageList.size() == 1 && chatMessageList.get(0).getPriority() > 0) {
            fragment.updateServiceHint(chatMessageList.get(0).getPriority());
        } else {
            fragment.updateServiceHint(0);
        }
    }
}
