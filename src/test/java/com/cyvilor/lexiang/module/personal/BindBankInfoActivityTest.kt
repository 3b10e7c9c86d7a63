/*
 * Binds a bank card against the stub server. Leaving the card-number field makes the screen look
 * up the bank, which fills the bank-name field. The name, ID number and an SMS code then complete
 * the form. A code that was never sent is refused with a toast and binds nothing. The code the
 * server issued then binds the card on the server and in the stored user, and the server uses up
 * that code.
 */
package com.cyvilor.lexiang.module.personal

import android.view.View
import android.widget.Button
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.widget.UIBindInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.AccountApi
import stubserver.TestServer
import stubserver.VipApi

/** Bind a bank card (Settings, or the withdraw flow when no card is bound). */
@RunWith(RobolectricTestRunner::class)
class BindBankInfoActivityTest {

    @Test
    fun theCardIsLookedUpByItsNumberAndBound() {
        val user = TestServer.signIn("13800000601")
        val activity = Robolectric.buildActivity(BindBankInfoActivity::class.java).setup().get()
        // Each form row is a UIBindInfoView; the text is typed into its inner input view.
        fun field(id: Int) = activity.findViewById<UIBindInfoView>(id)

        // Leaving the card number field looks the bank up.
        val number = field(R.id.bindCardNumber).getInputView()
        number.setText("6228481234567890123")
        // The focus listener is called directly with hasFocus false. That is the event that starts
        // the bank lookup for the number typed.
        number.onFocusChangeListener.onFocusChange(number, false)
        assertEquals("中国农业银行", TestServer.await { field(R.id.bindBankName).inputText.takeIf { it.isNotEmpty() } })

        field(R.id.bindName).getInputView().setText("李四")
        field(R.id.bindIDCard).getInputView().setText("110101199001011234")
        // the code sent to the user's phone binds the card; one never sent is refused
        activity.findViewById<View>(R.id.tvGetCode).performClick()
        val code = TestServer.await { AccountApi.codeFor(TestServer.server.store, "13800000601") }
        // "0000" is entered in place of the issued code, which must be refused.
        field(R.id.bindGetCode).getInputView().setText("0000")
        activity.findViewById<Button>(R.id.btnBindBank).performClick()
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        // After the refusal, the account still has no bank.
        assertNull(VipApi.account(user).bank)
        field(R.id.bindGetCode).getInputView().setText(code)
        activity.findViewById<Button>(R.id.btnBindBank).performClick()

        TestServer.await { activity.isFinishing.takeIf { it } }
        // After a successful bind, the server no longer holds a code for the number, so the same
        // code cannot bind twice.
        assertNull(AccountApi.codeFor(TestServer.server.store, "13800000601")) // used up
        val bank = VipApi.account(user).bank!!
        assertEquals("6228481234567890123", bank.get("bank_card_id").asString)
        assertEquals("中国农业银行", bank.get("bank_name").asString)
        assertEquals("李四", bank.get("name").asString)
        // The stored user then holds exactly one card, the one just bound.
        assertEquals("6228481234567890123", UserRepository.getInstance().user.bankInfo.single().bankCardId)
    }
}
