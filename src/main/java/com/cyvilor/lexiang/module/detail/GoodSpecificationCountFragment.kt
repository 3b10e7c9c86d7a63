/*
 * Shows one row per specification child with plus, minus and typed-quantity controls, and keeps
 * allCount equal to the sum of every child's count. newInstance stores the children as JSON in the
 * arguments, and initVariables parses them back into childList. It gives each child a counter and
 * hooks a callback on every counter that re-sums the whole list. The row handlers only write a
 * child's observableCount, kept between 0 and its amountOnSale, so the total updates through those
 * callbacks.
 */
package com.cyvilor.lexiang.module.detail

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Child
import com.cyvilor.lexiang.databinding.ItemGoodSpecificationCountBinding
import io.github.evnevan.android.core.AbstractFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.gyf.barlibrary.OnKeyboardListener
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * 规格 UI 选择处理
 */
class GoodSpecificationCountFragment:AbstractFragment<ViewDataBinding>() {
    companion object{
        fun newInstance(data:List<Child>):GoodSpecificationCountFragment{
            val fragment = GoodSpecificationCountFragment()
            val bundle = Bundle()
            // The list travels as a JSON string under the "data" key, which initVariables reads
            // back, so the fragment works on its own deserialized copies rather than on the
            // caller's objects.
            bundle.putString("data", Gson().toJson(data))
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var recyclerView:RecyclerView


    /**
     * Filled once from the arguments, and its order is the adapter's row order.
     */
    val childList = arrayListOf<Child>()
    /**
     * Total of all children's counts, recomputed whenever any one counter changes; e.g. counts 2,
     * 0 and 3 give 5.
     */
    val allCount = ObservableInt(0)

    override fun getResId(): Int = R.layout.fragment_good_specification_count

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        recyclerView = container!!.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        // If the "data" argument is absent, nothing is set up: the list stays empty and no adapter
        // is attached.
        requireArguments().getString("data")?.let {
            val type = object : TypeToken<List<Child>>() {}.type
            val list: List<Child> = Gson().fromJson(it, type)
            childList.clear()
            list.toCollection(childList)

            childList.forEach {
                // A child whose counter arrived null gets a fresh zero counter, so the !! reads in
                // the callbacks and click handlers hold.
                if (it.observableCount == null) {
                    it.observableCount = ObservableInt(0)
                }
                it.observableCount?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        // Sums across the whole list instead of applying a delta, so the total is
                        // right whichever handler changed a count; reduce never meets an empty
                        // list here because each callback belongs to one of its children.
                        allCount.set(childList.map { child -> child.observableCount!!.get() }.reduce { acc, i -> acc + i })
                    }
                })
            }

            val adapter = object : AbstractSubAdapter() {
                override fun getItemCount(): Int = childList.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
                    val holder = super.onCreateViewHolder(parent, viewType)
                    // attach a binding so render() can look it up later
                    DataBindingUtil.bind<ViewDataBinding>(holder.itemView)!!
                    return holder
                }

                override fun render(holder: RecyclerViewHolder, position: Int) {
                    val child = childList[position]
                    // Relies on the binding attached in onCreateViewHolder, and sets the item
                    // variable before the text views are filled.
                    val binding = DataBindingUtil.findBinding<ItemGoodSpecificationCountBinding>(holder.itemView)!!
                    binding.item = child
                    holder.setText(R.id.tvTitle, child.attributeValue.toString())
                    holder.setText(R.id.tvStock, "库存:${child.amountOnSale}")
                    holder.setText(R.id.tvCurrentPrice, "${child.salePrice}/${child.unit}")
                    holder.setText(R.id.tvOriginPrice, "${child.originalPrice}/${child.unit}")
                    val originTVTextView = holder.findViewById<TextView>(R.id.tvOriginPrice)
                    // OR-ing adds the strike-through to the original price while keeping the
                    // paint's other flags.
                    originTVTextView.paint.flags = originTVTextView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

                    val btnPlus = holder.findViewById<AppCompatButton>(R.id.btnPlus)
                    val btnCut = holder.findViewById<AppCompatButton>(R.id.btnCut)
                    val etCount = holder.findViewById<EditText>(R.id.etCount)
                    btnPlus.setOnClickListener {
                        // Compares the typed text with stock: at or past amountOnSale the count is
                        // pinned there, e.g. stock 5 and text "7" give 5; otherwise the stored
                        // count goes up by one. Empty text makes the tap do nothing.
                        if(!etCount.text.isNullOrEmpty())
                            if ((etCount.text.toString().toInt()) >= child.amountOnSale.toInt()) {
                                child.observableCount!!.set(child.amountOnSale.toInt())
                            } else {
                                child.observableCount!!.set(child.observableCount!!.get() + 1)
                            }
                    }

                    btnCut.setOnClickListener {
                        if(!etCount.text.isNullOrEmpty()) {
                            // Mirrors the plus button: a typed value of 0 or below pins the count
                            // at 0, otherwise the stored count drops by one.
                            if ((etCount.text.toString().toInt()) <= 0) {
                                child.observableCount!!.set(0)
                            } else {
                                child.observableCount!!.set(child.observableCount!!.get() - 1)
                            }
                        }
                    }
                    etCount.onFocusChangeListener = object : View.OnFocusChangeListener {
                        override fun onFocusChange(view: View?, hasFocus: Boolean) {
                            // Typed input is committed only when the field loses focus; values
                            // above stock are cut to amountOnSale, e.g. stock 5 and "8" give 5,
                            // while "3" stays 3.
                            if(!hasFocus) {
                                if (!etCount.text.isNullOrEmpty()){
                                    val text = etCount.text.toString().trim().toInt()
                                    if (text > child.amountOnSale.toInt()) {
                                        child.observableCount!!.set(child.amountOnSale.toInt())
                                    }else {
                                        child.observableCount!!.set(text)

                                    }

                                } else {
                                    child.observableCount!!.set(0)
                                    // ObservableInt.set notifies only when the value differs, so
                                    // notifyChange makes listeners run even when the count was
                                    // already 0.
                                    child.observableCount!!.notifyChange()
                                }
                            }
                        }
                    }
                    // Hiding the keyboard clears focus on whichever row's etCount holds it, which triggers the focus-loss
                    // commit above. This cast requires the host activity to be GoodDetailActivity.
                    ImmersionBar.with(requireActivity() as GoodDetailActivity)
                        .setOnKeyboardListener(object : OnKeyboardListener {
                            override fun onKeyboardChange(isShow: Boolean, height: Int) {
                                if(!isShow){
                                    recyclerView.rootView.findFocus()?.clearFocus()
                                }
                            }
                        })
                        .init()
                }

                override fun getLayoutId(): Int = R.layout.item_good_specification_count
            }
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

}
