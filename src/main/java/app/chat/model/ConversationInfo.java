/*
 * Mutable summary of one conversation for display: identity, name, type, flag, avatar, last
 * message and its time, remark, unread and member counts, plus a public visibility switch;
 * accessors store and return values without checks.
 */
package app.chat.model;

/**
 * 会话信息
 */

public class ConversationInfo {
    /**
     * Defaults to 0 when never set, which is not the -1 ChatConstants.INVALID_VALUE that
     * ChatConstants.isValidId tests against.
     */
    private long conversationId;

    /**
     * 会话名称
     */
    private String name;
    /**
     * 会话类型
     */
    private int type;
    /**
     * 会话标志
     */
    private int flag;
    /**
     * 会话头像
     */
    private String avatarUrl;
    /**
     * 该会话最后一条消息
     */
    private String lastMessage;
    /**
     * 备注
     */
    private String remark;
    /**
     * 未读消息
     */
    private int unreadCount;
    /**
     * 会话最后一条消息时间
     */
    private long lastTime;

    /**
     * setMemberCount stores any value; no cap such as ChatConstants.MAX_MEMBER_COUNT is applied in
     * this class.
     */
    private int memberCount;

    /**
     * Public with no accessor and starting true, so callers read and flip it directly.
     */
    public boolean visible = true;

    public long getConversationId() {
        return conversationId;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * ChatConstants.isGroupType reads a value of 1 as a group chat and anything else as not.
     */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getFlag() {
        return flag;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
