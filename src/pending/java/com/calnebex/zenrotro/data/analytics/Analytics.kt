/*
 * Sends the app's analytics events to Firebase Analytics, each under a name plus an optional
 * Bundle of parameters. Public methods build the name from an IAnalytics.AnalyticsKey or from a
 * string literal, fill the Bundle, and pass both down through trackEvent(key) or
 * trackEventPlacement to the single private trackEvent(String, Bundle?). That method writes a
 * debug log line and calls FirebaseAnalytics.logEvent. Some methods send several events in one
 * call: a base event, then variants with suffixes built from a pack name, a style, a product or a
 * source. The class keeps no state of its own beyond the injected FirebaseAnalytics instance.
 */
package com.calnebex.zenrotro.data.analytics

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.annotation.Size
import com.google.firebase.analytics.FirebaseAnalytics
import com.calnebex.core.ext.id
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.putPack
import com.calnebex.zenrotro.ext.putPackName
import java.util.Calendar

class Analytics(private val firebaseAnalytics: FirebaseAnalytics) : IAnalytics {

    companion object {
        /**
         * Used as the Log tag for the debug line that trackEvent writes before each event is sent.
         */
        private const val TAG = "Analytics"
    }

    /**
     * The event name is the key's toString(), so renaming a key also renames the event that
     * Firebase receives.
     */
    @Size(max = 40, min = 1)
    private fun getEventName(eventKey: IAnalytics.AnalyticsKey) = eventKey.toString()

    /**
     * Turns a key into its event name and passes it to the string overload, which returns false if
     * logging throws.
     */
    private fun trackEvent(
        eventKey: IAnalytics.AnalyticsKey,
        bundle: Bundle? = null
    ) = trackEvent(
        getEventName(eventKey),
        bundle
    )

    /**
     * Used by every placement-only tracker, so when a placement is given, it is the only parameter
     * sent.
     */
    private fun trackEventPlacement(
        key: IAnalytics.AnalyticsKey,
        placement: String?
    ): Boolean {
        // A null placement sends the event with no Bundle at all, rather than a Bundle with an
        // empty or null "placement" entry.
        if (placement == null) return trackEvent(key)
        return trackEvent(
            key,
            Bundle().apply {
                putString("placement", placement)
            }
        )
    }

    /**
     * Both parameters are always put into the Bundle, so every event sent through this overload
     * carries both "placement" and "result".
     */
    private fun trackEventPlacement(
        key: IAnalytics.AnalyticsKey,
        placement: String,
        result: Boolean
    ): Boolean {
        return trackEvent(
            key,
            Bundle().apply {
                putString("placement", placement)
                // Stored as a real boolean, while most other trackers here turn numbers and flags
                // into strings.
                putBoolean("result", result)
            }
        )
    }

    /**
     * Every banner tracker that takes a nullable placement defaults it to null, so calling it with
     * no argument sends a parameterless event.
     */
    fun trackEventAdBannerClicked(placement: String? = null) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_clicked,
        placement
    )

    fun trackEventAdBannerLoadFailed(placement: String? = null) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_load_failed,
        placement
    )

    fun trackEventAdBannerLoaded(placement: String? = null) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_loaded,
        placement
    )

    fun trackEventAdBannerShowed(placement: String? = null) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_showed,
        placement
    )

    fun trackEventAdBannerShowFailed(placement: String? = null) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_show_failed,
        placement
    )

    /**
     * The show and resume variants need a placement and a result, so they always send both
     * parameters.
     */
    fun trackEventAdBannerShowM(placement: String, result: Boolean) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_m_show,
        placement,
        result
    )

    fun trackEventAdBannerResumeM(placement: String, result: Boolean) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_m_resume,
        placement,
        result
    )

    /**
     * The placement is non-null here, so the nullable overload always attaches a "placement"
     * Bundle.
     */
    fun trackEventAdBannerDestroyM(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_m_destroy,
        placement
    )

    fun trackEventAdBannerPauseM(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_ban_m_pause,
        placement
    )

    /**
     * Sent with no parameters, so nothing in the event tells apart one initialization attempt from
     * another.
     */
    fun trackEventAdInitializeFailed() = trackEvent(
        IAnalytics.AnalyticsKey.ad_initialize_failed
    )

    fun trackEventAdInitialized() = trackEvent(
        IAnalytics.AnalyticsKey.ad_initialized
    )

    /**
     * The interstitial and rewarded trackers below follow one pattern: each takes a required
     * placement and sends it as the only parameter.
     */
    fun trackEventAdInterstitialClicked(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_int_clicked,
        placement
    )

    fun trackEventAdInterstitialClosed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_int_closed,
        placement
    )

    fun trackEventAdInterstitialLoaded(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_int_loaded,
        placement
    )

    fun trackEventAdInterstitialLoadFailed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_int_load_failed,
        placement
    )

    fun trackEventAdInterstitialShowed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_int_showed,
        placement
    )

    fun trackEventAdInterstitialShowFailed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_int_show_failed,
        placement
    )

    fun trackEventAdRewardedClicked(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_rew_clicked,
        placement
    )

    fun trackEventAdRewardedClosed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_rew_closed,
        placement
    )

    fun trackEventAdRewardedLoaded(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_rew_loaded,
        placement
    )

    fun trackEventAdRewardedLoadFailed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_rew_load_failed,
        placement
    )

    fun trackEventAdRewardedShowed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_rew_showed,
        placement
    )

    fun trackEventAdRewardedShowFailed(placement: String) = trackEventPlacement(
        IAnalytics.AnalyticsKey.ad_rew_show_failed,
        placement
    )

    fun trackEventAppAcceptPolicies() = trackEvent(
        IAnalytics.AnalyticsKey.accepted_policies
    )

    /**
     * Both counts are sent as strings, so patternCount 3 and openedPresetsCount 2 arrive as "3"
     * and "2" under the keys "filled_count" and "opened_packs_count".
     */
    fun trackEventAppMainPlayClicked(patternCount: Int, openedPresetsCount: Int) = trackEvent(
        IAnalytics.AnalyticsKey.main_play_clicked,
        Bundle().apply {
            putString("filled_count", patternCount.toString())
            putString("opened_packs_count", openedPresetsCount.toString())
        }
    )

    fun trackEventAppMainPlayTipShowed(show_number: Int) = trackEvent(
        IAnalytics.AnalyticsKey.main_play_tip_showed,
        Bundle().apply {
            putString("show_number", show_number.toString())
        }
    )

    fun trackEventAppMainPlayTipSkipped() = trackEvent(
        IAnalytics.AnalyticsKey.main_play_tip_skipped
    )

    /**
     * The cell id is sent as the string parameter "slot_id", as it is in the selections-cancelled
     * event below.
     */
    fun trackEventAppMainSampleCleared(idCell: Int) = trackEvent(
        IAnalytics.AnalyticsKey.main_sample_cleared,
        Bundle().apply {
            putString("slot_id", idCell.toString())
        }
    )

    fun trackEventAppMainSampleSelectionsCancelled(idCell: Int) = trackEvent(
        IAnalytics.AnalyticsKey.main_sample_selections_cancelled,
        Bundle().apply {
            putString("slot_id", idCell.toString())
        }
    )

    fun trackEventAppMainStopClicked() = trackEvent(
        IAnalytics.AnalyticsKey.main_stop_clicked
    )

    fun trackEventAppMainTrackStopped() = trackEvent(
        IAnalytics.AnalyticsKey.main_track_stopped
    )

    fun trackEventAppMediaAccessProvided() = trackEvent(
        IAnalytics.AnalyticsKey.media_access_provided
    )

    fun trackEventAppMediaAccessRejected() = trackEvent(
        IAnalytics.AnalyticsKey.media_access_rejected
    )

    fun trackEventAppNavToMenu() = trackEvent(
        IAnalytics.AnalyticsKey.nav_to_menu
    )

    /**
     * The event name here is a string literal, not an AnalyticsKey, so getEventName is not used.
     */
    fun trackEventAppOpen() = trackEvent(
        "app_open",
        Bundle().apply {
            // HOUR_OF_DAY comes from a default Calendar, so the value is the device's local hour,
            // from 0 to 23.
            putInt("local_time_hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
            putString("version_name", "1.8.0.24570")
            putInt("version_code", 24570)
        }
    )

    /**
     * Sends three events on either branch: a base event with the pack Bundle, then two events with
     * no parameters whose names end in the pack's style id and in its name. The flag picks between
     * the pack_* keys and the tutorial_* keys and also sets "pack_is_tutorial". Results are
     * dropped, so this returns Unit.
     */
    fun trackEventAppPresetOpened(pack: Pack, isTutorial: Boolean) {
        if (!isTutorial) {
            trackEvent(
                IAnalytics.AnalyticsKey.pack_opened,
                Bundle().apply {
                    putPack(pack)
                    putString("pack_is_tutorial", false.toString())
                }
            )
            trackEvent("${IAnalytics.AnalyticsKey.pack_style_opened}_${pack.style.id}")
            // Spaces are replaced with underscores, so a pack named "Lo Fi" gives an event name
            // ending in "_Lo_Fi". Other characters are kept as they are.
            trackEvent("${IAnalytics.AnalyticsKey.pack_opened}_${pack.name.replace(" ", "_")}")
        }else {
            trackEvent(
                IAnalytics.AnalyticsKey.tutorial_opened,
                Bundle().apply {
                    putPack(pack)
                    putString("pack_is_tutorial", true.toString())
                }
            )
            trackEvent("${IAnalytics.AnalyticsKey.tutorial_style_opened}_${pack.style.id}")
            trackEvent("${IAnalytics.AnalyticsKey.tutorial_opened}_${pack.name.replace(" ", "_")}")
        }
    }

    fun trackEventAppPresetPreviewStarted(pack: Pack) = trackEvent(
        IAnalytics.AnalyticsKey.pack_preview_started,
        Bundle().apply {
            putPack(pack)
        }
    )

    /**
     * All three values are sent as strings, and the result flag is mapped to the word "success" or
     * "error".
     */
    fun trackEventAppRateDialogShowed(play_clicked_count: Int, is_success_result: Boolean, placement: Int) = trackEvent(
        IAnalytics.AnalyticsKey.rate_dialog_showed,
        Bundle().apply {
            putString("play_clicked_count", play_clicked_count.toString())
            putString("result", if (is_success_result) "success" else "error")
            putString("placement", placement.toString())
        }
    )

    /**
     * The BeatMachine trackers send a single event with no parameters, and their names come
     * straight from the matching keys.
     */
    fun trackEventBeatMachineBannerClick() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_banner_click
    )

    fun trackEventBeatMachineIsDownloaded() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_is_downloaded
    )

    fun trackEventBeatMachineIsNotDownloaded() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_is_not_downloaded
    )

    fun trackEventBeatMachineWasInstalled() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_was_installed
    )

    fun trackEventBeatMachineWasInstalledAfterClick() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_was_installed_after_click
    )

    fun trackEventBeatMachineWasRemoved() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_was_removed
    )

    fun trackEventBeatMachineWasRemovedAfterClick() = trackEvent(
        IAnalytics.AnalyticsKey.beatmachine_was_removed_after_click
    )

    /**
     * The count and the index are sent as strings next to whatever putPackName adds, and the
     * opened event below uses the same layout.
     */
    fun trackEventHistoryProjectDeleted(packName: String, saved_projects_count: Int, project_index: Int) = trackEvent(
        IAnalytics.AnalyticsKey.history_project_deleted,
        Bundle().apply {
            putPackName(packName)
            putString("saved_projects_count", saved_projects_count.toString())
            putString("project_index", project_index.toString())
        }
    )

    fun trackEventHistoryProjectOpened(packName: String, saved_projects_count: Int, project_index: Int) = trackEvent(
        IAnalytics.AnalyticsKey.history_project_opened,
        Bundle().apply {
            putPackName(packName)
            putString("saved_projects_count", saved_projects_count.toString())
            putString("project_index", project_index.toString())
        }
    )

    fun trackEventOnboardingPlayPreviewTouched(pack: Pack) = trackEvent(
        IAnalytics.AnalyticsKey.onboarding_play_preview_touched,
        Bundle().apply {
            putPack(pack)
        }
    )

    fun trackEventOnboardingPresetOpened(pack: Pack, isPlaying: Boolean) = trackEvent(
        IAnalytics.AnalyticsKey.onboarding_pack_opened,
        Bundle().apply {
            putPack(pack)
            putString("preview_playing", isPlaying.toString())
        }
    )

    /**
     * Sends the base pack_click event with the pack Bundle, then a second event with no parameters
     * whose name ends in the pack name with spaces replaced by underscores.
     */
    fun trackEventPackClick(pack: Pack) {
        trackEvent(
            IAnalytics.AnalyticsKey.pack_click,
            Bundle().apply {
                putPack(pack)
            }
        )
        trackEvent("${IAnalytics.AnalyticsKey.pack_click}_${pack.name.replace(" ", "_")}")
    }

    fun trackEventPurchasePreset(pack: Pack) = trackEvent(
        IAnalytics.AnalyticsKey.purchase_pack,
        Bundle().apply {
            putPack(pack)
            // Reads the shared ZenroTro.packsList at the moment of the call, so the count sent
            // depends on whether the caller has already recorded the purchase.
            putString("purchased_count", ZenroTro.packsList.boughtPacksCount.toString())
        }
    )

    fun trackEventPurchasePresetClicked(pack: Pack) = trackEvent(
        IAnalytics.AnalyticsKey.purchase_pack_clicked,
        Bundle().apply {
            putPack(pack)
            putString("purchased_count", ZenroTro.packsList.boughtPacksCount.toString())
        }
    )

    /**
     * Uses Firebase's standard "share" event and the standard parameter names content_type,
     * item_id, item_name, item_brand, item_category and method.
     */
    fun trackEventShare(
        mimeType: String,
        pack: Pack?,
        method: String,
        recommend: Boolean
    ) = trackEvent(
        "share",
        Bundle().apply {
            putString("content_type", mimeType)
            // With a null pack, only content_type, method and recommend are sent, and all four
            // item_* parameters are left out.
            if (pack != null) {
                putString("item_id", pack.id)
                putString("item_name", pack.name)
                putString("item_brand", pack.style)
                // The category is the enum constant's name, taken from paidType.name.
                putString("item_category", pack.paidType.name)
            }
            putString("method", method)
            putBoolean("recommend", recommend)
        }
    )

    /**
     * Always logs the base event, and also logs a second event with "_" plus the source appended
     * when from is non-null, so from "menu" adds a name ending in "_menu".
     */
    fun trackEventSubsExit(from: String?) {
        trackEvent(IAnalytics.AnalyticsKey.subs_exit)
        if (from != null) trackEvent("${IAnalytics.AnalyticsKey.subs_exit}_$from")
    }

    fun trackEventSubsFinish(from: String?) {
        trackEvent(IAnalytics.AnalyticsKey.subs_finish)
        if (from != null) trackEvent("${IAnalytics.AnalyticsKey.subs_finish}_$from")
    }

    /**
     * Logs up to three events: the base one, one with the product's id suffix, and, if from is
     * non-null, one with both suffixes. So ("x", "menu") logs three events and ("x", null) logs
     * two.
     */
    fun trackEventSubsPurchased(product: String, from: String?) {
        trackEvent(IAnalytics.AnalyticsKey.subs_paid)
        trackEvent("${IAnalytics.AnalyticsKey.subs_paid}_${product.id}")
        if (from != null) trackEvent("${IAnalytics.AnalyticsKey.subs_paid}_${product.id}_$from")
    }

    fun trackEventSubsScreenShowed(from: String?) {
        trackEvent(IAnalytics.AnalyticsKey.subs_screen)
        if (from != null) trackEvent("${IAnalytics.AnalyticsKey.subs_screen}_$from")
    }

    /**
     * Uses the same three-level suffix scheme as trackEventSubsPurchased, built on the subs_click
     * key.
     */
    fun trackEventSubsStartButtonClicked(product: String, from: String?) {
        trackEvent(IAnalytics.AnalyticsKey.subs_click)
        trackEvent("${IAnalytics.AnalyticsKey.subs_click}_${product.id}")
        if (from != null) trackEvent("${IAnalytics.AnalyticsKey.subs_click}_${product.id}_$from")
    }

    // Returns false instead of propagating when logging the event fails
    @SuppressLint("MissingPermission")
    private fun trackEvent(@Size(max = 40, min = 1) eventName: String, bundle: Bundle? = null): Boolean {
        return try {
            // Logs every event name and Bundle at debug level before sending, including the
            // suffixed names built by the multi-event trackers.
            Log.d(TAG, "eventName: $eventName bundle: $bundle")
            firebaseAnalytics.logEvent(eventName, bundle)
            true
        }catch (e: Exception) {
            false
        }
    }

}
