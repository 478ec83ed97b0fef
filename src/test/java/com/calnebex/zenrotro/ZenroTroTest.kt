package com.calnebex.zenrotro

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZenroTroTest {

    /** The manifest's application starts, with both native libraries loaded by its class. */
    @Test
    fun applicationStartsWithItsContext() {
        val application = RuntimeEnvironment.getApplication()
        assertSame(application, (application as ZenroTro).applicationContext)
        assertSame(application, ZenroTro.appContext)
    }
}
