// Stand-in for the city picker library's JDCityPicker (com.lljjcoder.style.cityjd), which no registry
// serves: a bottom dialog that walks province -> city -> district with a tab per level. The regions
// come from the app's assets (province.json: provinceCode/provinceName with city[] of
// cityCode/cityName with county[] of countyCode/countyName).
package com.lljjcoder.style.cityjd

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import org.json.JSONArray
import org.json.JSONObject

/**
 * init must run before showCityPicker, which otherwise throws IllegalStateException; init reads
 * and parses the asset once, and a missing or malformed file leaves an empty region list. Each
 * show builds a fresh dialog whose local showLevel redraws the tabs and list for one level, and
 * tapping a tab above the current level steps back to it. Picking at the last level (2 for
 * PRO_CITY, else 3), or a region without children, dismisses the dialog and calls onSelected with
 * empty beans for unpicked levels. A cancel calls onCancel. Entries lacking the code or name keys
 * fall back to "id" and "name".
 */
class JDCityPicker {

    private class Region(val id: String, val name: String, val children: List<Region>)

    private var context: Context? = null
    private var config: JDCityConfig = JDCityConfig.Builder().build()
    private var listener: OnCityItemClickListener? = null
    private var regions: List<Region> = emptyList()

    fun init(context: Context) {
        this.context = context
        regions = load(context)
    }

    fun setConfig(config: JDCityConfig) {
        this.config = config
    }

    fun setOnCityItemClickListener(listener: OnCityItemClickListener?) {
        this.listener = listener
    }

    fun showCityPicker() {
        val context = context ?: throw IllegalStateException("Call init(context) first")
        val levels = if (config.showType == JDCityConfig.ShowType.PRO_CITY) 2 else 3
        val picked = arrayOfNulls<Region>(3)
        val dialog = Dialog(context)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        root.addView(TextView(context).apply {
            text = "所在地区"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(Color.parseColor("#333333"))
            setPadding(pad, pad, pad, pad)
        })
        val tabs = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val tabViews = List(levels) { TextView(context).apply { setPadding(pad, pad / 2, pad, pad / 2) } }
        tabViews.forEach { tabs.addView(it) }
        root.addView(tabs)
        val list = ListView(context)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (360 * density).toInt()))

        fun showLevel(level: Int) {
            val choices = when (level) {
                0 -> regions
                else -> picked[level - 1]?.children ?: emptyList()
            }
            tabViews.forEachIndexed { index, tab ->
                tab.text = when {
                    index < level -> picked[index]?.name
                    index == level -> "请选择"
                    else -> ""
                }
                tab.setTextColor(if (index == level) Color.parseColor("#E4393C") else Color.parseColor("#333333"))
                tab.setOnClickListener { if (index < level) showLevel(index) }
            }
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, choices.map { it.name })
            list.setOnItemClickListener { _, _, position, _ ->
                picked[level] = choices[position]
                for (i in level + 1 until 3) picked[i] = null
                if (level + 1 >= levels || choices[position].children.isEmpty()) {
                    dialog.setOnCancelListener(null)
                    dialog.dismiss()
                    listener?.onSelected(
                        picked[0]?.let { ProvinceBean(it.id, it.name) } ?: ProvinceBean(),
                        picked[1]?.let { CityBean(it.id, it.name) } ?: CityBean(),
                        picked[2]?.let { DistrictBean(it.id, it.name) } ?: DistrictBean()
                    )
                } else {
                    showLevel(level + 1)
                }
            }
        }
        showLevel(0)

        dialog.setContentView(root)
        dialog.setOnCancelListener { listener?.onCancel() }
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            window.attributes = attributes
        }
        dialog.show()
    }

    private fun load(context: Context): List<Region> = try {
        val text = context.assets.open(ASSET).bufferedReader().use { it.readText() }
        parse(JSONArray(text), 0)
    } catch (e: Exception) {
        emptyList()
    }

    private fun parse(array: JSONArray?, level: Int): List<Region> {
        if (array == null) return emptyList()
        val prefix = arrayOf("province", "city", "county")[level.coerceAtMost(2)]
        val childKey = when (level) { 0 -> "city"; 1 -> "county"; else -> null }
        return (0 until array.length()).mapNotNull { index ->
            val item = array.optJSONObject(index) ?: return@mapNotNull null
            Region(
                text(item, prefix + "Code", "id"),
                text(item, prefix + "Name", "name"),
                if (childKey != null) parse(item.optJSONArray(childKey), level + 1) else emptyList()
            )
        }
    }

    private fun text(item: JSONObject, key: String, fallback: String): String =
        item.optString(key).ifEmpty { item.optString(fallback) }

    private companion object {
        const val ASSET = "province.json"
    }
}
