package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.WarningBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// Suspend requests that post house, device, police and warning data to the API and pass each
// reply through preprocessData.
object Repository {



    suspend fun setHouseInfo(
        name: String, rpiId: String, lanIp: String,
        houseType: String
    ): BaseResponse<Any> {
        val params = JSONObject()
        params.put("RPi_id", rpiId)
        params.put("user_id", SpUtils.userId)
        params.put("house_type", houseType)
        params.put("lan_ip", lanIp)
        params.put("house_name", name)
        // House and binding calls use publicUrl with paramsUserKey, while the other requests use
        // the stored base URL with paramsToken. Keep each endpoint with its own wrapper.
        val result = NetworkService.api.post(
            publicUrl("api/user_house/set/"),
            paramsUserKey(params)
        )
        return preprocessData(result)
    }



    suspend fun getPoliceCode(): BaseResponse<Any> {
        val params = JSONObject()
        params.put("phone", SpUtils.userPhone)
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "get_police_code/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    suspend fun setPolicePwd(pwd: String, code: String): BaseResponse<Any> {
        val params = JSONObject()
        params.put("phone", SpUtils.userPhone)
        params.put("password", pwd)
        params.put("verifyCode", code)
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "set_police_password/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    suspend fun addDevice(type: String, data: String): BaseResponse<Any> {
        val params = JSONObject()
        params.put("type", type)
        params.put("data", data)
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "addDevice/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    suspend fun customSubmitRequest(
        defineId: String,
        type: String,
        time: String,
        week: String,
        action: String,
        actionSwitch: String,
        associate: String,
        associateSwitch: String,
        closeTime: String,
        music: String,
        num: String,
        sms: String,
        voice: String,
        warning: String
    ): BaseResponse<Any> {
        val params = JSONObject()
        // An empty defineId means a new rule: define_id is left out and the request goes to
        // addDefine/. Otherwise the rule is updated through setDefine/.
        if (defineId.isNotEmpty()) params.put("define_id", defineId)
        params.put("type", type)
        params.put("date_time", time)
        params.put("week", week)
        // The server keys differ from the parameter names (action is touch, associate is touched,
        // sms is note, warning is send_alert), so keep this mapping in step with the API.
        params.put("touch", action)
        params.put("touch_status", actionSwitch)
        params.put("touched", associate)
        params.put("touched_status", associateSwitch)
        params.put("close_time", closeTime)
        params.put("music", music)
        params.put("num", num)
        params.put("note", sms)
        params.put("voice", voice)
        params.put("send_alert", warning)

        val result = NetworkService.api.post(
            SpUtils.baseUrl + if (defineId.isEmpty()) "addDefine/" else "setDefine/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    suspend fun getWarningData(): BaseResponse<WarningBean> {
        // No fields are sent, but the empty object still goes through paramsToken.
        val params = JSONObject()
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "policeData/",
            paramsToken(params)
        )
        // Only a status of 1 converts data. It is re-serialised with Gson and parsed back so the
        // untyped payload becomes a WarningBean; any other status keeps msg and status with null
        // data.
        val bean = if (result.status == 1) {
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<WarningBean>() {}.type
            ) as WarningBean
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, bean))
    }

    suspend fun deleteMember(rpi: String, bindUserId: String): BaseResponse<Any> {
        val params = JSONObject()
        params.put("user_id", SpUtils.userId)
        params.put("RPi_id", rpi)
        params.put("bind_user_id", bindUserId)
        val result = NetworkService.api.post(
            publicUrl("api/user_house/delBind/"),
            paramsUserKey(params)
        )
        return preprocessData(result)
    }

    suspend fun postEditWarningPhone(phone: String): BaseResponse<Any> {
        val params = JSONObject()
        // The phone number is sent under the key call_id.
        params.put("call_id", phone)
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "policePhone/",
            paramsToken(params)
        )
        return preprocessData(result)

    }


    suspend fun deleteHouse(rpiId: String): BaseResponse<Any> {
        val params = JSONObject()
        params.put("RPi_id", rpiId)
        params.put("user_id", SpUtils.userId)
        val result = NetworkService.api.post(
            publicUrl("api/user_house/del/"),
            paramsUserKey(params)
        )
        return preprocessData(result)
    }

}
