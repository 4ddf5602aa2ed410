/*
 * Static page: createView inflates the f_dcrp1 layout and every init, enter and leave hook is
 * empty, so the layout alone defines what is shown.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.view.View;

import com.soltavan.ikohsnetbot.R;

public class DcrpFirstFragment extends BaseFragment2 {

    @Override
    protected void initViews() {
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_dcrp1, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onLeave() {

    }
}
