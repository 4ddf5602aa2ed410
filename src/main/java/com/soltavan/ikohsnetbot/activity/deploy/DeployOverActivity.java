/*
 * Shows a QR code built from the deploy bean's postBody, with a pager of pages for the bean's
 * robot id beneath it. The instructions icon in the title, page changes and the next button are
 * each handled by a separate listener class that receives this activity. While hintLayout is
 * visible, the back key is swallowed, and leaving the screen (onStop) stops the shared
 * AlarmPlayer.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.model.SmarkDeployBean;

import app.adapter.MainPagerAdapter;
import app.util.AlarmPlayer;
import app.util.WifiUtils;

/**
 * 机器人配置界面
 */
public class DeployOverActivity extends CloseActivity {
    
    private SmarkDeployBean deployBean;
    private ImageView qrImage;
    TextView nextButton;

    LinearLayout hintLayout;
    View firstView;
    View secondView;

    ViewPager viewPager;

    @Override
    protected void initViews() {
        titleView.setRightImg(R.drawable.img_title_instruct, new DeployOverInstructClick(this));
        viewPager.setOnPageChangeListener(new DeployOverPageListener(this));
        // Setting a null listener still makes the overlay clickable, so taps on it are consumed
        // and don't reach the views beneath.
        hintLayout.setOnClickListener(null);
        nextButton.setOnClickListener(new DeployOverNextClick(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: a back press is consumed only while the hint overlay is showing. Every
        // other key, and back without the overlay, goes to the base handler.
        return ((keyCode == KeyEvent.KEYCODE_BACK) && (hintLayout.getVisibility() == View.VISIBLE)) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any alarm sound once the screen is no longer visible, including when another
        // activity covers it.
        AlarmPlayer.getInstance().stop();
    }

    /*
    * ===================================================================================
    * override methods
    */
    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_deploy_over;
    }

    @Override
    protected void bindEvents() {
        qrImage = (ImageView)findViewById(R.id.deployOver_img_qr);
        hintLayout = (LinearLayout) findViewById(R.id.deployDcrp_ll_hint);
        firstView = findViewById(R.id.deployOver_view_first);
        secondView = findViewById(R.id.deployOver_view_second);
        nextButton = (TextView) findViewById(R.id.deployOver_btn_next);
        viewPager = (ViewPager) findViewById(R.id.deployOver_vp);
    }

    @Override
    protected void initData() {
        if(getIntent() != null && getIntent().getExtras() != null) {
            deployBean = getIntent().getExtras().getParcelable("intent_bean");
            titleView.setTitle(R.string.title_deployOver);
            titleView.setBackBtn(R.string.back);
            //生成二维码
            try {
                // If building the QR bitmap throws, for example on a null postBody, the screen
                // closes instead of showing an empty code. The return also skips the pager setup.
                qrImage.setImageBitmap(WifiUtils.createQrBitmap(deployBean.postBody));
            }catch (Exception e){
                finish();
                return;
            }
            MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), deployBean.robotJid);
            viewPager.setAdapter(pagerAdapter);
        }else{
            finishAll();
        }
    }
}
