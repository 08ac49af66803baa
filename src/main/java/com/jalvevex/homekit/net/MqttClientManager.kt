/*
 * Keeps one MQTT connection through the Android Paho client. start reads the broker address and
 * credentials from SpUtils and connects with automatic reconnect and a clean session. It
 * subscribes to api/mobileStatus after the first successful connect and after each automatic
 * reconnect. Incoming payloads are turned into events by MqttEvent.from and posted on the default
 * EventBus. publish and stop act on the client from the latest start; before any start, the client
 * is null and both calls do nothing.
 */
package com.jalvevex.homekit.net

import android.annotation.SuppressLint

import com.jalvevex.homekit.App
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils

import com.elvishew.xlog.XLog

import info.mqtt.android.service.MqttAndroidClient

import java.util.UUID

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

object MqttClientManager {
    @SuppressLint("StaticFieldLeak")
    private var mMqttClient: MqttAndroidClient? = null
    /**
     * Broker URI used by the most recent start, copied from SpUtils before the client is created.
     */
    var lastMqttUrl = ""

    fun start() {
        lastMqttUrl = SpUtils.mqttAddress
        val currentTime = System.currentTimeMillis()
        // A UUID string from index 13 on is its last 23 characters, starting with a hyphen;
        // appended to the millisecond time, it makes a fresh client id on every start.
        val uuid = UUID.randomUUID().toString().substring(13)

        // Each start replaces the stored client without disconnecting an earlier one, so call stop
        // before starting again.
        mMqttClient = MqttAndroidClient(
            App.getInstance(), lastMqttUrl,
            currentTime.toString() + uuid
        )
        mMqttClient?.setCallback(object : MqttCallbackExtended {
            override fun connectionLost(cause: Throwable?) {
                XLog.i("connectionLost = $cause")
            }

            override fun messageArrived(topic: String, message: MqttMessage) {
                // The payload bytes are decoded with the platform default charset, which is UTF-8
                // on Android.
                val msg = String(message.payload)
                val event = MqttEvent.from(msg)
                // Payloads for which MqttEvent.from returns null are dropped without being posted.
                if (event == null) return
                EventBus.getDefault().post(event)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken) {
                XLog.i("deliveryComplete")
            }

            override fun connectComplete(reconnect: Boolean, serverURI: String) {
                XLog.i("connectComplete = $reconnect")
                // With a clean session the broker forgets subscriptions, so an automatic reconnect
                // must subscribe again; the first connect subscribes in onSuccess instead.
                if (reconnect) {
                    subscribeToTopic()
                }
            }
        })

        val options = MqttConnectOptions()
        options.isAutomaticReconnect = true
        options.isCleanSession = true
        options.userName = SpUtils.mqttName
        options.password = SpUtils.mqttPwd.toCharArray()

        try {
            // connect is asynchronous, and its outcome arrives through the listener; the catch
            // only sees exceptions thrown while the call starts.
            mMqttClient?.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    XLog.i("connect onSuccess")
                    subscribeToTopic()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, e: Throwable?) {
                    XLog.i("connect onFailure = $e")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun subscribeToTopic() {
        try {
            // QoS 0 gives at-most-once delivery, so messages sent while the client is offline are
            // not redelivered.
            mMqttClient?.subscribe("api/mobileStatus", 0, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    XLog.i("subscribe onSuccess")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    XLog.i("subscribe onFailure = $exception")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop() {
        try {
            mMqttClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun publish(text: String) {
        // Sends at QoS 0 and unretained. Unlike the other calls here, this one has no try block,
        // so an exception thrown by publish reaches the caller.
        mMqttClient?.publish(
            "controller/monitor",
            text.toByteArray(), 0, false, null,
            object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Utils.log("publish onSuccess")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Utils.log("publish onFailure = $exception")
                }
            }
        )
    }
}
