/*
 * Builds, encrypts and sends every request the app makes, then turns each reply into a typed
 * BaseResponse. Each suspend function puts its fields into a JSONObject and wraps it with one of
 * the private param helpers. Those helpers AES-encrypt the JSON under DATA, with a key taken from
 * SpUtils or a fixed literal, and usually add SID and SN beside it. The request then goes to one
 * of three places: the platform URL, the house server at SpUtils.baseUrl, or a LAN address the
 * caller passes in. For a success the untyped data is re-read through Gson with a TypeToken.
 * preprocessData turns any status other than 1 into an ApiException, so most callers only ever
 * receive successful responses.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Action
import com.jalvevex.homekit.bean.AirFloorBean
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.bean.ApkBean
import com.jalvevex.homekit.bean.Audio
import com.jalvevex.homekit.bean.AudioItem
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationTotal
import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.bean.CtrDeviceListModel
import com.jalvevex.homekit.bean.CurtainsFloorBean
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.bean.DeviceLogBean
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.bean.HeatingFloorBean
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.bean.HomeBeanOld
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.bean.HouseInfo
import com.jalvevex.homekit.bean.KeyResponse
import com.jalvevex.homekit.bean.LightFloorBean
import com.jalvevex.homekit.bean.LogTypeBean
import com.jalvevex.homekit.bean.LoginUser
import com.jalvevex.homekit.bean.MessageBean
import com.jalvevex.homekit.bean.MusicPlaying
import com.jalvevex.homekit.bean.PlanBean
import com.jalvevex.homekit.bean.PublicUrlBean
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.RoomDataBean
import com.jalvevex.homekit.bean.RoomModeBean
import com.jalvevex.homekit.bean.SceneBean
import com.jalvevex.homekit.bean.Sensor
import com.jalvevex.homekit.bean.SensorBodyBean
import com.jalvevex.homekit.bean.SensorLevel
import com.jalvevex.homekit.bean.ServiceOrderBean
import com.jalvevex.homekit.bean.ServiceStatusBean
import com.jalvevex.homekit.bean.ServiceUserBean
import com.jalvevex.homekit.bean.Uac
import com.jalvevex.homekit.bean.WarningBean
import com.jalvevex.homekit.bean.WarningRecordBean
import com.jalvevex.homekit.bean.WarningRoomBean
import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.bean.ZigBeeBean
import com.jalvevex.homekit.bean.tuya.BrandBean
import com.jalvevex.homekit.bean.tuya.CategoryBean
import com.jalvevex.homekit.net.utils.ApiException
import com.jalvevex.homekit.net.utils.EncodeUtils
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.toBase64
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Repository is a Kotlin object, so every caller shares one instance. It keeps no per-call state
 * of its own: keys, URLs, ids and tokens are read from SpUtils at the moment each request is
 * built.
 */
@Suppress("DEPRECATION")
object Repository {

    /**
     * Authorises this device and returns its key data.
     */
    suspend fun getDeviceAuth(): BaseResponse<KeyResponse?> {
        // Every value in this map is a String, and Gson serializes the whole map as the request
        // JSON. The three puts below are the entire body.
        val requestJson = HashMap<String, String>()
        // Generate and persist a serial number and SIM id only when none is stored yet
        val deviceNumber = SpUtils.SN.ifEmpty {
            UUID.randomUUID().toString().also { SpUtils.SN = it }
        }
        // The fallback SIM id is the current epoch time in milliseconds, written as a decimal
        // string. It is written back to SpUtils, so later runs send the same value instead of a
        // new one.
        val deviceSimCard = SpUtils.simSerialNumber.ifEmpty {
            System.currentTimeMillis().toString().also { SpUtils.simSerialNumber = it }
        }
        // deviceType is fixed. Together with deviceSN and deviceMobile it forms the whole body; no
        // timestamp, uid or device_code is added the way addParams adds them elsewhere.
        requestJson["deviceSN"] = deviceNumber.ifEmpty { System.currentTimeMillis().toString() }
        requestJson["deviceType"] = "android"
        requestJson["deviceMobile"] = deviceSimCard

        // The AES key is the MD5 digest of a fixed literal, the same key initialKeyParams uses.
        // This call therefore reads no stored token, user token or device key.
        val key1 = EncodeUtils.MD5("API_SECRET_PLACEHOLDER")
        // Unlike the paramsXxx helpers, the encrypted JSON goes to getDeviceAuth as a single
        // string. No SID or SN entry is sent next to it.
        val requestData = EncodeUtils.AESEncode(key1, Gson().toJson(requestJson))
        val result = NetworkService.api.getDeviceAuth(publicUrl("api/auth/deviceAuth"), requestData)
        // result.data is untyped, so on status 1 it is serialized back to JSON and parsed into
        // KeyResponse. Any other status leaves response null, and preprocessData below then throws
        // ApiException carrying the server status and message.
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
        // deviceCode is always "0" for this request. addParams, applied inside paramsToken, adds
        // timestamp, uid and device_code around it.
        val obj = JSONObject()
        obj.put("deviceCode", "0")
        // The URL is SpUtils.baseUrl plus the path, so baseUrl must end with a slash for the two
        // to join. The encryption key is the MD5 of the stored SpUtils.token.
        val result = NetworkService.api.post(
            "${SpUtils.baseUrl}versionsUpdate/",
            paramsToken(obj)
        )
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<ApkBean>(dataTxt, object : TypeToken<ApkBean>() {}.type)
        } else null
        // This result is not passed through preprocessData. A non-1 status therefore comes back to
        // the caller as a normal value with null data instead of throwing ApiException.
        return BaseResponse(result.msg, result.status, response)
    }

    /**
     * get mobile Code
     */
    suspend fun getCode(phone: String): BaseResponse<Any> {
        // mobile is the only caller field. paramsDeviceKey does not run addParams, so the
        // encrypted body holds just this phone number.
        val obj = JSONObject().apply {
            put("mobile", phone)
        }
        // Sent to the platform through publicUrl and encrypted with SpUtils.deviceKey used
        // directly as the AES key, with SID and SN sent next to DATA.
        val result = NetworkService.api.post(
            publicUrl("api/login/getVerificationCode"),
            paramsDeviceKey(obj)
        )
        // On status 1 the untyped data is returned as it is. Any other status throws ApiException
        // from preprocessData.
        return preprocessData(result)
    }

    /**
     * Sends the same request as getCode through post2 and logs the raw reply body. It returns
     * nothing and checks no status, so a failure shows up only in the log and never as an
     * exception.
     */
    suspend fun getCode2(phone: String) {
        val obj = JSONObject().apply {
            put("mobile", phone)
        }
        val result = NetworkService.api.post2(
            publicUrl("api/login/getVerificationCode"),
            paramsDeviceKey(obj)
        )
        // string() reads and consumes the whole response body, so the body cannot be read a second
        // time after this line.
        XLog.i(result.string())
    }

    /**
     * Login
     */
    suspend fun login(phone: String, code: String, jpushId: String): BaseResponse<LoginUser?> {
        val obj = JSONObject()
        obj.put("mobile", phone)
        obj.put("code", code)
        // platform is always "1". jpush_reg_id carries the caller's jpushId; like the phone and
        // code, it is encrypted with the device key.
        obj.put("platform", "1")
        obj.put("jpush_reg_id", jpushId)
        val result = NetworkService.api.post(
            publicUrl("api/login/login"),
            paramsDeviceKey(obj)
        )
        // The same toJson/fromJson round trip as in getDeviceAuth. The caller receives a LoginUser
        // only for status 1, because every other status throws in preprocessData.
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<LoginUser>(dataTxt, object : TypeToken<LoginUser>() {}.type)
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, response))
    }

    /**
     * Test address
     */
    suspend fun testAddressRequest(address: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("ip", address)
        }
        // initialKeyParams uses the fixed-literal key and sends only DATA, without SID, SN or the
        // addParams fields. No stored credential is read.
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
        // Apart from what addParams adds (timestamp, uid and device_code), the body is empty.
        val obj = JSONObject()
        // paramsToken(token, obj) keys the encryption on the MD5 of the token argument rather than
        // SpUtils.token. The caller therefore decides which token the LAN server has to match.
        val result = NetworkService.api.post(
            "${localIP}getHouseInfo/",
            paramsToken(token, obj)
        )
        // On status 1 the data is parsed into HouseInfo. Otherwise it stays null and
        // preprocessData throws before the caller sees it.
        val response = if (result.status == 1) {
            val dataTxt = NetworkService.gson.toJson(result.data)
            NetworkService.gson.fromJson<HouseInfo>(dataTxt, object : TypeToken<HouseInfo>() {}.type)
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, response))
    }

    /**
     * Set rpi address
     */
    suspend fun setRPIAddress(address: String): BaseResponse<Any> {
        val obj = JSONObject().apply {
            put("ip", address)
        }
        // Uses the same fixed-key path as testAddressRequest, sent to address + "setdhcpcd/".
        // address is again the raw URL prefix and must end with a slash.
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
        // The body carries the LAN IP and the token for the server at lanIp to keep, with
        // house_name set to an empty string.
        val obj = JSONObject().apply {
            put("ip", lanIp)
            put("token", token)
            put("house_name", "")
        }
        // lanIp serves as both the URL prefix and the ip field. The fixed-literal key is used, so
        // this call reads no stored token.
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
        // user_id is read from SpUtils.userId at call time. RPi_id, house_type and lan_ip describe
        // the house being bound to that user.
        val obj = JSONObject().apply {
            put("user_id", SpUtils.userId)
            put("RPi_id", rpiId)
            put("house_type", houseType)
            put("lan_ip", lanIp)
        }
        // paramsUserKey runs addParams first and then encrypts with SpUtils.userToken, sending SID
        // and SN beside DATA.
        val result = NetworkService.api.post(
            publicUrl("api/user_house/add"),
            paramsUserKey(obj)
        )
        // Returned without preprocessData. A failure status reaches the caller as an ordinary
        // response rather than as an ApiException.
        return result
    }

    /**
     * 报警手机号
     */
    @Throws(JSONException::class)
    suspend fun setWarningPhone(lanIp: String): BaseResponse<Any> {
        // call_id is always the stored user phone, not a parameter. lanIp is the URL prefix and
        // must end with a slash.
        val req = JSONObject().apply {
            put("call_id", SpUtils.userPhone)
        }
        // This LAN variant uses paramsUserKey. postEditWarningPhone sends a phone chosen by the
        // caller to the same path under SpUtils.baseUrl, using paramsToken.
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
        // preprocessData wraps the whole expression. The inline null for non-1 statuses is never
        // handed back; the call throws instead, so a caller never sees a null weather list.
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson<List<Weather>>(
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
        // This request goes to the platform with the user key, not to the house server. It depends
        // on SpUtils.userId and userToken rather than on the house token.
        val info = NetworkService.api.post(publicUrl("api/user_house/getList"), paramsUserKey(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson<List<House>>(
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
        // The data is left untyped, so callers must interpret the configuration themselves. A
        // non-1 status throws ApiException.
        return preprocessData(info)
    }

    /**
     * 主界面
     */
    suspend fun homeRequest(): BaseResponse<HomeBean> {
        val req = JSONObject()
        // Calls api.homeRequest rather than api.post. The result is still read as a BaseResponse
        // with untyped data and converted to HomeBean below.
        val info =
            NetworkService.api.homeRequest(SpUtils.baseUrl + "NowIndexData/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson<HomeBean>(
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
        // Uses the same Retrofit method as homeRequest on a different path. The result is parsed
        // into HomeBeanOld instead of HomeBean.
        val req = JSONObject()
        val info =
            NetworkService.api.homeRequest(SpUtils.baseUrl + "dataScreenRoom/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson<HomeBeanOld>(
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
        // The body holds only the addParams fields. The reply is read as a list of PlanBean.
        val req = JSONObject()
        val info =
            NetworkService.api.post(SpUtils.baseUrl + "index_plan_task_list/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson<List<PlanBean>>(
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
        // Light floors come from db_get_light_list/, one LightFloorBean per entry in the returned
        // list.
        val req = JSONObject()
        val info =
            NetworkService.api.post(SpUtils.baseUrl + "db_get_light_list/", paramsToken(req))
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                if (info.status == 1) NetworkService.gson.fromJson<List<LightFloorBean>>(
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
        // Parsing happens before preprocessData here because the loop below needs the typed floors
        // to adjust them. data is null for every status other than 1.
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
        // On status 1 every room's airSetTem now equals its temperature(); a room reading 26
        // starts with a set point of 26. On failure data is null, the loop is skipped and
        // preprocessData throws.
        return preprocessData(
            BaseResponse(
                info.msg,
                info.status,
                data
            )
        )
    }

    /**
     * Every call below posts to SpUtils.baseUrl plus an endpoint path, with the JSON fields passed
     * through paramsToken.
     */
    // 请求案列，返回实体类指定具体类型
    suspend fun heatingRequest(): BaseResponse<List<HeatingFloorBean>> {
        //Response body类型不固定，可传泛型（当code值为1时，默认按照泛型传入的类型进行解析和赋值给data，否则data为null）
        val baseResponse: BaseResponse<Any>
        val obj = JSONObject()
        baseResponse = NetworkService.api.post(
            SpUtils.baseUrl+ "heatingList/", paramsToken(obj)
        )
        // The when on status works like the if/else used elsewhere. Only 1 yields a parsed list;
        // every other value yields null and then an ApiException.
        val data = when (baseResponse.status) {
            1 ->{
                val json = NetworkService.gson.toJson(baseResponse.data)
                val body: List<HeatingFloorBean> =
                    NetworkService.gson.fromJson<List<HeatingFloorBean>>(json, object : TypeToken<List<HeatingFloorBean>>() {}.type)
                body
            }

            else -> null
        }
        return preprocessData(BaseResponse(baseResponse.msg, baseResponse.status, data))
    }

    //窗帘
    suspend fun curtainRequest(): BaseResponse<List<CurtainsFloorBean>> {
        //Response body类型不固定，可传泛型（当code值为1时，默认按照泛型传入的类型进行解析和赋值给data，否则data为null）
        val baseResponse: BaseResponse<Any>
        val obj = JSONObject()
        baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "db_get_curtain_list/", paramsToken(obj)
        )
        // Same shape as heatingRequest, but reads db_get_curtain_list/ into CurtainsFloorBean
        // rows.
        val data = when (baseResponse.status) {
            1 -> {
                val json = NetworkService.gson.toJson(baseResponse.data)
                val body: List<CurtainsFloorBean> =
                    NetworkService.gson.fromJson<List<CurtainsFloorBean>>(json, object : TypeToken<List<CurtainsFloorBean>>() {}.type)
                body
            }

            else -> null
        }
        return preprocessData(BaseResponse(baseResponse.msg, baseResponse.status, data))
    }

    //名字状态设置请求
    suspend fun setNameStatus(aliasId: String, data: String): BaseResponse<Any> {
        // nameID carries the alias id and data the new state string. openTheDoorRequest posts to
        // this same path with data fixed to "True".
        val obj = JSONObject()
        obj.put("nameID", aliasId)
        obj.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"setNameStatus/", paramsToken(obj)))
    }
    //一键打开所有灯请求
    suspend fun openAllLightRequest(roomId: String, data: String): BaseResponse<Any> {
        // The data argument is sent under the key type, not data, to roomDeviceType/, with roomID
        // naming the room.
        val obj = JSONObject()
        obj.put("roomID", roomId)
        obj.put("type", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"roomDeviceType/", paramsToken(obj)))
    }
    //全屋状态设置请求
    suspend fun setHouseAlias(type: String, data: String, status: String): BaseResponse<Any> {
        // type, data and status are all passed through unchanged to setHouseAlias/.
        val obj = JSONObject()
        obj.put("type", type)
        obj.put("data", data)
        obj.put("status", status)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"setHouseAlias/", paramsToken(obj)))
    }

    //窗帘时间设置请求
    suspend fun setTimeRequest(aliasId: String, time: String): BaseResponse<Any> {
        // The id goes under aliasID here, while setCurtainStatus sends its id under Id.
        val obj = JSONObject()
        obj.put("aliasID", aliasId)
        obj.put("curtainTime", time)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "setCurtainTime/", paramsToken(obj)))
    }
    //窗帘控制请求
    suspend fun setCurtainStatus(aliasId: String, type: String, status: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("Id", aliasId)
        obj.put("type", type)
        obj.put("status", status)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"CurtainQueues/", paramsToken(obj)))
    }
    //空调设置请求
    suspend fun setAirOptions(aliasId: String,status: String): BaseResponse<Any> {
        // Same Id/status shape as setCurtainStatus, sent to AirQueues/ instead.
        val obj = JSONObject()
        obj.put("Id", aliasId)
        obj.put("status", status)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl+"AirQueues/", paramsToken(obj)))
    }
    //场景请求
    suspend fun modeListRequest(): BaseResponse<List<RoomModeBean>> {
        //Response body类型不固定，可传泛型（当code值为1时，默认按照泛型传入的类型进行解析和赋值给data，否则data为null）
        val baseResponse: BaseResponse<Any>
        val obj = JSONObject()
        baseResponse = NetworkService.api.post(
            SpUtils.baseUrl+ "SceneAliasList/", paramsToken(obj)
        )
        // SceneAliasList/ is parsed into RoomModeBean rows. sceneListRequest reads
        // SceneDefineList/ into SceneBean instead.
        var data = when (baseResponse.status) {
            1 ->{
                val json = NetworkService.gson.toJson(baseResponse.data)
                val body: List<RoomModeBean> =
                    NetworkService.gson.fromJson<List<RoomModeBean>>(json, object : TypeToken<List<RoomModeBean>>() {}.type)
                body
            }

            else -> null
        }
        return preprocessData(BaseResponse(baseResponse.msg, baseResponse.status, data))
    }

    suspend fun setSceneStatus(
        sceneID: String, data: String
    ): BaseResponse<Any> {
        // sceneID is sent under the key data, and the data argument under status. The second
        // argument is therefore the state the server receives.
        val obj = JSONObject()
        obj.put("data", sceneID)
        obj.put("status", data)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "SceneDefineStatus/",
                paramsToken(obj)
            )
        )
    }

    suspend fun floorSort(
        data: String
    ): BaseResponse<Any> {
        // data is an ordering string built by the caller. It is forwarded unchanged and not
        // checked here.
        val obj = JSONObject()
        obj.put("data", data)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "floorSort/",
                paramsToken(obj)
            )
        )
    }

    suspend fun floorDeviceType(
        floor: String,
        type: String
    ): BaseResponse<Any> {
        // floor and type are sent as given to floorDeviceType/. The reply data is returned
        // untyped.
        val obj = JSONObject()
        obj.put("floor", floor)
        obj.put("type", type)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "floorDeviceType/",
                paramsToken(obj)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun requestUacRoomList(): BaseResponse<List<Uac>> {
        // listUac/ is also read by uacListRequest. Both produce the same List<Uac> once
        // preprocessData lets a status-1 response through.
        val obj = JSONObject()
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "listUac/",
            paramsToken(obj)
        )
        // The TypeToken allows a null list, but on status 1 the value is passed on as parsed. A
        // non-1 status gives null, and preprocessData then throws.
        val roomListBean =
            if (response.status == 1) {
                NetworkService.gson.fromJson<List<Uac>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Uac>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    suspend fun getFileId(): BaseResponse<Any> {
        // Sent with api.getFileId rather than api.post. The untyped data is returned unchanged
        // once the status is 1.
        val obj = JSONObject()
        return preprocessData(
            NetworkService.api.getFileId(
                SpUtils.baseUrl + "getFileId/",
                paramsToken(obj)
            )
        )
    }

    suspend fun sendVoice(
        fileId: String,
        data: String,
        type: String
    ): BaseResponse<Any> {
        // fileId goes out as fileID, next to data and type, all as given strings.
        val obj = JSONObject()
        obj.put("fileID", fileId)
        obj.put("data", data)
        obj.put("type", type)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "sendVoice/",
                paramsToken(obj)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun requestRoomList(): BaseResponse<List<Room>> {
        // The room list is read from listRoom/ with an empty body apart from the addParams fields.
        val obj = JSONObject()
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "listRoom/",
            paramsToken(obj)
        )
        val roomListBean =
            if (response.status == 1) {
                NetworkService.gson.fromJson<List<Room>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Room>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    suspend fun saveRoomSort(
        data: String
    ): BaseResponse<Any> {
        // data is the room order built by the caller and is forwarded unchanged to roomsort/.
        val obj = JSONObject()
        obj.put("data", data)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "roomsort/",
                paramsToken(obj)
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun childRoomListRequest(roomID: String): BaseResponse<List<Room>> {
        // roomID picks the parent room. allChildRoomListRequest reads getChildList/ without any
        // id.
        val obj = JSONObject()
        obj.put("roomID", roomID)
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "getChildRoom/",
            paramsToken(obj)
        )
        val roomListBean =
            if (response.status == 1) {
                NetworkService.gson.fromJson<List<Room>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Room>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun allChildRoomListRequest(): BaseResponse<List<Room>> {
        // No room id is sent, so the reply covers every child room the server holds for this
        // house.
        val obj = JSONObject()
        val response = NetworkService.api.post(
            SpUtils.baseUrl + "getChildList/",
            paramsToken(obj)
        )
        val roomListBean =
            if (response.status == 1) {
                NetworkService.gson.fromJson<List<Room>?>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<Room>?>() {}.type
                )
            } else null
        return preprocessData(
            BaseResponse(
                response.msg,
                response.status,
                roomListBean
            )
        )
    }

    /**
     * Every call posts to SpUtils.baseUrl plus a path ending in a slash, and passes the response
     * through preprocessData before returning it.
     */
    // 添加子房间
    suspend fun addChildRoomRequest(roomID: String, selectId: String): BaseResponse<Any?> {
        // selectId is sent as childID and linked under roomID by addChildRoom/.
        val params = JSONObject().apply {
            put("roomID", roomID)
            put("childID", selectId)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"addChildRoom/",
            paramsToken(params)
        )
        return preprocessData(result)
    }
    // 删除子房间
    suspend fun deleteRoomRequest(roomID: String): BaseResponse<Any?> {
        // Posts delChildRoom/ with only a roomID. deleteRoom posts delRoom/ with the same key.
        val params = JSONObject().apply {
            put("roomID", roomID)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"delChildRoom/",
            paramsToken(params)
        )
        return preprocessData(result)
    }
    // 获取随心听列表
    suspend fun playListRequest(): BaseResponse<List<MusicPlaying>?> {
        // The empty apply block leaves the body with only the fields addParams adds.
        val params = JSONObject().apply {

        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"uacPlayList/",
            paramsToken(params)
        )

        // Named arguments build the typed response. data is null on any status other than 1, which
        // preprocessData then rejects.
        val baseBean = BaseResponse<List<MusicPlaying>?>(
            msg = result.msg,
            status = result.status,
            data = if (result.status == 1)
                NetworkService.gson.fromJson<List<MusicPlaying>>(
                    NetworkService.gson.toJson(result.data),
                    object : TypeToken<List<MusicPlaying>>() {}.type
                )
            else null
        )
        return preprocessData(baseBean)
    }

    // 关闭所有音乐
    suspend fun closeAllMusicRequest(): BaseResponse<Any?> {
        // No caller fields; the server stops playback on receiving the addParams fields alone at
        // closeUacPlay/.
        val params = JSONObject().apply {

        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"closeUacPlay/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    // 添加播放地址
    suspend fun addUacPlay(
        uacId: String,
        url: String,
        state: String,
        flag: String
    ): BaseResponse<Any?> {
        // uacId is sent under uac_info and flag under volume. The fourth argument is therefore the
        // volume value the server receives.
        val params = JSONObject().apply {
            put("uac_info", uacId)
            put("music_url", url)
            put("state", state)
            put("volume", flag)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"addUacPlay/",
            paramsToken(params)
        )
        return preprocessData(result)
    }


    // 获取曲库列表
    suspend fun musicListRequest(): BaseResponse<List<Audio?>?> {
        // As in playListRequest, the body carries only what addParams adds.
        val params = JSONObject().apply {

        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"listMusic/",
            paramsToken(params)
        )

        // Elements are typed as nullable Audio, so a JSON null inside the list stays null instead
        // of becoming an object.
        val baseBean = BaseResponse<List<Audio?>?>(
            msg = result.msg,
            status = result.status,
            data = if (result.status == 1)
                NetworkService.gson.fromJson<List<Audio?>>(
                    NetworkService.gson.toJson(result.data),
                    object : TypeToken<List<Audio?>>() {}.type
                )
            else null
        )
        return preprocessData(baseBean)
    }
    // 设置灯光
    suspend fun setControllerLight(aliasId: String, num: String): BaseResponse<Any?> {
        // grnre is always sent as "0". num carries the caller's value for alias_id.
        val params = JSONObject().apply {
            put("alias_id", aliasId)
            put("num", num)
            put("grnre", "0")
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"updateAliasLight/",
            paramsToken(params)
        )
        return preprocessData(result)
    }
    // 控制风口
    suspend fun setWindOptions(ctrlID: String, data: String): BaseResponse<Any?> {
        // pushQueue/ is shared with reloadController, which sends a Base64 command in data under
        // the same ctrlID key.
        val params = JSONObject().apply {
            put("ctrlID", ctrlID)
            put("data", data)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"pushQueue/",
            paramsToken(params)
        )
        return preprocessData(result)
    }
    // 获取房间详情数据
    suspend fun roomDetailRequest(roomID: String): BaseResponse<Room?> {
        // roomID selects the room, and the reply is parsed into a single Room.
        val params = JSONObject().apply {
            put("roomID", roomID)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"infoRoom/",
            paramsToken(params)
        )
        val baseBean = BaseResponse<Room?>(
            msg = result.msg,
            status = result.status,
            data = if (result.status == 1)
                NetworkService.gson.fromJson<Room>(
                    NetworkService.gson.toJson(result.data),
                    object : TypeToken<Room>() {}.type
                )
            else null
        )
        return preprocessData(baseBean)
    }

    /* 房间数据 */
    suspend fun requestRoomData(roomID: String, mCurrentType: String): BaseResponse<RoomDataBean> {
        // mCurrentType is sent as date_type, next to roomID, to curveData/.
        val jsonObject = JSONObject()
        jsonObject.put("roomID", roomID)
        jsonObject.put("date_type", mCurrentType)
        val response = NetworkService.api.post("${SpUtils.baseUrl}curveData/", paramsToken(jsonObject))

        // The variable is typed RoomDataBean? so that fromJson infers its target type. The
        // TypeToken still supplies the runtime type to Gson.
        val data: RoomDataBean? = if (response.status == 1) {
            val dataListJson = NetworkService.gson.toJson(response.data)
            val dataListType = object : TypeToken<RoomDataBean>() {}.type
            NetworkService.gson.fromJson(dataListJson, dataListType)
        } else {
            null
        }

        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 报警状态 */
    suspend fun getPoliceStatus(roomID: String): BaseResponse<String> {
        // This endpoint takes room_id in snake case, unlike the roomID key most room calls send.
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomID)
        val response = NetworkService.api.post("${SpUtils.baseUrl}policeStatus/", paramsToken(jsonObject))

        // The data is serialized again and read back as a String, so a JSON string value comes
        // back unchanged.
        val data = if (response.status == 1) {
            val policeStatusJson = NetworkService.gson.toJson(response.data)
            val policeStatusType = object : TypeToken<String>() {}.type
            NetworkService.gson.fromJson<String>(policeStatusJson, policeStatusType)
        } else null
        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 修改房间详情 */
    suspend fun updateRoomDetail(roomID: String, data: String): BaseResponse<Any> {
        // Posts the same path and keys as updateRoom, so either function reaches setRoom/ the same
        // way.
        val jsonObject = JSONObject()
        jsonObject.put("roomID", roomID)
        jsonObject.put("data", data)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}setRoom/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 添加HomeKit */
    suspend fun addHomeKit(deviceID: String): BaseResponse<Any> {
        // deviceID is the only caller field. deleteHomeKit sends the same key to
        // delHomekitDevice/.
        val jsonObject = JSONObject()
        jsonObject.put("deviceID", deviceID)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}addHomekitDevice/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 删除HomeKit */
    suspend fun deleteHomeKit(deviceID: String): BaseResponse<Any> {
        // The counterpart of addHomeKit, posting the same deviceID key to the delete path.
        val jsonObject = JSONObject()
        jsonObject.put("deviceID", deviceID)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}delHomekitDevice/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 修改别名 */
    suspend fun updateAliasName(aliasId: String, name: String): BaseResponse<Any> {
        // aliasID and name go to setAliasName/. updateAliasAddWithId changes other alias data
        // through setDeviceName/.
        val jsonObject = JSONObject()
        jsonObject.put("aliasID", aliasId)
        jsonObject.put("name", name)
        val result =
            NetworkService.api.post("${SpUtils.baseUrl}setAliasName/", paramsToken(jsonObject))
        return preprocessData(result)
    }

    /* 别名设备 */
    suspend fun listAliasDeviceRequest(): BaseResponse<AliasDevice> {
        // The reply is parsed into one AliasDevice object, not a list.
        val jsonObject = JSONObject()
        val response =
            NetworkService.api.post("${SpUtils.baseUrl}listAliasDevice/", paramsToken(jsonObject))
        val data = if (response.status == 1) {
            val json = NetworkService.gson.toJson(response.data)
            val type = object : TypeToken<AliasDevice>() {}.type
            NetworkService.gson.fromJson<AliasDevice>(json, type)
        } else null

        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 别名详情 */
    suspend fun aliasDetailRequest(aliasId: String): BaseResponse<Alias> {
        // The alias id goes under nameID, the same key that setNameStatus and delDeviceName use.
        val jsonObject = JSONObject()
        jsonObject.put("nameID", aliasId)
        val response =
            NetworkService.api.post("${SpUtils.baseUrl}infoDeviceName/", paramsToken(jsonObject))
        val data = if (response.status == 1) {
            val json = NetworkService.gson.toJson(response.data)
            val type = object : TypeToken<Alias>() {}.type
            NetworkService.gson.fromJson<Alias>(json, type)
        } else null

        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /* 设备详情 */
    suspend fun deviceDetailRequest(deviceId: String): BaseResponse<Device> {
        // deviceId is sent under deviceID and the reply is parsed into one Device.
        val jsonObject = JSONObject()
        jsonObject.put("deviceID", deviceId)
        val response =
            NetworkService.api.post("${SpUtils.baseUrl}infoDevice/", paramsToken(jsonObject))

        val data = if (response.status == 1) {
            val json = NetworkService.gson.toJson(response.data)
            val type = object : TypeToken<Device>() {}.type
            NetworkService.gson.fromJson<Device>(json, type)
        } else null
        return preprocessData(BaseResponse(response.msg, response.status, data))
    }

    /**
     * 使用协程接口请求数据
     */
    // 获取传感器数据
    suspend fun getSensordata(deviceId: String): BaseResponse<SensorBodyBean> {
        // The key here is deviceId in camel case, unlike the deviceID key the device calls send.
        val post = JSONObject()
        post.put("deviceId", deviceId)
        val response = NetworkService.api.post(SpUtils.baseUrl + "getSensordata/", paramsToken(post))
        // 仅在成功时把 data 转换为具体类型
        val bean: SensorBodyBean? = if (response.status == 1) {
            NetworkService.gson.fromJson<SensorBodyBean>(
                NetworkService.gson.toJson(response.data),
                object : TypeToken<SensorBodyBean>() {}.type
            )
        } else {
            null
        }
        // The explicit type argument fixes T to SensorBodyBean, so the return type matches the
        // declared BaseResponse<SensorBodyBean>.
        return preprocessData<SensorBodyBean>(BaseResponse(response.msg, response.status, bean))
    }

    // 添加房间
    suspend fun addRoom(data: String): BaseResponse<Any> {
        // data is the room description string built by the caller and is forwarded unchanged.
        val post = JSONObject()
        post.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "addRoom/", paramsToken(post)))
    }

    // 修改房间
    suspend fun updateRoom(roomID: String, data: String): BaseResponse<Any> {
        // The same roomID/data pair as updateRoomDetail, sent to the same setRoom/ path.
        val post = JSONObject()
        post.put("roomID", roomID)
        post.put("data", data)
        val postResponse = NetworkService.api.post(SpUtils.baseUrl + "setRoom/", paramsToken(post))
        return preprocessData(postResponse)
    }

    // 删除房间
    suspend fun deleteRoom(roomID: String): BaseResponse<Any> {
        // Sends only roomID to delRoom/; the reply data is returned untyped.
        val post = JSONObject()
        post.put("roomID", roomID)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "delRoom/", paramsToken(post)))
    }

    // 设置传感器数据
    suspend fun setSensordata(
        deviceId: String,
        closeTime: String,
        sensitive: String,
        hint: String
    ): BaseResponse<Any> {
        // All four arguments are sent as strings under their own names. The order of the puts does
        // not change the encrypted JSON's keys.
        val post = JSONObject()
        post.put("deviceId", deviceId)
        post.put("sensitive", sensitive)
        post.put("closeTime", closeTime)
        post.put("hint", hint)
        return preprocessData(
            NetworkService.api.post(
                SpUtils.baseUrl + "setSensordata/",
                paramsToken(post)
            )
        )
    }

    // 退出登录
    suspend fun logout(): BaseResponse<Any> {
        // Goes to the platform rather than the house server, with user_id from SpUtils, and is
        // encrypted with the user key.
        val post = JSONObject()
        post.put("user_id", SpUtils.userId)
        return preprocessData(
            NetworkService.api.post(
                publicUrl("api/login/logout/"),
                paramsUserKey(post)
            )
        )
    }

    // 获取摄像头列表
    suspend fun cameraListRequest(): BaseResponse<MutableList<Camera>>{
        // The path is spelled listCamer/, and addCamer/, setCamer/ and delCamer/ follow the same
        // spelling. Any rename must match what the server serves.
        val post = JSONObject()
        val response = NetworkService.api.post(SpUtils.baseUrl + "listCamer/", paramsToken(post))
        // 仅在成功时把 data 转换为列表
        val home: MutableList<Camera>? = if (response.status == 1) {
            // Parsed into a MutableList, so callers can edit the returned list in place.
            NetworkService.gson.fromJson<MutableList<Camera>>(
                NetworkService.gson.toJson(response.data),
                object : TypeToken<MutableList<Camera>>() {}.type
            )
        } else {
            null
        }
        return preprocessData<MutableList<Camera>>(BaseResponse(response.msg, response.status, home))
    }

    // 增加摄像头
    suspend fun addCamera(data: String): BaseResponse<Any> {
        val post = JSONObject()
        post.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "addCamer/", paramsToken(post)))
    }

    // 修改摄像头
    suspend fun updateCamera(cameraId: String, data: String): BaseResponse<Any> {
        // cameraId is sent under camerID, the same key deleteCamera uses.
        val post = JSONObject()
        post.put("camerID", cameraId)
        post.put("data", data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "setCamer/", paramsToken(post)))
    }

    // 删除摄像头
    suspend fun deleteCamera(cameraId: String): BaseResponse<Any> {
        // Only camerID is sent; the reply data is returned untyped.
        val post = JSONObject()
        post.put("camerID", cameraId)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "delCamer/", paramsToken(post)))
    }

    // Network requests for automations, visitors, guards, sensor levels and audio.
    // Each request builds its parameters, posts them and wraps the decoded result
    // for the caller.
    //自动化_列表请求
    suspend fun automationListRequest() =
        NetworkService.api.post(SpUtils.baseUrl + "autoList/", paramsToken(JSONObject()
            )
        )
            .run {
                // The first run turns the raw response into a typed BaseResponse, and the second
                // hands it to preprocessData. The inferred return type is therefore
                // BaseResponse<AutomationTotal>.
                if (this.status == 1) {
                    BaseResponse<AutomationTotal>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson<AutomationTotal>(
                            NetworkService.gson.toJson(this.data),
                            object : TypeToken<AutomationTotal>() {}.type
                        )
                    )
                } else {
                    BaseResponse<AutomationTotal>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //自动化_访客模板列表请求
    suspend fun requestVisitorList() =
        NetworkService.api.post(SpUtils.baseUrl + "visitList/", paramsToken(JSONObject()))
            .run {
                // Same two-step run chain as automationListRequest, decoding visitList/ into
                // AutomationVisitorTotal.
                if (this.status == 1) {
                    BaseResponse<AutomationVisitorTotal>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson<AutomationVisitorTotal>(
                            NetworkService.gson.toJson(this.data),
                            object : TypeToken<AutomationVisitorTotal>() {}.type
                        )
                    )
                } else {
                    BaseResponse<AutomationVisitorTotal>(this.msg, this.status, null)
                }
            }.run {
                preprocessData(this)
            }

    //删除_转发模板
    suspend fun deleteTemplateAuto(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "delGuard/", paramsToken(JSONObject()
            .apply { put("guard_id", customId) }
            )
        ).run {
            // customId is sent as guard_id, the key the guard endpoints use. deleteCustomAuto
            // sends its id as define_id instead.
            preprocessData(this)
        }

    //删除_自定义模板
    suspend fun deleteCustomAuto(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "delDefine/", paramsToken(JSONObject()
            .apply { put("define_id", customId) }
            )
        ).run {
            // The define_id key pairs with defineInfo/ and setDefine/, which take the same id.
            preprocessData(this)
        }

    //模式_自定义模板详情
    suspend fun customDetailRequest(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "defineInfo/", paramsToken(JSONObject()
            .apply { put("define_id", customId) }
            )
        )
            .run {
                // Decoding goes through AutomationDetail.getInstanceFromJson with the JSON text
                // instead of a TypeToken. templateDetailRequest uses the same factory for
                // guardInfo/.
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

    //模式_转发模板详情
    suspend fun templateDetailRequest(customId: String) =
        NetworkService.api.post(SpUtils.baseUrl + "guardInfo/", paramsToken(JSONObject()
            .apply { put("id", customId) }
            )
        )
            .run {
                // Decoded by the same factory as customDetailRequest. The guard id for this path
                // was sent under plain id, not guard_id.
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
        NetworkService.api.post(SpUtils.baseUrl + "warnSetList/", paramsToken(JSONObject()))
            .run {
                // warnSetList/ returns the alarm levels, parsed as a list of SensorLevel.
                if (this.status == 1) {
                    BaseResponse<List<SensorLevel>>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson<List<SensorLevel>>(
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
        NetworkService.api.post(SpUtils.baseUrl + "listWarning/", paramsToken(JSONObject()))
            .run {
                // listWarning/ returns the audio items, parsed as a list of AudioItem.
                if (this.status == 1) {
                    BaseResponse<List<AudioItem>>(
                        this.msg,
                        this.status,
                        NetworkService.gson.fromJson<List<AudioItem>>(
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
        NetworkService.api.post(SpUtils.baseUrl + "addGuard/", paramsToken(JSONObject()
            .apply {
                // Argument names and keys differ: data goes to uuid_str, sms to note and warning
                // to send_alert. The function's parameter order is not the order of the puts.
                put("type", type)
                put("alert_value", alertValue)
                put("uuid_str", data)
                put("close_time", closeTime)
                put("music", music)
                put("num", num)
                put("note", sms)
                put("voice", voice)
                put("send_alert", warning)
            }
            )
        )
            .run {
                // Only the status is checked; on status 1 the reply data is returned untyped.
                preprocessData(this)
            }

    // Suspend requests that post house, device, police and warning data to the API and pass each
    // reply through preprocessData.
    suspend fun setHouseInfo(
        name: String, rpiId: String, lanIp: String,
        houseType: String
    ): BaseResponse<Any> {
        // setHouseIP talks to the LAN server with the fixed key. This call updates the house
        // record on the platform with the user key and includes the house name.
        val params = JSONObject()
        params.put("RPi_id", rpiId)
        params.put("user_id", SpUtils.userId)
        params.put("house_type", houseType)
        params.put("lan_ip", lanIp)
        params.put("house_name", name)
        val result = NetworkService.api.post(
            publicUrl("api/user_house/set/"),
            paramsUserKey(params)
        )
        return preprocessData(result)
    }



    /**
     * The phone is always the stored user phone. setPolicePwd later sends the same phone with a
     * verifyCode.
     */
    suspend fun getPoliceCode(): BaseResponse<Any> {
        val params = JSONObject()
        params.put("phone", SpUtils.userPhone)
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "get_police_code/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    /**
     * pwd goes out as password and code as verifyCode, next to the stored phone.
     */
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

    /**
     * type and data are forwarded as given. addDeviceThird reuses this path with a fixed type.
     */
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
        // define_id is only sent for an existing automation. For example, defineId "" posts to
        // addDefine/ without it, while "12" posts to setDefine/ with define_id "12".
        if (defineId.isNotEmpty()) params.put("define_id", defineId)
        params.put("type", type)
        params.put("date_time", time)
        params.put("week", week)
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

        // The path is chosen by the same isEmpty test as the define_id put above, so the path and
        // the body always agree.
        val result = NetworkService.api.post(
            SpUtils.baseUrl + if (defineId.isEmpty()) "addDefine/" else "setDefine/",
            paramsToken(params)
        )
        return preprocessData(result)
    }

    suspend fun getWarningData(): BaseResponse<WarningBean> {
        val params = JSONObject()
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "policeData/",
            paramsToken(params)
        )
        // On status 1 the data becomes a WarningBean. Otherwise it is null and preprocessData
        // throws.
        val bean = if (result.status == 1) {
            NetworkService.gson.fromJson<WarningBean>(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<WarningBean>() {}.type
            ) as WarningBean
        } else null
        return preprocessData(BaseResponse(result.msg, result.status, bean))
    }

    /**
     * user_id is the stored user. bind_user_id names the member being removed from the house
     * RPi_id.
     */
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

    /**
     * Sends the caller's phone under call_id to the house server, unlike setWarningPhone, which
     * sends the stored phone to a LAN address.
     */
    suspend fun postEditWarningPhone(phone: String): BaseResponse<Any> {
        val params = JSONObject()
        params.put("call_id", phone)
        val result = NetworkService.api.post(
            SpUtils.baseUrl + "policePhone/",
            paramsToken(params)
        )
        return preprocessData(result)

    }


    /**
     * Both RPi_id and user_id are sent, so the platform removes this house from the stored user's
     * account.
     */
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

    // This part of the Repository object holds the suspending request functions
    // for devices, controllers and third-party device links.
    // Members used here but declared further down in the object:
    //   private fun paramsToken(obj: JSONObject): HashMap<String, String>
    //   private fun <T> preprocessData(baseBean: BaseResponse<out T>): BaseResponse<T>
    /**
     * 修改设备信息
     */
    suspend fun updateDevice(deviceID: String,data:String): BaseResponse<Any> {
        // deviceID names the device, and data carries the changed fields as one caller-built
        // string.
        val params = JSONObject().apply {
            put("deviceID", deviceID)
            put("data", data)
        }
        val responseBean: BaseResponse<Any> =
            NetworkService.api.post(SpUtils.baseUrl + "setDevice/", paramsToken(params))

        return preprocessData(responseBean)
    }

    /**
     * 获取控制器列表
     */
    suspend fun controllerListRequest(): BaseResponse<List<Controller>> {
        val params = JSONObject()
        // The controller list is parsed only on status 1; otherwise list stays null.
        val bean = NetworkService.api.post(SpUtils.baseUrl + "listController/", paramsToken(params))

        val list = if (bean.status == 1) {
            val data = NetworkService.gson.toJson(bean.data)
            NetworkService.gson.fromJson<List<Controller>>(
                data,
                object : TypeToken<List<Controller>>() {}.type
            )
        } else null

        // Named arguments rebuild the response with the typed list before the status check in
        // preprocessData.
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
            NetworkService.api.post(SpUtils.baseUrl + "setController/", paramsToken(params))

        return preprocessData(bean)
    }


    /**
     * 同步控制器,
     * 下发同步指令
     * 需要传递字段 ctrlID
     * data passed Base64("syncConf")
     */
    suspend fun reloadController(controllerId: String): BaseResponse<Any> {
        // The same ctrlID key as setWindOptions, so both reach the controller through pushQueue/.
        val params = JSONObject().apply {
            put("ctrlID", controllerId)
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
        // Only ctrlID is sent to delController/.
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

        // ctrlID selects the controller whose bound devices are listed.
        val params = JSONObject().apply {
            put("ctrlID", controllerId)
        }
        val bean = NetworkService.api.post(SpUtils.baseUrl + "controllerDeviceList/", paramsToken(params))

        // data is nullable in the signature, but preprocessData throws in every case where this
        // branch yields null.
        val data = if (bean.status == 1) {
            val model = NetworkService.gson.fromJson<CtrDeviceListModel>(
                NetworkService.gson.toJson(bean.data),
                object : TypeToken<CtrDeviceListModel>() {}.type
            )


            model
        } else null

        val resultBean = BaseResponse<CtrDeviceListModel?>(msg = bean.msg, status = bean.status, data = data)
        return preprocessData(resultBean)
    }


    /**
     * 获取控制器关联的原生设备,和设备实际的别名
     */
    suspend fun thirdDevRelatedDevAndAlias(thirdID: String): BaseResponse<Room?> {
        // thirdID selects the linked third-party device. The reply is parsed into a Room, the same
        // bean roomDetailRequest returns.
        val params = JSONObject().apply {
            put("thirdID", thirdID)
        }
        val responseBean =
            NetworkService.api.post(
                SpUtils.baseUrl + "thirdDevRelatedDevAndAlias/",
                paramsToken(params)
            )
        // On status 1 the Room is parsed from the data; otherwise it is null and the call throws.
        val data = if (responseBean.status == 1) {
            NetworkService.gson.fromJson<Room>(
                NetworkService.gson.toJson(responseBean.data),
                object : TypeToken<Room>() {}.type
            )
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
        // controllerId is sent under thirdID and the device id under deteledev, to the
        // resrtdevicethird/ path.
        val params = JSONObject().apply {
            put("thirdID", controllerId)
            put("deteledev", deteledev)
        }

        val responseBean =
            NetworkService.api.post(SpUtils.baseUrl + "resrtdevicethird/", paramsToken(params))

        return preprocessData(responseBean)
    }

    /**
     * status is passed straight to deviceScan/ for the given controller.
     */
    suspend fun postScanControllerDevice(
        ctrlID: String, status: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("ctrlID", ctrlID)
        param.put("status", status)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"deviceScan/",
            paramsToken(param)))
    }

    /**
     * deviceId is sent as thirdID. The reply data is returned untyped.
     */
    suspend fun requestThirdInfo(deviceId: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("thirdID", deviceId)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"Thirdinfo/",
            paramsToken(param)))
    }

    /**
     * Reuses addDevice/ with type fixed to "1" plus the thirdID. It differs from addDevice only by
     * that extra key and the fixed type.
     */
    suspend fun addDeviceThird(thirdID:String, data: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("type", "1")
        param.put("data", data)
        param.put("thirdID", thirdID)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"addDevice/",
            paramsToken(param)))
    }

    /**
     * aliasName is sent as data and bindId as device_cate. cate, door_id, gateway_id and room_id
     * keep their meaning.
     */
    suspend fun addThirdDoor(aliasName: String, bindId: String, cate: String,
                             doorId: String, gatewayId: String, roomId: String): BaseResponse<Any> {
        val param = JSONObject()
        param.put("data", aliasName)
        param.put("cate", cate)
        param.put("device_cate", bindId)
        param.put("door_id", doorId)
        param.put("gateway_id", gatewayId)
        param.put("room_id", roomId)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"zigbeeadd_door/",
            paramsToken(param)))
    }

    /**
     * All seven arguments go through unchanged; only roomId is renamed to roomID.
     */
    suspend fun addZigbeeDeviceAndAlias(aliasName: String, cate: String, thirdID: String,
              ctrlID: String, roomId: String, allDeviceData: String, curtainTime: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("aliasName", aliasName)
        param.put("cate", cate)
        param.put("thirdID", thirdID)
        param.put("ctrlID", ctrlID)
        param.put("roomID", roomId)
        param.put("allDeviceData", allDeviceData)
        param.put("curtainTime", curtainTime)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"addZigbeeDeviceAndAlias/",
            paramsToken(param)))
    }

    suspend fun sceneListRequest(): BaseResponse<List<SceneBean>>{
        var base =
            NetworkService.api.post(
                SpUtils.baseUrl + "SceneDefineList/",
                paramsToken(JSONObject()))
        var list: List<SceneBean>? = null
        // list stays null unless the status is 1, and in that case preprocessData throws before
        // returning.
        if(base.status == 1){
            // data arrives untyped; round-trip through JSON to get the typed list
            val bean: List<SceneBean> = NetworkService.gson.fromJson<List<SceneBean>>(
                NetworkService.gson.toJson(base.data), object : TypeToken<List<SceneBean>>() {}.type)
            list = bean
        }

        return preprocessData(
            BaseResponse(
                base.msg, base.status,
                list
            )
        )
    }

    /**
     * Same shape as sceneListRequest, reading listAction/ into Action rows.
     */
    suspend fun actionListRequest(): BaseResponse<List<Action>>{
        var base =
            NetworkService.api.post(
                SpUtils.baseUrl + "listAction/",
                paramsToken(JSONObject()))
        var list: List<Action>? = null
        if(base.status == 1){
            val bean: List<Action> = NetworkService.gson.fromJson<List<Action>>(
                NetworkService.gson.toJson(base.data), object : TypeToken<List<Action>>() {}.type)
            list = bean
        }

        return preprocessData(
            BaseResponse(
                base.msg, base.status,
                list
            )
        )
    }

    /**
     * actionID is the only caller field for delAction/.
     */
    suspend fun deleteDeviceAction(actionID: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("actionID", actionID)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"delAction/",
            paramsToken(param)))
    }

    /**
     * data is the caller-built action description sent to addAction/.
     */
    suspend fun addDeviceAction(data: String): BaseResponse<Any>{
        val param = JSONObject()
        param.put("data", data)
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl+"addAction/",
            paramsToken(param)))
    }

    //更新设备实时信息
    suspend fun updateDeviceAction(actionID: String, data: String): BaseResponse<Any> {
        // actionID and data are sent to setAction/, and the reply goes through preprocessData
        // inside run.
        val jsonObject = JSONObject()
        jsonObject.put("actionID", actionID)
        jsonObject.put("data", data)
        return NetworkService.api.post(SpUtils.baseUrl + "setAction/", paramsToken(jsonObject))
            .run { preprocessData(this) }

    }


    //获取设备列表
    @Suppress("UNCHECKED_CAST")
    suspend fun deviceListRequest(): BaseResponse<List<Device>> {
        // The BaseResponse is built inline with the parsed list or null, then run through
        // preprocessData.
        val jsonObject = JSONObject()
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "listDevice/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                NetworkService.gson.fromJson<List<Device>>(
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
        // These three ids are sent under infrared_id, category_id and brand_id. The reply is a
        // plain list of index strings.
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infrared_id)//红外id
        jsonObject.put("category_id", category_id)//分类id
        jsonObject.put("brand_id", brand_id)//品牌id
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "remoteindexsList/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                NetworkService.gson.fromJson<List<String>>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<String>>() {}.type
                ) as List<String>
            } else null
        ).run { preprocessData(this) }
    }

    //获取所有分类
    @Suppress("UNCHECKED_CAST")
    suspend fun getTuYaCategories(infrared_id: String): BaseResponse<List<CategoryBean>> {
        // Only infrared_id is sent, and the reply is parsed into CategoryBean rows.
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infrared_id)
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "categoriesList/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                NetworkService.gson.fromJson<List<CategoryBean>>(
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
        // infrared_id and category_id narrow the brand list; the reply is parsed into BrandBean
        // rows.
        val jsonObject = JSONObject()
        jsonObject.put("infrared_id", infrared_id)
        jsonObject.put("category_id", category_id)
        val response =
            NetworkService.api.post(SpUtils.baseUrl + "brandsList/", paramsToken(jsonObject))
        return BaseResponse(
            response.msg, response.status, if (response.status == 1) {
                NetworkService.gson.fromJson<List<BrandBean>>(
                    NetworkService.gson.toJson(response.data), object : TypeToken<List<BrandBean>>() {}.type
                ) as List<BrandBean>
            } else null
        ).run { preprocessData(this) }
    }

    /**
     * Sends one command through commandPair/ for an infrared id, category and remote index. data
     * is forwarded unchanged.
     */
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

        // The body holds only the addParams fields. The reply is parsed as ZigBeeBean rows inside
        // the first run.
        return NetworkService.api.post(SpUtils.baseUrl + "getGatewayDoors/", paramsToken(jsonObject))
            .run {
                BaseResponse(this.msg, this.status, if (this.status == 1) {
                    NetworkService.gson.fromJson<List<ZigBeeBean>>(
                        NetworkService.gson.toJson(this.data), object : TypeToken<List<ZigBeeBean>>() {}.type
                    ) as List<ZigBeeBean>
                } else null)
            }.run { preprocessData(this) }
    }

    suspend fun saveRemote(data: String,
                   infrared_id: String,
                   cate: String,
                   alisaName: String): BaseResponse<Any> {
        // The key is spelled alisaName, the same as the parameter, and stays that way for
        // Addremotes/.
        val jsonObject = JSONObject()
        jsonObject.put("data", data)
        jsonObject.put("infrared_id", infrared_id)//红外id
        jsonObject.put("cate", cate)//类型
        jsonObject.put("alisaName", alisaName)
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
        // names, icons, deviceIds, aliasIDs and values are each one string. upDataCtrMode sends
        // the same keys plus alias_id to UpdateScenepanel/.
        val jsonObject = JSONObject()
        jsonObject.put("data", data)
        jsonObject.put("cate", cate)
        jsonObject.put("names", names)
        jsonObject.put("icons", icons)
        jsonObject.put("deviceIds", deviceIds)
        jsonObject.put("aliasIDs", aliasIDs)
        jsonObject.put("values", values)
        return NetworkService.api.post(SpUtils.baseUrl + "addScenepanel/", paramsToken(jsonObject))
            .run { preprocessData(this) }
    }

    // Suspending requests that post form data to the home-kit server and read back service status,
    // user and order records.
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
        // alias_id selects the panel to update. The remaining keys match saveCtrMode.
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
        // lightType goes under light_type. name, address, num and control keep their names.
        val obj = JSONObject()
        obj.put("name", name)
        obj.put("address", address)
        obj.put("light_type", lightType)
        obj.put("num", num)
        obj.put("control", control)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}addAliasLight/", paramsToken(obj)))
    }

    /**
     * 添加
     */
    suspend fun aliasAddWithId(data: String, cate: String): BaseResponse<Any> {
        // Sends the same keys as aliasAddWithData, but to addDeviceName/ instead of
        // addNameAndDevice/.
        val obj = JSONObject()
        obj.put("data", data)
        obj.put("cate", cate)
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}addDeviceName/", paramsToken(obj)))
    }

    /**
     * 修改
     */
    suspend fun updateAliasAddWithId(nameID: String, data: String, cate: String): BaseResponse<Any> {
        // nameID selects the entry. data and cate replace its content through setDeviceName/.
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
        // Sends data and cate to addNameAndDevice/. updateAliasAddWithData edits such an entry by
        // nameID.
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
        // curtainTime is left out of the body when empty, so the key is sent only with a value.
        if (curtainTime.isNotEmpty()) {
            obj.put("curtainTime", curtainTime)
        }
        return preprocessData(NetworkService.api.post("${SpUtils.baseUrl}setNameAndDevice/", paramsToken(obj)))
    }

    /**
     * The reply is parsed into one ServiceStatusBean on status 1.
     */
    suspend fun getServiceStatus(): BaseResponse<ServiceStatusBean?> {
        val obj = JSONObject()
        val baseBean = NetworkService.api.post("${SpUtils.baseUrl}serviceStatusNew/", paramsToken(obj))
        val bean = if (baseBean.status == 1)
            NetworkService.gson.fromJson<ServiceStatusBean>(
                NetworkService.gson.toJson(baseBean.data),
                object : TypeToken<ServiceStatusBean>() {}.type
            )
        else null
        return preprocessData(BaseResponse(baseBean.msg, baseBean.status, bean))
    }

    /**
     * The reply from showSystemUser/ is parsed into a ServiceUserBean.
     */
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

    /**
     * getCmdHistory/ returns the list parsed into ServiceOrderBean rows.
     */
    suspend fun getServiceOrders(): BaseResponse<List<ServiceOrderBean>?> {
        val obj = JSONObject()
        val baseBean = NetworkService.api.post("${SpUtils.baseUrl}getCmdHistory/", paramsToken(obj))
        val bean = if (baseBean.status == 1)
            NetworkService.gson.fromJson<List<ServiceOrderBean>>(
                NetworkService.gson.toJson(baseBean.data),
                object : TypeToken<List<ServiceOrderBean>>() {}.type
            )
        else null
        return preprocessData(BaseResponse(baseBean.msg, baseBean.status, bean))
    }

    // The Repository object sends the app's requests to the server. This part holds the suspend calls for QR codes, service passwords, tokens, frp
    // heartbeat, public base URL and device read/write, plus device and scene deletion.
    // Members used here but declared further down in the object:
    //   private fun paramsUserKey(obj: JSONObject): HashMap<String, String>
    //   private fun paramsToken(obj: JSONObject): HashMap<String, String>
    //   private fun paramsToken(token: String, obj: JSONObject): HashMap<String, String>
    //   private fun <T> preprocessData(baseBean: BaseResponse<out T>): BaseResponse<T>
    suspend fun getServiceQrcode(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "getEncryptedPasswordQrcode/", paramsToken(JSONObject())
        )
    )

    /**
     * new_password travels inside the encrypted DATA together with the addParams fields.
     */
    suspend fun saveServicePwd(pwd: String): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "changeSystemUserPassword/", paramsToken(JSONObject().apply {
                put("new_password", pwd)
            })
        )
    )

    /**
     * The body holds only the addParams fields. The reply data is returned untyped.
     */
    suspend fun resetServicePwd(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "resetSystemUserPassword/", paramsToken(JSONObject())
        )
    )

    // Sent straight to the local frp endpoint without preprocessing the response.
    suspend fun frpHeart(): BaseResponse<Any> = NetworkService.apifrp.frpPost(
        SpUtils.localIP + "frpHeart/", paramsToken(JSONObject())
    )

    /**
     * The URL is platformUrl plus the path, the same result publicUrl would give. The user key is
     * used and RPi_id comes from SpUtils.rpiId.
     */
    suspend fun getPublicBaseUrl(): BaseResponse<PublicUrlBean> {
        val response = NetworkService.api.post(
            "${SpUtils.platformUrl}api/frp/houseFrpsForApp/", paramsUserKey(JSONObject().apply {
                put("RPi_id", SpUtils.rpiId)
            })
        )
        // The data only holds a PublicUrlBean when the request succeeded.
        val bean: PublicUrlBean? = if (response.status == 1) {
            NetworkService.gson.fromJson<PublicUrlBean>(
                NetworkService.gson.toJson(response.data),
                object : TypeToken<PublicUrlBean>() {}.type
            )
        } else {
            null
        }
        return preprocessData(BaseResponse<PublicUrlBean>(response.msg, response.status, bean))
    }

    /**
     * getQrCode/ replies with untyped data once the status is 1.
     */
    suspend fun getQrcode(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "getQrCode/", paramsToken(JSONObject())
        )
    )

    /**
     * Sends user_id to resetToken/, encrypted with the current token. The reply data is returned
     * untyped.
     */
    suspend fun reToken(): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "resetToken/", paramsToken(JSONObject().apply {
                put("user_id", SpUtils.userId)
            })
        )
    )

    /**
     * Sends controller_ip, address, register_address and value, with number going under value.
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
     * Exactly the same four keys as deviceWrite, posted to readOp/ instead.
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

    /**
     * The id goes under nameID, the key the alias calls use.
     */
    suspend fun delDeviceName(
        id: String
    ): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "delDeviceName/", paramsToken(JSONObject().apply {
                put("nameID", id)
            })
        )
    )

    /**
     * The panel id goes under alias_id, matching upDataCtrMode.
     */
    suspend fun deleteScenePanel(
        id: String
    ): BaseResponse<Any> = preprocessData(
        NetworkService.api.post(
            SpUtils.baseUrl + "DeleteScenepanel/", paramsToken(JSONObject().apply {
                put("alias_id", id)
            })
        )
    )

    /**
     * deviceID is the only caller field for delDevice/.
     */
    suspend fun delDevice(id: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("deviceID", id)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "delDevice/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    /**
     * 快速添加设备名(简单设备名)
     */
    suspend fun quickAddAlias(cate: String, data: String): BaseResponse<Any> {
        // cate and data are forwarded to addDeviceNameNew/.
        val obj = JSONObject()
        obj.put("cate", cate)
        obj.put("data", data)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "addDeviceNameNew/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    /**
     * total goes under index and page under num as a decimal string; page 2 becomes "2". type
     * defaults to an empty string when it is not given.
     */
    suspend fun getMessageList(total: String, page: Int, type: String = ""): BaseResponse<List<MessageBean?>?> {
        val obj = JSONObject()
        obj.put("index", total)
        obj.put("num", page.toString())
        obj.put("type", type)
        var baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "messageList/",
            paramsToken(obj)
        )

        // message_count is copied from the raw response into the new one, so callers keep the
        // count alongside the parsed page. The other wrappers here do not pass that field.
        return preprocessData(BaseResponse(baseResponse.msg,
            baseResponse.status,
            if (baseResponse.status==1) NetworkService.gson.fromJson<List<MessageBean?>?>(NetworkService.gson.toJson(baseResponse.data), object : TypeToken<List<MessageBean?>?>() {}.type) else null,
            message_count = baseResponse.message_count))
    }

    /**
     * The body holds only the addParams fields. The reply is parsed into nullable LogTypeBean
     * entries.
     */
    suspend fun getMessageType(): BaseResponse<List<LogTypeBean?>?> {
        val obj = JSONObject()
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "message_loggingType/",
            paramsToken(obj)
        )

        return preprocessData(BaseResponse(baseResponse.msg,
            baseResponse.status,
            if (baseResponse.status==1) NetworkService.gson.fromJson<List<LogTypeBean?>?>(NetworkService.gson.toJson(baseResponse.data), object : TypeToken<List<LogTypeBean?>?>() {}.type) else null))
    }

    suspend fun readMessage(id: String): BaseResponse<Any> {
        val obj = JSONObject()
        obj.put("message_id", id)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "message_loggingType/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    /**
     * The doorbell list is parsed into nullable DoorBellsBean entries on status 1.
     */
    suspend fun listDoorbells(): BaseResponse<List<DoorBellsBean?>?> {
        val obj = JSONObject()
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "listDoorbells/",
            paramsToken(obj)
        )
        return preprocessData(BaseResponse(baseResponse.msg,
            baseResponse.status,
            if (baseResponse.status==1) NetworkService.gson.fromJson<List<DoorBellsBean?>?>(
                NetworkService.gson.toJson(baseResponse.data),
                object : TypeToken<List<DoorBellsBean?>?>() {}.type
            ) else null))
    }

    //开门请求
    suspend fun openTheDoorRequest(nameID: String): BaseResponse<Any> {
        // This uses the setNameStatus/ path with data fixed to the string "True" for the given
        // nameID.
        val obj = JSONObject()
        obj.put("nameID", nameID)
        obj.put("data","True")
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "setNameStatus/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    //触发门铃
    suspend fun touchDoorbell(uacID: String): BaseResponse<Any> {
        // uacID goes under uac_id for touchDoorbell/.
        val obj = JSONObject()
        obj.put("uac_id", uacID)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "touchDoorbell/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    //添加门铃
    suspend fun addDoorBell(
        name: String,
        uac_id: String,
        room_value: String,
        music: String,
        alias_id: String,
        camera_id: String
    ): BaseResponse<Any> {
        // All six arguments go out under their own names to addDoorbell/.
        val obj = JSONObject()
        obj.put("name", name)
        obj.put("uac_id", uac_id)
        obj.put("room_value", room_value)
        obj.put("music", music)
        obj.put("alias_id", alias_id)
        obj.put("camera_id", camera_id)
        val baseResponse = NetworkService.api.post(
            SpUtils.baseUrl + "addDoorbell/",
            paramsToken(obj)
        )
        return preprocessData(baseResponse)
    }

    // This part of the Repository object holds the network requests for
    // door bells, user access controls (UAC), aliases and action logs. Each request
    // builds its parameters, posts them to a named endpoint and wraps the reply.
    // Members used here, declared further down:
    //   private fun paramsToken(obj: JSONObject): HashMap<String, String>
    //   private fun <T> preprocessData(baseBean: BaseResponse<out T>): BaseResponse<T>
    suspend fun deleteDoorBell(doorbell_id: String): BaseResponse<Any> {
        // also passes the same JSONObject on after the put, so paramsToken receives the filled
        // object.
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "delDoorbell/",
            paramsToken(JSONObject().also {
                it.put("doorbell_id", doorbell_id)
            })
        ))

    }


    /**
     * let hands the raw response to the block. The block parses List<Uac> and ends with
     * preprocessData, so its value is the return value.
     */
    suspend fun uacListRequest(): BaseResponse<List<Uac>> {
        return NetworkService.api.post(
            SpUtils.baseUrl + "listUac/",
            paramsToken(JSONObject())
        ).let { it ->
            val data = if (it.status == 1)
                NetworkService.gson.fromJson<List<Uac>>(
                    NetworkService.gson.toJson(it.data),
                    object : TypeToken<List<Uac>>() {}.type
                ) else null
            preprocessData(BaseResponse(
                it.msg,
                it.status,
                data
            ))
        }
    }

    /**
     * uacID selects the entry, and the reply is parsed into one Uac.
     */
    suspend fun uacDetail(uacId: String): BaseResponse<Uac> {
        return NetworkService.api.post(
            SpUtils.baseUrl + "infoUac/",
            paramsToken(JSONObject().also {
                it.put("uacID", uacId)
            })
        ).let {
            val data = if (it.status == 1)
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

    /**
     * data is the caller-built description string for addUac/.
     */
    suspend fun addUacRequest(data: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "addUac/",
            paramsToken(JSONObject().also {
                it.put("data", data)
            })
        ))
    }

    /**
     * uacID selects the entry and data carries its new content.
     */
    suspend fun updateUacRequest(uacId: String, data: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "setUac/",
            paramsToken(JSONObject().also {
                it.put("data", data)
                it.put("uacID", uacId)
            })
        ))
    }

    /**
     * Only uacID is sent to delUac/.
     */
    suspend fun deleteUac(uacId: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "delUac/",
            paramsToken(JSONObject().also {
                it.put("uacID", uacId)
            })
        ))
    }

    /**
     * listDeviceName/ is parsed into Alias rows inside the let block.
     */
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

    /**
     * aliasId is sent under data, next to uacID.
     */
    suspend fun setUacGroup(uacId: String, aliasId: String): BaseResponse<Any> {
        return preprocessData(NetworkService.api.post(
            SpUtils.baseUrl + "setUacGroup/",
            paramsToken(JSONObject().also {
                it.put("uacID", uacId)
                it.put("data", aliasId)
            })
        ))
    }

    /**
     * list_alias_type/ returns the log types, parsed as LogTypeBean rows.
     */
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

    // Suspend network calls that post requests to the server and hand back the preprocessed responses.
    suspend fun getActionLogList(total: String, page: Int,type:String): BaseResponse<List<DeviceLogBean>?> {
        // total goes under index and page under num; page 4 is sent as "4". type is forwarded as
        // given.
        val jsonObject = JSONObject().apply {
            put("index", total)
            put("num", page.toString())
            put("type",type)
        }
        // The full endpoint URL goes in url, and the JSON body is passed through paramsToken
        // before posting.
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "getAliasStatus/",
            fields = paramsToken(jsonObject)
        )
        // The list is parsed only for status 1. The later check repeats that status test before
        // handing the list to preprocessData.
        val resultData: MutableList<DeviceLogBean>? = if (result.status == 1) {
            NetworkService.gson.fromJson(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<MutableList<DeviceLogBean?>>() {}.type
            )
        } else {
            null
        }
        return preprocessData(BaseResponse(result.msg, result.status, if (result.status == 1) resultData else null))
    }


    /**
     * The empty apply block leaves only the addParams fields in the body.
     */
    suspend fun getPoliceList(): BaseResponse<List<WarningRoomBean?>?> {
        val jsonObject = JSONObject().apply {
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "policeList/",
            fields = paramsToken(jsonObject)
        )
        val resultData: MutableList<WarningRoomBean?>? = if (result.status == 1) {
            NetworkService.gson.fromJson<MutableList<WarningRoomBean?>>(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<MutableList<WarningRoomBean?>>() {}.type
            )
        } else {
            null
        }
        return preprocessData(BaseResponse(result.msg, result.status, resultData))
    }


    /**
     * status is the only caller field sent to policeStart/.
     */
    suspend fun postPoliceStatus(status: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("status",status)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "policeStart/",
            fields = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    /**
     * roomID and data go to setRoomStatus/ unchanged.
     */
    suspend fun setRoomStatus(roomID: String, data: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("roomID",roomID)
            put("data",data)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "setRoomStatus/",
            fields = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    /**
     * The page goes under number here, not num as in getMessageList and getActionLogList; page 3
     * is sent as "3".
     */
    suspend fun getWarningRecordList(total: String, page: Int): BaseResponse<List<WarningRecordBean>?> {
        val jsonObject = JSONObject().apply {
            put("index",total)
            put("number",page.toString())
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "getAlarmLog/",
            fields = paramsToken(jsonObject)
        )
        val resultData: MutableList<WarningRecordBean>? = if (result.status == 1) {
            NetworkService.gson.fromJson<MutableList<WarningRecordBean>>(
                NetworkService.gson.toJson(result.data),
                object : TypeToken<MutableList<WarningRecordBean>>() {}.type
            )
        } else {
            null
        }
        return preprocessData(BaseResponse(result.msg, result.status, if (result.status == 1) resultData else null))
    }

    /**
     * floor, status and time are sent as given strings to saveFloor/.
     */
    suspend fun saveFloor(floor: String,status: String,time: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor", floor)
            put("status", status)
            put("time", time)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "saveFloor/",
            fields = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    /**
     * Posts delHouse/ with the floor key. setArea and updateArea use setHouse/ and UpdateHouse/.
     */
    suspend fun deleteArea(floor: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor", floor)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "delHouse/",
            fields = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    /**
     * floor_name and data describe the new area for setHouse/.
     */
    suspend fun setArea(floor_name: String,data: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor_name", floor_name)
            put("data", data)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "setHouse/",
            fields = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    /**
     * floor selects the area, and floor_name and data replace its values.
     */
    suspend fun updateArea(floor: String,floor_name: String,data: String): BaseResponse<Any?> {
        val jsonObject = JSONObject().apply {
            put("floor", floor)
            put("floor_name", floor_name)
            put("data", data)
        }
        val result: BaseResponse<Any> = NetworkService.api.post(
            url = SpUtils.baseUrl + "UpdateHouse/",
            fields = paramsToken(jsonObject)
        )
        return preprocessData(result)
    }

    /**
     * 触发器场景列表
     */
    suspend fun sensorListRequest(): BaseResponse<List<Sensor>?>{
        // Sensor triggers are parsed only on status 1; otherwise resultList is null.
        val jsonObject = JSONObject()
        val baseBean = NetworkService.api.post(SpUtils.baseUrl + "listSensorTrigger/",paramsToken(jsonObject))
        val resultList = if (baseBean.status == 1){
            NetworkService.gson.fromJson<List<Sensor>?>(NetworkService.gson.toJson(baseBean.data),
                object : TypeToken<List<Sensor>>() {}.type)
        }else{
            null
        }
        return preprocessData(BaseResponse(baseBean.msg, baseBean.status, resultList))
    }

    /**
     * 删除触发器
     */
    suspend fun delSensorTrigger(id: String): BaseResponse<Any?>{
        // The trigger id goes under triggerID.
        val jsonObject = JSONObject()
        jsonObject.put("triggerID",id)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "delSensorTrigger/",paramsToken(jsonObject)))
    }

    /**
     * 修改触发器
     */
    suspend fun setSensorTrigger(id: String, data: String): BaseResponse<Any?>{
        // triggerID selects the trigger and data replaces its definition.
        val jsonObject = JSONObject()
        jsonObject.put("triggerID",id)
        jsonObject.put("data",data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "setSensorTrigger/",paramsToken(jsonObject)))
    }

    /**
     * 添加触发器
     */
    suspend fun addSensorTrigger(data: String): BaseResponse<Any?>{
        // data is the caller-built trigger definition.
        val jsonObject = JSONObject()
        jsonObject.put("data",data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "addSensorTrigger/",paramsToken(jsonObject)))
    }

    /**
     * 长日志显示
     */
    fun showLongLog(tag:String, sub:String) {

        // maxLogSize is 2001 minus the tag length. For example, tag "Net" gives 1998, so a
        // 5000-character message is logged as pieces of 1998, 1998 and 1004 characters.
        val maxLogSize = 2001 - tag.length
        var msg = sub
        // Each pass logs the first maxLogSize characters and keeps the rest, ending with one final
        // call for the remainder. An empty message still produces one empty log line.
        while (true){
            if (msg.length > maxLogSize ) {
                val logContent = msg.substring(0, maxLogSize)
                msg = msg.substring(maxLogSize)
                Log.i(tag, logContent)
            } else {
                Log.i(tag, msg)
                break
            }
        }
    }

    suspend fun uploadVoiceFile(fileId: String, file: File): BaseResponse<Any?>{

        // The file is sent as the request body with the multipart/form-data media type.
        val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // fileID is a plain text part and data is a file part carrying the file's own name. Only
        // build.parts is passed on, so the Retrofit method receives the parts rather than the
        // whole body.
        val build = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileID", fileId)
            .addFormDataPart("data",file.name, fileRequestBody)
            .build()
        // Sent to upload/ under SpUtils.baseUrl, and the reply goes through preprocessData.
        return preprocessData(NetworkService.api.uploadVoiceFile(SpUtils.baseUrl + "upload/",build.parts))
    }

    suspend fun downloadFloorImg(floor: Floor): BaseResponse<Any?>{
        // A file already at localFilePath counts as downloaded: status 1 passes preprocessData and
        // nothing is fetched.
        val bigImageFile = File(floor.localFilePath)
        if(bigImageFile.exists()){ //已下载
            return preprocessData(BaseResponse("1",1,""))
        }
        //下载文件写入本地
        withContext(Dispatchers.IO){
            // Parent folders and an empty target file are created on the IO dispatcher before the
            // download starts.
            if (!bigImageFile.exists()) {
                bigImageFile.parentFile?.mkdirs()
                bigImageFile.createNewFile()
            }
        }
        // If the file still does not exist, status 0 makes preprocessData throw ApiException with
        // the message "1".
        if (!bigImageFile.exists()){//创建失败
            return preprocessData(BaseResponse("1",0,""))
        }
        // If the download request fails, the empty file is deleted and the original exception is
        // thrown on to the caller.
        val inputStream = try {
            NetworkService.api.downloadFile(floor.imgUrl).byteStream()
        } catch (e: Exception) {
            bigImageFile.delete()
            throw e
        }
        var isSuccess = false
        withContext(Dispatchers.IO){
            var fos: FileOutputStream? = null
            var fis: BufferedInputStream? = null
            // Copies in 2048-byte chunks. read returns -1 at the end of the stream, which ends the
            // loop.
            val buf = ByteArray(2048)
            var len = 0
            try {
                fis = BufferedInputStream(inputStream)
                fos = FileOutputStream(bigImageFile)
                len = fis.read(buf)
                while (len != -1) {
                    fos.write(buf, 0, len)
                    len = fis.read(buf)
                }
                // isSuccess turns true only after every chunk is written and flushed.
                fos.flush()
                isSuccess = true
            } catch (e:Exception){
                isSuccess = false
            }finally {
                // Both streams are closed even on error. A failed copy deletes the partial file,
                // so the exists check at the top cannot take it for a finished download.
                fis?.close()
                fos?.close()
                if (!isSuccess) bigImageFile.delete()
            }
        }
        // A failed copy ends with status 0, which preprocessData turns into ApiException. Success
        // returns status 1 with empty data.
        return preprocessData(BaseResponse("1",if(isSuccess) 1 else 0,""))
    }

    /**
     * platformUrl must end with a slash, because paths such as api/login/login are appended
     * directly.
     */
    private fun publicUrl(url: String): String {
        return SpUtils.platformUrl + url
    }

    // Encrypts the request with a fixed app key instead of a login token
    private fun initialKeyParams(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            // Only DATA is sent, without SID, SN or the addParams fields. The key is the same MD5
            // digest that getDeviceAuth uses.
            put("DATA",EncodeUtils.AESEncode(EncodeUtils.MD5("API_SECRET_PLACEHOLDER"),jsonObject.toString()))
        }
    }

    /**
     * DATA is encrypted with SpUtils.deviceKey over the caller's fields alone, since addParams is
     * not applied. SID and SN are sent unencrypted beside it.
     */
    private fun paramsDeviceKey(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",encryptDeviceKey(jsonObject))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    /**
     * addParams runs first, so the encrypted JSON also carries timestamp, uid and device_code. The
     * key is SpUtils.userToken itself, not its MD5.
     */
    private fun paramsUserKey(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",encryptUserKey(addParams(jsonObject)))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    /**
     * Works like the stored-token overload below, except that the key is the MD5 of the token
     * passed in.
     */
    private fun paramsToken(token: String,jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",EncodeUtils.AESEncode(EncodeUtils.MD5(token),addParams(jsonObject).toString()))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    /**
     * Most house-server calls go through this overload. The key is the MD5 of SpUtils.token read
     * at call time, so a changed token applies to the very next request.
     */
    private fun paramsToken(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",EncodeUtils.AESEncode(EncodeUtils.MD5(SpUtils.token),addParams(jsonObject).toString()))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    /**
     * Changes and returns the same JSONObject, so the caller's object gains these three keys. A
     * caller field with one of these names is replaced.
     */
    private fun addParams(jsonObject: JSONObject): JSONObject{
        jsonObject.put("timestamp", System.currentTimeMillis())
        jsonObject.put("uid", SpUtils.userPhone)
        jsonObject.put("device_code", SpUtils.deviceKey)
        return jsonObject
    }

    /**
     * Unlike paramsToken, the stored user token is passed to AESEncode as it is, without MD5.
     */
    private fun encryptUserKey(jsonObject: JSONObject): String {
        return EncodeUtils.AESEncode(SpUtils.userToken, jsonObject.toString())
    }

    /**
     * The stored device key is used directly as the AES key, as in encryptUserKey.
     */
    private fun encryptDeviceKey(jsonObject: JSONObject): String {
        return EncodeUtils.AESEncode(SpUtils.deviceKey, jsonObject.toString())
    }


    /**
     * 解析返回数据
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> preprocessData(
        baseBean: BaseResponse<out T>
    ): BaseResponse<T> {
        // Every status other than 1 is logged as status/msg and thrown as ApiException, with a
        // null msg becoming an empty message. For example, status 0 with no msg logs "0/null" and
        // throws ApiException(0, "").
        if (baseBean.status != 1){
            XLog.i(baseBean.status.toString() + "/" + baseBean.msg)
            throw ApiException(baseBean.status,baseBean.msg ?: "")
        }else{
            // The unchecked cast only widens the out-projected type. The data itself is not
            // converted here.
            return baseBean as BaseResponse<T>
        }
    }
}
