/*
 * A Condition that fixes the column count at two and applies only when the item count is exactly
 * four.
 */
package io.github.evnevan.recyclergridview

class TwoXTwoCondition(
    block: Condition.() -> Unit = {}
): Condition(block) {

    override fun maxColumn(): Int {
        return 2
    }

    override fun weatherConditionApply(count: Int): Boolean {
        return count == 4
    }
}
