package com.yg.mapfactory.view;

import android.widget.ImageView;

/**
 * 图片加载：获取尺寸
 */
public interface ImageSizeListener {

    /**
     * 获取尺寸
     */
    void onImageSized(ImageView imageView, float width, float height);
}
