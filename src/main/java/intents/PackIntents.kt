package intents

import android.content.Context
import android.content.Intent
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.StartupLinkActivity
import com.calnebex.zenrotro.ext.getIntentAtPack

/**
 * Opens the pack through the link screen, which starts the app as usual and then opens the pack.
 */
fun ZenroTro.Companion.createPackIntent(context: Context, packName: String): Intent =
    getIntentAtPack(context, StartupLinkActivity::class.java, packName)
