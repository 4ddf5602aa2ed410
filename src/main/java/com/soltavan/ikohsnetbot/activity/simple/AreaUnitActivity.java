/*
 * Shows two rows, square meters and square feet, and marks the one matching the stored area unit.
 * Tapping a row calls selectUnit, which clears both rows, colors the chosen text and shows its
 * check icon, saves the unit code in AppPrefs and sets result code 8137 with that code under
 * "intent_type". On start the stored code goes through the same method. A stored 0 only picks a
 * row from the language resource, and saves nothing and sets no result.
 */
package com.soltavan.ikohsnetbot.activity.simple;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import app.util.AppPrefs;

/**
 * Lets the user pick the area unit shown for a robot; the choice is stored in AppPrefs and
 * handed back to the caller with result code 8137.
 */
public class AreaUnitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ARGB text colors for an unselected row and for the selected row.
     */
    public int normalColor = 0xFF636363;
    public int selectedColor = 0xFFFE7251;
    private TextView squareMetersText;
    private ImageView squareMetersIcon;
    private TextView squareFeetText;
    private ImageView squareFeetIcon;

    /**
     * Returns both rows to the unselected look, so that exactly one row appears selected after a
     * choice. INVISIBLE keeps the icon's layout space, so the rows do not shift.
     */
    private void resetViews() {
        squareMetersText.setTextColor(normalColor);
        squareFeetText.setTextColor(normalColor);
        squareMetersIcon.setVisibility(View.INVISIBLE);
        squareFeetIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_area_unit;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rl_square_meters).setOnClickListener(this);
        findViewById(R.id.rl_square_feet).setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Meters maps to code 2 and feet to code 1, matching the codes selectUnit handles.
            case R.id.rl_square_meters:
                selectUnit(2);
                break;
            case R.id.rl_square_feet:
                selectUnit(1);
                break;
        }
    }

    @Override
    protected void bindEvents() {
        // These fields are read by resetViews and selectUnit, so they must be assigned before
        // either one runs.
        squareMetersText = findViewById(R.id.tv_square_meters);
        squareMetersIcon = findViewById(R.id.iv_square_meters);
        squareFeetText = findViewById(R.id.tv_square_feet);
        squareFeetIcon = findViewById(R.id.iv_square_feet);
    }


    @Override
    protected void initData() {
        titleView.setBackBtn(R.string.back);
        titleView.setTitle(R.string.area_unit);
        // A stored 1 or 2 is written back unchanged and also sets the 8137 result, so the caller
        // sees the unit even if the user taps nothing.
        selectUnit(AppPrefs.getInstance().getAreaUnit());
    }

    // 0: follow the language, 1: square feet, 2: square meters
    private void selectUnit(int unit) {
        switch (unit) {
            case 0:
                resetViews();
                // Code 0 chooses by the language string resource: "en" in any case marks square
                // feet, and any other value marks square meters. A code outside 0 to 2 changes
                // nothing on screen.
                String language = getResources().getString(R.string.language);
                if ("en".equalsIgnoreCase(language)) {
                    squareFeetText.setTextColor(selectedColor);
                    squareFeetIcon.setVisibility(View.VISIBLE);

                } else {
                    squareMetersText.setTextColor(selectedColor);
                    squareMetersIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                resetViews();
                squareFeetText.setTextColor(selectedColor);
                squareFeetIcon.setVisibility(View.VISIBLE);
                AppPrefs.getInstance().setAreaUnit(1);
                // SRobotDetailActivity looks for this result code after starting this screen with
                // request code 8136.
                setResult(8137, new Intent().putExtra("intent_type", 1));
                break;
            case 2:
                resetViews();
                squareMetersText.setTextColor(selectedColor);
                squareMetersIcon.setVisibility(View.VISIBLE);
                AppPrefs.getInstance().setAreaUnit(2);
                setResult(8137, new Intent().putExtra("intent_type", 2));
                break;
        }
    }
}
