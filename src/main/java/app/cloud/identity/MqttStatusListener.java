/*
 * Tracks the MQTT connection for IotConnectionManager. On Connected it posts event 2004, sets
 * connected and ready, and resubscribes all topics; on ConnectionLost it clears connected.
 */
package app.cloud.identity;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import app.util.Logger;

import de.greenrobot.event.EventBus;

final class MqttStatusListener implements AWSIotMqttClientStatusCallback {
      @Override
      public void onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable error) {
          Logger.warn("话题监听状态改变", "" + status.name());
          if (AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected == status) {
              EventBus.getDefault().post(new ChatEventBean(2004));
              IotConnectionManager.connected = true;
              IotConnectionManager.ready = true;
              // Runs on every Connected status, including automatic reconnects, so the full topic
              // set is subscribed again each time.
              IotConnectionManager.resubscribeTopics();
          } else if (AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost == status) {
              IotConnectionManager.connected = false;
          }
      }
  }
