package io.github.evnevan.recyclergridview

/** Any count, three columns of square cells. */
class DefaultCondition(block: Condition.() -> Unit = {}) : Condition(block) {

    override fun maxColumn(): Int = 3

    override fun weatherConditionApply(count: Int): Boolean = true
}
