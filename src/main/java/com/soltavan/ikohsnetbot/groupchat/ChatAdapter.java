/*
 * Binds chat list rows with view recycling. A row is inflated once, its subviews are looked up
 * once into a MessageHolder kept as the view's tag, and recycled rows get that holder back from
 * the tag. The adapter itself only sets the right-hand avatar. Everything else in the row is set
 * by the message's own display(holder, context), so each message type decides which bubble and
 * state views show.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.groupchat.message.ChatMessage;

import java.util.List;

/**
 * The chat list: each row (layoutRes) holds a left and a right bubble, and the message fills one.
 */
public class ChatAdapter extends ArrayAdapter<ChatMessage> {
    /**
     * The layout inflated for every new row. It must contain every id MessageHolder looks up.
     */
    private final int resourceId;
    /**
     * The user's own picture, shown beside own messages; null shows the default one.
     */
    private Bitmap selfAvatar;

    public ChatAdapter(Context context, int layoutRes, List<ChatMessage> messages) {
        super(context, layoutRes, messages);
        resourceId = layoutRes;
    }

    /**
     * Takes effect as rows are next bound in getView. Rows already on screen keep the old picture
     * until they are redrawn.
     */
    public void setBitmap(Bitmap bitmap) {
        selfAvatar = bitmap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MessageHolder holder;
        if (view == null) {
            // The parent supplies layout parameters only. The list adds the row itself, so the
            // view is not attached here.
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new MessageHolder(view);
            view.setTag(holder);
        } else {
            // Every row this adapter inflates gets its holder as tag, so recycled rows always
            // carry one.
            holder = (MessageHolder) view.getTag();
        }
        // Set on every bind, because a recycled row still shows whatever avatar its previous
        // message had.
        if (selfAvatar != null) {
            holder.rightAvatar.setImageBitmap(selfAvatar);
        } else {
            holder.rightAvatar.setImageResource(R.drawable.chat_avatar_self);
        }
        ChatMessage message = getItem(position);
        if (message != null) {
            // The adapter resets nothing else on a recycled row. Whatever display does not set
            // keeps the previous message's state.
            message.display(holder, getContext());
        }
        return view;
    }

    /**
     * The views of one row.
     */
    public static class MessageHolder {
        public final TextView systemMessage;
        public final RelativeLayout leftPanel;
        public final ImageView leftAvatar;
        public final TextView sender;
        public final RelativeLayout leftMessage;
        public final RelativeLayout rightPanel;
        public final ImageView rightAvatar;
        public final RelativeLayout rightMessage;
        /**
         * The sending spinner, error icon and error text belong to the right-hand bubble, showing
         * the state of the user's own messages.
         */
        public final android.widget.ProgressBar sending;
        public final ImageView error;
        public final TextView rightDesc;

        /**
         * findViewById returns null for an id missing from the layout, so that field would stay
         * null.
         */
        MessageHolder(View view) {
            systemMessage = (TextView) view.findViewById(R.id.chat_tv_system);
            leftPanel = (RelativeLayout) view.findViewById(R.id.chat_rl_left);
            leftAvatar = (ImageView) view.findViewById(R.id.chat_iv_left_avatar);
            sender = (TextView) view.findViewById(R.id.chat_tv_sender);
            leftMessage = (RelativeLayout) view.findViewById(R.id.chat_rl_left_bubble);
            rightPanel = (RelativeLayout) view.findViewById(R.id.chat_rl_right);
            rightAvatar = (ImageView) view.findViewById(R.id.chat_iv_right_avatar);
            rightMessage = (RelativeLayout) view.findViewById(R.id.chat_rl_right_bubble);
            sending = (android.widget.ProgressBar) view.findViewById(R.id.chat_pb_sending);
            error = (ImageView) view.findViewById(R.id.chat_iv_error);
            rightDesc = (TextView) view.findViewById(R.id.chat_tv_error);
        }
    }
}
