/*
 * Mutable holder for one chat message, carrying sender and receiver names, type, status, priority,
 * id, send time, text or file reference, duration and local path; every setter stores its argument
 * as given and every getter returns it unchanged, with no validation or derived values.
 */
package app.chat.model;

/**
 * 聊天消息
 */
public class ChatMessage {


    /**
     * 消息来源
     */
    private String fromName;
    private String toName;
    /**
     * 消息类型
     */
    private int msgType;
    /**
     * 消息状态
     */
    private int status;
    /**
     * 消息优先级
     */
    private int priority = -1;
    /**
     * 消息ID
     */
    private long msgId;
    /**
     * 消息创建时间
     */
    private long sendTime;
    /**
     * 非文字消息地址
     */
    private String fileUrl;
    /**
     * 文字消息内容
     */
    private String content;
    /**
     * Starts at -1, so a message whose duration was never set reads back as -1 from getDuration;
     * the unit is not fixed here.
     */
    private long duration = -1;
    /**
     * 消息本地路径
     */
    private String localPath;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    /**
     * Null until setLocalPath is called; nothing in this class fills it from fileUrl.
     */
    public String getLocalPath() {
        return localPath;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getPriority() {
        return priority;
    }

    public String getContent() {
        return content;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getStatus() {
        return status;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Replaces the -1 default that priority starts with; any int, including negatives, is stored.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
