/*
 * Shows a dialog that lists the goods of a live room. The goods come from a fragment-scoped
 * LiveGoodModel, and the room id and checked goods come from an application-scoped LiveModel. Each
 * overridden show and dismiss path sets mShowing, so isShowing() follows what was last requested,
 * and onDismiss also passes the event to the registered OnDismissListener. Once the view exists,
 * initData binds the adapter and page state, copies the room id and requests the list.
 * initListener then wires the back key, the close icon, the remove callback and the list observer.
 */
package com.cyvilor.cmlive.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.impl.DismissListenable
import com.cyvilor.cmlive.common.impl.OnDismissListener
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.cmlive.live.adapter.LiveGoodsAdapter
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.model.LiveGoodModel
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.pomelo.state.PageState

class LiveGoodsDialog : DialogFragment(), DismissListenable {
    private var mOnDismissListener: OnDismissListener? = null
    private var mShowing: Boolean = false
    private val mLiveGoodModel: LiveGoodModel by viewModels()
    /**
     * Obtained from a provider scoped to CmApplication.instance when the fragment is constructed,
     * unlike mLiveGoodModel, which viewModels() scopes to this fragment.
     */
    private val mLiveModel: LiveModel =
        ViewModelProvider(CmApplication.instance).get(LiveModel::class.java)

    override fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun isShowing(): Boolean {
        return mShowing
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before super and before the listener runs, so a listener that checks isShowing()
        // already sees false.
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

    /**
     * The fragment is added with commitAllowingStateLoss, so showing after the host saved its
     * state does not throw. An IllegalStateException from the transaction is only printed, and
     * mShowing has already been set.
     */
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

    private val mLiveGoodsAdapter = LiveGoodsAdapter()

    private var mOutsideCancelable: Boolean = true
    private var mBackCancelable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LiveGoodDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initListener()
    }

    /**
     * Before the dialog exists, dialog is null and only the stored flag changes. initData applies
     * it again once the view is created.
     */
    fun setOutsideCancelable(outsideCancelable: Boolean): LiveGoodsDialog {
        this.mOutsideCancelable = outsideCancelable
        dialog?.setCanceledOnTouchOutside(mOutsideCancelable)
        return this
    }

    /**
     * Only stored here; the key listener reads it on every key event, so changes made after
     * showing still take effect.
     */
    fun setBackCancelable(backCancelable: Boolean): LiveGoodsDialog {
        this.mBackCancelable = backCancelable
        return this
    }

    fun getLayoutResId(): Int = R.layout.dialog_live_goods_fragment

    fun initData() {
        setOutsideCancelable(mOutsideCancelable)
        initStatusBar()

        requireView().findViewById<RecyclerView>(R.id.recyclerViewGoods).apply {
            adapter = mLiveGoodsAdapter
        }

        mLiveGoodModel.mPageState.setupWithPageStateLayout(requireView().findViewById(R.id.pageStateLayout))

        // Copied once per view creation; later changes to LiveModel's room id do not reach
        // mLiveGoodModel.
        mLiveGoodModel.mLiveRoomId.value = mLiveModel.mLiveRoomId.value

        requestLiveGoodList()
    }

    fun initListener() {
        // Swallow the back key when back-cancel is disabled
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (!mBackCancelable) {
                // Returning true consumes only the back key; every other key returns false and is
                // handled normally.
                keyCode == KeyEvent.KEYCODE_BACK
            } else false
        }

        requireView().findViewById<ImageView>(R.id.ivCloseIcon).setOnClickListener {
            dismissAllowingStateLoss()
        }

        mLiveGoodsAdapter.setOnRemoveGoodClickListener { pos, bean ->
            requestRemoveLiveGood(pos, bean)
        }

        // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed.
        mLiveGoodModel.mLiveGoodListLiveData.observe(viewLifecycleOwner, Observer {
            mLiveGoodsAdapter.dataList.clear()
            // An empty list sets EMPTY_DATA, but the adapter is still cleared and refreshed, so
            // the count shows 0.
            if (it.isEmpty()) {
                mLiveGoodModel.mPageState.setPageState(PageState.EMPTY_DATA)
            }
            for (bean in it) {
                // Selection is matched by id against LiveModel's checked list. For example, with
                // list ids 1, 2 and 3 and checked id 2, only item 2 ends up selected.
                bean.isSelected = mLiveModel.mCheckLiveGoodList.find { checkBean ->
                    bean.id == checkBean.id
                } != null
            }
            mLiveGoodsAdapter.dataList.addAll(it)
            mLiveGoodsAdapter.notifyDataSetChanged()

            updateSelectedCount()
        })
    }

    private fun updateSelectedCount() {
        // Counts every item in the adapter list, whether or not it is selected.
        requireView().findViewById<TextView>(R.id.tvSelectedCount).text =
            "全部商品 ${mLiveGoodsAdapter.dataList.size}个"
    }

    private fun requestLiveGoodList() {
        mLiveGoodModel.requestLiveGoodList()
    }

    /**
     * Returns the adapter's own list, so callers who change it must then call notifyItemChanged or
     * notifyDataSetChanged.
     */
    fun getDataList(): MutableList<LiveGoodBean> = mLiveGoodsAdapter.dataList

    fun notifyItemChanged(pos: Int) {
        mLiveGoodsAdapter.notifyItemChanged(pos)
    }

    fun notifyDataSetChanged() {
        // Unlike notifyItemChanged, this also refreshes the count text, which matters after items
        // are added or removed.
        mLiveGoodsAdapter.notifyDataSetChanged()

        updateSelectedCount()
    }

    private fun initStatusBar() {
        // Both !! need the dialog and its window to exist, which holds when this runs from
        // onViewCreated.
        dialog!!.window!!.also {
            BarUtil.setStatusBarLightMode(it, true)
        }
    }

    private fun requestAddLiveGood(pos: Int, goodBean: LiveGoodBean) {
        mLiveGoodModel.requestAddLiveGood(goodBean)
    }

    private fun requestRemoveLiveGood(pos: Int, bean: LiveGoodBean) {
        // Removal is keyed by goodId, while selection above is matched on id.
        mLiveGoodModel.requestRemoveLiveGood(bean.goodId)
    }
}
