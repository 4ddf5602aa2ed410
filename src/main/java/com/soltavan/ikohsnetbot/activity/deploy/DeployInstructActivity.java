/*
 * Shows a help page for the robot's indicator lights, with six HTML-formatted captions and
 * animated light images. The integer "intent_type" extra, read in getLayoutId, selects one of two
 * modes. With 1, the title gets a close button, the base login listener and left button are
 * skipped, and the screen exits by sliding to the bottom. With 0, or when the extra is missing,
 * the base behaviour stays, with a back button and the close animation. finish is routed through
 * finishAll so every exit gets the transition that matches its mode.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;

import app.util.CommonUtils;

/**
 * 指示灯说明
 */
public class DeployInstructActivity extends CloseActivity {
    
    /*
     * instructType == 1 时标题栏显示关闭按钮, 关闭时从底部滑出
     */
    private int instructType = 0;
    private ImageView instructImage1;
    private ImageView instructImage2;
    private ImageView instructImage3;
    private ImageView instructImage4;
    private ImageView instructImage5;
    private ImageView instructImage6;

    @Override
    protected void registerLoginListener() {
        // Only mode 0 calls the base registration, so a mode-1 page opened on top of another
        // screen registers no listener of its own.
        if (instructType == 0) {
            super.registerLoginListener();
        }
    }

    @Override
    protected void setLeftButton() {
        if (instructType == 0) {
            super.setLeftButton();
        }
    }

    @Override
    public void finish() {
        // Sending finish through finishAll makes the override below choose the exit animation for
        // every way out.
        finishAll();
    }

    /*
    * ===================================================================================
    * override methods
    */

    @Override
    protected int getLayoutId() {
    	// getInt returns 0 when the key is absent, which leaves the default mode.
    	if(getIntent() != null && getIntent().getExtras() != null) {
    		instructType = getIntent().getExtras().getInt("intent_type");
    	}
        return R.layout.a_deploy_instruct;
    }

    @Override
    protected void bindEvents() {
        instructImage1 = (ImageView) findViewById(R.id.instruct_img1);
        instructImage2 = (ImageView) findViewById(R.id.instruct_img2);
        instructImage3 = (ImageView) findViewById(R.id.instruct_img3);
        instructImage4 = (ImageView) findViewById(R.id.instruct_img4);
        instructImage5 = (ImageView) findViewById(R.id.instruct_img5);
        instructImage6 = (ImageView) findViewById(R.id.instruct_img6);
    }

    @Override
    protected void initViews() {
        
    }

    @Override
    protected void initData() {
        // In the code below, images 2 to 6 are cast to AnimationDrawable and started, while image
        // 1 is left static, so their layout drawables must be animation lists.
        titleView.setTitle(R.string.title_deployInstruct);
        if (instructType == 1) {
            titleView.setClose(new FinishClickListener(this));
        }else{
            titleView.setBackBtn(R.string.back);
        }

        ((TextView)findViewById(R.id.instruct_txt1)).setText(CommonUtils.parseHtml(getString(R.string.instruct_lights1)));
        ((TextView)findViewById(R.id.instruct_txt2)).setText(CommonUtils.parseHtml(getString(R.string.instruct_lights2)));
        ((TextView)findViewById(R.id.instruct_txt3)).setText(CommonUtils.parseHtml(getString(R.string.instruct_lights3)));
        ((TextView)findViewById(R.id.instruct_txt4)).setText(CommonUtils.parseHtml(getString(R.string.instruct_lights4)));
        ((TextView)findViewById(R.id.instruct_txt5)).setText(CommonUtils.parseHtml(getString(R.string.instruct_lights5)));
        ((TextView)findViewById(R.id.instruct_txt6)).setText(CommonUtils.parseHtml(getString(R.string.instruct_lights6)));

        // 执行灯光动画
        ((AnimationDrawable)instructImage2.getDrawable()).start();
        ((AnimationDrawable)instructImage3.getDrawable()).start();
        ((AnimationDrawable)instructImage4.getDrawable()).start();
        ((AnimationDrawable)instructImage5.getDrawable()).start();
        ((AnimationDrawable)instructImage6.getDrawable()).start();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {
        
    }

    @Override
    public void finishAll() {
    	super.finishAll();
    	// The transition is applied after the base finishAll, so it replaces the default exit
    	// animation. Mode 1 slides the page to the bottom.
    	if (instructType == 1) {
    		overridePendingTransition(R.anim.slide_no, R.anim.slide_bottom);
    	}else {
    		overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
		}
    }
}
