/*
 * Backs the ad screens by sending AdService or CommonService requests built with
 * NetworkServiceProvider.buildRequest and composed with observableBindLifecycleWithSwitchSchedule.
 * Each method then hands the response data to one of three places: an observable field (order,
 * mealList, payResult), the shared adList, or a caller's callback. The paged ad list is driven
 * through the RefreshLoadListener onLoad hook, and init must have set pageStateObservable before
 * its responses arrive. Uploads first copy a content Uri into a cache file, then post that file as
 * multipart together with the current user's token.
 */
package com.cyvilor.lexiang.module.ad

import android.app.Application
import android.net.Uri
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.PayResponse
import com.cyvilor.lexiang.data.entity.ad.AdItem
import com.cyvilor.lexiang.data.entity.ad.AdList
import com.cyvilor.lexiang.data.entity.ad.AdMealList
import com.cyvilor.lexiang.data.entity.ad.ClickInfo
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.AdService
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * 广告视频Model
 */
class AdModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner),
    RefreshLoadListener {

    /**
     * Only init assigns this, and getAdList's callbacks read it, so a list response arriving
     * before init throws UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateObservable

    /**
     * Lazy, so the NetworkManager lookup happens on the first request rather than at construction.
     */
    private val adService: AdService by lazy { getComponentService(NetworkManager::class.java).getService(AdService::class.java) }
    private val commonService: CommonService by lazy { getComponentService(NetworkManager::class.java).getService(CommonService::class.java) }
    /**
     * order receives createAdOrder's result and payResult receives checkPayStatus's; both hold
     * PayResponse but are set independently.
     */
    val order = ObservableField<PayResponse>()
    val mealList = ObservableField<AdMealList>()
    val payResult = ObservableField<PayResponse>()

    val adList = ObservableArrayList<AdItem>()

    /**
     * Sent as the "type" field of every list request; changing it does not clear adList, which is
     * only replaced on the next load with pager value 0.
     */
    var type: Int = 1

    /**
     * 创建广告订单
     */
    fun createAdOrder(
        cover_img: String,
        video_url: String,
        title: String,
        watch_time: String,
        set_meal_id: String,
        pay_type: String
    ) {
        // All six arguments go to the request as strings under their own names; only success is
        // handled here, setting order to resp.data, which may be null.
        adService.createAdOrder(
            NetworkServiceProvider.buildRequest(
                "cover_img" to cover_img,
                "video_url" to video_url,
                "title" to title,
                "watch_time" to watch_time,
                "set_meal_id" to set_meal_id,
                "pay_type" to pay_type
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<PayResponse>>() {
                override fun onSuccess(resp: BaseResponse<PayResponse>) {
                    super.onSuccess(resp)

                    order.set(resp.data)
                }
            })
    }

    /**
     * Reports the uploaded file's server-side data string through callback, or null on failure. If
     * both file and uri are given, the uri's content is copied over the given file before upload.
     */
    fun uploadFile(
        file: File? = null,
        uri: Uri? = null,
        isVideo: Boolean,
        callback: (String?) -> Unit
    ) {

        // With no source at all, the callback fires synchronously with null and no request is
        // made.
        if (file == null && uri == null) {
            callback(null)
            return
        }
        // isVideo picks both the Content-Type here and the extension of a generated temp name,
        // e.g. true gives video/mp4 and tmp/<uuid>.mp4.
        val mediaType = if (isVideo) {
            "video/mp4"
        } else {
            "image/jpeg"
        }
        // A caller-supplied file is used as is; otherwise a fresh UUID name under the external
        // cache's tmp folder avoids clashes between concurrent uploads.
        val tempFile = file ?: File(
            Fast4Android.CONTEXT.externalCacheDir,
            "tmp/${UUID.randomUUID()}.${if (isVideo) "mp4" else "jpg"}"
        )

        Observable.create<File> { emit ->
            // copy the content uri into the temp file before uploading
            if (uri != null) {
                // The tmp folder may not exist yet, and opening the sink would fail without it.
                tempFile.parentFile?.let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
                // sink.use closes the file output and the inner use closes the source, so both
                // handles are released even if the copy throws.
                val inputStream = Fast4Android.CONTEXT.contentResolver.openInputStream(uri)
                val sink = tempFile.sink().buffer()
                sink.use { out ->
                    inputStream?.source()?.use { out.writeAll(it) }
                }
            }
            emit.onNext(tempFile)
        }
            .flatMap {
                // The server receives the file under form field "file", with the temp file's name
                // as filename.
                val body =
                    MultipartBody.Part.createFormData(
                        "file",
                        "${tempFile.name}",
                        RequestBody.create(
                            mediaType.toMediaType(),
                            tempFile
                        )
                    )
                // The token travels as its own form part, read from UserRepository at upload time.
                val token =
                    MultipartBody.Part.createFormData("token", UserRepository.getInstance().user.token)

                commonService.uploadFile(token, body)
            }
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {
                override fun onSuccess(resp: BaseResponse<String>) {
                    super.onSuccess(resp)
                    callback(resp.data)
                }

                // Calling back null on error means the caller gets exactly one answer on either
                // path.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)

                    callback(null)
                }
            })
    }

    /**
     * 获取套餐列表
     */
    fun fetchMealList() {
        // The meal list request takes no extra fields; each success replaces mealList.
        adService.getMealList(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<AdMealList>>() {
                override fun onSuccess(resp: BaseResponse<AdMealList>) {
                    super.onSuccess(resp)
                    mealList.set(resp.data)
                }
            })
    }

    /**
     * 查询订单支付状态
     */
    fun checkPayStatus(orderId: String) {
        // Each successful call overwrites payResult with the latest status for orderId.
        adService.checkPayStatus(NetworkServiceProvider.buildRequest("order_id" to orderId))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<PayResponse>>() {
                override fun onSuccess(resp: BaseResponse<PayResponse>) {
                    super.onSuccess(resp)

                    payResult.set(resp.data)
                }
            })
    }

    /**
     * The lock covers only building and subscribing the request; responses are handled later,
     * outside it.
     */
    @Synchronized
    private fun getAdList(adapters: RefreshWithLoadMoreAdapter, pager: Pager, limit: Int = 15) {
        // pager.value counts pages already loaded, so the server's page is one higher: value 0
        // requests page 1, and after a full page value becomes 1 and the next load asks for page
        // 2.
        val page = pager.value as Int
        adService.getAdList(
            NetworkServiceProvider.buildRequest(
                "page" to (page + 1).toString(),
                "limit" to limit.toString(),
                "type" to type.toString()
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<AdList>>() {
                override fun onSuccess(resp: BaseResponse<AdList>) {
                    super.onSuccess(resp)
                    //refresh complete first
                    adapters.refreshComplete()
                    // A missing data or list is handled as an empty page.
                    val tList = resp.data?.list ?: emptyList()
                    pageStateObservable.setPageState(PageState.ORIGIN)
                    // Value 0 means a refresh, so existing items are dropped before the new ones
                    // are added.
                    if (pager.value == 0) {
                        adList.clear()
                    }
                    adList.addAll(tList)
                    // A short page ends paging, e.g. 9 items with limit 15 disables load-more and
                    // leaves pager unchanged. A full page re-enables it and advances pager.
                    if (tList.size < limit) {
                        adapters.loadMoreAdapter.isEnableLoadMore = false
                        adapters.loadMoreEnd()
                    } else {
                        adapters.loadMoreAdapter.isEnableLoadMore = true
                        adapters.loadMoreComplete()
                        pager.value = page + 1
                    }
                }

                // Once pages are loaded, an error keeps the list and stops load-more. On the first
                // page it shows NO_NETWORK for an IOException and NO_DATA otherwise.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    adapters.refreshComplete()
                    if ((pager.value as Int) > 0) {
                        adapters.loadMoreAdapter.isEnableLoadMore = false
                        adapters.loadMoreEnd()
                    } else {
                        if (throwable is IOException) {
                            pageStateObservable.setPageState(PageState.NO_NETWORK)
                        } else {
                            pageStateObservable.setPageState(PageState.NO_DATA)
                        }
                    }
                }
            })
    }

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * Every load uses the default limit of 15.
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        getAdList(adapters, pager)
    }

    /**
     * 上报完成观看
     */
    fun reportWatch(videoId: String) {
        // Nothing beyond the base subscriber reacts to the response.
        adService.reportWatch(NetworkServiceProvider.buildRequest("ad_video_id" to videoId))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                }
            })
    }

    /**
     * 拆红包
     */
    fun envelope(videoId: String, callback: (Boolean) -> Unit) {
        // callback gets true only when resp.code is 0; on a request error the callback is not
        // invoked.
        adService.envelope(NetworkServiceProvider.buildRequest("ad_video_id" to videoId))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    callback.invoke(resp.code == 0)
                }
            })
    }

    /**
     * 获取点击信息
     */
    fun getClickInfo(callback: (ClickInfo?) -> Unit) {
        // resp.data is passed on as is, so the callback may receive null.
        adService.getClickInfo(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<ClickInfo>>() {
                override fun onSuccess(resp: BaseResponse<ClickInfo>) {
                    super.onSuccess(resp)
                    callback.invoke(resp.data)
                }
            })
    }
}
