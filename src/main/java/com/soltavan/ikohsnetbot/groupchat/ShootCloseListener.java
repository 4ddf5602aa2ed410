package com.soltavan.ikohsnetbot.groupchat;

class ShootCloseListener implements com.cjt2325.cameralibrary.a.b_2 {
    final ShootActivity activity;

    ShootCloseListener(ShootActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing finishes without setting a result.
     */
    @Override
    public void a() {
        activity.finish();
    }
}
