/*
 * An ImageView that always measures itself as a square whose side is the screen width minus 44dp
 * on each side. The size is computed once, when it is constructed.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class QRImageView extends ImageView {
    private int qrSize;

    public QRImageView(Context context) {
        super(context);
        computeSize();
    }

    public QRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        computeSize();
    }


    public QRImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        computeSize();
    }

    private void computeSize() {
        final float density = getResources().getDisplayMetrics().density;
        // For example, a 1080 px wide screen with density 2 gives 1080 - 44 * 2 * 2 = 904 px.
        qrSize = (int) (getResources().getDisplayMetrics().widthPixels - 44 * 2 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing EXACTLY for both dimensions ignores the parent's specs and gives a fixed square.
        super.onMeasure(MeasureSpec.makeMeasureSpec(qrSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(qrSize, MeasureSpec.EXACTLY));
    }
}
