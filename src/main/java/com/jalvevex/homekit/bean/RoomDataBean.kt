/*
 * Holds one room's readings as string lists: humidity, illumination, temperature, power and
 * energy.
 */
package com.jalvevex.homekit.bean

/**
 * Every list starts empty and is mutable, so callers may append or replace.
 */
data class RoomDataBean(
    /**
     * 湿度
     */

    var humidity: MutableList<String> = mutableListOf(),

    /**
     * 光照度
     */

    var illumination: MutableList<String> = mutableListOf(),

    /**
     * 温度
     */
    var temperature: MutableList<String> = mutableListOf(),

    /**
     * 功率
     */

    var power: MutableList<String> = mutableListOf(),

    /**
     * 能耗
     */

    var energy: MutableList<String> = mutableListOf(),

    )
