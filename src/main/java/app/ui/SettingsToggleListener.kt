/*
 * Writes a switch's checked state into one shared settings flag on every change, with the kind
 * code given at construction choosing the flag, so one class serves many toggles. Kind 6 ignores
 * the change, and any kind above 11 writes the startup benchmark flag. Nothing here reads the old
 * value, so the settings object always ends up holding the switch's latest state, except for the
 * gated midi flag.
 */
package app.ui

import android.widget.CompoundButton
import services.AppServices

class SettingsToggleListener(
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (this.kind) {
            0 ->
                AppServices.settings().apply {
                    isSpeedControlEnabled = isChecked
                }
            1 ->
                AppServices.settings().apply {
                    isSortStylesByPacksDate = isChecked
                }
            2 ->
                AppServices.settings().apply {
                    isSizeHistoryEnabled = isChecked
                }
            3 ->
                AppServices.settings().apply {
                    isWinterTheme = isChecked
                }
            4 ->
                AppServices.settings().apply {
                    isRecommendApp = isChecked
                }
            5 ->
                AppServices.settings().apply {
                    startupTestActivity = isChecked
                }
            6 -> Unit
            7 ->
                AppServices.settings().apply {
                    // Midi export turns on only when the switch is checked and a pro or trial
                    // state is active. Otherwise false is written, so the switch can show checked
                    // while the flag stays off.
                    _isMidiExportEnabled = if (isChecked && (isProActive || isTrialActive)) {
                        true
                    } else {
                        false
                    }
                }
            8 ->
                AppServices.settings().apply {
                    _isDeveloper = isChecked
                }
            9 ->
                AppServices.settings().apply {
                    debugPacksList = isChecked
                }
            10 ->
                AppServices.settings().apply {
                    hasPromocodes = isChecked
                }
            11 ->
                AppServices.settings().apply {
                    hasGifts = isChecked
                }
            else ->
                AppServices.settings().apply {
                    startupBenchmarkActivity = isChecked
                }
        }
    }
}
