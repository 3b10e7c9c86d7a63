/*
 * Shows a bottom dialog where the user picks quantities for each specification of the goods item
 * held in the activity's GoodDetailModel. One tab and one GoodSpecificationCountFragment page are
 * built per SkuInfo. Each page's allCount drives a badge on its tab, and changing page swaps the
 * header image to that sku. The buy button gathers every child with a positive count across all
 * pages and routes to the order page. The tab-to-pager wiring at the end must run after the pages
 * exist so both stay in step.
 */
package com.cyvilor.lexiang.module.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.ReceiverChild
import com.cyvilor.lexiang.data.entity.good.SkuInfo
import com.cyvilor.lexiang.utilities.getGiftText
import com.cyvilor.lexiang.utilities.getScreenHeight
import com.cyvilor.lexiang.utilities.routeProductionOrder
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class GoodBugFragment: AbstractDialogFragment<ViewDataBinding>() {

    /**
     * Holds a copy of the detail's skuInfos; the tabs, the pages and the page-change image lookup
     * all share its index order.
     */
    private val skuInfo = arrayListOf<SkuInfo>()
    private var selectedID: String = "-1"

    private lateinit var ivGoodImg: MiddlewareView
    private lateinit var tvGift: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: AppCompatImageView
    private lateinit var tvShareTip: TextView
    private lateinit var tvBuyTip: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    /**
     * Filled in the same order as skuInfo, so page index, tab index and sku index match.
     */
    internal val fragments = arrayListOf<GoodSpecificationCountFragment>()

    override fun initVariables(container: View) {
        ivGoodImg = container.findViewById(R.id.ivGoodImg)
        tvGift = container.findViewById(R.id.tvGift)
        ivClose = container.findViewById(R.id.ivClose)
        tabLayout = container.findViewById(R.id.tabLayout)
        viewPager = container.findViewById(R.id.viewPager)
        tvShareTip = container.findViewById(R.id.tvShareTip)
        tvBuyTip = container.findViewById(R.id.tvBuyTip)
        tvTitle = container.findViewById(R.id.tvTitle)

        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Reads the fragments list live, so pages added later appear once notifyDataSetChanged is
        // called.
        val adapter = object: FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }
        viewPager.adapter = adapter

        // newInstance always puts this key, so arguments is set when the dialog is built through
        // the companion.
        selectedID = arguments!!.getString("selectedID") ?: "-1"

        val model = ViewModelProviders.of(requireActivity()).get(GoodDetailModel::class.java)
        // Nothing below runs if the detail has not loaded yet, which leaves the dialog with no
        // tabs or pages.
        model.aliGoodDetail.get()?.apply {
            tvGift.text = getGiftText(this.giftUIntegral, this.giftUCoupon)

            tvBuyTip.setOnClickListener {
                // Flattens the positive-count children from all pages; for example, counts [2, 0]
                // on one tab and [0, 1] on another yield two children.
                val child = fragments.map {
                    it.childList.filter {
                        it.observableCount!!.get() > 0
                    }
                }.flatten()

                if(child.isNotEmpty()) {
                    routeProductionOrder(ReceiverChild(this, child), model.selectedUid)
                    this@GoodBugFragment.dismissAllowingStateLoss()
                } else {
                    ToastUtil.S("请选购商品")
                }
            }

            tvTitle.text = this.title

            // Clearing first stops skus from a previous call from piling up.
            skuInfo.clear()
            this.skuInfos.toCollection(skuInfo)
            skuInfo.forEachIndexed { index, info ->
                // Preselect one unit of the first child for these goods types
                if ((index == 0 && this.vipGoodsType == "1" || this.vipGoodsType == "2") && !info.child.isEmpty()) {
                    info.child[0].observableCount = ObservableInt(1)
                }

                val f = GoodSpecificationCountFragment.newInstance(info.child)
                fragments.add(f)

                val tab = tabLayout.newTab().apply {
                    setCustomView(R.layout.view_tab_icon)

                    customView?.findViewById<TextView>(R.id.tvRedView)?.visibility = View.INVISIBLE
                    customView?.findViewById<TextView>(R.id.tvTab)?.text = info.attributeValue
                }
                tabLayout.addTab(tab)

                // Keeps the tab badge in step with the page's total: hidden at zero, the number up
                // to 99, and "N" from 100, so 5 shows "5" and 100 shows "N".
                f.allCount.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        tabLayout.getTabAt(index)
                            ?.customView
                            ?.findViewById<TextView>(R.id.tvRedView)
                            ?.also {
                                if(f.allCount.get() > 0) {
                                    it.visibility = View.VISIBLE
                                } else {
                                    it.visibility = View.INVISIBLE
                                }
                            }
                            ?.also {
                                if(f.allCount.get() > 99) {
                                    it.text = "N"
                                } else {
                                    it.text = f.allCount.get().toString()
                                }
                            }
                    }
                })
            }
            // Tells the pager that pages were added after the adapter was attached.
            adapter.notifyDataSetChanged()

            // Starts with the first sku's image and falls back to the item image when there are no
            // skus.
            if(skuInfo.isNotEmpty()) {
                ImageLoaderManager.getInstance().showImageView(ivGoodImg, skuInfo[0].skuImageUrl)
            } else {
                ImageLoaderManager.getInstance().showImageView(ivGoodImg, this@apply.imgUrl)
            }
        }

        // Keeps every page attached instead of letting the pager tear down the ones off screen.
        viewPager.offscreenPageLimit = fragments.size

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Indexes skuInfo by page, which is safe because there is exactly one page per sku.
            override fun onPageSelected(position: Int) {
                ImageLoaderManager.getInstance().showImageView(ivGoodImg, skuInfo[position].skuImageUrl)
            }
        })

        // These two listeners link the tabs and the pager both ways, so a swipe selects the tab
        // and a tab tap turns the page.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    override fun setWidthAndHeight(): Array<Int> {
        // Full width, and a height 90 dp short of the screen; with bottom gravity this leaves a
        // gap at the top.
        return arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight() - dp2px(90))
    }

    override fun getResId(): Int = R.layout.fragment_ali_good_bug

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {

        fun newInstance(selectedID: String = "-1"): GoodBugFragment {
            val f = GoodBugFragment()
            f.arguments = Bundle().apply {
                putString("selectedID", selectedID)
            }
            return f
        }

        /**
         * Adds a new dialog only when none with this class-name tag is already in the manager,
         * which stops repeated taps from stacking copies.
         */
        fun showFragment(fragmentManager: FragmentManager,
            selectedID: String = "-1") {
            val f = newInstance(selectedID)

            if (fragmentManager.findFragmentByTag(GoodBugFragment::class.java.simpleName) == null) {
                fragmentManager.beginTransaction().also {
                    it.add(f, GoodBugFragment::class.java.simpleName)
                }.commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction().also {
                    it.remove(f)
                }.commitAllowingStateLoss()
            }
        }
    }
}
