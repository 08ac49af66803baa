package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

@Suppress("DEPRECATION")
object Repository {

    suspend fun setSceneStatus(
        sceneID: String, data: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        // The scene ID goes under the "data" key and the data argument under "status". The server
        // reads these keys, so the parameter names don't match them.
        obj.put("data", sceneID)
        obj.put("status", data)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "SceneDefineStatus/",
                paramsToken(obj)
            )
        )
    }

    suspend fun floorSort(
        data: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("data", data)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "floorSort/",
                paramsToken(obj)
            )
        )
    }

    suspend fun floorDeviceType(
        floor: String,
        type: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("floor", floor)
        obj.put("type", type)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "floorDeviceType/",
                paramsToken(obj)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun requestUacRoomList(): BaseResponse<List<Uac>> {
        // No parameters are sent, but the empty object still goes through paramsToken.
        val obj = JSONObject()
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "listUac/",
            paramsToken(obj)
        )
        // Only status 1 yields a parsed list. Any other status gives null data, but msg and status
        // are kept so preprocessData still sees the failure.
        val roomListBean =
            if (response.status == 1) {
                // The list is serialized back to JSON and re-parsed so that data becomes a
                // List<Uac>. The anonymous TypeToken subclass keeps the element type, which
                // erasure would otherwise drop.
                NetworkService.gson.fromJson<List<Uac>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Uac>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    suspend fun getFileId(): BaseResponse<Any> {
        val obj = JSONObject()
        // This uses api.getFileId rather than api.post. The returned ID is the fileId that
        // sendVoice expects.
        return preprocessData(
            NetworkService.api.getFileId(
                SpUtils.baseUrl + "getFileId/",
                paramsToken(obj)
            )
        )
    }

    suspend fun sendVoice(
        fileId: String,
        data: String,
        type: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("fileID", fileId)
        obj.put("data", data)
        obj.put("type", type)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "sendVoice/",
                paramsToken(obj)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun requestRoomList(): BaseResponse<List<Room>> {
        val obj = JSONObject()
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "listRoom/",
            paramsToken(obj)
        )
        val roomListBean =
            if (response.status == 1) {
                // Same JSON round trip as for Uac, here producing Room elements.
                NetworkService.gson.fromJson<List<Room>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Room>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    suspend fun saveRoomSort(
        data: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("data", data)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "roomsort/",
                paramsToken(obj)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun childRoomListRequest(roomID: String): BaseResponse<List<Room>> {
        val obj = JSONObject()
        obj.put("roomID", roomID)
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "getChildRoom/",
            paramsToken(obj)
        )
        val roomListBean =
            if (response.status == 1) {
                NetworkService.gson.fromJson<List<Room>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Room>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun allChildRoomListRequest(): BaseResponse<List<Room>> {
        val obj = JSONObject()
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "getChildList/",
            paramsToken(obj)
        )
        val roomListBean =
            if (response.status == 1) {
                NetworkService.gson.fromJson<List<Room>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Room>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }
}
