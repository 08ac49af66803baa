package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.AudioItem
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationTotal
import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.SensorLevel
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// Network requests for automations, visitors, guards, sensor levels and audio.
// Each request builds its parameters, posts them and wraps the decoded result
// for the caller.
object Repository {

    //自动化_列表请求
    suspend fun automationListRequest() =
        NetworkService.api.post(SpUtils.baseUrl + "autoList/", JSONObject()
            .paramsToken()
        )
            .run {
                // Only status 1 counts as success; only then is data decoded. It is written back
                // to JSON text and parsed again so the loosely typed payload becomes an
                // AutomationTotal.
                if (this.status == 1) {
                    BaseResponse<AutomationTotal>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson(
                            NetworkService.gson.toJson(this.data),
                            object : TypeToken<AutomationTotal>() {}.type
                        )
                    )
                } else {
                    // On any other status the message and status are kept and data is null, so
                    // callers must check status before reading data.
                    BaseResponse<AutomationTotal>(this.msg, this.status, null)
                }
            }.run {
                // Every result, success or failure, goes through preprocessData before it reaches
                // the caller.
                preprocessData(this)
            }

    //自动化_访客模板列表请求
    suspend fun requestVisitorList() =
        NetworkService.api.post(SpUtils.baseUrl + "visitList/", JSONObject().paramsToken())
            .run {
                if (this.status == 1) {
                    BaseResponse<AutomationVisitorTotal>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson(
                            NetworkService.gson.toJson(this.data),
                            object : TypeToken<AutomationVisitorTotal>() {}.type
                        )
                    )
                } else {
                    // A failed status yields null data with the server message kept.
                    BaseResponse<AutomationVisitorTotal>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //删除_转发模板
    suspend fun deleteTemplateAuto(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "delGuard/", JSONObject()
            .apply { put("guard_id", customId) }
            .paramsToken()
        ).run {
            // Deletion responses are not decoded; the raw response is passed on.
            preprocessData(this)
        }

    //删除_自定义模板
    suspend fun deleteCustomAuto(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "delDefine/", JSONObject()
            .apply { put("define_id", customId) }
            .paramsToken()
        ).run {
            preprocessData(this)
        }

    //模式_自定义模板详情
    suspend fun customDetailRequest(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "defineInfo/", JSONObject()
            .apply { put("define_id", customId) }
            .paramsToken()
        )
            .run {
                if (this.status == 1) {
                    // The detail payload is turned back into JSON text and handed to
                    // AutomationDetail's own parser instead of a TypeToken.
                    BaseResponse<AutomationDetail>(
                        this.msg,
                        this.status,
                        AutomationDetail.getInstanceFromJson(NetworkService.gson.toJson(this.data))
                    )
                } else {
                    BaseResponse<AutomationDetail>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //模式_转发模板详情
    suspend fun templateDetailRequest(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "guardInfo/", JSONObject()
            .apply { put("id", customId) }
            .paramsToken()
        )
            .run {
                if (this.status == 1) {
                    BaseResponse<AutomationDetail>(
                        this.msg,
                        this.status,
                        AutomationDetail.getInstanceFromJson(NetworkService.gson.toJson(this.data))
                    )
                } else {
                    BaseResponse<AutomationDetail>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //自动化_获取报警等级
    suspend fun getSensorLevel() =
        NetworkService.api.post(SpUtils.baseUrl + "warnSetList/", JSONObject().paramsToken())
            .run {
                if (this.status == 1) {
                    // The anonymous TypeToken keeps the element type of the list, which a plain
                    // List class object would lose to erasure, so the items decode as SensorLevel
                    // rather than generic maps.
                    BaseResponse<List<SensorLevel>>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson(
                            NetworkService.gson.toJson(this.data),
                            object : TypeToken<List<SensorLevel>>() {}.type
                        )
                    )
                } else {
                    BaseResponse<List<SensorLevel>>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //自动化_音频列表请求
    suspend fun audioListRequest() =
        NetworkService.api.post(SpUtils.baseUrl + "listWarning/", JSONObject().paramsToken())
            .run {
                if (this.status == 1) {
                    // The anonymous TypeToken keeps AudioItem as the element type for the same
                    // reason.
                    BaseResponse<List<AudioItem>>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson(
                            NetworkService.gson.toJson(this.data),
                            object : TypeToken<List<AudioItem>>() {}.type
                        )
                    )
                } else {
                    BaseResponse<List<AudioItem>>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //模式_创建新的转发模板
    suspend fun templateSubmitRequest(
        type: String,
        alertValue: String,
        music: String,
        num: String,
        data: String,
        closeTime: String,
        sms: String,
        voice: String,
        warning: String
    ) =
        NetworkService.api.post(SpUtils.baseUrl + "addGuard/", JSONObject()
            .apply {
                put("type", type)
                put("alert_value", alertValue)
                // Parameter names differ from the keys sent: data goes out as "uuid_str", sms as
                // "note" and warning as "send_alert".
                put("uuid_str", data)
                put("close_time", closeTime)
                put("music", music)
                put("num", num)
                put("note", sms)
                put("voice", voice)
                put("send_alert", warning)
            }
            .paramsToken()
        )
            .run {
                preprocessData(this)
            }

}
