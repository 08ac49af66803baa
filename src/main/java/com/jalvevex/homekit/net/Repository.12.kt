package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.bean.ZigBeeBean
import com.jalvevex.homekit.bean.tuya.BrandBean
import com.jalvevex.homekit.bean.tuya.CategoryBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object Repository {

    //更新设备实时信息
    suspend fun updateDeviceAction(actionID: String, data: String): BaseResponse<Any> {
        // data is put as a plain string, so JSON text in it is sent escaped inside one string
        // field, not as a nested object.
        val jsonObject = JSONObject()
        jsonObject.put("actionID", actionID)
        jsonObject.put("data", data)
        // Paths are appended straight to SpUtils.baseUrl, so baseUrl must end with a slash. It is
        // read on every call, so a changed base URL applies to the next request.
        return NetworkService.api.post(SpUtils.baseUrl + "setAction/", paramsToken(jsonObject))
            .run { preprocessData(this) }

    }


    //获取设备列表
    @Suppress("UNCHECKED_CAST")
    suspend fun deviceListRequest(): BaseResponse<List<Device>> {
        // The body starts empty, so the request carries only what paramsToken adds.
        val jsonObject = JSONObject()
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "listDevice/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                // Gson leaves data untyped, so it is written back to JSON and parsed again with a
                // TypeToken to get a real List<Device>. Only status 1 is read as success; any
                // other status gives null data and keeps msg and status.
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Device>>() {}.type
                ) as List<Device>
            } else null
        ).run { preprocessData(this) }
    }

    //获取当前分类以及品牌下的索引
    @Suppress("UNCHECKED_CAST")
    suspend fun getTuYaCategoriesIndex(
        infrared_id: String, category_id: String, brand_id: String
    ): BaseResponse<List<String>> {
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infrared_id)//红外id
        jsonObject.put("category_id", category_id)//分类id
        jsonObject.put("brand_id", brand_id)//品牌id
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "remoteindexsList/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                // Same round trip as the device list. On any status but 1, data is null.
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<String>>() {}.type
                ) as List<String>
            } else null
        ).run { preprocessData(this) }
    }

    //获取所有分类
    @Suppress("UNCHECKED_CAST")
    suspend fun getTuYaCategories(infrared_id: String): BaseResponse<List<CategoryBean>> {
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infrared_id)
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "categoriesList/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<CategoryBean>>() {}.type
                ) as List<CategoryBean>
            } else null
        ).run { preprocessData(this) }
    }

    //获取品牌列表
    @Suppress("UNCHECKED_CAST")
    suspend fun getTuYaBrandsList(
        infrared_id: String, category_id: String
    ): BaseResponse<List<BrandBean>> {
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infrared_id)
        jsonObject.put("category_id", category_id)
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "brandsList/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<BrandBean>>() {}.type
                ) as List<BrandBean>
            } else null
        ).run { preprocessData(this) }
    }

    suspend fun testAirOptionsRequest(
        infraredId: String, categoryId: String, remoteIndex: String, data: String
    ): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infraredId)//红外id
        jsonObject.put("category_id", categoryId)//空调分类id
        jsonObject.put("remote_index", remoteIndex)//空调遥控器索引
        jsonObject.put("data", data)
        return NetworkService.api.post(SpUtils.baseUrl + "commandPair/", paramsToken(jsonObject))
            .run { preprocessData(this) }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getGatewayDoors(): BaseResponse<List<ZigBeeBean>> {
        val jsonObject = JSONObject()

        return NetworkService.api.post(SpUtils.baseUrl + "getGatewayDoors/", paramsToken(jsonObject))
            .run {
                // This does the same typed conversion as the other list requests, inside run on
                // the raw response, before preprocessData.
                BaseResponse(this.msg, this.status, if (this.status == 1) {
                    NetworkService.gson.fromJson(
                        NetworkService.gson.toJson(this.data), object : TypeToken<List<ZigBeeBean>>() {}.type
                    ) as List<ZigBeeBean>
                } else null)
            }.run { preprocessData(this) }
    }

    suspend fun saveRemote(data: String,
                   infrared_id: String,
                   cate: String,
                   alisaName: String): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("data", data)
        jsonObject.put("infrared_id", infrared_id)//红外id
        jsonObject.put("cate", cate)//类型
        jsonObject.put("alisaName", alisaName)
        // The path is sent exactly as written, including its capital letter.
        return NetworkService.api.post(SpUtils.baseUrl + "Addremotes/", paramsToken(jsonObject))
            .run { preprocessData(this) }
    }

    suspend fun saveCtrMode(data: String,
                   cate: String,
                   names: String,
                   icons: String,
                   deviceIds: String,
                   aliasIDs: String,
                   values: String): BaseResponse<Any> {
        val jsonObject = JSONObject()
        jsonObject.put("data", data)
        jsonObject.put("cate", cate)
        // Each list field is sent as a single string. The caller sets its format, and the server
        // must read that format.
        jsonObject.put("names", names)
        jsonObject.put("icons", icons)
        jsonObject.put("deviceIds", deviceIds)
        jsonObject.put("aliasIDs", aliasIDs)
        jsonObject.put("values", values)
        return NetworkService.api.post(SpUtils.baseUrl + "addScenepanel/", paramsToken(jsonObject))
            .run { preprocessData(this) }
    }
}
