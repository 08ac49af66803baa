package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.bean.SensorBodyBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 使用协程接口请求数据
 */
object Repository {

    // 获取传感器数据
    suspend fun getSensordata(deviceId: String): BaseResponse<SensorBodyBean> {
        val post = JSONObject()
        post.put("deviceId", deviceId)
        val response = NetworkService.api.post(SpUtils.baseUrl + "getSensordata/", paramsToken(post))
        // 仅在成功时把 data 转换为具体类型
        val bean: SensorBodyBean? = if (response.status == 1) {
            // Re-serialising data and parsing it with a TypeToken yields a typed SensorBodyBean,
            // whatever generic shape data was first parsed into.
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(response.data),
                object : TypeToken<SensorBodyBean>() {}.type
            )
        } else {
            null
        }
        // On failure, msg and status are passed on with a null body, so callers must check status
        // before reading data.
        return preprocessData<SensorBodyBean>(BaseResponse(response.msg, response.status, bean))
    }

    // 添加房间
    suspend fun addRoom(data: String): BaseResponse<Any> {
        val post = JSONObject()
        post.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "addRoom/", paramsToken(post)))
    }

    // 修改房间
    suspend fun updateRoom(roomID: String, data: String): BaseResponse<Any> {
        val post = JSONObject()
        post.put("roomID", roomID)
        post.put("data", data)
        val postResponse = NetworkService.api.post(SpUtils.baseUrl + "setRoom/", paramsToken(post))
        return preprocessData(postResponse)
    }

    // 删除房间
    suspend fun deleteRoom(roomID: String): BaseResponse<Any> {
        val post = JSONObject()
        post.put("roomID", roomID)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "delRoom/", paramsToken(post)))
    }

    // 设置传感器数据
    suspend fun setSensordata(
        deviceId: String,
        closeTime: String,
        sensitive: String,
        hint: String
    ): BaseResponse<Any> {
        val post = JSONObject()
        post.put("deviceId", deviceId)
        post.put("sensitive", sensitive)
        post.put("closeTime", closeTime)
        post.put("hint", hint)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "setSensordata/",
                paramsToken(post)
            )
        )
    }

    // 退出登录
    suspend fun logout(): BaseResponse<Any> {
        val post = JSONObject()
        post.put("user_id", SpUtils.userId)
        // Unlike the other calls, this one builds its URL with publicUrl and signs with
        // paramsUserKey instead of SpUtils.baseUrl and paramsToken.
        return preprocessData(
            NetworkService.api.post(
                publicUrl("api/login/logout/"),
                paramsUserKey(post)
            )
        )
    }

    // 获取摄像头列表
    suspend fun cameraListRequest(): BaseResponse<MutableList<Camera>>{
        val post = JSONObject()
        // No request fields are set; the empty object still goes through paramsToken.
        val response = NetworkService.api.post(SpUtils.baseUrl + "listCamer/", paramsToken(post))
        // 仅在成功时把 data 转换为列表
        val home: MutableList<Camera>? = if (response.status == 1) {
            // Same round trip as the sensor call; the TypeToken keeps Camera as the list's element
            // type, which erasure would otherwise lose.
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(response.data),
                object : TypeToken<MutableList<Camera>>() {}.type
            )
        } else {
            null
        }
        return preprocessData<MutableList<Camera>>(BaseResponse(response.msg, response.status, home))
    }

    // 增加摄像头
    suspend fun addCamera(data: String): BaseResponse<Any> {
        val post = JSONObject()
        post.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "addCamer/", paramsToken(post)))
    }

    // 修改摄像头
    suspend fun updateCamera(cameraId: String, data: String): BaseResponse<Any> {
        val post = JSONObject()
        // The request key is camerID, not the parameter's spelling; deleteCamera sends the same
        // key.
        post.put("camerID", cameraId)
        post.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "setCamer/", paramsToken(post)))
    }

    // 删除摄像头
    suspend fun deleteCamera(cameraId: String): BaseResponse<Any> {
        val post = JSONObject()
        post.put("camerID", cameraId)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "delCamer/", paramsToken(post)))
    }

}
