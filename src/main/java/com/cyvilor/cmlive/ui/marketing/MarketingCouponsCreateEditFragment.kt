/*
 * Shows one form that either creates a coupon or displays an existing one, chosen by the integer
 * id argument: 0 means create, anything else means detail. The eight-row data list feeds a
 * RecyclerView through initAdapter, and a coupon preview card above the list is kept in step with
 * the rows. In create mode, row edits and picker choices are written into MarketingModel fields
 * and followed by model.check(), and the canPush LiveData drives the submit button. In detail
 * mode, couponsDetail fills the rows through setDetailData as read-only values, and the title's
 * right action closes or deletes the coupon. Rows are addressed both by fixed index and by their
 * left label, so the two must stay in sync.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.CouponsDetailBean
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.bean.MineInfoItem
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.live.activity.showAvailableTime
import com.cyvilor.cmlive.live.activity.showConditions
import com.cyvilor.cmlive.live.activity.showGoodsList
import com.cyvilor.cmlive.live.activity.showSenNum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class MarketingCouponsCreateEditFragment : AbstractFragment<ViewDataBinding>() {

    /**
     * Obtained with viewModels(), so it is scoped to this fragment; it holds the form values, id
     * and status, and makes every request the screen issues.
     */
    private val model: MarketingModel by viewModels()

    /**
     * Rows in fixed order: 0 type, 1 name, 2 amount or discount, 3 threshold, 4 valid time, 5
     * total count, 6 products, 7 receiver condition. Other methods write data[4] to data[7] by
     * index and replace data[2], so inserting or reordering rows shifts all of those. A row with
     * an editTextBlock shows an input that the block configures each time the row is bound. The
     * last boolean controls the arrow icon, and the third value is the right-hand text.
     */
    val data = arrayListOf(
        MineInfoItem(null, "优惠券类型", "满减券", true),
        MineInfoItem(null, "优惠券名称", "", false, editTextBlock = {
            it.hint = "7个中文字以内"
            it.filters = arrayOf(InputFilter.LengthFilter(7))
            it.inputType = InputType.TYPE_CLASS_TEXT
        }),
        MineInfoItem(null, "优惠券金额(元)", "", false, editTextBlock = {
            it.hint = "请输入优惠券金额"
            it.filters = arrayOf(InputFilter.LengthFilter(6))
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }),
        MineInfoItem(null, "使用门槛(元)", "", false, editTextBlock = {
            it.hint = "满指定金额可用"
            it.filters = arrayOf(InputFilter.LengthFilter(6))
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }),
        MineInfoItem(null, "可用时间", "自领取后30天内", true),
        MineInfoItem(null, "发放总量", "不限制", true),
        MineInfoItem(null, "适用商品", "全部商品", true),
        MineInfoItem(null, "领取人条件", "不限制", true)
    )

    /**
     * Reads the id, sets the title, then splits into create mode (id 0) or detail mode. In both
     * modes the adapter is only attached inside a request callback, so the list stays empty until
     * that request answers.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        arguments?.run {
            // A missing argument leaves id at 0, which selects create mode.
            model.id = getInt("id", 0)
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = if (model.id == 0) "优惠券创建" else "优惠券详情"

        val ivBack: ImageView = requireView().findViewById(R.id.ivBack)
        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        //创建
        if (model.id == 0) {
            // Before the form is shown, loads the goods list. An empty list relabels the products
            // row, and a non-empty one preselects every product.
            model.requestGoodDataList {
                if (it.list.isEmpty()) {
                    data[6].rightText = "暂无商品"
                } else {
                    // Collects the ids as Ints. For example, ids "12" and "15" are stored as the
                    // JSON text [12,15].
                    val list = it.list.map { item -> item.id.toInt() }
                    model.related_products = Gson().toJson(list)
                }
                // The callback can arrive after the view is gone; view is then null and the
                // callback returns without building the adapter.
                val rlContent: RecyclerView = view?.findViewById(R.id.rlContent) ?: return@requestGoodDataList
                initAdapter(rlContent, data)
            }

            // Observed on viewLifecycleOwner, so the observer stops with the view. The button
            // looks dimmed at 0.6 alpha until the model reports the form as complete.
            model.canPush.observe(viewLifecycleOwner) {
                requireView().findViewById<FastAlphaRoundTextView>(R.id.tvNext).alpha =
                    if (it) 1f else 0.6f
            }
            // Turns off the press-alpha effect so that only the canPush observer sets the button's
            // alpha.
            requireView().findViewById<FastAlphaRoundTextView>(R.id.tvNext).setChangeAlphaWhenPress(
                false)
            requireView().findViewById<FastAlphaRoundTextView>(R.id.tvNext).setOnClickListener {
                // canPush must already hold a value here, because !! throws on null. When the form
                // is incomplete, the model's hintTxt is toasted and nothing is sent.
                if (model.canPush.value!!) {
                    model.couponStore {
                        findNavController().popBackStack()
                    }
                } else Toaster.s(model.hintTxt)
            }
        }
        //详情
        else {
            // status defaults to 1 when absent. Status 1 offers closing and status 2 offers
            // deleting with a greyed card.
            model.status = arguments?.getInt("status", 1)!!
            // Detail mode hides the bottom submit area, so couponStore is never reached from here.
            requireView().findViewById<FrameLayout>(R.id.flBottom).visibility = View.GONE
            // The detail rows are filled before the adapter is built, so the first bind already
            // sees the read-only blocks and texts.
            model.couponsDetail {
                val rlContent: RecyclerView = view?.findViewById(R.id.rlContent) ?: return@couponsDetail
                setDetailData(it)
                initAdapter(rlContent, data)
            }
            val tvRight = requireView().findViewById<TextView>(R.id.tvRight)
            tvRight.visibility = View.VISIBLE
            // showDialog later reads this text back to decide which dialog to open, so the two
            // strings must match there.
            tvRight.text = if (model.status == 1) "关闭活动" else "删除"
            if (model.status == 2) {
                setColoseStyle()
            }
            tvRight.setOnClickListener {
                showDialog()
            }
        }
    }

    /**
     * Fills the detail rows and the preview card from one CouponsDetailBean. A type of "1" means a
     * reduction coupon, and any other type is treated as a discount coupon.
     */
    private fun setDetailData(it: CouponsDetailBean) {
        data[0].rightText = if (it.type == "1") "满减券" else "折扣券"
        data[1].editTextBlock = { editText ->
            editText.setText(it.name)
            editText.isEnabled = false
        }
        // For a discount coupon, row 2 is swapped for a discount row first, so the editTextBlock
        // assigned next lands on the replacement row.
        if (it.type != "1") data[2] = MineInfoItem(null, "优惠力度(折)", "", false)
        // A discount rate is shown divided by ten. For example, discountRate "85" becomes 8.5.
        // Disabling the field makes the row read-only.
        data[2].editTextBlock = { editText ->
            editText.setText(if (it.type == "1") it.reductionAmount else (it.discountRate.toDouble() / 10).toString())
            editText.isEnabled = false
        }
        data[3].editTextBlock = { editText ->
            editText.setText(it.threshold)
            editText.isEnabled = false
        }
        // An empty expireDays reads as unlimited. For example, "15" gives 自领取后15天内.
        data[4].rightText = if (it.expireDays.isNotEmpty()) "自领取后" + it.expireDays + "天内" else "不限制"
        // Shows the remaining count when a positive total exists. For example, count "100" and
        // usedCount "30" give 剩余70张; an empty or 0 count gives 不限制.
        data[5].rightText = if (it.count.isNotEmpty() && it.count.toInt() > 0) "剩余" + (it.count.toInt() - it.usedCount.toInt()) + "张" else "不限制"
        data[6].rightText =
            if (it.relatedProducts.isNotEmpty()) {
                // Parses the stored JSON array of product ids with Gson, and only its size is
                // shown. For example, "[3,7]" gives 已选2.
                val listType = object : TypeToken<List<Int>>() {}.type
                "已选" + Gson().fromJson<List<Int>>(it.relatedProducts, listType).size
            } else "全部商品"
        data[7].rightText =
            if (it.receiverCondition.isNotEmpty()) {
                // Codes "0" to "2" map to named conditions, and any other non-empty code falls to
                // 直播间评论. An empty value also reads as 不限制.
                when (it.receiverCondition) {
                    "0" -> "不限制"
                    "1" -> "关注店铺"
                    "2" -> "分享直播间"
                    else -> "直播间评论"
                }
            } else "不限制"
        // tvTag1 and tvTag2 swap visibility by type; INVISIBLE keeps each tag's space in the
        // layout.
        requireView().findViewById<TextView>(R.id.tvTag1).visibility =
            if (it.type == "1") View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvTag2).visibility =
            if (it.type == "1") View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvType).text =
            if (it.type == "1") "满减券" else "折扣券"
        // Only discount coupons replace the tip text; reduction coupons keep the layout's own tip.
        if (it.type != "1") requireView().findViewById<TextView>(R.id.tvTips).text =
            "温馨提示：基于同行数据，优惠折扣力度大于八折，更吸引客户"
        // Uses the same divided-by-ten rule as row 2, so the card and the row agree.
        requireView().findViewById<TextView>(R.id.tvPrice).text =
            if (it.type == "1") it.reductionAmount else (it.discountRate.toDouble() / 10).toString()
        requireView().findViewById<TextView>(R.id.tvConditions).text =
            "满" + it.threshold + "可用"
        requireView().findViewById<TextView>(R.id.tvName).text = it.name
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvCouponsCount).text =
            if (it.count.isNotEmpty() && it.count.toInt() > 0) "剩余" + (it.count.toInt() - it.usedCount.toInt()) + "张" else "不限制"
        // Reads data[4].rightText, so it has to run after row 4 is set above.
        requireView().findViewById<TextView>(R.id.tvTime).text =
            "有效期：" + data[4].rightText
        // Unlike row 7, an empty receiverCondition here falls to the else branch and shows 直播间评论.
        requireView().findViewById<TextView>(R.id.tvGetConditions).text = "领取人条件：" + when (it.receiverCondition) {
            "0" -> "不限制"
            "1" -> "关注店铺"
            "2" -> "分享直播间"
            else -> "直播间评论"
        }
    }

    /**
     * Greys out the preview card for a coupon with status 2: it hides the remaining-count badge,
     * swaps the ticket background and recolours every card text.
     */
    private fun setColoseStyle() {
        val tvCouponsCount = requireView().findViewById<FastAlphaRoundTextView>(R.id.tvCouponsCount)
        tvCouponsCount.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivBg)
            .setImageResource(R.mipmap.ic_ticket_n)
        requireView().findViewById<TextView>(R.id.tvTag1)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvPrice)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvTag2)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvConditions)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvName)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvTime)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvGetConditions)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
        requireView().findViewById<TextView>(R.id.tvType)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
    }

    /**
     * Picks the dialog from the tvRight text set in initVariables: "关闭活动" asks to close the
     * coupon, and anything else asks to delete it. Both dialogs pop back to the previous screen
     * once their request's callback runs.
     */
    private fun showDialog() {
        if (requireView().findViewById<TextView>(R.id.tvRight).text == "关闭活动") {
            CircleDialog.Builder()
                .setWidth(0.74f)
                .setTitle("是否关闭？")
                .configTitle {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
                    // The padding array is passed to the dialog library as four values.
                    it.padding = intArrayOf(28, 18, 28, 3)
                    it.textSize = 17
                }
                .setText("关闭后，已领取的用户不受影响 后续用户无法领取")
                .configText {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                    it.padding = intArrayOf(28, 0, 28, 18)
                }
                .setNegative("暂不关闭", null)
                .configNegative {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                }
                .setPositive("是", View.OnClickListener {
                    // The screen pops only from inside the callback, so the user stays here until
                    // couponsChangeStatus reports back.
                    model.couponsChangeStatus {
                        findNavController().popBackStack()
                    }
                })
                .configPositive {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                }
                .show(parentFragmentManager)
        } else {
            CircleDialog.Builder()
                .setWidth(0.74f)
                .setTitle("提示")
                .configTitle {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
                    it.padding = intArrayOf(28, 18, 28, 3)
                    it.textSize = 17
                }
                .setText("是否删除？")
                .configText {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                    it.padding = intArrayOf(28, 0, 28, 18)
                }
                .setNegative("否", null)
                .configNegative {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                }
                .setPositive("是", View.OnClickListener {
                    // As with closing, the screen pops back only once the couponsDel callback
                    // runs.
                    model.couponsDel {
                        findNavController().popBackStack()
                    }
                })
                .configPositive {
                    it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                }
                .show(parentFragmentManager)
        }
    }

    /**
     * Binds every row and installs one click handler per row. Edits and picker results update the
     * model, the rows in list and the preview card together. Picker results call notifyItemChanged
     * with the same index they wrote, so the list index and the notify position must match.
     */
    private fun initAdapter(view: RecyclerView, list: MutableList<MineInfoItem>) {
        // Skips the adapter when the fragment is detached, because requireContext would throw. The
        // layout manager is still set.
        if (isAdded) {
            view.adapter = object : CommonAdapter<MineInfoItem>(
                requireContext(),
                R.layout.layout_item_mineinfo_fragment,
                list
            ) {
                override fun convert(holder: ViewHolder, bean: MineInfoItem) {
                    // An empty rightText hides the right label entirely instead of showing a blank
                    // one.
                    if (bean.rightText.isNotEmpty()) {
                        val rightTextView: TextView = holder.itemView.findViewById(R.id.tvRight)
                        rightTextView.visibility = View.VISIBLE
                        rightTextView.text = bean.rightText
                    } else {
                        val tvRight: TextView = holder.itemView.findViewById(R.id.tvRight)
                        tvRight.visibility = View.GONE
                    }
                    // Hides the divider under the last row only. The position comes from indexOf
                    // on the bound item.
                    if (list.indexOf(bean) == list.size - 1)
                        holder.itemView.findViewById<View>(R.id.view).visibility = View.GONE
                    else
                        holder.itemView.findViewById<View>(R.id.view).visibility = View.VISIBLE

                    // Shows the input only for rows that carry a block, and runs the block on
                    // every bind. The detail blocks therefore set the text and disable the field
                    // again on each rebind.
                    if (bean.editTextBlock != null) {
                        holder.itemView.findViewById<EditText>(R.id.etRight).visibility = View.VISIBLE
                        val editText = holder.itemView.findViewById<EditText>(R.id.etRight)
                        bean.editTextBlock!!.invoke(editText)
                    } else {
                        holder.itemView.findViewById<EditText>(R.id.etRight).visibility = View.GONE
                    }

                    holder.itemView.findViewById<TextView>(R.id.tvLeft).text = bean.leftText

                    holder.itemView.findViewById<ImageView>(R.id.ivArrow).visibility =
                        if (bean.isArrow) View.VISIBLE else View.GONE

                    // The watcher added on the previous bind is kept in the EditText's tag.
                    // Removing it before adding a new one leaves exactly one watcher, tied to the
                    // bean now shown, on a recycled row.
                    val etRight = holder.itemView.findViewById<EditText>(R.id.etRight)
                    (etRight.getTag(R.id.etRight) as? TextWatcher)?.let { etRight.removeTextChangedListener(it) }
                    etRight.setTag(R.id.etRight, object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                val newText = s.toString().trim()

                                // Dispatches on the row label, so renaming a label in data or
                                // switchType silently stops its updates. Every branch ends with
                                // model.check() so that canPush can change.
                                when (bean.leftText) {
                                    "优惠券名称" -> {
                                        requireView().findViewById<TextView>(R.id.tvName).text =
                                            newText
                                        model.name = newText
                                        model.check()
                                    }
                                    "使用门槛(元)" -> {
                                        // Empty input stores 0.0, and the card then reads 满0可用.
                                        if (newText.isNotEmpty()) {
                                            model.threshold = newText.toDouble()
                                            requireView().findViewById<TextView>(R.id.tvConditions).text =
                                                "满" + newText + "可用"
                                        } else {
                                            model.threshold = 0.0
                                            requireView().findViewById<TextView>(R.id.tvConditions).text =
                                                "满0可用"
                                        }
                                        model.check()
                                    }
                                    "优惠力度(折)" -> {
                                        if (newText.isNotEmpty()) {
                                            model.discount_rate = (newText.toDouble() * 10).toInt()
                                            requireView().findViewById<TextView>(R.id.tvPrice).text =
                                                newText
                                        } else {
                                            model.discount_rate = 0
                                            requireView().findViewById<TextView>(R.id.tvPrice).text =
                                                "0.0"
                                        }
                                        model.check()
                                    }
                                    "优惠券金额(元)" -> {
                                        if (newText.isNotEmpty()) {
                                            // Stores the amount as a Double, and the card shows
                                            // the raw text. Clearing the field stores 0.0 and
                                            // shows "0".
                                            model.reduction_amount = newText.toDouble()
                                            requireView().findViewById<TextView>(R.id.tvPrice).text =
                                                newText
                                        } else {
                                            model.reduction_amount = 0.0
                                            requireView().findViewById<TextView>(R.id.tvPrice).text = "0"
                                        }
                                        model.check()
                                    }
                                }
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }
                        })
                    // Adds the watcher that was just stored in the tag, so the next bind can find
                    // and remove it.
                    etRight.addTextChangedListener(etRight.getTag(R.id.etRight) as TextWatcher)

                    // 详情只能查看适用商品这一项
                    holder.itemView.setOnClickListener {
                        // Any positive id means detail mode. There, a tap only reaches
                        // showDetailGoods and never the pickers below.
                        if (model.id > 0) {
                            showDetailGoods(bean)
                            return@setOnClickListener
                        }

                        when (bean.leftText) {
                            "优惠券类型" -> {
                                // Reuses the time picker for the two types, with index 0 initially
                                // selected. The chosen index 0 or 1 goes to switchType.
                                this@MarketingCouponsCreateEditFragment.showAvailableTime(
                                    "优惠券类型",
                                    0,
                                    mutableListOf("满减券", "折扣券")
                                ) {
                                    switchType(it, list)
                                }
                            }
                            "领取人条件" -> {
                                // The picker supplies both the condition id stored in the model
                                // and the text shown in row 7 and on the card.
                                this@MarketingCouponsCreateEditFragment.showConditions { condition_id, condition_txt ->
                                    // 领取人条件
                                    model.receiver_condition = condition_id
                                    list[7].rightText = condition_txt
                                    notifyItemChanged(7)
                                    requireView().findViewById<TextView>(R.id.tvGetConditions).text =
                                        "领取人条件：" + list[7].rightText
                                }
                            }
                            "发放总量" -> {
                                this@MarketingCouponsCreateEditFragment.showSenNum {
                                    model.count = it
                                    // A count of 0 means unlimited. The row shows the bare number,
                                    // while the card adds the 张 suffix.
                                    list[5].rightText = if (it == 0) "不限制" else "$it"
                                    requireView().findViewById<FastAlphaRoundTextView>(R.id.tvCouponsCount).text =
                                        if (it == 0) "不限制" else "$it" + "张"
                                    notifyItemChanged(5)
                                }
                            }
                            "可用时间" -> {
                                val data = mutableListOf<String>("3天", "5天", "7天", "15天", "30天", "60天", "180天")
                                this@MarketingCouponsCreateEditFragment.showAvailableTime(
                                    "可用时间",
                                    0,
                                    data
                                ) {
                                    // Strips the trailing 天 to get the day count. For example,
                                    // "15天" sets expire_days to 15 and shows 自领取后15天内.
                                    model.expire_days = data[it].substring(0, data[it].length - 1).toInt()
                                    list[4].rightText = "自领取后" + data[it] + "内"
                                    requireView().findViewById<TextView>(R.id.tvTime).text =
                                        "有效期：" + list[4].rightText
                                    notifyItemChanged(4)
                                }
                            }
                            "适用商品" -> {
                                // Fetches the goods again on every tap and passes the current
                                // selection, so the picker opens with it already marked. The
                                // picker returns the new selection and the text for row 6.
                                model.requestGoodDataList {
                                    this@MarketingCouponsCreateEditFragment.showGoodsList(
                                        it.list, false, model.related_products,
                                    ) { selectedWareNos, countStr ->
                                        model.related_products = selectedWareNos
                                        list[6].rightText = countStr
                                        notifyItemChanged(6)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 设置管理器
        view.layoutManager = LinearLayoutManager(this.requireContext())
    }

    /**
     * Acts only for the 适用商品 row. It loads the coupon's own goods and shows them in the goods
     * sheet with an empty callback, so nothing the user picks there is kept.
     */
    private fun showDetailGoods(bean: MineInfoItem) {

        if (bean.leftText == "适用商品") {
            model.couponsDetailGoods {
                // Rebuilds each item as a GoodsListItemBean, passing an empty string and true in
                // fixed positions of the constructor.
                val list: MutableList<GoodsListItemBean> = it.list.map { item ->
                    GoodsListItemBean(
                        item.coverPic, item.id, item.name, item.price,
                        "", item.senfJifen, item.sendJifen, item.shareMoney,
                        item.typeWay, item.salesVolume, item.inventory, true, item.status
                    )
                }.toMutableList()
                showGoodsList(list, true) { _, _ -> }
            }
        }
    }

    /**
     * Declared on CommonAdapter so that it can call notifyDataSetChanged. It switches row 2, the
     * card tags, the type label, the tip and model.type (1 reduction, 2 discount) as one unit.
     */
    private fun CommonAdapter<MineInfoItem>.switchType(it: Int, list: MutableList<MineInfoItem>) {
        if (it == 0) {
            list[0].rightText = "满减券"
            // Replacing row 2 gives it a fresh empty input. The value typed for the other type is
            // no longer shown in the row.
            list[2] = MineInfoItem(null, "优惠券金额(元)", "", false, editTextBlock = {
                it.hint = "请输入优惠券金额"
                it.filters = arrayOf(InputFilter.LengthFilter(6))
                it.inputType = InputType.TYPE_CLASS_NUMBER
            })
            requireView().findViewById<TextView>(R.id.tvTag1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTag2).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvType).text = "满减券"
            model.type = 1
            requireView().findViewById<TextView>(R.id.tvTips).text =
                "温馨提示：基于同行数据，优惠金额设置为5元或以上，更吸引客户"
        } else {
            list[0].rightText = "折扣券"
            // The discount row allows three characters, such as 8.5, and its block sets no
            // inputType.
            list[2] = MineInfoItem(null, "优惠力度(折)", "", false, editTextBlock = {
                it.hint = "请选择折扣力度"
                it.filters = arrayOf(InputFilter.LengthFilter(3))
            })
            requireView().findViewById<TextView>(R.id.tvTag1).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvTag2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvType).text = "折扣券"
            model.type = 2
            requireView().findViewById<TextView>(R.id.tvTips).text =
                "温馨提示：基于同行数据，优惠折扣力度大于八折，更吸引客户"
        }
        // A full refresh is needed because row 2 was replaced by a new object, not just changed.
        notifyDataSetChanged()
    }

    /**
     * The layout inflated by AbstractFragment. It must contain every view id looked up in this
     * fragment.
     */
    override fun resId(): Int {
        return R.layout.fragment_marketing_coupons_create_edit
    }

}
