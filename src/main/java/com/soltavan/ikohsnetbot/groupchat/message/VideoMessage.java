package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.soltavan.ikohsnetbot.groupchat.ImageViewActivity;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.lifecycle.util.DocumentPathResolver;
import app.util.AppFileManager;

/**
 * 小视频消息: the video's first frame in the bubble (fetched to the image cache by its uuid); a
 * tap fetches the video the same way and plays it.
 */
public class VideoMessage extends ChatMessage {
    private static final String FILE_PROVIDER = "com.soltavan.ikohsnetbot.fileProvider";

    public VideoMessage(String path) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(path);
        String snapshot = saveFirstFrame(path);
        if (snapshot != null) {
            elem.setSnapshotPath(snapshot);
        }
        message.addElement(elem);
    }

    public VideoMessage(TIMMessage msg) {
        message = msg;
    }

    /**
     * Saves the video's first frame as a JPEG in the image directory; null when there is none.
     */
    private static String saveFirstFrame(String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame == null) {
            return null;
        }
        String path = AppFileManager.getInstance().getImageDir() + "video_" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            frame.recycle();
        }
    }

    private TIMVideoElem getVideoElem() {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMVideoElem) {
                return (TIMVideoElem) elem;
            }
        }
        return null;
    }

    /**
     * The bubble this message fills, without changing the row.
     */
    private RelativeLayout bubbleOf(MessageHolder holder) {
        return isSelf() ? holder.rightMessage : holder.leftMessage;
    }

    @Override
    public void display(MessageHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        RelativeLayout bubble = getBubbleView(holder);
        // marks the row as this message's, so a late snapshot does not land in a reused row
        bubble.setTag(this);
        TextView label = new TextView(context);
        label.setText(getDisplayText());
        bubble.addView(label);
        bubble.setOnClickListener(new PlayClickListener(this, holder, context));
        TIMVideoElem elem = getVideoElem();
        if (elem != null && elem.getSnapshotPath() != null && new File(elem.getSnapshotPath()).isFile()) {
            showSnapshot(holder, BitmapFactory.decodeFile(elem.getSnapshotPath()));
        } else if (elem != null) {
            TIMSnapshot snapshot = elem.getSnapshotInfo();
            String cache = DocumentPathResolver.getCachePath(snapshot.getUuid());
            if (new File(cache).isFile()) {
                showSnapshot(holder, BitmapFactory.decodeFile(cache));
            } else {
                snapshot.getImage(cache, new ImageSnapshotCallback(this, holder, snapshot));
            }
        }
        showStatus(holder);
    }

    /**
     * Puts the first frame in the bubble, in place of the label.
     */
    void showSnapshot(MessageHolder holder, Bitmap bitmap) {
        RelativeLayout bubble = bubbleOf(holder);
        if (bitmap == null || bubble.getTag() != this) {
            return;
        }
        ImageView imageView = new ImageView(bubble.getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        bubble.removeAllViews();
        bubble.addView(imageView);
    }

    /**
     * Plays the fetched video in the phone's player.
     */
    void showVideo(MessageHolder holder, String path, Context context) {
        try {
            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an image full screen.
     */
    void openImage(String path, Context context) {
        if (new File(path).isFile()) {
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("filename", path);
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the video to the cache (once) and plays it.
     */
    void play(MessageHolder holder, Context context) {
        TIMVideoElem elem = getVideoElem();
        if (elem == null) {
            return;
        }
        TIMVideo video = elem.getVideoInfo();
        String cache = DocumentPathResolver.getCachePath(video.getUuid());
        if (new File(cache).isFile()) {
            showVideo(holder, cache, context);
        } else {
            video.getVideo(cache, new MessageSendCallback(this, holder, cache, context));
        }
    }

    @Override
    public String getDisplayText() {
        String summary = getCustomSummary();
        if (summary != null) {
            return summary;
        }
        return TApplication.getStringById(R.string.chat_video);
    }

    @Override
    public void release() {
    }

    private static class PlayClickListener implements View.OnClickListener {
        final VideoMessage owner;
        final MessageHolder holder;
        final Context context;

        PlayClickListener(VideoMessage owner, MessageHolder holder, Context context) {
            this.owner = owner;
            this.holder = holder;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            owner.play(holder, context);
        }
    }
}
