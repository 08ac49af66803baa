package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.bean.RoomDataBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object Repository {

    /* 房间数据 */
    suspend fun requestRoomData(roomID: String, mCurrentType: String): BaseResponse<RoomDataBean> {
        val jsonObject = JSONObject()
        jsonObject.put("roomID", roomID)
        jsonObject.put("date_type", mCurrentType)
        // The path is appended directly, so SpUtils.baseUrl must end with "/".
        val response = NetworkService.api.post("${SpUtils.baseUrl}curveData/", paramsToken(jsonObject))

        // Only status 1 yields data; any other status leaves data null but still passes msg and
        // status on to preprocessData.
        val data: RoomDataBean? = if (response.status == 1) {
            // The untyped response.data is turned back into JSON and parsed again, so Gson builds
            // a RoomDataBean from it; the same round trip is used for the other typed replies.
            val dataListJson = NetworkService.gson.toJson(response.data)
            // The anonymous TypeToken subclass keeps the full target type for Gson at runtime.
            val dataListType = object : TypeToken<RoomDataBean>() {}.type
            NetworkService.gson.fromJson(dataListJson, dataListType)
        } else {
            null
        }

        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 报警状态 */
    suspend fun getPoliceStatus(roomID: String): BaseResponse<String> {
        val jsonObject = JSONObject()
        // This endpoint takes "room_id", not the "roomID" key used by the room calls.
        jsonObject.put("room_id", roomID)
        val response = NetworkService.api.post("${SpUtils.baseUrl}policeStatus/", paramsToken(jsonObject))

        val data = if (response.status == 1) {
            val policeStatusJson = NetworkService.gson.toJson(response.data)
            val policeStatusType = object : TypeToken<String>() {}.type
            NetworkService.gson.fromJson<String>(policeStatusJson, policeStatusType)
        } else null
        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 修改房间详情 */
    suspend fun updateRoomDetail(roomID: String, data: String): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("roomID", roomID)
        // data is put as a plain string value, so the server receives it unparsed.
        jsonObject.put("data", data)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}setRoom/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 添加HomeKit */
    suspend fun addHomeKit(deviceID: String): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("deviceID", deviceID)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}addHomekitDevice/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 删除HomeKit */
    suspend fun deleteHomeKit(deviceID: String): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("deviceID", deviceID)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}delHomekitDevice/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 修改别名 */
    suspend fun updateAliasName(aliasId: String, name: String): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("aliasID", aliasId)
        jsonObject.put("name", name)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}setAliasName/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 别名设备 */
    suspend fun listAliasDeviceRequest(): BaseResponse<AliasDevice> {
        // No fields are sent, but the empty object still goes through paramsToken like every other
        // request.
        val jsonObject = JSONObject()
        val response =
            NetworkService.api.post("${SpUtils.baseUrl}listAliasDevice/", paramsToken(jsonObject))
        val data = if (response.status == 1) {
            val json = NetworkService.gson.toJson(response.data)
            val type = object : TypeToken<AliasDevice>() {}.type
            NetworkService.gson.fromJson<AliasDevice>(json, type)
        } else null

        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 别名详情 */
    suspend fun aliasDetailRequest(aliasId: String): BaseResponse<Alias> {
        val jsonObject = JSONObject()
        // The alias id goes out under the key "nameID", the name this endpoint expects.
        jsonObject.put("nameID", aliasId)
        val response =
            NetworkService.api.post("${SpUtils.baseUrl}infoDeviceName/", paramsToken(jsonObject))
        val data = if (response.status == 1) {
            val json = NetworkService.gson.toJson(response.data)
            val type = object : TypeToken<Alias>() {}.type
            NetworkService.gson.fromJson<Alias>(json, type)
        } else null

        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 设备详情 */
    suspend fun deviceDetailRequest(deviceId: String): BaseResponse<Device> {
        val jsonObject = JSONObject()
        jsonObject.put("deviceID", deviceId)
        val response =
            NetworkService.api.post("${SpUtils.baseUrl}infoDevice/", paramsToken(jsonObject))

        val data = if (response.status == 1) {
            val json = NetworkService.gson.toJson(response.data)
            val type = object : TypeToken<Device>() {}.type
            NetworkService.gson.fromJson<Device>(json, type)
        } else null
        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

}
