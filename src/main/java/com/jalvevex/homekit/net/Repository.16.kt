package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// Excerpt of the Repository object. This part holds the network requests for
// door bells, user access controls (UAC), aliases and action logs. Each request
// builds its parameters, posts them to a named endpoint and wraps the reply.
// Members used here, declared in other parts:
//   private fun paramsToken(obj: JSONObject): HashMap<String, String>
//   private fun <T> preprocessData(baseBean: BaseResponse<T>): BaseResponse<T>
object Repository {

    suspend fun deleteDoorBell(doorbell_id: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "delDoorbell/",
            paramsToken(JSONObject().also {
                it.put("doorbell_id", doorbell_id)
            })
        ))

    }


    suspend fun uacListRequest(): BaseResponse<List<Uac>> {
        // The request carries no fields beyond those paramsToken adds.
        return NetworkService.api.post(
            SpUtils.baseUrl + "listUac/",
            paramsToken(JSONObject())
        ).let { it ->
            val data = if (it.status == 1)
                // The reply's data is untyped here. Writing it back to JSON and parsing it with a
                // TypeToken turns it into List<Uac>, because the element type is erased at runtime
                // and cannot be passed as a plain class.
                NetworkService.gson.fromJson<List<Uac>>(
                    NetworkService.gson.toJson(it.data),
                    object : TypeToken<List<Uac>>() {}.type
                ) else null
            // preprocessData runs after conversion, so it sees the typed list or null rather than
            // the raw reply.
            preprocessData(BaseResponse(
                it.msg,
                it.status,
                data
            ))
        }
    }

    suspend fun uacDetail(uacId: String): BaseResponse<Uac> {
        return NetworkService.api.post(
            SpUtils.baseUrl + "infoUac/",
            paramsToken(JSONObject().also {
                it.put("uacID", uacId)
            })
        ).let {
            val data = if (it.status == 1)
                // Same JSON round trip as the list requests, but parsed into a single Uac.
                NetworkService.gson.fromJson<Uac>(
                    NetworkService.gson.toJson(it.data),
                    object : TypeToken<Uac>() {}.type
                ) else null
            preprocessData(BaseResponse(
                it.msg,
                it.status,
                data
            ))
        }
    }

    suspend fun addUacRequest(data: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "addUac/",
            paramsToken(JSONObject().also {
                // JSONObject.put stores the string as a string value, so JSON text in data is sent
                // quoted rather than as a nested object.
                it.put("data", data)
            })
        ))
    }

    suspend fun updateUacRequest(uacId: String, data: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "setUac/",
            paramsToken(JSONObject().also {
                it.put("data", data)
                // The key is spelled "uacID" in every UAC request here.
                it.put("uacID", uacId)
            })
        ))
    }

    suspend fun deleteUac(uacId: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "delUac/",
            paramsToken(JSONObject().also {
                it.put("uacID", uacId)
            })
        ))
    }

    suspend fun aliasListRequest(): BaseResponse<List<Alias>> {
        return NetworkService.api.post(
            SpUtils.baseUrl + "listDeviceName/",
            paramsToken(JSONObject())
        ).let { it ->
            val data = if (it.status == 1)
                NetworkService.gson.fromJson<List<Alias>>(
                    NetworkService.gson.toJson(it.data),
                    object : TypeToken<List<Alias>>() {}.type
                ) else null
            preprocessData(BaseResponse(
                it.msg,
                it.status,
                data
            ))
        }
    }

    suspend fun setUacGroup(uacId: String, aliasId: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "setUacGroup/",
            paramsToken(JSONObject().also {
                it.put("uacID", uacId)
                // The alias id goes under the "data" key, not a key of its own.
                it.put("data", aliasId)
            })
        ))
    }

    suspend fun getActionLogType(): BaseResponse<List<LogTypeBean>> {
        return NetworkService.api.post(
            SpUtils.baseUrl + "list_alias_type/",
            paramsToken(JSONObject())
        ).let { it ->
            val data = if (it.status == 1)
                NetworkService.gson.fromJson<List<LogTypeBean>>(
                    NetworkService.gson.toJson(it.data),
                    object : TypeToken<List<LogTypeBean>>() {}.type
                ) else null
            preprocessData(BaseResponse(
                it.msg,
                it.status,
                data
            ))
        }
    }


}
