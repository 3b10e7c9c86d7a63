/*
 * Walks from goods management into the freight template list and its editor under Robolectric and
 * the stub server. templates() signs in, opens GoodsActivity in manage mode, waits for two content
 * rows, taps 添加 and then the freight row, and builds ShipTemplateActivity from the intent that was
 * started. The GoodsActivity is kept in a field so the chosen template can be checked in its add
 * form. One test saves a buyer-paid template and sees it stored, listed and picked; the other
 * saves without a name and sees it refused with nothing stored.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MerchantSignIn
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.awaitFrames
import com.cyvilor.cmlive.frames
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.cyvilor.cmlive.ui.goods.GoodsAddEditFragment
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

@RunWith(RobolectricTestRunner::class)
class ShipTemplateActivityTest {

    /**
     * Set by templates(); the first test reads the add form from this activity after a template is
     * picked.
     */
    private lateinit var goods: GoodsActivity

    /** Goods manage → 添加 → the freight row opens the template list. */
    private fun templates(): ShipTemplateActivity {
        MerchantSignIn.seededShop()
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsActivity::class.java)
            .putExtra(GoodsActivity.KEY_ACTION, GoodsActivity.ACTION_GOODS_MANAGE)
        goods = Robolectric.buildActivity(GoodsActivity::class.java, intent).setup().get()
        // Two rows in rlContent mean the manage page has loaded before 添加 is tapped.
        awaitFrames { goods.findViewById<RecyclerView>(R.id.rlContent)?.takeIf { it.childCount == 2 } }
        goods.findViewById<View>(R.id.tvAdd).performClick()
        awaitFrames { goods.findViewById<View>(R.id.llYunfei) }.performClick()
        val next = awaitFrames { shadowOf(goods).nextStartedActivity }
        return Robolectric.buildActivity(ShipTemplateActivity::class.java, next).setup().get()
    }

    private fun newTemplate(list: ShipTemplateActivity): ShipTemplateNewActivity {
        list.findViewById<View>(R.id.tvRight).performClick()
        // tvRight starts the editor, and its intent is the list activity's next recorded start.
        return Robolectric.buildActivity(ShipTemplateNewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun aNewTemplateIsSavedListedAndPickedForTheItem() {
        val server = TestServer.use()
        val list = templates()
        // One template exists at the start, so a count of 2 later means the new one was listed.
        awaitFrames { list.findViewById<RecyclerView>(R.id.rvTemplate).takeIf { it.adapter?.itemCount == 1 } }
        val edit = newTemplate(list)
        edit.findViewById<EditText>(R.id.templateTitle).setText("江浙沪首重")
        edit.findViewById<View>(R.id.templateBaoYou).performClick()
        // The 包邮 choice opens a fragment, and its option 否(买家承担运费) is searched for by exact text
        // anywhere in that fragment's view tree.
        awaitFrames { edit.supportFragmentManager.fragments.firstOrNull()?.view?.let { v -> (v as? android.view.ViewGroup)?.let { findText(it, "否(买家承担运费)") } } }.performClick()
        edit.findViewById<EditText>(R.id.templateFee1).setText("8")
        edit.findViewById<EditText>(R.id.templateFee2).setText("2.5")
        edit.findViewById<View>(R.id.buttonSave).performClick()
        // The saved record is found by its name in the server's template list.
        val saved = awaitFrames { synchronized(MerchantApi.data(server.store)) { MerchantGoodsApi.goods(server.store).templates.firstOrNull { it["name"].asString == "江浙沪首重" } } }
        awaitFrames { edit.isFinishing.takeIf { it } }
        // is_express is 0 for the buyer-paid choice, the typed 8 and 2.5 are stored as 8.0 and
        // 2.5, and status is 1.
        assertEquals("0 8.0 2.5 1", listOf("is_express", "first_price", "extend_price", "status").joinToString(" ") { saved[it].asString })
        val shown = awaitFrames { list.findViewById<RecyclerView>(R.id.rvTemplate).takeIf { it.adapter?.itemCount == 2 } }
        // Measured and laid out by hand at 1080×4000, so the list creates a child view for each
        // row to search.
        shown.measure(0, 0); shown.layout(0, 0, 1080, 4000)
        val row = (0 until shown.childCount).map { shown.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvTitle).text.toString() == "江浙沪首重" }
        row.performClick()
        // GoodsAddEditFragment is a child of one of the activity's fragments, hence the flatMap
        // over their child fragment managers.
        val add = goods.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<GoodsAddEditFragment>().first()
        // Picking the row puts the template name into the add form's freight info.
        assertEquals("江浙沪首重", awaitFrames { add.requireView().findViewById<TextView>(R.id.tvYunfeiInfo).text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aTemplateWithoutNameIsRefusedBeforeAnyRequest() {
        val server = TestServer.use()
        val edit = newTemplate(templates())
        edit.findViewById<View>(R.id.buttonSave).performClick()
        // Frames run so work posted after the tap happens before the checks.
        frames()
        assertEquals("请填写模板名称", ShadowToast.getTextOfLatestToast())
        assertEquals(false, edit.isFinishing)
        // Still one template on the server: the empty name was refused before any request.
        assertEquals(1, synchronized(MerchantApi.data(server.store)) { MerchantGoodsApi.goods(server.store).templates.size })
    }

    /**
     * Searches depth first, children in order, returns the first TextView whose text equals the
     * given text, and returns null if none does.
     */
    private fun findText(group: android.view.ViewGroup, text: String): View? {
        for (i in 0 until group.childCount) {
            val v = group.getChildAt(i)
            if (v is TextView && v.text.toString() == text) return v
            if (v is android.view.ViewGroup) findText(v, text)?.let { return it }
        }
        return null
    }
}
