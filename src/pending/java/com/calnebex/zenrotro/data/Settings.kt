/*
 * Keeps app-wide user settings in the private "settings" SharedPreferences file, exposed as
 * properties delegated to the Perf* helpers, each given this Settings object and a default, with a
 * key where one is named. The preferences file is opened lazily, and so are a background
 * HandlerThread and its Handler. Ad count, downloaded packs and favourite packs have private
 * setters, so they change only through the add/remove/set methods, which update the value and then
 * invoke the matching changer. The last seen calendar pack is cached as a PackContext, while only
 * its name is persisted.
 */
package com.calnebex.zenrotro.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.StringRes
import com.calnebex.core.changer.OnChangerHashSet
import com.calnebex.core.ext.lazyMutable
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.PerfBoolean
import com.calnebex.zenrotro.ext.PerfBooleanNullable
import com.calnebex.zenrotro.ext.PerfInt
import com.calnebex.zenrotro.ext.PerfLong
import com.calnebex.zenrotro.ext.PerfSet
import com.calnebex.zenrotro.ext.PerfString
import com.calnebex.zenrotro.ext.ShortcutManager
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Settings(
    val context: Context
) {

    /**
     * Created and started only when handler is first read, since createHandler asks for its
     * looper.
     */
    private val loaderThread by lazy { createLoaderThread() }
    val handler by lazy { createHandler() }

    private val fileName = "settings"
    /**
     * Opened on first access rather than at construction.
     */
    val sharedPreferences by lazy {
        loadSharedPreferences()
    }

    /**
     * Each entry pairs a Locale with the string resource for its display name; apart from English,
     * each Locale is built from a bare language code with no country.
     */
    val locales = arrayOf(
        Language(Locale.ENGLISH, R.string.language_english),
        Language(Locale("de"), R.string.language_deutsch),
        Language(Locale("es"), R.string.language_espanol),
        Language(Locale("fr"), R.string.language_francais),
        Language(Locale("it"), R.string.language_italiano),
        Language(Locale("ru"), R.string.language_russian),
        Language(Locale("uk"), R.string.language_ukrainian),
        Language(Locale("zh"), R.string.language_chinese),
        Language(Locale("hi"), R.string.language_hindi)
    )


    /**
     * A plain field, like isStartup, so it is not persisted and returns to its initial value with
     * every new Settings instance.
     */
    var isDeveloper = false

    var isRecommendApp by PerfBoolean(
        this,
        true
    )

    var isRequestedNotifications by PerfBoolean(
        this,
        false
    )

    var isAgreeTerms by PerfBoolean(
        this,
        false,
        key = "isAgree"
    )

    var isSavePinned by PerfBoolean(
        this,
        false
    )

    var isClearPinned by PerfBoolean(
        this,
        false
    )


    var isTutorialFingerMenuLibrary by PerfBoolean(
        this,
        true
    )

    var isTutorialMenuLibrary by PerfBoolean(
        this,
        true
    )

    var isTutorialMenuPackListen by PerfBoolean(
        this,
        true
    )

    var isTutorialMenuPackClick by PerfBoolean(
        this,
        true
    )

    var isTutorialMenuHistory by PerfBoolean(
        this,
        true
    )

    var isTutorialLikeMenu by PerfBoolean(
        this,
        true
    )

    var hasGifts by PerfBoolean(
        this,
        default = false
    )

    var hasPromocodes by PerfBoolean(
        this,
        true,
        null,
        false
    )

    var locale by PerfString(
        this,
        null,
        key = "locale"
    )

    /**
     * getRandomString(32) is evaluated every time Settings is constructed; whether that value
     * replaces a stored ID depends on PerfString.
     */
    var generatedID by PerfString(
        this,
        getRandomString(32),
        key = "generated_id"
    )

    var lastSaveOpened by PerfString(
        this,
        default = null,
        key = "last_save_opened"
    )

    var presetOpened by PerfString(
        this,
        default = null,
        key = "preset_opened"
    )

    var lastPreset by PerfString(
        this,
        default = null,
        key = "last_preset_opened"
    )

    var adCount by PerfInt(
        this,
        default = 0,
        key = "ad_count"
    )
        /**
         * The private setter makes setAdWatchedCount the only writer, so adCountChanger always
         * fires after a change.
         */
        private set

    /**
     * 14 days in milliseconds: 14 × 24 × 3600 × 1000 = 1,209,600,000.
     */
    val rateDialogInterval = 14L * 24L * 3600L * 1000L

    var rateDialogDate by PerfLong(
        this,
        default = 0L,
        key = "rate_dialog_date"
    )

    var rateDialogShowedCount by PerfInt(
        this,
        default = 0,
        key = "rate_dialog_showed_count"
    )

    var tipPlayShowedCount by PerfInt(
        this,
        default = 0,
        key = "tip_play_showed_count"
    )

    var playClickedCount by PerfInt(
        this,
        default = 0,
        key = "play_clicked_count"
    )

    var isTutorial by PerfBoolean(
        this,
        default = true
    )

    var isSpeedControlEnabled by PerfBoolean(
        this,
        default = false,
        key = "speed_control"
    )

    var lastPaidPackOpenTime by PerfLong(
        this,
        default = 0L,
        key = "last_paid_pack_open_time"
    )

    var adCountChanger = OnChangerHashSet()

    // Defaults to on in December and January
    var isWinterTheme by PerfBoolean(
        this,
        Date(System.currentTimeMillis()).month.let {
            // Date.month is zero-based like the Calendar constants (DECEMBER = 11, FEBRUARY = 1),
            // so month 11 or 0 gives true; the default is fixed when Settings is constructed.
            it >= Calendar.DECEMBER || it < Calendar.FEBRUARY
        },
        null,
        false
    )

    var isSizeHistoryEnabled by PerfBoolean(this, false, null, false)

    var isStartup = true

    var startupTestActivity by PerfBoolean(this, default = false)
    var debugPacksList by PerfBoolean(this, default = false)

    var beatmachineIsClicked by PerfBoolean(this, default = false, key = "beatmachine_is_clicked")
    var beatmachineIsDownloaded by PerfBooleanNullable(this, key = "beatmachine_is_downloaded")

    var seenCalendarPackName by PerfString(
        this,
        default = null,
        key = "seen_calendar_pack"
    )
        private set
    /**
     * Resolved from the stored name on first read; later assignments through seenCalendarPack
     * replace it.
     */
    private var _seenCalendarPack by lazyMutable { loadSeenCalendarPack() }
    var seenCalendarPack: PackContext?
        get() = _seenCalendarPack
        set(value) {
            // Updates the cache and the persisted name together; assigning null also clears the
            // stored name.
            _seenCalendarPack = value
            seenCalendarPackName = value?.name
        }

    private fun loadSeenCalendarPack(): PackContext? {
        // Gives null when no name is stored; otherwise the result is whatever
        // ZenroTro.packsList.getPack returns for that name.
        return seenCalendarPackName?.let { packName -> ZenroTro.packsList.getPack(packName) }
    }

    var openedPacks by PerfSet(
        this,
        HashSet(),
        key = "opened_packs"
    )

    var historyPacks by PerfSet(
        this,
        HashSet(),
        key = "history_packs"
    )

    /**
     * The default is the openedPacks value read at construction, so received packs start from the
     * opened set as it stood then.
     */
    var receivedPacks by PerfSet(
        this,
        openedPacks,
        key = "received_packs"
    )

    var receivedPaidPacks by PerfSet(
        this,
        HashSet(),
        key = "received_paid_packs"
    )

    var receivedPromocodes by PerfSet(
        this,
        HashSet(),
        key = "received_promocodes"
    )

    var downloadedPacksChanger = OnChangerHashSet()
    var downloadedPacks by PerfSet(
        this,
        HashSet(),
        key = "downloaded_packs"
    )
        /**
         * Changes go through addDownloadedPack and removeDownloadedPack so that
         * downloadedPacksChanger runs after each one.
         */
        private set

    var favouritePacksChanger = OnChangerHashSet()
    var favouritePacks by PerfSet(
        this,
        HashSet(),
        key = "favourite_packs"
    )
        /**
         * Changes go through addFavouritePack and removeFavouritePack, which also keep launcher
         * shortcuts in step.
         */
        private set

    private fun createLoaderThread(): HandlerThread {
        return HandlerThread("SettingsWorker").also { worker ->
            worker.start()
        }
    }

    private fun createHandler(): Handler {
        return Handler(loaderThread.looper)
    }

    private fun loadSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            fileName,
            Context.MODE_PRIVATE
        )
    }

    fun addDownloadedPack(packName: String) {
        downloadedPacks += packName
        // Fires even when the name was already present and the set's contents did not change.
        downloadedPacksChanger()
    }

    fun addFavouritePack(pack: PackContext) {
        favouritePacks += pack.name
        // The shortcut is pushed before listeners are notified, so they observe both updates.
        ShortcutManager.pushShortcut(pack)
        favouritePacksChanger()
    }

    fun getRandomString(length: Int): String {
        // 26 + 26 + 10 = 62 candidate characters, each drawn with Kotlin's default Random.
        val chars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }

    /**
     * True only once all six menu tutorial flags have been cleared; any single true flag keeps it
     * false.
     */
    fun isMenuTutorialCompleted() =
        !isTutorialFingerMenuLibrary
                && !isTutorialMenuLibrary
                && !isTutorialMenuPackListen
                && !isTutorialMenuPackClick
                && !isTutorialMenuHistory
                && !isTutorialLikeMenu

    /**
     * True after the first recorded play click, since the count starts at 0.
     */
    fun isPlayClicked() = playClickedCount > 0

    fun removeDownloadedPack(packName: String) {
        downloadedPacks -= packName
        downloadedPacksChanger()
    }

    fun removeFavouritePack(pack: PackContext) {
        favouritePacks -= pack.name
        // Mirrors addFavouritePack: the shortcut is removed before the changer runs.
        ShortcutManager.removeShortcut(pack)
        favouritePacksChanger()
    }

    fun setAdWatchedCount(value: Int) {
        adCount = value
        // The value is stored as given, not added to the current count, and listeners are notified
        // afterwards.
        adCountChanger()
    }

    /**
     * nameRes must be a string resource ID, as the annotation declares.
     */
    class Language(val locale: Locale, @StringRes val nameRes: Int)

}
