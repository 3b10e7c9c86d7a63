/*
 * Shows the details of one withdrawal record. The caller passes the record as JSON in the
 * "memberWithdraw" intent extra, and Gson parses it into a WithdrawRecordEntity. Each field then
 * fills the right-hand text of a UISettingView row, and the remark goes into a plain TextView. All
 * the work happens once in initVariables, and nothing is fetched or saved, so the screen shows
 * only what the caller serialized.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.lexiang.utilities.getFormatBankCardID
import com.cyvilor.lexiang.utilities.hideStringNo
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.widget.UISettingView
import com.cyvilor.lexiang.widget.UITitleBar
import com.google.gson.Gson

import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById

/**
 * 提现明细页面
 */

class WithdrawDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * These views come from the layout named by getResId, through the FindViewById delegate.
     */
    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    private val setWithdrawDate: UISettingView by FindViewById(R.id.setWithdrawDate)
    private val setWithdrawBankId: UISettingView by FindViewById(R.id.setWithdrawBankId)
    private val setWithdrawPrice: UISettingView by FindViewById(R.id.setWithdrawPrice)
    private val setWithdrawStatue: UISettingView by FindViewById(R.id.setWithdrawStatue)
    private val tvRemarkContent: TextView by FindViewById(R.id.tvRemarkContent)

    override fun getResId(): Int = R.layout.activity_withdraw_details

    override fun initVariables(savedInstanceState: Bundle?) {
        initHeight(titleBar)
        setStateTextColor(true)
        // The caller must put a JSON string of a WithdrawRecordEntity under this key.
        var memberWithdraw = intent.getStringExtra("memberWithdraw")
        val withdrawData = Gson().fromJson(memberWithdraw, WithdrawRecordEntity::class.java)
        tvRemarkContent.text = withdrawData.remark
        setWithdrawDate.setRightText(withdrawData.createtimeStr)
        // Each row gets the same four calls: value text, colour, hidden right icon and a right
        // margin of 16. A new row should repeat all four to match.
        setWithdrawDate.setRightTextColor(ContextCompat.getColor(this, R.color.ui_text_content))
        setWithdrawDate.visibilityRightIcon(false)
        setWithdrawDate.setRightTextMargin(16)
        // The card ID first goes through hideStringNo with 4 and 3, and getFormatBankCardID then
        // formats that result. So the formatting works on the already altered string, not on the
        // raw ID.
        setWithdrawBankId.setRightText(getFormatBankCardID(hideStringNo(withdrawData.bankCardId, 4, 3)))
        setWithdrawBankId.setRightTextColor(ContextCompat.getColor(this, R.color.ui_text_content))
        setWithdrawBankId.visibilityRightIcon(false)
        setWithdrawBankId.setRightTextMargin(16)
        setWithdrawPrice.setRightText(withdrawData.price)
        // The amount uses the primary colour, unlike the date and card rows.
        setWithdrawPrice.setRightTextColor(ContextCompat.getColor(this, R.color.ui_colorPrimary))
        setWithdrawPrice.visibilityRightIcon(false)
        setWithdrawPrice.setRightTextMargin(16)
        setWithdrawStatue.setRightText(withdrawData.statusStr)
        setWithdrawStatue.visibilityRightIcon(false)
        setWithdrawStatue.setRightTextMargin(16)
        // Only status 2 takes the primary colour. Every other value, including ones the app does
        // not know, gets ui_withdraw_in.
        if (withdrawData.status == 2) {
            setWithdrawStatue.setRightTextColor(ContextCompat.getColor(this, R.color.ui_colorPrimary))
        } else {
            setWithdrawStatue.setRightTextColor(ContextCompat.getColor(this, R.color.ui_withdraw_in))
        }
    }

}
