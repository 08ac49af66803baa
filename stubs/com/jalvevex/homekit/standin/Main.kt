// Stand-in for the platform server and the home gateway that the app's net.Repository talks to
// (neither can be had here): the command that starts StandInServer on 127.0.0.1.
package com.jalvevex.homekit.standin

import java.io.File

/**
 * `java -cp <classes and dependencies> com.jalvevex.homekit.standin.Main --port 8080
 * [--mqtt-port 1883] [--data stubs/com/jalvevex/homekit/standin/home.json]`
 */
object Main {
    @JvmStatic
    fun main(args: Array<String>) {
        fun arg(name: String): String? = args.indexOf(name).takeIf { it >= 0 }?.let { args.getOrNull(it + 1) }
        val port = arg("--port")?.toInt() ?: 8080
        val mqttPort = arg("--mqtt-port")?.toInt() ?: 1883
        val data = arg("--data")?.let { File(it) } ?: StandInServer.DEFAULT_DATA_FILE
        val server = StandInServer(data, port, mqttPort).start()
        Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
        println("[stand-in] platform and gateway: ${server.baseUrl}")
        println("[stand-in] MQTT broker: ${server.mqttUrl}")
        println("[stand-in] house token: ${server.store.houseToken}")
        Thread.currentThread().join()
    }
}
