/*
 * Shows the image named by the "path" extra, scaled to fit the screen and rotated by its EXIF
 * orientation. It also labels the original-size checkbox with the file's size. The title's
 * more-text action is handled by ImagePreviewConfirmListener. The screen finishes itself when the
 * file is missing, is empty with no readable bounds, or fails to decode.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.groupchat.ui.TemplateTitle;

import app.util.Logger;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends BaseActivity {

    String imagePath;
    CheckBox originalCheckBox;

    @Override
    protected void bindEvents() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initData() {
        imagePath = getIntent().getStringExtra("path");
        originalCheckBox = (CheckBox) findViewById(R.id.isOri);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.imagePreviewTitle);
        // loadPreview needs the checkbox found above, because it writes the size label into it.
        title.setMoreTextAction(new ImagePreviewConfirmListener(this));
        loadPreview();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    private void loadPreview() {
        if (imagePath.equals("")) {
            return;
        }
        File file = new File(imagePath);
        if (file.exists()) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, option);
            if (file.length() == 0 && option.outWidth == 0) {
                finish();
                return;
            }
            // When the file length reads as zero, the size is estimated as width * height / 3.
            // Example: 300x200 gives 20000, shown as "19K".
            long size = file.length();
            if (size == 0) {
                size = (long) (option.outHeight * option.outWidth / 3);
            }
            int width, height;
            int w = option.outWidth;
            int h = option.outHeight;
            // Landscape images fit the screen width and portrait images fit the screen height,
            // with the other side kept in proportion using integer math. Example: 4000x3000 on a
            // 1080-wide screen gives a height of 3000 * 1080 / 4000 = 810.
            if (w > h) {
                width = getWindowManager().getDefaultDisplay().getWidth();
                height = h * width / w;
            } else {
                height = getWindowManager().getDefaultDisplay().getHeight();
                width = w * height / h;
            }
            // Example with 4000x3000 and a 1080x810 target: the halves are 2000 and 1500. Scale 1
            // passes the test (1500 > 810 and 2000 > 1080), so scale becomes 2. Then 750 > 810
            // fails, so scale ends at 2.
            int scale = 1;
            if (h > height || w > width) {
                int halfHeight = h / 2;
                int halfWidth = w / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / scale) > height
                        && (halfWidth / scale) > width) {
                    scale *= 2;
                }
            }
            String oriSize = "(" + formatSize(size) + ")";
            originalCheckBox.setText(getString(R.string.chat_image_preview_ori) + oriSize);
            try {
                option.inSampleSize = scale;
                option.inJustDecodeBounds = false;
                // These factors map the sampled bitmap to the target size. In the example above,
                // 1080 / 2000 and 810 / 1500 both give 0.54.
                float w_scale = (float) width / (w / scale);
                float h_scale = (float) height / (h / scale);
                Matrix matrix = new Matrix();
                matrix.postScale(w_scale, h_scale);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, option);
                if (bitmap == null) {
                    finish();
                    return;
                }
                ExifInterface exif = new ExifInterface(imagePath);
                int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only ROTATE_90 and ROTATE_180 add a rotation; every other orientation value
                // leaves the image unrotated.
                switch (o) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                }
                // One filtered copy applies both the scale and the rotation.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ((ImageView) findViewById(R.id.image)).setImageBitmap(rotated);
            } catch (IOException e) {
                // An IOException from reading the EXIF data is logged, and the image view is left
                // unset.
                Logger.info("look---", getString(R.string.chat_image_preview_load_err));
            }
        } else {
            finish();
        }
    }

    /**
     * Uses truncating integer division: 1536 gives "1K", 1048575 gives "1023K" and 5,500,000 gives
     * "5M".
     */
    private String formatSize(long size) {
        StringBuilder ret = new StringBuilder();
        if (size < 1024) {
            ret.append(size);
            ret.append("B");
        } else if (size < 1024 * 1024) {
            ret.append(size / 1024);
            ret.append("K");
        } else {
            ret.append(size / 1024 / 1024);
            ret.append("M");
        }
        return ret.toString();
    }
}
