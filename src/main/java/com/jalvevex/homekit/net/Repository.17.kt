package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.DeviceLogBean
import com.jalvevex.homekit.bean.WarningRecordBean
import com.jalvevex.homekit.bean.WarningRoomBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// Suspend network calls that post requests to the server and hand back the preprocessed responses.
object Repository {
    /**
     * The argument total is sent as "index" and page as "num"; the server reads these key names.
     */
    suspend fun getActionLogList(total: String, page: Int,type:String): BaseResponse<List<DeviceLogBean>?> {
        val jsonObject = JSONObject().apply {
            put("index", total)
            put("num", page.toString())
            put("type",type)
        }
        // The full endpoint URL goes in the parameter named token, and the JSON body is passed
        // through paramsToken before posting.
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "getAliasStatus/",
            data = paramsToken(jsonObject)
        )
        val resultData: MutableList<DeviceLogBean?>? = if (result.status == 1) {
            // result.data arrives untyped because the call is declared as BaseResponse<Any>, so
            // Gson gives back maps and lists. Writing it back to JSON and parsing with a TypeToken
            // turns it into a typed list.
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<MutableList<DeviceLogBean?>>() {}.type
            )
        } else {
            null
        }
        // Data is null whenever status is not 1, so callers must check status before reading it.
        return preprocessData(BaseResponse(result.msg, result.status, if (result.status == 1) resultData else null))
    }


    suspend fun getPoliceList(): BaseResponse<List<WarningRoomBean?>?> {
        // The body is empty here; only what paramsToken adds is sent.
        val jsonObject = JSONObject().apply {
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "policeList/",
            data = paramsToken(jsonObject)
        )
        val resultData: MutableList<WarningRoomBean?>? = if (result.status == 1) {
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<MutableList<WarningRoomBean?>>() {}.type
            )
        } else {
            null
        }
        return preprocessData(BaseResponse(result.msg, result.status, resultData))
    }


    suspend fun postPoliceStatus(status: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("status",status)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "policeStart/",
            data = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    suspend fun setRoomStatus(roomID: String, data: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("roomID",roomID)
            put("data",data)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "setRoomStatus/",
            data = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    suspend fun getWarningRecordList(total: String, page: Int): BaseResponse<List<WarningRecordBean>?> {
        val jsonObject = JSONObject().apply {
            put("index",total)
            // This endpoint takes "number" where getActionLogList sends "num", so the two requests
            // cannot share key names.
            put("number",page.toString())
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "getAlarmLog/",
            data = paramsToken(jsonObject)
        )
        // The element type is non-null, but Gson does not enforce this, and a JSON null entry
        // still becomes a null element.
        val resultData: MutableList<WarningRecordBean>? = if (result.status == 1) {
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<MutableList<WarningRecordBean>>() {}.type
            )
        } else {
            null
        }
        return preprocessData(BaseResponse(result.msg, result.status, if (result.status == 1) resultData else null))
    }

    suspend fun saveFloor(floor: String,status: String,time: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor", floor)
            put("status", status)
            put("time", time)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "saveFloor/",
            data = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    suspend fun deleteArea(floor: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor", floor)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "delHouse/",
            data = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    suspend fun setArea(floor_name: String,data: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor_name", floor_name)
            put("data", data)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "setHouse/",
            data = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    suspend fun updateArea(floor: String,floor_name: String,data: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor", floor)
            put("floor_name", floor_name)
            put("data", data)
        }
        // The path is case-sensitive as written, with a capital U unlike the other endpoints.
        val result: BaseResponse<Any> = NetworkService.api.post(
            token = SpUtils.baseUrl + "UpdateHouse/",
            data = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }
}
