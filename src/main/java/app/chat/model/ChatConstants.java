package app.chat.model;

public class ChatConstants {
    /**
     * 无效ID
     */
    public static final int INVALID_VALUE = -1;

    /**
     * 最大群聊成员数目
     */
    public static final int MAX_MEMBER_COUNT = 9;
    /**
     * 虚拟账号
     */
    public static final String FAMILY_ACCOUNT = "11111111111@family";

    /**
     * 解析聊天类型的类型
     *
     * @param type String类型的聊天类型
     * @return int类型的聊天类型
     */
    public static int parseChatType(String type) {
        // Maps "1" to 0 and "2" to 1; null and any other string also fall back to 0, the non-group
        // type.
        if ("1".equals(type)) {
            return 0;
        } else if ("2".equals(type)) {
            return 1;
        }
        return 0;
    }

    /**
     * 是否群聊
     *
     * @param chatType 聊天类型
     * @return true为群聊，false为非群聊
     */
    public static boolean isGroupType(int chatType) {
        // Only 1 counts as a group, matching what parseChatType returns for "2".
        return 1 == chatType;
    }

    /**
     * 会话Id是否有效
     *
     * @param sessionId 会话ID
     * @return true为有效，false为无效
     */
    public static boolean isValidId(long sessionId) {
        // Only -1 is rejected; 0 and other negatives count as valid.
        return sessionId != INVALID_VALUE;
    }
}
