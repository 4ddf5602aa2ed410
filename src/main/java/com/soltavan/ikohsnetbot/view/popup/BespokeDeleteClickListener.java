/*
 * Forwards a tap on the delete text to the popup's listener with the popup's stored position, then
 * dismisses the popup.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.view.View;

/**
 * 定制页面删除弹出框点击监听
 */
class BespokeDeleteClickListener implements View.OnClickListener{

    final BespokeDeletePopup popup;

    BespokeDeleteClickListener(BespokeDeletePopup trackPopup) {
        this.popup = trackPopup;
    }

    @Override
    public void onClick(View v) {
        popup.listener.onDelete(popup.position);
        popup.dismiss();
    }
}
