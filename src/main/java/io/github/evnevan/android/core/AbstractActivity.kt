package io.github.evnevan.android.core

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.rx.LifecycleEvent
import io.github.evnevan.android.rx.RxLifecycle
import io.github.evnevan.android.utilities.RxTransUtil
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * Base activity: sets [getResId] as the content view (bound as [dataBinding] when it is a binding
 * layout), applies the class's [StatusColor] to the status bar, then calls [initVariables].
 * Rx streams composed with [observableBindLifecycleWithSwitchSchedule] end on destroy.
 */
abstract class AbstractActivity<DB : ViewDataBinding> : AppCompatActivity() {

    private val subject: BehaviorSubject<LifecycleEvent> = BehaviorSubject.create()

    /** The binding of the content layout; not initialised when the layout is not a binding layout. */
    protected lateinit var dataBinding: DB

    /** [dataBinding] as the binding type the caller names. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> getDataBinding(): T = dataBinding as T

    /** The content view inflated from [getResId]. */
    protected lateinit var layoutView: View

    protected abstract fun getResId(): Int

    abstract fun initVariables(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subject.onNext(LifecycleEvent.CREATE)
        val view = layoutInflater.inflate(getResId(), null, false)
        try {
            val binding = DataBindingUtil.bind<ViewDataBinding>(view)
            if (binding != null) {
                @Suppress("UNCHECKED_CAST")
                dataBinding = binding as DB
                binding.lifecycleOwner = this
            }
        } catch (e: IllegalArgumentException) {
            // not a binding layout
        }
        layoutView = onWrapContentView(view)
        setContentView(layoutView)
        setStatusColorFromAnnotation()
        initVariables(savedInstanceState)
    }

    /** Lets a subclass wrap the content view before it is set (the swipe-back activity does). */
    protected open fun onWrapContentView(view: View): View = view

    /** Applies this class's [StatusColor]; without the annotation the theme's bar stays. */
    fun setStatusColorFromAnnotation() {
        val annotation = javaClass.getAnnotation(StatusColor::class.java) ?: return
        val window = window ?: return
        if (annotation.isTrans) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        if (annotation.value != 0) {
            val color = ContextCompat.getColor(this, annotation.value)
            if (annotation.isTrans && !annotation.isFitSystem) {
                window.statusBarColor = Color.TRANSPARENT
            } else {
                setStatusColor(color)
            }
        }
        if (annotation.navigationBarColor != 0) {
            window.navigationBarColor = ContextCompat.getColor(this, annotation.navigationBarColor)
        }
        setStateTextColor(annotation.isDarkMode)
        val content = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        content?.fitsSystemWindows = annotation.isFitSystem
        if (annotation.isTrans && annotation.isFitSystem && content != null) {
            // the content starts below the (transparent) status bar
            val top = statusBarHeight
            if (content.getTag(TAG_PADDED) == null) {
                content.setTag(TAG_PADDED, true)
                content.setPadding(content.paddingLeft, content.paddingTop + top, content.paddingRight, content.paddingBottom)
            }
            content.fitsSystemWindows = false
        }
    }

    /** Sets the status bar colour. */
    fun setStatusColor(@ColorInt color: Int) {
        val window = window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }

    /** Dark (true) or light (false) status-bar icons and text. */
    fun setStateTextColor(isDarkMode: Boolean) {
        val window = window ?: return
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = isDarkMode
    }

    /** This activity's [ImmersionBar] (status bar, navigation bar, keyboard), set up by the caller and applied with init(). */
    val immersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }

    /** Height of the status bar in px. */
    val statusBarHeight: Int
        get() {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    @CallSuper
    override fun onStart() {
        super.onStart()
        subject.onNext(LifecycleEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        subject.onNext(LifecycleEvent.RESUME)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        subject.onNext(LifecycleEvent.PAUSE)
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        subject.onNext(LifecycleEvent.STOP)
    }

    override fun onDestroy() {
        subject.onNext(LifecycleEvent.DESTROY)
        super.onDestroy()
    }

    fun <T> flowableBindLifecycleWithSwitchSchedule(): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxFlowableScheduler())
                .compose(RxLifecycle.bindUntilEvent<T, LifecycleEvent>(subject, LifecycleEvent.DESTROY))
        }

    fun <T> observableBindLifecycleWithSwitchSchedule(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxObservableScheduler())
                .compose(RxLifecycle.bindUntilEvent<T, LifecycleEvent>(subject, LifecycleEvent.DESTROY))
        }

    private companion object {
        val TAG_PADDED = "io.github.evnevan.status_padding".hashCode()
    }
}
