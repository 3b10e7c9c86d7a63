/*
 * Shows the shop's delivery addresses and lets the user add, edit or delete them. When the view is
 * set up, it wires the title bar, asks the activity-scoped MineModel for the list, flags the entry
 * whose id equals defaultId, toggles the empty placeholder and builds the RecyclerView adapter
 * over that list. Add and edit both navigate to the same edit destination and differ only in what
 * is left in model.addressBean beforehand. A delete goes through model.deliveryDelete, and only in
 * its callback is the item removed in place from the list the adapter shows.
 */
package com.cyvilor.cmlive.ui.mine

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.DeliveryListsItemBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentMineAddressBinding
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.callback.ConfigButton
import com.mylhyl.circledialog.callback.ConfigTitle
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * @Description 发货地址
 */
class MineAddressFragment: AbstractFragment<FragmentMineAddressBinding>() {

    /**
     * Scoped to the activity, so addressBean and isDefault written here stay readable by other
     * fragments in the same activity, including the edit destination navigated to below.
     */
    private val model by activityViewModels<MineModel>()

    override fun resId(): Int {
        return R.layout.fragment_mine_address
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).run {
            text = "发货地址"
        }
        requireView().findViewById<TextView>(R.id.tvRight).run {
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // Clears any address left from an earlier edit click so it is not carried into this
            // add action.
            model.addressBean = null
            findNavController().navigate(R.id.action_fragment_mine_address_to_fragment_mine_address_edit)
        }

        model.shopDeliveryLists { bean ->
            if (view == null) return@shopDeliveryLists
            // Marks the default entry. With defaultId "7" and list ids "3" and "7", only the "7"
            // item gets isDefault = 1; the others keep their own value. An empty defaultId marks
            // nothing.
            if (bean.defaultId.isNotEmpty() && bean.list.isNotEmpty()) {
                bean.list.forEach {
                    if (it.id == bean.defaultId) {
                        it.isDefault = 1
                    }
                }
            }
            requireView().findViewById<View>(R.id.llEmpty).run {
                if (bean.list.isEmpty()) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // The cast lets the delete handlers remove from the very list instance the adapter
            // displays; it throws if the model returns another List type.
            initAdapter(dataBinding.rlContent, bean.list as ArrayList<DeliveryListsItemBean>)
        }
    }

    /**
     * Builds a fresh adapter bound to data; each row's delete handler mutates that same list and
     * refreshes the whole adapter.
     */
    private fun initAdapter(rlContent: RecyclerView, data: ArrayList<DeliveryListsItemBean>) {
        rlContent.adapter = object : CommonAdapter<DeliveryListsItemBean>(requireContext(), R.layout.layout_item_mineaddress, data) {
            override fun convert(holder: ViewHolder, bean: DeliveryListsItemBean) {
                holder.itemView.run {
                    // Both branches are set because rows are recycled, so a tag or margin left
                    // from a default row must be reset for ordinary rows.
                    findViewById<TextView>(R.id.ivTag).visibility = if (bean.isDefault == 1) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tvName).run {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .run {
                                leftMargin = if (bean.isDefault == 1) FastDisplayHelper.dp2px(6) else 0
                            }
                        text = bean.name
                    }
                    findViewById<TextView>(R.id.tvPhone).run {
                        text = bean.phone
                    }
                    findViewById<TextView>(R.id.tvInfo).run {
                        text = bean.address
                    }
                    findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
                        // Hands both the bean and its default flag to the edit screen through the
                        // shared model before navigating.
                        model.isDefault = bean.isDefault
                        model.addressBean = bean
                        findNavController().navigate(R.id.action_fragment_mine_address_to_fragment_mine_address_edit)
                    }
                    findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                        // Only deleting the default address asks for confirmation; any other row
                        // is deleted at once in the else branch.
                        if (bean.isDefault == 1) {
                            CircleDialog.Builder()
                                .setWidth(0.74f)
                                .setTitle("是否删除默认地址?")
                                .configTitle(ConfigTitle { params ->
                                    params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                                    params.padding = intArrayOf(28, 18, 28, 4)
                                    params.styleText = Typeface.BOLD
                                })
                                .setPositive("确定", View.OnClickListener {
                                    // Assumes id holds a decimal integer string; toInt throws
                                    // otherwise. The list and placeholder change only after the
                                    // model calls back, so a request that never calls back leaves
                                    // the row in place.
                                    model.deliveryDelete(bean.id.toInt()) {
                                        // Removes by equality from the shared list, redraws every
                                        // row and shows the placeholder once the last address is
                                        // gone.
                                        data.remove(bean)
                                        rlContent.adapter?.run {
                                            notifyDataSetChanged()
                                        }
                                        requireView().findViewById<View>(R.id.llEmpty).run {
                                            if (data.isEmpty()) {
                                                visibility = View.VISIBLE
                                            } else {
                                                visibility = View.GONE
                                            }
                                        }
                                    }
                                })
                                .configPositive(ConfigButton { params ->
                                    params.textColor = ContextCompat.getColor(requireContext(), R.color.live_colorPrimary)
                                })
                                .setNegative("取消", null)
                                .configNegative(ConfigButton { params ->
                                    params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                                })
                                .show(parentFragmentManager)
                        } else {
                            // Same delete flow as the confirmed path, without the dialog.
                            model.deliveryDelete(bean.id.toInt()) {
                                data.remove(bean)
                                rlContent.adapter?.run {
                                    notifyDataSetChanged()
                                }
                                requireView().findViewById<View>(R.id.llEmpty).run {
                                    if (data.isEmpty()) {
                                        visibility = View.VISIBLE
                                    } else {
                                        visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Vertical list, with a divider decoration painted in the light grey color between rows.
        rlContent.layoutManager = LinearLayoutManager(requireContext())
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5)))
        rlContent.addItemDecoration(decoration)
    }
}
