package com.cyvilor.cmlive.ui.shortvideo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.bean.ShortvideoCreateBean
import com.cyvilor.cmlive.common.bean.ShortVideoDetailBean
import com.cyvilor.cmlive.common.bean.ShortvideoListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.uber.autodispose.autoDisposable
import io.reactivex.SingleObserver

/**
 * The short-video screens' shared state (activity-scoped): the picked video's path, the chosen
 * cover's path, the video tapped in the list; and their requests.
 */
class ShortVideoModel : AutoDisposeViewModel() {

    private val service = RetrofitHelper.getApiService()

    var videoPath: String = ""

    val coverPath = MutableLiveData<String>()

    var currentVideo: ShortvideoListBean? = null

    /** Page [page] of the shop's videos, as a list, to [subscriber]. */
    fun loadShortVideoList(page: Int, subscriber: SingleObserver<List<ShortvideoListBean>>) {
        service.shortvideoList(page)
            .mapData()
            .map { it.list }
            .autoDisposable(this)
            .subscribe(subscriber)
    }

    /** The play URL of [currentVideo] (read from its detail) to [callback]. */
    fun loadVideo(callback: (String) -> Unit) {
        fetchMoreOptions(currentVideo) { callback(it.videoUrl) }
    }

    /** The detail of [video] (its goods, counts, play URL) to [callback]. */
    fun fetchMoreOptions(video: ShortvideoListBean?, callback: (ShortVideoDetailBean) -> Unit) {
        service.shortvideoDetail(video?.id ?: "")
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber<ShortVideoDetailBean> {
                onSuccess = { callback(it) }
            })
    }

    /** Posts a short video of the shop: its address, its cover's, the linked goods' ids (comma-separated). */
    fun publish(activity: AppCompatActivity, videoUrl: String, coverUrl: String, productIds: String, callback: () -> Unit) {
        service.shortvideoCreate(videoUrl, coverUrl, "", productIds)
            .mapData()
            .autoDisposable(this)
            .subscribe(LoadingDialogSubscriber<ShortvideoCreateBean>(activity, AppProgressDialogController()) {
                onSuccess { callback() }
            })
    }
}
