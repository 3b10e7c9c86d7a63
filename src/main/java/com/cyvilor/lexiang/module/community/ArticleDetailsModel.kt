/*
 * Backs an article detail screen: it holds the observable like count, comment count, like state
 * and comment input for data binding, and sends community requests. Comments are paged through the
 * RefreshLoadListener callback, and each page is merged into a diffed list. Liking and publishing
 * adjust the local state when the server reports success instead of reloading, and they notify
 * other components by broadcast. requestArticleDetails fills in the counts, like state and title
 * for whatever articleId holds when it is called.
 */
package com.cyvilor.lexiang.module.community

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.beginner.CommentList
import com.cyvilor.lexiang.data.entity.community.RespArticleContent
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.CommunityService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class ArticleDetailsModel(owner: LifecycleOwner) : LifeCycleViewModule(
    Fast4Android.CONTEXT.applicationContext as Application, owner), RefreshLoadListener {
    /**
     * Lazily resolved, so the network component is looked up only on the first request.
     */
    private val communityService by lazy { getComponentService(NetworkManager::class.java).getService(CommunityService::class.java) }

    private val mCommentListb = DiffObservableList(
        object : DiffUtil.ItemCallback<CommentList>() {
            override fun areItemsTheSame(oldItem: CommentList, newItem: CommentList): Boolean {
                // Identity is the createTime alone, so two comments with equal createTime count as
                // one item when diffing, while content changes are found with equals.
                return oldItem.createTime == newItem.createTime
            }

            override fun areContentsTheSame(oldItem: CommentList, newItem: CommentList): Boolean {
                return oldItem == newItem
            }
        }
    )

    val commentList
        get() = mCommentListb

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var articleShareUrl: String
    /**
     * Stays 0 until the screen assigns the real id, and every request sends whatever value it
     * holds at call time.
     */
    val articleId = ObservableInt(0)
    val articleUrl = ObservableField<String>("")

    val articleCommentTotal = ObservableInt(0)
    val articleLikeTotal = ObservableInt(0)
    val isLikeStatus = ObservableBoolean(false)
    val inputContent = ObservableField<String>("")
    var imageUrl: String = ""
    var articleTitle: String = ""

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        requestCommentList(adapters, pager)
    }

    /**
     * The pager's starting page, so a response for page 1 replaces the list in requestCommentList
     * and any later page is appended.
     */
    override fun defaultValue(): Any {
        return 1
    }

    private fun requestCommentList(
        adapters: RefreshWithLoadMoreAdapter,
        pager: Pager
    ) {
        // Asks for 10 comments per page, and testRespEmpty reports a null or empty data list to
        // the adapter's subscriber as an empty result.
        communityService
            .requestArticleComments(
                NetworkServiceProvider.buildRequest(
                    "pagesize" to 10,
                    "pageno" to pager.value,
                    "article_id" to articleId.get()
                )
            )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<CommentList>>>(adapters) {

                override fun doOnSuccess(
                    resp: BaseResponse<List<CommentList>>,
                    pager: Pager
                ) {
                    // the first page replaces the list, later pages are appended
                    if (pager.value == pager.defaultValue) {
                        mCommentListb.update(resp.data)
                    } else {
                        // Copies the current items and appends the new page so that update diffs
                        // the old list against the combined one, for example 10 shown plus 10
                        // fetched gives 20.
                        val list = mCommentListb.toMutableList()
                        list.addAll(resp.data)
                        mCommentListb.update(list)
                    }
                    // Runs the base handling only after the list already holds the new page.
                    super.doOnSuccess(resp, pager)
                }

                override fun testRespEmpty(resp: BaseResponse<List<CommentList>>): Boolean {
                    return resp.data.isNullOrEmpty()
                }
            })
    }

    private fun publishComment() {
        communityService.requestPublishComment(
            NetworkServiceProvider.buildRequest(
                "article_id" to articleId.get(),
                "content" to inputContent.get()
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    // Builds the new comment locally from the cached user and the input text with
                    // a fixed time label, and puts it at index 0 so it shows at the top without a
                    // refetch; the input must be read here, before it is cleared below.
                    val userData = UserRepository.getInstance().user
                    val newComment = CommentList(
                        userData.userId,
                        userData.nickName,
                        userData.headImageUrl,
                        inputContent.get() ?: "",
                        "刚刚"
                    )
                    val list = mCommentListb.toMutableList()
                    list.add(0, newComment)
                    mCommentListb.update(list)
                    inputContent.set("")
                    articleCommentTotal.set(articleCommentTotal.get() + 1)
                    // Asks the comment dialog to close, and the toast then confirms the post.
                    RxBroadcast(owner).sendBordCast("action_close_comment_dialog")
                    ToastUtil.S("评论成功")
                }
            })
    }

    /**
     * True while a like request is in flight, so repeated taps do not send duplicate requests.
     */
    private var likeRequesting = false

    private fun likeArticle() {
        // doAfterTerminate clears the flag on both success and error, so a failed like can be
        // tried again.
        likeRequesting = true
        communityService
            .requestLikeArticle(
                NetworkServiceProvider.buildRequest(
                    "article_id" to articleId.get()
                )
            ).compose(observableBindLifecycleWithSwitchSchedule())
            .doAfterTerminate { likeRequesting = false }
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    isLikeStatus.set(true)
                    articleLikeTotal.set(articleLikeTotal.get() + 1)
                    // A local broadcast carries the article id so that other screens can reflect
                    // the new like.
                    val intent = Intent("action_like_article")
                    intent.putExtra("articleId", articleId.get())
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(intent)
                }
            })
    }

    val onLikeClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Liking goes one way only: once the article is liked, or while a request is pending,
            // taps are ignored.
            if (isLikeStatus.get() || likeRequesting) {
                return
            }

            likeArticle()
        }
    }

    val onPublishListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Null, empty or whitespace-only input is rejected before any request is sent.
            if (TextUtils.isEmpty(inputContent.get()?.trim()?.toString())) {
                return
            }
            publishComment()
        }
    }

    fun requestArticleDetails() {
        communityService
            .queryArticleContent(
                NetworkServiceProvider.buildRequest(
                    "id" to articleId.get()
                )
            ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<RespArticleContent>>() {
                override fun onSuccess(resp: BaseResponse<RespArticleContent>) {
                    super.onSuccess(resp)
                    // Only an is_liked() value of 1 marks the article as liked, and the server
                    // counts overwrite any local values.
                    isLikeStatus.set(resp.data.is_liked() == 1)
                    articleLikeTotal.set(resp.data.like_count)
                    articleCommentTotal.set(resp.data.comment_count)
                    articleTitle = resp.data.title
                }
            })
    }
}
