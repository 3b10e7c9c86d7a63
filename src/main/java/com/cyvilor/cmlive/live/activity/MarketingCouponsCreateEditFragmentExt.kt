/*
 * Extension functions on the coupon create/edit fragment. Each one builds and shows a full-width
 * bottom CircleDialog from an inflated layout, wires its buttons, and passes the choice back
 * through a callback before dismissing. showAvailableTime and showGoodsList fill a RecyclerView
 * through the adapters above and share state with them, through an IntRef or through the beans'
 * isCheck flags. Cancel buttons dismiss without calling the callback. Each try/catch covers
 * building and showing the dialog only, because listener bodies run later, on taps, outside it.
 */
package com.cyvilor.cmlive.live.activity

import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.ui.marketing.MarketingCouponsCreateEditFragment
import com.google.gson.Gson
import com.mylhyl.circledialog.CircleDialog

import io.github.evnevan.base.Toaster

import kotlin.jvm.internal.Ref

/**
 * selectIndex, 3 by default, is the position in data that starts highlighted. The callback gets
 * the position highlighted when confirm is tapped, not the string.
 */
fun MarketingCouponsCreateEditFragment.showAvailableTime(title: String, selectIndex: Int = 3, data: List<String>, confimCallBack: (index: Int) -> Unit) {
    // shared with the adapter, which updates it when an item is tapped
    val index = Ref.IntRef()
    index.element = selectIndex

    try {
        val bodyView = View.inflate(requireContext(), R.layout.marketing_dialog_availabletime, null)

        bodyView.findViewById<TextView>(R.id.tvTopTitle).text = title
        // The dialog is shown before the list is attached; its views stay reachable through
        // bodyView, so wiring them afterwards still works.
        val dialog = CircleDialog.Builder()
            .configDialog(AvailableTimeDialogConfig)
            .setBodyView(bodyView, null)
            .setWidth(1f)
            .show(parentFragmentManager)

        bodyView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        bodyView.findViewById<RecyclerView>(R.id.recyclerView).adapter = AvailableTimeAdapter(this@showAvailableTime, index, data, requireContext(), R.layout.layout_item_availabletime, data)


        bodyView.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<TextView>(R.id.tvConfim).setOnClickListener {
            // The IntRef is read at tap time, so it holds the last row tapped, or selectIndex if
            // no row was tapped.
            confimCallBack(index.element)
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun MarketingCouponsCreateEditFragment.showSenNum(callback: (num: Int) -> Unit) {
    try {
        val bodyView = View.inflate(requireContext(), R.layout.marketing_dialog_sennum, null)

        val dialog = CircleDialog.Builder()
            .configDialog(SenNumDialogConfig)
            .setBodyView(bodyView, null)
            .setWidth(1f)
            .show(parentFragmentManager)

        bodyView.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
        // cbNone and cbHave act as a radio pair: checking one clears the other, and unchecking one
        // leaves both off.
        bodyView.findViewById<CheckBox>(R.id.cbNone).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                bodyView.findViewById<CheckBox>(R.id.cbHave).isChecked = false
            }
        }
        bodyView.findViewById<CheckBox>(R.id.cbHave).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                bodyView.findViewById<CheckBox>(R.id.cbNone).isChecked = false
                // The quantity field is visible only while cbHave is checked.
                bodyView.findViewById<EditText>(R.id.etRight).visibility = View.VISIBLE
            } else {
                bodyView.findViewById<EditText>(R.id.etRight).visibility = View.GONE
            }
        }
        // Six characters cap an all-digit entry at 999999, which fits in an Int.
        bodyView.findViewById<EditText>(R.id.etRight).filters = arrayOf(InputFilter.LengthFilter(6))
        bodyView.findViewById<TextView>(R.id.tvConfim).setOnClickListener {
            // With cbHave checked and the field empty, a toast is shown and the dialog stays open.
            if (bodyView.findViewById<CheckBox>(R.id.cbHave).isChecked && bodyView.findViewById<EditText>(R.id.etRight).text.isEmpty()) {
                Toaster.s("请输入数量")
                return@setOnClickListener
            }

            // With cbNone checked, or neither box checked, the result is 0; with cbHave checked,
            // the trimmed text is parsed, so " 12" gives 12.
            val num = if (bodyView.findViewById<CheckBox>(R.id.cbHave).isChecked) {
                bodyView.findViewById<EditText>(R.id.etRight).text.toString().trim().toInt()
            } else {
                0
            }
            callback(num)
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun MarketingCouponsCreateEditFragment.showConditions(callback: (index: Int, content: String) -> Unit) {
    try {
        val bodyView = View.inflate(requireContext(), R.layout.marketing_dialog_conditions, null)

        val dialog = CircleDialog.Builder()
            .configDialog(ConditionsDialogConfig)
            .setBodyView(bodyView, null)
            .setWidth(1f)
            .show(parentFragmentManager)

        // Each option passes a fixed index, 0 to 3 in the order wired here, together with its
        // label as currently displayed.
        bodyView.findViewById<TextView>(R.id.tvConditionsNone).setOnClickListener {
            callback(0, bodyView.findViewById<TextView>(R.id.tvConditionsNone).text.toString())
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<TextView>(R.id.tvConditionsAttention).setOnClickListener {
            callback(1, bodyView.findViewById<TextView>(R.id.tvConditionsAttention).text.toString())
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<TextView>(R.id.tvConditionsShare).setOnClickListener {
            callback(2, bodyView.findViewById<TextView>(R.id.tvConditionsShare).text.toString())
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<TextView>(R.id.tvConditionsCommentary).setOnClickListener {
            callback(3, bodyView.findViewById<TextView>(R.id.tvConditionsCommentary).text.toString())
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<TextView>(R.id.tvConditionsCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * With isDetail set, the list is shown read-only and confirm only closes it. A non-empty
 * relatedProducts is a list of ids that sets every item's isCheck before the dialog is shown.
 */
fun MarketingCouponsCreateEditFragment.showGoodsList(data: List<GoodsListItemBean>, isDetail: Boolean = false, relatedProducts: String = "", callback: (selectedWareNos: String, selectedWareNames: String) -> Unit) {
    try {
        if (relatedProducts.isNotEmpty()) {
            // Splitting on runs of brackets, commas, whitespace and quotes yields 12 and 34 among
            // the tokens of [12, "34"], so items with id 12 or 34 are checked and all others are
            // unchecked. An empty relatedProducts leaves the existing flags as they are.
            val selectedIds = relatedProducts.split(Regex("[\\[\\],\\s\"]+")).toSet()
            data.forEach {
                it.isCheck = selectedIds.contains(it.id)
            }
        }

        val bodyView = View.inflate(requireContext(), R.layout.marketing_dialog_goodslist, null)
        // An empty list replaces the RecyclerView with the empty-state layout.
        if (data.isEmpty()) {
            bodyView.findViewById<LinearLayout>(R.id.llGoodsEmpty).visibility = View.VISIBLE
            bodyView.findViewById<RecyclerView>(R.id.goodsRecyclerView).visibility = View.GONE
        } else {
            bodyView.findViewById<LinearLayout>(R.id.llGoodsEmpty).visibility = View.GONE
            bodyView.findViewById<RecyclerView>(R.id.goodsRecyclerView).visibility = View.VISIBLE
        }

        // Height ratio for setMaxHeight: 0.62 by default, 0.49 for an empty list and 0.35 for a
        // single item.
        var height = 0.62f

        when {
            data.isEmpty() -> height = 0.49f
            data.size == 1 -> height = 0.35f
        }

        val dialog = CircleDialog.Builder()
            .configDialog(GoodsListDialogConfig)
            .setBodyView(bodyView, null)
            .setWidth(1f)
            .setMaxHeight(height)
            .show(parentFragmentManager)

        bodyView.findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager = LinearLayoutManager(requireContext())

        val adapter = GoodsListAdapter(
            this@showGoodsList,
            isDetail,
            bodyView,
            data,
            requireContext(),
            R.layout.layout_item_goodslist,
            data
        )

        // This is set before the select-all listener is attached below, so the initial sync does
        // not run the loop that overwrites every item's flag.
        bodyView.findViewById<CheckBox>(R.id.cbGoodsAll).isChecked = data.filter { it.isCheck }.size == data.size

        bodyView.findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter = adapter
        bodyView.findViewById<CheckBox>(R.id.cbGoodsAll).isEnabled = !isDetail
        // Toggling select-all writes the same value to every item and redraws all rows, so their
        // checkboxes follow.
        bodyView.findViewById<CheckBox>(R.id.cbGoodsAll).setOnCheckedChangeListener { buttonView, isChecked ->
            data.forEach {
                it.isCheck = isChecked
            }

            adapter.notifyDataSetChanged()
        }

        bodyView.findViewById<TextView>(R.id.tvGoodsCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<TextView>(R.id.tvGoodsConfim).setOnClickListener {
            // Detail mode is read-only: confirm just closes the dialog and calls no callback.
            if (isDetail) {
                dialog.dismissAllowingStateLoss()
                return@setOnClickListener
            }

            val selectList = data.filter { it.isCheck }
            // The label is the selected count unless every item is selected; with an empty list, 0
            // == 0 also picks the all-items label.
            val name =
                if (selectList.size != data.size)
                    "已选${selectList.size}"
                else
                    "全部商品"
            // Ids are converted to Int and serialised as a JSON array, so selected ids "12" and
            // "34" become [12,34].
            val ids = Gson().toJson(selectList.map { it.id.toInt() })
            callback(ids, name)
            dialog.dismissAllowingStateLoss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
