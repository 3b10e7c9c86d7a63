/*
 * Lists the user's short videos in a two-column staggered grid with pull-to-refresh and load-more
 * paging. ListBinder ties the RecyclerView, the refresh wrapper and the footer together and calls
 * back onLoad with a controller and pager value. onLoad asks the activity-shared ShortVideoModel
 * for that page. LoadListSubscriber then pushes the result into the shared ItemList, the
 * controller and pageState. Both the title-bar button and the create button inside the state
 * layout open the album.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ShortvideoListBean
import com.cyvilor.cmlive.pomelo.list.ItemList
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshWrapper
import com.cyvilor.cmlive.pomelo.pager.load.BaseBinder
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.pager.rx.LoadListSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import io.github.evnevan.fast4android.arch.BaseFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import kotlinx.android.synthetic.main.fragment_short_video_list.*

class ShortVideoListFragment : BaseFragment<ViewDataBinding>(), LoadListener {
    // onLoad casts the pager value to Int, so this must stay an Int.
    override fun defaultValue(): Any = 1

    val model by activityViewModels<ShortVideoModel>()
    // The same ItemList instance goes to ShortVideoListAdapter and to each LoadListSubscriber, so
    // loaded items land in the list the grid draws.
    val adapter = ItemList<ShortvideoListBean>(ItemRenderer())
    // Starts in LOADING, so the state layout shows loading until the first response changes it.
    val pageState = PageStateObservable(PageState.LOADING)
    // Assigned only in initVariables; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var binder: BaseBinder

    override fun resId(): Int = R.layout.fragment_short_video_list

    override fun initVariables(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        tvTitle.text = "我的视频"
        tvRight.text = "发布短视频"
        tvRight.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.live_colorPrimary
            )
        )
        tvRight.visibility = View.VISIBLE

        // Attached before loading starts, so the first state change is already shown.
        pageState.attachTo(pageStateLayout)

        val pool = RecyclerView.RecycledViewPool()
        val imageAdapter = adapter

        // The layout manager, sub-adapter, listener and pool are all set inside apply, and bind()
        // comes last, after them.
        binder = ListBinder(rlContent, SwipeRefreshWrapper(refreshLayout), LoadMoreFooter()).apply {
            rlContent.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addSubAdapter(ShortVideoListAdapter(this@ShortVideoListFragment, imageAdapter))
            setLoadListener(this@ShortVideoListFragment)
            setViewPool(pool)
            bind()
        }
        // Called after bind(); the first request comes back through onLoad.
        binder.startLoading()

        pageStateLayout.apply {
            findViewById<FastAlphaRoundTextView>(R.id.tvCreate).setOnClickListener {
                // The cast throws ClassCastException unless the host is a ShortVideoActivity; the
                // same holds for tvRight below.
                AlbumNavigator.jumpShortVideoAlbum(requireActivity() as ShortVideoActivity, "album")
            }
        }

        tvRight.setOnClickListener {
            AlbumNavigator.jumpShortVideoAlbum(requireActivity() as ShortVideoActivity, "album")
        }
    }

    // pagerValue is cast to Int, so a non-Int value throws ClassCastException here.
    override fun onLoad(
        controller: LoadController,
        pagerValue: Any,
        isRefresh: Boolean
    ) {
        // The subscriber gets the controller and pageState, so one response drives both the paging
        // and the page-state view. The model maps each response to its list.
        model.loadShortVideoList(
            pagerValue as Int,
            LoadListSubscriber<ShortvideoListBean>(
                controller,
                adapter, pagerValue, pageState,
                { }
            )
        )
    }
}
