package com.cyvilor.lexiang.module.self

import androidx.appcompat.app.AppCompatActivity

/**
 * The self-operated mall's search page, which the first commit names (SelfContainerFragment's
 * search box opens it) but does not hold: written with only what its caller needs, a screen the
 * route can start.
 */
class SelfSearchActivity : AppCompatActivity()
