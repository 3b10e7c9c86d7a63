/*
 * Bottom-anchored, full-width comment dialog that shares the host activity's ArticleDetailsModel
 * through data binding and manages the soft keyboard around its own lifecycle. onResume focuses
 * the input and asks for the keyboard. Dismissal, outside touches and the
 * action_close_comment_dialog event each hide the keyboard, and the event also closes the dialog.
 */
package com.cyvilor.lexiang.module.community

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.DialogArticleCommentBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class ArticleCommentDialog : AbstractDialogFragment<DialogArticleCommentBinding>() {
    override fun initVariables(container: View) {
        // Scoping the provider to requireActivity() returns the same model instance that
        // ArticleDetailsActivity obtains, so comment state is shared with the screen, not kept
        // separately.
        val model = ViewModelProviders.of(
            requireActivity(),
            LifecycleViewModelFactory(this)
        ).get(ArticleDetailsModel::class.java)

        RxBroadcast(this)
            .register("action_close_comment_dialog")
            .subscribe {
                // The subscriber hides the keyboard using the dialog window's root view token,
                // then dismisses with state loss allowed, so closing still works after the host
                // has saved its state.
                val rootView = dialog?.window?.decorView?.rootView
                (dataBinding.tvInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(
                        rootView?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                dismissAllowingStateLoss()
            }
        dataBinding.model = model
    }

    override fun setWidthAndHeight(): Array<Int> {
        return arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResId(): Int {
        return R.layout.dialog_article_comment
    }

    override fun onResume() {
        super.onResume()
        // Posting defers focus and showSoftInput until the input view is attached to the dialog
        // window; a direct call in onResume can run before the input is able to take focus.
        dataBinding.tvInput.post {
            dataBinding.tvInput.requestFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                dataBinding.tvInput,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    /**
     * The keyboard is hidden only while the input method is active, and before the dialog is torn
     * down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val manager = dataBinding.tvInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(
                dataBinding.tvInput.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        super.onDismiss(dialog)
    }

    /**
     * Only the keyboard is hidden here; this override does not dismiss the dialog itself.
     */
    override fun onTouchOutside() {
        val manager = dataBinding.tvInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(
                dataBinding.tvInput.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    companion object {
        fun newInstance(): ArticleCommentDialog {
            return ArticleCommentDialog()
        }
    }
}
