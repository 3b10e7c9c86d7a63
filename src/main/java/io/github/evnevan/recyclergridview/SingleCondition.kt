package io.github.evnevan.recyclergridview

/** One cell on its own. */
class SingleCondition(block: Condition.() -> Unit = {}) : Condition(block) {

    override fun maxColumn(): Int = 1

    override fun weatherConditionApply(count: Int): Boolean = count == 1
}
