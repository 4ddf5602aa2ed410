/*
 * Writes the nickname held by an UpdateThingNickCallback into the local record store, keyed by the
 * JID of the robot's contact.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import app.chat.db.DataManager;

/**
 * 同步数据库
 */
class ContactSyncTask implements Runnable {
    final UpdateThingNickCallback task;

    ContactSyncTask(UpdateThingNickCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        DataManager.getInstance(task.activity.activity).getRecordDao().updateNickName(task.activity.robotInfo.getContact().getJID(), task.nickName);
    }
}
