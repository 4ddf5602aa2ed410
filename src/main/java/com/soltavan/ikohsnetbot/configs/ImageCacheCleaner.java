package com.soltavan.ikohsnetbot.configs;

class ImageCacheCleaner implements Runnable {

    final TApplication application;

    ImageCacheCleaner(TApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // Clears the image loader's cached images
        d.d.a.b.f_2.g().b();
    }
}
