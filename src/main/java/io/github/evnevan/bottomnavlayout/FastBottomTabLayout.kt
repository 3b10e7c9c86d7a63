package io.github.evnevan.bottomnavlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import io.github.evnevan.android.widget.BottomTabLayout

/**
 * The bottom navigation bar of the widget package, set up with a [BottomTabAdapter] of [BottomTabAdapter.Tab]s.
 */
class FastBottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomTabLayout(context, attrs, defStyleAttr) {

    /**
     * Builds the tabs and shows their fragments in [contentLayout], starting on [position]. When
     * [lifecycle] is given and not yet created, the set-up waits until it is.
     */
    fun setBottomTabAdapter(
        adapter: BottomTabAdapter,
        contentLayout: ViewGroup,
        lifecycle: Lifecycle? = null,
        position: Int = 0
    ) {
        if (lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            setBottomTabAdapter(adapter, contentLayout, position)
        } else {
            lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
                    lifecycle.removeObserver(this)
                    setBottomTabAdapter(adapter, contentLayout, position)
                }
            })
        }
    }
}
