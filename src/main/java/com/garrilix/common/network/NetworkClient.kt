/*
 * Sends each request as one JSON POST through OkHttp and turns the answer into a call on a
 * Callback, posted to the main looper. The per-request methods and the static request and load
 * wrappers all go through post. request adapts Callback to ResultCallback, and load reports into
 * MutableLiveData as NetworkResult. The envelope's code, not only the HTTP status, decides
 * success; on success the data field is parsed as the given Type.
 */
package com.garrilix.common.network

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.JsonUtil
import unnamed.ResultCallback
import java.io.IOException
import java.lang.reflect.Type

/**
 * The app's client of its server. Every request is a POST of its parameters as JSON to the base
 * URL plus a path named after the request; the server answers with one envelope
 * {code, msg, data}, where code 200 is success. Results come back on the main thread.
 * The base URL is the system property "answerqy.server", else DEFAULT_SERVER.
 */
class NetworkClient {

    interface Callback<T> {
        /**
         * requestId carries the envelope code, which is SUCCESS_CODE here, and version carries
         * VERSION.
         */
        fun onSuccess(data: T?, requestId: Int, version: String?)

        /**
         * serverError is true for a transport failure, a non-2xx status or an unreadable body, and
         * false when the server answered with a code other than 200. errCode is then -1, the HTTP
         * status or the envelope code.
         */
        fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?)
    }

    fun auth(phone: String?, code: String?, name: String?, callback: Callback<Any>) =
        post("auth", mapOf("phone" to phone, "code" to code, "name" to name), Any::class.java, callback)

    fun sendSmsCode(token: String?, phone: String?, callback: Callback<Any>) =
        post("sendSmsCode", mapOf("token" to token, "phone" to phone), Any::class.java, callback)

    fun verifySms(token: String?, phone: String?, code: String?, callback: Callback<Any>) =
        post("verifySms", mapOf("token" to token, "phone" to phone, "code" to code), Any::class.java, callback)

    fun startVerify(token: String?, callback: Callback<Any>) =
        post("startVerify", mapOf("token" to token), Any::class.java, callback)

    fun verifyYidun(token: String?, closureValue: String?, vValue: String?, callback: Callback<Any>) =
        post("verifyYidun", mapOf("token" to token, "closure" to closureValue, "validate" to vValue), Any::class.java, callback)

    companion object {
        const val SERVER_PROPERTY = "answerqy.server"
        const val DEFAULT_SERVER = "http://127.0.0.1:18080/"
        const val VERSION = "1"
        const val SUCCESS_CODE = 200

        private val http = OkHttpClient()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val jsonType = "application/json; charset=utf-8".toMediaType()

        // The property is read on every call, so setting it changes later requests only.
        val baseUrl: String
            get() = System.getProperty(SERVER_PROPERTY) ?: DEFAULT_SERVER

        /** Sends params to path; the envelope's data, read as type, goes to callback. */
        @JvmStatic
        fun <T> post(path: String, params: Map<String, Any?>, type: Type, callback: Callback<T>) {
            val request = Request.Builder()
                .url(baseUrl.trimEnd('/') + "/" + path)
                .post(JsonUtil.toJson(params).toRequestBody(jsonType))
                .build()
            // enqueue answers on OkHttp's threads, which is why every result is posted through
            // mainHandler.
            http.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onFailed(true, -1, "网络异常，请稍后再试") }
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response; a body that is not JSON yields a null envelope
                    // instead of throwing.
                    val envelope = response.use {
                        runCatching { JsonUtil.fromJson(it.body?.string(), JsonObject::class.java) }.getOrNull()
                    }
                    // Example: HTTP 500 gives onFailed(true, 500, …), and HTTP 200 with a body
                    // that is not JSON gives onFailed(true, 200, …).
                    if (!response.isSuccessful || envelope == null) {
                        mainHandler.post { callback.onFailed(true, response.code, "服务器异常") }
                        return
                    }
                    // A missing code becomes -1 and is handled as a failure; msg is read only when
                    // it is a primitive.
                    val code = envelope.get("code")?.asInt ?: -1
                    val msg = envelope.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
                    if (code != SUCCESS_CODE) {
                        mainHandler.post { callback.onFailed(false, code, msg) }
                        return
                    }
                    val data: JsonElement? = envelope.get("data")
                    // Missing or JSON-null data gives a null bean, which load turns into EMPTY.
                    val bean: T? = data?.takeIf { !it.isJsonNull }?.let { JsonUtil.fromJson<T>(it.toString(), type) }
                    mainHandler.post { callback.onSuccess(bean, code, VERSION) }
                }
            })
        }

        /** The same request, answered through a ResultCallback: onSuccess(bean, code) or onError(msg, code). */
        @JvmStatic
        fun <T> request(path: String, params: Map<String, Any?>, type: Type, callback: ResultCallback<in T>) {
            post(path, params, type, object : Callback<T> {
                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(data: T?, requestId: Int, version: String?) = callback.onSuccess(data as T, requestId)

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) = callback.onError(errMsg, errCode)
            })
        }

        /** The same request, followed in live: loading first, then its result. */
        @JvmStatic
        fun <T> load(path: String, params: Map<String, Any?>, type: Type, live: MutableLiveData<NetworkResult<T>?>) {
            // LiveData's setValue must run on the main thread, so load must be called there; the
            // later sets already arrive on it.
            live.value = NetworkResult.loading()
            post(path, params, type, object : Callback<T> {
                override fun onSuccess(data: T?, requestId: Int, version: String?) {
                    live.value = NetworkResult.success(data)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String?) {
                    live.value = NetworkResult.error(errMsg)
                }
            })
        }
    }
}
