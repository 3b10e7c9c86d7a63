/*
 * Shows the given text in a centred dialog and lets the user search it on one of four targets.
 * Each target records the text through SearchModel before routing to the keyword search list with
 * its own code. checkVisibility decides from the text alone whether the dialog should appear, and
 * getInstance passes the text through the fragment arguments. On dismissal it calls clearClip and
 * then DialogManager.show.
 */
package com.cyvilor.lexiang.module.common.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.dialog.DialogQueen
import com.cyvilor.lexiang.module.search.SearchModel
import com.cyvilor.lexiang.utilities.clearClip
import com.cyvilor.lexiang.utilities.routeKeywordSearchList
import io.github.evnevan.android.core.AbstractDialogFragment

import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.widget.TextViewPlus

import java.util.regex.Pattern

class AutoSearchCouponDialogFragment : AbstractDialogFragment<ViewDataBinding>(),
    View.OnClickListener, DialogQueen {

  private val resId = R.layout.fragment_dialog_auto_search_coupon

  private var content: String = ""


  override fun onClick(v: View) {
    // Empty content leaves the dialog open and records nothing.
    if (TextUtils.isEmpty(content)) {

      return
    }

    val model = ViewModelProviders.of(this, LifecycleViewModelFactory(this))[SearchModel::class.java]
    when (v.id) {
      R.id.tvSearchAli -> {
        model.insertSearchRecord(content)
        routeKeywordSearchList(18, content)
      }
      R.id.tvSearchTB -> {
        model.insertSearchRecord(content)
        routeKeywordSearchList(2, content)
      }
      R.id.tvSearchPDD -> {
        model.insertSearchRecord(content)
        routeKeywordSearchList(4, content)
      }
      R.id.tvSearchJD -> {
        model.insertSearchRecord(content)
        routeKeywordSearchList(8, content)
      }
    }

    // Reached after any handled click, so the dialog closes once the search has been routed.
    dismissAllowingStateLoss()
  }

  override fun getResId(): Int {
    return resId
  }

  override fun setWidthAndHeight(): Array<Int?> {
    // The dialog is the screen width minus 70dp wide, and its height wraps the content.
    return arrayOf(resources.displayMetrics.widthPixels - dp2px(70), ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun initVariables(container: View) {

    // The elvis also covers null arguments, so content is never null.
    content = arguments?.getString("content", "") ?: ""

    findViewById<TextView>(R.id.tvContent).text = content

    findViewById<TextViewPlus>(R.id.tvSearchTB).setOnClickListener(this)
    findViewById<TextViewPlus>(R.id.tvSearchPDD).setOnClickListener(this)
    findViewById<TextViewPlus>(R.id.tvSearchJD).setOnClickListener(this)
    findViewById<TextViewPlus>(R.id.tvSearchAli).setOnClickListener(this)

  }

  override fun onDismiss(dialog: DialogInterface) {
    clearClip()
    DialogManager.show()
    super.onDismiss(dialog)
  }

  override fun gradle(): Int {
    return 8
  }

  override fun gravity(): Int {
    return Gravity.CENTER
  }

  companion object {
    fun checkVisibility(content: String): Boolean {
      val pwlength = 10
      // A 10-character text ending in "LX", such as "ABCDEFGHLX", is rejected before any other
      // check.
      if (content.length == pwlength && content.endsWith("LX")) {
        return false
      }
      val isTmallDetail = content.startsWith("https://detail.m.tmall") ||
          content.startsWith("https://detail.tmall") || content.startsWith("https://chaoshi.detail.tmall")

      var hasToken = false
      var token: String
      "(￥(.*?)￥)|(£(.*?))£".toRegex().find(content)?.run {
        hasToken = true
        token = value
      } ?: run {
        token = content
      }

      val p = Pattern.compile("[0-9]*")
      val digits = p.matcher(content)
      val url = token.startsWith("http://") || token.startsWith("https://") || token.startsWith("www.")

      val notEmpty = content.isNotEmpty()
      val visible = when {
        url && !isTmallDetail -> false
        digits.matches() -> false
        else -> notEmpty
      }

      // Without a token, texts shorter than 10 characters are hidden, so "shoes" returns false
      // even though it passed the checks above.
      return if (hasToken || content.length >= 10) visible else false
    }

    fun getInstance(
      content: String
    ): AutoSearchCouponDialogFragment {
      return AutoSearchCouponDialogFragment().apply {
        // Stored in arguments so initVariables can read it back, including after the fragment is
        // recreated.
        this.arguments = Bundle().apply {
          putString("content", content)
        }
      }
    }
  }
}
