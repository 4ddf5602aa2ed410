package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.soltavan.ikohsnetbot.groupchat.ImageViewActivity;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 图片消息: a thumbnail in the bubble; a tap shows the image full screen.
 */
public class ImageMessage extends ChatMessage {
    /**
     * The longer side of a thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 198;

    private Bitmap thumbnail;

    /**
     * @param original true sends the image as it is, false a compressed copy
     */
    public ImageMessage(String path, boolean original) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(original ? 0 : 1);
        message.addElement(elem);
    }

    public ImageMessage(TIMMessage msg) {
        message = msg;
    }

    private String getPath() {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMImageElem) {
                return ((TIMImageElem) elem).getPath();
            }
        }
        return null;
    }

    @Override
    public void display(MessageHolder holder, final Context context) {
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        final String path = getPath();
        if (thumbnail == null && path != null) {
            thumbnail = decodeThumbnail(path);
        }
        View content;
        if (thumbnail != null) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(thumbnail);
            content = imageView;
        } else {
            TextView text = new TextView(context);
            text.setText(getDisplayText());
            content = text;
        }
        getBubbleView(holder).addView(content);
        getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path != null) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("filename", path);
                    context.startActivity(intent);
                }
            }
        });
        showStatus(holder);
    }

    /**
     * Decodes the image at a power-of-two scale near the thumbnail size.
     */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        while (options.outWidth / (scale * 2) >= THUMB_SIZE || options.outHeight / (scale * 2) >= THUMB_SIZE) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public String getDisplayText() {
        String summary = getCustomSummary();
        if (summary != null) {
            return summary;
        }
        return TApplication.getStringById(R.string.chat_image);
    }

    @Override
    public void release() {
        if (thumbnail != null) {
            thumbnail.recycle();
            thumbnail = null;
        }
    }
}
