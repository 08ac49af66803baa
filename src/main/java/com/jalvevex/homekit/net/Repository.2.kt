package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AirFloorBean
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.bean.HomeBeanOld
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.bean.LightFloorBean
import com.jalvevex.homekit.bean.PlanBean
import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

object Repository {

    /**
     * 报警手机号
     */
    @Throws(JSONException::class)
    suspend fun setWarningPhone(lanIp: String): BaseResponse<Any> {
        // put can throw JSONException, which is why this function declares @Throws.
        val req = JSONObject().apply {
            put("call_id", SpUtils.userPhone)
        }
        // The path is appended directly to lanIp, so lanIp must already end with a separator.
        return preprocessData(
            NetworkService.api.post(lanIp + "policePhone/", paramsUserKey(req))
        )
    }

    /**
     * 数据大屏外网天气接口
     */
    suspend fun weatherRequest(): BaseResponse<List<Weather>> {
        val req = JSONObject()
        val info = NetworkService.api.post(SpUtils.baseUrl + "dataScreenWeather/", paramsToken(req))
        // info.data arrives untyped, so it is written back to JSON and read again with the
        // TypeToken to get List<Weather>. Data is parsed only when status is 1; otherwise the
        // response carries null with the server's msg and status.
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(
                        info.data
                    ),
                    object : TypeToken<List<Weather>>() {}.type
                ) else null
            )
        )
    }

    /**
     * 房屋列表
     */
    suspend fun getHouseListData(): BaseResponse<List<House>> {
        val req = JSONObject()
        req.put("user_id", SpUtils.userId)
        // This call goes through publicUrl and paramsUserKey instead of baseUrl and paramsToken.
        val info = NetworkService.api.post(publicUrl("api/user_house/getList"), paramsUserKey(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(
                        info.data
                    ),
                    object : TypeToken<List<House>>() {}.type
                ) else null
            )
        )
    }

    /**
     * 配置数据
     */
    suspend fun getConfigRequest(): BaseResponse<Any> {
        val req = JSONObject()
        val info =
            NetworkService.api.post(SpUtils.baseUrl + "getConfigData/", paramsToken(req))
        // No conversion step here, so the data keeps whatever untyped form the post call returned.
        return preprocessData(info)
    }

    /**
     * 主界面
     */
    suspend fun homeRequest(): BaseResponse<HomeBean> {
        val req = JSONObject()
        // Uses homeRequest instead of post, but the result still goes through the same status
        // check and JSON round trip.
        val info =
            NetworkService.api.homeRequest(SpUtils.baseUrl + "NowIndexData/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(
                        info.data
                    ),
                    object : TypeToken<HomeBean>() {}.type
                ) else null
            )
        )
    }

    /**
     * 数据大屏房间数据
     */
    suspend fun homeRequestOld(): BaseResponse<HomeBeanOld> {
        val req = JSONObject()
        val info =
            NetworkService.api.homeRequest(SpUtils.baseUrl + "dataScreenRoom/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(
                        info.data
                    ),
                    object : TypeToken<HomeBeanOld>() {}.type
                ) else null
            )
        )
    }

    /**
     * 计划任务列表获取
     */
    suspend fun planRequest(): BaseResponse<List<PlanBean>> {
        val req = JSONObject()
        val info =
            NetworkService.api.post(SpUtils.baseUrl + "index_plan_task_list/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(
                        info.data
                    ),
                    object : TypeToken<List<PlanBean>>() {}.type
                ) else null
            )
        )
    }


    /**
     * 灯光界面
     */
    suspend fun lightRequest(): BaseResponse<List<LightFloorBean>> {
        val req = JSONObject()
        val info =
            NetworkService.api.post(SpUtils.baseUrl + "db_get_light_list/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(
                        info.data
                    ),
                    object : TypeToken<List<LightFloorBean>>() {}.type
                ) else null
            )
        )
    }

    /**
     * 空调界面
     */
    suspend fun airRequest(): BaseResponse<List<AirFloorBean>> {
        val req = JSONObject()
        val info =
            NetworkService.api.post(SpUtils.baseUrl + "getAirList/", paramsToken(req))
        // The list is parsed here rather than inside the BaseResponse so each room can be adjusted
        // before wrapping. When status is not 1 it stays null and the loop below is skipped.
        val data = if (info.status == 1) NetworkService.gson.fromJson<List<AirFloorBean>>(
            NetworkService.gson.toJson(
                info.data
            ),
            object : TypeToken<List<AirFloorBean>>() {}.type
        ) else null
        // 设定温度初始化为当前温度
        data?.forEach { floor ->
            floor.rooms.forEach { room ->
                room.airSetTem = room.temperature()
            }
        }
        // Rooms are adjusted before preprocessData, so callers always receive them with airSetTem
        // already filled.
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                data
            )
        )
    }

}
