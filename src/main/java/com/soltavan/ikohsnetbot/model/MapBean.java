/*
 * Plain holder of public fields for a map bitmap and two pixel points; all three may be null.
 */
package com.soltavan.ikohsnetbot.model;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * A map snapshot of a video call: the map bitmap and the robot's and charger's positions in its
 * pixels.
 */
public class MapBean {
    public Bitmap data;
    public Point charge;
    public Point robot;
}
