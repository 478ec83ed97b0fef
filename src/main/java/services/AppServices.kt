package services

import analytics.AnalyticsLogger
import api.ApiClient
import ads.AdManager
import android.graphics.Typeface
import app.pack.BillingManager
import app.pack.DefaultPacks
import app.pack.PackPlayer
import app.pack.SettingsStore
import com.calnebex.zenrotro.ZenroTro
import com.google.firebase.analytics.FirebaseAnalytics
import serverclock.ServerClockHolder

/**
 * The app's services, each made on first use with the application context.
 */
object AppServices {
    private val settings by lazy { SettingsStore(ZenroTro.appContext) }
    private val analytics by lazy { AnalyticsLogger(FirebaseAnalytics.getInstance(ZenroTro.appContext)) }
    private val packPlayer by lazy { PackPlayer() }
    private val packs by lazy { DefaultPacks(ZenroTro.appContext) }
    private val billing by lazy { BillingManager(ZenroTro.appContext) }
    private val adManager by lazy { AdManager() }
    private val serverClock by lazy { ServerClockHolder(ZenroTro.appContext) }
    private val api by lazy { serverClock.syncClient.let { ApiClient(settings.serverUrl, it.client.client) } }
    private val musicLibrary by lazy { MusicLibrary() }
    private val projects by lazy { SavedProjects() }
    private val sessionTracker by lazy { SessionTracker() }
    private val subscription by lazy { SubscriptionStatus(billing) }
    private val typeface by lazy { Typeface.createFromAsset(ZenroTro.appContext.assets, "fonts/app-font.ttf") }

    @JvmStatic
    fun settings(): SettingsStore = settings

    @JvmStatic
    fun analytics(): AnalyticsLogger = analytics

    @JvmStatic
    fun packPlayer(): PackPlayer = packPlayer

    /** The packs by style: the built-in ones until the server's list is merged in. */
    @JvmStatic
    fun packs(): DefaultPacks = packs

    /** Premium unlocks every pack and turns the ads off. */
    @JvmStatic
    fun isPremium(): Boolean = settings.hasPremiumAccess

    /** Play Billing: the premium subscriptions and the two support purchases. */
    @JvmStatic
    fun billing(): BillingManager = billing

    @JvmStatic
    fun adManager(): AdManager = adManager

    /** The pack server's client, which also tracks the server's time. */
    @JvmStatic
    fun serverClock(): ServerClockHolder = serverClock

    /** The pack server's API at the settings' server address, sent through the server clock's HTTP client. */
    @JvmStatic
    fun api(): ApiClient = api

    @JvmStatic
    fun musicLibrary(): MusicLibrary = musicLibrary

    @JvmStatic
    fun projects(): SavedProjects = projects

    @JvmStatic
    fun sessionTracker(): SessionTracker = sessionTracker

    /** The premium subscription's trial state and plan name. */
    @JvmStatic
    fun subscription(): SubscriptionStatus = subscription

    /** The app's font, the one FontHelper applies by default. */
    @JvmStatic
    fun typeface(): Typeface = typeface
}
