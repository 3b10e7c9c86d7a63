/*
 * View extensions for click-to-finish, drawing a view into a bitmap, emoji filtering, hiding the
 * keyboard, styling a text range, and setting platform and refund labels. Each function works only
 * on its receiver and shares no state, and the label helpers map integer or string codes to fixed
 * texts and colors.
 */
package com.cyvilor.cmlive.common.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

fun View.onClickBack(activity: Activity) {
    setOnClickListener { activity.finish() }
}

/**
 * Must run after layout, because a width or height of zero makes Bitmap.createBitmap throw
 * IllegalArgumentException.
 */
fun View.screenShot(): Bitmap {
    //create a bitmap as backgound of the drawing area
    val resultBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    //now bitmap is as background of the drawing area
    val myCanvas = Canvas(resultBitmap)
    //draw  view to the canvas of the bitmap
    this.draw(myCanvas)
    return resultBitmap
}

fun EditText.shieldEmoji() {
    // Replaces the whole filter array, so any filter set earlier, such as a maximum length, is
    // removed.
    filters = arrayOf<InputFilter>(EmojiExcludeFilter())
}

fun EditText.hideKeyboard(){
    // A null windowToken means the view is not attached, so the lookup is skipped and the call
    // below does nothing.
    val imm:InputMethodManager?= windowToken?.let { this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager }
    imm?.hideSoftInputFromWindow(windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * start and end must lie within the text or setSpan throws; with the text "Price 99", start 6 and
 * end 8 cover "99". textSize is in pixels, and the -1 defaults leave a span out; style 0 is also
 * skipped by the > 0 test.
 */
fun TextView.spanString(textSize:Int = -1, style:Int = -1, start:Int, end:Int){
    val spannable = SpannableString(text)
    if (textSize > 0) {
        val absoluteSizeSpan = AbsoluteSizeSpan(textSize)
        spannable.setSpan(absoluteSizeSpan, start, end,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    if (style > 0) {
        val styleSpan = StyleSpan(style)
        spannable.setSpan(styleSpan,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
}

//商品平台标签
fun FastAlphaRoundTextView.getGoodsTag(type:Int){
    // The background must be a GradientDrawable or the cast throws. Known types show the view
    // and unknown types hide it.
    visibility = View.VISIBLE
    // Types 1 and 2 give the same color and label.
    when(type){
        1 -> {
            (background as GradientDrawable).setColor(Color.parseColor("#6455FF"))
            text = "优选"
        }
        2 -> {
            (background as GradientDrawable).setColor(Color.parseColor("#6455FF"))
            text = "优选"
        }
        3 -> {
            (background as GradientDrawable).setColor(Color.parseColor("#F77705"))
            text = "淘宝"
        }
        4 -> {
            (background as GradientDrawable).setColor(Color.parseColor("#FF0000"))
            text = "京东"
        }
        5 -> {
            (background as GradientDrawable).setColor(Color.parseColor("#FB006A"))
            text = "拼多多"
        }
        else -> {
            visibility = View.GONE
        }
    }
}

//退款状态
fun TextView.refundStatus(status:Int, orderStatus:String, isAll:Boolean = true){
    var refundStr = ""
    // An unrecognized orderStatus maps to an empty suffix, so nothing is appended.
    val orderStatusStr = when(orderStatus){
        "0" -> {"待发货"}
        "1" -> {"待收货"}
        "2" -> {"已完成"}
        else -> {""}
    }
    // Only the full-refund branch uses the order status, and only for -2 and -1. Any unlisted
    // status, including 0, falls to the else label.
    if (isAll){
        refundStr = when(status){
            -2 -> "退款关闭"+ orderStatusStr
            -1 -> "退款驳回"+ orderStatusStr
            1 -> "退款成功"
            2 -> "打款中"
            3 -> "退款失败"
            else -> "退款中"
        }
    } else {
        refundStr = when(status){
            -2 -> "部分退款关闭"
            -1 -> "部分退款驳回"
            1 -> "部分退款成功"
            2 -> "部分退款打款中"
            3 -> "部分退款失败"
            else -> "部分退款中"
        }
    }
    this.text = refundStr
}
