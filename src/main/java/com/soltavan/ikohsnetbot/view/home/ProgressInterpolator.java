package com.soltavan.ikohsnetbot.view.home;

import android.view.animation.Interpolator;

/**
 * Interpolator whose result depends on how often it was called since the last
 * restart; the returned value is capped at 1 and never decreases.
 */
public class ProgressInterpolator implements Interpolator {
    private int callCount=0;
    private float lastValue=0;

    @Override
    public float getInterpolation(float input) {
        // An input of 0 marks the start of each repeat and resets the state, so results depend on
        // the sequence of calls, not just the input.
        if(input==0){
            callCount=0;
            lastValue=0;
            return 0;
        }
        callCount++;
        // The value is n / (n/input + 1). For example, the first call with 0.5 gives 1/(2+1),
        // about 0.33.
        float val=callCount*(1f/(1f/(input/callCount)+1f));
        val=val>1?1:val;

        // The output never decreases within a run and is capped at 1.
        lastValue=val<lastValue?lastValue:val;
        return lastValue;
    }
}
