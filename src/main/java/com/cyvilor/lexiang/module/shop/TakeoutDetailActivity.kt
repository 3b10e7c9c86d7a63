/*
 * Shows a takeout shop's detail screen from a ShopItem passed as a JSON string extra under "json".
 * The decoded item supplies the phone number for the contact button and the logo for both cover
 * images. Its suid drives a ShopModel request whose result is bound to the layout, fills the
 * open-date text and license image, and feeds the goods list. processGoodList links a category
 * list to the goods list so the highlighted category follows scrolling, and a tab group switches
 * between the goods lists and the detail info list.
 */
package com.cyvilor.lexiang.module.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem
import com.cyvilor.lexiang.data.entity.shop.ShopItem
import com.cyvilor.lexiang.databinding.ActivityShopTakeoutDetailBinding
import io.github.evnevan.android.core.AbstractActivity
import com.google.gson.Gson
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import androidx.lifecycle.ViewModelProviders

class TakeoutDetailActivity : AbstractActivity<ActivityShopTakeoutDetailBinding>() {

  private val model by lazy { ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ShopModel::class.java) }

  override fun initVariables(savedInstanceState: Bundle?) {
    dataBinding.shopBack.setOnClickListener {
      onBackPressed()
    }

    // Without the extra, nothing is loaded or bound, and only the back button and tabs respond.
    intent.getStringExtra("json")?.let {
      val shopItem = Gson().fromJson(it, ShopItem::class.java)

      dataBinding.shopContact.setOnClickListener {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${shopItem.phone}")))
      }

      ImageLoaderManager.getInstance().showImageView(dataBinding.shopCoverSmall, shopItem.logo_img) {
        this.radius = 8.toPx()
      }
      ImageLoaderManager.getInstance().showImageView(dataBinding.shopCover, shopItem.logo_img) {
        this.scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
      }
      model.getTakeoutDetail(shopItem.suid) {
        dataBinding.item = it
        dataBinding.shopDate.text = Fast4Android.CONTEXT.getString(R.string.shop_date, it.formatedShopDate())

        ImageLoaderManager.getInstance().showImageView(dataBinding.shopLicense, it.license) {
          this.circleImage = false
        }

        processGoodList(it.goods_list)
      }
    }

    // Goods and category lists are shown together; the detail info list replaces both.
    dataBinding.shopDetailTabs.setOnCheckedChangeListener { _, checkId ->
      when (checkId) {
        R.id.shopTabGoods -> {
          dataBinding.shopGoodListView.visibility = View.VISIBLE
          dataBinding.shopCategoryListView.visibility = View.VISIBLE
          dataBinding.shopDetailInfoList.visibility = View.GONE
        }
        R.id.shopTabDetail -> {
          dataBinding.shopGoodListView.visibility = View.GONE
          dataBinding.shopCategoryListView.visibility = View.GONE
          dataBinding.shopDetailInfoList.visibility = View.VISIBLE
        }
      }
    }
  }

  private fun processGoodList(list: List<ShopGoodItem>) {
    // distinct
    val categoryList = list.distinctBy { it.cid }
    val adapter = TakeoutCategoryListAdapter(
      categoryList,
      dataBinding.shopGoodListView
    )
    // The goods list must already have a LinearLayoutManager, or this cast throws.
    val layoutManager: LinearLayoutManager = dataBinding.shopGoodListView.layoutManager as LinearLayoutManager
    dataBinding.shopCategoryListView.adapter = adapter
    dataBinding.shopGoodListView.adapter = TakeoutGoodListAdapter(list)
    // Drops the listener from any earlier call, so listeners don't stack, each holding an older
    // list and adapter.
    dataBinding.shopGoodListView.clearOnScrollListeners()
    dataBinding.shopGoodListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // 通过正在滑动的item的position
        val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Only a change of category redraws the category list: scrolling within cid 2 does
        // nothing, while reaching a cid 3 row sets it as topGoodItem and refreshes every category
        // row.
        if (adapter.topGoodItem?.cid != list[findFirstVisibleItemPosition].cid) {
          adapter.topGoodItem = list[findFirstVisibleItemPosition]
          adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
      }
    })
  }

  override fun getResId(): Int {
    return R.layout.activity_shop_takeout_detail
  }
}
