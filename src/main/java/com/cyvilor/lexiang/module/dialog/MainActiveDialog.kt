/*
 * Displays a centred promotional image dialog in one of two modes, chosen by the isHelp flag that
 * each newInstance writes into the arguments. Either a Section or a HelpFansEntity is turned into
 * Gson JSON in the Bundle and parsed back in initVariables. initVariables loads the parsed img
 * into ivActive and makes a tap route to its target, then dismiss. Through DialogQueen, gradle()
 * reports DialogManager.GRADLE_MAIN_ACTIVE, and every dismissal, whether by image or close button,
 * calls DialogManager.show() from onDismiss.
 */
package com.cyvilor.lexiang.module.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.HelpFansEntity
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.utilities.clearClip
import com.cyvilor.lexiang.utilities.routeBySectionJumpType
import com.cyvilor.lexiang.utilities.routeH5
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.gson.Gson
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class MainActiveDialog : AbstractDialogFragment<ViewDataBinding>(), DialogQueen {

    override fun getResId(): Int = R.layout.dialog_main_active

    override fun initVariables(container: View) {
        val ivClose = container.findViewById<AppCompatImageView>(R.id.ivClose)
        val ivActive = container.findViewById<MiddlewareView>(R.id.ivActive)

        // Everything below, the close button included, is wired only when arguments exist; a
        // fragment built without either newInstance gets no listeners.
        arguments?.also { arguments ->
            val isHelp = arguments.getBoolean("isHelp", false)

            if (isHelp) {
                // clearClip() runs only in help mode, before the entity is parsed, whether or not
                // helpFans is present.
                clearClip()
                val helpFans = arguments.getString("helpFans");
                // A missing helpFans string leaves the image unloaded and untappable, but the
                // close button is still wired below.
                if(helpFans != null){
                    val helpFansEntity: HelpFansEntity = Gson().fromJson(helpFans, HelpFansEntity::class.java);
                    ImageLoaderManager.instance.showImageView(ivActive, helpFansEntity.img) {
                        circleImage = false
                        loadGif = true
                        this.setPlaceHolderRes(R.drawable.ui_placeholder)
                    }
                    ivActive.setOnClickListener {
                        routeH5(helpFansEntity.name, helpFansEntity.url)
                        dismissAllowingStateLoss()
                    }
                }
            } else {
                val sectionJson = arguments.getString("section", "")
                val section: Section = Gson().fromJson(sectionJson, Section::class.java)
                ImageLoaderManager.instance.showImageView(ivActive, section.img) {
                    circleImage = false
                    loadGif = true
                    // Unlike the help branch, no placeholder drawable is given here.
                    placeHolderRes = 0
                }

                ivActive.setOnClickListener {
                    routeBySectionJumpType(section)
                    dismissAllowingStateLoss()
                }
            }

            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }


    }

    companion object {
        fun newInstance(section: Section): MainActiveDialog {
            val mainActiveDialog = MainActiveDialog()

            val bundle = Bundle()
            // The Bundle holds JSON rather than the object itself, and initVariables parses it
            // back with Gson, so both sides rely on the same Section shape.
            val sectionJson = Gson().toJson(section)
            bundle.putString("section", sectionJson)
            bundle.putBoolean("isHelp", false)

            mainActiveDialog.arguments = bundle

            return mainActiveDialog
        }

        fun newInstance(helpFans: HelpFansEntity): MainActiveDialog {
            val mainActiveDialog = MainActiveDialog()

            val bundle = Bundle()
            bundle.putBoolean("isHelp", true)
            val helpFansJson = Gson().toJson(helpFans)
            bundle.putString("helpFans", helpFansJson)
            mainActiveDialog.arguments = bundle

            return mainActiveDialog
        }
    }

    override fun setWidthAndHeight(): Array<Int> {
        // Full screen width less dp2px(40): on a 1080 px screen where that is 120 px, the dialog
        // is 960 px wide, and its height wraps the content.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(40), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        DialogManager.show()
        super.onDismiss(dialog)
    }

    override fun gradle(): Int {
        return DialogManager.GRADLE_MAIN_ACTIVE
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
