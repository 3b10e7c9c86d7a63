/*
 * Shows two paged shop lists, a takeout list (tab 0) and a normal list (tab 1), under a banner,
 * with search and sort controls that write into one shared ShopModel. initVariables builds the
 * banner and both list adapters before it attaches any listener, so the lateinit adapters are
 * ready for every later call. On resume the fragment looks up a device location; once one is found
 * it goes into the model and the first page of both lists is loaded. After that, sort changes and
 * searches reset and reload only the list of the visible tab, and each page-state layout's retry
 * reloads its own list.
 */
package com.cyvilor.lexiang.module.shop

import android.Manifest
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmlive.common.ext.hideKeyboard
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.cyvilor.lexiang.databinding.FragmentShopListBinding
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreEmptyAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.canRequestPermissionAfterRefused
import com.cyvilor.lexiang.utilities.requestLocationPermission
import io.github.evnevan.android.core.AbstractFragment
import com.cyvilor.lexiang.widget.banner.ScalePageTransformer
import com.gyf.barlibrary.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhpan.bannerview.BannerViewPager
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.widget.PageState

class ShopListFragment : AbstractFragment<FragmentShopListBinding>() {
    override fun getResId(): Int = R.layout.fragment_shop_list

    /**
     * The same ShopModel instance is handed to both adapters, so keywords, order_by and location
     * set here are seen by both.
     */
    private val model: ShopModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))[ShopModel::class.java]
    }

    private lateinit var normalAdapter: ShopNormalAdapter

    /**
     * Builds and binds the normal list; its refreshLoadMoreAdapter holds the pager that each
     * reload of that list resets first.
     */
    private lateinit var creator: FastCommonListAdapter

    private lateinit var takeoutAdapter: ShopTakeoutAdapter

    /**
     * Counterpart of creator for the takeout list, bound to shopListView2 and refreshLayout2.
     */
    private lateinit var creatorTakeout: FastCommonListAdapter

    /**
     * Only ever set to true within this class, never back to false.
     */
    private var isLocated: Boolean = false

    /**
     * 0 selects the takeout list and any other value the normal list; it starts at 1, so
     * refreshShopList targets the normal list until the takeout tab is clicked.
     */
    private var currentTab: Int = 1

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Moves the location bar down by the status bar height so it sits below the status bar.
        val layoutParams = dataBinding.shopLocation.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(requireActivity())
        dataBinding.shopLocation.layoutParams = layoutParams

        initBannerView(this, model.bannerList)
        initRecyclerView()

        // The default is checked before the listener below is attached, so this first check does
        // not start a reload.
        dataBinding.shopOrderBy.check(R.id.shopOrderBy1)
        dataBinding.shopSearchText.setOnEditorActionListener { v, actionId, event ->
            when {
                // event is null when the editor action arrives without a key event; such actions
                // fall to false and are not consumed.
                event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN -> {
                    onSearchPerform()
                }
                else -> false
            }
        }
        dataBinding.shopTakeout.setOnClickListener {
            switchShopList(0)
        }
        dataBinding.shopNormal.setOnClickListener {
            switchShopList(1)
        }
        // Each radio button maps to a fixed order_by code in the model, and the codes do not
        // follow button order: the second button sends "4", the fourth sends "3".
        dataBinding.shopOrderBy.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.shopOrderBy1 -> model.order_by = "1"
                R.id.shopOrderBy2 -> model.order_by = "4"
                R.id.shopOrderBy3 -> model.order_by = "5"
                R.id.shopOrderBy4 -> model.order_by = "3"
            }
            refreshShopList()
        }

        dataBinding.tvLocation.setOnClickListener {
            requestLocationPermission {
                getLocation(it)
            }
        }
    }

    private fun switchShopList(tab: Int) {
        currentTab = tab
        // The tab look follows each child's enabled flag: the chosen tab's children become enabled
        // and the other tab's children disabled.
        dataBinding.shopTakeout.children.forEach { it.isEnabled = tab == 0 }
        dataBinding.shopNormal.children.forEach { it.isEnabled = tab != 0 }
        dataBinding.refreshLayout2.visibility = if (tab == 0) View.VISIBLE else View.GONE
        dataBinding.refreshLayout.visibility = if (tab == 0) View.GONE else View.VISIBLE
    }

    private fun onSearchPerform(): Boolean {
        dataBinding.shopSearchText.hideKeyboard()
        // A search only runs when the text differs from the stored keywords and a location is
        // known; otherwise the keyboard still hides and true is returned, so the key is consumed
        // anyway.
        if (dataBinding.shopSearchText.text.toString() != model.keywords && model.location != null) {
            model.keywords = dataBinding.shopSearchText.text.toString()
            refreshShopList()
        }
        return true
    }

    /**
     * Resets the pager to its start and reloads only the visible tab's list; the hidden list keeps
     * its earlier results until something reloads it.
     */
    private fun refreshShopList() {
        if (currentTab == 0) {
            creatorTakeout.refreshLoadMoreAdapter.pager.reset()
            takeoutAdapter.onLoad(
                creatorTakeout.refreshLoadMoreAdapter,
                creatorTakeout.refreshLoadMoreAdapter.pager
            )
        } else {
            creator.refreshLoadMoreAdapter.pager.reset()
            normalAdapter.onLoad(
                creator.refreshLoadMoreAdapter,
                creator.refreshLoadMoreAdapter.pager
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Once a location has been found, later resumes skip the lookup; after a denial, or with no
        // location known, isLocated stays false, so each resume checks again.
        if (isLocated) return
        if (!canRequestPermissionAfterRefused("pref_location_refused_time")) {
            // No prompt is shown on this path; the current grant state alone decides between a
            // lookup and the no-data page.
            getLocation(RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
        } else {
            requestLocationPermission {
                getLocation(it)
            }
        }
    }

    private fun initRecyclerView() {
        normalAdapter = ShopNormalAdapter(model)
        // Both lists start in the LOADING page state.
        normalAdapter.init(dataBinding.pageStateLayout, PageState.LOADING)
        creator = FastListCreator.createCommonAdapter(requireContext())
        creator.addAdapter(normalAdapter)
            .loadMoreClass(BeeLoadMoreEmptyAdapter::class.java)
            .setViewMaxCount(769, Int.MAX_VALUE)
            .hasConsistItemType()
            .setOnLoadListener(normalAdapter)
            .useWrapperLayoutManager()
            .bind(dataBinding.shopListView, dataBinding.refreshLayout)
        // A retry from the page-state layout starts again from the first page, with load-more
        // switched off before the load is issued.
        dataBinding.pageStateLayout.bindPageLayoutRefreshAction(normalAdapter.pageStateObservable) {
            creator.refreshLoadMoreAdapter.pager.reset()
            creator.refreshLoadMoreAdapter.loadMoreAdapter.enableLoadMore = false
            normalAdapter.onLoad(
                creator.refreshLoadMoreAdapter,
                creator.refreshLoadMoreAdapter.pager
            )
        }

        takeoutAdapter = ShopTakeoutAdapter(model)
        takeoutAdapter.init(dataBinding.pageStateLayout2, PageState.LOADING)
        creatorTakeout = FastListCreator.createCommonAdapter(requireContext())
        creatorTakeout.addAdapter(takeoutAdapter)
            .loadMoreClass(BeeLoadMoreEmptyAdapter::class.java)
            .setViewMaxCount(769, Int.MAX_VALUE)
            .hasConsistItemType()
            .setOnLoadListener(takeoutAdapter)
            .useWrapperLayoutManager()
            .bind(dataBinding.shopListView2, dataBinding.refreshLayout2)
        dataBinding.pageStateLayout2.bindPageLayoutRefreshAction(takeoutAdapter.pageStateObservable) {
            creatorTakeout.refreshLoadMoreAdapter.pager.reset()
            creatorTakeout.refreshLoadMoreAdapter.loadMoreAdapter.enableLoadMore = false
            takeoutAdapter.onLoad(
                creatorTakeout.refreshLoadMoreAdapter,
                creatorTakeout.refreshLoadMoreAdapter.pager
            )
        }
    }

    /**
     * On denial both lists show no data and nothing loads; otherwise it picks the best cached fix
     * and, if one exists, stores it and loads both lists.
     */
    fun getLocation(granted: Boolean) {
        if (!granted) {
            dataBinding.pageStateLayout.displayNoData()
            dataBinding.pageStateLayout2.displayNoData()
            return
        }
        // Pick the most accurate last known location among the enabled providers
        val locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)!!
        // true restricts the scan to enabled providers; a provider with no cached fix is skipped.
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        for (provider in providers) {
            val location = locationManager.getLastKnownLocation(provider) ?: continue
            // A smaller accuracy radius is better: with gps at 12 m and network at 40 m, gps is
            // kept whatever order the providers come in.
            if (bestLocation == null || location.accuracy < bestLocation.accuracy) {
                bestLocation = location
            }
        }
        // Both layouts switch to loading even when no fix was found; in that case no load is
        // started here, and they stay so until a later call finds a location.
        dataBinding.pageStateLayout.displayLoading()
        dataBinding.pageStateLayout2.displayLoading()
        // Only a found location stops the lookup on later resumes; without one, the next resume
        // tries again.
        if (bestLocation != null) {
            isLocated = true
            // The location is stored before the loads below are started.
            model.location = bestLocation
            model.getAddress {
                dataBinding.tvLocation.text = it
            }
            // Both pagers are reset and both lists are loaded, because the new location applies to
            // the takeout and the normal query alike.
            creator.refreshLoadMoreAdapter.pager.reset()
            creatorTakeout.refreshLoadMoreAdapter.pager.reset()
            normalAdapter.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
            takeoutAdapter.onLoad(creatorTakeout.refreshLoadMoreAdapter, creatorTakeout.refreshLoadMoreAdapter.pager)
        }
    }

    /**
     * Requests banner data, redraws the banner whenever images changes, and builds the banner with
     * whatever list images holds at that moment.
     */
    private fun initBannerView(fragment: Fragment, images: ObservableField<List<HomeIcon>>) {
        val banner = dataBinding.shopListBanner as BannerViewPager<HomeIcon, *>
        model.getBannerData()
        images.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null value is shown as an empty banner rather than skipped.
                banner.refreshData(images.get() ?: emptyList())
            }
        })
        banner.setAdapter(ShopBannerLoopAdapter())
            .setAutoPlay(true)
            .setIndicatorHeight(dp2px(4))
            .setIndicatorGravity(4)
            .setLifecycleRegistry(fragment.lifecycle)
            .setIndicatorStyle(4)
            .setIndicatorSliderGap(dp2px(5))
            .setIndicatorMargin(0, 0, dp2px(16), dp2px(16))
            .setIndicatorSlideMode(0)
            .setIndicatorSliderRadius(dp2px(2), dp2px(8))
            .setPageTransformer(ScalePageTransformer())
            .setScrollDuration(800)
            .setIndicatorSliderColor(Color.parseColor("#80ffffff"), Color.WHITE)
            .create(images.get() ?: emptyList())
    }
}
