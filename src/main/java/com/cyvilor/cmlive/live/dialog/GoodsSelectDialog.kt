/*
 * Shows the shop's goods as a list of names fetched through the host's LiveModel and keeps one
 * pick in its mCheckLiveGoodList. A row tap replaces the pick and reports the name; the confirm
 * button marks the pick as kept and runs the confirm callback, but does not close the dialog. The
 * confirmed flag, set once, decides what a later dismiss does. The callbacks are plain fields, so
 * they must be set on this instance before it is shown, and a dialog the framework recreates has
 * none.
 */
package com.cyvilor.cmlive.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.model.LiveModel

/**
 * Picks one of the shop's goods for a short video: the pick is kept as [LiveModel.mCheckLiveGoodList]
 * of the host's LiveModel and its name goes to the select callback. Closed without confirming, the pick is
 * dropped and the dismiss callback runs.
 */
class GoodsSelectDialog : DialogFragment() {

    /** The host fragment's LiveModel (the dialog is shown in its child fragments), so a dialog the framework recreates finds it too. */
    private val liveModel by viewModels<LiveModel>({ requireParentFragment() })

    private var onSelect: ((String) -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    /**
     * Once true it stays true, so every later dismiss keeps the pick and skips the dismiss
     * callback.
     */
    private var confirmed = false

    fun setOnSelectCallback(callback: (String) -> Unit) { onSelect = callback }

    fun setOnConfirmCallback(callback: () -> Unit) { onConfirm = callback }

    fun setOnDismissCallback(callback: () -> Unit) { onDismiss = callback }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LiveGoodDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_goods_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewGoods)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Closing here without tapping confirm first takes the clearing path in onDismiss.
        view.findViewById<View>(R.id.ivCloseIcon).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            confirmed = true
            onConfirm?.invoke()
        }
        // The list has no adapter until the goods arrive, so it stays blank until then.
        liveModel.requestGoodDataList(requireActivity() as AppCompatActivity) { goods ->
            list.adapter = GoodsAdapter(goods.list)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For example, tap a row, then close: the pick is cleared and onDismiss runs. Tap confirm,
        // then close: the pick stays and onDismiss does not run.
        if (!confirmed) {
            liveModel.mCheckLiveGoodList.clear()
            onDismiss?.invoke()
        }
    }

    private inner class GoodsAdapter(private val goods: List<GoodsListItemBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_goods_select, parent, false)) {}

        override fun getItemCount(): Int = goods.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = goods[position]
            holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
            holder.itemView.setOnClickListener {
                // Clearing before adding keeps at most one entry, so a second tap replaces the
                // first pick. The item's id fills both id and goodId.
                liveModel.mCheckLiveGoodList.clear()
                liveModel.mCheckLiveGoodList.add(LiveGoodBean(id = item.id, goodId = item.id, goodName = item.name))
                onSelect?.invoke(item.name)
            }
        }
    }
}
