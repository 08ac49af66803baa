package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.ServiceOrderBean
import com.jalvevex.homekit.bean.ServiceStatusBean
import com.jalvevex.homekit.bean.ServiceUserBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// Suspending requests that post form data to the home-kit server and read back service status,
// user and order records.
object Repository {

    suspend fun upDataCtrMode(
        alias_id: String,
        data: String,
        cate: String,
        names: String,
        icons: String,
        deviceIds: String,
        aliasIDs: String,
        values: String
    ): BaseResponse<Any> {
        // Every field is sent as a string under the exact key name. This includes the comma- or
        // list-like values passed in by the caller.
        val obj = JSONObject()
        obj.put("alias_id", alias_id)
        obj.put("data", data)
        obj.put("cate", cate)
        obj.put("names", names)
        obj.put("icons", icons)
        obj.put("deviceIds", deviceIds)
        obj.put("aliasIDs", aliasIDs)
        obj.put("values", values)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}UpdateScenepanel/", paramsToken(obj)))
    }

    /**
     * 添加灯光
     */
    suspend fun postLight(
        name: String,
        address: String,
        lightType: String,
        num: String,
        control: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("name", name)
        obj.put("address", address)
        // The key is light_type, not the parameter name. Keys must match what the server expects.
        obj.put("light_type", lightType)
        obj.put("num", num)
        obj.put("control", control)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}addAliasLight/", paramsToken(obj)))
    }

    /**
     * 添加
     */
    suspend fun aliasAddWithId(data: String, cate: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("data", data)
        obj.put("cate", cate)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}addDeviceName/", paramsToken(obj)))
    }

    /**
     * 修改
     */
    suspend fun updateAliasAddWithId(nameID: String, data: String, cate: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("nameID", nameID)
        obj.put("data", data)
        obj.put("cate", cate)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}setDeviceName/", paramsToken(obj)))
    }

    /**
     * 添加
     */
    suspend fun aliasAddWithData(data: String, cate: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("data", data)
        obj.put("cate", cate)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}addNameAndDevice/", paramsToken(obj)))
    }

    /**
     * 修改
     */
    suspend fun updateAliasAddWithData(
        nameID: String,
        data: String,
        cate: String,
        curtainTime: String
    ): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("nameID", nameID)
        obj.put("data", data)
        obj.put("cate", cate)
        // curtainTime is optional. An empty string leaves the key out of the request instead of
        // sending a blank value.
        if (curtainTime.isNotEmpty()) {
            obj.put("curtainTime", curtainTime)
        }
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}setNameAndDevice/", paramsToken(obj)))
    }

    suspend fun getServiceStatus(): BaseResponse<ServiceStatusBean?> {
        val obj = JSONObject()
        val baseBean = NetworkService.api.post("${SpUtils.baseUrl}serviceStatusNew/", paramsToken(obj))
        // The response data is untyped, so it is written back to JSON and parsed into the bean.
        // This happens only when status is 1; any other status gives a null bean.
        val bean = if (baseBean.status == 1)
            NetworkService.gson.fromJson<ServiceStatusBean>(
                NetworkService.gson.toJson(baseBean.data),
                object : TypeToken<ServiceStatusBean>() {}.type
            )
        else null
        // The rebuilt response keeps the server's msg and status, so preprocessData sees the same
        // outcome as the raw reply.
        return preprocessData(BaseResponse(baseBean.msg, baseBean.status, bean))
    }

    suspend fun getServiceUser(): BaseResponse<ServiceUserBean?> {
        val obj = JSONObject()
        val baseBean = NetworkService.api.post("${SpUtils.baseUrl}showSystemUser/", paramsToken(obj))
        val bean = if (baseBean.status == 1)
            NetworkService.gson.fromJson<ServiceUserBean>(
                NetworkService.gson.toJson(baseBean.data),
                object : TypeToken<ServiceUserBean>() {}.type
            )
        else null
        return preprocessData(BaseResponse(baseBean.msg, baseBean.status, bean))
    }

    suspend fun getServiceOrders(): BaseResponse<List<ServiceOrderBean>?> {
        val obj = JSONObject()
        val baseBean = NetworkService.api.post("${SpUtils.baseUrl}getCmdHistory/", paramsToken(obj))
        val bean = if (baseBean.status == 1)
            // The anonymous TypeToken subclass keeps the List element type past erasure. Without
            // it, Gson would fill the list with generic maps instead of ServiceOrderBean.
            NetworkService.gson.fromJson<List<ServiceOrderBean>>(
                NetworkService.gson.toJson(baseBean.data),
                object : TypeToken<List<ServiceOrderBean>>() {}.type
            )
        else null
        return preprocessData(BaseResponse(baseBean.msg, baseBean.status, bean))
    }
}
