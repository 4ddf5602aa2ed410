/*
 * Header shown above a pull-to-refresh list, switching its label and indicator as the gesture
 * moves through pull, release and refreshing. It inflates its layout into itself, keeps the three
 * label strings, and builds one endless spin animation for the refreshing indicator.
 * showRefreshing starts that spin and resetToPull stops it, so each refresh should end with
 * resetToPull.
 */
package com.soltavan.ikohsnetbot.view.pullview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

/**
 * 下拉刷新头部布局
 */
public class PullRefreshHeaderView extends FrameLayout {
    
    static final int HEADER_HEIGHT = 150;
    
    private final View headProgressBar;
    private final TextView labelView;
    private final CircleProgressBarView circleProgress;
    private RotateAnimation rotateAnimation;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;
    
    public PullRefreshHeaderView(Context context, int mode, String releaseLabel, 
            String pullLabel, String refreshingLabel) {
        super(context);
        
        // inflate with this as the root attaches the layout to this FrameLayout and returns it, so
        // the lookups below search this view.
        ViewGroup header = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        labelView = (TextView)header.findViewById(R.id.pull_to_refresh_text);
        circleProgress = (CircleProgressBarView) header.findViewById(R.id.circleProgress);
        headProgressBar = header.findViewById(R.id.head_progressBar);
        
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;     
        
        // One full turn about the view's centre every 1000 ms at constant speed, repeated until
        // clearAnimation is called.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

    }
    
    
    /**
     * Changes only the text; the progress views keep whatever visibility the last state gave them.
     */
    public void showPullLabel() {    	
        labelView.setText(pullLabel);
    }
 
    /**
     * The circle is made INVISIBLE rather than GONE, so it keeps its space and the layout does not
     * shift while the spinner runs.
     */
    public void showRefreshing() { 
    	labelView.setText(refreshingLabel);
    	circleProgress.setVisibility(View.INVISIBLE);
    	headProgressBar.setVisibility(View.VISIBLE);
    	headProgressBar.startAnimation(rotateAnimation);
    }
    
    public void showReleaseLabel() { 
        labelView.setText(releaseLabel);
    } 
    
    /**
     * Undoes showRefreshing: shows the circle again, removes the spinner from layout and stops its
     * endless animation.
     */
    public void resetToPull(){
    	labelView.setText(pullLabel);
    	circleProgress.setVisibility(View.VISIBLE);
    	headProgressBar.setVisibility(View.GONE);
    	headProgressBar.clearAnimation();
    }
    
    
    /**
     * setMax and setProgress pass straight through to the circle, which shows how far the user has
     * pulled.
     */
    public void setMax(int max){
    	circleProgress.setMax(max);
    }
    
    public void setProgress(int progress){
    	circleProgress.setProgress(progress);
    }
    
    /**
     * The label setters only store text; it appears on the next show or reset call.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }
   
    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }
    
    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
    
    
    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }
    
}
