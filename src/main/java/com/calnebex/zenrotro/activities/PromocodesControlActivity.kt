package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.ZenroTroActivity

/**
 * The promocode control screen, opened by the play button of DeveloperActivity. Its content is
 * not in the source; the screen only exists so the developer button has a target.
 */
class PromocodesControlActivity : ZenroTroActivity()
