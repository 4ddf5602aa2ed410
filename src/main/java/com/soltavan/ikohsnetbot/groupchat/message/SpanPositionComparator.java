/*
 * Orders ImageSpans by their start offset in one Editable, so a sorted list runs from left to
 * right.
 */
package com.soltavan.ikohsnetbot.groupchat.message;

import android.text.Editable;
import android.text.style.ImageSpan;

import java.util.Comparator;

class SpanPositionComparator implements Comparator<ImageSpan> {
    final ChatMessage owner;
    final Editable editable;

    SpanPositionComparator(ChatMessage owner, Editable editable) {

        this.owner = owner;
        this.editable = editable;
    }

    @Override
    public int compare(ImageSpan o1, ImageSpan o2) {
        // A span not attached to the editable has start -1 and sorts before attached ones.
        return editable.getSpanStart(o1) - editable.getSpanStart(o2);
    }
}
