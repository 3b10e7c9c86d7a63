// Stand-in for the CircleDialog library (com.mylhyl.circledialog), which no registry serves: a
// builder that gathers a title, a message, a body view or a popup list and two buttons, and shows
// them as a BaseCircleDialog (an androidx DialogFragment).
package com.mylhyl.circledialog

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.mylhyl.circledialog.callback.ConfigButton
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.callback.ConfigPopup
import com.mylhyl.circledialog.callback.ConfigText
import com.mylhyl.circledialog.callback.ConfigTitle
import com.mylhyl.circledialog.callback.OnCreateBodyViewListener
import com.mylhyl.circledialog.callback.OnRvItemClickListener
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.DialogParams
import com.mylhyl.circledialog.params.PopupParams
import com.mylhyl.circledialog.params.TextParams
import com.mylhyl.circledialog.params.TitleParams

class CircleDialog private constructor() {

    /** Everything a BaseCircleDialog shows; filled by the Builder. */
    class Spec {
        val dialog = DialogParams()
        var title: TitleParams? = null
        var text: TextParams? = null
        var bodyView: View? = null
        var bodyListener: OnCreateBodyViewListener? = null
        var popup: PopupParams? = null
        var negative: ButtonParams? = null
        var positive: ButtonParams? = null
        var onDismiss: DialogInterface.OnDismissListener? = null
    }

    class Builder {
        private val spec = Spec()

        fun configDialog(config: ConfigDialog): Builder = apply { config.onConfig(spec.dialog) }

        /** Window width as a fraction of the screen width. */
        fun setWidth(width: Float): Builder = apply { spec.dialog.width = width }

        /** Largest height as a fraction of the screen height; taller content scrolls. */
        fun setMaxHeight(maxHeight: Float): Builder = apply { spec.dialog.maxHeight = maxHeight }

        fun setTitle(title: CharSequence?): Builder = apply {
            (spec.title ?: TitleParams().also { spec.title = it }).text = title
        }

        fun configTitle(config: ConfigTitle): Builder = apply {
            config.onConfig(spec.title ?: TitleParams().also { spec.title = it })
        }

        fun setText(text: CharSequence?): Builder = apply {
            (spec.text ?: TextParams().also { spec.text = it }).text = text
        }

        fun configText(config: ConfigText): Builder = apply {
            config.onConfig(spec.text ?: TextParams().also { spec.text = it })
        }

        /** Shows the caller's own view as the dialog's body; listener is told once it is placed. */
        fun setBodyView(view: View, listener: OnCreateBodyViewListener?): Builder = apply {
            spec.bodyView = view
            spec.bodyListener = listener
        }

        /** Makes this a popup hanging from anchor (placed below it, or above when it does not fit). */
        fun setPopup(anchor: View, gravity: Int): Builder = apply {
            val popup = spec.popup ?: PopupParams().also { spec.popup = it }
            popup.anchor = anchor
            popup.anchorGravity = gravity
        }

        fun setPopupItems(items: List<*>, listener: OnRvItemClickListener?): Builder = apply {
            val popup = spec.popup ?: PopupParams().also { spec.popup = it }
            popup.items = items
            popup.onItemClick = listener?.let { l -> { view: View, position: Int -> l.onItemClick(view, position) } }
        }

        fun configPopup(config: ConfigPopup): Builder = apply {
            config.onConfig(spec.popup ?: PopupParams().also { spec.popup = it })
        }

        /** Left button; a tap runs listener (when given) and closes the dialog. */
        fun setNegative(text: CharSequence, listener: View.OnClickListener?): Builder = apply {
            val button = spec.negative ?: ButtonParams().also { it.textColor = android.graphics.Color.parseColor("#666666"); spec.negative = it }
            button.text = text
            button.listener = listener
        }

        fun configNegative(config: ConfigButton): Builder = apply {
            config.onConfig(spec.negative ?: ButtonParams().also { spec.negative = it })
        }

        /** Right button; a tap runs listener (when given) and closes the dialog. */
        fun setPositive(text: CharSequence, listener: View.OnClickListener?): Builder = apply {
            val button = spec.positive ?: ButtonParams().also { spec.positive = it }
            button.text = text
            button.listener = listener
        }

        fun configPositive(config: ConfigButton): Builder = apply {
            config.onConfig(spec.positive ?: ButtonParams().also { spec.positive = it })
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder = apply {
            spec.onDismiss = listener
        }

        /** The dialog, not yet shown. */
        fun create(): BaseCircleDialog = BaseCircleDialog.newInstance(spec)

        /** Shows the dialog in manager and returns it; with no manager it is returned unshown. */
        fun show(manager: FragmentManager?): BaseCircleDialog {
            val dialog = create()
            if (manager != null) dialog.show(manager, "CircleDialog")
            return dialog
        }
    }
}
