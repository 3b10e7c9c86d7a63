/*
 * Article detail screen that reads the article id from an app link or an intent extra, fills the
 * shared ArticleDetailsModel, and builds one list of web view, comment header and comments bound
 * to pull-to-refresh and load-more. Clicks open the reused comment dialog or a share dialog, or
 * jump to the comments. Two property callbacks mirror the comment and like totals into text views.
 * They are kept in fields so onDestroy can detach them from the model, which can outlive this
 * activity.
 */
package com.cyvilor.lexiang.module.community

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityArticleDetailsBinding
import com.cyvilor.lexiang.utilities.fixArticleCount
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.removeAllAnimation
import io.github.evnevan.android.core.AbstractActivity
import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class ArticleDetailsActivity : AbstractActivity<ActivityArticleDetailsBinding>() {
    /**
     * Lazy, so the model is created only after the activity exists; the comment dialog requests
     * this same activity-scoped instance.
     */
    val model: ArticleDetailsModel by lazy {
        ViewModelProviders.of(
            this,
            LifecycleViewModelFactory(this)
        )
            .get(ArticleDetailsModel::class.java)
    }

    private var communityShareDialogFragment: CommunityShareDialogFragment? = null
    private var commentTotalCallback: Observable.OnPropertyChangedCallback? = null
    private var likeTotalCallback: Observable.OnPropertyChangedCallback? = null
    /**
     * One dialog instance is created with the activity and shown again on every bg2 click.
     */
    private val commentDialog = ArticleCommentDialog.newInstance()

    override fun getResId(): Int {
        return R.layout.activity_article_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        intent.apply {
            if (action == Intent.ACTION_VIEW) {
                // opened from an app link: the article id comes from the query string
                val uri = data
                // A missing or non-numeric articleId falls back to 0.
                val articleId = (uri?.getQueryParameter("articleId") ?: "0").toIntOrNull() ?: 0
                model.articleId.set(articleId)
                model.articleUrl.set("http://app.portal.example//view/article_detail/index.html?articleId=$articleId")
                model.articleShareUrl = "http://app.portal.example//view/article_page/index.html?articleId=$articleId"
            } else {
                // Without ACTION_VIEW the id comes from the articleId int extra, defaulting to 0,
                // and it is read again for each of the three assignments.
                model.articleId.set(getIntExtra("articleId", 0))
                model.articleUrl.set("http://app.portal.example//view/article_detail/index.html?articleId=${getIntExtra(
                    "articleId",
                    0
                )}")
                model.articleShareUrl = "http://app.portal.example//view/article_page/index.html?articleId=" + getIntExtra(
                    "articleId",
                    0
                )
            }

            // The image url is read from the extras in both branches; an absent extra becomes an
            // empty string, which later selects the default share image.
            model.imageUrl = getStringExtra("imageUrl") ?: ""
        }

        dataBinding.recyclerView.removeAllAnimation()
        dataBinding.model = model

        val commentAdapter = ArticleCommentAdapter(this, model.commentList)
        val adapter = FastListCreator.createCommonAdapter(Fast4Android.CONTEXT)
            .addAdapter(ArticleWebViewAdapter(model.articleUrl))
            .addAdapter(ArticleCommentTitleAdapter(this, model.articleCommentTotal))
            .addAdapter(commentAdapter)
            .setOnLoadListener(model)
            .bind(dataBinding.recyclerView, dataBinding.refreshLayout)

        dataBinding.bg2.setOnClickListener {
            commentDialog.show(supportFragmentManager, ArticleCommentDialog::class.java.simpleName)
        }

        // Loading starts with the refresh/load-more adapter and its pager. Then articleUrl is
        // re-notified so that observers attached while building the list receive the url set
        // above.
        model.onLoad(adapter.refreshLoadMoreAdapter, adapter.refreshLoadMoreAdapter.pager)
        model.articleUrl.notifyChange()

        dataBinding.ivShare.setOnClickListener {
            // The share dialog is built on the first click with the title and image known at that
            // moment, and it is reused for later clicks.
            if (communityShareDialogFragment == null) {
                communityShareDialogFragment =
                    CommunityShareDialogFragment.newInstance(
                        model.articleTitle,
                        "",
                        model.articleShareUrl,
                        if (TextUtils.isEmpty(model.imageUrl)) {
                            "https://cdn.portal.example/resource/default_share.png"
                        } else {
                            model.imageUrl
                        }
                    )
            }
            communityShareDialogFragment?.show(
                supportFragmentManager,
                CommunityShareDialogFragment::class.java.simpleName
            )
        }

        dataBinding.tvArticleComment.setOnClickListener {
            //  跳转到底部评论列表
            if (model.articleCommentTotal.get() > 0) {
                // Position 0 is the web view row, and the header row exists only while the total
                // is above zero. Under this guard, position 1 is the comment header, which is
                // scrolled to the top with zero offset.
                val layoutManager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(1, 0)
            }
        }

        model.articleCommentTotal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                dataBinding.tvArticleComment.text = model.articleCommentTotal.get().fixArticleCount()
            }
        }.also { commentTotalCallback = it })

        model.articleLikeTotal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                dataBinding.tvArticleLike.text = model.articleLikeTotal.get().fixArticleCount()
            }
        }.also { likeTotalCallback = it })

        model.requestArticleDetails()
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen closes any share dialog that is still showing; allowing state
        // loss avoids a failure if state was already saved.
        communityShareDialogFragment?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Detaching the callbacks stops the model from holding references to this activity's
        // binding after the activity is destroyed.
        commentTotalCallback?.let { model.articleCommentTotal.removeOnPropertyChangedCallback(it) }
        likeTotalCallback?.let { model.articleLikeTotal.removeOnPropertyChangedCallback(it) }
        super.onDestroy()
    }

    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
