/*
 * Pull-to-refresh listener for NewsFragment whose pull-down and pull-up callbacks both do nothing,
 * so pulling loads or changes no data.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.view.pullview.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final NewsFragment fragment;

    PullRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh() {
    }

    @Override
    public void onPullUpToRefresh() {
    }
}
