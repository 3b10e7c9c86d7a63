/*
 * Binds each SKU card. convert numbers the card by the SKU's place in data, shows its name and
 * hooks the collapse checkbox. It passes each of the four editable fields to field, together with
 * an updater built on the same bean. field fills the text from the bean, hands the field, its
 * delete icon and the updater to the fragment's setEditText, and makes the icon clear the text.
 */
package com.cyvilor.cmlive.ui.goods

import android.content.Context
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSkuBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder

/**
 * One card per SKU of the spec-detail screen: its name, and stock, weight, original price and price
 * fields whose edits go straight into the bean (the fragment's setEditText with the updaters).
 */
class GoodsSpecDetailAdapter(
    private val fragment: GoodsSpecDetailFragment,
    private val data: List<AttributeSkuBean>,
    context: Context,
    layoutId: Int,
    datas: List<AttributeSkuBean>
) : CommonAdapter<AttributeSkuBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, bean: AttributeSkuBean) {
        val item = holder.itemView
        // The number comes from indexOf in data, not from the holder position. The third bean in
        // data reads 规格3. If an equal bean appears earlier, that earlier index is used. A bean
        // missing from data reads 规格0.
        item.findViewById<TextView>(R.id.tvSpec).text = "规格${data.indexOf(bean) + 1}"
        item.findViewById<TextView>(R.id.etSpecName).text = bean.skuName
        // A new SkuFieldVisibilityListener is set on every bind, so a recycled card never keeps
        // the listener of the SKU it showed before.
        item.findViewById<CheckBox>(R.id.cbUpDown).setOnCheckedChangeListener(SkuFieldVisibilityListener(holder))
        field(item.findViewById(R.id.etKucun), item.findViewById(R.id.ivKucunDelete), bean.inventory, InventoryUpdater(bean))
        field(item.findViewById(R.id.etKG), item.findViewById(R.id.ivKGDelete), bean.weight, WeightUpdater(bean))
        field(item.findViewById(R.id.etOriginalPrice), item.findViewById(R.id.ivOriginalPriceDelete), bean.originalPrice, OriginalPriceUpdater(bean))
        field(item.findViewById(R.id.etPrice), item.findViewById(R.id.ivPriceDelete), bean.price, PriceUpdater(bean))
    }

    /**
     * The field gets the bean's value first, and only then goes to setEditText with onChange.
     */
    private fun field(edit: EditText, delete: ImageView, value: String, onChange: (String) -> Unit) {
        edit.setText(value)
        fragment.setEditText(edit, delete, onChange)
        // Clearing goes through setText, so the empty string reaches the field the same way typed
        // text does.
        delete.setOnClickListener { edit.setText("") }
    }
}
