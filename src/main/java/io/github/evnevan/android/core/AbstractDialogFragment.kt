package io.github.evnevan.android.core

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.cyvilor.lexiang.widget.DialogOnTouch
import io.github.evnevan.android.rx.LifecycleEvent
import io.github.evnevan.android.rx.RxLifecycle
import io.github.evnevan.android.utilities.RxTransUtil
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * Base dialog fragment: shows [getResId] (bound as [dataBinding] when it is a binding layout) in a
 * title-less window with a transparent background, placed by [gravity] and sized by
 * [setWidthAndHeight]; [initVariables] gets the content view as soon as it is inflated.
 */
abstract class AbstractDialogFragment<DB : ViewDataBinding> : DialogFragment() {

    private val subject: BehaviorSubject<LifecycleEvent> = BehaviorSubject.create()

    protected lateinit var dataBinding: DB

    protected lateinit var contentView: View

    /** The content view, under the name used by dialogs that build it in their own onCreateView. */
    protected var mContentView: View
        get() = contentView
        set(value) {
            contentView = value
        }

    protected abstract fun getResId(): Int

    abstract fun initVariables(container: View)

    /** Runs just before [initVariables], once the content view is set. */
    open fun beforeInitVariables() {
    }

    /** A touch outside the window, just before a cancelable dialog closes on it. */
    open fun onTouchOutside() {
    }

    /** The view with [id] in the dialog's content view (available from [initVariables] on). */
    fun <T : View> findViewById(@IdRes id: Int): T = contentView.findViewById(id)

    /** Where the window sits: a [Gravity] value; centred by default. */
    open fun gravity(): Int = Gravity.CENTER

    /**
     * Width and height of the window in px (or MATCH_PARENT / WRAP_CONTENT); null, or a null
     * entry, means wrap content.
     */
    open fun setWidthAndHeight(): Array<out Int?>? = null

    /** How far the screen behind the dialog is dimmed (0 to 1); null keeps the theme's amount. */
    open fun getBackgroundDimAmount(): Float? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogOnTouch tells onTouchOutside before it closes on an outside touch.
        val dialog = DialogOnTouch(requireContext(), theme, this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getResId(), container, false)
        try {
            val binding = DataBindingUtil.bind<ViewDataBinding>(view)
            if (binding != null) {
                @Suppress("UNCHECKED_CAST")
                dataBinding = binding as DB
                binding.lifecycleOwner = this
            }
        } catch (e: IllegalArgumentException) {
        }
        contentView = view
        beforeInitVariables()
        initVariables(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        subject.onNext(LifecycleEvent.START)
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(0, 0, 0, 0)
        val size = setWidthAndHeight()
        val params = window.attributes
        params.gravity = gravity()
        params.width = size?.getOrNull(0) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = size?.getOrNull(1) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        getBackgroundDimAmount()?.let { params.dimAmount = it }
        window.attributes = params
    }

    override fun onResume() {
        super.onResume()
        subject.onNext(LifecycleEvent.RESUME)
    }

    override fun onPause() {
        super.onPause()
        subject.onNext(LifecycleEvent.PAUSE)
    }

    override fun onStop() {
        super.onStop()
        subject.onNext(LifecycleEvent.STOP)
    }

    override fun onDestroy() {
        subject.onNext(LifecycleEvent.DESTROY)
        super.onDestroy()
    }

    fun <T> observableBindLifecycleWithSwitchSchedule(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxObservableScheduler())
                .compose(RxLifecycle.bindUntilEvent<T, LifecycleEvent>(subject, LifecycleEvent.DESTROY))
        }

    fun <T> flowableBindLifecycleWithSwitchSchedule(): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxFlowableScheduler())
                .compose(RxLifecycle.bindUntilEvent<T, LifecycleEvent>(subject, LifecycleEvent.DESTROY))
        }
}
