/*
 * Click listener that opens GroupChatActivity for a Contact built from the fixed id
 * "11111111111@family", the same id CachedContactCallback loads chat messages for.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.groupchat.GroupChatActivity;
import com.soltavan.ikohsnetbot.model.Contact;

import app.util.ActivityNavigator;

class GroupChatClickListener implements View.OnClickListener {

    final RobotListFragment fragment;

    GroupChatClickListener(RobotListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_bean", new Contact("11111111111@family"));
        // The Contact travels under "intent_bean", and the boolean "intent_bl" is set to true on
        // every click.
        bundle.putBoolean("intent_bl", true);
        ActivityNavigator.startActivity(fragment.context, GroupChatActivity.class, bundle);
    }
}
