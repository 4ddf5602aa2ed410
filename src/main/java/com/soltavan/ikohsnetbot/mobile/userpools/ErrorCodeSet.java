/*
 * Mutable HashSet preloaded with six integer codes, 10650 through 10655, on construction.
 */
package com.soltavan.ikohsnetbot.mobile.userpools;

import java.util.HashSet;

final class ErrorCodeSet extends HashSet<Integer> {
    ErrorCodeSet() {
        add(10650);
        add(10651);
        add(10652);
        add(10653);
        add(10654);
        add(10655);
    }
}
