package com.soltavan.ikohsnetbot.rtc.map;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.soltavan.ikohsnetbot.model.MapBean;

/**
 * PhotoView that shows the map bitmap carried by a MapBean.
 */
public class MapView extends PhotoView {

    private boolean firstMapLoad = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The attacher's update() is called only on the first non-null map; later maps just replace the
     * bitmap. A null map is ignored and leaves the current image in place.
     */
    public void showMap(MapBean mapBean, PhotoViewAttacher photoViewAttacher) {
        if (mapBean == null) {
            return;
        }
        setImageBitmap(mapBean.data);
        // only on the first map the attacher gets its update call
        if (firstMapLoad) {
            firstMapLoad = false;
            photoViewAttacher.update();
        }
    }

}
