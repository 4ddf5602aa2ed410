package app.socket;

/**
 * Web Socket接收消息监听器
 */
public interface MessageListener {
    /**
     * 有一条消息回来
     *
     * @param message 消息内容
     */
    void onMessage(String message);
}
