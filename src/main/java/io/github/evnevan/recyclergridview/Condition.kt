package io.github.evnevan.recyclergridview

/**
 * How a [RecyclerGridView] lays out a given number of cells: the first condition (in the order
 * added) whose [weatherConditionApply] accepts the count decides the column count ([maxColumn]),
 * the cells' [aspectRatio] (width / height) and how much of the parent's width the grid may use
 * ([maxPercentLayoutInParent], 0..1).
 */
abstract class Condition(block: Condition.() -> Unit = {}) {

    var aspectRatio: Float = 1f

    var maxPercentLayoutInParent: Float = 1f

    /** Space between cells, in px; negative for the grid's own spacing. */
    var spacing: Int = -1

    init {
        block()
    }

    abstract fun maxColumn(): Int

    abstract fun weatherConditionApply(count: Int): Boolean
}
