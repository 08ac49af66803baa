package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.PublicUrlBean
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

// This file is one part of the Repository object, which sends the app's requests to the
// server. This part holds the suspend calls for QR codes, service passwords, tokens, frp
// heartbeat, public base URL and device read/write, plus device and scene deletion.
// Members used here but declared elsewhere in the object:
//   private fun paramsUserKey(obj: JSONObject): HashMap<String, String>
//   private fun paramsToken(obj: JSONObject): HashMap<String, String>
//   private fun paramsToken(token: String, obj: JSONObject): HashMap<String, String>
//   private fun <T> preprocessData(baseBean: BaseResponse<T>): BaseResponse<T>
object Repository {

    /**
     * The body carries only the token parameters.
     */
    suspend fun getServiceQrcode(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "getEncryptedPasswordQrcode/", paramsToken(JSONObject())
        )
    )

    suspend fun saveServicePwd(pwd: String): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "changeSystemUserPassword/", paramsToken(JSONObject().apply {
                // The new password is sent exactly as given. No check is made here.
                put("new_password", pwd)
            })
        )
    )

    suspend fun resetServicePwd(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "resetSystemUserPassword/", paramsToken(JSONObject())
        )
    )

    // Sent straight to the local frp endpoint without preprocessing the response.
    suspend fun frpHeart(): BaseResponse<Any> = NetworkService.apifrp.frpPost(
        SpUtils.localIP + "frpHeart/", paramsToken(JSONObject())
    )

    suspend fun getPublicBaseUrl(): BaseResponse<PublicUrlBean> {
        // This call uses the platform URL and the user key instead of SpUtils.baseUrl and the
        // token.
        val response = NetworkService.api.post(
            "${SpUtils.platformUrl}api/frp/houseFrpsForApp/", paramsUserKey(JSONObject().apply {
                put("RPi_id", SpUtils.rpiId)
            })
        )
        // The data only holds a PublicUrlBean when the request succeeded.
        val bean: PublicUrlBean? = if (response.status == 1) {
            // The data arrives untyped, so it is written back to JSON and parsed again to get a
            // PublicUrlBean.
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(response.data),
                object : TypeToken<PublicUrlBean>() {}.type
            )
        } else {
            null
        }
        // The envelope is rebuilt so preprocessData still sees the server's msg and status. On
        // failure the data is null.
        return preprocessData(BaseResponse<PublicUrlBean>(response.msg, response.status, bean))
    }

    suspend fun getQrcode(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "getQrCode/", paramsToken(JSONObject())
        )
    )

    suspend fun reToken(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "resetToken/", paramsToken(JSONObject().apply {
                // The user id comes from SpUtils, not from a parameter.
                put("user_id", SpUtils.userId)
            })
        )
    )

    /**
     * All four values are sent as the given strings, without parsing or range checks.
     */
    suspend fun deviceWrite(
        ip: String,
        address: String,
        addressStart: String,
        number: String
    ): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "writeOp/", paramsToken(JSONObject().apply {
                put("controller_ip", ip)
                put("address", address)
                put("register_address", addressStart)
                put("value", number)
            })
        )
    )

    /**
     * Sends the same four fields as deviceWrite, with number under "value". Only the endpoint
     * differs.
     */
    suspend fun deviceRead(
        ip: String,
        address: String,
        addressStart: String,
        number: String
    ): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "readOp/", paramsToken(JSONObject().apply {
                put("controller_ip", ip)
                put("address", address)
                put("register_address", addressStart)
                put("value", number)
            })
        )
    )

    suspend fun delDeviceName(
        id: String
    ): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "delDeviceName/", paramsToken(JSONObject().apply {
                // The server expects this id under "nameID".
                put("nameID", id)
            })
        )
    )

    suspend fun deleteScenePanel(
        id: String
    ): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "DeleteScenepanel/", paramsToken(JSONObject().apply {
                // The server expects this id under "alias_id".
                put("alias_id", id)
            })
        )
    )

}
