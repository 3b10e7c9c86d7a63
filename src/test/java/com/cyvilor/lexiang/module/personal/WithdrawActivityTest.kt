/*
 * Robolectric tests of WithdrawActivity against the stub server. signInWithCard prepares a user
 * twice over: the server store gets the bank card, and the local UserRepository gets a login
 * record with the same card. Each test seeds a balance for one withdraw type and starts the screen
 * with that type in the "withdrawType" extra. It waits for the balance to be shown, types an
 * amount and submits. Finishing the activity marks success, after which the server's balance and
 * withdrawal records are checked.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Intent
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.BankInfoEntity
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.TestServer
import stubserver.VipApi
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    /** A user of the server with a bound card, signed in on the device as the app stores a login. */
    private fun signInWithCard(phone: String): Store.User {
        // The user is taken from the server store by phone; `!!` fails the test at once if the
        // store returns none.
        val user = TestServer.use().store.userByPhone(phone, true)!!
        // The card on the server side, held on the user's VIP account.
        VipApi.account(user).bank = JsonObject().apply {
            addProperty("name", "张三")
            addProperty("bank_card_id", "6222021234567890")
            addProperty("bank_name", "中国工商银行")
            addProperty("id_card", "110101199001011234")
        }
        // The same user and card in the local repository, the way a login leaves them, so the
        // screen starts with a signed-in user holding a bound card.
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt()
            token = user.token
            this.phone = phone
            bankInfo.add(BankInfoEntity().apply { bankCardId = "6222021234567890"; bankName = "中国工商银行"; realName = "张三" })
        })
        return user
    }

    private fun start(withdrawType: Int): WithdrawActivity {
        // The "withdrawType" extra selects which of the account's balances the screen shows and
        // withdraws from.
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawActivity::class.java)
            .putExtra("withdrawType", withdrawType)
        return Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
    }

    @Test
    fun withdrawSendsTheAmountAndTheServerBalanceDrops() {
        val user = signInWithCard("13800000101")
        // Balances are kept per withdraw type; only TYPE_AMOUNT_REWARD gets money here.
        VipApi.account(user).balances[WithdrawActivity.TYPE_AMOUNT_REWARD] = BigDecimal("100.00")

        val activity = start(WithdrawActivity.TYPE_AMOUNT_REWARD)
        val balance = activity.findViewById<UIBindInfoView>(R.id.bindAccountBalance)
        // The balance shows as the amount followed by "(元)"; matching it means the balance request
        // has been answered.
        TestServer.await { balance.getRightText().takeIf { it == "100.00(元)" } }

        activity.findViewById<UIBindInfoView>(R.id.bindWithdraw).getInputView().setText("30")
        activity.findViewById<TextView>(R.id.tvSubmit).performClick()

        // The activity finishes only after a successful withdrawal, so this wait also waits for
        // the server's reply.
        TestServer.await { activity.isFinishing.takeIf { it } }
        // Worked through: 100.00 seeded minus 30 typed leaves 70.00 on the server.
        assertEquals(BigDecimal("70.00"), VipApi.account(user).balance(WithdrawActivity.TYPE_AMOUNT_REWARD))
        val record = VipApi.account(user).withdrawals.single()
        // The amount typed as "30" is stored with two decimals as "30.00", together with the
        // withdraw type.
        assertEquals("30.00", record.get("price").asString)
        assertEquals(WithdrawActivity.TYPE_AMOUNT_REWARD, record.get("type").asInt)
    }

    @Test
    fun aWithdrawalAboveTheBalanceIsRefused() {
        val user = signInWithCard("13800000102")
        VipApi.account(user).balances[WithdrawActivity.TYPE_VIP_REWARD] = BigDecimal("10.00")

        val activity = start(WithdrawActivity.TYPE_VIP_REWARD)
        val balance = activity.findViewById<UIBindInfoView>(R.id.bindAccountBalance)
        // Seeded 10.00 for TYPE_VIP_REWARD, so 10.5 below is over the balance.
        TestServer.await { balance.getRightText().takeIf { it == "10.00(元)" } }
        val amount = activity.findViewById<UIBindInfoView>(R.id.bindWithdraw).getInputView()
        val submit = activity.findViewById<TextView>(R.id.tvSubmit)

        amount.setText("10.5")
        submit.performClick()
        // The refused request shows the server's reason and leaves the screen open; a smaller one
        // then goes through.
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "余额不足" } }
        // A refused withdrawal does not finish the screen, so the same fields can be reused.
        assertFalse(activity.isFinishing)
        amount.setText("4")
        submit.performClick()

        TestServer.await { activity.isFinishing.takeIf { it } }
        // 10.00 minus 4 leaves 6.00; the refused 10.5 took nothing from the balance.
        assertEquals(BigDecimal("6.00"), VipApi.account(user).balance(WithdrawActivity.TYPE_VIP_REWARD))
        // Only the accepted withdrawal is recorded; the refused one left no record.
        assertEquals(listOf("4.00"), VipApi.account(user).withdrawals.map { it.get("price").asString })
    }
}
