/*
 * Holds the auto-reply state that AutoResponseCallback reads: the listener, the client id used as
 * the account, and the enabled flag. Each message is sent as a separate request on TaskExecutor.
 * start() sets the flag and sends a "hello" text so the service greets first. stop() only clears
 * the flag, which suppresses replies without cancelling pending requests.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.listener.AutoResponseListener;
import com.soltavan.ikohsnetbot.groupchat.message.ChatMessage;
import com.soltavan.ikohsnetbot.groupchat.message.TextChatMessage;

import app.task.TaskExecutor;

/**
 * 聊天机器人远程请求控制器
 * 负责处理远程请求及接收远程回应
 */
public class AutoResponseController {
    AutoResponseListener listener;
    String userAccount;
    boolean enabled = false;

    public AutoResponseController(AutoResponseListener listener) {
        this.listener = listener;
        this.userAccount = TApplication.getClientId();
    }

    /**
     * Messages are sent whether or not the controller is enabled. The enabled check happens only
     * when a reply is delivered.
     */
    public void sendMessage(ChatMessage message) {
        dispatchRequest(message);
    }

    /**
     * Robot mode for a user with no agent (ImConversationCallback): the robot greets and answers.
     */
    public void init() {
        start();
    }

    public void start() {//启用自动应答服务
        enabled = true;
        sendMessage(new TextChatMessage(TApplication.getAppContext(), "hello", null, true));
    }

    public void stop() {//停止自动应答服务
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private void dispatchRequest(ChatMessage message) {
        TaskExecutor.execute(new AutoResponseCallback(this, message));
    }
}
