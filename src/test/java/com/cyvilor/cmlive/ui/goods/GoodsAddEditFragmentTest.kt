/*
 * Drives the goods screens of GoodsActivity against the stub server: the goods list, the add or
 * edit page, the spec page and the per-SKU price page. open grants the photo permissions, signs in
 * the seeded shop and waits for its two listed items. screen finds a page among the child
 * fragments of the activity's fragments once it has a view. pick feeds a cached file to the add
 * page as if the album had returned it. The tests fill the add page, build specs and SKUs, and
 * then read both the screens and the goods kept in the stub store.
 */
package com.cyvilor.cmlive.ui.goods

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.frames
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.MerchantApi
import stubserver.MerchantGoodsApi
import stubserver.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GoodsAddEditFragmentTest {

    /**
     * Set by open, and read by screen, pick and addScreenFilled, so every test calls open first.
     */
    private lateinit var activity: GoodsActivity

    private fun open(): RecyclerView {
        // Granted up front, so the photo flow in pick finds both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MerchantSignIn.seededShop()
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsActivity::class.java)
            .putExtra(GoodsActivity.KEY_ACTION, GoodsActivity.ACTION_GOODS_MANAGE)
        activity = Robolectric.buildActivity(GoodsActivity::class.java, intent).setup().get()
        // The seeded shop lists two items; after an add, the same list shows three.
        return awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
    }

    /**
     * Pages are looked for one level down, among the child fragments of the activity's fragments,
     * and a page counts only once its view exists.
     */
    private inline fun <reified F : Fragment> screen(): F =
        awaitFrames { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null } }

    /** The album (an outside picker) hands back a picture for the photo slot tapped. */
    private fun pick(slot: Int, name: String) {
        screen<GoodsAddEditFragment>().requireView().findViewById<View>(slot).performClick()
        // lastOrNull skips a photo dialog that is still attached while being removed, such as one
        // left from an earlier pick.
        val choose = awaitFrames { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChoosePhotoDialog>().lastOrNull { it.isAdded && !it.isRemoving }?.view }
        // The picker library ignores a second open within 800 ms.
        Thread.sleep(850)
        choose.findViewById<View>(R.id.tvTakeByAlbum).performClick()
        // The album is opened for a result, and the recorded request is answered below with a
        // LocalMedia whose path and compressed path both point at the cache file.
        val picker = awaitFrames { shadowOf(activity).nextStartedActivityForResult }
        // The file holds its own name as bytes, which is enough for it to exist and be non-empty
        // for the upload.
        val photo = File(activity.cacheDir, name).apply { writeBytes(name.toByteArray()) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = photo.path; path = photo.path })))
        frames()
    }

    private fun addScreenFilled(): GoodsAddEditFragment {
        val add = screen<GoodsAddEditFragment>()
        add.requireView().findViewById<EditText>(R.id.etGoodsName).setText("明前龙井 100g")
        add.requireView().findViewById<EditText>(R.id.etCharacteristic).setText("今春头采")
        // The page files a picture under the slot tapped last when its upload returns: one at a time.
        val urls = androidx.lifecycle.ViewModelProvider(activity).get(GoodsAddModel::class.java).imageUrls
        pick(R.id.ivPhotoMain, "cover.jpg")
        awaitFrames { urls[0].takeIf { it.isNotEmpty() } }
        pick(R.id.ivPhoto1, "photo.jpg")
        awaitFrames { urls[1].takeIf { it.isNotEmpty() } }
        return add
    }

    @Test
    fun aNewItemWithTwoSpecsIsPutOnSaleAndListed() {
        val server = TestServer.use()
        val list = open()
        activity.findViewById<View>(R.id.tvAdd).performClick()
        val add = addScreenFilled()

        // 规格: the item is saved first (in the warehouse), then one spec with two values.
        add.requireView().findViewById<View>(R.id.viewSpec).performClick()
        val spec = screen<GoodsSpecFragment>()
        spec.requireView().findViewById<View>(R.id.tvSpecNum).performClick()
        // The spec-count chooser is a sibling fragment of the spec page, so tvOne is looked for
        // among the parent manager's fragments.
        awaitFrames { spec.parentFragmentManager.fragments.mapNotNull { it.view?.findViewById<View>(R.id.tvOne) }.firstOrNull() }.performClick()
        val specs = awaitFrames { spec.requireView().findViewById<RecyclerView>(R.id.rlContent).takeIf { it.childCount == 1 } }
        specs.getChildAt(0).findViewById<EditText>(R.id.etSpecName).setText("规格")
        specs.getChildAt(0).findViewById<EditText>(R.id.etParams).setText("100g")
        specs.getChildAt(0).findViewById<CheckBox>(R.id.cbRight).isChecked = true
        // After the box is checked, the test waits for a second value row in the card, where 250g
        // goes.
        val card = awaitFrames { specs.getChildAt(0)?.findViewById<android.view.ViewGroup>(R.id.llParams)?.takeIf { it.childCount == 2 } }
        card.getChildAt(1).findViewById<EditText>(R.id.etParams).setText("250g")
        spec.requireView().findViewById<View>(R.id.tvSave).performClick()

        // Saved specs: back on the item, which opens the per-SKU prices and stock.
        val detail = screen<GoodsSpecDetailFragment>()
        // One spec with two values gives two SKUs.
        val skus = awaitFrames { detail.requireView().findViewById<RecyclerView>(R.id.rlContent).takeIf { it.adapter?.itemCount == 2 } }
        // Measured and laid out so both SKU rows exist as child views before their fields are
        // filled.
        skus.measure(0, 0); skus.layout(0, 0, 1080, 4000)
        listOf("39.90" to "10", "89.00" to "5").forEachIndexed { i, (price, stock) ->
            skus.getChildAt(i).findViewById<EditText>(R.id.etPrice).setText(price)
            skus.getChildAt(i).findViewById<EditText>(R.id.etKucun).setText(stock)
        }
        detail.requireView().findViewById<View>(R.id.tvSave).performClick()

        // 上架: on the shelf from its lowest price, with the stock of both SKUs.
        val again = awaitFrames { screen<GoodsAddEditFragment>().takeIf { detail.view == null } }
        assertEquals("已添加", awaitFrames { again.requireView().findViewById<TextView>(R.id.tvGungeDetailInfo).takeIf { it.text.isNotEmpty() } }.text.toString())
        again.requireView().findViewById<View>(R.id.tvShop).performClick()
        // Waits until the store holds the item with status 1 after 上架.
        val item = awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantGoodsApi.goods(server.store).goods.firstOrNull { it["name"].asString == "明前龙井 100g" && it["status"].asString == "1" } } }
        // The listed price is the lower of the two SKU prices: 39.90 rather than 89.00.
        assertEquals("39.90", item["price"].asString)
        // The inventory sums the SKU stock: 10 + 5 = 15.
        assertEquals("15", item["inventory"].asString)
        assertEquals("100g;250g", item.getAsJsonArray("skus").joinToString(";") { it.asJsonObject["sku_name"].asString })
        val shown = awaitFrames { activity.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.adapter?.itemCount == 3 } }
        shown.measure(0, 0); shown.layout(0, 0, 1080, 4000)
        // Titles are trimmed before comparing, and the new item may be in any row.
        assertEquals(true, (0 until shown.childCount).any { shown.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString().trim() == "明前龙井 100g" })
    }

    @Test
    fun anItemOpenedForEditShowsItsFreightTemplate() {
        val server = TestServer.use()
        // The template and the item's link to it are put in the store before open, so the list and
        // the edit page load them.
        synchronized(MerchantApi.data(server.store)) {
            val goods = MerchantGoodsApi.goods(server.store)
            goods.templates.add(JsonObject().apply { addProperty("shop_mobile", MerchantSignIn.MOBILE); addProperty("id", "7"); addProperty("name", "江浙沪包邮") })
            goods.goods.first { it["id"].asString == "501" }.addProperty("freight_temp_id", 7)
        }
        val list = open()
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The first row is taken to be item 501, the one given the template.
        list.getChildAt(0).performClick()
        val edit = screen<GoodsAddEditFragment>()
        assertEquals("江浙沪包邮", awaitFrames { edit.requireView().findViewById<TextView>(R.id.tvYunfeiInfo).text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun anEmptyTitleASpecWithoutValueAndAnSkuWithoutPriceAreRefused() {
        val server = TestServer.use()
        open()
        activity.findViewById<View>(R.id.tvAdd).performClick()
        // 上架 with an empty title is refused at once with a toast, before any field is filled.
        screen<GoodsAddEditFragment>().requireView().findViewById<View>(R.id.tvShop).performClick()
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast())

        val add = addScreenFilled()
        add.requireView().findViewById<View>(R.id.viewSpec).performClick()
        val spec = screen<GoodsSpecFragment>()
        spec.requireView().findViewById<View>(R.id.tvSpecNum).performClick()
        awaitFrames { spec.parentFragmentManager.fragments.mapNotNull { it.view?.findViewById<View>(R.id.tvOne) }.firstOrNull() }.performClick()
        val specs = awaitFrames { spec.requireView().findViewById<RecyclerView>(R.id.rlContent).takeIf { it.childCount == 1 } }
        specs.getChildAt(0).findViewById<EditText>(R.id.etSpecName).setText("规格")
        // A spec name without a value is refused, and the spec page stays open for the next step.
        spec.requireView().findViewById<View>(R.id.tvSave).performClick()
        awaitFrames { ShadowToast.getTextOfLatestToast()?.takeIf { it == "请填写规格名称和参数" } }

        specs.getChildAt(0).findViewById<EditText>(R.id.etParams).setText("100g")
        spec.requireView().findViewById<View>(R.id.tvSave).performClick()
        val detail = screen<GoodsSpecDetailFragment>()
        awaitFrames { detail.requireView().findViewById<RecyclerView>(R.id.rlContent).takeIf { it.childCount == 1 } }
        // Saved with no price entered for the single SKU.
        detail.requireView().findViewById<View>(R.id.tvSave).performClick()
        frames()
        // No price: the screen stays, with its hint, and the server has no price for the SKU.
        assertEquals(true, detail.view != null)
        // The spec step has already kept the item, so its SKU exists in the store with 0.00 as its
        // price.
        val sku = synchronized(MerchantApi.data(server.store)) { MerchantGoodsApi.goods(server.store).goods.first { it["name"].asString == "明前龙井 100g" }.getAsJsonArray("skus")[0].asJsonObject }
        assertEquals("0.00", sku["price"].asString)
    }
}
