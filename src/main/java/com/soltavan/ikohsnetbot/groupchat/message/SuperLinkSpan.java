package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soltavan.ikohsnetbot.groupchat.GroupChatActivity;

/**
 * One sub-link under a robot answer (TextChatMessage). A web link opens in the browser; any other
 * link asks the robot its value, as if the user had typed it.
 */
class SuperLinkSpan extends ClickableSpan {
    final TextChatMessage owner;
    final String type;
    final String value;
    final Context context;
    final String key;

    SuperLinkSpan(TextChatMessage owner, String type, String value, Context context, String key) {
        this.owner = owner;
        this.type = type;
        this.value = value;
        this.context = context;
        this.key = key;
    }

    private boolean isWebLink() {
        return "url".equalsIgnoreCase(type) || "link".equalsIgnoreCase(type)
                || (value != null && (value.startsWith("http://") || value.startsWith("https://")));
    }

    @Override
    public void onClick(View widget) {
        if (isWebLink()) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (context instanceof GroupChatActivity) {
            // the link's value, or its label when it has none
            ((GroupChatActivity) context).sendRobotText(value == null || value.isEmpty() ? key : value);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
