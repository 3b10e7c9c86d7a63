/*
 * Shows the follower list. initVariables sets the title and the back action, then asks the
 * activity-scoped MarketingModel for data through getOrderExpress. The callback toggles the
 * empty-state view. When items exist, it builds a RecyclerView adapter whose rows show the user
 * name and a circular, bordered avatar loaded with Glide.
 */
package com.cyvilor.cmlive.ui.marketing

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.FollowerListBeanItem
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.common.widget.GlideCircleWithBorder
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

class MarketingFansFragment : AbstractFragment<ViewDataBinding>() {

    /**
     * Scoped to the activity, so this fragment shares one model instance with MarketingFragment,
     * which also uses activityViewModels.
     */
    private val model: MarketingModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvTitle).text = "粉丝列表"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        model.getOrderExpress {
            // The result can arrive after the view is destroyed, and in that case the callback
            // returns without touching any views.
            val root = view ?: return@getOrderExpress
            // A null or empty list shows the empty-state layout and leaves the RecyclerView
            // without an adapter.
            if (it.list == null || it.list.isEmpty()) {
                root.findViewById<View>(R.id.llEmpty).visibility = View.VISIBLE
            } else {
                root.findViewById<View>(R.id.llEmpty).visibility = View.GONE
                initAdapter(root.findViewById<RecyclerView>(R.id.rlContent), it.list)
            }
        }
    }


    private fun initAdapter(view: RecyclerView, data: List<FollowerListBeanItem>) {

        // The adapter is built only while the fragment is added, because it and its rows call
        // requireContext, which throws when the fragment is not attached.
        if (isAdded == true) {
            view.adapter =
                object : CommonAdapter<FollowerListBeanItem>(
                    requireContext(),
                    R.layout.layout_item_marketing_fragment,
                    data
                ) {
                    override fun convert(holder: ViewHolder, bean: FollowerListBeanItem) {
                        // Loads the photo into a circle with a 1dp border of colour #ccffffff. The
                        // default head picture is shown both while loading and on failure, and the
                        // request is tied to this fragment's lifecycle.
                        Glide.with(this@MarketingFansFragment).load(bean.photo).placeholder(R.mipmap.ic_headpic_n)
                            .error(R.mipmap.ic_headpic_n).apply(
                                RequestOptions.bitmapTransform(
                                    GlideCircleWithBorder(
                                        requireContext(),
                                        FastDisplayHelper.dp2px(1),
                                        Color.parseColor("#ccffffff")
                                    )
                                )
                            ).into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))

                        holder.itemView.findViewById<TextView>(R.id.tvName).text = bean.userName

                    }
                }
        }

        // Set after the adapter, so the list is laid out vertically.
        view.layoutManager = LinearLayoutManager(requireContext())
    }


    override fun resId(): Int {
        return R.layout.fragment_marketing_fans
    }

}
