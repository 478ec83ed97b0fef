/*
 * Keeps the system splash screen up while isSplashShowing stays true. The splash screen is
 * installed before super.onCreate so the condition applies from the first frame.
 */
package com.calnebex.zenrotro.ext

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import java.util.concurrent.atomic.AtomicBoolean

abstract class SplashZenroTroActivity: ZenroTroActivity(false, true) {
    val isSplashShowing = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()

        splashScreen.setKeepOnScreenCondition { isSplashShowing.get() }

        super.onCreate(savedInstanceState)
    }
}
