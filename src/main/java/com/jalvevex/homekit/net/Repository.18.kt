package com.jalvevex.homekit.net

import android.util.Log
import com.jalvevex.homekit.bean.BaseResponse
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.bean.Sensor
import com.jalvevex.homekit.net.utils.ApiException
import com.jalvevex.homekit.net.utils.EncodeUtils
import com.jalvevex.homekit.utils.SpUtils
import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

object Repository {

    /**
     * 触发器场景列表
     */
    suspend fun sensorListRequest(): BaseResponse<List<Sensor>?>{
        val jsonObject = JSONObject()
        val baseBean = NetworkService.api.post(SpUtils.baseUrl + "listSensorTrigger/",paramsToken(jsonObject))
        val resultList = if (baseBean.status == 1){
            // Serializing data back to JSON and parsing it with a TypeToken turns it into Sensor
            // objects. A plain cast would keep the element type unchecked.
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
        val jsonObject = JSONObject()
        jsonObject.put("triggerID",id)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "delSensorTrigger/",paramsToken(jsonObject)))
    }

    /**
     * 修改触发器
     */
    suspend fun setSensorTrigger(id: String, data: String): BaseResponse<Any?>{
        val jsonObject = JSONObject()
        jsonObject.put("triggerID",id)
        jsonObject.put("data",data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "setSensorTrigger/",paramsToken(jsonObject)))
    }

    /**
     * 添加触发器
     */
    suspend fun addSensorTrigger(data: String): BaseResponse<Any?>{
        val jsonObject = JSONObject()
        jsonObject.put("data",data)
        return preprocessData(NetworkService.api.post(SpUtils.baseUrl + "addSensorTrigger/",paramsToken(jsonObject)))
    }

    /**
     * 长日志显示
     */
    fun showLongLog(tag:String, sub:String) {

        // Each chunk is sized by the tag length. A tag of 3 chars gives 1998-char chunks, so a
        // 5000-char message logs as 1998, 1998 and 1004 chars. An empty message logs one empty
        // line.
        val maxLogSize = 2001 - tag.length
        var msg = sub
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

        val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val build = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileID", fileId)
            .addFormDataPart("data",file.name, fileRequestBody)
            .build()
        return preprocessData(NetworkService.api.uploadVoiceFile(SpUtils.baseUrl + "upload/",build.parts))
    }

    suspend fun downloadFloorImg(floor: Floor): BaseResponse<Any?>{
        val bigImageFile = File(floor.localFilePath)
        // Any existing file counts as downloaded, whatever its size.
        if(bigImageFile.exists()){ //已下载
            // A status of 1 passes preprocessData, so an already present file counts as success.
            return preprocessData(BaseResponse("1",1,""))
        }
        //下载文件写入本地
        withContext(Dispatchers.IO){
            // The empty file and its folders are created before the request, so a path that cannot
            // be written fails without any network traffic.
            if (!bigImageFile.exists()) {
                bigImageFile.parentFile?.mkdirs()
                bigImageFile.createNewFile()
            }
        }
        if (!bigImageFile.exists()){//创建失败
            return preprocessData(BaseResponse("1",0,""))
        }
        val inputStream = NetworkService.api.downloadFile(floor.imgUrl).byteStream()
        var isSuccess = false
        withContext(Dispatchers.IO){
            var fos: FileOutputStream? = null
            var fis: BufferedInputStream? = null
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
                fos.flush()
                isSuccess = true
            } catch (e:Exception){
                isSuccess = false
            }finally {
                fis?.close()
                fos?.close()
            }
        }
        return preprocessData(BaseResponse("1",if(isSuccess) 1 else 0,""))
    }

    private fun publicUrl(url: String): String {
        return SpUtils.platformUrl + url
    }

    // Encrypts the request with a fixed app key instead of a login token
    private fun initialKeyParams(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",EncodeUtils.AESEncode(EncodeUtils.MD5("API_SECRET_PLACEHOLDER"),jsonObject.toString()))
        }
    }

    private fun paramsDeviceKey(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            // This skips addParams, so DATA holds only the caller's fields.
            put("DATA",encryptDeviceKey(jsonObject))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    private fun paramsUserKey(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",encryptUserKey(addParams(jsonObject)))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    private fun paramsToken(token: String,jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            put("DATA",EncodeUtils.AESEncode(EncodeUtils.MD5(token),addParams(jsonObject).toString()))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }
    private fun paramsToken(jsonObject: JSONObject): HashMap<String,String>{
        return hashMapOf<String,String>().apply {
            // The AES key is the MD5 of the stored token. The payload always carries timestamp,
            // uid and device_code.
            put("DATA",EncodeUtils.AESEncode(EncodeUtils.MD5(SpUtils.token),addParams(jsonObject).toString()))
            put("SID",SpUtils.SID)
            put("SN",SpUtils.SN)
        }
    }

    /**
     * This changes the caller's object in place and returns that same object. Fields with these
     * names are overwritten.
     */
    private fun addParams(jsonObject: JSONObject): JSONObject{
        jsonObject.put("timestamp", System.currentTimeMillis())
        jsonObject.put("uid", SpUtils.userPhone)
        jsonObject.put("device_code", SpUtils.deviceKey)
        return jsonObject
    }

    private fun encryptUserKey(jsonObject: JSONObject): String {
        // Here the user token is the key as is, with no MD5 step as in paramsToken.
        return EncodeUtils.AESEncode(SpUtils.userToken, jsonObject.toString())
    }

    private fun encryptDeviceKey(jsonObject: JSONObject): String {
        return EncodeUtils.AESEncode(SpUtils.deviceKey, jsonObject.toString())
    }


    /**
     * 解析返回数据
     */
    private fun <T> preprocessData(
        baseBean: BaseResponse<T?>
    ): BaseResponse<T?> {
        // Any status other than 1 throws ApiException with the message, or an empty one if it is
        // null. Callers therefore only ever get back responses with status 1.
        if (baseBean.status != 1){
            XLog.i(baseBean.status.toString() + "/" + baseBean.msg)
            throw ApiException(baseBean.status,baseBean.msg ?: "")
        }else{
            return baseBean
        }
    }
}
