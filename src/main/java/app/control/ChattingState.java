package app.control;

/**
 * ROBOT_CHATTING_LAST is a terminator and not a chat state.
 */
public enum ChattingState {
    ROBOT_CHATTING_IDLE,//没有权限
    ROBOT_CHATTING_AVAILABLE, //有权限，没有聊天
    ROBOT_CHATTING_VIDEO,//有权限，正在视频聊天
    ROBOT_CHATTING_AUDIO,//正在音频聊天
    ROBOT_CHATTING_AV, //有权限，正在音视频聊天
    ROBOT_CHATTING_LAST;    //分隔符
}
