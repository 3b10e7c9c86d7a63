/*
 * Registers the app's NetworkManager as a component service and holds the static helpers that
 * requests and responses pass through. Outgoing bodies come from buildRequest, which adds device
 * and user fields and an MD5 sign, serializes the map to JSON, and returns it RC4-encrypted and
 * Base64-encoded. Incoming bodies reach the response listener in networkManager, which accepts
 * plain or encrypted JSON, reads code and msg, and hands them to checkCode and predicate, where
 * any code but 0 or 666 throws a typed exception. The commonCompose overloads attach lifecycle
 * binding and the shared schedulers to an Observable.
 */
package com.cyvilor.lexiang.lanuch.provider

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.Log

import androidx.collection.ArrayMap
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.utils.DeviceIdUtil
import com.cyvilor.lexiang.BuildConfig
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.exp.ArgumentsParserErrorException
import com.cyvilor.lexiang.data.exp.BeeStatusException
import com.cyvilor.lexiang.data.exp.NotLoginException
import com.cyvilor.lexiang.data.exp.PermissionErrorException
import com.cyvilor.lexiang.data.exp.ResourceErrorException
import com.cyvilor.lexiang.data.exp.SystemErrorException
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.utilities.RC4Utils
import com.cyvilor.lexiang.utilities.appendToLogFile
import com.cyvilor.lexiang.utilities.routeMainActivity
import io.github.evnevan.android.core.AbstractFragment
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import io.github.evnevan.android.ComponentServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.pomelo.interceptor.AddCookiesInterceptor
import io.github.evnevan.pomelo.interceptor.ReceivedCookiesInterceptor
import io.reactivex.ObservableTransformer

import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.json.JSONObject

import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The NetworkManager is built on the first call to provideComponentService and reused on later
 * calls to this instance.
 */
class NetworkServiceProvider(context: Context) : ComponentServiceProvider<NetworkManager> {

    companion object {
        /**
         * One RC4 key serves three places: encrypting request bodies here, decrypting encrypted
         * responses in the response listener, and decrypting logged lines in
         * LoggingInterceptorLogger.
         */
        const val KEY = "RC4_KEY_PLACEHOLDER"

        /**
         * 图片上传的base Url
         */
        const val UP_LOAD_IMAGE_BASE_URL = "https://upload.example/"

        /**
         * Shared by every buildRequest call to serialize the parameter map.
         */
        private val gson = Gson()

        /** The Retrofit service [cls] on the app's API, from the registered [NetworkManager]. */
        @JvmStatic
        fun <T> getService(cls: Class<T>): T =
            io.github.evnevan.android.Fast4Android.getComponentService(NetworkManager::class.java).getService(cls)

        /**
         * Copies the pairs in order into a fresh ArrayMap, so a repeated key keeps its last value,
         * then delegates to the map overload; e.g. buildRequest("page" to 1) sends page plus the
         * common fields.
         */
        @JvmStatic
        fun buildRequest(vararg args: Pair<String, Any?>): String {
            val body = ArrayMap<String, Any?>()
            for (item in args) {
                body[item.first] = item.second
            }

            return buildRequest(body)
        }

        /**
         * Mutates the caller's map. Unless it already holds "sign", the common fields are written,
         * replacing any same-named entries, and a sign is added. A map that already has "sign" is
         * sent as it stands, so sending the same map again reuses its req_msg_id and sign.
         */
        fun buildRequest(params: ArrayMap<String, Any?>): String {
            if (!params.containsKey("sign")) {
                params["model"] =
                    Settings.Secure.getString(Fast4Android.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)
                params["device"] = "android"
                params["package_name"] = Fast4Android.CONTEXT.applicationInfo.packageName
                params["system_v"] = Build.VERSION.RELEASE
                params["self_v"] = BuildConfig.VERSION_NAME
                params["token"] = UserRepository.instance.getUser().token
                params["uuid"] = DeviceIdUtil.getDeviceId(CmApplication.instance)
                params["version"] = BuildConfig.VERSION_NAME
                // Copies values set a few lines above, so model and uuid must be written before
                // these two lines.
                params["device_mode"] = params["model"]
                params["device_id"] = params["uuid"]
                params["device_token"] = ""
                // A fresh random id for each signed request.
                params["req_msg_id"] = UUID.randomUUID().toString()

                // Keys are sorted so the sign does not depend on insertion order, and each pair
                // ends with "&": {b=x, a=1} gives "a=1&b=x&" before the key suffix. A null value
                // is written as the text null.
                var joinStr = ""
                for (key in params.keys.sorted()) {
                    joinStr += "$key=${params[key]}&"
                }
                // Computed after every other field is set and before "sign" exists, so sign is not
                // part of its own input.
                params["sign"] =
                    DeviceIdUtil.getMD5("${joinStr}key=SIGN_KEY_PLACEHOLDER", true)
            }

            val postBody = gson.toJson(params)

            postBody.appendToLogFile()

            //整体加密
            val encrypt =
                Base64.encodeToString(RC4Utils.encryptionRC4Byte(postBody, KEY), Base64.DEFAULT)
                    .replace("\n".toRegex(), "")
            Logger.e(encrypt)
            return encrypt
        }

        /**
         * 绑定生命周期并切换调度线程
         */
        @JvmStatic
        fun <T : Any> commonCompose(lifecycleOwner: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> {
            // Lifecycle binding is applied first, then RxTransUtil's scheduler transformer; the
            // Activity and LifeCycleViewModule overloads below build the same chain.
            return ObservableTransformer { upstream ->
                upstream.compose(lifecycleOwner.observableBindLifecycleWithSwitchSchedule())
                    .compose(RxTransUtil.rxObservableScheduler())
            }
        }

        /**
         * 绑定生命周期并切换调度线程
         */
        @JvmStatic
        fun <T : Any> commonCompose(lifecycleOwner: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.compose(lifecycleOwner.observableBindLifecycleWithSwitchSchedule())
                    .compose(RxTransUtil.rxObservableScheduler())
            }
        }

        /**
         * 绑定生命周期并切换调度线程
         */
        @JvmStatic
        fun <T : Any> commonCompose(lifecycleOwner: LifeCycleViewModule): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.compose(lifecycleOwner.observableBindLifecycleWithSwitchSchedule())
                    .compose(RxTransUtil.rxObservableScheduler())
            }
        }

        /**
         * Wraps a raw code and message in a BaseResponse with no data and runs predicate with
         * toasts allowed, so a failing code throws from here. The Boolean result is dropped.
         */
        @JvmStatic
        internal fun checkCode(code: Int, message: String) {
            predicate(
                BaseResponse(code, message, null),
                true
            )
        }

        /**
         * Returns true only for 0 and 666, and every other code throws. response is cast to
         * BaseResponse, so any other type throws ClassCastException before the code is read.
         */
        @JvmStatic
        fun <T> predicate(response: T, allowToast: Boolean): Boolean {
            val baseResponse = response as BaseResponse<*>

            when (baseResponse.code) {
                0 -> {
                    return true
                }

                666 -> {
                    return true
                }

                -1 -> {
                    //退出登录
                    UserRepository.instance.clearUser()
                    routeMainActivity()
                    val intent = Intent("action_token_invalid")
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(intent)

                    // The user is cleared, routeMainActivity runs and action_token_invalid is
                    // broadcast before this throw, so receivers react even though the caller only
                    // sees NotLoginException. No toast is shown for this code.
                    throw NotLoginException(baseResponse)
                }

                1 -> {
                    if (allowToast) {
                        ToastUtil.S(baseResponse.msg)
                    }
                    throw BeeStatusException(baseResponse)
                }

                99 -> {
                    if (allowToast) {
                        ToastUtil.S(baseResponse.msg)
                    }
                    throw ArgumentsParserErrorException(baseResponse)
                }

                else -> {
                    // Ranges are tested in order, so each starts where the last ended: 1500 gives
                    // SystemErrorException, 3000 ResourceErrorException, 4200
                    // PermissionErrorException, and 5100 BeeStatusException. Negative codes other
                    // than -1 fall into the first range.
                    when {
                        baseResponse.code < 2000 -> {
                            if (allowToast) {
                                ToastUtil.S(baseResponse.msg)
                            }
                            throw SystemErrorException(baseResponse)
                        }

                        baseResponse.code < 4000 -> {
                            if (allowToast) {
                                ToastUtil.S(baseResponse.msg)
                            }
                            throw ResourceErrorException(baseResponse)
                        }

                        baseResponse.code < 5000 -> {
                            if (allowToast) {
                                ToastUtil.S(baseResponse.msg)
                            }
                            throw PermissionErrorException(baseResponse)
                        }

                        baseResponse.code < 6000 -> {
                            if (allowToast) {
                                ToastUtil.S(baseResponse.msg)
                            }
                            throw BeeStatusException(baseResponse)
                        }

                        // Reached for codes of 6000 and up. Codes outside 99000..99998 may show a
                        // toast, and codes inside it throw with no toast. Both cases throw
                        // BeeStatusException, e.g. 7000 toasts and 99500 does not.
                        baseResponse.code !in (99000..99998) -> {
                            if (allowToast) {
                                ToastUtil.S(baseResponse.msg)
                            }
                            throw BeeStatusException(baseResponse)
                        }

                        else -> throw BeeStatusException(baseResponse)
                    }
                }
            }
        }
    }

    /**
     * OkHttp calls application interceptors in the order they are added, so the two cookie
     * interceptors come before the two timeout interceptors.
     */
    private val networkManager: NetworkManager by lazy {
        val clientBuilder = OkHttpClient.Builder()
        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        clientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS)
        clientBuilder.readTimeout(15, TimeUnit.SECONDS)
        clientBuilder.addInterceptor(ReceivedCookiesInterceptor())
        clientBuilder.addInterceptor(AddCookiesInterceptor())
        clientBuilder.addInterceptor(TimeoutInterceptor())
        clientBuilder.addInterceptor(AdTimeoutInterceptor())
        // The URL passed here is the default base, and UP_LOAD_IMAGE_BASE_URL is registered as a
        // second base for image uploads.
        val builder = NetworkManager.Builder("http://app.example/")
        builder.addBaseUrl(UP_LOAD_IMAGE_BASE_URL)
        // Runs on each raw response body and returns the plaintext body. A null body becomes an
        // empty string without any code check.
        builder.setResponseListener { responseString: String? ->
            if (responseString != null) {
                var body: String = responseString
                // 明文解析失败时按加密响应解密
                val jsonObject = try {
                    JSONObject(body)
                } catch (e: Exception) {
                    // If the body is not valid Base64, or the decrypted text is still not JSON,
                    // the exception leaves the listener.
                    body = RC4Utils.decryptionRC4(
                        Base64.decode(
                            body, Base64.DEFAULT
                        ), KEY
                    )

                    JSONObject(body)
                }

                // The plaintext, after decryption when needed, is what gets logged and returned.
                body.appendToLogFile()
                // optInt gives 0 when code is missing or not a number, and predicate treats 0 as
                // success, so a body without a code passes.
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("msg")
                Log.e("Response", body)
                // Throws for failing codes, so the body is returned only for 0 and 666.
                checkCode(code, msg)
                body
            } else {
                ""
            }
        }
        builder.build(clientBuilder.build())
    }

    override fun providerComponentServiceClass(): Class<NetworkManager> {
        return NetworkManager::class.java
    }

    /**
     * Each call on the same provider returns the one lazily built manager.
     */
    override fun provideComponentService(application: Application): NetworkManager {
        return networkManager
    }

    override val componentName: String = "NetworkService"
}
