/*
 * Binds each HotStyleItem in the community list to the item_community_list layout. It fills in an
 * avatar, the content text, the share count, the title, an optional comment with a copy button, a
 * duration and a nested RecyclerGridView of goods pictures. onCreateViewHolder sets up the grid
 * once per holder with the shared pool and layout conditions. render then fills the views for a
 * position and gives the grid a fresh HotStyleGirdMultipleAdapter built from the same item. Click
 * listeners are reattached on every render and capture that item, so a recycled holder always acts
 * on the item it was last bound to.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.community.HotStyleItem
import com.cyvilor.lexiang.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.lexiang.module.community.CommunityShareDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
import com.cyvilor.lexiang.utilities.notHaveRelationId
import com.cyvilor.lexiang.utilities.routeDetail
import com.umeng.analytics.MobclickAgent
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.DefaultCondition
import io.github.evnevan.recyclergridview.RecyclerGridView
import io.github.evnevan.recyclergridview.SingleCondition
import io.github.evnevan.recyclergridview.TwoXTwoCondition

/**
 * viewPool is handed to every nested grid so that picture cells can be reused across rows.
 * fragment supplies the Context for the grid adapter and the FragmentManager for the share dialog.
 */
class HotStyleAdapter(val viewPool: RecyclerView.RecycledViewPool, val fragment: Fragment, data: @JvmSuppressWildcards ObservableList<HotStyleItem>) : CommunityListItemAdapter<HotStyleItem>(data) {
    override fun getLayoutId() = R.layout.item_community_list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val gridView = holder.itemView.findViewById<RecyclerGridView>(R.id.nineGridView)
        // Setting the pool and conditions here, not in render, does the setup once per created
        // holder instead of on every rebind.
        gridView.setViewPool(viewPool)
        // Three conditions are passed in this order: a single-cell case with a square aspect ratio
        // that may fill the parent, a 2x2 case that may also fill the parent, and
        // DefaultCondition. RecyclerGridView decides which one applies to a given cell count.
        gridView.addAllCondition(
            arrayListOf(
                SingleCondition {
                    this.aspectRatio = 1f
                    this.maxPercentLayoutInParent = 1f
                },
                TwoXTwoCondition {
                    this.maxPercentLayoutInParent = 1f
                },
                DefaultCondition()
            )
        )
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = data[position]

        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)

        ImageLoaderManager.getInstance()
            .showImageView(imageView, item.projectImg) {
                circleImage = true
                scaleType = ImageLoaderOptions.ScaleType.FIT_CENTER
            }
        // Only an item with exactly one good gets an extra line, "查看详情", in the highlight colour.
        // For example, a goodList of size 1 shows the content, a newline and the coloured text,
        // while a size of 3, an empty list or null shows only the content.
        holder.setText(
            R.id.tvContent,
            if (item.goodList.isNullOrEmpty() || item.goodList.size != 1) {
                item.content
            } else {
                SpanUtils(Fast4Android.CONTEXT)
                    .append(item.content)
                    .appendLine()
                    .append("查看详情")
                    .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_CD8D06))
                    .create()
            }
        )
        holder.setText(R.id.tvShare, item.shareCount)
        holder.setText(R.id.tvTitle, item.projectName)
        val tvComment = holder.findViewById<View>(R.id.tvComment)
        val tvCopyComment = holder.findViewById<View>(R.id.tvCopyComment)

        // The comment text and its copy button are shown or hidden together, so copying is only
        // offered when there is text. Visibility is set on every bind because a recycled holder
        // still carries the previous item's state.
        tvComment.visibility = if (item.comment.isNotEmpty()) {
            holder.setText(R.id.tvComment, item.comment)
            View.VISIBLE
        } else {
            View.GONE
        }

        tvCopyComment.visibility = if (item.comment.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // duration label
        holder.setText(R.id.tvDuration, item.duration)

        // The analytics event is logged before any checks, so it counts taps even when the user is
        // then sent to login. The listener returns early after routing to login. It also returns
        // early when there is no relation id, after queuing the NO_RELATION_ID_STATE auth dialog
        // on DialogManager and showing it.
        holder.findViewById<View>(R.id.tvShare).setOnClickListener {
            MobclickAgent.onEvent(Fast4Android.CONTEXT, "event14")

            if (!isLoginAndRouteLogin()) {
                return@setOnClickListener
            }

            if (notHaveRelationId()) {
                DialogManager.addDialog2Queen(
                    TaoBaoAuthDialogFragment.newInstance(TaoBaoAuthDialogFragment.NO_RELATION_ID_STATE)
                )
                DialogManager.show()
                return@setOnClickListener
            }

            when {
                !item.goodList.isNullOrEmpty() && item.goodList.size == 1 -> {
                    CommunityShareDialogFragment
                        .newInstance(
                            item.goodList.first().goodId,
                            item.content,
                            item.goodList.first().pics,
                            item.projectId
                        )
                        .show(fragment.requireFragmentManager(), CommunityShareDialogFragment::class.java.simpleName)
                }
                !item.goodList.isNullOrEmpty() && item.goodList.size > 1 -> {
                    CommunityShareDialogFragment
                        .newInstance(
                            item.goodList.map { it.goodId },
                            item.content,
                            item.goodList.map { it.smallPic },
                            item.projectId
                        )
                        .show(fragment.requireFragmentManager(), CommunityShareDialogFragment::class.java.simpleName)
                }
            }
        }
        // The comment is copied to the clipboard before openWeChat is called, so the text is ready
        // to paste there.
        holder.findViewById<View>(R.id.tvCopyComment).setOnClickListener {
            copyTextToClipboard(item.comment)
            ShareManager.getInstance().openWeChat()
        }

        // A tap on the row opens a detail page only for a single-good item, using goodList[0].
        // Multi-good rows rely on the per-cell taps handled by the grid adapter.
        holder.itemView.setOnClickListener {
            if (!item.goodList.isNullOrEmpty() && item.goodList.size == 1) {
                MobclickAgent.onEvent(Fast4Android.CONTEXT, "event13")
                routeDetail(item.goodList[0].goodId, 0)
            }
        }

        val gridView = holder.findViewById<RecyclerGridView>(R.id.nineGridView)
        // A new adapter is created on every bind. The grid's pool and conditions were already set
        // in onCreateViewHolder.
        gridView.setAdapter(
            HotStyleGirdMultipleAdapter(
                fragment.requireContext(),
                item
            )
        )
    }

    /**
     * Every position returns the same view type, so all rows share one holder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 0x226
    }
}
