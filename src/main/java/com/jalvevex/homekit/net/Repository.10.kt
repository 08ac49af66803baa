package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.bean.CtrDeviceListModel
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.toBase64
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// This part of the Repository object holds the suspending request functions
// for devices, controllers and third-party device links.
// Members used here but declared elsewhere in the object:
//   private fun paramsToken(obj: JSONObject): HashMap<String, String>
//   private fun <T> preprocessData(baseBean: BaseResponse<T>): BaseResponse<T>
object Repository {

    /**
     * 修改设备信息
     */
    suspend fun updateDevice(deviceID: String,data:String): BaseResponse<Any> {
        // The JSONObject is handed to paramsToken, which turns it into the string map the post
        // call takes.
        val params = JSONObject().apply {
            put("deviceID", deviceID)
            put("data", data)
        }
        val responseBean: BaseResponse<Any> =
            NetworkService.api.post(SpUtils.baseUrl + "setDevice/", paramsToken(params))

        // Every request here returns through preprocessData, never the raw response.
        return preprocessData(responseBean)
    }

    /**
     * 获取控制器列表
     */
    suspend fun controllerListRequest(): BaseResponse<List<Controller>> {
        val params = JSONObject()
        val bean = NetworkService.api.post(SpUtils.baseUrl + "listController/", paramsToken(params))

        // Any other status keeps msg and status but leaves data null.
        val list = if (bean.status == 1) {
            // Status 1 is the only one parsed. bean.data arrives untyped, so it is written back to
            // JSON and read again with a TypeToken, which keeps the List element type that erasure
            // would drop.
            val data = NetworkService.gson.toJson(bean.data)
            // The nullable cast lets a JSON null from the server pass through as null instead of
            // failing.
            NetworkService.gson.fromJson(
                data,
                object : TypeToken<List<Controller>>() {}.type
            ) as List<Controller>?
        } else null

        // The rebuilt response copies the original msg and status, so preprocessData sees the same
        // outcome with typed data.
        val resultBean = BaseResponse<List<Controller>>(msg = bean.msg, status = bean.status, data = list)
        return preprocessData(resultBean)
    }

    /**
     * 添加控制器
     */
    suspend fun addController(data: String): BaseResponse<Any> {
        val params = JSONObject().apply {
            put("data", data)
        }
        val bean = NetworkService.api.post(SpUtils.baseUrl + "addController/", paramsToken(params))

        return preprocessData(bean)
    }

    /**
     * 修改控制器信息
     */
    suspend fun updateController(ctrlID: String, data: String): BaseResponse<Any> {
        val params = JSONObject().apply {
            put("ctrlID", ctrlID)
            put("data", data)
        }
        val bean =
            NetworkService.api.post(SpUtils.baseUrl + "addController/", paramsToken(params))

        return preprocessData(bean)
    }


    /**
     * 同步控制器,
     * 下发同步指令
     * 需要传递字段 ctrlID
     * data passed Base64("syncConf")
     */
    suspend fun reloadController(controllerId: String): BaseResponse<Any> {
        val params = JSONObject().apply {
            put("ctrlID", controllerId)
            // The sync command is sent as the Base64 form of "syncConf" in the data field.
            put("data", "syncConf".toBase64())
        }
        val bean = NetworkService.api.post(SpUtils.baseUrl + "pushQueue/", paramsToken(params))
        return preprocessData(bean)
    }

    /**
     * 删除控制器,
     * 参数传 Controller 【ID】
     */
    suspend fun deleteController(controllerId: String): BaseResponse<Any> {
        val params = JSONObject().apply {
            put("ctrlID", controllerId)
        }
        val bean = NetworkService.api.post(SpUtils.baseUrl + "delController/", paramsToken(params))

        return preprocessData(bean)
    }

    /**
     *  获取某个控制器绑定的设备列表
     */
    suspend fun controllerDeviceList(controllerId: String): BaseResponse<CtrDeviceListModel?> {

        val params = JSONObject().apply {
            put("ctrlID", controllerId)
        }
        val bean = NetworkService.api.post(SpUtils.baseUrl + "controllerDeviceList/", paramsToken(params))

        // Same untyped-to-typed JSON round trip as the controller list. A non-1 status or a JSON
        // null both give null data.
        val data = if (bean.status == 1) {
            val model = NetworkService.gson.fromJson(
                NetworkService.gson.toJson(bean.data),
                object : TypeToken<CtrDeviceListModel>() {}.type
            ) as CtrDeviceListModel?


            model
        } else null

        val resultBean = BaseResponse<CtrDeviceListModel?>(msg = bean.msg, status = bean.status, data = data)
        return preprocessData(resultBean)
    }


    /**
     * 获取控制器关联的原生设备,和设备实际的别名
     */
    suspend fun thirdDevRelatedDevAndAlias(thirdID: String): BaseResponse<Room?> {
        val params = JSONObject().apply {
            put("thirdID", thirdID)
        }
        val responseBean =
            NetworkService.api.post(
                SpUtils.baseUrl + "thirdDevRelatedDevAndAlias/",
                paramsToken(params)
            )
        // The room is only parsed on status 1. Otherwise data stays null.
        val data = if (responseBean.status == 1) {
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(responseBean.data),
                object : TypeToken<Room>() {}.type
            ) as Room?
        } else null

        val newBean = BaseResponse<Room?>(
            msg = responseBean.msg,
            status = responseBean.status,
            data = data
        )
        return preprocessData(newBean)
    }

    /**
     * 删除绑定的设备
     * @param controllerId 控制器ID
     * @param deteledev 设备ID
     */
    suspend fun deleteCtrControllerDevice(controllerId: String, deteledev: String): BaseResponse<Any> {
        val params = JSONObject().apply {
            put("thirdID", controllerId)
            put("deteledev", deteledev)
        }

        val responseBean =
            NetworkService.api.post(SpUtils.baseUrl + "resrtdevicethird/", paramsToken(params))

        return preprocessData(responseBean)
    }


}
