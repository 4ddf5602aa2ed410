/*
 * Page with two DcrpView views, each paired with an image button and a text button. Tapping either
 * button of a pair stops both views, plays that pair's sound through AlarmPlayer and, only if play
 * reports success, starts the matching view. A ChatEventBean with code 2021 stops both views.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.view.DcrpView;

import app.util.AlarmPlayer;

public class DcrpSecondFragment extends BaseFragment2 implements View.OnClickListener {
    private DcrpView dcrpView1;
    private DcrpView dcrpView2;

    @Override
    protected void initViews() {
        dcrpView1 = findView(R.id.dcrp_view1);
        dcrpView2 = findView(R.id.dcrp_view2);
    }

    @Override
    protected View createView() {
        return View.inflate(context, R.layout.f_dcrp2, null);
    }

    @Override
    protected void initData() {
        TextView hint = findView(R.id.dcrp_txt_hint);
        hint.setText(Html.fromHtml(getString(R.string.deployOver_hint4)));

        // The two views get distinct fully opaque ARGB colors: the first goes with the success
        // sound, the second with the fail sound.
        dcrpView1.setColor(0xff55da59);
        dcrpView2.setColor(0xfffe4824);
    }

    @Override
    protected void initListeners() {
        findView(R.id.dcrp_img_btn1).setOnClickListener(this);
        findView(R.id.dcrp_txt_btn1).setOnClickListener(this);
        findView(R.id.dcrp_img_btn2).setOnClickListener(this);
        findView(R.id.dcrp_txt_btn2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stopping both views first keeps at most one running, and a tap whose sound fails to play
        // leaves both stopped.
        dcrpView1.stop();
        dcrpView2.stop();
        switch (v.getId()) {
            case R.id.dcrp_img_btn1:
            case R.id.dcrp_txt_btn1:
                if(AlarmPlayer.getInstance().play(context, R.raw.success)){
                    dcrpView1.start();
                }
                break;
            case R.id.dcrp_img_btn2:
            case R.id.dcrp_txt_btn2:
                if(AlarmPlayer.getInstance().play(context, R.raw.fail)){
                    dcrpView2.start();
                }
                break;
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread for each posted
     * event of the parameter type, once the subscriber is registered. Only code 2021 has any
     * effect here.
     */
    public void onEventMainThread(ChatEventBean event) {
        if (2021 == event.getWhat()) {
            dcrpView1.stop();
            dcrpView2.stop();
        }
    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onLeave() {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
