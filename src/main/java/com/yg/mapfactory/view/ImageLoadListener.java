package com.yg.mapfactory.view;

import android.widget.ImageView;

/**
 * 接口：图片加载完成
 */
public interface ImageLoadListener {

    /**
     * 图片加载完成
     */
    void onImageLoaded(ImageView imageView);
}
