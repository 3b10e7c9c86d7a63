/*
 * Shared helpers: a class-keyed service map, ARGB color blending, a RenderScript blur that also
 * downscales, and two launchers for CameraAnchorActivity. Both startLive overloads fill a
 * LiveStartBean, serialize it with Gson and pass it as the single "liveData" extra. The first
 * overload reads every field from a LiveModel, and the second takes ready-made strings.
 */
package com.cyvilor.cmlive.common.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.collection.ArrayMap

import com.cyvilor.cmlive.common.bean.LiveStartBean
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import com.cyvilor.cmlive.live.model.LiveModel
import com.google.gson.Gson

/**
 * Callers fill and read this map; nothing here adds entries.
 */
val COMPONENT_SERVICE = ArrayMap<Class<*>, Any>()

fun Int.computeColor(toColor: Int, fractionParams: Float): Int {
    var fraction = fractionParams
    // With this clamp, a fraction of 1.5 yields toColor and -0.2 yields this color.
    fraction = Math.max(Math.min(fraction, 1.0f), 0.0f)
    val startA = Color.alpha(this)
    val startR = Color.red(this)
    val startG = Color.green(this)
    val startB = Color.blue(this)

    val endA = Color.alpha(toColor)
    val endR = Color.red(toColor)
    val endG = Color.green(toColor)
    val endB = Color.blue(toColor)

    // Each channel moves by its truncated share of the gap: red 0 to 255 at 0.5 gives 127, and red
    // 255 to 0 gives 128.
    val nextA = startA + ((endA - startA) * fraction).toInt()
    val nextR = startR + ((endR - startR) * fraction).toInt()
    val nextG = startG + ((endG - startG) * fraction).toInt()
    val nextB = startB + ((endB - startB) * fraction).toInt()

    return Color.argb(nextA, nextR, nextG, nextB)
}

fun Bitmap.blurBitmap(context: Context, blurRadius: Float = 5F, scaleRatio: Int = 8): Bitmap {
    if (blurRadius <= 0 || blurRadius > 25F || scaleRatio < 1) {
        throw IllegalArgumentException("ensure blurRadius in (0, 25] and scaleRatio >= 1")
    }
    // Integer division shrinks the image first, so 1080x1920 at ratio 8 becomes 135x240, and that
    // smaller bitmap is what gets returned. A side below the ratio becomes 0, which
    // createScaledBitmap rejects.
    val outBitmap = Bitmap.createScaledBitmap(this, width / scaleRatio, height / scaleRatio, false)
    val rs = RenderScript.create(context)
    val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val allIn = Allocation.createFromBitmap(rs, outBitmap)
    val allOut = Allocation.createTyped(rs, allIn.type)
    blurScript.setRadius(blurRadius)
    blurScript.setInput(allIn)
    blurScript.forEach(allOut)
    // The pixels are copied back before the allocations and the context are destroyed.
    allOut.copyTo(outBitmap)
    allIn.destroy()
    allOut.destroy()
    blurScript.destroy()
    rs.destroy()
    return outBitmap
}

fun startLive(
    mLiveModel: LiveModel,
    isRePush: Boolean = false,
    pushFlag: String = "1",
    thirdParty: String = "0"
) {
    val gson = Gson()
    // Each "!!" throws if that LiveData value is null. The goods list is JSON-encoded separately,
    // so it travels as a string inside the outer JSON.
    startActivity<CameraAnchorActivity>(
        "liveData" to
                gson.toJson(LiveStartBean(
                    mLiveCoverUrl = mLiveModel.mLiveCoverUrl.value!!,
                    mLivePushUrl = mLiveModel.mLivePushUrl.value!!,
                    mLiveRoomId = mLiveModel.mLiveRoomId.value!!,
                    mLiveTitleLiveData = mLiveModel.mLiveTitleLiveData.value!!,
                    mLivePushFlag = pushFlag,
                    mLivethirdParty = thirdParty,
                    mCheckLiveGoodList = Gson().toJson(mLiveModel.mCheckLiveGoodList),
                    isRePush = isRePush
                ))
    )
}

fun startLive(mLiveCoverUrl: String, mLivePushUrl: String, mLiveRoomId: String,
              mLiveTitleLiveData: String, mCheckLiveGoodList: String, isRePush: Boolean = false,
              pushFlag: String = "1", thirdParty: String = "0") {
    startActivity<CameraAnchorActivity>(
        "liveData" to Gson().toJson(LiveStartBean(
            mLiveCoverUrl = mLiveCoverUrl,
            mLivePushUrl = mLivePushUrl,
            mLiveRoomId = mLiveRoomId,
            mLiveTitleLiveData = mLiveTitleLiveData,
            mLivePushFlag = pushFlag,
            mLivethirdParty = thirdParty,
            mCheckLiveGoodList = mCheckLiveGoodList,
            isRePush = isRePush
        ))
    )
}
