package com.cyvilor.cmlive

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import io.github.evnevan.fast4android.arch.AbstractActivity

/**
 * The merchant app's main screen, opened by the login screen once a merchant is signed in. It
 * hosts `ui.MainFragment` (tabs 首页 / 学院 / 消息 / 店铺 and the version check) as the start page
 * of a [NavHostFragment]: MainFragment hands its tab pages to its parent fragment's manager, so it
 * needs a parent fragment, and its pages navigate with findNavController(). As in a navigation
 * graph resource, the page is named by its class name.
 */
class LiveMainActivity : AbstractActivity<ViewDataBinding>() {

    override fun resId(): Int = R.layout.cmlive_activity_live_main

    override fun initVariables(savedInstanceState: Bundle?) {
        // After a re-creation the fragment manager has restored the host; it only needs its graph
        // again, and then restores its own back stack.
        val host = supportFragmentManager.findFragmentByTag(NAV_HOST_TAG) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.live_main_host, it, NAV_HOST_TAG)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        val provider = navController.navigatorProvider
        val main = provider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            // Any id fixed across runs will do; the graph has this one page.
            id = R.id.container
            className = MAIN_FRAGMENT
            label = "main"
        }
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(main)
        graph.startDestination = main.id
        navController.graph = graph
    }

    companion object {
        private const val NAV_HOST_TAG = "live_main_nav_host"

        private const val MAIN_FRAGMENT = "ui.MainFragment"
    }
}
