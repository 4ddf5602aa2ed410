/*
 * Forwards every MQTT message, with its topic and raw payload, to
 * IotConnectionManager.handleMessage.
 */
package app.cloud.identity;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;

final class MqttMessageListener implements AWSIotMqttNewMessageCallback {
      @Override
      public void onMessageArrived(String topic, byte[] payload) {
          IotConnectionManager.handleMessage(topic, payload);
      }
  }
