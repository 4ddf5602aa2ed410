/*
 * Fetches a new identity from the server. Only when the response status is "1" does it tear down
 * the cloud clients while keeping the device topic list, store the identity and rebuild the
 * clients through getInstance.
 */
package app.cloud.identity;

import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import app.device.http.CloudApi;
import app.util.AppPrefs;
import app.util.Logger;

final class TokenRefreshTask implements Runnable {
      @Override
      public void run() {
          Logger.warn("---------------------，", "Runnable获取token");
          ResponseBean<IdentityInfo> resp = new CloudApi().fetchAwsIdentity();
          if (!resp.getStatus().equalsIgnoreCase("1")) return;
          IdentityInfo info = resp.getObject();
          IotConnectionManager.release(false);
          AppPrefs.getInstance().setIdentityInfo(info);
          IotConnectionManager.getInstance();
      }
  }
