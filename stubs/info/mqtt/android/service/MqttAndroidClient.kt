// Stand-in for info.mqtt.android.service.MqttAndroidClient (the Android MQTT service client, not
// served by any registry here). It hands on to paho's MqttAsyncClient (served) and delivers its
// callbacks and listener calls on the main thread, as the app expects of the Android client.
// Only the members MqttClientManager calls are here.
package info.mqtt.android.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class MqttAndroidClient(
    private val context: Context,
    private val serverURI: String,
    private val clientId: String
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: MqttCallback? = null
    private var client: MqttAsyncClient? = null

    fun setCallback(callback: MqttCallback?) {
        this.callback = callback
        client?.setCallback(callback?.let { MainThreadCallback(it) })
    }

    /**
     * The paho client is made here, so a bad server address reaches the listener's onFailure
     * as it does with the Android client, instead of throwing from the constructor.
     */
    fun connect(
        options: MqttConnectOptions,
        userContext: Any?,
        listener: IMqttActionListener?
    ): IMqttToken? {
        return try {
            val c = client ?: MqttAsyncClient(serverURI, clientId, MemoryPersistence()).also {
                client = it
                it.setCallback(callback?.let { cb -> MainThreadCallback(cb) })
            }
            c.connect(options, userContext, listener?.let { MainThreadListener(it) })
        } catch (e: Exception) {
            fail(listener, e)
            null
        }
    }

    fun subscribe(
        topic: String,
        qos: Int,
        userContext: Any?,
        listener: IMqttActionListener?
    ): IMqttToken? {
        val c = client
        if (c == null) {
            fail(listener, IllegalStateException("not connected"))
            return null
        }
        return try {
            c.subscribe(topic, qos, userContext, listener?.let { MainThreadListener(it) })
        } catch (e: Exception) {
            fail(listener, e)
            null
        }
    }

    fun publish(
        topic: String,
        payload: ByteArray,
        qos: Int,
        retained: Boolean,
        userContext: Any?,
        listener: IMqttActionListener?
    ): IMqttDeliveryToken? {
        val c = client
        if (c == null) {
            fail(listener, IllegalStateException("not connected"))
            return null
        }
        return try {
            c.publish(topic, payload, qos, retained, userContext, listener?.let { MainThreadListener(it) })
        } catch (e: Exception) {
            fail(listener, e)
            null
        }
    }

    /**
     * Ends the connection without waiting for it, which also ends the automatic reconnects; a
     * client that is not connected is closed.
     */
    fun disconnect(): IMqttToken? {
        val c = client ?: return null
        client = null
        if (c.isConnected) return try {
            c.disconnect()
        } catch (e: Exception) {
            null
        }
        // Not connected, there is no DISCONNECT packet to send, so none is waited for.
        runCatching { c.disconnectForcibly(0, 0, false) }
        runCatching { c.close() }
        return null
    }

    private fun fail(listener: IMqttActionListener?, e: Throwable) {
        if (listener != null) mainHandler.post { listener.onFailure(null, e) }
    }

    private inner class MainThreadListener(val listener: IMqttActionListener) : IMqttActionListener {
        override fun onSuccess(asyncActionToken: IMqttToken?) {
            mainHandler.post { listener.onSuccess(asyncActionToken) }
        }

        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
            mainHandler.post { listener.onFailure(asyncActionToken, exception) }
        }
    }

    private inner class MainThreadCallback(val callback: MqttCallback) : MqttCallbackExtended {
        override fun connectionLost(cause: Throwable?) {
            mainHandler.post { callback.connectionLost(cause) }
        }

        override fun messageArrived(topic: String, message: MqttMessage) {
            mainHandler.post { callback.messageArrived(topic, message) }
        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {
            mainHandler.post { callback.deliveryComplete(token) }
        }

        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            val cb = callback
            if (cb is MqttCallbackExtended) mainHandler.post { cb.connectComplete(reconnect, serverURI) }
        }
    }
}
