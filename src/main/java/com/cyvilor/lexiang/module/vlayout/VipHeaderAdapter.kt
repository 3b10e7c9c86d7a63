/*
 * Renders a single header item showing the current user's circular avatar and nickname. Both
 * values are read from UserRepository each time the item is bound. The adapter does not observe
 * the repository, so changes appear only when the item is bound again.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.appcompat.widget.AppCompatImageView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class VipHeaderAdapter : AbstractSubAdapter() {

  override fun getLayoutId(): Int = R.layout.item_vip_haed

  override fun render(holder: RecyclerViewHolder, position: Int) {
    val ivHead = holder.findViewById<MiddlewareView>(R.id.ivHead)
    // The trailing lambda configures this load so the avatar is drawn as a circle.
    imageLoad.showImageView(ivHead, UserRepository.instance.user.headImageUrl) {
      it.setCircleImage(true)
    }

    holder.setText(R.id.tvName, UserRepository.instance.user.nickName)
    val tvGrade = holder.findViewById<AppCompatImageView>(R.id.tvGrade)
  }

  /**
   * This property is initialised at construction, so it is already set by the time render can be
   * called, even though it is declared after render.
   */
  private val imageLoad: ImageLoader = ImageLoaderManager.instance

  override fun getItemCount(): Int = 1
}
