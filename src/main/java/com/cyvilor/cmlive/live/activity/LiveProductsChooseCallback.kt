/*
 * Handles a loaded goods list for the live room: an empty list shows the empty state, otherwise
 * the list is shown for picking. Picking an item flagged isAdd asks the model to add it, marks it
 * upInlive "1", then reloads the room's products. That reload refreshes the goods count and
 * replaces the caller's products list in place before telling the caller's adapter to redraw.
 */
package com.cyvilor.cmlive.live.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.live.bean.LiveGoodsBean

internal class LiveProductsChooseCallback(
    private val activity: CameraAnchorActivity,
    private val productsList: ArrayList<LiveProductsBean>,
    private val productsAdapter: RecyclerView.Adapter<*>
) : (ListBean<LiveGoodsBean>) -> Unit {

    override fun invoke(data: ListBean<LiveGoodsBean>) {
        // The empty case never reaches the unchecked ArrayList cast below.
        if (data.list.isEmpty()) {
            activity.showEmpty(false)
        } else {
            (data.list as ArrayList<LiveGoodsBean>).let { list ->
                activity.showLiveGoods(list) { item, adapter ->
                    if (item != null && item.isAdd) {
                        // Only a non-null item with isAdd set triggers the add request; other
                        // picks do nothing.
                        activity.mLiveModel.requestAddLiveGoods(item.id) {
                            item.upInlive = "1"
                            adapter.notifyDataSetChanged()
                            activity.mLiveModel.liveProducts {
                                // The count shows the product total, e.g. three products show "3"
                                // and none show "0".
                                activity.findViewById<TextView>(R.id.tvGoodIcon).text = if (it.isEmpty()) "0" else it.size.toString()
                                // Cleared and refilled rather than reassigned, because the list
                                // belongs to the caller and productsAdapter is notified
                                // afterwards.
                                productsList.clear()
                                productsList.addAll(it)
                                productsAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }
}
