/*
 * Binds MaterialItem entries to community list cards. Each card shows a round project image, text
 * fields, an optional comment with a copy action, a share action and a nested picture grid.
 * onCreateViewHolder sets up the grid once per holder, giving it the shared RecycledViewPool and
 * its layout conditions. render then fills every field for the bound position and replaces the
 * grid's adapter with one that reads that item's pics. The fragment supplies the fragment manager
 * that the share dialog needs.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.community.MaterialItem
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.community.CommunityShareDialogFragment
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.isLoginAndRouteLogin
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
 * viewPool is handed to every nested grid so their cells can be reused across rows. fragment must
 * still be attached when share is tapped, because requireFragmentManager throws otherwise.
 */
class MaterialAdapter(
    val viewPool: RecyclerView.RecycledViewPool,
    val fragment: Fragment,
    data: ObservableList<MaterialItem>
) : CommunityListItemAdapter<MaterialItem>(data) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val recyclerViewHolder = super.onCreateViewHolder(parent, viewType)
        val nineGridView = recyclerViewHolder.itemView.findViewById<RecyclerGridView>(R.id.nineGridView)
        nineGridView.viewPool = viewPool
        // Conditions are set when the holder is created, so each holder gets them before its first
        // bind.
        nineGridView.addAllCondition(
            arrayListOf(
                SingleCondition {
                    aspectRatio = 1f
                    maxPercentLayoutInParent = 1f
                },
                TwoXTwoCondition {
                    maxPercentLayoutInParent = 1f
                },
                DefaultCondition()
            )
        )
        return recyclerViewHolder
    }

    override fun render(
        holder: RecyclerViewHolder,
        position: Int
    ) {
        val item = data[position]

        val imageView = holder.findViewById<MiddlewareView>(R.id.imageView)
        // The project image is drawn cropped to a circle, while grid pictures below use
        // circleImage = false.
        ImageLoaderManager.instance.showImageView(imageView, item.projectImg) {
            circleImage = true
            scaleType = ImageLoaderOptions.ScaleType.FIT_CENTER
        }

        holder.setText(R.id.tvContent, item.content)
        holder.setText(R.id.tvDuration, item.duration)
        holder.setText(R.id.tvTitle, item.projectName)
        holder.setText(R.id.tvShare, item.shareCount)

        val tvCommentText =  holder.findViewById<View>(R.id.tvComment)
        val tvCopyComment = holder.findViewById<View>(R.id.tvCopyComment)

        // A blank or whitespace-only comment hides both the comment and its copy button. Both
        // branches set visibility explicitly, because recycled holders would otherwise keep the
        // previous item's state.
        if (item.comment.isNotBlank()) {
            holder.setText(R.id.tvComment, item.comment)
            tvCommentText.visibility = View.VISIBLE
            tvCopyComment.visibility = View.VISIBLE
        } else {
            tvCommentText.visibility = View.GONE
            tvCopyComment.visibility = View.GONE
        }


        // Listeners are reassigned on every bind so each lambda captures the current item rather
        // than one from an earlier binding.
        holder.findViewById<View>(R.id.tvShare).setOnClickListener {
            MobclickAgent.onEvent(Fast4Android.CONTEXT, "event16")

            // When this check returns false, no dialog is shown.
            if (!isLoginAndRouteLogin()) {
                return@setOnClickListener
            }

            // The dialog receives the text, the picture URLs in list order, the project id and the
            // "share_material" tag.
            CommunityShareDialogFragment.newInstance(
                item.content,
                item.pics.map { it.url },
                item.projectId,
                "share_material"
            ).show(fragment.requireFragmentManager(), CommunityShareDialogFragment::class.java.simpleName)
        }

        holder.findViewById<View>(R.id.tvCopyComment).setOnClickListener {
            // The comment is copied to the clipboard first, then WeChat is opened for pasting it.
            copyTextToClipboard(item.comment)
            ShareManager.instance.openWeChat()
        }

        val nineGridView = holder.findViewById<RecyclerGridView>(R.id.nineGridView)
        // A new adapter is built on every bind. Its count comes from item.pics.size, so an empty
        // pics list gives an empty grid.
        nineGridView.adapter = object : RecyclerGridView.Adapter() {
            override fun getItemCount(): Int {
                return item.pics.size
            }

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val image = item.pics[position]
                val imageView = holder.itemView.findViewById<MiddlewareView>(R.id.middleGrid)

                ImageLoaderManager.instance.showImageView(imageView, image.url) {
                    circleImage = false
                    scaleType = ImageLoaderOptions.ScaleType.FIT_CENTER
                }
            }

            override fun onCreateView(
                viewParent: ViewGroup,
                viewType: Int
            ): View {
                // attachToRoot is false so the grid adds the cell view itself.
                return LayoutInflater.from(Fast4Android.CONTEXT).inflate(R.layout.item_recyclerview_grid, viewParent, false)
            }
        }
    }

    /**
     * Every position reports the same constant type, so all rows share the item_community_list
     * layout.
     */
    override fun getItemViewType(position: Int): Int = 0x227

    override fun getLayoutId(): Int = R.layout.item_community_list
}
