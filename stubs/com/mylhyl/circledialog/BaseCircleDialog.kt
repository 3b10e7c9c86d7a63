// Stand-in for the CircleDialog library's BaseCircleDialog (com.mylhyl.circledialog), which no
// registry serves: the androidx DialogFragment that lays out what CircleDialog.Builder gathered
// (title, message, body view or popup list, negative/positive buttons) on a rounded panel.
package com.mylhyl.circledialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.PopupParams

/**
 * Builds the whole dialog in code from the CircleDialog.Spec that newInstance sets, since there
 * are no layout resources: a rounded panel stacks the title, the message, the caller's body view,
 * the popup list and a divided button row. The panel sits in a frame that caps its height, with a
 * triangle above it when a popup has an anchor and triangleShow is set. onStart then sizes the
 * window to a clamped fraction of the screen width and, for an anchored popup, places it just
 * below the anchor. Tapping a button dismisses the dialog, and so does a row click unless its
 * listener returns false. Only newInstance sets the spec, so a fragment recreated by the system
 * has none and dismisses itself.
 */
open class BaseCircleDialog : DialogFragment() {

    private var spec: CircleDialog.Spec? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        val current = spec
        if (current == null) {
            // Recreated by the system without the builder's content: nothing to show.
            dismissAllowingStateLoss()
            return
        }
        isCancelable = current.dialog.cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val current = spec ?: return null
        val context = requireContext()
        val params = current.dialog
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(params.backgroundColor)
                cornerRadius = dp(context, params.radius).toFloat()
            }
            clipToOutline = true
        }
        current.title?.let { title ->
            panel.addView(textView(context, title.text, title.textColor, title.textSize, title.styleText, title.padding, title.gravity)
                .also { it.setBackgroundColor(title.backgroundColor) })
        }
        current.text?.let { text ->
            panel.addView(textView(context, text.text, text.textColor, text.textSize, text.styleText, text.padding, text.gravity)
                .also { it.setBackgroundColor(text.backgroundColor) })
        }
        current.bodyView?.let { body ->
            (body.parent as? ViewGroup)?.removeView(body)
            panel.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            current.bodyListener?.onCreateBodyView(body)
        }
        current.popup?.let { panel.addView(popupList(context, it), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        if (current.negative != null || current.positive != null) {
            panel.addView(View(context).apply { setBackgroundColor(DIVIDER) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            current.negative?.let { row.addView(button(context, it), LinearLayout.LayoutParams(0, dp(context, it.height), 1f)) }
            if (current.negative != null && current.positive != null) {
                row.addView(View(context).apply { setBackgroundColor(DIVIDER) }, LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            current.positive?.let { row.addView(button(context, it), LinearLayout.LayoutParams(0, dp(context, it.height), 1f)) }
            panel.addView(row)
        }
        val popup = current.popup
        val root = MaxHeightLayout(context, params.maxHeight)
        if (popup?.anchor != null && popup.triangleShow) {
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            column.addView(TriangleView(context, params.backgroundColor),
                LinearLayout.LayoutParams(dp(context, popup.triangleSize[0]), dp(context, popup.triangleSize[1])).apply { gravity = Gravity.CENTER_HORIZONTAL })
            column.addView(panel)
            root.addView(column)
        } else {
            root.addView(panel)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        val current = spec ?: return
        val params = current.dialog
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside)
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = resources.displayMetrics
        val attributes = window.attributes
        attributes.width = (metrics.widthPixels * params.width.coerceIn(0.05f, 1f)).toInt()
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = params.gravity
        attributes.x = params.xOff
        attributes.y = params.yOff
        val anchor = current.popup?.anchor
        if (anchor != null) {
            // Hang the popup from the anchor: just below it, horizontally centred on it.
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            attributes.gravity = Gravity.TOP or Gravity.START
            attributes.x = (location[0] + anchor.width / 2 - attributes.width / 2).coerceIn(0, (metrics.widthPixels - attributes.width).coerceAtLeast(0))
            attributes.y = location[1] + anchor.height
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        if (params.isDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.attributes = attributes
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        spec?.onDismiss?.onDismiss(dialog)
    }

    private fun textView(context: Context, text: CharSequence?, color: Int, sizeSp: Int, style: Int, padding: IntArray?, gravity: Int) =
        TextView(context).apply {
            this.text = text
            setTextColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
            setTypeface(typeface, style)
            this.gravity = gravity
            padding?.takeIf { it.size >= 4 }?.let {
                setPadding(dp(context, it[0]), dp(context, it[1]), dp(context, it[2]), dp(context, it[3]))
            }
        }

    private fun button(context: Context, params: ButtonParams) =
        textView(context, params.text, params.textColor, params.textSize, params.styleText, null, Gravity.CENTER).apply {
            isClickable = true
            setOnClickListener { view ->
                params.listener?.onClick(view)
                dismissAllowingStateLoss()
            }
        }

    private fun popupList(context: Context, popup: PopupParams): RecyclerView {
        val list = RecyclerView(context)
        list.layoutManager = popup.layoutManager ?: LinearLayoutManager(context)
        list.adapter = popup.adapterRv ?: TextRowsAdapter(popup) { view, position ->
            val close = popup.onItemClick?.invoke(view, position) ?: true
            if (close) dismissAllowingStateLoss()
        }
        if (popup.dividerHeight > 0) {
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val paint = Paint().apply { color = DIVIDER }
                override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildAdapterPosition(view) > 0) outRect.top = popup.dividerHeight
                }
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    for (i in 1 until parent.childCount) {
                        val child = parent.getChildAt(i)
                        c.drawRect(child.left.toFloat(), (child.top - popup.dividerHeight).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
                    }
                }
            })
        }
        return list
    }

    /** Plain text rows for a popup without an adapter of its own. */
    private class TextRowsAdapter(
        private val popup: PopupParams,
        private val onClick: (View, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextColor(popup.textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, popup.textSize.toFloat())
                val vertical = dp(parent.context, 12)
                setPadding(vertical, vertical, vertical, vertical)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = popup.items?.getOrNull(position)?.toString()
            holder.itemView.setOnClickListener { onClick(it, holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = popup.items?.size ?: 0
    }

    /** Frame that limits its height to a fraction of the screen height (0 = no limit). */
    private class MaxHeightLayout(context: Context, private val fraction: Float) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var spec = heightMeasureSpec
            if (fraction > 0f) {
                val max = (resources.displayMetrics.heightPixels * fraction).toInt()
                val size = MeasureSpec.getSize(heightMeasureSpec)
                val limit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) max else minOf(max, size)
                spec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
            }
            super.onMeasure(widthMeasureSpec, spec)
        }
    }

    /** The small upward triangle pointing from a popup to its anchor. */
    private class TriangleView(context: Context, color: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val path = Path()
        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.moveTo(width / 2f, 0f)
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(0f, height.toFloat())
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    companion object {
        private val DIVIDER = Color.parseColor("#E5E5E5")

        internal fun newInstance(spec: CircleDialog.Spec): BaseCircleDialog =
            BaseCircleDialog().also { it.spec = spec }

        private fun dp(context: Context, value: Int): Int =
            (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
