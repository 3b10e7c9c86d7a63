/*
 * Walks the merchant's path from the shop home to the points page of AssetManageActivity and
 * exercises that page against the stub server. openSettings hosts MineFragment, waits for the
 * audit state and taps the grid's 资产管理 cell. It then builds the asset activity from the recorded
 * intent and taps the third asset cell. The first test sets the ratio, applies for a higher quota,
 * reads the record, detail and contract pages, and steps back with ivBack between them. The second
 * checks that a quota not above the current one is refused on the page.
 */
package com.cyvilor.cmlive.ui.asset

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.MerchantApi
import stubserver.MerchantAssetApi
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class AssetIntegralSettingsFragmentTest {

    private fun rowTexts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Shop home (reads the shop's audit state from the server) → 资产管理 → 积分明细, past the audit gate. */
    private fun openSettings(): AssetManageActivity {
        TestServer.use()
        MerchantSignIn.seededShop()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance { }).commitNow()
        // The grid is tapped only after tvState has text, which is when the audit state has come
        // back from the server.
        awaitFrames { home.findViewById<TextView>(R.id.tvState)?.takeIf { it.text.isNotEmpty() } }
        // Child 1 of the shop grid is 资产管理, the second of its five cells.
        awaitFrames { home.findViewById<RecyclerView>(R.id.rlShop).getChildAt(1) }.performClick()
        // The asset screen is built from the intent the home recorded as started, so it gets the
        // same extras the app passes.
        val asset = Robolectric.buildActivity(AssetManageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val cells = awaitFrames { asset.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 4 } }
        // Index 2 of the four asset cells opens the points page.
        cells.getChildAt(2).performClick()
        awaitFrames { asset.findViewById<TextView>(R.id.tvCreditLimit)?.takeIf { it.text.isNotEmpty() } }
        return asset
    }

    private fun save(asset: AssetManageActivity, value: String) {
        asset.findViewById<EditText>(R.id.etNum).setText(value)
        asset.findViewById<View>(R.id.tvSave).performClick()
    }

    @Test
    fun setsTheRatioAppliesForMoreCreditAndShowsTheDetailAndContracts() {
        val asset = openSettings()
        assertEquals(listOf("5000", "5000", "200"), listOf(R.id.tvBlance, R.id.tvCreditLimit, R.id.tvBonusPoints).map { asset.findViewById<TextView>(it).text.toString() })
        asset.findViewById<View>(R.id.tvIntegralProportionSetting).performClick()
        awaitFrames { asset.findViewById<TextView>(R.id.tvRight)?.takeIf { it.text.toString() == "编辑" } }.performClick()
        save(asset, "30")
        awaitFrames { asset.findViewById<View>(R.id.tvQuotaAdjustment) }.performClick()
        assertEquals("30", MerchantApi.data(TestServer.server.store).shops.getValue(MerchantSignIn.MOBILE).integralsPopt)
        // Once the ratio of 30 is stored, the quota page shows a current quota of 8000.
        assertEquals("8000", awaitFrames { asset.findViewById<TextView>(R.id.tvQuotaNum) }.text.toString())
        asset.findViewById<View>(R.id.tvRequest).performClick()
        awaitFrames { asset.findViewById<EditText>(R.id.etNum) }
        save(asset, "10000")
        awaitFrames { asset.findViewById<View>(R.id.tvRequest) }
        asset.findViewById<View>(R.id.tvIntegralProportionSetting).performClick()
        // Two records, newest first: the 10000 just applied for, shown as 审核中, then an 8000 one.
        val records = awaitFrames { asset.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("10000", "8000"), rowTexts(records, R.id.tvMoney))
        assertEquals("审核中", rowTexts(records, R.id.tvStatus)[0])
        asset.findViewById<View>(R.id.ivBack).performClick()
        awaitFrames { asset.findViewById<View>(R.id.tvRequest) }
        // The first back goes from the records to the quota page, and this second one returns to
        // the points page with its detail link.
        asset.findViewById<View>(R.id.ivBack).performClick()
        awaitFrames { asset.findViewById<View>(R.id.tvDetail) }.performClick()
        val details = awaitFrames { asset.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("邀请开店奖励", "订单积分抵扣"), rowTexts(details, R.id.tvTitle))
        asset.findViewById<View>(R.id.ivBack).performClick()
        awaitFrames { asset.findViewById<View>(R.id.tvContractdesCription) }.performClick()
        awaitFrames { asset.findViewById<android.view.ViewGroup>(R.id.llRoot)?.takeIf { it.childCount == 2 } }.getChildAt(0).performClick()
        // The first contract row opens WebviewActivity with the url of the store's first
        // agreement.
        assertEquals(MerchantAssetApi.assets(TestServer.server.store).agreements[0]["url"].asString, shadowOf(asset).nextStartedActivity.getStringExtra(WebviewActivity.KEY_URL))
    }

    @Test
    fun aQuotaNotAboveTheCurrentOneIsNotSent() {
        val asset = openSettings()
        asset.findViewById<View>(R.id.tvQuotaAdjustment).performClick()
        awaitFrames { asset.findViewById<View>(R.id.tvRequest) }.performClick()
        awaitFrames { asset.findViewById<EditText>(R.id.etNum) }
        save(asset, "8000")
        // The toast is read straight after the tap with no wait: 8000 equals the current quota, so
        // the page refuses it before any request.
        assertEquals("申请失败，额度不能下滑", ShadowToast.getTextOfLatestToast())
        // frames lets pending work run first, so the count below would include an application that
        // got through.
        frames()
        assertEquals(1, MerchantAssetApi.assets(TestServer.server.store).quotaApplications.size)
    }
}
