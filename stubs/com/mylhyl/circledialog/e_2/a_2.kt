// Stand-in for the CircleDialog library's builder as one caller sees it under shrunk member names
// (com.mylhyl.circledialog.e_2.a_2), which no registry serves: each short name hands on to the
// matching CircleDialog.Builder call. b(width), b(title), a(text), a(negative), b(positive),
// a(fragmentManager) = show; a { } configures the part set just before it, b { } the positive button.
package com.mylhyl.circledialog.e_2

import android.view.View
import androidx.fragment.app.FragmentManager
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog

class a_2 {
    private val builder = CircleDialog.Builder()
    private var last: Char = 'd'

    /** setWidth */
    fun b(width: Float): a_2 = apply { builder.setWidth(width) }

    /** setTitle */
    fun b(title: String?): a_2 = apply { builder.setTitle(title); last = 't' }

    /** setText */
    fun a(text: String?): a_2 = apply { builder.setText(text); last = 'x' }

    /** setNegative */
    fun a(text: String, listener: View.OnClickListener?): a_2 = apply { builder.setNegative(text, listener); last = 'n' }

    /** setPositive */
    fun b(text: String, listener: View.OnClickListener?): a_2 = apply { builder.setPositive(text, listener); last = 'p' }

    /** Configures the part set just before (title, text, negative button or the dialog). */
    fun a(config: (Any) -> Unit): a_2 = apply {
        when (last) {
            't' -> builder.configTitle { config(it) }
            'x' -> builder.configText { config(it) }
            'n' -> builder.configNegative { config(it) }
            'p' -> builder.configPositive { config(it) }
            else -> builder.configDialog { config(it) }
        }
    }

    /** configPositive */
    fun b(config: (Any) -> Unit): a_2 = apply { builder.configPositive { config(it) } }

    /** show */
    fun a(manager: FragmentManager?): BaseCircleDialog = builder.show(manager)
}
