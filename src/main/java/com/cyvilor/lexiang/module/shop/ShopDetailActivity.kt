/*
 * Shows one shop's detail page from a shop passed as JSON in the "json" intent extra. The decoded
 * ShopItem wires the dial button and both cover images at once. ShopModel is then asked for the
 * full detail, and its callback binds it, builds the goods and category lists and wires the pay
 * button. processGoodList couples the two lists: scrolling the goods list updates the category
 * adapter's topGoodItem, so the category list follows the category of the good at the top.
 */
package com.cyvilor.lexiang.module.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem
import com.cyvilor.lexiang.data.entity.shop.ShopItem
import com.cyvilor.lexiang.databinding.ActivityShopDetailBinding
import com.cyvilor.lexiang.manager.ShareManager
import io.github.evnevan.android.core.AbstractActivity
import com.google.gson.Gson
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions

class ShopDetailActivity : AbstractActivity<ActivityShopDetailBinding>() {

    /**
     * Created lazily on first use, which happens inside the detail request below.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ShopModel::class.java)
    }
    override fun getResId(): Int {
        return R.layout.activity_shop_detail
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.shopBack.setOnClickListener {
            onBackPressed()
        }
        // If the extra is absent, none of the block runs, so only the back button is wired.
        intent.getStringExtra("json")?.let {
            val item = Gson().fromJson<ShopItem>(it, ShopItem::class.java)

            dataBinding.shopContact.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.phone}")))
            }

            ImageLoaderManager.getInstance().showImageView(dataBinding.shopCoverSmall, item.logo_img) {
                radius = 8.toPx()
            }
            ImageLoaderManager.getInstance().showImageView(dataBinding.shopCover, item.logo_img) {
                scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
            }

            // Everything that needs the detail is wired in this callback, so the goods lists and
            // pay button stay empty until it returns.
            model.getShopDetail(item.id) { detail ->
                dataBinding.item = detail

                processGoodList(detail.goods_list)

                dataBinding.shopTime.text = "营业中 ${detail.shop_time}"

                dataBinding.shopPay.setOnClickListener {
                    pay(detail.pay_url)
                }
            }
        }
    }


    fun processGoodList(listData: List<ShopGoodItem>) {
        // one category entry per distinct cid
        val cats = listData.distinctBy {
            it.cid
        }

        val categoryAdapter = CategoryListAdapter(cats, dataBinding.shopGoodListView)
        // The goods list must already have a LinearLayoutManager; any other kind makes this cast
        // throw.
        val layoutManager = dataBinding.shopGoodListView.layoutManager as LinearLayoutManager

        dataBinding.shopCategoryListView.adapter = categoryAdapter
        val mDataAdapter = GoodListAdapter(listData)
        dataBinding.shopGoodListView.adapter = mDataAdapter
        // Each call replaces the adapters, so old listeners are cleared first; otherwise they
        // would keep indexing the previous list data.
        dataBinding.shopGoodListView.clearOnScrollListeners()
        // keep the category list in sync with the category of the first visible good
        dataBinding.shopGoodListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val topPosition = layoutManager.findFirstVisibleItemPosition()
                val topItem = categoryAdapter.topGoodItem
                val firstVisibleItem = listData[topPosition]
                // Rows are refreshed only when the top good's cid changes: scrolling within cid 1
                // does nothing, while reaching a cid 2 good sets topGoodItem and rebinds every
                // category row.
                if (topItem?.cid != firstVisibleItem.cid) {
                    categoryAdapter.topGoodItem = listData[topPosition]
                    categoryAdapter.notifyItemRangeChanged(0, categoryAdapter.itemCount)
                }
            }
        })
    }

    fun pay(payUrl: String?) {
        // payUrl becomes the q value of the mini-program path; a null url is inserted as the text
        // "null".
        ShareManager.getInstance().openWeChatApplets(userName = "YOUR_MINI_PROGRAM_USER_NAME", path = "pageUPin/payment/payment?q=${payUrl}")
    }

}
