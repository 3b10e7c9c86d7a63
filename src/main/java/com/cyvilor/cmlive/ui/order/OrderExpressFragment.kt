/*
 * Shows the express company names held by the shared OrderModel as a searchable list with letter
 * headers and a side index bar, and writes the chosen company's position back to the model.
 * initVariables builds the adapter, the header decoration and the index bar once, then loads the
 * full list. Each search edit rebuilds the list from model.express and pushes it to the adapter,
 * the decoration and the index bar. mSourceDatas is one list instance shared by the decoration and
 * the index bar, and it is refilled in place.
 */
package com.cyvilor.cmlive.ui.order

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderExpressBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.IndexBar
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentOrderExpressBinding
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration
import io.github.evnevan.fast4android.arch.AbstractFragment

class OrderExpressFragment : AbstractFragment<FragmentOrderExpressBinding>() {

    /**
     * Shared with the index bar so that tapping a letter can scroll this list.
     */
    private var mManager: LinearLayoutManager? = null
    /**
     * The same instance goes to SuspensionDecoration in initAdapter, so it is cleared and refilled
     * rather than replaced.
     */
    private var mSourceDatas: ArrayList<BaseIndexPinyinBean>? = null
    /**
     * Null until initData first runs, which is why the adapter is created with null data.
     */
    private var mBodyDatas: List<OrderExpressBean>? = null
    private var mDecoration: SuspensionDecoration? = null

    internal val model by activityViewModels<OrderModel>()

    override fun resId() = R.layout.fragment_order_express

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "选择快递公司"
        dataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text is the filter, so typing only spaces shows the full list.
                val inputString = s!!.trim().toString()
                initData(inputString)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // initAdapter must run first, because initData casts rv's adapter and dereferences
        // mSourceDatas and mDecoration with !!.
        initAdapter()
        initData("")
    }

    private fun initAdapter() {
        val adapter = object : CommonAdapter<OrderExpressBean>(requireContext(), R.layout.layout_item_express, mBodyDatas) {
            override fun convert(holder: ViewHolder, t: OrderExpressBean) {
                holder.setText(R.id.tvExpress, t.name)
                holder.itemView.setOnClickListener {
                    model.apply {
                        // indexOf returns the first match, so duplicate names in express all map
                        // to the earliest index.
                        expressPosion = express!!.indexOf(t.name)
                    }
                    findNavController().popBackStack()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            mManager = LinearLayoutManager(this@OrderExpressFragment.context)
            layoutManager = mManager
            // Created here so it exists before the decoration below receives it.
            mSourceDatas = ArrayList()
        }.apply {
            this.adapter = adapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            // The title height of 30 dp and font size of 14 sp are converted to pixels using the
            // current display metrics.
            mDecoration = SuspensionDecoration(requireContext(), mSourceDatas)
                    .setmTitleHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, this@OrderExpressFragment.resources.displayMetrics).toInt())
                    .setColorTitleBg(ContextCompat.getColor(requireContext(), R.color.color_F5F5F5))
                    .setTitleFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, this@OrderExpressFragment.resources.displayMetrics).toInt())
                    .setColorTitleFont(ContextCompat.getColor(requireContext(), R.color.color_999))
                    .setHeaderViewCount((requireView().findViewById<RecyclerView>(R.id.rv).adapter as CommonAdapter<*>).itemCount)

            addItemDecoration(mDecoration!!)
        }

        //如果add两个，那么按照先后顺序，依次渲染。
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(requireContext(), 1).apply {
            // The divider is added after the header decoration, so it is drawn in that order.
            setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5)))
        })

        //indexbar初始化
        requireView().findViewById<IndexBar>(R.id.indexBar)//IndexBar
                .setmPressedShowTextView(requireView().findViewById(R.id.tvSideBarHint))//HintTextView
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager)
                .setHeaderViewCount(adapter.itemCount)
    }

    /**
     * Rebuilds from model.express on every call, so a narrower search never filters an already
     * filtered list.
     */
    private fun initData(search: String) {
        val adapter = dataBinding.rv.adapter as CommonAdapter<OrderExpressBean>
        mBodyDatas = model.express!!.map {
            OrderExpressBean(it)
        }
        // The match is a case-sensitive substring test, and an empty search keeps every name.
        if (search.isNotEmpty()) {
            mBodyDatas = mBodyDatas!!.filter {
                it.name.contains(search)
            }
        }

        requireView().findViewById<IndexBar>(R.id.indexBar).apply {
            // Sorts the list before the adapter gets it, so rows follow the same order as the
            // index letters.
            dataHelper.sortSourceDatas(mBodyDatas)
        }
        adapter.datas = mBodyDatas
        adapter.notifyDataSetChanged()

        // Refilling in place keeps the decoration's reference to this list valid.
        mSourceDatas!!.clear()
        mSourceDatas!!.addAll(mBodyDatas!!)

        requireView().findViewById<IndexBar>(R.id.indexBar)
                .setmSourceDatas(mSourceDatas)//设置数据
                .invalidate()

        // Points the header decoration at the refreshed list.
        mDecoration!!.setmDatas(mSourceDatas)
    }


}
