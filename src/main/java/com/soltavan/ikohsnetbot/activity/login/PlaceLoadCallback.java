/*
 * Receives places from the shared PlaceManager and replaces the select screen's list with them,
 * sorted, then refreshes the adapter that is bound to that same list.
 */
package com.soltavan.ikohsnetbot.activity.login;

import com.soltavan.ikohsnetbot.model.PlaceBean;

import app.util.PlaceManager;
import app.util.SortUtils;

import java.util.ArrayList;

class PlaceLoadCallback implements PlaceManager.PlaceListener {
    final SelectPlaceActivity activity;

    PlaceLoadCallback(SelectPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlacesLoaded(ArrayList<PlaceBean> data) {
        // An empty result keeps what the list already holds instead of blanking it.
        if (data.size() > 0) {
            activity.places.clear();
            activity.places.addAll(data);
            SortUtils.sortPlaces(activity.places);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
