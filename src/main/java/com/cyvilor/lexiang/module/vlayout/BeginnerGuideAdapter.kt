/*
 * Renders a vlayout section of beginner-guide entries from an observable list, drawing each row as
 * either a video card or an article card depending on the item's type. The init block hooks the
 * list's change callback to this adapter so that data changes reach the section.
 * onCreateLayoutHelper styles the section as a padded linear block with a gray background and 12dp
 * dividers. render binds one row per position, opens a share dialog from video cards and routes
 * every row to article details when tapped.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentManager

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.community.BeginnerGuideItem
import com.cyvilor.lexiang.module.community.CommunityShareDialogFragment
import com.cyvilor.lexiang.utilities.fixArticleCount
import com.cyvilor.lexiang.utilities.formatDate
import com.cyvilor.lexiang.utilities.routeArticleDetails

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class BeginnerGuideAdapter(
    val context: Context,
    private val fragmentManager: FragmentManager,
    val data: ObservableList<BeginnerGuideItem>)
  : AbstractSubAdapter() {

  /**
   * The callback is attached once for the adapter's lifetime; data is a val, so it always stays on
   * this same list.
   */
  init {
    data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return super.onCreateLayoutHelper().apply {
      // The cast assumes the base helper is a LinearLayoutHelper; any other helper type makes this
      // throw ClassCastException.
      this as LinearLayoutHelper
      marginTop = dp2px(12)
      paddingLeft = dp2px(16)
      paddingRight = dp2px(16)
      bgColor = ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_F4F4F4)
      setDividerHeight(dp2px(12))
    }
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    return super.onCreateViewHolder(parent, viewType)
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val item = data[position]

    // Type 1 shows group1 and type 2 shows group2; any other value hides both groups, but the else
    // branch below still binds the article views.
    holder.setVisibility(R.id.group1, item.type == 1)
    holder.setVisibility(R.id.group2, item.type == 2)

    val videoImageView = holder.findViewById<MiddlewareView>(R.id.videoImageView)
    val articleImage = holder.findViewById<MiddlewareView>(R.id.articleImage)
    val tvLikeCount = holder.findViewById<TextViewPlus>(R.id.tvLikeCount)

    if (item.type == 1) {
      ImageLoaderManager.getInstance()
          .showImageView(videoImageView, item.img) {
            radiusTopRight = dp2px(4)
            radiusTopLeft = dp2px(4)
          }

      holder.setText(R.id.tvTitle, item.title)
      holder.itemView.findViewById<View>(R.id.shareImageView)
          .setOnClickListener(View.OnClickListener {

            // Both the share title and the share text come from item.title, and the link is built
            // from item.id.
            CommunityShareDialogFragment.newInstance(
                    item.title, item.title, "http://share.example/community/meidiapage?id=${item.id}", item.img
            ).show(fragmentManager, CommunityShareDialogFragment::class.java.simpleName)

          })
    } else {

      ImageLoaderManager.getInstance()
        .showImageView(articleImage, item.img) {
          radius = dp2px(4)
        }

      holder.setText(R.id.articleTitle, item.title)
      holder.setText(R.id.tvDate, formatDate(item.createtime.toString(), "yyyy-MM-dd"))
      holder.setText(R.id.tvCommonCount, item.commentCount.fixArticleCount())
      holder.setText(R.id.tvLikeCount, item.likeCount.fixArticleCount())

      // An isLiked of 0 picks the normal icon; any other value, such as 1, picks the selected
      // icon.
      val drawable: Drawable? = if (item.isLiked == 0) {
        ContextCompat.getDrawable(context, R.drawable.ui_ic_like_normal)
      } else {
        ContextCompat.getDrawable(context, R.drawable.ui_ic_like_selected)
      }
      // setCompoundDrawables draws using the drawable's own bounds, so a 16dp square is set first;
      // a null lookup result leaves no left icon.
      drawable?.setBounds(0, 0, dp2px(16), dp2px(16))
      tvLikeCount.setCompoundDrawables(drawable, null, null, null)
    }

    // Both card types use the same row tap, which converts the id to Int before routing to article
    // details.
    holder.findViewById<View>(R.id.root)
      .setOnClickListener(View.OnClickListener {
        routeArticleDetails(item.id.toInt(),item.img)
      })
  }

  override fun getLayoutId(): Int {
    return R.layout.item_beginner_guide
  }
}
