// Stand-in for the platform server and the home gateway that the app's net.Repository talks to
// (neither can be had here). One process on 127.0.0.1: an HTTP server answering the form posts
// {DATA, SID, SN} of the app's protocol with {msg, status, data}, and an MQTT broker (moquette)
// on which the gateway publishes device states on api/mobileStatus.
package com.jalvevex.homekit.standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptPublishMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * Tests start it in-process: `StandInServer(StandInServer.DEFAULT_DATA_FILE).start()` takes two
 * free ports; point the app at [baseUrl] and [mqttUrl] through its settings, and `stop()` it after.
 */
class StandInServer(
    dataFile: File = DEFAULT_DATA_FILE,
    httpPort: Int = 0,
    mqttPort: Int = 0
) {
    val httpPort: Int = if (httpPort > 0) httpPort else freePort()
    val mqttPort: Int = if (mqttPort > 0) mqttPort else freePort()
    val baseUrl get() = "http://127.0.0.1:$httpPort/"
    val mqttUrl get() = "tcp://127.0.0.1:$mqttPort"

    /** The seeded home and everything the app changed since the start. */
    val store = HomeStore(JsonParser.parseString(dataFile.readText(Charsets.UTF_8)).asJsonObject, this)

    /** Messages the app published on controller/monitor, oldest first. */
    val monitorMessages: MutableList<String> = CopyOnWriteArrayList()

    private val gson = GsonBuilder().serializeNulls().create()
    private var http: HttpServer? = null
    private var broker: Server? = null

    fun start(): StandInServer {
        val b = Server()
        b.startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", mqttPort.toString())
            setProperty("websocket_port", "disabled")
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
        }), listOf(MonitorHandler()))
        broker = b
        val h = HttpServer.create(InetSocketAddress("127.0.0.1", httpPort), 0)
        h.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        h.executor = Executors.newFixedThreadPool(4)
        h.start()
        http = h
        return this
    }

    fun stop() {
        http?.stop(0)
        (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        http = null
        broker?.stopServer()
        broker = null
    }

    fun log(line: String) = println("[stand-in] $line")

    /** Publishes one device state on api/mobileStatus, as the gateway does after a command. */
    fun publishState(event: JsonObject) {
        val b = broker ?: return
        val payload = gson.toJson(event).toByteArray(Charsets.UTF_8)
        b.internalPublish(
            MqttMessageBuilders.publish().topicName(STATUS_TOPIC).retained(false)
                .qos(MqttQoS.AT_MOST_ONCE).payload(Unpooled.copiedBuffer(payload)).build(),
            "stand-in"
        )
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        if (exchange.requestMethod == "GET") {
            val bytes = when (path) {
                "qrcode/house.png" -> qrPng(store.houseQrText())
                "qrcode/service.png" -> qrPng(store.serviceQrText())
                else -> store.files[path]
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
            return
        }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val reply = try {
            if (type.startsWith("multipart/form-data")) store.upload(multipart(body, type))
            else answer(path, form(String(body, Charsets.UTF_8)))
        } catch (e: Exception) {
            log("$path failed: $e")
            Reply(0, "服务器错误：${e.message}")
        }
        val out = JsonObject()
        out.addProperty("msg", reply.msg)
        out.addProperty("status", reply.status)
        out.add("data", reply.data)
        reply.extra.forEach { (k, v) -> out.addProperty(k, v) }
        val bytes = gson.toJson(out).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /**
     * Decodes DATA with the key that the path's scheme calls for, and answers a key that does not
     * fit with the status the app handles: 11 wrong house token, 12 a replaced house token,
     * 911 unknown user.
     */
    private fun answer(path: String, form: Map<String, String>): Reply {
        val data = form["DATA"] ?: return Reply(0, "缺少DATA")
        val initialKey = md5(store.appSecret)
        return when {
            path in INITIAL_KEY_PATHS || path == "api/auth/deviceAuth" -> {
                val req = decrypt(initialKey, data) ?: return Reply(0, "参数错误")
                if (path.startsWith("api/")) store.platform(path, req, null) else store.gateway(path, req)
            }
            path == "api/login/getVerificationCode" || path == "api/login/login" -> {
                val key = store.deviceKey(form["SN"] ?: "") ?: return Reply(0, "设备未授权")
                val req = decrypt(key, data) ?: return Reply(0, "设备未授权")
                store.platform(path, req, null)
            }
            path.startsWith("api/") -> {
                val (user, req) = userRequest(data) ?: return Reply(911, "用户token无效")
                store.platform(path, req, user)
            }
            else -> {
                decrypt(md5(store.houseToken), data)?.let { return store.gateway(path, it) }
                // policePhone/ is also sent with the user key
                userRequest(data)?.let { return store.gateway(path, it.second) }
                if (store.oldHouseTokens.any { decrypt(md5(it), data) != null }) Reply(12, "token过期")
                else Reply(11, "token错误")
            }
        }
    }

    private fun userRequest(data: String): Pair<JsonObject, JsonObject>? {
        for (user in store.signedInUsers()) {
            decrypt(user.get("user_token").asString, data)?.let { return user to it }
        }
        return null
    }

    private inner class MonitorHandler : AbstractInterceptHandler() {
        override fun getID() = "stand-in-monitor"

        override fun onPublish(msg: InterceptPublishMessage) {
            try {
                if (msg.topicName == MONITOR_TOPIC) {
                    val text = msg.payload.toString(Charsets.UTF_8)
                    monitorMessages.add(text)
                    log("controller/monitor from ${msg.clientID}: $text")
                }
            } finally {
                msg.payload.release()
            }
        }

        override fun onSessionLoopError(error: Throwable) {
            log("MQTT error: $error")
        }
    }

    class Reply(
        val status: Int = 1,
        val msg: String = "成功",
        val data: com.google.gson.JsonElement = JsonObject(),
        val extra: Map<String, String> = emptyMap()
    )

    companion object {
        val DEFAULT_DATA_FILE = File("stubs/com/jalvevex/homekit/standin/home.json")
        const val STATUS_TOPIC = "api/mobileStatus"
        const val MONITOR_TOPIC = "controller/monitor"

        /** Gateway paths posted with the app's fixed key (initialKeyParams) before any token is known. */
        private val INITIAL_KEY_PATHS = setOf("TestIP", "setdhcpcd", "setHouseInfo")

        fun freePort(): Int = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }

        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }

        /** AES/ECB/PKCS5Padding over Base64, the scheme of the app's EncodeUtils.AESEncode. */
        fun decrypt(key: String, data: String): JsonObject? = try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            val text = String(cipher.doFinal(Base64.getDecoder().decode(data)), Charsets.UTF_8)
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            null
        }

        private fun form(body: String): Map<String, String> = body.split("&").filter { it.contains("=") }
            .associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }

        /** name → (file name or null, bytes) of each part. */
        private fun multipart(body: ByteArray, type: String): Map<String, Pair<String?, ByteArray>> {
            val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
            val text = String(body, Charsets.ISO_8859_1)
            val parts = text.split(String(boundary, Charsets.ISO_8859_1)).drop(1).dropLast(1)
            return parts.associate { part ->
                val head = part.substringBefore("\r\n\r\n")
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                name to (file to content.toByteArray(Charsets.ISO_8859_1))
            }
        }

        private fun qrPng(text: String): ByteArray {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
            val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
            }
            return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
    }
}
