package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.CurtainsFloorBean
import com.jalvevex.homekit.bean.HeatingFloorBean
import com.jalvevex.homekit.bean.RoomModeBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Every call below posts to SpUtils.baseUrl plus an endpoint path, with the JSON fields passed
 * through paramsToken.
 */
object Repository {
    // 请求案列，返回实体类指定具体类型
    suspend fun heatingRequest(): BaseResponse<List<HeatingFloorBean>> {
        //Response body类型不固定，可传泛型（当code值为1时，默认按照泛型传入的类型进行解析和赋值给data，否则data为null）
        val baseResponse: BaseResponse<List<HeatingFloorBean>>
        // Empty body: this list request sends no fields besides whatever paramsToken adds.
        val obj = JSONObject()
        baseResponse = NetworkService.api.post(
            SpUtils.baseUrl+ "heatingList/", paramsToken(obj)
        )
        // Only status 1 carries a list; any other status keeps msg and status but returns null
        // data.
        val data = when (baseResponse.status) {
            1 ->{
                // Re-encode data and parse it with a TypeToken so the list elements are real
                // HeatingFloorBean objects; erasure drops the element type from the generic
                // response.
                val json = NetworkService.gson.toJson(baseResponse.data)
                val body: List<HeatingFloorBean> =
                    NetworkService.gson.fromJson(json, object : TypeToken<List<HeatingFloorBean>>() {}.type)
                body
            }

            else -> null
        }
        return preprocessData(BaseResponse(baseResponse.msg, baseResponse.status, data))
    }

    //窗帘
    suspend fun curtainRequest(): BaseResponse<List<CurtainsFloorBean>> {
        //Response body类型不固定，可传泛型（当code值为1时，默认按照泛型传入的类型进行解析和赋值给data，否则data为null）
        val baseResponse: BaseResponse<List<CurtainsFloorBean>>
        val obj = JSONObject()
        baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "db_get_curtain_list/", paramsToken(obj)
        )
        // Same status-1-only parsing as heatingRequest; other statuses give null data.
        val data = when (baseResponse.status) {
            1 -> {
                val json = NetworkService.gson.toJson(baseResponse.data)
                val body: List<CurtainsFloorBean> =
                    NetworkService.gson.fromJson(json, object : TypeToken<List<CurtainsFloorBean>>() {}.type)
                body
            }

            else -> null
        }
        return preprocessData(BaseResponse(baseResponse.msg, baseResponse.status, data))
    }

    //名字状态设置请求
    suspend fun setNameStatus(aliasId: String, data: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("nameID", aliasId)
        obj.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"setNameStatus/", paramsToken(obj)))
    }
    //一键打开所有灯请求
    suspend fun openAllLightRequest(roomId: String, data: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("roomID", roomId)
        // The data argument is sent under the key "type", not "data".
        obj.put("type", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"roomDeviceType/", paramsToken(obj)))
    }
    //全屋状态设置请求
    suspend fun setHouseAlias(type: String, data: String, status: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("type", type)
        obj.put("data", data)
        obj.put("status", status)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"setHouseAlias/", paramsToken(obj)))
    }

    //窗帘时间设置请求
    suspend fun setTimeRequest(aliasId: String, time: String): BaseResponse<Any> {
        val obj = JSONObject()
        // This endpoint expects "aliasID", while setCurtainStatus and setAirOptions send the same
        // id as "Id"; JSON keys are case-sensitive.
        obj.put("aliasID", aliasId)
        obj.put("curtainTime", time)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "setCurtainTime/", paramsToken(obj)))
    }
    //窗帘控制请求
    suspend fun setCurtainStatus(aliasId: String, type: String, status: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("Id", aliasId)
        obj.put("type", type)
        obj.put("status", status)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"CurtainQueues/", paramsToken(obj)))
    }
    //空调设置请求
    suspend fun setAirOptions(aliasId: String,status: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("Id", aliasId)
        obj.put("status", status)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"AirQueues/", paramsToken(obj)))
    }
    //场景请求
    suspend fun modeListRequest(): BaseResponse<List<RoomModeBean>> {
        //Response body类型不固定，可传泛型（当code值为1时，默认按照泛型传入的类型进行解析和赋值给data，否则data为null）
        val baseResponse: BaseResponse<List<RoomModeBean>>
        val obj = JSONObject()
        baseResponse = NetworkService.api.post(
            SpUtils.baseUrl+ "SceneAliasList/", paramsToken(obj)
        )
        // Same TypeToken round-trip as heatingRequest, here for RoomModeBean.
        var data = when (baseResponse.status) {
            1 ->{
                val json = NetworkService.gson.toJson(baseResponse.data)
                val body: List<RoomModeBean> =
                    NetworkService.gson.fromJson(json, object : TypeToken<List<RoomModeBean>>() {}.type)
                body
            }

            else -> null
        }
        return preprocessData(BaseResponse(baseResponse.msg, baseResponse.status, data))
    }
}
