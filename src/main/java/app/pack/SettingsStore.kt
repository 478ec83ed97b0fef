/*
 * Holds the app's persisted settings and per-pack records as Kotlin delegated properties over one
 * SharedPreferences instance, plus three in-memory subscription flags. The preferences object is
 * built lazily, but every delegate receives it while the class is being constructed, so it is in
 * fact created during construction. The winter-theme default is computed once per instance from
 * the zero-based Date.month, so only months 11 and 0 give true. Getters at the end combine stored
 * switches with the in-memory flags.
 */
package app.pack

import android.content.Context
import android.content.SharedPreferences
import com.calnebex.zenrotro.R
import app.bridge.SharedHelper
import app.core2.LazyValue
import app.core2.PrefBooleanDelegate
import app.dispatch3.BitmapCacheWriter
import app.dispatch3.DispatchFunction
import lazyinit.LazyFactory
import com.calnebex.zenrotro.ext.Pack
import com.facebook.internal.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.s_2
import io.sentry.config.d_2
import listeners.ActionList
import prefs.AnimationController
import java.util.Date
import java.util.Locale

class SettingsStore(
    context: Context,
) {
    /**
     * Must stay above every delegated property. Kotlin runs initializers in declaration order, and
     * each delegate below reads preferences when it is built, so declaring this later would reach
     * an uninitialized field.
     */
    private val preferencesLazy = LazyFactory.create(
        DispatchFunction(9, context, this)
    )
    /**
     * Casts the lazily created value on each read; the first read creates it.
     */
    val preferences: SharedPreferences get() = preferencesLazy.value as SharedPreferences

    /**
     * These three are plain fields and are not stored. Each new instance starts with all of them
     * false until something sets them, and the getters at the end read them.
     */
    var isProActive: Boolean = false
    var isTrialActive: Boolean = false
    var isSubscribed: Boolean = false

    /**
     * Nine language choices, each pairing a Locale with the string resource for its display name.
     * English uses the Locale constant, and the others are built from language codes.
     */
    val localeEntries: Array<BitmapCacheWriter> = arrayOf(
        BitmapCacheWriter(Locale.ENGLISH, R.string.name_lang_en),
        BitmapCacheWriter(Locale("de"), R.string.name_lang_de),
        BitmapCacheWriter(Locale("es"), R.string.name_lang_es),
        BitmapCacheWriter(Locale("fr"), R.string.name_lang_fr),
        BitmapCacheWriter(Locale("it"), R.string.name_lang_it),
        BitmapCacheWriter(Locale("ru"), R.string.name_lang_ru),
        BitmapCacheWriter(Locale("uk"), R.string.name_lang_uk),
        BitmapCacheWriter(Locale("zh"), R.string.name_lang_zh),
        BitmapCacheWriter(Locale("hi"), R.string.name_lang_hi),
    )

    var isRecommendApp by PrefBooleanDelegate(preferences, true)
    var isRequestedNotifications by PrefBooleanDelegate(preferences, false)

    var isAgreeTerms by PrefBooleanDelegate(preferences, false, "isAgree")
    var isSavePinned by PrefBooleanDelegate(preferences, false)
    var isClearPinned by PrefBooleanDelegate(preferences, false)
    var isTutorialFingerMenuLibrary by PrefBooleanDelegate(preferences, true)
    var isTutorialMenuLibrary by PrefBooleanDelegate(preferences, true)
    var isTutorialMenuPackListen by PrefBooleanDelegate(preferences, true)
    var isTutorialMenuPackClick by PrefBooleanDelegate(preferences, true)
    var isTutorialMenuHistory by PrefBooleanDelegate(preferences, true)
    var isTutorialLikeMenu by PrefBooleanDelegate(preferences, true)


    val midiExportState = n0_2(false)
    /**
     * This is the raw stored switch; isMidiExportEnabled combines it with the Pro or trial state.
     */
    var _isMidiExportEnabled by PrefBooleanDelegate(preferences, false, "midiExport")
    var hasGifts by PrefBooleanDelegate(preferences, false)
    var hasPromocodes by PrefBooleanDelegate(preferences, true)

    var locale by SharedHelper<String?>(preferences, null, "locale")

    /** The pack server's address; the API client is built with it. */
    var serverUrl by SharedHelper<String>(preferences, "https://content.example/music/packs/", "server_url")

    /**
     * randomId() runs every time the store is constructed to produce this fallback, so the
     * fallback value differs between instances.
     */
    var generatedID by SharedHelper(preferences, randomId(), "generated_id")
    var lastSaveOpened by SharedHelper<String?>(preferences, null, "last_save_opened")
    var presetOpened by SharedHelper<String?>(preferences, null, "preset_opened")
    var lastPreset by SharedHelper<String?>(preferences, null, "last_preset_opened")
    var activePack by SharedHelper<String?>(preferences, null, "active_pack")
    // The pack the player last opened, kept so reopening the same pack shows no interstitial.
    var lastPack by SharedHelper<String?>(preferences, null, "last_pack")
    var sessionData by SharedHelper<String?>(preferences, null, "session_data")
    var freePackName by SharedHelper<String?>(preferences, null, "free_pack")
    var lastExport by SharedHelper<String?>(preferences, null, "last_export")
    var isPackActive by PrefBooleanDelegate(preferences, false, "pack_active")

    // 14 days in milliseconds
    val rateDialogInterval = 1209600000L
    /**
     * rateDialogInterval above works out as 14 × 86,400,000 ms = 1,209,600,000 ms, and this stored
     * time starts at 0L.
     */
    var rateDialogDate by c_2(preferences, 0L, "rate_dialog_date", true)
    var rateDialogShowedCount by AnimationController(1, preferences, "rate_dialog_showed_count")
    var tipPlayShowedCount by AnimationController(1, preferences, "tip_play_showed_count")
    var playClickedCount by AnimationController(1, preferences, "play_clicked_count")

    var isTutorial by PrefBooleanDelegate(preferences, true)
    var isSpeedControlEnabled by PrefBooleanDelegate(preferences, false, "speed_control")
    var lastPaidPackOpenTime by c_2(preferences, 0L, "last_paid_pack_open_time", true)

    // Run by whoever changes adCount.
    val adCountListeners = ActionList()

    var adCount by AnimationController(1, preferences, "ad_count")
    // On by default in December and January
    var isWinterTheme by PrefBooleanDelegate(
        preferences,
        Date(System.currentTimeMillis()).month
            .let { it >= 11 || it < 1 }
    )
    var isSizeHistoryEnabled by PrefBooleanDelegate(preferences, false)
    var isSortStylesByPacksDate by PrefBooleanDelegate(preferences, true)
    var startupTestActivity by PrefBooleanDelegate(preferences, false)
    var startupBenchmarkActivity by PrefBooleanDelegate(preferences, false)
    var debugPacksList by PrefBooleanDelegate(preferences, false)
    var adTesting by PrefBooleanDelegate(preferences, false, "ad_testing")
    var showDebugInfo by PrefBooleanDelegate(preferences, false, "show_debug_info")
    var showRenderVariants by PrefBooleanDelegate(preferences, false, "show_render_variants")
    var showMenuStatus by PrefBooleanDelegate(preferences, false, "show_menu_status")

    /**
     * This is the raw flag; isDeveloper also requires hasPremiumAccess.
     */
    var _isDeveloper by PrefBooleanDelegate(preferences, false, "is_developer")
    var _isPremiumMode by PrefBooleanDelegate(preferences, false, "crown")

    var beatmachineIsClicked by PrefBooleanDelegate(preferences, false, "beatmachine_is_clicked")
    var beatmachineIsDownloaded by d_2(preferences, 9)

    var seenCalendarPackName by SharedHelper<String?>(preferences, null, "seen_calendar_pack")
    /**
     * Filled on the first read of seenCalendarPack; the setter overwrites it directly.
     */
    private var _seenCalendarPack by LazyValue(
        androidx.activity.d_2(this, 21)
    )
    /**
     * Looked up by seenCalendarPackName on first read, then cached; a set also stores the name.
     */
    var seenCalendarPack: Pack?
        get() = _seenCalendarPack as Pack?
        set(value) {
            // The cache is updated first, then the stored name, and assigning null clears both.
            _seenCalendarPack = value
            seenCalendarPackName = value?.name
        }

    var openedPacks by s_2(preferences, HashSet(), "opened_packs", false)
    var historyPacks by s_2(preferences, HashSet(), "history_packs", false)
    /**
     * The fallback here is openedPacks' value at construction time, so openedPacks must stay
     * declared above this line.
     */
    var receivedPacks by s_2(preferences, openedPacks, "received_packs", true)
    var receivedPaidPacks by s_2(preferences, HashSet(), "received_paid_packs", false)
    var receivedPromocodes by s_2(preferences, HashSet(), "received_promocodes", false)
    // Run by whoever changes downloadedPacks.
    val downloadedPacksListeners = ActionList()
    var downloadedPacks by s_2(preferences, HashSet(), "downloaded_packs", true)

    // Run by whoever changes favouritePacks.
    val favouritePacksListeners = ActionList()

    var favouritePacks by s_2(preferences, HashSet(), "favourite_packs", false)
    var ratedPacks by s_2(preferences, HashSet(), "rated_packs", false)
    var selectedPacks by s_2(preferences, HashSet(), "selected_packs", false)
    // Run by whoever changes selectedPacks.
    val selectedPacksChanged = ActionList()

    /**
     * Example: _isDeveloper true with neither a subscription nor Pro gives false. hasPremiumAccess
     * is a getter, so it is declared further down without harm.
     */
    val isDeveloper: Boolean
        get() = _isDeveloper && hasPremiumAccess

    /**
     * Unlike hasPremiumAccess, a trial is enough here. For example, the stored switch true with
     * only isTrialActive true gives true.
     */
    val isMidiExportEnabled: Boolean
        get() = _isMidiExportEnabled && (isProActive || isTrialActive)

    /**
     * A trial alone never counts, so with only isTrialActive true this gives false.
     */
    val hasPremiumAccess: Boolean
        get() = isSubscribed || isProActive

    fun rememberExport(path: String) {
        lastExport = path
    }

    /**
     * Draws 32 characters from the 62 letters and digits using Kotlin's default Random, giving
     * 62^32 possible IDs. It reads no instance state, so calling it from a property initializer
     * during construction works.
     */
    private fun randomId(): String {
        val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..32)
            .map { charPool.random() }
            .joinToString("")
    }
}
