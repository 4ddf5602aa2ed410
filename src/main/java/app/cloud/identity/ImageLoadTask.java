/*
 * Loads an image synchronously at the square icon size and posts it, with the caller's tag, as
 * event 2016. It blocks whichever thread runs it until loading ends.
 */
package app.cloud.identity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.soltavan.ikohsnetbot.model.ChatEventBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import app.util.BitmapUtils;
import app.util.Logger;

import de.greenrobot.event.EventBus;

  final class ImageLoadTask implements Runnable {
      final String imageUrl;
      final String intentStr;

      ImageLoadTask(String url, String tag) {
          this.imageUrl = url;
          this.intentStr = tag;
      }

      @Override
      public void run() {
          try {
              Bitmap bitmap = ImageLoader.getInstance().loadImageSync(this.imageUrl,
                      new ImageSize(RobotCloudApi.iconSize, RobotCloudApi.iconSize),
                      RobotCloudApi.imageOptions);
              // Receivers read the tag under intent_str and the encoded image under smallBytes.
              Bundle args = new Bundle();
              args.putString("intent_str", this.intentStr);
              args.putByteArray("smallBytes", BitmapUtils.toByteArray(bitmap));
              EventBus.getDefault().post(new ChatEventBean(2016, args));
          } catch (Exception e) {
              Logger.debug("loadImage:error:" + e.getMessage());
          }
      }
  }
