/*
 * Bottom popup for choosing a Wi-Fi encryption type from three rows mapped to NONE, WEP and WPA.
 * Tapping a row moves the check image to that row, stores the type, reports it to WifiTypeListener
 * and dismisses the popup. The field starts as WPA, and setup checks the third row to match.
 */
package com.soltavan.ikohsnetbot.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.soltavan.ikohsnetbot.R;

import app.control.WifiType;

/**
 * Wifi加密类型选择界面
 */
public class WifiTypePopup extends PopupWindow implements View.OnClickListener {

    private ImageView item1Image, item2Image, item3Image;
    private WifiType wifiType = WifiType.WPA;
    private WifiTypeListener listener;

    public WifiTypePopup() {

    }

    public interface WifiTypeListener{
        void onTypeSelected(WifiType type);
    }

    /**
     * Unlike the other popups, setup has no first-call guard, so each call reinflates the layout
     * and replaces the listener and the image fields.
     */
    public void setup(Context context, WifiTypeListener listener) {
        this.listener = listener;
        View view = View.inflate(context, R.layout.ppw_wifi_type, null);
        setContentView(view);

        getContentView().findViewById(R.id.wifiType_view_item1).setOnClickListener(this);
        getContentView().findViewById(R.id.wifiType_view_item2).setOnClickListener(this);
        getContentView().findViewById(R.id.wifiType_view_item3).setOnClickListener(this);

        item1Image = (ImageView) getContentView().findViewById(R.id.wifiType_img_select1);
        item2Image = (ImageView) getContentView().findViewById(R.id.wifiType_img_select2);
        item3Image = (ImageView) getContentView().findViewById(R.id.wifiType_img_select3);
        item3Image.setImageResource(R.drawable.img_wifi_select);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));
    }

    @Override
    public void onClick(View v) {
        // Clearing all three images first leaves only the chosen row checked.
        item1Image.setImageBitmap(null);
        item2Image.setImageBitmap(null);
        item3Image.setImageBitmap(null);
        switch (v.getId()) {
            case R.id.wifiType_view_item1:
                wifiType = WifiType.NONE;
                item1Image.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item2:
                wifiType = WifiType.WEP;
                item2Image.setImageResource(R.drawable.img_wifi_select);
                break;
            case R.id.wifiType_view_item3:
                wifiType = WifiType.WPA;
                item3Image.setImageResource(R.drawable.img_wifi_select);
                break;
        }

        // The listener may be null, in which case the choice is only kept in wifiType.
        if(null != listener){
            listener.onTypeSelected(wifiType);
        }

        // Dismisses after every tap, including a tap on the row that is already selected.
        dismiss();
    }
}
