/*
 * Shows a centered, fixed-size promotional popup whose image opens a web page when tapped, and
 * joins DialogManager's queue at level GRADLE_HELP_FANS. The entity travels as JSON in the
 * fragment arguments and is parsed back in initVariables. Dismissing the popup asks DialogManager
 * to show the next queued dialog.
 */
package com.cyvilor.lexiang.module.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ActPopEntity
import com.cyvilor.lexiang.utilities.routeH5
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.gson.Gson
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class ActPopDialog : AbstractDialogFragment<ViewDataBinding>(),
    DialogQueen {
    override fun gradle() = DialogManager.GRADLE_HELP_FANS

    companion object {
        fun newInstance(actPop: ActPopEntity): ActPopDialog {
            return ActPopDialog().apply {
                arguments = Bundle().apply {
                    // Stored as JSON in the arguments, which the framework keeps when it recreates
                    // the fragment; initVariables reads the same "actPop" key.
                    putString("actPop", Gson().toJson(actPop))
                }
            }
        }
    }

    override fun getResId(): Int {
        return R.layout.dialog_act_pop
    }

    override fun setWidthAndHeight() = arrayOf(307.dp2px, 236.dp2px)


    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initVariables(container: View) {
        val actPopEntity = Gson().fromJson(requireArguments().getString("actPop"), ActPopEntity::class.java)
        container.findViewById<MiddlewareView>(R.id.ivImg)
            .apply {
                ImageLoaderManager.instance.showImageView(this, actPopEntity.popImg) {
                    radius = 4.dp2px
                }
            }.setOnClickListener {
                routeH5(actPopEntity.title, actPopEntity.popUrl)
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Brings up the next highest-priority queued dialog, as long as both load flags in
        // DialogManager are already true.
        DialogManager.show()

        super.onDismiss(dialog)
    }

}
