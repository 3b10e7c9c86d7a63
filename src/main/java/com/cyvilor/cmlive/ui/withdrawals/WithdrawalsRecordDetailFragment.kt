/*
 * Shows one withdrawal in detail. Its model is scoped to the hosting activity, so it is the
 * instance on which the record list sets id and createTime before it navigates here. The
 * withdrawDetail callback copies the result's fields into the bound views.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentWithdrawalsRecordDetailBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class WithdrawalsRecordDetailFragment:AbstractFragment<FragmentWithdrawalsRecordDetailBinding>() {

    override fun resId(): Int = R.layout.fragment_withdrawals_record_detail

   /**
    * Shared with WithdrawalsRecordFragment through the activity, not created per fragment.
    */
   protected val model by activityViewModels<WithdrawalsRecordModel>()

    override fun initVariables(savedInstanceState: Bundle?) {
        view!!.findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener {
                // Returns to the record list this screen was opened from.
                findNavController().popBackStack()
            }
        val tvTitle = view!!.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "提现详情"

        // Each field is shown as given, with no formatting; the views stay empty until the
        // callback runs.
        model.withdrawDetail {
            dataBinding.tvCardName.text = it.khh
            dataBinding.tvMoney.text = it.price
            dataBinding.tvCardNumber.text = it.bankCardId
            dataBinding.tvSuccessTime.text = it.finishtime
            dataBinding.tvRequstTime.text = it.createtime
        }
    }


}
