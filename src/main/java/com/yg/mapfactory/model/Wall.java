/*
 * Stores four corners that describe either a line or a quad. The single setters place each corner
 * freely, while setData derives all four from two points. Every setter returns this so calls can
 * chain. The start and end getters read only A and C, and return 0 while those corners are unset.
 */
package com.yg.mapfactory.model;

import android.graphics.PointF;

/**
 * A wall line or a zone quad in map pixels. Corners go A, B, C, D around the quad; a line runs from
 * A (start) to C (end). setData builds the axis-aligned quad whose diagonal is the line, with B
 * below A and D beside it.
 */
public class Wall {

    private PointF pointA;
    private PointF pointB;
    private PointF pointC;
    private PointF pointD;

    public Wall setData(float startX, float startY, float endX, float endY) {
        pointA = new PointF(startX, startY);
        // For start (2, 3) and end (8, 7): A is (2, 3), B is (2, 7), C is (8, 7) and D is (8, 3),
        // so A to C is the diagonal.
        pointB = new PointF(startX, endY);
        pointC = new PointF(endX, endY);
        pointD = new PointF(endX, startY);
        return this;
    }

    public float getStartX() {
        // Returning 0 for an unset corner lets callers read a blank Wall without a null check, but
        // it cannot be told apart from a real coordinate of 0.
        return pointA != null ? pointA.x : 0;
    }

    public float getStartY() {
        return pointA != null ? pointA.y : 0;
    }

    public float getEndX() {
        return pointC != null ? pointC.x : 0;
    }

    public float getEndY() {
        return pointC != null ? pointC.y : 0;
    }

    public PointF getPointA() {
        return pointA;
    }

    public Wall setPointA(PointF pointA) {
        this.pointA = pointA;
        return this;
    }

    public PointF getPointB() {
        return pointB;
    }

    public Wall setPointB(PointF pointB) {
        this.pointB = pointB;
        return this;
    }

    public PointF getPointC() {
        return pointC;
    }

    public Wall setPointC(PointF pointC) {
        this.pointC = pointC;
        return this;
    }

    public PointF getPointD() {
        return pointD;
    }

    public Wall setPointD(PointF pointD) {
        this.pointD = pointD;
        return this;
    }
}
