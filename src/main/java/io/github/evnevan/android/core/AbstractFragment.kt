/*
 * Base fragment that inflates the layout from getResId, binds it with data binding when it can,
 * and runs lazyLoad once the view exists and the fragment is visible. Both onViewCreated and
 * setUserVisibleHint can start lazy loading, and isInit makes sure it runs at most once per
 * instance. setUserVisibleHint also passes visibility down to child AbstractFragments, and
 * waitingForUser records which children should come back when their parent becomes visible.
 * Lifecycle callbacks feed a BehaviorSubject, and the two Rx transformers use it to end streams at
 * DESTROY.
 */
package io.github.evnevan.android.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.github.evnevan.android.rx.LifecycleEvent
import io.github.evnevan.android.rx.RxLifecycle
import io.github.evnevan.android.utilities.RxTransUtil
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject

/**
 * 简单的Fragment封装
 */
abstract class AbstractFragment<DB : ViewDataBinding> : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; the hint can arrive before attachment, so
     * setUserVisibleHint checks it before lazy loading or touching children.
     */
    private var isOnAttach: Boolean = false
    protected lateinit var applicationContext: Context

    protected lateinit var contentView: View

    /**
     * True once lazyLoad has run and never reset, so a view recreated after the back stack does
     * not lazy-load again.
     */
    private var isInit = false
    private var baseActivity: AbstractActivity<*>? = null
    private var subject: BehaviorSubject<LifecycleEvent> = BehaviorSubject.create()
    /**
     * Marks a child that was switched off because of its parent, or that was shown inside a hidden
     * parent, so the parent's next visible hint restores it.
     */
    var waitingForUser: Boolean = false

    /**
     * Only initialized when the inflated layout is a data binding layout; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var dataBinding: DB

    protected abstract fun getResId(): Int

    open fun lazyLoad(container: View?) {
    }

    fun setStatusColor(@ColorInt color: Int) {
        baseActivity?.setStatusColor(color)
    }

    fun setStatusTextColor(isDark: Boolean) {
        baseActivity?.setStateTextColor(isDark)
    }

    abstract fun initVariables(container: View, savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isOnAttach = true
        applicationContext = context.applicationContext
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getResId(), container, false)
        try {
            // bind throws IllegalArgumentException for a layout that is not a data binding layout;
            // that case is ignored so plain layouts still inflate.
            val binding = DataBindingUtil.bind<ViewDataBinding>(view)
            if (binding != null) {
                dataBinding = binding as DB
            }
        } catch (e: IllegalArgumentException) {
        }
        contentView = view
        // A clickable root consumes touches on its empty areas, so they do not fall through to
        // views beneath a fragment added on top.
        view.isClickable = true
        contentView.setBackgroundColor(resources.getColor(android.R.color.white))

        val context = context
        if (context is AbstractActivity<*>) {
            baseActivity = context
            context.setStatusColorFromAnnotation()
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables(contentView, savedInstanceState)
        // Covers a hint that was already true before the view existed, because setUserVisibleHint
        // skipped lazyLoad while view was null.
        if (userVisibleHint && !isInit) {
            isInit = true
            lazyLoad(contentView)
        }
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

    /**
     * DESTROY is emitted before super.onDestroy, so streams bound to that event are told before
     * the base class does its own teardown.
     */
    override fun onDestroy() {
        subject.onNext(LifecycleEvent.DESTROY)
        super.onDestroy()
    }

    /**
     * for view pager middle
     *
     * @param isVisibleToUser isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // parentFragment?.userVisibleHint != false holds when there is no parent or the parent is
        // visible, so a child on a hidden page does not lazy-load early.
        if (isVisibleToUser && isOnAttach && !isInit && view != null && parentFragment?.userVisibleHint != false) {
            // view is null if the fragment is attached but onCreateView has not run yet; lazyLoad
            // then waits for onViewCreated.
            lazyLoad(view)
            isInit = true
        }
        val parentFragment = parentFragment
        if (isVisibleToUser && parentFragment != null) {
            // A child made visible inside an invisible parent is only marked as waiting, and its
            // own children are left alone.
            if (!parentFragment.userVisibleHint) {
                waitingForUser = true
                return
            }
        }

        if (isOnAttach && host != null) {
            val childFragments = childFragmentManager.fragments
            if (childFragments != null) {
                for (fragment in childFragments) {
                    if (fragment is AbstractFragment<*>) {
                        // Example: swiping a pager away from this page turns each visible child
                        // off and marks it waiting; swiping back turns each waiting or
                        // still-visible child on and clears the flag.
                        if (userVisibleHint) {
                            if (fragment.userVisibleHint || fragment.waitingForUser) {
                                fragment.setUserVisibleHint(true)
                                fragment.waitingForUser = false
                            }
                        } else {
                            if (fragment.userVisibleHint) {
                                fragment.setUserVisibleHint(false)
                                fragment.waitingForUser = true
                            }
                        }
                    }
                }
            }
        }
    }

    @CallSuper
    override fun onDetach() {
        isOnAttach = false
        super.onDetach()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // childFragmentManager is only usable while the fragment is attached, so changes after
        // detach are ignored.
        if (!isAdded) {
            return
        }
        val childFragments = childFragmentManager.fragments
        if (childFragments != null) {
            for (childFragment in childFragments) {
                if (!childFragment.isHidden && childFragment.userVisibleHint) {
                    childFragment.onHiddenChanged(hidden)
                }
            }
        }
    }

    fun <T> flowableBindLifecycleWithSwitchSchedule(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxFlowableScheduler())
                .compose(RxLifecycle.bindUntilEvent(subject, LifecycleEvent.DESTROY))
        }
    }

    fun <T> observableBindLifecycleWithSwitchSchedule(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.compose(RxTransUtil.rxObservableScheduler())
                .compose(RxLifecycle.bindUntilEvent(subject, LifecycleEvent.DESTROY))
        }
    }

    /**
     * The cast is unchecked, so a wrong view type throws ClassCastException where the result is
     * used, and calling before onCreateView throws because contentView is unset.
     */
    fun <T : View> findViewById(viewId: Int): T {
        return contentView.findViewById(viewId) as T
    }
}
