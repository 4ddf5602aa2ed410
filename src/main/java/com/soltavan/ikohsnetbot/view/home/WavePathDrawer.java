/*
 * Clips a canvas so that later drawing shows only below a wavy line at a given fill height. draw
 * caches the view size and has createPath build a closed outline: its lower edge is the wave and
 * its upper edge runs along the top. It then lifts the outline by the fill fraction and subtracts
 * it from the clip; the shift argument slides the wave sideways.
 */
package com.soltavan.ikohsnetbot.view.home;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.view.View;

public class WavePathDrawer {
    private int viewWidth;
    private int viewHeight;

    private Path wavePath;

    private void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void draw(Canvas canvas, float fillLevel, float shift, View view) {
        // The size is read only while a cached dimension is 0, so after the first nonzero layout
        // later resizes are not picked up.
        if (viewWidth == 0 || viewHeight == 0) {
            setSize(view.getWidth(), view.getHeight());
        }
        createPath(shift);
        // Lifting by height × fillLevel puts the wave baseline at the fill mark; for example,
        // height 100 and fillLevel 0.6 move it from y = 100 to y = 40. DIFFERENCE then leaves only
        // the part below drawable.
        wavePath.offset(0, -viewHeight * fillLevel);
        canvas.clipPath(wavePath, Region.Op.DIFFERENCE);
    }

    private void createPath(float shift) {
        wavePath = new Path();

        final int startWhole = viewWidth;
        // As shift goes from 1 to 0 the offset falls from the full width to 0 and the wave moves
        // left. The width holds two whole wave periods, so crests sit at the same places at both
        // ends of the loop.
        final int start = (int) (startWhole * shift);

        buildWave(start, startWhole);
    }

    // Two wave periods spanning twice the view width, shifted horizontally by start/startWhole,
    // closed over the top of the view.
    private void buildWave(final int start, final int startWhole) {
        // At start 1, or at start equal to the width, the arcs use a fixed depth of 10 instead of
        // getStep.
        boolean isNonRepeatableWave = (start == 1) || (start == startWhole);

        wavePath.moveTo(-(viewWidth), viewHeight);

        float step = isNonRepeatableWave ? 10 : getStep();
        // Each quadTo covers a quarter of the width and puts its control point at the segment
        // middle, pushed below or above the baseline by step. The eight arcs from −width to +width
        // therefore alternate trough and crest, with depth height/25, for example 4 for height
        // 100.
        wavePath.quadTo(-(viewWidth)
                        + (viewWidth * 1f / 8f) + (viewWidth * 1f / startWhole * start),
                viewHeight + step,
                -(viewWidth)
                        + (viewWidth * 1f / 4f) + (viewWidth * 1f / startWhole * start),
                viewHeight);


        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo(-(viewWidth)
                        + (viewWidth * 1f / 8f * 3f) + (viewWidth * 1f / startWhole * start),
                viewHeight - step,
                -(viewWidth)
                        + (viewWidth * 1f / 2f) + (viewWidth * 1f / startWhole * start),
                viewHeight);

        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo(-(viewWidth)
                        + (viewWidth * 1f / 8f * 5f) + viewWidth * 1f / startWhole * start,
                viewHeight + step,
                -(viewWidth)
                        + (viewWidth * 1f / 4f * 3f) + viewWidth * 1f / startWhole * start,
                viewHeight);

        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo(-(viewWidth)
                        + (viewWidth * 1f / 8f * 7f) + (viewWidth * 1f / startWhole * start),
                viewHeight - step,
                -(viewWidth)
                        + viewWidth + (viewWidth * 1f / startWhole * start),
                viewHeight);

        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo((viewWidth * 1f / 8f) + (viewWidth * 1f / startWhole * start),
                viewHeight + step,
                (viewWidth * 1f / 4f) + (viewWidth * 1f / startWhole * start),
                viewHeight);

        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo((viewWidth * 1f / 8f * 3f) + (viewWidth * 1f / startWhole * start),
                viewHeight - step,
                (viewWidth * 1f / 2f) + (viewWidth * 1f / startWhole * start),
                viewHeight);

        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo((viewWidth * 1f / 8f * 5f) + (viewWidth * 1f / startWhole * start),
                viewHeight + step,
                (viewWidth * 1f / 4f * 3f) + (viewWidth * 1f / startWhole * start),
                viewHeight);

        step = isNonRepeatableWave ? 10 : getStep();
        wavePath.quadTo((viewWidth * 1f / 8f * 7f) + (viewWidth * 1f / startWhole * start),
                viewHeight - step,
                (viewWidth) + (viewWidth * 1f / startWhole * start),
                viewHeight);
        // These lines run the outline to the right and back along y = 0, so the closed area lies
        // above the wave.
        wavePath.lineTo((viewWidth) + 100,
                viewHeight);
        wavePath.lineTo(viewWidth+100,0);
        wavePath.lineTo(0, 0);
        wavePath.close();
    }

    private float getStep() {
        return viewHeight * 1f / 25f;
    }
}
