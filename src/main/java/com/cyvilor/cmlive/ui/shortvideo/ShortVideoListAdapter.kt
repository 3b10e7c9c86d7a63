/*
 * Draws the shop's video list from an ItemList. ShortVideoListAdapter sizes itself from items and
 * hands each bound row to items.renderer. ItemRenderer fills a row's cover, description and play
 * count. On a tap it stores the video as the fragment model's currentVideo, then navigates to the
 * play screen. The adapter watches the observable list and redraws on any change to it.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ShortvideoListBean
import com.cyvilor.cmlive.pomelo.list.ItemList

/** Shows one of the shop's videos (cover, text, plays); a tap plays it. */
class ItemRenderer {

    /**
     * Glide is tied to the row view, so the image request follows that view's lifecycle.
     */
    fun render(fragment: ShortVideoListFragment, view: View, item: ShortvideoListBean) {
        Glide.with(view).load(item.coverImg).into(view.findViewById<ImageView>(R.id.ivCover))
        view.findViewById<TextView>(R.id.tvTitle).text = item.description
        view.findViewById<TextView>(R.id.tvNumber).text = item.playTimesText
        view.setOnClickListener {
            // currentVideo is set before navigate. The play screen's ShortVideoModel.loadVideo
            // fetches the play URL of whatever currentVideo holds at that point.
            fragment.model.currentVideo = item
            fragment.findNavController().navigate(R.id.fragment_video_play)
        }
    }
}

/** The list's footer while a further page loads (the list binder shows none of its own). */
class LoadMoreFooter

/** The videos of [items], each drawn by its renderer. */
class ShortVideoListAdapter(
    private val fragment: ShortVideoListFragment,
    private val items: ItemList<ShortvideoListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every kind of change (insert, move, remove, range change) triggers a full
     * notifyDataSetChanged. The adapter therefore never has to turn the list's start and count
     * into row positions.
     */
    init {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<ShortvideoListBean>>() {
            override fun onChanged(sender: ObservableList<ShortvideoListBean>) = notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<ShortvideoListBean>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<ShortvideoListBean>, start: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<ShortvideoListBean>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<ShortvideoListBean>, start: Int, count: Int) = notifyDataSetChanged()
        })
    }

    /**
     * Rows are plain holders over the inflated layout. The renderer looks up its views again on
     * every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cmlive_item_short_video, parent, false)) {}

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        items.renderer.render(fragment, holder.itemView, items[position])
}
