// Stand-in for the MQTT push SDK's com.mqtt.sdk.MqttManager (the SDK is not served). There is no
// broker connection here: the manager keeps the topics the app subscribes, and a message that
// arrives (messageArrived, called by whatever carries messages on this host, e.g. the stand-in
// server's client or a test) is sent as an explicit broadcast to every MQTTReceiver the app declares
// in its manifest: as a custom message when its topic was subscribed with subscribeTopic, as a
// service message when it is the user's topic (subscribeUserTopic); a message on a topic nobody
// subscribed reaches no one.
package com.mqtt.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class MqttManager {
  private static final MqttManager INSTANCE = new MqttManager();

  private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

  private volatile String userTopic;

  private MqttManager() {}

  public static MqttManager getInstance() {
    return INSTANCE;
  }

  /** Subscribes topic; messages on it reach MQTTReceiver.customMessage. Blank topics are ignored. */
  public void subscribeTopic(String topic) {
    if (topic != null && !topic.trim().isEmpty()) {
      topics.add(topic);
    }
  }

  /**
   * Subscribes the signed-in user's own topic (one at a time: a new one replaces the last); messages
   * on it reach MQTTReceiver.handlerMessage.
   */
  public void subscribeUserTopic(String topic) {
    userTopic = topic;
  }

  /** Hands a message that arrived on topic to the app's receivers. */
  public void messageArrived(Context context, String topic, String message) {
    if (!topics.contains(topic) && !topic.equals(userTopic)) return;
    String kind = topics.contains(topic) ? MQTTReceiver.KIND_CUSTOM : MQTTReceiver.KIND_MESSAGE;
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    PackageInfo info;
    try {
      info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
    } catch (PackageManager.NameNotFoundException e) {
      return;
    }
    if (info.receivers == null) return;
    for (ActivityInfo receiver : info.receivers) {
      try {
        Class<?> type = Class.forName(receiver.name, false, app.getClassLoader());
        if (!MQTTReceiver.class.isAssignableFrom(type)) continue;
      } catch (ClassNotFoundException e) {
        continue;
      }
      Intent intent = new Intent(MQTTReceiver.ACTION_MESSAGE)
          .setComponent(new ComponentName(app.getPackageName(), receiver.name))
          .putExtra(MQTTReceiver.EXTRA_KIND, kind)
          .putExtra(MQTTReceiver.EXTRA_TOPIC, topic)
          .putExtra(MQTTReceiver.EXTRA_MESSAGE, message);
      app.sendBroadcast(intent);
    }
  }
}
