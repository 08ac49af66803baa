// Stand-in for the platform server and the home gateway (see StandInServer): the seeded home of
// home.json, kept in memory with what the app adds, changes and deletes, and the answers of each
// path that net.Repository posts to, in the JSON shapes the app's beans read. Ids are in the
// gateway's form, aliases "alias-N", devices "dev-N", speakers "uac-N": the automation editors
// tell them apart by these prefixes.
package com.jalvevex.homekit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.jalvevex.homekit.standin.StandInServer.Reply
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class HomeStore(private val root: JsonObject, private val server: StandInServer) {

    private val platform = root.getAsJsonObject("platform")
    private val house = root.getAsJsonObject("house")

    /** The app's fixed key secret (NetworkService), for the paths posted before any key is known. */
    val appSecret: String get() = platform.s("appSecret")
    val houseToken: String get() = house.s("tree_token")
    val houseId: String get() = house.s("tree_id")

    /** House tokens replaced by resetToken/: a request with one of them is answered with 12. */
    val oldHouseTokens: MutableList<String> = mutableListOf()

    /** SMS codes issued by getVerificationCode/, by phone number; each is printed to the log. */
    val smsCodes: MutableMap<String, String> = ConcurrentHashMap()
    /** The SMS code get_police_code/ issued last, printed to the log like the others. */
    var policeCode = ""
        private set
    private val devicesAuthorised = ConcurrentHashMap<String, String>() // SN → device key

    /** Controllers whose network is open for new third-party devices (deviceScan/). */
    val scanning: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The infrared remotes tried by commandPair/, "infrared id/category/remote index/state". */
    val remoteTests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Files the app uploaded, by path, served back by GET. */
    val files: MutableMap<String, ByteArray> = ConcurrentHashMap()
    private val registers = ConcurrentHashMap<String, String>()

    /** Voice commands sent by sendVoice/: the uploaded file's id and "uacId:roomId,..." rooms. */
    val voiceCommands: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    // ---------------------------------------------------------------- platform

    fun deviceKey(sn: String): String? = devicesAuthorised[sn]

    fun signedInUsers(): List<JsonObject> =
        users().filter { it.s("user_token").isNotEmpty() }

    private fun users() = platform.arr("users").map { it.asJsonObject }

    @Synchronized
    fun platform(path: String, req: JsonObject, user: JsonObject?): Reply = when (path) {
        "api/auth/deviceAuth" -> {
            val key = token32()
            devicesAuthorised[req.s("deviceSN")] = key
            Reply(data = obj("SID" to "sid-" + req.s("deviceSN").take(8), "deviceKEY" to key))
        }
        "api/login/getVerificationCode" -> {
            val mobile = req.s("mobile")
            val code = (100000..999999).random().toString()
            smsCodes[mobile] = code
            server.log("SMS code for $mobile: $code")
            Reply(msg = "验证码已发送")
        }
        "api/login/login" -> {
            val mobile = req.s("mobile")
            if (mobile.isEmpty() || smsCodes[mobile] != req.s("code")) {
                Reply(0, "验证码错误")
            } else {
                smsCodes.remove(mobile)
                val u = users().firstOrNull { it.s("mobile") == mobile } ?: obj(
                    "id" to nextId(platform.arr("users"), "id"), "mobile" to mobile, "role" to "1"
                ).also { it.add("houses", JsonArray()); platform.arr("users").add(it) }
                u.addProperty("user_token", token32())
                Reply(msg = "登录成功", data = userView(u))
            }
        }
        "api/login/logout" -> {
            user!!.addProperty("user_token", "")
            Reply(msg = "已退出")
        }
        "api/user_house/getList" -> Reply(data = JsonArray().apply { userHouses(user!!).forEach { add(it) } })
        "api/user_house/add" -> {
            val rpiId = req.s("RPi_id")
            val houses = user!!.arr("houses")
            if (houses.any { it.asString == rpiId }) {
                Reply(0, "已绑定当前house")
            } else {
                val h = platformHouse(rpiId) ?: obj(
                    "id" to nextId(platform.arr("houses"), "id"), "RPi_id" to rpiId,
                    "house_name" to house.s("houseName"), "type" to req.s("house_type"), "role" to "1"
                ).also { platform.arr("houses").add(it) }
                if (req.s("lan_ip").isNotEmpty()) h.addProperty("lan_ip", req.s("lan_ip"))
                houses.add(rpiId)
                Reply(msg = "绑定成功", data = houseView(h, user))
            }
        }
        "api/user_house/set" -> {
            val h = platformHouse(req.s("RPi_id")) ?: return Reply(0, "房屋不存在")
            req.s("house_name").takeIf { it.isNotEmpty() }?.let { h.addProperty("house_name", it) }
            req.s("house_type").takeIf { it.isNotEmpty() }?.let { h.addProperty("type", it) }
            req.s("lan_ip").takeIf { it.isNotEmpty() }?.let { h.addProperty("lan_ip", it) }
            Reply(msg = "修改成功")
        }
        "api/user_house/del" -> {
            user!!.arr("houses").removeIf { it.asString == req.s("RPi_id") }
            Reply(msg = "删除成功")
        }
        "api/user_house/delBind" -> {
            val bound = users().firstOrNull { it.s("id") == req.s("bind_user_id") }
                ?: return Reply(0, "用户不存在")
            bound.arr("houses").removeIf { it.asString == req.s("RPi_id") }
            Reply(msg = "删除成功")
        }
        "api/frp/houseFrpsForApp" -> Reply(
            data = obj("api" to server.baseUrl, "mqtt" to server.mqttUrl.removePrefix("tcp://"))
        )
        else -> Reply(0, "未知接口 $path")
    }

    private fun platformHouse(rpiId: String) =
        platform.arr("houses").map { it.asJsonObject }.firstOrNull { it.s("RPi_id") == rpiId }

    private fun userHouses(user: JsonObject) = user.arr("houses").mapNotNull { platformHouse(it.asString) }
        .map { houseView(it, user) }

    private fun userView(u: JsonObject) = obj(
        "id" to u.s("id"), "mobile" to u.s("mobile"), "user_token" to u.s("user_token"), "role" to u.s("role")
    ).apply { add("house", JsonArray().apply { userHouses(u).forEach { add(it) } }) }

    private fun houseView(h: JsonObject, user: JsonObject): JsonObject {
        val binders = users().filter { u -> u.arr("houses").any { it.asString == h.s("RPi_id") } }
        return obj(
            "id" to h.s("id"), "RPi_id" to h.s("RPi_id"),
            "RPi_token" to if (h.s("RPi_id") == houseId) houseToken else "",
            "house_name" to h.s("house_name"), "ip" to server.baseUrl,
            "mqttUrl" to server.mqttUrl.removePrefix("tcp://"),
            "lan_ip" to h.s("lan_ip").ifEmpty { server.baseUrl },
            "role" to if (binders.firstOrNull() == user) "1" else "2", "type" to h.s("type")
        ).apply {
            add("bind_user", JsonArray().apply {
                binders.forEachIndexed { i, u ->
                    add(obj("user_id" to u.s("id"), "mobile" to u.s("mobile"), "role" to if (i == 0) "1" else "2"))
                }
            })
        }
    }

    // ---------------------------------------------------------------- gateway

    @Synchronized
    fun gateway(path: String, req: JsonObject): Reply = when (path) {
        // binding and addresses
        "TestIP" -> Reply(msg = "连接成功")
        "setdhcpcd" -> {
            house.addProperty("address", req.s("ip"))
            Reply(msg = "设置成功")
        }
        "setHouseInfo" -> {
            if (req.s("house_name").isNotEmpty()) house.addProperty("houseName", req.s("house_name"))
            Reply(data = obj("tree_token" to houseToken, "tree_id" to houseId))
        }
        "getHouseInfo" -> Reply(
            data = obj(
                "house_id" to house.s("house_id"), "tree_id" to houseId, "tree_token" to houseToken,
                "ip" to server.baseUrl, "houseType" to house.s("houseType")
            )
        )
        "resetToken" -> {
            oldHouseTokens.add(houseToken)
            house.addProperty("tree_token", token32())
            Reply(extra = mapOf("tree_token" to houseToken))
        }
        "getQrCode" -> Reply(extra = mapOf("url" to server.baseUrl + "qrcode/house.png"))
        "getEncryptedPasswordQrcode" -> Reply(extra = mapOf("url" to server.baseUrl + "qrcode/service.png"))
        "frpHeart" -> Reply(msg = "ok")
        "versionsUpdate" -> Reply(data = root.get("apk"))
        "getFileId" -> Reply(extra = mapOf("fileID" to UUID.randomUUID().toString().replace("-", "")))
        "sendVoice" -> {
            voiceCommands.add(obj("fileID" to req.s("fileID"), "data" to req.s("data")))
            Reply(msg = "已发送")
        }

        // home
        "NowIndexData" -> Reply(data = homeView())
        "dataScreenRoom" -> Reply(data = homeView().let { home ->
            obj(
                "houseTemperature" to house.s("houseTemperature"), "houseHumidity" to house.s("houseHumidity"),
                "houseName" to house.s("houseName")
            ).apply { add("floor", home.get("floor")); add("menus", house.get("menus")) }
        })
        "dataScreenWeather" -> Reply(data = root.get("weather"))
        "index_plan_task_list" -> Reply(data = root.get("plans"))
        "getConfigData" -> Reply(data = JsonObject().apply { add("airData", house.get("airData")) })
        "db_get_light_list" -> Reply(data = floorsOf(::isLightCate) { r, list ->
            obj("room_id" to r.s("roomID"), "room_name" to r.s("name")).apply {
                add("data", JsonArray().apply {
                    list.forEach { a ->
                        add(obj("alias_id" to a.s("id"), "alias_name" to a.s("name"), "status" to a.s("status"))
                            .apply { addProperty("cate", a.s("cate").toIntOrNull() ?: 0) })
                    }
                })
            }
        })
        "getAirList" -> Reply(data = floorsPerAlias("3"))
        "heatingList" -> Reply(data = floorsPerAlias("5"))
        "db_get_curtain_list" -> Reply(data = floorsPerAlias("2"))
        "SceneAliasList" -> Reply(data = JsonArray().apply {
            rooms().forEach { r ->
                val scenes = roomAliases(r).filter { it.s("cate") == "23" }
                if (scenes.isNotEmpty()) add(
                    obj("roomCate" to r.s("cate"), "roomId" to r.s("roomID"), "roomName" to r.s("name"))
                        .apply { add("aliasList", JsonArray().apply { scenes.forEach { add(sceneModel(it)) } }) })
            }
        })
        "curveData" -> Reply(data = curve(room(req.s("roomID")), req.s("date_type")))

        // device commands: each changes the state and publishes it on api/mobileStatus
        "setNameStatus" -> command(alias(req.s("nameID"))) { setAlias(it, req.s("data")) }
        "AirQueues" -> command(alias(req.s("Id"))) { setAlias(it, req.s("status")) }
        "CurtainQueues" -> command(alias(req.s("Id"))) { setAlias(it, req.s("status")) }
        "updateAliasLight" -> command(alias(req.s("alias_id"))) { setAlias(it, req.s("num")) }
        "setCurtainTime" -> command(alias(req.s("aliasID"))) {
            it.addProperty("curtainTime", req.s("curtainTime").toIntOrNull() ?: 0)
        }
        "roomDeviceType" -> command(room(req.s("roomID"))) { r ->
            roomAliases(r).filter { isLightCate(it.s("cate")) }.forEach { setAlias(it, req.s("type")) }
        }
        "floorDeviceType" -> {
            val floorId = floor(req.s("floor"))?.s("floor")
            rooms().filter { it.s("floor") == floorId }.flatMap { roomAliases(it) }
                .filter { isLightCate(it.s("cate")) }.forEach { setAlias(it, req.s("type")) }
            Reply()
        }
        "setHouseAlias" -> {
            aliases().filter {
                if (req.s("type") == "1") isLightCate(it.s("cate")) else it.s("cate") == req.s("type")
            }.forEach { setAlias(it, req.s("data")) }
            Reply()
        }
        "SceneDefineStatus" -> {
            alias(req.s("data"))?.let { setAlias(it, req.s("status")) }
            Reply()
        }
        "pushQueue" -> pushQueue(req.s("ctrlID"), req.s("data"))
        "deviceScan" -> {
            // "True" opens the controller's network: one new switch joins and is reported.
            if (req.s("status") == "True") {
                scanning.add(req.s("ctrlID"))
                val list = root.arr("ctrDevices")
                val id = nextId(list, "thirdID", "t")
                list.add(obj("ctrID" to req.s("ctrlID"), "thirdID" to id, "createTime" to now(),
                    "name" to "新设备$id", "typeName" to "开关", "brand" to "zigbee", "data" to "[]"))
                thirdReport(id, JsonParser.parseString(NEW_DEVICE_STATE).asJsonObject)
            } else scanning.remove(req.s("ctrlID"))
            Reply()
        }
        "setRoomStatus" -> command(room(req.s("roomID"))) {
            // "air:light:warning,temperature,humidity,lightness": the warning flag arms the room.
            it.addProperty("policeSetting", req.s("data"))
            it.addProperty("alertScene", if (req.s("data").substringBefore(",").split(":").getOrNull(2) == "1") "打开" else "关闭")
        }
        "policeStart" -> {
            police().addProperty("gloal_police", req.s("status"))
            Reply()
        }
        "touchDoorbell" -> Reply()
        "commandPair" -> {
            remoteTests.add("${req.s("infrared_id")}/${req.s("category_id")}/${req.s("remote_index")}/${req.s("data")}")
            Reply()
        }
        // "value" registers from register_address on, comma-separated
        "readOp" -> Reply(data = JsonPrimitive((0 until (req.s("value").toIntOrNull() ?: 1)).joinToString(",") {
            registers[register(req, it)] ?: "0"
        }))
        "writeOp" -> {
            registers[register(req)] = req.s("value")
            Reply()
        }

        // rooms
        "listRoom" -> Reply(data = JsonArray().apply { rooms().forEach { add(roomView(it)) } })
        "infoRoom" -> found(room(req.s("roomID"))) { roomView(it) }
        "getChildRoom" -> Reply(data = JsonArray().apply {
            room(req.s("roomID"))?.arr("childRoom")?.mapNotNull { room(it.asString) }?.forEach { add(roomView(it, false)) }
        })
        // the rooms of the category 功能间 ("8"), which the app links as child rooms
        "getChildList" -> Reply(data = JsonArray().apply {
            rooms().filter { it.s("cate") == "8" }.forEach { add(roomView(it, false)) }
        })
        "addRoom" -> {
            val f = req.s("data").split(",")
            val r = obj("roomID" to nextId(root.arr("rooms"), "roomID"))
            roomInfo(r, f)
            listOf("alias", "device", "uac", "childRoom").forEach { r.add(it, JsonArray()) }
            root.arr("rooms").add(r)
            Reply(msg = "添加成功")
        }
        "setRoom" -> command(room(req.s("roomID"))) { r ->
            val f = req.s("data").split(",")
            roomInfo(r, f)
            if (f.size > ROOM_INFO_FIELDS) {
                val ids = f.drop(ROOM_INFO_FIELDS).filter { it.isNotEmpty() }
                r.add("alias", ids.filter { alias(it) != null }.toJsonArray())
                r.add("device", ids.filter { device(it) != null }.toJsonArray())
            }
        }
        "delRoom" -> remove("rooms", "roomID", req.s("roomID")).also { removeId("childRoom", req.s("roomID")) }
        // "id:order" within a floor joined by "@", floors joined by "@@"
        "roomsort" -> reorder("rooms", "roomID", req.s("data").split("@@", "@").joinToString(",") { it.substringBefore(":") })
        "addChildRoom" -> command(room(req.s("roomID"))) { r ->
            req.s("childID").split(",").filter { room(it) != null }.forEach { r.arr("childRoom").add(it) }
        }
        "delChildRoom" -> {
            removeId("childRoom", req.s("roomID"))
            Reply()
        }

        // floors
        "setHouse" -> {
            val floors = root.arr("floors")
            val floor = nextId(floors, "floor")
            floors.add(obj("floor" to floor, "floor_name" to req.s("floor_name"), "name" to "F$floor",
                "data" to req.s("data"), "floorStatus" to "False", "savestatus" to "", "time" to "", "sort" to floor))
            Reply(msg = "添加成功")
        }
        "UpdateHouse" -> command(floor(req.s("floor"))) {
            it.addProperty("floor_name", req.s("floor_name"))
            it.addProperty("data", req.s("data"))
        }
        "delHouse" -> floor(req.s("floor"))?.let { remove("floors", "floor", it.s("floor")) } ?: Reply(0, "不存在：${req.s("floor")}")
        "saveFloor" -> command(floor(req.s("floor"))) {
            it.addProperty("savestatus", req.s("status"))
            it.addProperty("time", req.s("time"))
        }
        "floorSort" -> {
            req.s("data").split(",").forEachIndexed { i, id -> floor(id)?.addProperty("sort", (i + 1).toString()) }
            Reply()
        }

        // aliases and devices
        "listDeviceName" -> Reply(data = JsonArray().apply { aliases().forEach { add(aliasView(it)) } })
        "infoDeviceName" -> found(alias(req.s("nameID"))) { aliasView(it) }
        "listDevice" -> Reply(data = JsonArray().apply { devices().forEach { add(deviceView(it)) } })
        "infoDevice" -> found(device(req.s("deviceID"))) { deviceView(it) }
        "listAliasDevice" -> Reply(data = JsonObject().apply {
            add("alias", JsonArray().apply { aliases().forEach { add(aliasView(it)) } })
            add("dev", JsonArray().apply { devices().forEach { add(deviceView(it)) } })
        })
        "addDeviceName" -> addAlias(req.s("cate"), req.s("data").split(","))
        "addNameAndDevice" -> addAlias(req.s("cate"), req.s("data").split("@@"))
        "addDeviceNameNew" -> quickAddAliases(req.s("cate"), req.s("data").ifEmpty { req.s("data ") }.split("@@"))
        "setDeviceName" -> command(alias(req.s("nameID"))) { setAliasData(it, req.s("cate"), req.s("data").split(",")) }
        "setNameAndDevice" -> command(alias(req.s("nameID"))) {
            setAliasData(it, req.s("cate"), req.s("data").split("@@"))
            req.s("curtainTime").toIntOrNull()?.let { t -> it.addProperty("curtainTime", t) }
        }
        "setAliasName" -> command(alias(req.s("aliasID"))) { it.addProperty("name", req.s("name")) }
        "delDeviceName", "DeleteScenepanel" -> {
            val id = req.s("nameID").ifEmpty { req.s("alias_id") }
            removeId("alias", id)
            remove("aliases", "id", id)
        }
        "addHomekitDevice", "delHomekitDevice" -> {
            val on = path == "addHomekitDevice"
            (device(req.s("deviceID")) ?: alias(req.s("deviceID")))?.addProperty("inHomekit", on)
            Reply()
        }
        "addAliasLight" -> {
            // light_type "2" is the SCR dimmer (alias cate 8, devices of type 8), "1" the 10 V one
            // (cate 7, type 9): num channels at the address, registers from 0.
            val scr = req.s("light_type") == "2"
            val a = newAlias(req.s("name"), if (scr) "8" else "7")
            a.addProperty("status", "0")
            repeat(req.s("num").toIntOrNull() ?: 0) { i ->
                a.arr("device").add(newDevice("${req.s("address")},${if (scr) "8" else "9"},0,$i,6,3,0,${req.s("control")}").s("id"))
            }
            Reply(msg = "添加成功")
        }
        "addScenepanel" -> {
            setPanel(newAlias("", "16"), req)
            Reply(msg = "添加成功")
        }
        "UpdateScenepanel" -> command(alias(req.s("alias_id"))) { setPanel(it, req) }
        "Addremotes" -> {
            // An infrared air conditioner: the remote "category,,brand,,index" on the infrared controller.
            newAlias(req.s("alisaName"), "3.1").apply {
                addProperty("remote", req.s("data"))
                addProperty("infrared_id", req.s("infrared_id"))
            }
            Reply(msg = "添加成功")
        }
        "addDevice" -> {
            // type "2" adds a batch: the register field holds the count, the devices take registers 0, 1, ...
            val f = req.s("data").split(",")
            val rows = if (req.s("type") == "2") (0 until (f.getOrNull(3)?.toIntOrNull() ?: 0)).map { i ->
                f.mapIndexed { k, v -> if (k == 3) i.toString() else v }.joinToString(",")
            } else listOf(req.s("data"))
            rows.forEach { data ->
                val d = newDevice(data)
                if (req.s("thirdID").isNotEmpty()) d.addProperty("thirdID", req.s("thirdID"))
            }
            Reply(msg = "添加成功")
        }
        "setDevice" -> command(device(req.s("deviceID"))) { it.addProperty("data", req.s("data")) }
        "delDevice" -> {
            removeId("device", req.s("deviceID"))
            remove("devices", "id", req.s("deviceID"))
        }
        "addZigbeeDeviceAndAlias" -> {
            // One device per "@@" row, all under the new alias.
            val a = newAlias(req.s("aliasName"), req.s("cate"))
            req.s("allDeviceData").split("@@").forEach {
                a.arr("device").add(newDevice(it).apply { addProperty("thirdID", req.s("thirdID")) }.s("id"))
            }
            req.s("curtainTime").toIntOrNull()?.let { a.addProperty("curtainTime", it) }
            room(req.s("roomID"))?.arr("alias")?.add(a.s("id"))
            Reply(msg = "添加成功")
        }
        "zigbeeadd_door" -> {
            val a = newAlias(req.s("data"), req.s("cate"))
            room(req.s("room_id"))?.arr("alias")?.add(a.s("id"))
            Reply(msg = "添加成功")
        }

        // controllers and their third-party devices
        "listController" -> Reply(data = root.get("controllers"))
        "addController", "setController" -> run {
            val f = req.s("data").split(",")
            val c = (if (path == "setController") controller(req.s("ctrlID"))
                else obj("id" to nextId(root.arr("controllers"), "id")).also { root.arr("controllers").add(it) })
                ?: return@run Reply(0, "不存在")
            c.addProperty("ip", f.getOrElse(0) { "" })
            c.addProperty("port", f.getOrElse(1) { "" })
            c.addProperty("name", f.getOrElse(2) { "" })
            c.addProperty("cate", f.getOrElse(3) { "" })
            c.addProperty("data", req.s("data"))
            Reply(msg = "保存成功")
        }
        "delController" -> remove("controllers", "id", req.s("ctrlID"))
        "controllerDeviceList" -> Reply(data = obj(
            "ctrID" to req.s("ctrlID"), "descript" to (controller(req.s("ctrlID"))?.s("name") ?: "")
        ).apply {
            add("device", JsonArray().apply {
                root.arr("ctrDevices").map { it.asJsonObject }.filter { it.s("ctrID") == req.s("ctrlID") }.forEach { add(it) }
            })
        })
        "resrtdevicethird" -> {
            // Clears the devices set up from the third-party device, and the aliases left without
            // a device; deteledev "1" also drops the device from its controller.
            val third = req.s("thirdID")
            val ids = devices().filter { it.s("thirdID") == third }.map { it.s("id") }
            val linked = aliases().filter { a -> a.arr("device").any { it.asString in ids } }
            ids.forEach { id ->
                removeId("device", id)
                remove("devices", "id", id)
            }
            linked.forEach { a ->
                a.arr("device").removeIf { it.asString in ids }
                if (a.arr("device").size() == 0) {
                    removeId("alias", a.s("id"))
                    remove("aliases", "id", a.s("id"))
                }
            }
            if (req.s("deteledev") == "1") root.arr("ctrDevices").removeIf { it.asJsonObject.s("thirdID") == third }
            Reply()
        }
        "Thirdinfo" -> found(root.arr("ctrDevices").map { it.asJsonObject }
            .firstOrNull { it.s("thirdID") == req.s("thirdID") }) { it }
        "thirdDevRelatedDevAndAlias" -> Reply(data = obj("roomID" to "", "name" to "").apply {
            val devs = devices().filter { it.s("thirdID") == req.s("thirdID") }
            add("device", JsonArray().apply { devs.forEach { add(deviceView(it)) } })
            add("alias", JsonArray().apply {
                aliases().filter { a -> a.arr("device").any { id -> devs.any { it.s("id") == id.asString } } }
                    .forEach { add(aliasView(it)) }
            })
        })
        "getGatewayDoors" -> Reply(data = root.get("gatewayDoors"))
        "categoriesList" -> Reply(data = root.getAsJsonObject("tuya").get("categories"))
        "brandsList" -> Reply(data = root.getAsJsonObject("tuya").get("brands"))
        "remoteindexsList" -> Reply(data = root.getAsJsonObject("tuya").get("indexes"))

        // UAC and music
        "listUac" -> Reply(data = JsonArray().apply { root.arr("uacs").forEach { add(uacView(it.asJsonObject)) } })
        "infoUac" -> found(uac(req.s("uacID"))) { uacView(it) }
        "addUac" -> {
            val u = obj("id" to nextId(root.arr("uacs"), "id", "uac-")).apply { add("group", JsonArray()) }
            setUacData(u, req.s("data"))
            root.arr("uacs").add(u)
            Reply(msg = "添加成功")
        }
        "setUac" -> command(uac(req.s("uacID"))) { setUacData(it, req.s("data")) }
        "delUac" -> remove("uacs", "id", req.s("uacID"))
        "setUacGroup" -> command(uac(req.s("uacID"))) {
            it.add("group", req.s("data").split(",").filter { id -> id.isNotEmpty() }.toJsonArray())
        }
        "uacPlayList" -> Reply(data = root.get("playing"))
        "listMusic" -> Reply(data = root.get("music"))
        "closeUacPlay" -> {
            root.arr("playing").forEach { it.asJsonObject.addProperty("state", "2") }
            Reply()
        }
        "addUacPlay" -> {
            val playing = root.arr("playing")
            req.s("uac_info").split(",").filter { it.isNotEmpty() }.forEach { uacId ->
                playing.removeIf { it.asJsonObject.s("uac_id") == uacId }
                playing.add(obj("uac_id" to uacId, "uac_name" to (uac(uacId)?.s("name") ?: ""),
                    "music" to (list("music").map { it.asJsonObject }.firstOrNull { it.s("url") == req.s("music_url") }?.s("name") ?: ""),
                    "music_url" to req.s("music_url"),
                    "state" to req.s("state"), "volume" to req.s("volume")))
            }
            Reply()
        }

        // cameras
        "listCamer" -> Reply(data = root.get("cameras"))
        "addCamer" -> {
            val c = obj("id" to nextId(root.arr("cameras"), "id"))
            setCamera(c, req.s("data"))
            root.arr("cameras").add(c)
            Reply(msg = "添加成功")
        }
        "setCamer" -> command(byId("cameras", "id", req.s("camerID"))) { setCamera(it, req.s("data")) }
        "delCamer" -> remove("cameras", "id", req.s("camerID"))

        // automations, scenes, triggers, actions
        "autoList" -> Reply(data = JsonObject().apply {
            add("auto", automations(TEMPLATES).deepCopy())
            // The list names a scene automation (type 10) by the app's own "scene" type.
            add("define", JsonArray().apply {
                automations(CUSTOMS).map { it.asJsonObject.deepCopy() }.forEach {
                    if (it.s("type") == "10") it.addProperty("type", "scene")
                    add(it)
                }
            })
        })
        "visitList" -> Reply(data = JsonObject().apply {
            add("roomList", JsonArray().apply { rooms().forEach { add(roomView(it, false)) } })
            add("camerList", root.get("cameras"))
            add("uacList", JsonArray().apply { root.arr("uacs").forEach { add(uacView(it.asJsonObject)) } })
        })
        "guardInfo" -> found(byId(TEMPLATES, "id", req.s("id"))) { t ->
            t.deepCopy().apply {
                addProperty("define_id", t.s("id"))
                when (t.s("type")) {
                    "4" -> add("uuid_str", aliasRooms(t.s("uuid_str")))
                    "5" -> add("uuid_str", cameraUacRooms(t.s("uuid_str")))
                }
                addTimeRange(t.s("alert_value"))
            }
        }
        "defineInfo" -> found(byId(CUSTOMS, "define_id", req.s("define_id"))) { d ->
            d.deepCopy().apply {
                add("touched_array", if (d.s("type") == "3") cameraUacRooms(d.s("touched")) else aliasRooms(d.s("touched")))
                addTimeRange(d.s("touch"))
            }
        }
        // Each template type is in the list once: saving turns it on, deleting turns it off and
        // empties it.
        "addGuard" -> command(automations(TEMPLATES).map { it.asJsonObject }.firstOrNull { it.s("type") == req.s("type") }) {
            copyFields(req, it, *TEMPLATE_FIELDS)
            it.addProperty("is_guard", "True")
        }
        "delGuard" -> command(byId(TEMPLATES, "id", req.s("guard_id"))) { t ->
            TEMPLATE_FIELDS.forEach { t.addProperty(it, "") }
            t.addProperty("is_guard", "False")
        }
        "addDefine", "setDefine" -> {
            val list = automations(CUSTOMS)
            val a = byId(CUSTOMS, "define_id", req.s("define_id"))
                ?: obj("define_id" to nextId(list, "define_id"), "is_guard" to "True").also { list.add(it) }
            a.addProperty("name", "自定义自动化${a.s("define_id")}")
            a.addProperty("content", "${req.s("date_time")} ${req.s("week")}".trim())
            copyFields(req, a, "type", "date_time", "week", "touch", "touch_status", "touched", "touched_status",
                "close_time", "music", "num", "note", "voice", "send_alert")
            Reply(msg = "保存成功")
        }
        "delDefine" -> remove(CUSTOMS, "define_id", req.s("define_id"))
        "warnSetList" -> Reply(data = root.get("sensorLevels"))
        "listWarning" -> Reply(data = root.get("warningAudios"))
        "SceneDefineList" -> Reply(data = root.get("scenes"))
        "listSensorTrigger" -> Reply(data = root.get("sensorTriggers"))
        "addSensorTrigger" -> {
            val t = obj("id" to nextId(root.arr("sensorTriggers"), "id"))
            t.add("data", triggerData(req.s("data")))
            root.arr("sensorTriggers").add(t)
            Reply(msg = "添加成功")
        }
        "setSensorTrigger" -> command(byId("sensorTriggers", "id", req.s("triggerID"))) { it.add("data", triggerData(req.s("data"))) }
        "delSensorTrigger" -> remove("sensorTriggers", "id", req.s("triggerID"))
        "listAction" -> Reply(data = root.get("actions"))
        "addAction" -> {
            val a = obj("id" to nextId(root.arr("actions"), "id"))
            setAction(a, req.s("data"))
            root.arr("actions").add(a)
            Reply(msg = "添加成功")
        }
        "setAction" -> command(byId("actions", "id", req.s("actionID"))) { setAction(it, req.s("data")) }
        "delAction" -> remove("actions", "id", req.s("actionID"))
        "getSensordata" -> Reply(data = root.get("sensorData"))
        // each save sends one field, the others empty
        "setSensordata" -> {
            listOf("sensitive", "closeTime", "hint").filter { req.s(it).isNotEmpty() }
                .forEach { root.getAsJsonObject("sensorData").addProperty(it, req.s(it)) }
            Reply()
        }

        // doorbells, messages, logs
        "listDoorbells" -> Reply(data = root.get("doorbells"))
        "addDoorbell" -> {
            val list = root.arr("doorbells")
            val d = copyFields(req, obj("doorbell_id" to nextId(list, "doorbell_id"),
                "uac_name" to (uac(req.s("uac_id"))?.s("name") ?: ""),
                "alias_name" to (alias(req.s("alias_id"))?.s("name") ?: ""),
                "camera_data" to (byId("cameras", "id", req.s("camera_id"))?.s("data") ?: "")),
                "name", "uac_id", "music", "alias_id", "camera_id")
            // "room:uac" (or a room without a UAC) per notified room, comma-separated
            d.add("room_value", JsonArray().apply {
                req.s("room_value").split(",").filter { it.isNotEmpty() }.forEach { pair ->
                    val roomId = pair.substringBefore(":")
                    val uacId = pair.substringAfter(":", "")
                    add(obj("room_id" to roomId, "room_name" to (room(roomId)?.s("name") ?: ""),
                        "uac_id" to uacId, "uac_name" to (uac(uacId)?.s("name") ?: "")))
                }
            })
            list.add(d)
            Reply(msg = "添加成功")
        }
        "delDoorbell" -> remove("doorbells", "doorbell_id", req.s("doorbell_id"))
        "messageList" -> {
            val all = root.arr("messages").map { it.asJsonObject }.filter { ofTypes(it, req) }
            Reply(data = page(all, req.s("index"), req.s("num")),
                extra = mapOf("message_count" to all.count { it.s("message_read") == "0" }.toString()))
        }
        "message_loggingType" -> {
            root.arr("messages").map { it.asJsonObject }.filter { it.s("message_id") == req.s("message_id") }
                .forEach { it.addProperty("message_read", 1) }
            Reply(data = root.get("messageTypes"))
        }
        "list_alias_type" -> Reply(data = root.get("aliasTypes"))
        "getAliasStatus" -> Reply(data = page(root.arr("actionLogs").map { it.asJsonObject }.reversed()
            .filter { ofTypes(it, req) }, req.s("index"), req.s("num")))

        // security
        "policeList" -> Reply(data = JsonArray().apply {
            rooms().forEach { r ->
                val armed = if (r.s("alertScene") == "打开") "1" else "0"
                add(obj("data" to r.s("policeSetting").ifEmpty { "0:0:$armed,0,0,0" }, "police" to armed,
                    "roomId" to r.s("roomID"), "roomName" to r.s("name")))
            }
        })
        "policeData" -> Reply(data = police())
        "policeStatus" -> found(room(req.s("room_id"))) { JsonPrimitive(if (it.s("alertScene") == "打开") "1" else "0") }
        "getAlarmLog" -> Reply(data = page(root.arr("alarmLogs").map { it.asJsonObject }, req.s("index"), req.s("number")))
        "get_police_code" -> {
            policeCode = (100000..999999).random().toString()
            server.log("SMS code for ${req.s("phone")}: $policeCode")
            Reply(msg = "验证码已发送")
        }
        "set_police_password" -> if (policeCode.isEmpty() || req.s("verifyCode") != policeCode) {
            Reply(0, "验证码错误")
        } else {
            house.addProperty("policePassword", req.s("password"))
            policeCode = ""
            Reply(msg = "设置成功")
        }
        "policePhone" -> {
            police().addProperty("phone", req.s("call_id"))
            Reply()
        }

        // service
        "serviceStatusNew" -> Reply(data = root.getAsJsonObject("service").get("status"))
        "showSystemUser" -> Reply(data = root.getAsJsonObject("service").get("user"))
        "getCmdHistory" -> Reply(data = root.getAsJsonObject("service").get("orders"))
        "changeSystemUserPassword" -> {
            house.addProperty("servicePassword", req.s("new_password"))
            Reply(msg = "修改成功")
        }
        "resetSystemUserPassword" -> {
            house.addProperty("servicePassword", "123456")
            Reply(msg = "重置成功")
        }
        else -> Reply(0, "未知接口 $path")
    }

    /** The multipart upload/ of a voice or an area image: kept and served back by GET. */
    fun upload(parts: Map<String, Pair<String?, ByteArray>>): Reply {
        val fileId = parts["fileID"]?.second?.toString(Charsets.UTF_8) ?: ""
        val (name, bytes) = parts["data"] ?: return Reply(0, "缺少文件")
        val path = "upload/${fileId.ifEmpty { "file" }}/${name ?: "data"}"
        files[path] = bytes
        return Reply(extra = mapOf("url" to path))
    }

    fun houseQrText() = "ip=${server.baseUrl},treeToken=$houseToken"
    fun serviceQrText() = "${root.getAsJsonObject("service").getAsJsonObject("user").s("username")}:${house.s("servicePassword")}"

    // ---------------------------------------------------------------- commands and events

    private fun setAlias(a: JsonObject, status: String) {
        a.addProperty("status", status)
        a.arr("device").mapNotNull { device(it.asString) }.forEach { it.addProperty("status", status) }
        root.arr("actionLogs").add(obj("str" to "${a.s("name")} $status", "time" to now(), "type" to a.s("cate")))
        EVENT_TYPES[a.s("cate")]?.let { server.publishState(event(a.s("id"), status, it)) }
    }

    /**
     * A raw controller command, Base64 of "c,deviceId,deviceData,status" or a "u;"-list of
     * "delay,deviceId,deviceData,status" steps (curtains), or "syncConf".
     */
    private fun pushQueue(ctrlId: String, data: String): Reply {
        val text = runCatching { String(Base64.getMimeDecoder().decode(data.trim()), Charsets.UTF_8) }.getOrDefault(data)
        val steps = when {
            text.startsWith("c,") -> listOf(text.removePrefix("c,"))
            text.startsWith("u;") -> text.removePrefix("u;").split(";").map { it.substringAfter(",") }
            else -> emptyList()
        }
        steps.forEach { step ->
            val f = step.split(",")
            val d = device(f.getOrElse(0) { "" }) ?: return@forEach
            // After the id and the device's eight data fields; a fresh-air state is "switch,mode,speed".
            val value = if (f.size > 9) f.drop(9).joinToString(",") else f.last()
            d.addProperty("status", value)
            server.publishState(event(d.s("id"), value, "9", d.s("data").split(",").getOrElse(2) { "" }))
            aliases().filter { a -> a.arr("device").any { it.asString == d.s("id") } && a.s("cate") in setOf("1", "4") }
                .forEach { setAlias(it, value) }
            // An air conditioner's devices hold, in its editor's order, its switch, mode,
            // temperature and speed: the written one's field of the alias's state changes.
            aliases().filter { a -> a.s("cate") == "3" && a.arr("device").any { it.asString == d.s("id") } }.forEach { a ->
                val i = a.arr("device").indexOfFirst { it.asString == d.s("id") }
                a.addProperty("status", a.s("status").split(",").mapIndexed { j, v -> if (j == i) value else v }.joinToString(","))
                server.publishState(event(a.s("id"), a.s("status"), EVENT_TYPES.getValue("3")))
            }
        }
        if (steps.isEmpty()) server.log("controller $ctrlId: $text")
        return Reply()
    }

    /**
     * A third-party device reports [state]: kept at the end of its data (a JSON array of its
     * reports) and published as a type-18 event, the device's name, model and brand in "value"
     * and the report in "data"; resrt is "1" while devices set up from it remain.
     */
    fun thirdReport(thirdId: String, state: JsonObject) {
        val third = root.arr("ctrDevices").map { it.asJsonObject }.firstOrNull { it.s("thirdID") == thirdId } ?: return
        val reports = runCatching { JsonParser.parseString(third.s("data")).asJsonArray }.getOrElse { JsonArray() }
        reports.add(state)
        third.addProperty("data", reports.toString())
        server.publishState(JsonObject().apply {
            addProperty("id", thirdId)
            addProperty("type", 18)
            add("value", obj("type" to "1", "name" to third.s("name"), "model" to third.s("typeName"), "brand" to third.s("brand")))
            addProperty("data", state.toString())
            addProperty("resrt", if (devices().any { it.s("thirdID") == thirdId }) "1" else "0")
        })
    }

    private fun event(id: String, value: String, type: String, devType: String = "") =
        obj("id" to id, "value" to value, "type" to type, "dev_type" to devType, "resrt" to "")

    // ---------------------------------------------------------------- views

    private fun homeView(): JsonObject = obj(
        "houseHumidity" to house.s("houseHumidity"), "houseName" to house.s("houseName"),
        "houseTemperature" to house.s("houseTemperature")
    ).apply {
        add("airData", house.get("airData"))
        add("defineTime", root.get("plans"))
        add("floor", JsonArray().apply {
            sortedFloors().forEach { f ->
                val rooms = rooms().filter { it.s("floor") == f.s("floor") }
                val open = rooms.flatMap { roomAliases(it) }.any { isLightCate(it.s("cate")) && isOn(it.s("status")) }
                add(f.deepCopy().apply {
                    addProperty("floorStatus", if (open) "True" else "False")
                    add("rooms", JsonArray().apply { rooms.forEach { add(roomView(it)) } })
                })
            }
        })
        add("menus", house.get("menus"))
        add("mqttData", obj(
            "host" to "127.0.0.1", "port" to server.mqttPort.toString(),
            "username" to house.getAsJsonObject("mqtt").s("username"), "password" to house.getAsJsonObject("mqtt").s("password")
        ))
        add("policeData", police())
        add("weatherData", root.get("weather"))
    }

    private fun roomView(r: JsonObject, withChildren: Boolean = true): JsonObject = r.deepCopy().apply {
        addProperty("floor_name", floor(r.s("floor"))?.s("floor_name") ?: "")
        val aliases = roomAliases(r)
        add("alias", JsonArray().apply { aliases.forEach { add(aliasView(it)) } })
        add("device", JsonArray().apply { r.arr("device").mapNotNull { device(it.asString) }.forEach { add(deviceView(it)) } })
        // the UACs placed in the room as their left or right room
        val uacs = r.arr("uac").mapNotNull { uac(it.asString) } +
            root.arr("uacs").map { it.asJsonObject }.filter { u -> r.s("roomID").let { it == u.s("room1") || it == u.s("room2") } }
        add("uac", JsonArray().apply { uacs.distinct().forEach { add(uacView(it)) } })
        add("childRoom", JsonArray().apply {
            if (withChildren) r.arr("childRoom").mapNotNull { room(it.asString) }.forEach { add(roomView(it, false)) }
        })
        add("sceneModel", JsonArray().apply { aliases.filter { it.s("cate") == "23" }.forEach { add(sceneModel(it)) } })
        val lights = aliases.filter { isLightCate(it.s("cate")) }
        addProperty("roomLightStatus", if (lights.any { isOn(it.s("status")) }) "True" else "False")
    }

    private fun aliasView(a: JsonObject): JsonObject = a.deepCopy().apply {
        add("device", JsonArray().apply { a.arr("device").mapNotNull { device(it.asString) }.forEach { add(it.deepCopy()) } })
        // A scene shows its scene as its device; a control panel, each mode on its relay.
        if (a.s("scene").isNotEmpty()) add("device", JsonArray().apply { add(obj("id" to a.s("scene"), "data" to "", "status" to a.s("status"))) })
        if (a.has("modes")) add("device", JsonArray().apply {
            a.arr("modes").map { it.asJsonObject }.forEach { m ->
                add((device(m.s("id"))?.deepCopy() ?: obj("id" to m.s("id"))).apply { add("sceneModel", m.deepCopy()) })
            }
        })
    }

    private fun deviceView(d: JsonObject): JsonObject = d.deepCopy().apply {
        add("roomInfo", JsonArray().apply {
            rooms().filter { r -> r.arr("device").any { it.asString == d.s("id") } }
                .forEach { add(obj("id" to it.s("roomID"), "name" to it.s("name"))) }
        })
        add("nameInfo", JsonArray().apply {
            aliases().filter { a -> a.arr("device").any { it.asString == d.s("id") } }
                .forEach { add(it.deepCopy().apply { add("device", JsonArray()) }) }
        })
    }

    private fun uacView(u: JsonObject): JsonObject = obj("id" to u.s("id"), "name" to u.s("name"), "ip" to u.s("ip")).apply {
        // dev1 is the camera; dev2..dev5 the sensor, temperature, humidity and lightness devices
        add("dev1", byId("cameras", "id", u.s("dev1"))?.let { obj("id" to it.s("id"), "data" to it.s("data")) } ?: JsonObject())
        (2..5).forEach { i -> add("dev$i", device(u.s("dev$i"))?.deepCopy() ?: JsonObject()) }
        (1..2).forEach { i ->
            add("room$i", room(u.s("room$i"))?.let { obj("id" to it.s("roomID"), "name" to it.s("name")) } ?: JsonObject())
        }
        add("group", JsonArray().apply { u.arr("group").mapNotNull { alias(it.asString) }.forEach { add(aliasView(it)) } })
    }

    private fun sceneModel(a: JsonObject) = obj("aliasID" to a.s("id"), "aliasName" to a.s("name"),
        "status" to a.s("status"), "icon" to a.s("file")).apply { add("define", JsonArray()) }

    /** Floors → rooms → items, for the light list. */
    private fun floorsOf(cate: (String) -> Boolean, item: (JsonObject, List<JsonObject>) -> JsonObject) = JsonArray().apply {
        sortedFloors().forEach { f ->
            val rooms = rooms().filter { it.s("floor") == f.s("floor") }
                .mapNotNull { r -> roomAliases(r).filter { cate(it.s("cate")) }.takeIf { it.isNotEmpty() }?.let { item(r, it) } }
            if (rooms.isNotEmpty()) add(obj("floor" to f.s("floor"), "floor_name" to f.s("floor_name"))
                .apply { add("rooms", JsonArray().apply { rooms.forEach { add(it) } }) })
        }
    }

    /** Floors → one entry per alias of the cate: air conditioners, floor heating, curtains. */
    private fun floorsPerAlias(cate: String) = JsonArray().apply {
        sortedFloors().forEach { f ->
            val items = rooms().filter { it.s("floor") == f.s("floor") }.flatMap { r ->
                roomAliases(r).filter { it.s("cate") == cate }.map { a ->
                    obj("alias_id" to a.s("id"), "cate" to a.s("cate"), "room_id" to r.s("roomID"),
                        "room_name" to r.s("name"), "status" to a.s("status")).apply {
                        addProperty("curtain_time", a.get("curtainTime")?.asInt ?: 0)
                        add("device", JsonArray().apply {
                            a.arr("device").mapNotNull { device(it.asString) }
                                .forEach { d -> add(obj("data" to d.s("data"), "id" to d.s("id"))) }
                        })
                    }
                }
            }
            if (items.isNotEmpty()) add(obj("floor" to f.s("floor"), "floor_name" to f.s("floor_name"))
                .apply { add("rooms", JsonArray().apply { items.forEach { add(it) } }) })
        }
    }

    /**
     * Readings over a day ("1", every half hour), a week ("2", every 4 hours) or a month ("3",
     * every 8 hours), oldest first, around the room's current values.
     */
    private fun curve(r: JsonObject?, type: String): JsonObject {
        val n = when (type) { "2" -> 43; "3" -> 91; else -> 49 }
        fun series(base: Double, step: Double) = JsonArray().apply {
            (0 until n).forEach { i -> add(String.format("%.1f", base + step * ((i % 6) - 3))) }
        }
        return JsonObject().apply {
            add("temperature", series((r?.s("currentTemp")?.toDoubleOrNull() ?: 235.0) / 10, 0.5))
            add("humidity", series((r?.s("currentDamp")?.toDoubleOrNull() ?: 550.0) / 10, 1.0))
            add("illumination", series(r?.s("currentIllum")?.toDoubleOrNull() ?: 300.0, 20.0))
            add("power", series(r?.s("currentPower")?.toDoubleOrNull() ?: 200.0, 10.0))
            // the meter's running total: the app draws the use between readings
            add("energy", JsonArray().apply { (0 until n).forEach { i -> add(String.format("%.1f", 1200 + 0.5 * i)) } })
        }
    }

    // ---------------------------------------------------------------- automations

    /**
     * The devices an automation controls, as the app posts them, "room@@$device:id#status#n@...;room@@..."
     * (the light template leaves out the "$kind:"), read back as rooms of aliases
     * [{room_id, alias: [{alias_id, alias_status, ...}]}]; a speaker entry may name several uac
     * ids joined by ",".
     */
    private fun aliasRooms(text: String) = JsonArray().apply {
        text.split(";").filter { it.contains("@@") }.forEach { room ->
            add(obj("room_id" to room.substringBefore("@@")).apply {
                add("alias", JsonArray().apply {
                    room.substringAfter("@@").split("@").filter { it.isNotEmpty() }.forEach { item ->
                        val f = (if (item.startsWith("$")) item.substringAfter(":") else item).split("#")
                        f[0].split(",").forEach { id ->
                            add(obj("alias_id" to id, "alias_status" to f.getOrElse(1) { "" },
                                "alias_name" to (alias(id)?.s("name") ?: uac(id)?.s("name") ?: ""),
                                "alias_type" to (alias(id)?.s("cate") ?: "")))
                        }
                    }
                })
            })
        }
    }

    /**
     * What a body sensor or a visitor shows and plays, "room@@camera@uac@uac" (the camera first
     * when chosen), then the controlled devices after a ",", read back as
     * [{new_array: {room_id, camera_id, uac}, room_array}].
     */
    private fun cameraUacRooms(text: String) = JsonArray().apply {
        if (text.isEmpty()) return@apply
        val head = text.substringBefore(",")
        val ids = head.substringAfter("@@", "").split("@").filter { it.isNotEmpty() }
        val camera = ids.firstOrNull()?.takeIf { byId("cameras", "id", it) != null } ?: ""
        add(JsonObject().apply {
            add("new_array", obj("room_id" to head.substringBefore("@@"), "camera_id" to camera).apply {
                add("uac", ids.drop(if (camera.isEmpty()) 0 else 1).filter { uac(it) != null }.toJsonArray())
            })
            add("room_array", aliasRooms(text.substringAfter(",", "")))
        })
    }

    init {
        // The warning clips of listWarning/ are served as a second of silence each.
        root.arr("warningAudios").forEach { files[it.asJsonObject.s("url")] = silentWav() }
    }

    /** One second of 8 kHz, 8-bit mono silence as a WAV file. */
    private fun silentWav(): ByteArray {
        val rate = 8000
        val out = java.io.ByteArrayOutputStream()
        fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray()); int(36 + rate); out.write("WAVEfmt ".toByteArray())
        int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
        out.write("data".toByteArray()); int(rate)
        out.write(ByteArray(rate) { 0x80.toByte() })
        return out.toByteArray()
    }

    /** The valid time "Time@08:00-18:00" of a condition as startTime and endTime. */
    private fun JsonObject.addTimeRange(condition: String) {
        val range = condition.substringAfter("Time@", "").substringBefore("@").substringBefore(",")
        addProperty("startTime", range.substringBefore("-", ""))
        addProperty("endTime", range.substringAfter("-", ""))
    }

    // ---------------------------------------------------------------- edits

    private fun roomInfo(r: JsonObject, f: List<String>) {
        r.addProperty("name", f.getOrElse(0) { "" })
        r.addProperty("cate", f.getOrElse(1) { "" })
        // the area screen names a floor by its area tag: kept as the floor's id
        r.addProperty("floor", f.getOrElse(2) { "" }.let { floor(it)?.s("floor") ?: it })
        r.add("house", (3 until ROOM_INFO_FIELDS).map { f.getOrElse(it) { "" } }.toJsonArray())
    }

    private fun newAlias(name: String, cate: String): JsonObject {
        val a = obj("id" to nextId(root.arr("aliases"), "id", "alias-"), "name" to name, "cate" to cate, "status" to "False",
            "Timestatus" to "", "file" to "").apply {
            addProperty("curtainTime", 0)
            addProperty("inHomekit", false)
            add("device", JsonArray())
        }
        root.arr("aliases").add(a)
        return a
    }

    /**
     * name, then device ids, "id|data|status" rows (async) or "register|address|write|association|
     * type|index|controller" rows (air, fresh air: the device at that place, added when missing);
     * a row naming no device is left out.
     */
    private fun addAlias(cate: String, fields: List<String>): Reply {
        setAliasData(newAlias(fields.firstOrNull() ?: "", cate), cate, fields)
        return Reply(msg = "添加成功")
    }

    /**
     * The quick add: name, then "address,cate,index,register,controller ip" entries; each entry
     * becomes the alias "name+index" over the device at that controller, address and register,
     * added when the gateway has none (an ammeter for cate 15, else a relay).
     */
    private fun quickAddAliases(cate: String, fields: List<String>): Reply {
        val entries = fields.drop(1).filter { it.isNotEmpty() }.map { it.split(",") }
        if (fields.first().isEmpty() || entries.isEmpty() || entries.any { it.size < 5 }) return Reply(0, "参数错误")
        val ctrl = entries.associate { e -> e[4] to root.arr("controllers").map { it.asJsonObject }.firstOrNull { it.s("ip") == e[4] } }
        ctrl.entries.firstOrNull { it.value == null }?.let { return Reply(0, "控制器不存在：${it.key}") }
        entries.forEach { e ->
            val ctrlId = ctrl.getValue(e[4])!!.s("id")
            val d = devices().firstOrNull {
                val f = it.s("data").split(",")
                f.getOrElse(0) { "" } == e[0] && f.getOrElse(3) { "" } == e[3] && f.getOrElse(7) { "" } == ctrlId
            } ?: newDevice("${e[0]},${if (cate == "15") "11" else "4"},0,${e[3]},1,1,0,$ctrlId")
            newAlias(fields.first() + e[2], cate).arr("device").add(d.s("id"))
        }
        return Reply(msg = "添加成功")
    }

    private fun setAliasData(a: JsonObject, cate: String, fields: List<String>) {
        a.addProperty("name", fields.firstOrNull() ?: a.s("name"))
        if (cate.isNotEmpty()) a.addProperty("cate", cate)
        a.add("device", fields.drop(1).mapNotNull { rowDevice(it) }.toJsonArray())
        // A scene: "name,scene id[,background image path]".
        if (a.s("cate") == "23" && fields.size > 1 && device(fields[1]) == null) {
            a.addProperty("scene", fields[1])
            a.addProperty("file", fields.getOrElse(2) { "" })
        }
    }

    /**
     * A control panel: data "name,mode|icon,…", per mode its relay (deviceIds), its icon, and the
     * aliases it sets ("a,b@c", aliasIDs) with their values ("True,False@True").
     */
    private fun setPanel(a: JsonObject, req: JsonObject) {
        a.addProperty("name", req.s("data").substringBefore(","))
        a.addProperty("cate", req.s("cate").ifEmpty { "16" })
        val names = req.s("names").split(",")
        val icons = req.s("icons").split(",")
        val relays = req.s("deviceIds").split(",")
        val ids = req.s("aliasIDs").split("@")
        val values = req.s("values").split("@")
        a.add("modes", JsonArray().apply {
            relays.forEachIndexed { i, relay ->
                val v = values.getOrElse(i) { "" }.split(",")
                add(obj("id" to relay, "name" to names.getOrElse(i) { "" }, "icon" to icons.getOrElse(i) { "" }, "value" to "").apply {
                    add("alias", JsonArray().apply {
                        ids.getOrElse(i) { "" }.split(",").filter { it.isNotEmpty() }.forEachIndexed { j, id ->
                            add(obj("id" to id, "name" to (alias(id)?.s("name") ?: ""), "cate" to (alias(id)?.s("cate") ?: ""),
                                "value" to v.getOrElse(j) { "" }))
                        }
                    })
                })
            }
        })
        a.add("device", relays.filter { device(it) != null }.distinct().toJsonArray())
    }

    private fun rowDevice(row: String): String? {
        val f = row.split("|")
        if (f.size < 7) return f[0].takeIf { device(it) != null }
        val data = "${f[1]},${f[4]},0,${f[0]},${f[2]},3,${f[3]},${f[6]}"
        return (devices().firstOrNull { it.s("data") == data } ?: newDevice(data)).s("id")
    }

    private fun newDevice(data: String) = obj("id" to nextId(root.arr("devices"), "id", "dev-"), "data" to data,
        "status" to "False", "battery" to "", "online" to "1", "Timestatus" to "").apply {
        addProperty("inHomekit", false)
        addProperty("linkquality", -1)
        root.arr("devices").add(this)
    }

    /** "ip,name,camera,sensor,temperature,humidity,lightness,left room,right room" */
    private fun setUacData(u: JsonObject, data: String) {
        val f = data.split(",")
        u.addProperty("ip", f.getOrElse(0) { "" })
        u.addProperty("name", f.getOrElse(1) { "" })
        (1..5).forEach { u.addProperty("dev$it", f.getOrElse(it + 1) { "" }) }
        (1..2).forEach { u.addProperty("room$it", f.getOrElse(it + 6) { "" }) }
    }

    /** "name,ip,account,password,address" */
    private fun setCamera(c: JsonObject, data: String) {
        val f = data.split(",")
        listOf("name", "ip", "account", "password", "address").forEachIndexed { i, k -> c.addProperty(k, f.getOrElse(i) { "" }) }
        c.addProperty("data", data)
        listOf("url", "camerapublic", "publicUrl", "localvalid", "frpvalid", "cover_url")
            .forEach { if (!c.has(it)) c.addProperty(it, "") }
    }

    /** "sensorId,value,logic,associateId,content,state" */
    private fun triggerData(data: String): JsonObject {
        val f = data.split(",")
        val sensor = device(f.getOrElse(0) { "" })?.s("data")?.split(",") ?: emptyList()
        val touched = f.getOrElse(3) { "" }
        val target = device(touched)?.s("data")?.split(",") ?: emptyList()
        return obj("device_id" to f.getOrElse(0) { "" }, "deviceMainType" to sensor.getOrElse(1) { "" },
            "deviceChildType" to sensor.getOrElse(2) { "" }, "value" to f.getOrElse(1) { "" }, "logic" to f.getOrElse(2) { "" },
            "touch_id" to touched, "touchMainType" to target.getOrElse(1) { "" }, "touchChildType" to target.getOrElse(2) { "" },
            "name" to (uac(touched.substringBefore(":"))?.s("name") ?: alias(touched)?.s("name") ?: ""),
            "content" to f.getOrElse(4) { "" }, "type" to f.getOrElse(5) { "" })
    }

    /** "actionDeviceId,itemId,itemId..." */
    private fun setAction(a: JsonObject, data: String) {
        val f = data.split(",")
        val dev = f.firstOrNull() ?: ""
        a.addProperty("dev_id", dev)
        a.addProperty("name", rooms().firstOrNull { r -> r.arr("device").any { it.asString == dev } }?.s("name")?.plus("开关") ?: dev)
        a.add("data", JsonArray().apply {
            f.drop(1).filter { it.isNotEmpty() }.forEach { id ->
                val d = device(id)
                val al = alias(id)
                add(obj("id" to id, "mainType" to (d?.s("data")?.split(",")?.getOrNull(1) ?: al?.s("cate") ?: ""),
                    "childType" to (d?.s("data")?.split(",")?.getOrNull(2) ?: ""), "name" to (al?.s("name") ?: id)))
            }
        })
    }

    // ---------------------------------------------------------------- lookups

    private fun rooms() = root.arr("rooms").map { it.asJsonObject }
    private fun aliases() = root.arr("aliases").map { it.asJsonObject }
    private fun devices() = root.arr("devices").map { it.asJsonObject }
    private fun sortedFloors() = root.arr("floors").map { it.asJsonObject }.sortedBy { it.s("sort").toIntOrNull() ?: 0 }
    private fun roomAliases(r: JsonObject) = r.arr("alias").mapNotNull { alias(it.asString) }
    private fun room(id: String) = byId("rooms", "roomID", id)
    private fun alias(id: String) = byId("aliases", "id", id)
    private fun device(id: String) = byId("devices", "id", id)
    private fun uac(id: String) = byId("uacs", "id", id)
    /** A floor by its id or by its area tag ("name"), which the app sends as the floor's key. */
    private fun floor(id: String) = byId("floors", "floor", id) ?: byId("floors", "name", id)
    private fun controller(id: String) = byId("controllers", "id", id)
    private fun police() = house.getAsJsonObject("police")
    private fun automations(name: String) = root.getAsJsonObject("automations").arr(name.substringAfter("."))
    private fun register(req: JsonObject, offset: Int = 0) =
        "${req.s("controller_ip")}/${req.s("address")}/${(req.s("register_address").toIntOrNull() ?: 0) + offset}"

    fun list(name: String): JsonArray = if (name.startsWith("automations.")) automations(name) else root.arr(name)

    private fun byId(name: String, key: String, id: String): JsonObject? =
        if (id.isEmpty()) null else list(name).map { it.asJsonObject }.firstOrNull { it.s(key) == id }

    private fun remove(name: String, key: String, id: String): Reply =
        if (list(name).removeIf { it.asJsonObject.s(key) == id }) Reply(msg = "删除成功") else Reply(0, "不存在：$id")

    /** Drops an id from that id list of every room. */
    private fun removeId(field: String, id: String) = rooms().forEach { r -> r.arr(field).removeIf { it.asString == id } }

    private fun reorder(name: String, key: String, ids: String): Reply {
        val order = ids.split(",")
        val sorted = list(name).map { it.asJsonObject }.sortedBy { order.indexOf(it.s(key)).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        list(name).apply { while (size() > 0) remove(0); sorted.forEach { add(it) } }
        return Reply()
    }

    private fun command(target: JsonObject?, change: (JsonObject) -> Unit): Reply {
        target ?: return Reply(0, "不存在")
        change(target)
        return Reply()
    }

    private fun found(target: JsonObject?, view: (JsonObject) -> JsonElement): Reply =
        target?.let { Reply(data = view(it)) } ?: Reply(0, "不存在")

    private fun page(all: List<JsonObject>, index: String, num: String): JsonArray {
        val from = (index.toIntOrNull() ?: 0).coerceIn(0, all.size)
        val to = (from + (num.toIntOrNull() ?: all.size)).coerceIn(from, all.size)
        return JsonArray().apply { all.subList(from, to).forEach { add(it) } }
    }

    /** The filter of the message and log lists: the selected types, comma-separated, or all. */
    private fun ofTypes(item: JsonObject, req: JsonObject): Boolean {
        val types = req.s("type").split(",").filter { it.isNotEmpty() }
        return types.isEmpty() || item.s("type") in types
    }

    private fun copyFields(from: JsonObject, to: JsonObject, vararg keys: String): JsonObject {
        keys.forEach { to.addProperty(it, from.s(it)) }
        return to
    }

    private fun nextId(list: JsonArray, key: String, prefix: String = ""): String =
        prefix + ((list.mapNotNull { it.asJsonObject.s(key).removePrefix(prefix).toIntOrNull() }.maxOrNull() ?: 0) + 1)

    companion object {
        /** name, cate, floor and the four placement fields [x, y, width, height] of a room; its alias and device ids follow. */
        private const val ROOM_INFO_FIELDS = 7
        private const val NEW_DEVICE_STATE = """{"state":"OFF","power":{"voltage":220,"current":0}}"""
        private const val TEMPLATES = "automations.auto"
        private const val CUSTOMS = "automations.define"
        private val TEMPLATE_FIELDS = arrayOf("alert_value", "uuid_str", "close_time", "music", "num", "note", "voice", "send_alert")

        /** Alias cate → the MqttEvent type the app reads: light, curtains, air, switch, floor heating, scene. */
        private val EVENT_TYPES = mapOf("1" to "1", "7" to "1", "8" to "1", "2" to "5", "3" to "6", "4" to "7", "5" to "8", "23" to "2")

        private fun isLightCate(cate: String) = cate == "1" || cate == "7" || cate == "8"
        private fun isOn(status: String) = status.equals("True", true) || status == "1" || (status.toIntOrNull() ?: 0) > 0
        private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        private fun token32() = UUID.randomUUID().toString().replace("-", "")

        private fun JsonObject.s(key: String): String {
            val e = get(key) ?: return ""
            return if (e.isJsonNull) "" else if (e.isJsonPrimitive) e.asString else e.toString()
        }

        private fun JsonObject.arr(key: String): JsonArray =
            getAsJsonArray(key) ?: JsonArray().also { add(key, it) }

        private fun obj(vararg pairs: Pair<String, String>) = JsonObject().apply { pairs.forEach { addProperty(it.first, it.second) } }

        private fun JsonArray.removeIf(filter: (JsonElement) -> Boolean) = asList().removeIf(filter)

        private fun List<String>.toJsonArray() = JsonArray().also { array -> forEach { array.add(it) } }
    }
}
