/*
 * Provides data binding adapters that let layout attributes drive views. They load images through
 * ImageLoaderManager, set texts and padding, and join order attributes into one line. isSwitch
 * uses a setter, a getter and an event listener for two-way binding. A countdown adapter keeps at
 * most one CountDownTimer per TextView in a shared map: each rebind cancels the previous timer,
 * and the finish callback broadcasts an order-detail refresh.
 */
package com.cyvilor.lexiang.utilities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.data.entity.good.AttributeX
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.widget.PersonalUpGradeTipView
import com.cyvilor.lexiang.widget.UISettingView
import com.cyvilor.lexiang.widget.UISwitchView
import com.orhanobut.logger.Logger
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import java.util.WeakHashMap

/**
 * A null or empty URL skips loading, so the view keeps whatever image it already shows. The round
 * variant below differs only in passing false to setCircleImage.
 */
@BindingAdapter("circleUrl")
fun bindMiddlewareViewCircleImg(view: MiddlewareView, circleUrl: String?) {
    if (!circleUrl.isNullOrEmpty()) {
        ImageLoaderManager.instance.showImageView(view, circleUrl) {
            setCircleImage(true)
        }
    }
}

@BindingAdapter("roundUrl")
fun bindMiddlewareViewRoundImg(view: MiddlewareView, roundUrl: String?) {
    if (!roundUrl.isNullOrEmpty()) {
        ImageLoaderManager.instance.showImageView(view, roundUrl) {
            setCircleImage(false)
        }
    }
}

/**
 * Each rebind also overwrites userType on the repository's shared user object before refreshLevel
 * runs, not just on this view.
 */
@BindingAdapter("level")
fun bindPersonalUpGradeTipView(view: PersonalUpGradeTipView, level: String) {
    UserRepository.instance.user.userType = level
    view.refreshLevel()
}

@BindingAdapter("bindSetViewRightText")
fun bindSetViewRightText(view: UISettingView, rightText: String) {
    view.setRightText(rightText)
}

@BindingAdapter("app:srcCompat")
fun bindSrcCompat(imageView: AppCompatImageView, drawable: Drawable?) {
    // A null drawable clears the image.
    imageView.setImageDrawable(drawable)
}

@BindingAdapter("personalIncome")
fun bindPersonalIncome(view: TextView, income: String) {
    view.text = income
}

@BindingAdapter("isSwitch")
fun setIsSwitch(
    view: UISwitchView,
    isSwitch: Boolean
) {
    if (view.isOpened != isSwitch) {
        // 与绑定值不一致时同步开关状态
        view.toggleSwitch(view.isOpened)
        view.isOpened = isSwitch
    }
}

@InverseBindingAdapter(attribute = "isSwitch", event = "isSwitchAttrChanged")
fun getIsSwitch(view: UISwitchView): Boolean {
    // 切换开关后返回当前状态
    view.toggleSwitch(!view.isOpened)
    return view.isOpened
}

/**
 * onChange reaches data binding only when the reported state differs from isOpened. Data binding
 * then reads the value back through the InverseBindingAdapter registered for isSwitch.
 */
@BindingAdapter(value = ["isSwitchAttrChanged"])
fun setListeners(switcher: UISwitchView, attrChange: InverseBindingListener) {
    switcher.setOnStateChangedListener(object : UISwitchView.OnStateChangedListener {
        override fun stateChange(view: UISwitchView, checked: Boolean) {
            if (checked != switcher.isOpened) {
                attrChange.onChange()
            }
        }
    })
}

@BindingAdapter("attributes")
fun setOrderDetailAttributes(
    view: TextView,
    attributes: List<AttributeX>
) {
    // An empty list leaves the previous text unchanged.
    if (attributes.isNotEmpty()) {
        val builder = StringBuilder()
        attributes.forEach {
            // Each pair ends with a space, so [Color/Red, Size/L] becomes "Color:Red Size:L " with
            // a trailing space.
            builder.append("${it.attributeName}:${it.attributeValue} ")
        }

        view.text = builder
    }
}

/**
 * Keyed by the bound view, this map lets a rebind find and cancel the timer it started earlier.
 */
private val countDownTimers = WeakHashMap<TextView, CountDownTimer>()

@BindingAdapter("bindCountDownTime", "bindCountDownStatus")
fun bindCountDownTimeAndStatus(
    view: TextView,
    text: String?,
    status: String?
) {
    // The old timer is cancelled first, so two timers never write to the same view. After that, a
    // null text or status leaves the current text as it is.
    countDownTimers.remove(view)?.cancel()
    if (status == null || text == null) {
        return
    }
    try {
        // An empty status or text also does nothing more after the cancel.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(text)) {
            // text is an end time in epoch seconds, scaled to milliseconds. If it ends 100 s from
            // now, the timer runs about 100000 ms and ticks every 1000 ms. Because &&
            // short-circuits, toLong is parsed here only when status is "1". A non-numeric text
            // then throws, and the catch clears the view.
            if (status == "1" && text.toLong() * 1000 > System.currentTimeMillis()) {
                countDownTimers[view] = object : CountDownTimer(
                    text.toLong() * 1000 - System.currentTimeMillis(),
                    1000
                ) {
                    // The entry is removed only if it still maps to this timer, so a newer timer
                    // already registered for the view is kept.
                    override fun onFinish() {
                        cancel()
                        if (countDownTimers[view] === this) {
                            countDownTimers.remove(view)
                        }
                        // The local broadcast uses the application context from Fast4Android, not
                        // the view's context.
                        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
                            .sendBroadcast(Intent("action_refresh_order_details"))
                        Logger.d("cancel：ACTION_REFRESH_ORDER_DETAILS")
                    }

                    // The remaining milliseconds are formatted by conversion2OrderDetailDate each
                    // second.
                    override fun onTick(millisUntilFinished: Long) {
                        view.text = conversion2OrderDetailDate(millisUntilFinished)
                    }
                }.start()
            } else {
                // This branch covers other statuses and end times already past; the raw text is
                // shown unparsed.
                view.text = text
            }
        }
    } catch (e: Exception) {
        view.text = ""
    }
}

@BindingAdapter("paddingHorizontal")
fun setPaddingHorizontal(view: TextView, paddingHorizontal: Int) {
    // The value is converted with toPx and set on both left and right. Top and bottom padding stay
    // as they were.
    view.setPadding(paddingHorizontal.toPx(), view.paddingTop, paddingHorizontal.toPx(), view.paddingBottom)
}

@BindingAdapter("paddingVertical")
fun setPaddingVertical(view: TextView, paddingVertical: Int) {
    // The same toPx conversion applies to top and bottom, and the current left and right padding
    // are kept.
    view.setPadding(view.paddingLeft, paddingVertical.toPx(), view.paddingRight, paddingVertical.toPx())
}
