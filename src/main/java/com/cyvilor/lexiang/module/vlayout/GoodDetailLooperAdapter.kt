/*
 * Shows a goods-detail image carousel as one square row of a vlayout page and turns its pages
 * every two seconds. The holder's LoopViewLayout pager gets an inner GoodDetailLooperItemAdapter
 * over the shared image list. If the list is still empty, attaching waits until it first gets
 * items. Turning is done by a self-rescheduling runnable on a WeakHandler: ON_RESUME of the
 * lifecycle posts it, ON_PAUSE removes it, and it only keeps going while isStart is true.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.WeakHandler
import io.github.evnevan.android.widget.LoopViewLayout
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pineapple.SquaredMiddlewareView

class GoodDetailLooperAdapter(
    private val images: DiffObservableList<String>,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val lifecycleOwner: LifecycleOwner
) : AbstractSubAdapter() {

    /**
     * Checked by the runnable on each tick. It is set only after looperViewLayout has been
     * assigned, so a true value means the lateinit field is ready.
     */
    var isStart = false

    lateinit var looperViewLayout: LoopViewLayout

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Posts whether or not isStart is set. If isStart is still false when the tick
                // fires 2000 ms later, the runnable returns without rescheduling, and turning
                // stays off until the next resume.
                weakHandler.postDelayed(runnable, delayTime)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                weakHandler.removeCallbacks(runnable)
            }
        })

    }

    val delayTime = 2000L

    /**
     * A raw counter that only grows: the first tick asks for 2, the next for 3.
     * LoopViewLayout.toRealPosition maps that count to the index given to the pager.
     */
    var currentPosition = 1

    private val weakHandler = WeakHandler()

    // Advances the pager by one page and reschedules itself
    private val runnable = object : Runnable {
        override fun run() {
            if (!isStart) {
                return
            }
            looperViewLayout.viewPager.setCurrentItem(
                looperViewLayout.toRealPosition(
                    ++currentPosition
                )
            )
            // One post keeps the chain going until the callbacks are removed or isStart turns
            // false.
            weakHandler.postDelayed(this, delayTime)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return (super.onCreateLayoutHelper() as LinearLayoutHelper).also {
            it.aspectRatio = 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        looperViewLayout = holder.itemView as LoopViewLayout
        // With no images at creation time, the pager gets its adapter once the list is filled.
        if (images.isNotEmpty()) {
            looperViewLayout.setAdapter(GoodDetailLooperItemAdapter(images), viewPool)
        } else {
            val itemAdapter = GoodDetailLooperItemAdapter(images)
            itemAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    attachWhenFilled()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    attachWhenFilled()
                }

                // Runs only on a full change or an insertion. It ignores notifications while the
                // list is empty, then unregisters itself, so the pager gets its adapter once.
                private fun attachWhenFilled() {
                    if (images.isEmpty()) {
                        return
                    }
                    itemAdapter.unregisterAdapterDataObserver(this)
                    looperViewLayout.setAdapter(itemAdapter, viewPool)
                    // A single image is shown without turning. With two or more, turning starts at
                    // once if the owner is already resumed, because no ON_RESUME event will come
                    // to post the tick.
                    if (images.size > 1) {
                        isStart = true
                        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            // Removing first keeps a tick already posted by ON_RESUME from running
                            // beside this one, which would turn two pages every two seconds.
                            weakHandler.removeCallbacks(runnable)
                            weakHandler.postDelayed(runnable, delayTime)
                        }
                    }
                }
            })
        }
        val indicatorContainer = looperViewLayout.findViewById<View>(R.id.llIndicatorContainer)
        val layoutParams = indicatorContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = dp2px(8)
        // This covers images that were present at creation; the first tick then comes from the
        // ON_RESUME post.
        if (images.size > 1) {
            isStart = true
        }
        return holder
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId() = R.layout.item_good_detail_looper

    /**
     * There is nothing to bind per position: the pager content follows the image list through the
     * inner adapter.
     */
    override fun render(holder: RecyclerViewHolder, position: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        return 20
    }

    class GoodDetailLooperItemAdapter(private val items: DiffObservableList<String>) : RecyclerView.Adapter<RecyclerViewHolder>() {

        init {
            // Wrapping this adapter in a RecyclerViewChangeAdapter on the list makes list changes
            // reach this adapter as notifications, which the observer in onCreateViewHolder waits
            // for.
            items.addOnListChangedCallback(
                RecyclerViewChangeAdapter(
                    this
                )
            )
        }

        override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(
                SquaredMiddlewareView(
                    viewParent.context
                )
                    .also { view ->
                        view.layoutParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerViewHolder, position: Int) {
            ImageLoaderManager.getInstance().showImageView(
                viewHolder.itemView as MiddlewareView,
                items[position]
            )
        }

        override fun getItemViewType(position: Int): Int {
            return 21
        }
    }
}
