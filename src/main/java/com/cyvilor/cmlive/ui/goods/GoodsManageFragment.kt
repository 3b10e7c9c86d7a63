/*
 * Shows the seller's goods in a pull-to-refresh list whose rows come from the activity-scoped
 * GoodsManageModel, filtered by two checkbox popups (sale status and goods type) that store their
 * chosen indices in that model. Row taps, the add button and the row "more" popup all fill the
 * shared GoodsAddModel before navigating to the add/edit destination. Status changes and deletes
 * go through the model and, on success, dismiss the popup and call refreshData. refreshData
 * reloads the list through the binder and then scrolls back to the top. Opening the goods web page
 * sets a flag so that the next onResume reloads the list once.
 */
package com.cyvilor.cmlive.ui.goods

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.ext.getGoodsTag
import com.cyvilor.cmlive.common.ext.spanString
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentGoodsManageBinding
import com.cyvilor.cmlive.databinding.LayoutGoodsmanageItemBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubListAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import com.cyvilor.cmlive.pomelo.pager.load.BaseBinder
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.PopupParams
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * 商品管理
 */
class GoodsManageFragment : AbstractFragment<FragmentGoodsManageBinding>() {
    /**
     * Popup opened by showMoreDialog for one row; it is replaced on each open, and the adapter's
     * click handlers dismiss it through this field.
     */
    var showMoreDialog: BaseCircleDialog? = null
    /**
     * Activity-scoped, so its list data, page state and filter indices outlive this fragment's
     * view and are shared with other fragments of the same activity.
     */
    protected val model: GoodsManageModel by activityViewModels()
    /**
     * Also activity-scoped; pid, isAdd, isXuanpin and valueClear are set here just before each
     * navigation to the add destination.
     */
    protected val addModel: GoodsAddModel by activityViewModels()
    /**
     * Assigned in initVariables; refreshData calls binder.reload, so refreshData must not run
     * before initVariables has built it.
     */
    lateinit var binder: BaseBinder
    /**
     * Filter popup; changeState dismisses it when its checkbox becomes unchecked.
     */
    var showScreenDialog: BaseCircleDialog? = null
    /**
     * Set when the web page is opened and cleared by onResume after one reload, so ordinary
     * resumes do not refetch.
     */
    private var isReload = false

    override fun resId() = R.layout.fragment_goods_manage

    override fun initVariables(savedInstanceState: Bundle?) {
        val action = requireActivity().intent?.extras?.getInt("action")
        // An "action" extra of ACTION_ADD_EDIT in the launching intent opens the add popup at once. getInt
        // returns 0 when the key is absent, so other launches stay on the list.
        if (action == GoodsActivity.ACTION_ADD_EDIT) {
            findNavController().navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add_pop)
        }

        // Lets the model's page state drive the loading, empty and error views of pageStateLayout.
        model.pageState.setupWithPageStateLayout(dataBinding.pageStateLayout)

        // Pops this navigation graph first; if nothing can be popped, this is the start
        // destination and the whole activity is closed.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener{
                if(!findNavController().popBackStack()){
                    requireActivity().finish()
                }
            }
        val pool = RecyclerView.RecycledViewPool()
        // Connects the RecyclerView and swipe-refresh layout to a sub-adapter over model.data,
        // with the model as load listener, so reloads and paging go through the model.
        binder = ListBinder(dataBinding.rlContent, SwipeRefreshAble(dataBinding.refreshLayout)).addSubAdapter(
            object : AbstractSubListAdapter<GoodsListItemBean>(model.data) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
                    // Binding the item view once per holder attaches the binding to it, which lets
                    // render get it back with findBinding; without this, findBinding yields null
                    // and the !! in render throws.
                    val holder = super.onCreateViewHolder(parent, viewType)
                    LayoutGoodsmanageItemBinding.bind(holder.itemView)
                    return holder
                }

                override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int = R.layout.layout_goodsmanage_item
                override fun render(holder: RecyclerViewHolder, item: GoodsListItemBean, position: Int) {
                    val binding = DataBindingUtil.findBinding<LayoutGoodsmanageItemBinding>(holder.itemView)
                    binding!!.viewMoreBg.setOnClickListener { showMoreDialog(binding, item) }
                    // The promotion price wins unless it is empty or exactly "0"; for example,
                    // promotionPrice "0" with price "99" shows 售价￥99.
                    binding.tvPrice.text = "售价￥" + (if (item.promotionPrice.isNotEmpty() && item.promotionPrice != "0") item.promotionPrice else item.price)

                    binding.tvInfo.text = "已售" + item.salesVolume + "   库存" + item.inventory

                    // Only an inventory string equal to "0" shows the sold-out badge; other values
                    // hide it, which also resets recycled rows.
                    if (item.inventory == "0") binding.tvSellOut.visibility = View.VISIBLE else binding.tvSellOut.visibility = View.GONE

                    Glide.with(this@GoodsManageFragment).load(item.coverPic).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(FastDisplayHelper.dp2px(3)))))
                        .into(binding.ivIcon)

                    val noGoods = item.shareMoney.isNotEmpty() && item.shareMoney.toDouble() > 0

                    // typeWay 0 gives "送" + sendJifen + "红包", so sendJifen 10 yields 送10红包; any
                    // other typeWay gives "赚" + formatted shareMoney + "元".
                    binding.tvIntegral.text = (if (item.typeWay == 0) "送" else "赚") + (if (item.typeWay == 0) "${item.sendJifen}红包" else formatDecimal(item.shareMoney)  + "元")

                    // The last argument drops the unit suffix: length minus 1 when the text ends
                    // in 元, minus 2 for 红包; for 送10红包 (length 5) it is 3, just past the number
                    // that starts at index 1.
                    binding.tvIntegral.spanString(FastDisplayHelper.dp2px(18), 1, 1, binding.tvIntegral.text.contains("元").let { if (it) binding.tvIntegral.text.length - 1 else binding.tvIntegral.text.length - 2 })

                    binding.tvTag.run {
                        getGoodsTag(binding.tvTag,item.typeWay)
                    }

                    // Titles get leading spaces only when typeWay is non-zero, the same value
                    // handed to getGoodsTag above.
                    binding.tvTitle.text = if (item.typeWay == 0) item.name else "             " + item.name

                    // Opens this item for editing: pid is the item id, isAdd is false, fields are
                    // cleared, and isXuanpin marks non-zero typeWay, the same steps as the popup's
                    // edit entry.
                    binding.root.setOnClickListener {
                        model.apply {
                            addModel.pid = item.id
                            addModel.isAdd = false
                            addModel.valueClear()
                            addModel.isXuanpin = item.typeWay != 0
                            findNavController().navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add)
                        }
                    }
                }

            }
        ).setLoadListener(model).setViewPool(pool).bind()


        // First load, after the binder exists.
        refreshData()

        // New goods: pid is null and isAdd is true, so the add destination starts with cleared
        // values.
        dataBinding.tvAdd.setOnClickListener {
            addModel.apply {
                pid = null
                isAdd = true
                valueClear()
                findNavController().navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add)
            }
        }

        // Positions must match model.selectOneIndex and selectTwoIndex, which index into these
        // lists here and in the popup adapter.
        val statusList = mutableListOf("销售中", "已售罄", "仓库中")
        val goodsTypeList = mutableListOf("全部商品", "自有商品", "视播选品")

        // Labels are restored from the model indices, so a recreated view shows the filters still
        // stored in the activity-scoped model.
        dataBinding.tvStateScreen.text = statusList[model.selectOneIndex]
        dataBinding.tvGoodsScreen.text = goodsTypeList[model.selectTwoIndex]


        // Checking opens the popup; unchecking, including the reset done by the popup's dismiss
        // listener, hides the overlay and dismisses the popup.
        dataBinding.tvStateScreen.setOnCheckedChangeListener { buttonView, isChecked ->
            changeState(dataBinding.tvStateScreen, isChecked)
            if (isChecked) showScreenDialog(dataBinding.tvStateScreen, statusList)
        }

        dataBinding.tvGoodsScreen.setOnCheckedChangeListener { buttonView, isChecked ->
            changeState(dataBinding.tvGoodsScreen, isChecked)
            if (isChecked) showScreenDialog(dataBinding.tvGoodsScreen, goodsTypeList)
        }


        dataBinding.tvSelectGoods.setOnClickListener {
            // Marks the list for one reload when this fragment resumes after the web page closes.
            isReload = true
            WebviewActivity.enterActivity(requireContext(), CmConstant.GOODS_URL, "商品管理")
        }
    }


    /**
     * Checked state tints the label and shows the viewBg overlay; unchecked hides the overlay,
     * dismisses any filter popup and greys the label.
     */
    private fun changeState(view: TextView, isChecked: Boolean) {
        if (isChecked) {
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
            dataBinding.viewBg.visibility = View.VISIBLE
        } else {
            dataBinding.viewBg.visibility = View.GONE
            // The dismiss listener then sets isChecked to false, which is already its value, so
            // the change listener does not run again.
            showScreenDialog?.dismissAllowingStateLoss()
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
        }
    }

    /**
     * One popup serves both filters; comparing checkBox with tvStateScreen picks which model index
     * to read and write.
     */
    private fun showScreenDialog(checkBox: CheckBox, data: MutableList<String>) {
        checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
        showScreenDialog = CircleDialog.Builder()
            .setPopup(dataBinding.view, 349)
            .configDialog { params -> params.isDimEnabled = false; params.width = 1f; params.radius = 0; params.backgroundColor = ContextCompat.getColor(requireContext(), R.color.white) }
            .setPopupItems(data,null)
            .configPopup { params ->
                params.dividerHeight = 0
                params.triangleShow = false
                params.adapterRv = object : CommonAdapter<String>(requireContext(), R.layout.item_goodsmanage_screen, data) {
                    override fun convert(holder: ViewHolder, txt: String) {
                        // Labels are distinct, so indexOf gives each row its own position; the row
                        // at the stored index is highlighted.
                        if (data.indexOf(txt) == if (checkBox == dataBinding.tvStateScreen) model.selectOneIndex else model.selectTwoIndex) {
                            holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(Color.parseColor("#4D3CFF"))
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(Color.parseColor("#333333"))
                        }
                        holder.itemView.findViewById<TextView>(R.id.tvContent).text = txt
                        // A pick stores the index and label, closes the popup and reloads the list
                        // with the new filter.
                        holder.itemView.findViewById<TextView>(R.id.tvContent).setOnClickListener {
                            if (checkBox == dataBinding.tvStateScreen) {
                                model.selectOneIndex = data.indexOf(txt)
                                dataBinding.tvStateScreen.text = txt
                            } else {
                                model.selectTwoIndex = data.indexOf(txt)
                                dataBinding.tvGoodsScreen.text = txt
                            }
                            showScreenDialog?.dismissAllowingStateLoss()
                            refreshData()
                        }
                    }
                }
            }.setOnDismissListener {
                // Closing the popup by any route unchecks the box, and through its change listener
                // changeState hides the overlay.
                checkBox.isChecked = false
                checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
            }.show(parentFragmentManager)
    }

    /**
     * The middle entry follows the status filter: index 0 offers 下架 (take down), any other index
     * offers 上架 (put on sale).
     */
    fun showMoreDialog(bind: LayoutGoodsmanageItemBinding, item: GoodsListItemBean) {
        showMoreDialog = CircleDialog.Builder()
            .setPopup(bind.tvMoreBg, 521)
            .configDialog {
                it.isDimEnabled = false; it.backgroundColor = Color.parseColor("#E6464648")
            }
            .setPopupItems(mutableListOf("编辑", if (model.selectOneIndex == 0) "下架" else "上架", "删除"),null)
            .configPopup { params ->
                params.dividerHeight = 0
                params.triangleShow = true
                params.triangleSize = intArrayOf(9, 16)
                params.adapterRv = getMoreAdapter(params, item)
                // The entries are laid out in one horizontal row.
                params.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            }.show(parentFragmentManager)
    }

    /**
     * The adapter shows the popup's own items, cast back to strings, and picks each entry's icon
     * and action from its text.
     */
    private fun getMoreAdapter(params: PopupParams, item: GoodsListItemBean) =
        object : CommonAdapter<String>(requireContext(), R.layout.item_goodsmanage_more, params.items as MutableList<String>) {
            override fun convert(holder: ViewHolder, content: String) {
                (holder.itemView as TextView).text = content
                (holder.itemView as TextView).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), when (content) {
                    "编辑" -> R.mipmap.ic_edit_wihte
                    "删除" -> R.mipmap.ic_edit_bin_white
                    "下架", "上架" -> R.mipmap.ic_dismount_white
                    else -> R.mipmap.ic_edit_bin_white
                }), null, null)

                // The handlers match on the entry text, so these strings must stay equal to those
                // passed to setPopupItems.
                holder.itemView.setOnClickListener {
                    when (content) {
                        "编辑" -> {
                            addModel.apply {
                                pid = item.id
                                isAdd = false
                                valueClear()
                                isXuanpin = item.typeWay != 0
                                findNavController().navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add)
                                showMoreDialog?.dismissAllowingStateLoss()
                            }
                        }
                        "上架", "下架" -> {
                            if ((holder.itemView as TextView).text.toString() == "上架") {
                                // Going on sale needs stock above zero; otherwise only a toast is
                                // shown and no request is made.
                                if (item.inventory.toInt() > 0) {
                                    model.updateStatus(item.id.toInt(), "online") {
                                        showMoreDialog?.dismissAllowingStateLoss()
                                        refreshData()
                                        Toaster.s("上架成功")
                                    }
                                } else {
                                    Toaster.s("库存不足无法上架")
                                }
                            } else {
                                // Taking down has no stock check; the popup closes and the list
                                // reloads only in the success callback.
                                model.updateStatus(item.id.toInt(), "oiffline") {
                                    showMoreDialog?.dismissAllowingStateLoss()
                                    refreshData()
                                    Toaster.s("下架成功")
                                }
                            }
                        }
                        "删除" ->
                            model.productaDelete(item.id.toInt()) {
                                // Delete also closes the popup and reloads only after the model
                                // reports success.
                                showMoreDialog?.dismissAllowingStateLoss()
                                refreshData()
                                Toaster.s("删除成功")
                            }
                    }
                }

            }
        }

    /**
     * Asks for a restock count in a custom body view; a blank or whitespace-only entry sends
     * nothing, and otherwise the trimmed text goes to model.updateSku.
     */
    private fun showReplenish(item: GoodsListItemBean, dialog: BaseCircleDialog?) {
        val content = View.inflate(context, R.layout.dialog_goodsmanage_replenish, null)
        CircleDialog.Builder().setWidth(0.67f)
            .setTitle("设置补货数")
            .configDialog { params -> params.backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorWhite) }
            .configTitle { params ->
                params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                params.padding = intArrayOf(28, 18, 28, 18)
                params.styleText = Typeface.NORMAL
            }
            .setBodyView(content, null)
            .setNegative("取消", null)
            .configNegative { it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333) }
            .setPositive("确定",
                View.OnClickListener {
                    val number = content.findViewById<EditText>(R.id.etContent).text.toString().trim()
                    if (number.isNotEmpty()) {
                        model.updateSku(item.id.toInt(), number) {
                            // The dialog passed in may be null; it is closed only on success,
                            // followed by a reload.
                            dialog?.dismiss()
                            refreshData()
                        }
                    }
                }).configPositive { it.textColor = ContextCompat.getColor(requireContext(), R.color.live_colorPrimary) }.show(parentFragmentManager)
    }

    /**
     * Reloads once after returning from the web page, then clears the flag so later resumes skip
     * it.
     */
    override fun onResume() {
        super.onResume()
        if (isReload) {
            refreshData()
            isReload = false
        }
    }

    /**
     * Reloads through the binder, then scrolls to the top 500 ms later, posted on the list view
     * itself.
     */
    fun refreshData() {
        binder.reload()
        dataBinding.rlContent.postDelayed({dataBinding.rlContent.scrollToPosition(0)},500)
    }
}
