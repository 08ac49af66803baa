package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Action
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.SceneBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Every call reads the base URL from SpUtils at request time, so a changed URL applies to the next
 * request. Each call wraps its fields with paramsToken and passes the reply through
 * preprocessData.
 */
object Repository {


    suspend fun postScanControllerDevice(
        ctrlID: String, status: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("ctrlID", ctrlID)
        param.put("status", status)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"deviceScan/",
            paramsToken(param)))
    }

    suspend fun requestThirdInfo(deviceId: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("thirdID", deviceId)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"Thirdinfo/",
            paramsToken(param)))
    }

    suspend fun addDeviceThird(thirdID:String, data: String): BaseResponse<Any>{
        val param = JSONObject()
        // The type is always the string "1", not a number.
        param.put("type", "1")
        param.put("data", data)
        param.put("thirdID", thirdID)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"addDevice/",
            paramsToken(param)))
    }

    suspend fun addThirdDoor(aliasName: String, bindId: String, cate: String,
                             doorId: String, gatewayId: String, roomId: String): BaseResponse<Any> {
        val param = JSONObject()
        // The wire keys differ from the parameter names: aliasName is sent as "data" and bindId as
        // "device_cate".
        param.put("data", aliasName)
        param.put("cate", cate)
        param.put("device_cate", bindId)
        param.put("door_id", doorId)
        param.put("gateway_id", gatewayId)
        param.put("room_id", roomId)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"zigbeeadd_door/",
            paramsToken(param)))
    }

    suspend fun addZigbeeDeviceAndAlias(aliasName: String, cate: String, thirdID: String,
              ctrlID: String, roomId: String, allDeviceData: String, curtainTime: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("aliasName", aliasName)
        param.put("cate", cate)
        param.put("thirdID", thirdID)
        param.put("ctrlID", ctrlID)
        param.put("roomID", roomId)
        param.put("allDeviceData", allDeviceData)
        param.put("curtainTime", curtainTime)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"addZigbeeDeviceAndAlias/",
            paramsToken(param)))
    }

    suspend fun sceneListRequest(): BaseResponse<List<SceneBean>>{
        var base =
            NetworkService.api.post(
                SpUtils.baseUrl + "SceneDefineList/",
                paramsToken(JSONObject()))
        // The list stays null unless status is 1, so on failure callers get null data but keep the
        // server's msg and status.
        var list: List<SceneBean>? = null
        if(base.status == 1){
            // data arrives untyped; round-trip through JSON to get the typed list
            val bean: List<SceneBean> = NetworkService.gson.fromJson(
                NetworkService.gson.toJson(base.data), object : TypeToken<List<SceneBean>>() {}.type)
            list = bean
        }

        // The typed response is rebuilt first, then goes through preprocessData like the untyped
        // calls.
        return preprocessData(
            BaseResponse(
                base.msg, base.status,
                list
            )
        )
    }

    suspend fun actionListRequest(): BaseResponse<List<Action>>{
        var base =
            NetworkService.api.post(
                SpUtils.baseUrl + "listAction/",
                paramsToken(JSONObject()))
        var list: List<Action>? = null
        if(base.status == 1){
            // This does the same round-trip as sceneListRequest. If data is not a JSON array, Gson
            // throws here, and nothing in this method catches it.
            val bean: List<Action> = NetworkService.gson.fromJson(
                NetworkService.gson.toJson(base.data), object : TypeToken<List<Action>>() {}.type)
            list = bean
        }

        return preprocessData(
            BaseResponse(
                base.msg, base.status,
                list
            )
        )
    }

    suspend fun deleteDeviceAction(actionID: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("actionID", actionID)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"delAction/",
            paramsToken(param)))
    }

    suspend fun addDeviceAction(data: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("data", data)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"addAction/",
            paramsToken(param)))
    }
}
