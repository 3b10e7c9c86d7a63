/*
 * Shows a one-item block through a SingleLayoutHelper with 12dp side margins and a 6dp top margin,
 * inflating item_vip_member_type_image. render binds nothing, so what appears comes entirely from
 * that layout resource.
 */
package com.cyvilor.lexiang.module.vlayout

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vip.VipModel
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class VipMemberTypeImageAdapter(val model: VipModel) : AbstractSubAdapter() {

    override fun getItemViewType(position: Int): Int {
        return 4
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        layoutHelper.setMarginRight(dp2px(12))
        layoutHelper.setMarginLeft(dp2px(12))
        layoutHelper.setMarginTop(dp2px(6))
        return layoutHelper
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_member_type_image
    }

    /**
     * Nothing is bound; the item shows its layout as declared.
     */
    override fun render(holder: RecyclerViewHolder, position: Int) {

    }

}
