/*
 * Declares a marker annotation with no members that is kept only in source.
 */
package com.cyvilor.lexiang.utilities

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class SortMode
