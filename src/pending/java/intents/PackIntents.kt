package intents

import android.content.Context
import android.content.Intent
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.FloatPackActivity

/**
 * Opens the pack's card, which routes by the pack's state, as a tap on the pack in the app would.
 */
fun ZenroTro.Companion.createPackIntent(context: Context, packName: String): Intent =
    Intent(context, FloatPackActivity::class.java).putExtra("pack", packName)
