/*
 * Concrete subclass that takes all start-up handling from StartupActivity, adding nothing.
 */
package com.calnebex.zenrotro.activities

class StartupLauncherActivity : StartupActivity()
