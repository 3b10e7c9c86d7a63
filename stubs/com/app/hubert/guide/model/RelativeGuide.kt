// Stand-in for the NewbieGuide library's RelativeGuide (com.app.hubert.guide.model), which no
// registry serves: a layout placed next to a highlight (gravity: android.view.Gravity, padding px).
package com.app.hubert.guide.model

open class RelativeGuide @JvmOverloads constructor(
    val layout: Int,
    val gravity: Int,
    val padding: Int = 0
)
