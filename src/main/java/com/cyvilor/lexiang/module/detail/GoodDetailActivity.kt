/*
 * Shows a product detail screen. A ViewModel tied to this activity gets the launch intent and the
 * page-state layout, starts the detail, shop and guess-you-like requests, and fills observable
 * fields. A chain of section adapters inside one RecyclerView reads those fields, and the
 * callbacks in subscribeOnUI use them to update the bottom bar labels, the video player and the
 * home, share and buy buttons. Order matters: initParams runs before any read of model.platform,
 * and listener is built before initRecyclerView and subscribeOnUI hand it to adapters and views. A
 * broadcast with the refresh action starts another detail request.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.AliGoodDescriptionAdapter
import com.cyvilor.lexiang.module.vlayout.GoodDescriptionAdapter
import com.cyvilor.lexiang.module.vlayout.GoodDetailGuessYouLikeAdapter
import com.cyvilor.lexiang.module.vlayout.GoodDetailShopInfoAdapter
import com.cyvilor.lexiang.module.vlayout.GoodDetailTitleAdapter
import com.cyvilor.lexiang.module.vlayout.GoodDetailWebTitleAdapter
import com.cyvilor.lexiang.module.vlayout.GoodDetailWebViewAdapter
import com.cyvilor.lexiang.utilities.JavaHelper
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.checkNetWorkIsWifi
import com.cyvilor.lexiang.utilities.formatPrice
import com.cyvilor.lexiang.utilities.isVip
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.gyf.barlibrary.ImmersionBar
import com.orhanobut.logger.Logger
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.android.utilities.ToastUtil

/**
 * Asks for a transparent status bar with dark icons and no fitting of system windows, so content
 * draws under the status bar; initVariables pushes ivBack down by the status bar height to make up
 * for that.
 */
@StatusColor(
    value = R.color.ui_colorWhite,
    isTrans = true,
    isDarkMode = true,
    isFitSystem = false
)
class GoodDetailActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Created lazily on first access and scoped through ViewModelProviders to this activity, so
     * every access here returns the same model instance.
     */
    val model: GoodDetailModel by lazy { ViewModelProviders.of(this,LifecycleViewModelFactory(this)).get(GoodDetailModel::class.java) }

    private val resId = R.layout.activity_good_detail

    override fun getResId(): Int = resId

    /**
     * Created in initVariables before initRecyclerView passes it to the media adapter; being
     * lateinit, any read before that throws.
     */
    private lateinit var simpleExoPlayer: SimpleExoPlayer

    private lateinit var virtualLayoutManager: VirtualLayoutManager

    private lateinit var delegateAdapter: DelegateAdapter

    private val recyclerView: RecyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

    /**
     * One click handler from the model, shared by the bottom bar views and the description
     * adapters, so views are told apart inside the handler itself.
     */
    lateinit var listener: View.OnClickListener

    private val pageStateLayout: PageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)

    val ivBack: AppCompatImageView by FindViewById<AppCompatImageView>(R.id.ivBack)

    val layoutCommonGood: ConstraintLayout by FindViewById<ConstraintLayout>(R.id.layoutCommonGood)

    val tvHome: TextViewPlus by FindViewById<TextViewPlus>(R.id.tvHome)

    val tvBuyTip: TextView by FindViewById<TextView>(R.id.tvBuyTip)

    val tvShareTip: TextView by FindViewById<TextView>(R.id.tvShareTip)

    val guideline9: Guideline by FindViewById<Guideline>(R.id.guideline9)

    override fun initVariables(savedInstanceState: Bundle?) {
        // Adjust-pan mode pans the window when the keyboard opens instead of resizing the list.
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()

        // Must come first: platform, which later steps branch on, is only read after the model has
        // seen the intent.
        model.initParams(intent, pageStateLayout)

        val layoutParams = ivBack.layoutParams as FrameLayout.LayoutParams
        // Adds the status bar height to the existing margin, e.g. a 16px margin with a 72px status
        // bar becomes 88px.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this)
        ivBack.layoutParams = layoutParams
        ivBack.setOnClickListener { onBackPressed() }
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this)

        // Tapping refresh on an error or empty page state asks the model for the detail again.
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            model.requestGoodDetail()
        }

        // Built before initRecyclerView and subscribeOnUI, which both hand it on.
        listener = model.buildOnClickListener(this)
        initRecyclerView()
        subscribeOnUI()

        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            model.requestGoodDetail()
        }
        model.requestGoodDetail()
        model.requestShopInfo()
        // Guess-you-like data is only requested when platform is not 5, but its title and list
        // adapters are still added in initRecyclerView, fed by model.guessYouLike.
        if (model.platform != 5) {
            model.requestCommonGuessLike()
        }

        RxBroadcast(this)
            .register("action_refresh_good_detail").subscribe {
                when (it.action) {
                    "action_refresh_good_detail" -> model.requestGoodDetail()
                }
            }
    }

    /**
     * Adapters are added to the DelegateAdapter in the order they should stack on screen: media,
     * description, guess-you-like title and list, shop info, then web title and web content.
     */
    private fun initRecyclerView() {
        // cache sizes per item view type of the adapters below
        val viewPool = RecyclerView.RecycledViewPool()
        // Caps recycled views per view type: types 21 and 24 keep up to ten, the others one each.
        // The same pool is shared with GoodDetailGuessYouLikeAdapter.
        viewPool.setMaxRecycledViews(20, 1)
        viewPool.setMaxRecycledViews(21, 10)
        viewPool.setMaxRecycledViews(22, 1)

        viewPool.setMaxRecycledViews(278, 1)
        viewPool.setMaxRecycledViews(23, 1)

        viewPool.setMaxRecycledViews(24, 10)

        viewPool.setMaxRecycledViews(280, 1)
        viewPool.setMaxRecycledViews(279, 1)

        virtualLayoutManager = VirtualLayoutManager(this.applicationContext)
        delegateAdapter = DelegateAdapter(virtualLayoutManager)

        // Media header at the top, sharing the activity's player so the video callback in
        // subscribeOnUI can prepare it.
        delegateAdapter.addAdapter(GoodVideoImageAdapter(model.videoUrl, model.looperImages, this, this, simpleExoPlayer))

        // Platform 5 gets the description adapter bound to aliGoodDetail; any other platform gets
        // the one bound to commonGoodDetail.
        if (model.platform != 5) {
            delegateAdapter.addAdapter(GoodDescriptionAdapter(model.commonGoodDetail, model.platform, listener))
        } else {
            delegateAdapter.addAdapter(AliGoodDescriptionAdapter(this, model.aliGoodDetail, listener))
        }

        // The title uses the same guessYouLike data as the list below it.
        delegateAdapter.addAdapter(GoodDetailTitleAdapter(model.guessYouLike, "猜你喜欢"))
        delegateAdapter.addAdapter(GoodDetailGuessYouLikeAdapter(model.guessYouLike, viewPool))

        delegateAdapter.addAdapter(GoodDetailShopInfoAdapter(model.platform, model.shopInfo))
        delegateAdapter.addAdapter(GoodDetailWebTitleAdapter(model.description))
        delegateAdapter.addAdapter(GoodDetailWebViewAdapter(model.description))

        // The pool must be set before the adapter so it holds views from the first layout onward.
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.layoutManager = virtualLayoutManager
        recyclerView.adapter = delegateAdapter
    }

    /**
     * Callbacks are registered with the activity as owner, tying them to its lifecycle, and each
     * fires when the model sets the matching field.
     */
    private fun subscribeOnUI() {
        model.buyMoney.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The !! throws if the field changes to null.
                model.buyMoney.get()!!.let {
                    if (model.platform == 5) {
                        // Example: 3.5 on platform 5 shows the gift-amount label built with
                        // formatPrice. Zero or less shows only the plain buy label. Other
                        // platforms use the savings prefix instead.
                        if (it.toDouble() > 0) {
                            tvBuyTip.text = "购买赠" + formatPrice(it) + "红包"
                        } else {
                            tvBuyTip.text = "购买"
                        }
                    } else {
                        if (it.toDouble() > 0) {
                            tvBuyTip.text = "购买省¥" + formatPrice(it)
                        } else {
                            tvBuyTip.text = "购买"
                        }
                    }
                }
            }
        })

        model.shareMoney.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                model.shareMoney.get()!!.let {
                    // Both platform branches produce the same share labels, with the amount when
                    // above zero and the plain label otherwise.
                    if (model.platform == 5) {
                        if (it.toDouble() > 0) {
                            tvShareTip.text = "分享赚" + formatPrice(it) + "红包"
                        } else {
                            tvShareTip.text = "分享"
                        }
                    } else {
                        if (it.toDouble() > 0) {
                            tvShareTip.text = "分享赚" + formatPrice(it) + "红包"
                        } else {
                            tvShareTip.text = "分享"
                        }
                    }
                }
            }
        })

        model.videoUrl.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Each new URL builds an extractor media source over a default data source, using
                // a user agent from JavaHelper, and re-prepares the shared player.
                val mediaSource = ExtractorMediaSource.Factory(DefaultDataSourceFactory(this@GoodDetailActivity, JavaHelper.getUserAgent(this@GoodDetailActivity, "乐盟"))).createMediaSource(Uri.parse(model.videoUrl.get()))
                simpleExoPlayer.prepare(mediaSource)
                // Starts playing on its own only when on Wi-Fi; otherwise it waits for the user.
                simpleExoPlayer.playWhenReady = checkNetWorkIsWifi()
                val audioManager = (getSystemService(Context.AUDIO_SERVICE)) as AudioManager
                // From API 23, adjustStreamVolume with ADJUST_MUTE mutes the music stream; older
                // versions use setStreamMute, which API 23 deprecates.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
                }

                simpleExoPlayer.addAnalyticsListener(object : AnalyticsListener {
                    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
                        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
                        // Shows a mobile-data warning toast whenever playback is requested while
                        // off Wi-Fi.
                        if (playWhenReady && !checkNetWorkIsWifi()) {
                            ToastUtil.S("当前非WIFI模式下播放，请注意移动流量消耗")
                        }
                    }
                })
            }
        })

        tvShareTip.setOnClickListener(listener)
        tvBuyTip.setOnClickListener(listener)
        tvHome.setOnClickListener(listener)
        model.pageStateObservable.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the ORIGIN state, meaning content is shown, changes the bottom bar.
                if (model.pageStateObservable.state == PageState.ORIGIN) {
                    // Posted to ivBack's queue so it runs after pending layout. The isFinishing
                    // check skips work on a closing screen, and any exception is only logged.
                    ivBack.post {
                        try {
                            if (!this@GoodDetailActivity.isFinishing) {
                                if (model.platform == 5) {

                                    ContextCompat.getDrawable(this@GoodDetailActivity, R.mipmap.ui_ic_brand_normal)
                                        ?.apply {
                                            // setCompoundDrawables draws using the drawable's own
                                            // bounds, so they are set to 24dp square first.
                                            this.setBounds(0, 0, 24.dp2px(), 24.dp2px())
                                        }.let {
                                            tvHome.setCompoundDrawables(null, it, null, null)
                                        }
                                    tvHome.text = "自营"

                                    // A VIP with share hidden gets no share button, and buy alone
                                    // stretches across the bar; otherwise both buttons are shown.
                                    if (isVip() && !model.isShareVisibility.get()) {
                                        tvShareTip.visibility = View.GONE

                                        val layoutParams = tvBuyTip.layoutParams as ConstraintLayout.LayoutParams
                                        // A width of 0 in a ConstraintLayout means match
                                        // constraints, so the button fills from guideline9 to the
                                        // end of layoutCommonGood, less the 12dp margins.
                                        layoutParams.width = 0.dp2px()
                                        layoutParams.leftToRight = guideline9.id
                                        layoutParams.rightToRight = layoutCommonGood.id
                                        layoutParams.marginStart = 12.dp2px()
                                        layoutParams.marginEnd = 12.dp2px()
                                        tvBuyTip.layoutParams = layoutParams

                                        tvBuyTip.visibility = View.VISIBLE
                                        tvBuyTip.text = "立即下单"
                                        tvBuyTip.background = ContextCompat.getDrawable(this@GoodDetailActivity, R.drawable.ui_shape_color_primary_40)
                                    } else {
                                        tvShareTip.visibility = View.VISIBLE
                                        tvBuyTip.visibility = View.VISIBLE
                                    }
                                } else {
                                    // Platforms other than 5 get the home icon and label, and the
                                    // visibility of the share and buy buttons is not changed.
                                    ContextCompat.getDrawable(this@GoodDetailActivity, R.mipmap.ui_ic_home_normal)?.apply {
                                        this.setBounds(0, 0, 24.dp2px(), 24.dp2px())
                                    }.let {
                                        tvHome.setCompoundDrawables(null, it, null, null)
                                    }
                                    tvHome.text = "首页"
                                }
                            }
                        } catch (e: Exception) {
                            Logger.d(e.message)
                        }
                    }
                }
            }
        })

        model.aliGoodDetail.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                model.aliGoodDetail.get()?.let {
                    // Any vipGoodsType other than "0" opens GoodBugFragment with the model's
                    // selectedUid.
                    if (it.vipGoodsType != "0") {
                        GoodBugFragment.showFragment(supportFragmentManager,model.selectedUid)
                    }
                }
            }
        })
    }
}
