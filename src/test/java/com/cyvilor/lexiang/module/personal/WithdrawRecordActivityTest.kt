/*
 * A Robolectric test that makes a withdrawal through WithdrawActivity, then starts
 * WithdrawRecordActivity directly to find it. It opens the row's details in
 * WithdrawDetailsActivity. Setup matches a signed-in user with a bound card: the bank card and a
 * 50.00 balance on the stub server, and a login record in the local repository. The withdrawal
 * must finish before the records screen starts, so that the record list request sees the new
 * record.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.BankInfoEntity
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.cyvilor.lexiang.widget.UISettingView
import com.google.gson.JsonObject
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.VipApi

/** Withdrawal records and their details (no screen of the app opens the records: started directly). */
@RunWith(RobolectricTestRunner::class)
class WithdrawRecordActivityTest {

    @Test
    fun aWithdrawalMadeIsListedAndItsDetailsShown() {
        // The store returns the user for this phone, and `!!` fails the test if there is none;
        // this user is not signed in through TestServer.signIn but by the repository update below.
        val user = TestServer.use().store.userByPhone("13800000901", true)!!
        VipApi.account(user).bank = JsonObject().apply {
            addProperty("name", "张三")
            addProperty("bank_card_id", "6222021234567890")
            addProperty("bank_name", "中国工商银行")
            addProperty("id_card", "110101199001011234")
        }
        // 50.00 available in TYPE_AMOUNT_REWARD, from which 20 is withdrawn.
        VipApi.account(user).balances[WithdrawActivity.TYPE_AMOUNT_REWARD] = BigDecimal("50.00")
        // The local login record, with the same card as on the server.
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt()
            token = user.token
            phone = "13800000901"
            bankInfo.add(BankInfoEntity().apply { bankCardId = "6222021234567890"; bankName = "中国工商银行"; realName = "张三" })
        })

        // a withdrawal made in the app
        val app = RuntimeEnvironment.getApplication()
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java,
            Intent(app, WithdrawActivity::class.java).putExtra("withdrawType", WithdrawActivity.TYPE_AMOUNT_REWARD)).setup().get()
        // The shown balance "50.00(元)" means the screen has loaded before an amount is typed.
        TestServer.await { withdraw.findViewById<UIBindInfoView>(R.id.bindAccountBalance).getRightText().takeIf { it == "50.00(元)" } }
        withdraw.findViewById<UIBindInfoView>(R.id.bindWithdraw).getInputView().setText("20")
        withdraw.findViewById<TextView>(R.id.tvSubmit).performClick()
        // The screen finishes only once the server has accepted the withdrawal.
        TestServer.await { withdraw.isFinishing.takeIf { it } }

        // The "withdrawRecordType" extra is TYPE_RECORD_MEMBER; the test expects the
        // TYPE_AMOUNT_REWARD withdrawal to be listed there.
        val records = Robolectric.buildActivity(WithdrawRecordActivity::class.java,
            Intent(app, WithdrawRecordActivity::class.java).putExtra("withdrawRecordType", WithdrawRecordActivity.TYPE_RECORD_MEMBER)).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        val row = TestServer.await {
            // The activity is not made visible, so the RecyclerView is measured and laid out by
            // hand on every poll to create its rows; measure(0, 0) passes unspecified specs.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvPrice)?.text == "20.00" }
        }
        // A withdrawal just made is shown with status "审核中".
        assertEquals("审核中", row.findViewById<TextView>(R.id.tvStatus).text.toString())

        row.performClick()
        // The row tap starts the details screen; its intent is read from the application's shadow.
        val intent = shadowOf(app).nextStartedActivity
        val details = Robolectric.buildActivity(WithdrawDetailsActivity::class.java, intent).setup().get()
        // The details show the same amount and status as the list row.
        assertEquals("20.00", details.findViewById<UISettingView>(R.id.setWithdrawPrice).getRightTextView().text.toString())
        assertEquals("审核中", details.findViewById<UISettingView>(R.id.setWithdrawStatue).getRightTextView().text.toString())
    }
}
