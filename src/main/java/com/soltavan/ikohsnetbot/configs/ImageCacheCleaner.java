/*
 * A Runnable that TApplication.onCreate hands to TaskExecutor2, at most once a day, to clear the
 * ImageLoader disk cache.
 */
package com.soltavan.ikohsnetbot.configs;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageCacheCleaner implements Runnable {

    final TApplication application;

    ImageCacheCleaner(TApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // Clears the image loader's cached images
        ImageLoader.getInstance().clearDiskCache();
    }
}
