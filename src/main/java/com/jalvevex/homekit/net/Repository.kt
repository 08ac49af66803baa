package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.ApkBean
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.HouseInfo
import com.jalvevex.homekit.bean.KeyResponse
import com.jalvevex.homekit.bean.LoginUser
import com.jalvevex.homekit.net.utils.EncodeUtils
import com.jalvevex.homekit.utils.SpUtils
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import org.json.JSONObject

object Repository {

    private fun publicUrl(url: String): String {
        return "${SpUtils.baseUrl}$url/"
    }

    private fun initialKeyParams(jsonObject: JSONObject): HashMap<String, String> {
        val secret = SpUtils.userSecret
        val encryptWithKey1 = EncodeUtils.AESEncodeWithKey1(secret, jsonObject.toString())
        return hashMapOf(
            "userkey" to EncodeUtils.SHA1("${SpUtils.SN}${EncodeUtils.MD5("API_SECRET_PLACEHOLDER")}"),
            "userSN" to SpUtils.SN,
            "requestdata" to encryptWithKey1
        )
    }

    /**
     * Authorises this device and returns its key data.
     */
    suspend fun getDeviceAuth(): BaseResponse<KeyResponse?> {
        val requestJson = HashMap<String, String>()
        // Generate and persist a serial number and SIM id only when none is stored yet
        val deviceNumber = SpUtils.SN.ifEmpty {
            UUID.randomUUID().toString().also { SpUtils.SN = it }
        }
        val deviceSimCard = SpUtils.simSerialNumber.ifEmpty {
            System.currentTimeMillis().toString().also { SpUtils.simSerialNumber = it }
        }
        requestJson["deviceSN"] = deviceNumber.ifEmpty { System.currentTimeMillis().toString() }
        requestJson["deviceType"] = "android"
        requestJson["deviceMobile"] = deviceSimCard

        val key1 = EncodeUtils.MD5("API_SECRET_PLACEHOLDER")
        val requestData = EncodeUtils.AESEncode(key1, Gson().toJson(requestJson))
        val result = NetworkService.api.getDeviceAuth(publicUrl("api/auth/deviceAuth"), requestData)
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<KeyResponse>(dataTxt, object : TypeToken<KeyResponse>() {}.type)
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, response))
    }

    /**
     * Apk update
     */
    suspend fun getApkUpdate(): BaseResponse<ApkBean?> {
        val obj = JSONObject()
        obj.put("deviceCode", "0")
        val result = NetworkService.api.post(
            "${SpUtils.baseUrl}versionsUpdate/",
            paramsToken(obj)
        )
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<ApkBean>(dataTxt, object : TypeToken<ApkBean>() {}.type)
        } else null
        return BaseResponse(result.msg, result.status, response)
    }

    /**
     * get mobile Code
     */
    suspend fun getCode(phone: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("mobile", phone)
        }
        val result = NetworkService.api.post(
            publicUrl("api/login/getVerificationCode"),
            paramsDeviceKey(obj)
        )
        return preprocessData(result)
    }

    suspend fun getCode2(phone: String) {
        val obj = JSONObject().apply {
            put("mobile", phone)
        }
        val result = NetworkService.api.post2(
            publicUrl("api/login/getVerificationCode"),
            paramsDeviceKey(obj)
        )
        XLog.i(result.string())
    }

    private fun paramsDeviceKey(jsonObject: JSONObject): HashMap<String, String> {
        val userkey = EncodeUtils.SHA1("${SpUtils.SN}${EncodeUtils.MD5("API_SECRET_PLACEHOLDER")}")
        val requestdata = EncodeUtils.AESEncode(
            EncodeUtils.MD5("${SpUtils.SN}API_SECRET_PLACEHOLDER"),
            jsonObject.toString()
        )
        return hashMapOf("userkey" to userkey, "requestdata" to requestdata)
    }

    /**
     * Login
     */
    suspend fun login(phone: String, code: String, jpushId: String): BaseResponse<LoginUser?> {
        val obj = JSONObject()
        obj.put("mobile", phone)
        obj.put("code", code)
        obj.put("platform", "1")
        obj.put("jpush_reg_id", jpushId)
        val result = NetworkService.api.post(
            publicUrl("api/login/login"),
            paramsDeviceKey(obj)
        )
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<LoginUser>(dataTxt, object : TypeToken<LoginUser>() {}.type)
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, response))
    }

    private fun paramsToken(jsonObject: JSONObject): HashMap<String, String> {
        val token = SpUtils.token
        val requestData = EncodeUtils.AESEncodeWithKey1(
            EncodeUtils.MD5(token), jsonObject.toString()
        )
        return hashMapOf(
            "userid" to SpUtils.userId,
            "userkey" to token,
            "requestdata" to requestData
        )
    }

    /**
     * Test address
     */
    suspend fun testAddressRequest(address: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("ip", address)
        }
        val result = NetworkService.api.post(
            "${address}TestIP/",
            initialKeyParams(obj)
        )
        return preprocessData(result)
    }

    /**
     * Get house info from rpi
     */
    suspend fun getHouseInfo(localIP: String, token: String): BaseResponse<HouseInfo?> {
        val obj = JSONObject()
        val result = NetworkService.api.post(
            "${localIP}getHouseInfo/",
            paramsToken(token, obj)
        )
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<HouseInfo>(dataTxt, object : TypeToken<HouseInfo>() {}.type)
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, response))
    }

    private fun paramsToken(token: String, jsonObject: JSONObject): HashMap<String, String> {
        val requestData = EncodeUtils.AESEncodeWithKey1(
            EncodeUtils.MD5(token), jsonObject.toString()
        )
        return hashMapOf(
            "userid" to SpUtils.userId,
            "userkey" to token,
            "requestdata" to requestData
        )
    }

    /**
     * Set rpi address
     */
    suspend fun setRPIAddress(address: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("ip", address)
        }
        val result = NetworkService.api.post(
            "${address}setdhcpcd/",
            initialKeyParams(obj)
        )
        return preprocessData(result)
    }

    /**
     * Set house info to rpi
     */
    suspend fun setHouseIP(lanIp: String, token: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("ip", lanIp)
            put("token", token)
            put("house_name", "")
        }
        val result = NetworkService.api.post(
            "${lanIp}setHouseInfo/",
            initialKeyParams(obj)
        )
        return preprocessData(result)
    }

    /**
     * Adds the house to the current user's account.
     */
    suspend fun addHouseRequest(lanIp: String, rpiId: String, houseType: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("user_id", SpUtils.userId)
            put("RPi_id", rpiId)
            put("house_type", houseType)
            put("lan_ip", lanIp)
        }
        val result = NetworkService.api.post(
            publicUrl("api/user_house/add"),
            paramsUserKey(obj)
        )
        return result
    }
}
