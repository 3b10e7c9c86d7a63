package com.cyvilor.lexiang.module

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cyvilor.lexiang.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashLayoutTest {

  @Test
  fun inflatesTheSplashLayoutFromTheAppResources() {
    val context = RuntimeEnvironment.getApplication()
    val view = LayoutInflater.from(context).inflate(R.layout.activity_splash, null)
    assertTrue(view is FrameLayout)
  }
}
