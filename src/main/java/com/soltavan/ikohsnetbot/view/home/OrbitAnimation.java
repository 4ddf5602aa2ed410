/*
 * Moves a view once around a small circle per animation cycle, starting and ending at its resting
 * position. initialize sets radius from the view width, replacing the constructor value, and
 * applyTransformation gets the offset for each interpolated time from computeOrbit.
 */
package com.soltavan.ikohsnetbot.view.home;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the view along a small circle; the radius is recomputed from the view width.
 */
public class OrbitAnimation extends Animation {
    private float radius;

    public OrbitAnimation(float radius){
        this.radius=radius;
    }

    private PointF computeOrbit(float interpolatedTime, float radius) {
        PointF point = new PointF();
        double dx = Math.sin((1 - interpolatedTime) * Math.PI * 2) * radius;
        double dy = Math.cos((1 - interpolatedTime) * Math.PI * 2) * radius;
        point.set((float) dx, (float) dy);

        return point;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        PointF point = computeOrbit(interpolatedTime, radius);
        // Subtracting radius puts the circle's centre one radius above rest: at time 0 the point
        // is (0, radius), so the translation is (0, 0); at 0.25 it is (-radius, -radius).
        t.getMatrix().setTranslate(point.x, point.y-radius);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        radius=width/200f;
    }
}
