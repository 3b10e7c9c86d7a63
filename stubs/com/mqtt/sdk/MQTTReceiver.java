// Stand-in for the MQTT push SDK's com.mqtt.sdk.MQTTReceiver (the SDK is not served): the app's
// receiver of pushed messages. MqttManager sends each message to it as an explicit broadcast, and
// onReceive hands it on by kind: messages on topics the app subscribed go to customMessage, other
// topics to handlerMessage, and the SDK's own notices to UpdateMessage, LogMessage, AdMessage and
// UnbindMessage.
package com.mqtt.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MQTTReceiver extends BroadcastReceiver {
  public static final String ACTION_MESSAGE = "com.mqtt.sdk.action.MESSAGE";
  public static final String EXTRA_KIND = "kind";
  public static final String EXTRA_TOPIC = "topic";
  public static final String EXTRA_MESSAGE = "message";

  public static final String KIND_MESSAGE = "message";
  public static final String KIND_CUSTOM = "custom";
  public static final String KIND_UPDATE = "update";
  public static final String KIND_LOG = "log";
  public static final String KIND_AD = "ad";
  public static final String KIND_UNBIND = "unbind";

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null || !ACTION_MESSAGE.equals(intent.getAction())) {
      return;
    }
    String kind = intent.getStringExtra(EXTRA_KIND);
    String topic = intent.getStringExtra(EXTRA_TOPIC);
    String message = intent.getStringExtra(EXTRA_MESSAGE);
    if (topic == null) topic = "";
    if (message == null) message = "";
    if (KIND_CUSTOM.equals(kind)) {
      customMessage(topic, message);
    } else if (KIND_UPDATE.equals(kind)) {
      UpdateMessage(message);
    } else if (KIND_LOG.equals(kind)) {
      LogMessage();
    } else if (KIND_AD.equals(kind)) {
      AdMessage();
    } else if (KIND_UNBIND.equals(kind)) {
      UnbindMessage();
    } else {
      handlerMessage(topic, message);
    }
  }

  /** The service asked for the device log. */
  public abstract void LogMessage();

  /** An app update is available at upgradeUrl. */
  public abstract void UpdateMessage(String upgradeUrl);

  /** An advertisement notice arrived. */
  public abstract void AdMessage();

  /** A message on a service topic (not one the app subscribed). */
  public abstract void handlerMessage(String topic, String message);

  /** The device was unbound from the service. */
  public abstract void UnbindMessage();

  /** A message on a topic the app subscribed with MqttManager.subscribeTopic. */
  public abstract void customMessage(String topic, String message);
}
