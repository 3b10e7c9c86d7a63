package com.cyvilor.lexiang.utilities

import android.app.Activity
import com.cyvilor.lexiang.module.personal.team.TeamMemberActivity

/**
 * Opens the team pages for [com.cyvilor.lexiang.module.personal.team.MyTeamActivity].
 */
object ActivityLauncher {

    fun openActivity(clazz: Class<out Activity>) = route(clazz)

    /** The team's orders: the order list of team orders. */
    fun openTeamOrder() = routeOrderActivity(routeType = 1)

    /**
     * The team's members. Nothing in the members page, its fragments or its model takes a kind of
     * member to list, so every tile's [type] opens the same list.
     */
    fun openMemberList(type: Int) = route(TeamMemberActivity::class.java)
}
