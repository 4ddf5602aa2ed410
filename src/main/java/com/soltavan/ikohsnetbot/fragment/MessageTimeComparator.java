/*
 * Orders notification messages newest first by getTime. With times 2000 and 1000, compare returns
 * -1, so 2000 sorts ahead. Values are compared rather than subtracted, so large long gaps cannot
 * overflow the result. Any exception yields 0, which treats the pair as equal.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.model.NotifyMessage;

import java.util.Comparator;

class MessageTimeComparator implements Comparator<NotifyMessage> {

    final NewsFragment fragment;

    MessageTimeComparator(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(NotifyMessage entity, NotifyMessage entity2) {
        try {
            long t1 = entity.getTime();
            long t2 = entity2.getTime();
            if (t1 > t2) {
                return -1;
            } else if (t1 < t2) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
