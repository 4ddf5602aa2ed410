/*
 * Wraps one per-user SQLite database behind a lazily created singleton. openDatabase builds the
 * ChatOpenHelper for a user id; until then every other method returns early, or returns an empty
 * list. Two tables are served: tb_chat holds individual message rows, read and written through
 * ConversationInfo, and tb_chat_list holds one summary row per chat id, read and written through
 * ChatMessage. saveChat keeps that summary's unread count and top time. Each method opens the
 * database from the helper, runs one statement or query and passes the database, with any cursor,
 * to CommonUtils.closeQuietly; every method except deleteMessages catches exceptions and logs them
 * through Logger.verbose.
 */
package app.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.chat.model.ChatConstants;
import app.chat.model.ChatMessage;
import app.chat.model.ConversationInfo;
import app.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天数据库操作
 */
public class ChatDatabase {

    /**
     * 单例对象
     */
    private static ChatDatabase instance;

    /**
     * 数据库的帮助类对象
     */
    private ChatOpenHelper helper;

    /**
     * 当前用户id
     */
    private String currentUserId;

    /**
     * 私有构造方法，使用单例模式
     */
    private ChatDatabase() {
    }

    /**
     * 获取唯一实例
     *
     * @return 实例对象
     */
    public static ChatDatabase getInstance() {
        // The instance holds no database until openDatabase is called, so callers must open one
        // before any query or write has an effect.
        if (instance == null) {
            synchronized (ChatDatabaseLock.class) {
                // Checked again inside the lock so that a thread which waited on ChatDatabaseLock
                // does not replace an instance another thread has just created.
                if (instance == null) {
                    instance = new ChatDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * 把发送中的消息改为发送失败
     */
    public void resetSendingMessages() {
        // No helper means openDatabase has not yet run with a non-empty user id, so there is
        // nothing to update.
        if (null == helper) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            // 2：发送失败，0：发送中
            cv.put(ChatOpenHelper.COLUMN_SEND_STATUS, 2);
            String where = ChatOpenHelper.COLUMN_SEND_STATUS + " = ?";
            String[] whereValues = {String.valueOf(0)};
            // Applies to every row still at status 0 in the current user's tb_chat, whichever
            // conversation it belongs to.
            db.update(ChatOpenHelper.TABLE_CHAT, cv, where, whereValues);
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(new Object[]{null, db});
        }
    }

    /**
     * 创建数据库和表结构
     *
     * @param context 上下文环境
     * @param userId  当前用户id
     */
    public void openDatabase(Context context, String userId) {
        // A null or empty id is ignored, and any helper already open for an earlier user stays in
        // use.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // 如果用户切换，重建数据库
        if (!userId.equals(currentUserId)) {
            // Only a different id builds a new helper, which opens its own file; opening "a", then
            // "b", then "b" again creates two helpers, not three.
            currentUserId = userId;
            helper = new ChatOpenHelper(context, currentUserId);
        }
    }

    /**
     * 插入聊天消息
     */
    public void insertMessage(ConversationInfo msgInfo) {
        if (null == helper) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Preset to -1 so a failed save can be detected: if anything below throws, the id stays
        // -1, and SQLiteDatabase.insert also returns -1 on error.
        msgInfo.setConversationId(-1L);
        try {
            // 向聊天记录表插入一条消息
            ContentValues cv = new ContentValues();
            // ConversationInfo getters go into tb_chat columns in these pairs: name→sendJid,
            // avatarUrl→nick, lastMessage→messageType, remark→message, lastTime→messageTime,
            // unreadCount→isMine, memberCount→sendStatus, type→receiveStatus, flag→isRead.
            // queryMessages reads them back with the same pairing, so change both together.
            cv.put(ChatOpenHelper.COLUMN_SEND_JID, msgInfo.getName());
            cv.put(ChatOpenHelper.COLUMN_NICK, msgInfo.getAvatarUrl());
            cv.put(ChatOpenHelper.COLUMN_MESSAGE_TYPE, msgInfo.getLastMessage());
            cv.put(ChatOpenHelper.COLUMN_MESSAGE, msgInfo.getRemark());
            cv.put(ChatOpenHelper.COLUMN_MESSAGE_TIME, msgInfo.getLastTime());
            cv.put(ChatOpenHelper.COLUMN_IS_MINE, msgInfo.getUnreadCount());
            cv.put(ChatOpenHelper.COLUMN_SEND_STATUS, msgInfo.getMemberCount());
            cv.put(ChatOpenHelper.COLUMN_RECEIVE_STATUS, msgInfo.getType());
            cv.put(ChatOpenHelper.COLUMN_IS_READ, msgInfo.getFlag());
            long id = db.insert(ChatOpenHelper.TABLE_CHAT, null, cv);
            // The new row id is written back so that a later updateMessage can target this row.
            msgInfo.setConversationId(id);
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(db);
        }
    }

    /**
     * 更新聊天消息
     */
    public void updateMessage(ConversationInfo msgInfo) {
        // An id of 0 counts as never saved. Autoincrement ids start at 1, so a -1 left by a failed
        // insert passes this check, but the update then matches no row.
        if (null == helper || msgInfo.getConversationId() == 0) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // Only the time and the three status columns change; sendJid, nick, messageType,
            // message and isMine keep their inserted values.
            ContentValues cv = new ContentValues();
            cv.put(ChatOpenHelper.COLUMN_MESSAGE_TIME, msgInfo.getLastTime());
            cv.put(ChatOpenHelper.COLUMN_SEND_STATUS, msgInfo.getMemberCount());
            cv.put(ChatOpenHelper.COLUMN_RECEIVE_STATUS, msgInfo.getType());
            cv.put(ChatOpenHelper.COLUMN_IS_READ, msgInfo.getFlag());
            String where = ChatOpenHelper.COLUMN_ID + " = ?";
            long id = msgInfo.getConversationId();
            db.update(ChatOpenHelper.TABLE_CHAT, cv, where, new String[]{
                    String.valueOf(id)});
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(db);
        }
    }

    /**
     * 查询聊天列表
     */
    public List<ChatMessage> queryChatList(String chatId) {
        // Returned as is when no helper exists, so callers get an empty list, not null.
        List<ChatMessage> msgList = new ArrayList<>();
        if (null == helper) {
            return msgList;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // 查询数据库
            if (chatId != null) {
                // A non-null chatId selects at most one summary row, because chatID is UNIQUE in
                // tb_chat_list; a null chatId reads every chat.
                cursor = db.query(ChatOpenHelper.TABLE_CHAT_LIST, null,
                        ChatOpenHelper.COLUMN_CHAT_ID + " = ?",
                        new String[]{chatId}, null, null,
                        ChatOpenHelper.COLUMN_MESSAGE_TIME + " DESC", null);
            } else {
                cursor = db.query(ChatOpenHelper.TABLE_CHAT_LIST, null, null,
                        null, null, null,
                        ChatOpenHelper.COLUMN_MESSAGE_TIME + " DESC", null);
            }
            // 生成最新消息列表
            while (cursor.moveToNext()) {
                // 初始化聊天消息对象
                ChatMessage info = new ChatMessage();
                // 将聊天列表的字段保存到对象
                info.setMsgId(cursor.getLong(cursor.getColumnIndex(ChatOpenHelper.COLUMN_ID)));
                // tb_chat_list columns land in ChatMessage fields in these pairs: chatID→content,
                // chatType→msgType, lastNick→fromName, lastRemark→toName, messageType→fileUrl,
                // message→localPath, isMine→status, unread→priority, topTime→duration. saveChat
                // and updateChatUnreadAndTop use the same pairing.
                info.setContent(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_CHAT_ID)));
                info.setMsgType(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_CHAT_TYPE)));
                info.setFromName(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_LAST_NICK)));
                info.setToName(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_LAST_REMARK)));
                info.setFileUrl(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_MESSAGE_TYPE)));
                info.setLocalPath(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_MESSAGE)));
                info.setSendTime(cursor.getLong(cursor.getColumnIndex(ChatOpenHelper.COLUMN_MESSAGE_TIME)));
                info.setStatus(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_IS_MINE)));
                info.setPriority(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_UNREAD)));
                info.setDuration(cursor.getLong(cursor.getColumnIndex(ChatOpenHelper.COLUMN_TOP_TIME)));
                // 将查询所得消息记录添加到消息列表
                msgList.add(0, info);
            }
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        // Rows arrive newest first, but each is inserted at index 0, so the list ends oldest
        // first: times 30, 20, 10 read in that order give [10, 20, 30]. If an exception stops the
        // loop, the rows read so far are still returned.
        return msgList;
    }

    /**
     * 查询聊天信息
     *
     * @param userId 用户id
     * @return 聊天记录列表
     */
    public List<ConversationInfo> queryMessages(String userId, int offset, int pageSize) {
        // Empty list without a helper, as in queryChatList.
        List<ConversationInfo> msgList = new ArrayList<>();
        if (null == helper) {
            return msgList;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        // The limit string "offset,count" uses SQLite's LIMIT a,b form, which skips a rows and
        // takes b. Offset 20 with pageSize 10 gives "20,10", the 21st to 30th newest messages from
        // this sender, so each later page reaches further back in time.
        try {
            // 查询数据库
            cursor = db.query(ChatOpenHelper.TABLE_CHAT, null,
                    ChatOpenHelper.COLUMN_SEND_JID + " = ?",
                    new String[]{userId}, null, null,
                    ChatOpenHelper.COLUMN_MESSAGE_TIME + " DESC",
                    offset + "," + pageSize);
            // 生成最新消息列表
            while (cursor.moveToNext()) {
                // 初始化聊天消息对象
                ConversationInfo info = new ConversationInfo();
                // 将聊天记录的字段保存到对象
                info.setConversationId(cursor.getLong(cursor.getColumnIndex(ChatOpenHelper.COLUMN_ID)));
                // Reads tb_chat back into ConversationInfo with the same column pairing that
                // insertMessage writes, so id, time and status fields round-trip.
                info.setName(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_SEND_JID)));
                info.setAvatarUrl(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_NICK)));
                info.setLastMessage(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_MESSAGE_TYPE)));
                info.setRemark(cursor.getString(cursor.getColumnIndex(ChatOpenHelper.COLUMN_MESSAGE)));
                info.setLastTime(cursor.getLong(cursor.getColumnIndex(ChatOpenHelper.COLUMN_MESSAGE_TIME)));
                info.setUnreadCount(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_IS_MINE)));
                info.setMemberCount(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_SEND_STATUS)));
                info.setType(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_RECEIVE_STATUS)));
                info.setFlag(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_IS_READ)));
                // 将查询所得消息记录添加到消息列表
                msgList.add(0, info);
            }
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
        // Because of the index-0 inserts, each page comes back oldest first.
        return msgList;
    }

    /**
     * 刷新聊天未读条目和置顶时间
     */
    public void updateChatUnreadAndTop(ChatMessage chatMessage) {
        if (null == helper) {
            return;
        }

        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            // ChatConstants.isValidId decides which of the two values are written; a value it
            // rejects leaves that column unchanged.
            if (ChatConstants.isValidId(chatMessage.getPriority())) {
                cv.put(ChatOpenHelper.COLUMN_UNREAD, chatMessage.getPriority());
            }
            if (ChatConstants.isValidId(chatMessage.getDuration())) {
                cv.put(ChatOpenHelper.COLUMN_TOP_TIME, chatMessage.getDuration());
            }
            // Nothing to write; returning inside try still runs the finally block.
            if (cv.size() == 0) {
                return;
            }
            String where;
            // Row choice: a non-empty content updates that chatID's row; otherwise a msgId of 0 or
            // more updates by primary key. Otherwise, for example with empty content and msgId -1,
            // the update has no where clause and sets the values on every chat in the list.
            if (CommonUtils.isNotEmpty(chatMessage.getContent())) {
                where = ChatOpenHelper.COLUMN_CHAT_ID + " = ?";
                db.update(ChatOpenHelper.TABLE_CHAT_LIST, cv, where, new String[]{
                        String.valueOf(chatMessage.getContent())});
            } else if (chatMessage.getMsgId() >= 0) {
                where = ChatOpenHelper.COLUMN_ID + " = ?";
                db.update(ChatOpenHelper.TABLE_CHAT_LIST, cv, where, new String[]{
                        String.valueOf(chatMessage.getMsgId())});
            } else {
                db.update(ChatOpenHelper.TABLE_CHAT_LIST, cv, null, null);
            }
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(db);
        }
    }

    /**
     * 删除聊天记录
     */
    public void deleteMessages(String userId) {
        if (null == helper) {
            return;
        }
        // Removes every tb_chat row whose sendJid equals userId; the tb_chat_list summary for that
        // chat is left as it is.
        SQLiteDatabase db = helper.getWritableDatabase();
        // 删除聊天消息
        db.delete(ChatOpenHelper.TABLE_CHAT,
                ChatOpenHelper.COLUMN_SEND_JID + " = ?",
                new String[]{userId});
        CommonUtils.closeQuietly(db);
    }

    /**
     * 存储（更新）聊天记录
     */
    public void saveChat(ChatMessage chatMessage) {
        // content carries the chat id and is required; an empty one returns before the database is
        // opened.
        if (null == helper || CommonUtils.isEmpty(chatMessage.getContent())) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        try {

            // 从数据库找出匹配条目
            cursor = db.query(ChatOpenHelper.TABLE_CHAT_LIST,
                    new String[]{ChatOpenHelper.COLUMN_UNREAD,
                            ChatOpenHelper.COLUMN_TOP_TIME},
                    ChatOpenHelper.COLUMN_CHAT_ID + " = ?",
                    new String[]{chatMessage.getContent()}, null, null,
                    null, null);
            // Stays null when no summary exists for this chat id. chatID is UNIQUE, so at most one
            // row can match and one moveToNext is enough.
            ChatMessage info = null;
            // 获取最新消息
            if (cursor.moveToNext()) {
                // 初始化最新消息对象
                info = new ChatMessage();
                info.setPriority(cursor.getInt(cursor.getColumnIndex(ChatOpenHelper.COLUMN_UNREAD)));
                info.setDuration(cursor.getLong(cursor.getColumnIndex(ChatOpenHelper.COLUMN_TOP_TIME)));
            }
            // 保存最新消息
            ContentValues cv = new ContentValues();
            // 保存聊天类型
            cv.put(ChatOpenHelper.COLUMN_CHAT_TYPE, chatMessage.getMsgType());
            // 保存显示昵称
            cv.put(ChatOpenHelper.COLUMN_LAST_NICK, chatMessage.getFromName());
            // 保存显示备注
            cv.put(ChatOpenHelper.COLUMN_LAST_REMARK, chatMessage.getToName());
            // 保存消息类型
            cv.put(ChatOpenHelper.COLUMN_MESSAGE_TYPE, chatMessage.getFileUrl());
            // 保存消息正文
            cv.put(ChatOpenHelper.COLUMN_MESSAGE, chatMessage.getLocalPath());
            // 保存时间
            cv.put(ChatOpenHelper.COLUMN_MESSAGE_TIME, chatMessage.getSendTime());
            // 保存是否发出的消息
            cv.put(ChatOpenHelper.COLUMN_IS_MINE, chatMessage.getStatus());
            // 判断更新或插入
            if (info == null) {
                // New chat: the row gets its chat id, unread starts at 1 for a single chat or 0
                // for a group, and topTime comes from the message's duration.
                cv.put(ChatOpenHelper.COLUMN_CHAT_ID, chatMessage.getContent());
                // 只有单聊才更新聊天未读
                cv.put(ChatOpenHelper.COLUMN_UNREAD, ChatConstants.isGroupType(chatMessage.getMsgType()) ? 0 : 1);
                cv.put(ChatOpenHelper.COLUMN_TOP_TIME, chatMessage.getDuration());
                db.insert(ChatOpenHelper.TABLE_CHAT_LIST, null, cv);
            } else {
                // 只有单聊才更新聊天未读
                cv.put(ChatOpenHelper.COLUMN_UNREAD, ChatConstants.isGroupType(chatMessage.getMsgType()) ? 0 : info.getPriority() + 1);
                // Existing chat: unread grows from the stored value, so 3 becomes 4 for a single
                // chat, while a group sets it to 0. topTime keeps the stored value, so the
                // incoming duration is not used here.
                cv.put(ChatOpenHelper.COLUMN_TOP_TIME, info.getDuration());
                // Updates by chatID, the same key the lookup above used.
                db.update(ChatOpenHelper.TABLE_CHAT_LIST, cv,
                        ChatOpenHelper.COLUMN_CHAT_ID + " = ?",
                        new String[]{chatMessage.getContent()});
            }
        } catch (Exception e) {
            Logger.verbose(e);
        } finally {
            CommonUtils.closeQuietly(cursor, db);
        }
    }
}
