/*
 * Holds the message state that several screens observe: a badge flag, the message-centre summary,
 * and two paged lists. Each request goes through messageService, is composed with
 * observableBindLifecycleWithSwitchSchedule, and writes its result into an observable field or
 * list that the views watch. The two RefreshLoadListener objects send messageType and the pager's
 * page number. On the first page, testRespEmpty clears the list before emptiness is judged, and
 * doOnSuccess appends, so the list grows page by page. init() must run before either list load,
 * and messageType must be set before it.
 */
package com.cyvilor.lexiang.module.message

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.message.CommonMessageEntity
import com.cyvilor.lexiang.data.entity.message.MessageEntity
import com.cyvilor.lexiang.data.entity.message.MessageStatus
import com.cyvilor.lexiang.data.entity.message.UnreadMessage
import com.cyvilor.lexiang.data.remote.MessageService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider.Companion.buildRequest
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

/**
 * 消息中心: the unread badge of the home title bar (polled with [requestMessageStatus]), the unread
 * summary of the message centre ([requestUnReadMessage]) and the paged message list of one
 * [messageType] ([messageListLoad]; 6 consumer logistics, 7 merchant logistics), or of the income
 * messages of one [messageType] ([incomeMessageLoad]; 2-5 the commission tabs).
 */
class MessageModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Lazy, so NetworkManager is looked up on the first request rather than when the model is
     * built.
     */
    private val messageService: MessageService by lazy {
        getComponentService(NetworkManager::class.java).getService(MessageService::class.java)
    }

    /** True while the user has unread messages. */
    val messageStatus = ObservableBoolean(false)

    /** The latest income and system message texts of the message centre. */
    val unreadMessage = ObservableField<UnreadMessage>()

    /** The messages of [messageType] loaded so far, page after page. */
    val message: ObservableList<CommonMessageEntity> = ObservableArrayList<CommonMessageEntity>()

    /** The income messages of [messageType] loaded so far, page after page. */
    val incomeMessage: ObservableList<MessageEntity> = ObservableArrayList<MessageEntity>()

    /** The kind of message [messageListLoad] and [incomeMessageLoad] ask for. */
    var messageType: Int = 0

    /**
     * Assigned only in init(). Both list subscribers read it, so a load before init() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    fun requestMessageStatus() {
        messageService.requestMessageStatus(buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<MessageStatus>>() {
                override fun onSuccess(resp: BaseResponse<MessageStatus>) {
                    super.onSuccess(resp)
                    // Missing data or a missing count counts as 0, so the badge is off. A count of
                    // 3 turns it on, and 0 turns it off.
                    messageStatus.set((resp.data?.count ?: 0) > 0)
                }
            })
    }

    fun requestUnReadMessage() {
        messageService.requestUnReadMessage(buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<UnreadMessage>>() {
                override fun onSuccess(resp: BaseResponse<UnreadMessage>) {
                    super.onSuccess(resp)
                    // A reply without data still sets a fresh UnreadMessage, so after any
                    // successful reply the field is no longer null.
                    unreadMessage.set(resp.data ?: UnreadMessage())
                }
            })
    }

    /** Loads page [Pager.value] (from 1) of the messages of [messageType]. */
    val messageListLoad = object : RefreshLoadListener {
        override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
            // Type and page go to the server as strings. For example, merchant logistics (type 7)
            // on the second page sends "7" and "2".
            messageService.requestCommonMessageList(
                buildRequest("type" to messageType.toString(), "page" to pager.value.toString())
            )
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object :
                    RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<CommonMessageEntity>>>(
                        adapters, pageStateObservable
                    ) {
                    override fun testRespEmpty(resp: BaseResponse<List<CommonMessageEntity>>): Boolean {
                        // Clearing here rather than in doOnSuccess means a refresh whose first
                        // page comes back empty still drops the rows of the earlier load.
                        if (pager.isFirstPage) {
                            message.clear()
                        }
                        return resp.data.isNullOrEmpty()
                    }

                    override fun doOnSuccess(resp: BaseResponse<List<CommonMessageEntity>>, pager: Pager) {
                        // Appends after the rows of earlier pages; only a first-page response
                        // clears them, in testRespEmpty.
                        message.addAll(resp.data)
                        super.doOnSuccess(resp, pager)
                    }
                })
        }
    }

    /** Loads page [Pager.value] (from 1) of the income messages of [messageType]. */
    val incomeMessageLoad = object : RefreshLoadListener {
        override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
            // Same flow as messageListLoad, but with the income-message endpoint, and it fills
            // incomeMessage instead of message.
            messageService.requestMessageList(
                buildRequest("type" to messageType.toString(), "page" to pager.value.toString())
            )
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object :
                    RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<MessageEntity>>>(adapters, pageStateObservable) {
                    override fun testRespEmpty(resp: BaseResponse<List<MessageEntity>>): Boolean {
                        if (pager.isFirstPage) {
                            // A new first page (a refresh or a changed messageType) starts the
                            // income list over before the reply is judged empty or not.
                            incomeMessage.clear()
                        }
                        return resp.data.isNullOrEmpty()
                    }

                    override fun doOnSuccess(resp: BaseResponse<List<MessageEntity>>, pager: Pager) {
                        // Later pages accumulate here. The list is emptied only by the first-page
                        // check in testRespEmpty.
                        incomeMessage.addAll(resp.data)
                        super.doOnSuccess(resp, pager)
                    }
                })
        }
    }
}
