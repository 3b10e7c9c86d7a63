/*
 * Bottom sheet offering camera, album and cancel choices at a fixed height of 160 dp. Each tap
 * goes to a callback set by the caller, with the dialog itself as the argument.
 */
package com.cyvilor.cmlive.common.dialog

import android.view.View
import android.widget.TextView

import com.cyvilor.cmlive.R
import com.cyvilor.lexiang.utilities.DensityUtils

/**
 * 这是一个底部选择相册弹框
 */
class ChoosePhotoDialog : BottomFragmentDialog<ChoosePhotoDialog>() {

    override fun getDialogHeight() = DensityUtils.dip2px(160F)

    override fun getLayoutResId() = R.layout.dialog_choose_photo

    /**
     * Each button only invokes its callback, so closing the dialog is up to that callback, and a
     * tap does nothing if no callback is set. Callbacks are read at click time, so the setters may
     * be called before or after showing.
     */
    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvTakeByCamera).setOnClickListener {
            mOnCameraClickListener?.invoke(this)
        }
        requireView().findViewById<TextView>(R.id.tvTakeByAlbum).setOnClickListener {
            mOnAlbumClickListener?.invoke(this)
        }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            mOnCancelClickListener?.invoke(this)
        }
    }

    private var mOnCameraClickListener: ((ChoosePhotoDialog) -> Unit)? = null
    fun setOnCameraClickListener(listener: (ChoosePhotoDialog) -> Unit): ChoosePhotoDialog {
        mOnCameraClickListener = listener
        return this
    }

    private var mOnAlbumClickListener: ((ChoosePhotoDialog) -> Unit)? = null
    fun setOnAlbumClickListener(listener: (ChoosePhotoDialog) -> Unit): ChoosePhotoDialog {
        mOnAlbumClickListener = listener
        return this
    }

    private var mOnCancelClickListener: ((ChoosePhotoDialog) -> Unit)? = null
    fun setOnCancelClickListener(listener: (ChoosePhotoDialog) -> Unit): ChoosePhotoDialog {
        mOnCancelClickListener = listener
        return this
    }

}
