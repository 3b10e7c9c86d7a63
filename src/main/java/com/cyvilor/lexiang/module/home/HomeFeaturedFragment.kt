/*
 * Shows the featured home feed as one RecyclerView built from stacked adapters that render lists
 * held by HomeFeaturedModel, and also drives a floating activity image. Setup runs in
 * initVariables: the page-state layout is bound, the list is built, then the model loads the first
 * page, the zones, the king section and the activity popup, plus the record request when logged
 * in. The list must be built before those loads, because they receive the adapter and pager it
 * creates. The model is scoped to this fragment and shared with the adapters, which read its
 * lists.
 */
package com.cyvilor.lexiang.module.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentFeaturedBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreEmptyAdapter
import com.cyvilor.lexiang.module.vlayout.HomeGoodsAdapter
import com.cyvilor.lexiang.module.vlayout.HomeKingKongAdapter
import com.cyvilor.lexiang.module.vlayout.HomeRecommendGoodTitleAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * 精选页面
 */
class HomeFeaturedFragment : AbstractAgentFragment<FragmentFeaturedBinding>() {

    /**
     * Set only in initRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var creator:FastCommonListAdapter

    override fun getResId(): Int = R.layout.fragment_featured

    /**
     * Created on first access through LifecycleViewModelFactory, so the same instance is returned
     * for this fragment's lifetime.
     */
    internal val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
                .get(HomeFeaturedModel::class.java)
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView(container)
        // The page state starts at ORIGIN before any request is made.
        model.init(dataBinding.pageStateLayout, PageState.ORIGIN)

        initRecyclerView()

        // Loads the first page through the load-more adapter and its pager, which the model uses
        // to append results and track paging.
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        // 请求区域数据
        model.getZones("10", creator.refreshLoadMoreAdapter)
        model.getKingSection()
        model.requestActivityPop()

        // The record is only requested for a logged-in user; onResume repeats this check later.
        if (isLogin()){
            model.requetPddRecord()
        }

        // After a login_finish broadcast, the popup is requested again following an 800 ms delay
        // posted on the list view; no other action is handled.
        RxBroadcast(this)
                .register("login_finish")
                .subscribe { intent ->
                    when (intent.action) {
                        "login_finish" -> {

                            dataBinding.recyclerView.postDelayed({
                                model.requestActivityPop()
                                    },800)

                        }
                    }
                }
    }

    /**
     * The record is reloaded on resume only when the model's flag asks for it and the user is
     * logged in.
     */
    override fun onResume() {
        super.onResume()
        if (model.shouldRefreshPddRecord){
            if (isLogin()){
                model.requetPddRecord()
            }
        }
    }
    private fun initRecyclerView() {
        creator = FastListCreator.createCommonAdapter(requireContext())
        creator.addAdapter(HomeKingKongAdapter(requireContext(), model.kingTagList, model))
                .addAdapter(HomeRecommendGoodTitleAdapter(model.goodListTitle))
                .addAdapter(HomeGoodsAdapter(requireContext(), model.goodsList))
                .setViewMaxCount(513,1)
                .setViewMaxCount(537,1)
                .setViewMaxCount(518,1)
                .setViewMaxCount(519,20)
                .loadMoreClass(BeeLoadMoreEmptyAdapter::class.java)
                .setOnLoadListener(model)
                .bind(dataBinding.recyclerView, dataBinding.refreshLayout)

        // On retry, the pager is reset before reloading, so the list restarts from the first page
        // instead of the last page requested.
        dataBinding.pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(creator.refreshLoadMoreAdapter,
                    creator.refreshLoadMoreAdapter.pager)
        }

        // Acts only while the image is visible: dragging slides it 160 px to the right over 500
        // ms, and going idle slides it back to 0. Both animations are posted to the view's queue.
        dataBinding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (dataBinding.imgActivity.visibility == View.VISIBLE){
                            when(newState){
                                RecyclerView.SCROLL_STATE_DRAGGING->{
                                    dataBinding.imgActivity.post {
                                        dataBinding.imgActivity.animate().translationX(160f).setDuration(500).start()
                                    }
                                }
                                RecyclerView.SCROLL_STATE_IDLE->{
                                    dataBinding.imgActivity.post {
                                        dataBinding.imgActivity.animate().translationX(0f).setDuration(500).start()
                                    }
                                }
                            }
                        }

                    }
                })

        // Runs on each change of adDisplayType; a null value changes nothing.
        model.adDisplayType.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback(){
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        val section = model.adDisplayType.get()
                        if (section != null) {
                            // Values "1" and "3" load bg_img with GIF playback enabled, show the
                            // image and make a click route by the section's jump type. The value
                            // "2" and any other value hide it, so "3" shows the image and "5"
                            // hides it.
                            when(section.appindex_ad_display_type){
                                "2"->{
                                    dataBinding.imgActivity.visibility = View.GONE
                                }
                                "1",
                                "3"-> {

                                    ImageLoaderManager.getInstance().showImageView(dataBinding.imgActivity,section.bg_img) {
                                        setLoadGif(true)
                                    }
                                    dataBinding.imgActivity.visibility = View.VISIBLE
                                    dataBinding.imgActivity.setOnClickListener {
                                        routeBySectionJumpType(section)
                                    }
                                }
                                else->{
                                    dataBinding.imgActivity.visibility = View.GONE
                                }
                            }

                        }
                    }

                })
    }

    private fun initView(container: View) {
        // A transparent background lets the parent container's background show through.
        container.setBackgroundColor(Color.TRANSPARENT)

    }

    companion object {

        const val LAYOUT_MANAGER_COLOR = "#FFFFFF"

    }
}
