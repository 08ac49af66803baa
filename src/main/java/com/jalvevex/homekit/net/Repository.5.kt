package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.Audio
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.MusicPlaying
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.utils.SpUtils
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Every call posts to SpUtils.baseUrl plus a path ending in a slash, and passes the response
 * through preprocessData before returning it.
 */
object Repository {

    // 添加子房间
    suspend fun addChildRoomRequest(roomID: String, selectId: String): BaseResponse<Any?> {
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
        // No fields are sent, but the empty object still goes through paramsToken like every other
        // request.
        val params = JSONObject().apply {

        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"uacPlayList/",
            paramsToken(params)
        )

        // The generic result.data is turned into List<MusicPlaying> by writing it back to JSON and
        // reading it again with a TypeToken. This happens only when status is 1; otherwise data
        // stays null while msg and status are kept.
        val baseBean = BaseResponse<List<MusicPlaying>?>(
            msg = result.msg,
            status = result.status,
            data = if (result.status == 1)
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(result.data),
                    object : TypeToken<List<MusicPlaying>>() {}.type
                )
            else null
        )
        return preprocessData(baseBean)
    }

    // 关闭所有音乐
    suspend fun closeAllMusicRequest(): BaseResponse<Any?> {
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
        info: String,
        url: String,
        state: String,
        volume: String
    ): BaseResponse<Any?> {
        val params = JSONObject().apply {
            put("uac_info", info)
            put("music_url", url)
            put("state", state)
            put("volume", volume)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"addUacPlay/",
            paramsToken(params)
        )
        return preprocessData(result)
    }


    // 获取曲库列表
    suspend fun musicListRequest(): BaseResponse<List<Audio?>?> {
        val params = JSONObject().apply {

        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"listMusic/",
            paramsToken(params)
        )

        // This uses the same round trip as the play list. Elements may be null, so the target type
        // is List<Audio?>.
        val baseBean = BaseResponse<List<Audio?>?>(
            msg = result.msg,
            status = result.status,
            data = if (result.status == 1)
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(result.data),
                    object : TypeToken<List<Audio?>>() {}.type
                )
            else null
        )
        return preprocessData(baseBean)
    }
    // 设置灯光
    suspend fun setControllerLight(aliasId: String, num: String): BaseResponse<Any?> {
        val params = JSONObject().apply {
            put("alias_id", aliasId)
            put("num", num)
            // grnre is always sent as "0" here; only alias_id and num vary.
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
        val params = JSONObject().apply {
            put("roomID", roomID)
        }
        val result = NetworkService.api.post(
            SpUtils.baseUrl+"infoRoom/",
            paramsToken(params)
        )
        // This uses the same round trip into a single Room; any status other than 1 gives null
        // data.
        val baseBean = BaseResponse<Room?>(
            msg = result.msg,
            status = result.status,
            data = if (result.status == 1)
                NetworkService.gson.fromJson(
                    NetworkService.gson.toJson(result.data),
                    object : TypeToken<Room>() {}.type
                )
            else null
        )
        return preprocessData(baseBean)
    }
}
