package com.cyvilor.lexiang.databinding

/**
 * The name MyTeamActivity gives the binding of R.layout.activity_my_team, which the app's mapper
 * binds as [ActivityMyTeamBinding].
 */
typealias MyTeamActivityBinding = ActivityMyTeamBinding
