/*
 * Builds the settings screen by setting each checkbox from the stored settings and attaching a
 * SettingsToggleListener with its own code. The consent-related show button and bottom spacer are
 * visible only when the consent status is Obtained. The alter button is always hidden but still
 * gets a listener. Views are looked up as nullable, so a layout missing any of them is tolerated.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton

import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentStatus
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity

import tooltip.ValueProvider
import services.AppServices
import app.ui.SettingsClickListener
import app.ui.SettingsToggleListener

class SettingsActivity : ZenroTroActivity() {

    companion object {
        const val defaultTab = 0
    }

    /**
     * Created only on first access to value. The cast throws if the provider returns something
     * other than a BasePopup.
     */
    val lazyConsent = lazy { ValueProvider(this, 13)() as app.popup.BasePopup }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        findViewById<ImageButton>(R.id.backButton).setOnClickListener(com.smaato.sdk.core.ui.a_2(28))

        findViewById<CheckBox?>(R.id.winterCheckBox)?.let {
            it.isChecked = AppServices.settings().isWinterTheme
            it.setOnCheckedChangeListener(SettingsToggleListener(3))
        }

        findViewById<CheckBox?>(R.id.sizeHistoryCheckBox)?.let {
            it.isChecked = AppServices.settings().isSizeHistoryEnabled
            it.setOnCheckedChangeListener(SettingsToggleListener(2))
        }

        findViewById<CheckBox?>(R.id.sortStylesByPacksDateCheckBox)?.let {
            it.isChecked = AppServices.settings().isSortStylesByPacksDate
            it.setOnCheckedChangeListener(SettingsToggleListener(1))
        }

        findViewById<CheckBox?>(R.id.speedControlCheckBox)?.let {
            it.isChecked = AppServices.settings().isSpeedControlEnabled
            it.setOnCheckedChangeListener(SettingsToggleListener(0))
        }

        Log.e("ConsentManager", ConsentManager.getStatus().toString())

        findViewById<Button?>(R.id.show)?.let {
            // The status is read again here and at the spacer, so both follow the same rule:
            // visible only for Obtained, and gone for any other status.
            it.visibility = if (ConsentManager.getStatus() == ConsentStatus.Obtained) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.setOnClickListener(SettingsClickListener(this, 0))
        }

        findViewById<Button?>(R.id.alter)?.let {
            it.visibility = View.GONE
            it.setOnClickListener(SettingsClickListener(this, 1))
        }

        findViewById<View?>(R.id.adsSpacerBottom)?.visibility =
            if (ConsentManager.getStatus() == ConsentStatus.Obtained) {
                View.VISIBLE
            } else {
                View.GONE
            }

        findViewById<View?>(R.id.adsToggle)?.setOnClickListener(SettingsClickListener(this, 2))
    }

}
