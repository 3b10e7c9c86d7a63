/*
 * Base for dialog fragments that appear at the bottom of the screen at full width and at a height
 * chosen by the subclass. They keep the same show tracking, dismiss listener and cancel flags as
 * the agreement dialog. Subclasses supply the layout through getLayoutResId and may override
 * getDialogHeight, initData and initListener; overrides of the last two call super, as
 * ChoosePhotoDialog does, so the outside-touch flag and back-key handling stay applied. The type
 * parameter lets the chained setters return the subclass type.
 */
package com.cyvilor.cmlive.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.impl.DismissListenable
import com.cyvilor.cmlive.common.impl.OnDismissListener
import com.cyvilor.lexiang.utilities.DensityUtils

/**
 * 底部Fragment样式的Dialog的基类
 */
abstract class BottomFragmentDialog<T : BottomFragmentDialog<T>> : DialogFragment(), DismissListenable {

    protected var mOnDismissListener: OnDismissListener? = null
    protected var mShowing = false

    protected var mOutsideCancelable = true
    protected var mBackCancelable = true

    override fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun isShowing(): Boolean {
        return mShowing
    }

    override fun onDismiss(dialog: DialogInterface) {
        mShowing = false
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(this)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        mShowing = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        mShowing = true
        super.showNow(manager, tag)
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so that showing after the host saved its
     * state does not throw; an IllegalStateException is printed and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        mShowing = true
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike AgreementDialog, this uses the normal dismiss path, which throws if it is called
     * after the host has saved its state.
     */
    override fun dismiss() {
        mShowing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        mShowing = false
        super.dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val win = dialog?.window
        // Applied once the window exists. The height comes from getDialogHeight, so a subclass
        // override changes only this step.
        win?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = DensityUtils.getScreenWidth()
            height = getDialogHeight()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.MenuDialogAnim
        }
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    /**
     * The unchecked cast holds only when a subclass names itself as T, as ChoosePhotoDialog does.
     * Before the dialog exists, only the flag is stored.
     */
    fun setOutsideCancelable(outsideCancelable: Boolean): T {
        mOutsideCancelable = outsideCancelable
        dialog?.setCanceledOnTouchOutside(mOutsideCancelable)
        return this as T
    }

    fun setBackCancelable(backCancelable: Boolean): T {
        mBackCancelable = backCancelable
        return this as T
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * 获取高度，默认是屏幕高度的0.4218倍
     */
    protected open fun getDialogHeight() = (DensityUtils.getScreenHeight() * 0.4218F).toInt()

    /**
     * Applies the outside-touch flag again now that the dialog exists, which covers setter calls
     * made before showing.
     */
    protected open fun initData() {
        setOutsideCancelable(mOutsideCancelable)
    }

    protected open fun initListener() {
        // Returning true consumes back only when mBackCancelable is false; the flag is read on
        // every key press.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            !mBackCancelable && keyCode == KeyEvent.KEYCODE_BACK
        }
    }

}
