/*
 * Shows a dialog listing the goods that LiveGoodModel loads, and marks each good as selected when
 * its id appears in the activity-scoped LiveModel's mCheckLiveGoodList. Hosts set the add and
 * remove callbacks, which are passed to the adapter, and call notifyItemSelectedChanged after they
 * change the selection; the dialog never edits that selection list itself. Every show and dismiss
 * override updates mShowing so that isShowing stays accurate. onDismiss then tells the registered
 * OnDismissListener. When the view is created, initData binds the adapter and page state and
 * starts the request, and only then does initListener attach the list observer.
 */
package com.cyvilor.cmlive.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.impl.DismissListenable
import com.cyvilor.cmlive.common.impl.OnDismissListener
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.cmlive.live.adapter.CheckLiveGoodsAdapter
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.model.LiveGoodModel
import com.cyvilor.cmlive.live.model.LiveModel
import kotlinx.android.synthetic.main.dialog_check_live_goods_fragment.*

class CheckLiveGoodsDialog : DialogFragment(),
    DismissListenable {

    /** The host activity's LiveModel, so a dialog the framework recreates finds it too. */
    val mLiveModel by activityViewModels<LiveModel>()

    // Scoped to this fragment, so the loaded goods and page state go away with the dialog.
    private val mLiveGoodModel by viewModels<LiveGoodModel>()
    private val mCheckLiveGoodsAdapter = CheckLiveGoodsAdapter()
    private var mOutsideCancelable = true // 外部点击事件
    private var mBackCancelable = true // 返回键点击事件
    private var mOnAddBtnClickListener: ((CheckLiveGoodsDialog) -> Unit)? = null

    private var mShowing = false // 是否显示中
    private var mOnDismissListener: OnDismissListener? = null // 隐藏的监听

    override fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun isShowing(): Boolean = mShowing

    // mShowing is cleared before the listener runs, so a listener that checks isShowing sees
    // false.
    override fun onDismiss(dialog: DialogInterface) {
        mShowing = false
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(this)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        mShowing = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        mShowing = true
        super.showNow(manager, tag)
    }

    // The commit allows state loss, so showing the dialog after the host has saved its state does
    // not throw. An IllegalStateException from the transaction is printed and not rethrown.
    override fun show(manager: FragmentManager, tag: String?) {
        mShowing = true
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        mShowing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        mShowing = false
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LiveGoodDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    // Stores the flag and applies it at once if the dialog already exists. When it is called
    // before show, initData applies the stored value after the view is created.
    fun setOutsideCancelable(outsideCancelable: Boolean): CheckLiveGoodsDialog =
        this.apply {
            this.mOutsideCancelable = outsideCancelable
            dialog?.setCanceledOnTouchOutside(outsideCancelable)
        }

    // Only the key listener reads this flag, so a change takes effect on the next back press.
    fun setBackCancelable(backCancelable: Boolean): CheckLiveGoodsDialog = this.apply {
        this.mBackCancelable = backCancelable
    }

    fun getLayoutResId() = R.layout.dialog_check_live_goods_fragment

    fun initData() {
        setOutsideCancelable(mOutsideCancelable) // 外部点击是否取消事件
        initStatusBar() // 设置状态栏为亮色模式

        recyclerViewGoods.adapter = mCheckLiveGoodsAdapter
        // The page state is bound before the request starts so that its loading and result states
        // reach the layout.
        mLiveGoodModel.mPageState.setupWithPageStateLayout(pageStateLayout) // 绑定状态页
        requestLiveGoodList() // 请求商品列表

        tvTitle.text = "本次直播关联商品"
    }

    fun initListener() {
        // Returning true consumes the back key and keeps the dialog open. Returning false lets the
        // default handling cancel it.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (!mBackCancelable && keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        llAddGoodContainer.setOnClickListener {
            if (mOnAddBtnClickListener != null) {
                mOnAddBtnClickListener!!.invoke(this)
            }
        }

        // Each emission replaces the whole adapter list. For example, if mCheckLiveGoodList holds
        // ids 3 and 7 and the loaded goods are 1, 3 and 5, only good 3 gets isSelected true.
        mLiveGoodModel.mLiveGoodListLiveData.observe(viewLifecycleOwner) { liveGoodList ->
            // 列表
            mCheckLiveGoodsAdapter.dataList.clear()
            liveGoodList.forEach { liveGood ->
                // 是否选择
                val result = mLiveModel.mCheckLiveGoodList.find {
                    liveGood.id == it.id
                }

                // The flag is written on the loaded bean objects themselves, and the adapter then
                // holds those same objects.
                liveGood.isSelected = result != null
            }
            mCheckLiveGoodsAdapter.dataList.addAll(liveGoodList)
            mCheckLiveGoodsAdapter.notifyDataSetChanged()

            updateSelectedCount()
        }
    }

    /**
     * 更新商品数量
     */
    private fun updateSelectedCount() {
        // Counts every good in the adapter list, not only the selected ones.
        tvSelectedCount.text = "全部商品 ${mCheckLiveGoodsAdapter.dataList.size}个"
    }

    /**
     * 请求直播商品列表
     */
    private fun requestLiveGoodList() = mLiveGoodModel.requestLiveGoodList()

    /**
     * 直播商品列表
     */
    fun getDataList(): List<LiveGoodBean> {
        // Returns the adapter's dataList, so it reflects the latest loaded goods and their
        // isSelected flags.
        return mCheckLiveGoodsAdapter.dataList
    }

    /**
     * 更新列表选择
     */
    fun notifyItemSelectedChanged(pos: Int) {
        updateSelectedCount()
        // The payload makes RecyclerView pass it to a partial bind instead of rebinding the whole
        // item.
        mCheckLiveGoodsAdapter.notifyItemChanged(pos, "item_selected_changed_code")
    }

    /**
     * 添加商品按钮点击回调
     */
    fun setOnItemAddGoodClickListener(listener: (Int, LiveGoodBean) -> Unit) {
        mCheckLiveGoodsAdapter.setOnAddGoodClickListener { pos, liveGoodBean ->
            listener.invoke(pos, liveGoodBean)
        }
    }

    /**
     * 移除商品按钮点击回调
     */
    fun setOnItemRemoveGoodClickListener(listener: (Int, LiveGoodBean) -> Unit) {
        mCheckLiveGoodsAdapter.setOnRemoveGoodClickListener { pos, liveGoodBean ->
            listener.invoke(pos, liveGoodBean)
        }
    }

    /**
     * 添加商品按钮点击回调 (底部)
     */
    fun setOnAddBtnClickListener(listener: (CheckLiveGoodsDialog) -> Unit) {
        mOnAddBtnClickListener = listener
    }

    /**
     * 设置状态栏为亮色模式
     */
    private fun initStatusBar() {
        // Both non-null assertions require the dialog to exist, which holds when this runs from
        // onViewCreated.
        val window = dialog!!.window!!
        BarUtil.setStatusBarLightMode(window, true)
    }
}
