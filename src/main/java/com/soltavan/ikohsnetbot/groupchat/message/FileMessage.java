package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

import app.lifecycle.util.FileSizeFormatter;

/**
 * 文件消息: the file's name and size in the bubble.
 */
public class FileMessage extends ChatMessage {

    public FileMessage(String path) {
        message = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(new File(path).getName());
        message.addElement(elem);
    }

    public FileMessage(TIMMessage msg) {
        message = msg;
    }

    private TIMFileElem getFileElem() {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMFileElem) {
                return (TIMFileElem) elem;
            }
        }
        return null;
    }

    @Override
    public void display(MessageHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        TextView text = new TextView(context);
        StringBuilder sb = new StringBuilder(getDisplayText());
        TIMFileElem elem = getFileElem();
        if (elem != null && elem.getPath() != null && new File(elem.getPath()).isFile()) {
            sb.append(" (").append(FileSizeFormatter.formatSize(new File(elem.getPath()).length(), false)).append(")");
        }
        text.setText(sb.toString());
        getBubbleView(holder).addView(text);
        showStatus(holder);
    }

    @Override
    public String getDisplayText() {
        String summary = getCustomSummary();
        if (summary != null) {
            return summary;
        }
        TIMFileElem elem = getFileElem();
        String name = elem == null ? null : elem.getFileName();
        return TApplication.getStringById(R.string.chat_file) + (name == null ? "" : " " + name);
    }

    @Override
    public void release() {
    }
}
