/*
 * Runnable that calls LayoutLoadingView.dismiss, so the dismiss can be posted to a handler or
 * view.
 */
package com.soltavan.ikohsnetbot.view;

class LayoutLoadingRunnable implements Runnable {
    final LayoutLoadingView layoutLoadingView;

    LayoutLoadingRunnable(LayoutLoadingView view) {
        this.layoutLoadingView = view;
    }

    public void run() {
        layoutLoadingView.dismiss();
    }
}
