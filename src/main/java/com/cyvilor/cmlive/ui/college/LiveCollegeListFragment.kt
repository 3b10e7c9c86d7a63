/*
 * Shows one paged list of LiveCollegeInfo items for the type given to newInstance. initVariables
 * maps that type to a number for this fragment's own LiveCollegeModel. initAdapter then wires the
 * model's page state, list and load listener into a ListBinder with pull-to-refresh and runs the
 * first load. Each onResume reloads through the same binder, so binder must already be assigned by
 * then or the lateinit access throws.
 */
package com.cyvilor.cmlive.ui.college

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LiveCollegeInfo
import com.cyvilor.cmlive.databinding.FragmentLivecollegeListBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubListAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import com.cyvilor.cmlive.pomelo.pager.load.BaseBinder
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

class LiveCollegeListFragment : AbstractFragment<FragmentLivecollegeListBinding>() {

    companion object {

        /**
         * The type is kept in arguments so it survives recreation; a fragment made without it
         * makes initVariables throw on the !!.
         */
        fun newInstance(type: String): LiveCollegeListFragment {
            val fragment = LiveCollegeListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }


        const val TYPE_TUTORIAL = "tutorial"
        const val TYPE_ADVANCED_CLASS = "advanced_class"
    }

    override fun resId(): Int {
        return R.layout.fragment_livecollege_list
    }

    val model: LiveCollegeModel by viewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        val type = arguments?.getString("type")!!
        // TYPE_TUTORIAL maps to 2; any other string, TYPE_ADVANCED_CLASS included, maps to 3.
        model.setType(if (type == TYPE_TUTORIAL) 2 else 3)

        initAdapter()
    }

    lateinit var binder: BaseBinder

    private fun initAdapter() {
        // Page state is linked to pageStateLayout before any load starts.
        model.pageState.setupWithPageStateLayout(dataBinding.pageStateLayout)
        // 使用pool复用同一组Adapter, 缓存View
        val pool = RecyclerView.RecycledViewPool()
        // The sub-adapter reads model.list and the model is also the load listener, so the model
        // both serves loads and owns the rows shown.
        binder = ListBinder(dataBinding.rlContent, SwipeRefreshAble(dataBinding.refreshLayout))
            .addSubAdapter(object :
                AbstractSubListAdapter<LiveCollegeInfo>(model.list) {

                override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int {
                    return R.layout.livecollege_item
                }

                override fun render(holder: RecyclerViewHolder, item: LiveCollegeInfo, position: Int) {
                    // Glide is bound to this fragment; the cover is centre-cropped, then rounded
                    // by dp2px(5), with the default icon shown while loading and on error.
                    Glide.with(this@LiveCollegeListFragment)
                        .load(item.coverPic)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .transform(CenterCrop(), RoundedCorners(FastDisplayHelper.dp2px(5)))
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))

                    holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
                    holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.pushTime
                    // The count gets a fixed text suffix, e.g. 12 becomes "12人已学".
                    holder.itemView.findViewById<TextView>(R.id.tvNum).text = "${item.studyCount}人已学"
                }
            }
            ).setLoadListener(model)
            .setViewPool(pool)
            .bind()

        binder.load()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, which under the parent pager's behaviour happens when this tab
        // becomes current.
        binder.reload()
    }
}
