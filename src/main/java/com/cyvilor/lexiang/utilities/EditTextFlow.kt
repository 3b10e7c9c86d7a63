/*
 * Immutable value pairing a query string with one of three Type tags.
 */
package com.cyvilor.lexiang.utilities

data class EditTextFlow(val query: String, val type: Type) {
    enum class Type{
        BEFORE,AFTER, ON
    }
}
