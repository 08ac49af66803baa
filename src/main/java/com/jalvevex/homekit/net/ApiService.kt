/*
 * Declares the Retrofit endpoints as suspend functions, each taking its address through @Url, so
 * one interface serves any path relative to, or replacing, the base URL. Most methods send
 * form-encoded fields, and Gson decodes the reply into BaseResponse. post2 and test return the raw
 * ResponseBody, uploadVoiceFile sends multipart parts, and downloadFile streams a GET.
 */
package com.jalvevex.homekit.net

import com.jalvevex.homekit.bean.BaseResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

// Retrofit reads the parameter types: Map<String, Any> must reach it without Kotlin's wildcards.
@JvmSuppressWildcards
interface ApiService {
    @FormUrlEncoded
    @POST
    suspend fun homeRequest(
        @Url url: String,
        @FieldMap fields: Map<String, Any>
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST
    suspend fun post(
        @Url url: String,
        @FieldMap fields: Map<String, Any>
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST
    suspend fun post2(
        @Url url: String,
        @FieldMap fields: Map<String, Any>
    ): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun frpPost(
        @Url url: String,
        @FieldMap fields: Map<String, Any>
    ): BaseResponse<Any>

    @Multipart
    @POST
    suspend fun uploadVoiceFile(
        @Url url: String,
        @Part map: List<MultipartBody.Part>
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST
    suspend fun getFileId(
        @Url url: String,
        @FieldMap fields: Map<String, Any>
    ): BaseResponse<Any>

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String?): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun test(
        @Url url: String,
        @FieldMap fields: Map<String, Any>
    ): ResponseBody

    /**
     * The single string is sent as one form field named DATA.
     */
    @FormUrlEncoded
    @POST
    suspend fun getDeviceAuth(
        @Url url: String,
        @Field("DATA") data: String
    ): BaseResponse<Any>
}
