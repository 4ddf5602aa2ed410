/*
 * Sorts places by the last index of the keyword in their names, lowest first. A name that lacks
 * the keyword gives -1, so it comes ahead of every match.
 */
package com.soltavan.ikohsnetbot.activity.login;

import com.soltavan.ikohsnetbot.model.PlaceBean;

import java.util.Comparator;

final class PlaceNameComparator implements Comparator<PlaceBean> {

    final String keyword;

    PlaceNameComparator(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int compare(PlaceBean lhs, PlaceBean rhs) {
        try {
            int lhsIndex = lhs.getPlace_name().lastIndexOf(keyword);
            int rhsIndex = rhs.getPlace_name().lastIndexOf(keyword);
            // With keyword AN, ANGOLA gives 0 and JAPAN gives 3, so ANGOLA sorts first.
            if (lhsIndex > rhsIndex) {
                return 1;
            } else if (lhsIndex < rhsIndex) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
