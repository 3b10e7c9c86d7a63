/*
 * Lists the user's withdrawal records in a pull-to-refresh RecyclerView and opens a detail screen
 * for a tapped record. A ListBinder joins the RecyclerView, a swipe-refresh wrapper and one
 * sub-adapter over model.data, with the model as its load listener. The page-state layout is
 * driven by model.pageState, and binder.load() starts the first fetch once everything is wired.
 * Tapping a row writes its id and creation time to the activity-scoped model before navigating,
 * which is how the detail fragment gets them.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordListBean
import com.cyvilor.cmlive.databinding.FragmentWithdrawalsRecordBinding
import com.cyvilor.cmlive.databinding.LayoutWithdrawalsrecordItemBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubListAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import com.cyvilor.cmlive.pomelo.pager.load.BaseBinder
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import io.github.evnevan.fast4android.arch.AbstractFragment
import java.util.Calendar

class WithdrawalsRecordFragment : AbstractFragment<FragmentWithdrawalsRecordBinding>(){

    override fun resId(): Int = R.layout.fragment_withdrawals_record

    protected val model by activityViewModels<WithdrawalsRecordModel>()

    /**
     * Assigned in initVariables; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: BaseBinder

    override fun initVariables(savedInstanceState: Bundle?) {
        view!!.findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener {
                // popBackStack returns false when nothing is left to pop, as when this list is the
                // start destination, so the whole activity is closed instead.
                if (!findNavController().popBackStack()) {
                    requireActivity().finish()
                }
            }
        view!!.findViewById<TextView>(R.id.tvTitle).text = "提现记录"

        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the +1: a MONTH of 2 is shown as 3, after the
        // year.
        dataBinding.tvTimeShow.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"

        dataBinding.tvTimeShow.setOnClickListener {
        }

        // Lets the model's page state control what pageStateLayout displays.
        model.pageState.setupWithPageStateLayout(dataBinding.pageStateLayout)

        val viewPool = RecyclerView.RecycledViewPool()
        // Built as a chain; bind() ends it, and its result is what binder holds.
        binder = ListBinder(
            dataBinding.rlContent,
            SwipeRefreshAble(dataBinding.refreshLayout)
        )
            .addSubAdapter(object : AbstractSubListAdapter<WithdrawalsRecordListBean>(model.data) {
                override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int =
                    R.layout.layout_withdrawalsrecord_item

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
                    super.onCreateViewHolder(parent, viewType).also {
                        // Attaches the item binding to the view once per holder, so render can
                        // look it up with findBinding; without this, findBinding would return null
                        // and the !! would throw.
                        LayoutWithdrawalsrecordItemBinding.bind(it.itemView)
                    }

                override fun render(
                    holder: RecyclerViewHolder,
                    item: WithdrawalsRecordListBean,
                    position: Int
                ) {
                    val dataBinding =
                        DataBindingUtil.findBinding<LayoutWithdrawalsrecordItemBinding>(holder.itemView)!!
                    // The listener is set again on every render, so a recycled holder always opens
                    // the record it currently shows.
                    dataBinding.root.setOnClickListener {
                        model.id =item.id
                        model.createTime =item.createtime
                        findNavController().navigate(R.id.action_fragment_withdrawals_record_to_fragment_withdrawals_record_detail)
                    }

                    // Glide is tied to this fragment's lifecycle; icon_default is shown while
                    // loading and when loading fails, and the image is centre-cropped.
                    Glide.with(this@WithdrawalsRecordFragment)
                        .load(item.bankLogo)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .apply(RequestOptions.bitmapTransform(CenterCrop()))
                        .into(dataBinding.ivIcon)
                    dataBinding.tvName.text = item.khh
                    dataBinding.tvInfo.text = item.shopName
                    dataBinding.tvTime.text = item.createtime
                    dataBinding.tvMoney.text = item.price
                    // Status "2" is shown as success and "-1" as failure, each with its own text
                    // and colour; a withdrawal under way shows no status, in the plain colour
                    // of the row's name, also on a holder a finished one used.
                    if(item.status =="2"){
                        dataBinding.tvStatus.text = "提现成功"
                        dataBinding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                        dataBinding.tvMoney.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                    }else if(item.status =="-1"){
                        dataBinding.tvStatus.text = "提现失败"
                        dataBinding.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FE0000))
                        dataBinding.tvMoney.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FE0000))
                    }else{
                        dataBinding.tvStatus.text = ""
                        dataBinding.tvStatus.setTextColor(dataBinding.tvName.textColors)
                        dataBinding.tvMoney.setTextColor(dataBinding.tvName.textColors)
                    }
                }
            })
            .setLoadListener(model)
            .setViewPool(viewPool)
            .bind()

        // Runs only after bind(), so the adapter and the model as load listener are in place when
        // results arrive.
        binder.load()


    }

}
