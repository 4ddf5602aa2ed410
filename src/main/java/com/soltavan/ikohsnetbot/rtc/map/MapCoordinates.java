/*
 * Scales a map bitmap pixel into the displayed map rectangle by the pixel's fraction of the map
 * size.
 */
package com.soltavan.ikohsnetbot.rtc.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

public class MapCoordinates {

    /**
     * Map 200x100, point (50,25), rect at left 10, top 20, size 400x200: both ratios are 0.25,
     * giving (110, 70).
     */
    public static PointF toScreenPoint(RectF screenRect, int mapWidth, int mapHeight, Point mapCoordinate) {
        float xRatio = (float) mapCoordinate.x / (float) mapWidth;
        float yRatio = (float) mapCoordinate.y / (float) mapHeight;

        return new PointF(
                screenRect.left + screenRect.width() * xRatio,
                screenRect.top + screenRect.height() * yRatio
        );
    }

}
