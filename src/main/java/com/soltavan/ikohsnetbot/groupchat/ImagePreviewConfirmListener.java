/*
 * Confirms a previewed image by returning its path and whether the original-size box is checked as
 * an OK result to the caller, then closes the preview.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 预览确定图片
 */
class ImagePreviewConfirmListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewConfirmListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("path", activity.imagePath);
        intent.putExtra("isOri", activity.originalCheckBox.isChecked());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
