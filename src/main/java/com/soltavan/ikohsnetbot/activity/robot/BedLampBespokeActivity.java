/*
 * Lamp scheduling screen where the user picks the bed, background or night light; each choice
 * opens DeviceBespokeAddActivity for a result, passing the RobotInfo from this screen's intent
 * plus a key naming that light's status field. When the add screen returns OK under
 * REQUEST_CODE_BESPOKE, this screen returns OK to its own opener and closes. If the intent has no
 * extras, initData calls finishAll and stops.
 */
package com.soltavan.ikohsnetbot.activity.robot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.RobotInfo;

import app.util.ActivityNavigator;

public class BedLampBespokeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 打开添加预约页的请求码
     */
    public static final int REQUEST_CODE_BESPOKE = 1240;

    private RobotInfo robotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bedlamp_bespoke;
    }

    @Override
    protected void initViews() {
        // All three buttons share this activity's onClick; the view id picks which status key is
        // sent.
        findViewById(R.id.bespoke_bed_lamp).setOnClickListener(this);
        findViewById(R.id.bespoke_bg_lamp).setOnClickListener(this);
        findViewById(R.id.bespoke_night_lamp).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a canceled result or any other request code leaves this screen
        // open.
        if (REQUEST_CODE_BESPOKE == requestCode && -1 == resultCode) {
            // Passes the success up so whoever opened this screen also gets RESULT_OK.
            setResult(-1);
            finish();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.bespoke_bg_lamp:
                bundle = new Bundle();
                bundle.putParcelable("intent_bean", robotInfo);
                // The background light is mapped to "rgb_light_status"; the bed lamp and night
                // lamp cases use "main_light_status" and "night_light_status".
                bundle.putString("intent_str", "rgb_light_status");
                ActivityNavigator.startForResult(activity, DeviceBespokeAddActivity.class, bundle, REQUEST_CODE_BESPOKE);
                break;

            case R.id.bespoke_bed_lamp:
                bundle = new Bundle();
                bundle.putParcelable("intent_bean", robotInfo);
                bundle.putString("intent_str", "main_light_status");
                ActivityNavigator.startForResult(activity, DeviceBespokeAddActivity.class, bundle, REQUEST_CODE_BESPOKE);
                break;

            case R.id.bespoke_night_lamp:
                bundle = new Bundle();
                bundle.putParcelable("intent_bean", robotInfo);
                bundle.putString("intent_str", "night_light_status");
                ActivityNavigator.startForResult(activity, DeviceBespokeAddActivity.class, bundle, REQUEST_CODE_BESPOKE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected void initData() {
        // robotInfo comes only from these extras; the early return skips title setup when they are
        // missing.
        if (getIntent() == null || getIntent().getExtras() == null) {
            this.finishAll();
            return;
        }
        robotInfo = getIntent().getExtras().getParcelable("intent_bean");
        titleView.setTitle(R.string.bespoke);
        titleView.setBackBtn(R.string.cancel);
        // The title bar's Add goes to BedLampBespokeClickListener, a separate path from the three
        // light buttons.
        titleView.setRightText(getString(R.string.add), new BedLampBespokeClickListener(this));
    }

    @Override
    public void refreshData() {

    }
}
