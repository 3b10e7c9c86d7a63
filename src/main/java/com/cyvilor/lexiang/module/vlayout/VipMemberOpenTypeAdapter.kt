/*
 * Renders one row with two entry points for opening a membership. One tap target starts
 * FriendListActivity. The other asks the VipModel to route to the invite page, which leaves the
 * navigation to the model. The row sits in a linear block with side, top and bottom margins.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vip.FriendListActivity
import com.cyvilor.lexiang.module.vip.VipModel
import com.cyvilor.lexiang.utilities.route
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class VipMemberOpenTypeAdapter(
  val context: Context,
  val model : VipModel
) : AbstractSubAdapter() {

  /**
   * This view type differs from the 0 and 2 used by the detail and active adapters.
   */
  override fun getItemViewType(position: Int): Int = 5

  override fun getItemCount(): Int = 1

  override fun getLayoutId(): Int = R.layout.item_vip_member_open_type

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val clMemberOpenByFriend = holder.findViewById<View>(R.id.clMemberOpenByFriend)
    val clMemberInvitedFriend = holder.findViewById<View>(R.id.clMemberInvitedFriend)
    clMemberOpenByFriend.setOnClickListener {
      route(FriendListActivity::class.java)
    }

    clMemberInvitedFriend.setOnClickListener {
      // The model decides how to reach the invite page, and this adapter only forwards the tap.
      model.requestRouteInvitePage()
    }
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return LinearLayoutHelper().apply {
      marginLeft = dp2px(12)
      marginRight = dp2px(12)
      marginTop = dp2px(16)
      // The 34dp bottom margin is the largest here and leaves extra space below the row.
      marginBottom = dp2px(34)
    }
  }
}
