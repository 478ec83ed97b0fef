package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.ZenroTroActivity

/**
 * A developer test screen, opened by the UTM preferences button of DeveloperActivity. Its
 * content is not in the source; the screen only exists so the button has a target.
 */
class TestActivity : ZenroTroActivity()
