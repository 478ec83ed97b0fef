/*
 * Declares the fixed set of analytics event keys as an enum nested in an interface that has no
 * methods of its own. The constants are grouped by area: ads, subscriptions and purchases, consent
 * and media access, tutorial and navigation, main-screen actions, onboarding, history and
 * beatmachine events.
 */
package com.calnebex.zenrotro.data.analytics;

public interface IAnalytics {

    /**
     * Renaming a constant changes the string name() returns, and inserting one shifts the
     * ordinal() of every constant after it.
     */
    enum AnalyticsKey {
        ad_initialized,
        ad_initialize_failed,

        ad_ban_loaded,
        ad_ban_load_failed,
        ad_ban_showed,
        ad_ban_show_failed,
        ad_ban_clicked,
        /**
         * Only the ban group has these m_ keys and no closed key, while the int and rew groups
         * both end with closed.
         */
        ad_ban_m_show,
        ad_ban_m_pause,
        ad_ban_m_resume,
        ad_ban_m_destroy,
        ad_int_loaded,
        ad_int_load_failed,
        ad_int_showed,
        ad_int_clicked,
        ad_int_show_failed,
        ad_int_closed,
        ad_rew_loaded,
        ad_rew_load_failed,
        ad_rew_showed,
        ad_rew_clicked,
        ad_rew_show_failed,
        ad_rew_closed,

        subs_screen,
        subs_click,
        subs_paid,
        subs_finish,
        subs_exit,

        purchase_pack_clicked,
        purchase_pack,

        accepted_policies,

        media_access_provided,
        media_access_rejected,

        tutorial_started,
        tutorial_skipped,
        tutorial_played,

        nav_to_menu,
        nav_to_shop,
        tutorial_style_opened,
        pack_style_opened,
        pack_opened,
        tutorial_opened,
        pack_preview_started,

        main_play_clicked,
        main_stop_clicked,
        main_track_stopped,
        main_plus_clicked,
        main_sample_selections_cancelled,
        main_sample_selected,
        main_sample_cleared,
        main_record_start,
        main_filter_showed,
        main_filter_checkbox,
        main_filter_applied,
        main_pads_record_showed,
        main_pads_record_started,
        main_pads_record_stopped,
        main_metronome_started,
        main_metronome_stopped,
        main_side_changed,

        pack_click,

        onboarding_skip_tutorial_touched,
        onboarding_play_preview_touched,
        onboarding_pack_opened,

        main_play_tip_showed,
        main_play_tip_skipped,

        rate_dialog_showed,

        history_project_opened,
        history_project_deleted,

        beatmachine_banner_click,
        beatmachine_is_downloaded,
        beatmachine_is_not_downloaded,

        /**
         * Each install and removal event has a plain variant and an after_click variant.
         */
        beatmachine_was_installed,
        beatmachine_was_removed,
        beatmachine_was_installed_after_click,
        beatmachine_was_removed_after_click
    }
}
