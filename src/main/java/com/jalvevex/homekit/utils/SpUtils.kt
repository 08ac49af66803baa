/*
 * Keeps the app's settings, login data, selected house and cached server data in the default MMKV
 * store, all behind one singleton object. Many string properties also keep an in-memory copy that
 * is filled from MMKV on the first non-empty read and written back only when a new value differs.
 * Cached beans and lists are stored as JSON strings and read back with Gson; most setters compare
 * against the last JSON seen in this process so they can skip writes that change nothing. The
 * network type picks the LAN or internet address for both HTTP and MQTT. Changing the LAN address
 * drops the cached house data and derives the LAN MQTT address. Tokens are kept per rpiId as a set
 * of "rpiId:token" strings, and initHouseInfo takes the token from that set when a house is
 * selected.
 */
package com.jalvevex.homekit.utils

import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.bean.AutomationTotal
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.bean.ConfigBean
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.bean.HomeBean
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.bean.LoginUser
import com.jalvevex.homekit.bean.MusicPlaying
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.bean.RoomModeBean
import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.net.NetworkService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object SpUtils {

    const val debug = false

    var lastErrorTokenTime = 0L
    private const val KEY_NETWORK_TYPE = "KEY_NETWORK_TYPE"// 网络标识
    private const val KEY_PLATFORM_ADDRESS = "KEY_PLATFORM_ADDRESS"// 平台地址
    private const val KEY_AGREE_PRIVACY_POLICY = "key_agree_privacy_policy"// 是否同意用户协议
    private const val KEY_LOCAL_IP = "key_local_ip"// 局域网地址
    private const val KEY_INTERNET_IP = "key_internet_ip"// 互联网地址
    private const val KEY_LOCAL_MQTT_IP = "key_local_mqtt_ip"// 局域网Mqtt地址
    private const val KEY_INTERNET_MQTT_IP = "key_internet_mqtt_ip"// 互联网Mqtt地址
    private const val KEY_MQTT_NAME = "key_mqtt_name"// Mqtt用户名
    private const val KEY_MQTT_PWD = "key_mqtt_pwd"// Mqtt密码
    private const val KEY_AIR_CONFIG = "KEY_AIR_CONFIG"// 空调控制面板配置

    private const val KEY_HOUSE_TYPE = "house_type"// 房屋类型
    private const val KEY_SN = "key_sn"// SN
    private const val KEY_SIM_SERIAL_NUMBER = "key_sim_serial_number"// 手机SIM卡号
    private const val KEY_SID = "key_sid"// SID
    private const val KEY_DEVICE_KEY = "key_device_key"// 设备KEY

    // 用户信息数据
    private const val KEY_USER_ID = "key_user_id"// 用户ID
    private const val KEY_USER_ROLE = "key_user_role"// 用户角色
    private const val KEY_USER_PHONE = "key_user_phone"// 用户电话
    private const val KEY_USER_TOKEN = "key_user_token"// 用户token
    const val HOUSE_TYPE_FLOOR = "2"// 工业版 楼
    const val PRIVACY_URL = "http://platform.example/web/app/privacy"// 隐私政策地址
    private const val KEY_TOKEN = "key_token"// 房屋token
    private const val KEY_RPI_ID = "key_rpi_id"// 房屋ID
    private const val KEY_TOKEN_LIST = "KEY_TOKEN_LIST"// 房屋Token列表
    private const val KEY_WEATHER_DATA = "key_weather_data"// 存到本地的天气

    // 房屋缓存数据
    private const val KEY_HOME_DATA = "key_home_data"// 首页DashBoard数据
    private const val KEY_ROOM_LIST = "key_room_list"// 房间数据
    private const val KEY_CAMERA_LIST = "key_camera_list"// 摄像头数据
    private const val KEY_ALIAS_DEVICE = "key_alias_device"// 别名设备数据
    private const val KEY_HOUSE_LIST = "key_house_list"// 房屋数据
    private const val KEY_ROOM_MODE = "key_room_mode"// 模式数据
    private const val KEY_MUSIC_LIST = "key_music_list"// 音乐数据
    private const val KEY_AUTOMATION = "key_automation"// 自动化数据
    private const val KEY_CAMERA_GRID_STYLE = "key_camera_grid_style"// 摄像头列表展示方式 true：Grid
    // false：List
    private const val KEY_CONTROLLER_LIST = "key_controller_list"// 特殊控制面板数据
    /**
     * Fallback address for the platformUrl and localIP getters when neither memory nor MMKV holds
     * a value.
     */
    private var PUBLIC_URL = "http://platform.example/"
    /**
     * These air-conditioner values live only in memory. Nothing in this object writes them to
     * MMKV, so they return to these defaults whenever the process starts.
     */
    var houseAirOpen = "False"
    var houseAirMode = "-1"
    var houseAirTem = "23"
    var houseAirWind = "1"

    /**
     * The getter looks in three places in turn: the in-memory copy, then MMKV, then PUBLIC_URL. A
     * stored empty string counts as missing, so it also falls through to PUBLIC_URL.
     */
    var platformUrl: String
        get() {
            if (mPlatformUrl.isNotEmpty()) {
                return mPlatformUrl
            }
            mPlatformUrl = MMKV.defaultMMKV().decodeString(KEY_PLATFORM_ADDRESS) ?: ""
            if (mPlatformUrl.isNotEmpty()) {
                return mPlatformUrl
            }
            // This assigns through the setter, so the fallback is also persisted. The next read
            // finds it in memory, and the read after a restart finds it in MMKV.
            platformUrl = PUBLIC_URL
            return mPlatformUrl
        }
        set(value) {
            if (mPlatformUrl != value) {
                mPlatformUrl = value
                MMKV.defaultMMKV().encode(KEY_PLATFORM_ADDRESS, value)
            }
        }

    private var mPlatformUrl: String = ""

    /**
     * Types "0" and "2" pick the LAN address. Every other value, including an unexpected one,
     * picks the internet address. mqttAddress below follows the same rule.
     */
    val baseUrl: String
        get() {
            return if (netWorkType == "0" || netWorkType == "2") {
                localIP
            } else {
                internetIP
            }
        }

    val mqttAddress: String
        get() {
            return if (netWorkType == "0" || netWorkType == "2") {
                localMqttIP
            } else {
                internetMqttIP
            }
        }

    private var sAddressType = ""
    /**
     * Moves to the next address type. "2" goes to "3", "3" goes to "0", and both "0" and "1" go to
     * "2", so after the first call the type cycles through 2, 3, 0. The setter persists the new
     * value only when it differs from the old one.
     */
    fun changeAddressType() {
        val newType = when (netWorkType) {
            "0" -> {
                "2"
            }

            "1" -> {
                "2"
            }

            "2" -> {
                "3"
            }

            "3" -> {
                "0"
            }

            else -> {
                // By this point the netWorkType getter has already loaded sAddressType, so an
                // unknown type is kept as it is.
                sAddressType
            }
        }
        netWorkType = newType
    }

    /**
     * isAutoNet returns true for "0" and "1", and isLocalNet returns true for "0" and "2". "3" is
     * therefore the internet type that is not auto.
     */
    fun isAutoNet() = netWorkType == "0" || netWorkType == "1"
    fun isLocalNet() = netWorkType == "0" || netWorkType == "2"
    fun getShowUrl(url: String): String {
        if (url.contains(baseUrl)) {
            return url
        }

        return (baseUrl + (if (url.contains("http")) {
            url.substringAfter("http://").substringAfter(":").substringAfter("/")
        } else {
            url
        }))
    }

    /**
     * When nothing is stored, the type is "0", and that default is cached in memory but not
     * written to MMKV. The setter writes to MMKV only when the value changes.
     */
    var netWorkType: String
        get() {
            if (sAddressType.isNotEmpty()) {
                return sAddressType
            }
            sAddressType = MMKV.defaultMMKV().decodeString(KEY_NETWORK_TYPE) ?: "0"
            return sAddressType
        }
        set(value) {
            if (sAddressType != value) {
                sAddressType = value
                MMKV.defaultMMKV().encode(KEY_NETWORK_TYPE, value)
            }
        }

    /**
     * Writes empty beans and empty lists through the normal setters instead of removing the keys.
     * The getters afterwards parse those empty values rather than finding nothing.
     */
    fun clearCacheData() {
        setHomeData(HomeBean())
        setRoomListData(emptyList())
        setAutomationData(AutomationTotal())
        setCameraListData(emptyList())
    }

    private fun initLocalMqttAddress(): String {
        return localIP.replace("http", "tcp").substringBeforeLast(":") + ":1883"
    }

    private var mLocalIP = ""
    /**
     * If nothing is stored, the getter assigns PUBLIC_URL through the setter. So the first read
     * with an empty store also clears the cached house data and sets localMqttIP.
     */
    var localIP: String
        get() {
            if (mLocalIP.isNotEmpty()) {
                return mLocalIP
            }
            mLocalIP = MMKV.defaultMMKV().decodeString(KEY_LOCAL_IP) ?: ""
            if (mLocalIP.isNotEmpty()) {
                return mLocalIP
            }
            localIP = PUBLIC_URL
            return mLocalIP
        }
        set(value) {
            // Addresses without a trailing "/" go through addSuffix. The change check below
            // compares the result of this step, not the raw value passed in.
            val address = if (value.endsWith("/")) {
                value
            } else {
                value.addSuffix()
            }

            if (mLocalIP != address) {
                mLocalIP = address
                MMKV.defaultMMKV().encode(KEY_LOCAL_IP, address)
                // The order matters. mLocalIP must be set before initLocalMqttAddress runs, because
                // that reads localIP. A new LAN address also drops the cached home, room,
                // automation and camera data.
                clearCacheData()
                localMqttIP = initLocalMqttAddress()
            }
        }

    /**
     * Not cached in memory: every read goes to MMKV. It is normally written by the localIP setter
     * whenever the LAN address changes.
     */
    var localMqttIP: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_LOCAL_MQTT_IP) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_LOCAL_MQTT_IP, value)
        }

    private var mMqttName = ""
    var mqttName: String
        get() {
            // 读取的值不写回缓存
            var name = mMqttName
            if (name.isEmpty()) {
                name = MMKV.defaultMMKV().decodeString(KEY_MQTT_NAME) ?: ""
            }
            return name
        }
        set(value) {
            if (mMqttName != value) {
                mMqttName = value
                MMKV.defaultMMKV().encode(KEY_MQTT_NAME, value)
            }
        }

    private var mMqttPwd = ""
    /**
     * Unlike mqttName, the password read from MMKV is kept in mMqttPwd. An empty stored value is
     * looked up again on every read.
     */
    var mqttPwd: String
        get() {
            if (mMqttPwd.isEmpty()) {
                mMqttPwd = MMKV.defaultMMKV().decodeString(KEY_MQTT_PWD) ?: ""
            }
            return mMqttPwd
        }
        set(value) {
            if (mMqttPwd != value) {
                mMqttPwd = value
                MMKV.defaultMMKV().encode(KEY_MQTT_PWD, value)
            }
        }

    private var mInternetIP = ""

    /**
     * Unlike localIP, there is no fallback here: with nothing stored this returns an empty string.
     * Setting it neither clears cached data nor touches any MQTT address.
     */
    var internetIP: String
        get() {
            if (mInternetIP.isNotEmpty()) {
                return mInternetIP
            }
            mInternetIP = MMKV.defaultMMKV().decodeString(KEY_INTERNET_IP) ?: ""
            if (mInternetIP.isNotEmpty()) {
                return mInternetIP
            }
            return mInternetIP
        }
        set(value) {
            val address = if (value.endsWith("/")) {
                value
            } else {
                value.addSuffix()
            }
            if (mInternetIP != address) {
                mInternetIP = address
                MMKV.defaultMMKV().encode(KEY_INTERNET_IP, address)
            }
        }

    var internetMqttIP: String
        get() {
            if (!mLocalIP.endsWith("/")) {
                mLocalIP.addSuffix()
            }

            val mqttAddress = MMKV.defaultMMKV().decodeString(KEY_INTERNET_MQTT_IP) ?: ""

            return mqttAddress
        }
        set(value) {
            if (value.isNotEmpty()) {
                MMKV.defaultMMKV().encode(KEY_INTERNET_MQTT_IP, "tcp://$value")
            }
        }

    var houseType: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_HOUSE_TYPE) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_HOUSE_TYPE, value)
        }

    /**
     * Compares the stored house type with HOUSE_TYPE_FLOOR ("2"). An empty or missing type counts
     * as not industrial.
     */
    fun isIndustrialEdition(): Boolean {
        return houseType == HOUSE_TYPE_FLOOR
    }

    /**
     * Like the other uncached properties here, SN, simSerialNumber, SID, deviceKey, houseType,
     * rpiId and the user fields read and write MMKV on every access. A missing key reads as an
     * empty string.
     */
    var SN: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_SN) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_SN, value)
        }

    var simSerialNumber: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_SIM_SERIAL_NUMBER) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_SIM_SERIAL_NUMBER, value)
        }

    var SID: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_SID) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_SID, value)
        }

    var deviceKey: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_DEVICE_KEY) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_DEVICE_KEY, value)
        }

    /**
     * Persists each user field and the user's house list in one call. clearUser uses it with a
     * default LoginUser to blank those fields.
     */
    fun setUser(user: LoginUser) {
        userId = user.id
        userPhone = user.phone
        userRole = user.role
        userToken = user.userToken
        setHouseListData(user.houseList)
    }

    var userId: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_USER_ID) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_USER_ID, value)
        }

    /**
     * Only the exact stored role "2" counts as staff. An empty or missing role does not.
     */
    fun isStaffRole() = userRole == "2"

    var userRole: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_USER_ROLE) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_USER_ROLE, value)
        }

    var userPhone: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_USER_PHONE) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_USER_PHONE, value)
        }

    var userToken: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_USER_TOKEN) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_USER_TOKEN, value)
        }

    private var mToken = ""

    /**
     * The token is cached after the first non-empty read. An empty token is not cached, so it is
     * read from MMKV again each time.
     */
    var token: String
        get() {
            if (mToken.isNotEmpty()) {
                return mToken
            }
            mToken = MMKV.defaultMMKV().decodeString(KEY_TOKEN) ?: ""
            return mToken
        }
        set(value) {
            if (mToken != value) {
                mToken = value
                MMKV.defaultMMKV().encode(KEY_TOKEN, value)
            }
        }

    // 最后一个连接失败的RPI与token
    var lastErrorRPIAndToken = ""

    var rpiId: String
        get() {
            return MMKV.defaultMMKV().decodeString(KEY_RPI_ID) ?: ""
        }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_RPI_ID, value)
        }

    fun hasToken(): Boolean {
        return token.isNotEmpty()
    }

    /**
     * Both the user id and the phone must be non-empty. A user with a token but no phone counts as
     * logged out.
     */
    fun isLogin(): Boolean {
        return userId.isNotEmpty() && userPhone.isNotEmpty()
    }

    /**
     * rpiId must be set before the lookup because the token comes from the per-house list under
     * that id. Assigning localIP may clear the cached home, room, automation and camera data and
     * set a new LAN MQTT address.
     */
    fun initHouseInfo(house: House) {
        rpiId = house.rpiId
        token = getTokenFromList(house.rpiId)
        localIP = house.lanIp
        internetIP = house.ip
        // If house.mqttUrl is empty, the setter ignores it, so the internet MQTT address stored
        // for the previous house stays in place.
        internetMqttIP = house.mqttUrl
        houseType = house.houseType
    }

    /**
     * The explicit empty house list is written after setUser, so it replaces whatever list the
     * default LoginUser carried.
     */
    fun clearUser() {
        setUser(LoginUser())
        setHouseListData(emptyList())
    }

    /**
     * In-memory copy of the KEY_TOKEN_LIST set. It stays empty until getTokenList loads it, and
     * setTokenList replaces it.
     */
    private var tokenList: Set<String> = HashSet<String>()
    fun addTokenList(rpiId: String, token: String) {
        // 获取列表 去掉重复的rpiId 添加rpiId：token到list
        if (rpiId.isEmpty()) {
            // An empty rpiId is not a valid key, so it is ignored.
            return
        }

        val newList = HashSet<String>()
        // 创建新的 List，与参数 rpi 匹配的项替换为新的 token
        for (item in getTokenList()) {
            // Entries are stored as "rpiId:token" and matched by prefix, so every entry
            // starting with "rpiId:" is replaced. Because the result is a set, several replaced
            // entries collapse into one.
            if (!item.startsWith("${rpiId}:")) {
                newList.add(item)
            } else {
                newList.add("$rpiId:${token}")
            }
        }

        // 检查新的 List 中是否已经包含 rpi 匹配的项
        val containsMatchingRpi = newList.any { it.startsWith("${rpiId}:") }

        // Only reached when no entry was replaced. For example, with {"r1:a","r2:b"}, adding
        // ("r3","c") appends "r3:c", while adding ("r1","z") has already produced {"r1:z","r2:b"}
        // above.
        if (!containsMatchingRpi) {
            newList.add("$rpiId:${token}")
        }
        setTokenList(newList)

    }

    /**
     * Removes every entry whose text starts with "rpiId:". An rpiId with no entry leaves the set
     * unchanged, but the set is still written back.
     */
    fun removeTokenFromList(rpiId: String) {
        if (rpiId.isEmpty()) {
            return
        }

        // 创建新的 MutableSet，只添加不包含当前rpiId的项
        val newSet = HashSet<String>()
        for (item in getTokenList()) {
            if (!item.startsWith("${rpiId}:")) {
                newSet.add(item)
            }
        }
        setTokenList(newSet)
    }

    /**
     * The match uses the prefix "rpiId:", so "r1" matches "r1:abc" but not "r10:xyz". The token is
     * the text after the first ":", so "r1:abc" gives "abc". An empty rpiId, or no match, gives an
     * empty string.
     */
    fun getTokenFromList(rpiId: String): String {
        if (rpiId.isEmpty()) {
            return ""
        }
        // 查找第一个以 rpi 开头的元素
        val matchedItem = getTokenList().find { it.startsWith("${rpiId}:") }

        // 取出匹配的 token
        return if (matchedItem != null && matchedItem.isNotBlank()) matchedItem.substringAfter(":") else ""
    }

    /**
     * Loads from MMKV only while the cache is empty. If the stored set is also empty, each call
     * reads MMKV again.
     */
    private fun getTokenList(): Set<String> {
        if (tokenList.isEmpty()) {
            tokenList = MMKV.defaultMMKV().decodeStringSet(KEY_TOKEN_LIST) ?: HashSet()
        }
        return tokenList
    }

    /**
     * The in-memory set and MMKV are updated together, so later lookups see the new set without
     * reading it back.
     */
    private fun setTokenList(newList: HashSet<String>) {
        tokenList = newList
        // 将更新后的集合保存到 MMKV
        MMKV.defaultMMKV().encode(KEY_TOKEN_LIST, newList)
    }

    /**
     * Weather uses a new Gson instance in both directions rather than NetworkService.gson.
     */
    fun setWeatherData(weatherList: List<Weather>) {
        val json = Gson().toJson(weatherList)
        MMKV.defaultMMKV().encode(KEY_WEATHER_DATA, json)
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse. Callers
     * cannot tell the two cases apart.
     */
    fun getWeatherData(): List<Weather>? {
        val json = MMKV.defaultMMKV().decodeString(KEY_WEATHER_DATA) ?: ""
        if (json.isEmpty()) return null
        return try {
            val typeToken = object : TypeToken<List<Weather>>() {}.type
            Gson().fromJson(json, typeToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private var airConfig = ""
    /**
     * The raw JSON string is cached in airConfig and parsed again on every call. No exception is
     * caught here, so a Gson parse error reaches the caller.
     */
    fun getAirConfig(): List<ConfigBean> {
        if (airConfig.isEmpty()) {
            airConfig = MMKV.defaultMMKV().decodeString(KEY_AIR_CONFIG) ?: ""
        }
        if (airConfig.isEmpty()) {
            return emptyList()
        }
        return NetworkService.gson.fromJson<List<ConfigBean>>(
            airConfig, object : TypeToken<List<ConfigBean>>() {}.type
        )
    }

    /**
     * Like sAutomationData, sCameraListData, sHomeData, sHouseListData, sMusicList, sRoomListData
     * and sRoomModeData, this holds the last JSON read or written in this process. Each getter
     * refreshes it from MMKV, and the matching setter writes only when its new JSON differs.
     * Because each field starts empty, the first set in a process writes unless its JSON is empty.
     */
    private var sAliasDeviceData = ""

    //获取别名设备数据
    fun getAliasDevice(): AliasDevice? {
        sAliasDeviceData = MMKV.defaultMMKV().decodeString(KEY_ALIAS_DEVICE) ?: ""
        if (sAliasDeviceData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<AliasDevice>(
                    sAliasDeviceData, object : TypeToken<AliasDevice>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    private var sAutomationData = ""

    // 获取自动化数据
    fun getAutomationData(): AutomationTotal? {
        // Re-reads MMKV on every call. An empty store or a parse failure returns null.
        sAutomationData = MMKV.defaultMMKV().decodeString(KEY_AUTOMATION) ?: ""

        if (sAutomationData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<AutomationTotal>(
                    sAutomationData, object : TypeToken<AutomationTotal>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    private var sCameraListData = ""

    //获取摄像头数据
    fun getCameraListData(): List<Camera>? {
        sCameraListData = MMKV.defaultMMKV().decodeString(KEY_CAMERA_LIST) ?: ""

        if (sCameraListData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<List<Camera>>(
                    sCameraListData, object : TypeToken<List<Camera>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            return null
        }
    }

    /**
     * Has no cache field, and its setter always writes. A parse failure gives an empty list, and
     * no stack trace is printed.
     */
    fun getControllerData(): List<Controller> {
        val controllerData = MMKV.defaultMMKV().decodeString(KEY_CONTROLLER_LIST) ?: ""

        if (controllerData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<List<Controller>>(
                    controllerData, object : TypeToken<List<Controller>>() {}.type
                )
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            return emptyList()
        }
    }

    private var sHomeData = ""

    //获取首页DashBoard数据
    fun getHomeData(): HomeBean? {
        sHomeData = MMKV.defaultMMKV().decodeString(KEY_HOME_DATA) ?: ""

        if (sHomeData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<HomeBean>(
                    sHomeData, object : TypeToken<HomeBean>() {}.type
                ).apply {
                    // Only a successfully parsed bean reaches setNoException. An empty store or a
                    // parse error returns null instead.
                    this.setNoException()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    private var sHouseListData = ""
    fun getHouseListData(): List<House>? {
        sHouseListData = MMKV.defaultMMKV().decodeString(KEY_HOUSE_LIST) ?: ""

        if (sHouseListData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<List<House>>(
                    sHouseListData, object : TypeToken<List<House>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    private var sMusicList = ""

    // 媒体列表
    fun getMusicList(): List<MusicPlaying> {
        // Unlike the room, house and camera getters, this returns an empty list rather than null
        // when nothing is stored or parsing fails.
        sMusicList = MMKV.defaultMMKV().decodeString(KEY_MUSIC_LIST) ?: ""
        if (sMusicList.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<List<MusicPlaying>>(
                    sMusicList, object : TypeToken<List<MusicPlaying>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        } else {
            return emptyList()
        }
    }

    private var sRoomListData = ""

    // 房间数据
    fun getRoomListData(): List<Room>? {
        sRoomListData = MMKV.defaultMMKV().decodeString(KEY_ROOM_LIST) ?: ""

        if (sRoomListData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<List<Room>>(
                    sRoomListData, object : TypeToken<List<Room>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        return null
    }

    //房间模式列表
    private var sRoomModeData = ""
    fun getRoomModeData(): List<RoomModeBean>? {
        sRoomModeData = MMKV.defaultMMKV().decodeString(KEY_ROOM_MODE) ?: ""

        if (sRoomModeData.isNotEmpty()) {
            return try {
                NetworkService.gson.fromJson<List<RoomModeBean>>(
                    sRoomModeData, object : TypeToken<List<RoomModeBean>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        return null
    }

    /**
     * Stores the raw JSON string without parsing it, and updates the cache that getAirConfig
     * reads. An identical value is not written again.
     */
    fun setAirConfig(value: String) {
        if (airConfig != value) {
            airConfig = value
            MMKV.defaultMMKV().encode(KEY_AIR_CONFIG, value)
        }
    }

    /**
     * Writes on every call without comparing to the previous JSON.
     */
    fun setControllerData(controllerList: List<Controller>) {
        val jsonStr = controllerList.beanToJson()

        MMKV.defaultMMKV().encode(KEY_CONTROLLER_LIST, jsonStr)
    }

    /**
     * clearCacheData calls this with an empty HomeBean, so whether that writes depends on the last
     * home JSON seen in this process.
     */
    fun setHomeData(value: HomeBean) {
        val jsonStr = value.beanToJson()
        if (sHomeData != jsonStr) {
            sHomeData = jsonStr
            MMKV.defaultMMKV().encode(KEY_HOME_DATA, jsonStr)
        }
    }

    fun setHouseListData(houseList: List<House>) {
        val jsonStr = houseList.beanToJson()
        if (sHouseListData != jsonStr) {
            sHouseListData = jsonStr
            MMKV.defaultMMKV().encode(KEY_HOUSE_LIST, jsonStr)
        }
    }

    fun setRoomListData(roomList: List<Room>) {
        val jsonStr = roomList.beanToJson()
        if (sRoomListData != jsonStr) {

            sRoomListData = jsonStr
            MMKV.defaultMMKV().encode(KEY_ROOM_LIST, jsonStr)
        }
    }

    fun setRoomModeData(modeList: List<RoomModeBean>) {
        val jsonStr = modeList.beanToJson()
        if (sRoomModeData != jsonStr) {

            sRoomModeData = jsonStr
            MMKV.defaultMMKV().encode(KEY_ROOM_MODE, jsonStr)
        }
    }

    fun setMusicList(musicList: List<MusicPlaying>) {
        val jsonStr = musicList.beanToJson()
        if (jsonStr != sMusicList) {
            sMusicList = jsonStr
            MMKV.defaultMMKV().encode(KEY_MUSIC_LIST, jsonStr)
        }
    }

    /**
     * Reads the current flag and stores its inverse. With nothing stored, the first toggle
     * switches from list to grid.
     */
    fun toggleCameraStyle() {
        // 反转存储状态
        MMKV.defaultMMKV().encode(KEY_CAMERA_GRID_STYLE, !isCameraGridStyle())
    }

    /**
     * A missing key reads as false, so the default display is the list.
     */
    fun isCameraGridStyle(): Boolean {
        return MMKV.defaultMMKV().decodeBool(KEY_CAMERA_GRID_STYLE)
    }

    fun setCameraListData(cameraList: List<Camera>) {
        val jsonStr = cameraList.beanToJson()
        if (sCameraListData != jsonStr) {
            sCameraListData = jsonStr
            MMKV.defaultMMKV().encode(KEY_CAMERA_LIST, jsonStr)
        }
    }

    fun setAutomationData(automation: AutomationTotal) {
        val jsonStr = automation.beanToJson()
        if (sAutomationData != jsonStr) {
            sAutomationData = jsonStr
            MMKV.defaultMMKV().encode(KEY_AUTOMATION, jsonStr)
        }
    }

    /**
     * The per-house token set is left untouched. A later initHouseInfo for the same rpiId can
     * therefore still find that house's token.
     */
    fun clearToken() {
        token = ""
        rpiId = ""
        // localIP = "" may clear the cached house data and reset the LAN MQTT address, as it
        // does for any address change.
        localIP = ""
        internetIP = ""
    }

    fun setAliasDeviceData(aliasDevice: AliasDevice) {

        val jsonStr = aliasDevice.beanToJson()
        if (sAliasDeviceData != jsonStr) {
            sAliasDeviceData = jsonStr
            MMKV.defaultMMKV().encode(KEY_ALIAS_DEVICE, jsonStr)
        }

    }

    fun setAgreePrivacyPolicy(value: Boolean) {
        MMKV.defaultMMKV().encode(KEY_AGREE_PRIVACY_POLICY, value)
    }

    /**
     * Returns false until setAgreePrivacyPolicy(true) has been stored.
     */
    fun isAgreePrivacyPolicy(): Boolean {
        return MMKV.defaultMMKV().decodeBool(KEY_AGREE_PRIVACY_POLICY, false)
    }

}
