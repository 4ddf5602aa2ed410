/*
 * Lists nearby 2.4 GHz networks and reports the chosen one through an EventBus event with code
 * 2020 before closing. Setup runs initData, then checkWifiEnabled, then refreshScanResults, then
 * updateWifiList. When Wi-Fi is off or location is needed, DeployWifiHelper shows a dialog, and
 * onActivityResult resumes the flow when the user returns. A broadcast receiver is registered in
 * getLayoutId and unregistered in onDestroy. scanResultList is the adapter's backing list and is
 * refilled in place rather than replaced.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.CloseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import app.adapter.ListAdapter2;
import app.util.SortUtils;
import app.util.WifiUtils;
import base.core.app.util.DeployWifiHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择wifi界面 
 */
public class DeploySelectWifiActivity extends CloseActivity implements ListAdapter2.OnItemClickListener<ScanResult> {

    /**
     * The adapter keeps this exact list, so updateWifiList clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private List<ScanResult> scanResultList = new ArrayList<ScanResult>();
    private ListView wifiListView;
    private View footerView;
    private ListAdapter2<ScanResult> wifiAdapter;

    private WifiManager wifiManager;
    private final int wifiEnableRequestCode = 100;
    private final int locationPermRequestCode = 101;
    private CustomDialog loadingDialog;
    private BroadcastReceiver wifiScanReceiver = new DeploySelectWifiReceiver(this);

    private void refreshScanResults() {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // From API 23 on, empty scan results with location off show the location dialog. A scan is
        // still started so results can arrive once location is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (scanResults == null || scanResults.isEmpty())) {
            if (!WifiUtils.isLocationEnabled(activity)) {
                DeployWifiHelper.showLocationDialog(this, loadingDialog, locationPermRequestCode);
                wifiManager.startScan();
                return;
            }
        }
        // With no results yet, a new scan is requested and updateWifiList is left to run later.
        // Otherwise the existing results are shown now.
        if (scanResults == null || scanResults.isEmpty()) {
            wifiManager.startScan();
        } else {
            updateWifiList();
        }
    }

    private void checkWifiEnabled() {
        if (!wifiManager.isWifiEnabled()) {
            // The loading dialog is shown through the helper, and onActivityResult under
            // wifiEnableRequestCode dismisses it once Wi-Fi is on.
            DeployWifiHelper.showWifiEnableDialog(this, loadingDialog, wifiEnableRequestCode);
        } else {
            refreshScanResults();
        }
    }

    final void updateWifiList() {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if(scanResults == null){
            return;
        }

        scanResultList.clear();
        int i,j;

        // Removes non-2.4 GHz entries from the returned list in place, and i-- keeps the index on
        // the element that shifted down. For example, with [5G, 5G, 2.4G], index 0 is removed
        // twice, leaving [2.4G].
        for (i = 0; i < scanResults.size(); i++) {
            if (!WifiUtils.is24GHz(scanResults.get(i))) {
                scanResults.remove(i);
                i--;
            }
        }

        // Keeps the first result for each SSID in scan order. Two access points both named "Home"
        // appear once, with the bssid of whichever came first.
        for (i = 0; i < scanResults.size(); i++) {
            boolean exist = false;
            for (j = 0; j < scanResultList.size(); j++) {
                if (scanResults.get(i).SSID.equals(scanResultList.get(j).SSID)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                scanResultList.add(scanResults.get(i));
            }
        }
        // Sorting happens after de-duplication and before the adapter is told to redraw.
        SortUtils.sortScanResults(scanResultList);
        wifiAdapter.notifyDataSetChanged();
    }

    /*
    * ===================================================================================
    * override methods
    */

    @Override
    protected void initViews() {
        // footView点击事件
        footerView.setOnClickListener(new DeploySelectWifiWriteClick(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If Wi-Fi is still off, the non-cancelable dialog stays up and no scan is made.
        if (requestCode == wifiEnableRequestCode) {
            if (wifiManager.isWifiEnabled()) {
                loadingDialog.dismiss();
                refreshScanResults();
            }
        }else if(requestCode == locationPermRequestCode){
            List<ScanResult> scanResults = wifiManager.getScanResults();
            // The list is shown if location is now enabled or results arrived anyway. Otherwise
            // the location dialog stays.
            if (WifiUtils.isLocationEnabled(activity) || (scanResults != null && !scanResults.isEmpty())) {
                loadingDialog.dismiss();
                updateWifiList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiScanReceiver);
    }

    @Override
    protected int getLayoutId() {
        // Registered here and unregistered in onDestroy, so the receiver is active for the whole
        // life of the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiScanReceiver, filter);

        return R.layout.a_deploy_select_wifi;
    }

    @Override
    protected void bindEvents() {
        wifiListView = (ListView) findViewById(R.id.deploySelect_lv_wifi);
        footerView = View.inflate(activity, R.layout.item_deploy_wifi_foot, null);
        // The footer is added before setAdapter, which ListView requires before API 19.
        wifiListView.addFooterView(footerView);
    }

    @Override
    protected void initData() {
        titleView.setTitle(R.string.title_deploySelectWifi);
        titleView.setBackBtn(R.string.back);

        wifiAdapter =  new DeploySelectWifiAdapter(this, activity, scanResultList, R.layout.item_deploy_wifi, this);
        wifiListView.setAdapter(wifiAdapter);
        loadingDialog = new CustomDialog(activity);
        // Not cancelable, so the user must answer the helper dialogs to get past them.
        loadingDialog.setCancelable(false);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        checkWifiEnabled();
    }

    /*
    * ===================================================================================
    * OnItemClickListener methods
    */
    @Override
    public void onItemClick(int position, ScanResult model, View contextView) {
        Bundle bundle = new Bundle();
        // These three keys are the ones DeployActivity reads from the 2020 event bundle.
        bundle.putSerializable("intent_type", WifiUtils.getScanResultSecurity(model));
        bundle.putString("intent_str", model.SSID);
        bundle.putString("intent_bssid", model.BSSID);
        EventBus.getDefault().post(new ChatEventBean(2020, bundle));
        finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {
        
    }

}
