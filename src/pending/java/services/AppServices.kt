package services

import app.pack.DefaultPacks
import app.pack.PackPlayer
import app.pack.SettingsStore
import com.calnebex.zenrotro.ZenroTro
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's services, each made on first use with the application context.
 */
object AppServices {
    private val settings by lazy { SettingsStore(ZenroTro.appContext) }
    private val analytics by lazy { Analytics(FirebaseAnalytics.getInstance(ZenroTro.appContext)) }
    private val packPlayer by lazy { PackPlayer() }
    private val packs by lazy { DefaultPacks(ZenroTro.appContext) }

    @JvmStatic
    fun settings(): SettingsStore = settings

    @JvmStatic
    fun analytics(): Analytics = analytics

    @JvmStatic
    fun packPlayer(): PackPlayer = packPlayer

    /** The packs by style: the built-in ones until the server's list is merged in. */
    @JvmStatic
    fun packs(): DefaultPacks = packs
}
