/*
 * Shows the message centre's four rows. A callback on the model's unreadMessage copies the income
 * and system texts into their rows each time that field changes. Three rows open their own list
 * screens when tapped. The summary request is sent only after the callback is registered, so the
 * reply that sets the field reaches it.
 */
package com.cyvilor.lexiang.module.message

import android.content.Intent
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.widget.UIMessageView
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback

/**
 * 消息中心: rows for the income messages (with the latest one's text), consumer logistics and
 * merchant logistics, each opening its list, and the latest system message's text.
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class MessageActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Scoped to this activity through ViewModelProviders, so later reads return the same
     * MessageModel instance; the factory is given this activity, and MessageModel is built from a
     * LifecycleOwner.
     */
    val model: MessageModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(MessageModel::class.java)
    }

    private val messageIncome by FindViewById<UIMessageView>(R.id.messageIncome)
    private val messageConsumer by FindViewById<UIMessageView>(R.id.messageConsumer)
    private val messageMerchant by FindViewById<UIMessageView>(R.id.messageMerchant)
    private val messageSystem by FindViewById<UIMessageView>(R.id.messageSystem)

    override fun getResId(): Int = R.layout.activity_message

    override fun initVariables(savedInstanceState: Bundle?) {
        model.unreadMessage.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The field stays null until the first summary reply, so a change notification
                // with no value leaves both rows untouched.
                val unread = model.unreadMessage.get() ?: return
                // propertyId is ignored: every notification rewrites both the income and the
                // system text from the current value.
                messageIncome.setContentText(unread.hasUnreadMsg.content)
                messageSystem.setContentText(unread.sysMsgInfo.content)
            }
        })
        messageIncome.setOnClickListener { startActivity(Intent(this, CommissionMessageActivity::class.java)) }
        messageConsumer.setOnClickListener { startActivity(Intent(this, ConsumerMessageActivity::class.java)) }
        messageMerchant.setOnClickListener { startActivity(Intent(this, MerchantMessageActivity::class.java)) }
        // Sent last, after the callback is in place; the reply's set() on unreadMessage is what
        // fills the rows.
        model.requestUnReadMessage()
    }
}
