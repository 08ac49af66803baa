package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.bean.MessageBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Each call builds a JSONObject, hands it to paramsToken and runs the reply through
 * preprocessData. Paths have no leading slash, so baseUrl has to end with one.
 */
object Repository {
    suspend fun delDevice(id: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("deviceID", id)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "delDevice/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    /**
     * 快速添加设备名(简单设备名)
     */
    suspend fun quickAddAlias(cate: String, data: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("cate", cate)
        obj.put("data ", data)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "addDeviceNameNew/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    suspend fun getMessageList(total: String, page: Int, type: String = ""): BaseResponse<List<MessageBean?>?> {
        val obj = JSONObject()
        obj.put("index", total)
        obj.put("num", page.toString())
        // type is put even when it is the empty default, so the key is always present.
        obj.put("type", type)
        var baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "messageList/",
            paramsToken(obj)
        )

        // data arrives untyped, so it is written back to JSON and re-read with a TypeToken to get
        // the bean list; the anonymous subclass keeps the generic element type at runtime despite
        // erasure. Data is parsed only when status is 1, otherwise it is replaced with null.
        return preprocessData(BaseResponse(baseResponse.msg,
            baseResponse.status,
            if (baseResponse.status==1) NetworkService.gson.fromJson(NetworkService.gson.toJson(baseResponse.data), object : TypeToken<List<MessageBean?>?>() {}.type) else null))
    }

    suspend fun getMessageType(): BaseResponse<List<LogTypeBean?>?> {
        val obj = JSONObject()
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "message_loggingType/",
            paramsToken(obj)
        )

        // No request fields beyond what paramsToken supplies.
        return preprocessData(BaseResponse(baseResponse.msg,
            baseResponse.status,
            if (baseResponse.status==1) NetworkService.gson.fromJson(NetworkService.gson.toJson(baseResponse.data), object : TypeToken<List<LogTypeBean?>?>() {}.type) else null))
    }

    suspend fun readMessage(id: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("message_id", id)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "message_loggingType/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    suspend fun listDoorbells(): BaseResponse<List<DoorBellsBean?>?> {
        val obj = JSONObject()
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "listDoorbells/",
            paramsToken(obj)
        )
        // Same conversion as the message list: only status 1 gets a parsed list, any other status
        // carries null data.
        return preprocessData(BaseResponse(baseResponse.msg,
            baseResponse.status,
            if (baseResponse.status==1) NetworkService.gson.fromJson(
                NetworkService.gson.toJson(baseResponse.data),
                object : TypeToken<List<DoorBellsBean?>?>() {}.type
            ) else null))
    }

    //开门请求
    suspend fun openTheDoorRequest(nameID: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("nameID", nameID)
        // The value is the string "True", not a JSON boolean.
        obj.put("data","True")
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "message_loggingType/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    //触发门铃
    suspend fun touchDoorbell(uacID: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("uac_id", uacID)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "touchDoorbell/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    //添加门铃
    suspend fun addDoorBell(
        name: String,
        uac_id: String,
        room_value: String,
        music: String,
        alias_id: String,
        camera_id: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("name", name)
        obj.put("uac_id", uac_id)
        obj.put("room_value", room_value)
        obj.put("music", music)
        obj.put("alias_id", alias_id)
        obj.put("camera_id", camera_id)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "addDoorbell/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }


}
