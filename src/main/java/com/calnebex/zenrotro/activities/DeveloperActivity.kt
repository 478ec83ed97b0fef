/*
 * Builds a developer settings screen from AppServices.settings(). Several buttons and switches are
 * shown or hidden by the developer, premium, subscription and startup flags. Each switch starts at
 * its stored value and gets a SettingsToggleListener whose index selects the setting it writes. It
 * also shows the ID text, the version, the density, a content list and a crash-dump list. onResume
 * refreshes the promocode play button and toggle, since the promocode list can change while the
 * screen is not in front.
 */
package com.calnebex.zenrotro.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.IdTextCallback
import com.applovin.mediation.nativeAds.a_2
import com.facebook.internal.y_2
import com.moloco.sdk.internal.publisher.e0_2
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ext.ZenroTroActivity
import ids.IdSource
import kotlinx.coroutines.Dispatchers
import services.identity
import zenrotro.tasks.DispatchedSuspendBlock
import app.ui.ContentAdapter
import app.ui.CrashDumpAdapter
import app.ui.DeveloperViewLookup
import app.ui.SettingsToggleListener
import java.io.File
import services.AppServices

public class DeveloperActivity : ZenroTroActivity() {

    companion object {
        /** Read by this screen's Java helpers, which only need the class initialised. */
        @JvmField
        val defaultFlags = 0
    }

    /**
     * Lazy, so DeveloperViewLookup runs on first access in onCreate or onResume rather than during
     * construction.
     */
    public val cacheFilesLazy: Lazy<Any?> = lazy(DeveloperViewLookup(this, 0))

    public val playButtonLazy: Lazy<Any?> = lazy(DeveloperViewLookup(this, 1))

    public val toggleLazy: Lazy<Any?> = lazy(DeveloperViewLookup(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer)

        // The fetch result goes to IdTextCallback, which is given this text view to fill.
        findViewById<TextView>(R.id.textView19Evo)?.also {
            (ZenroTro.identity.source as IdSource).fetch().onResult(IdTextCallback(it))
        }

        findViewById<Button>(R.id.buttonStart)?.also {
            it.visibility = if (AppServices.settings().isDeveloper) View.VISIBLE else View.GONE

            it.setOnClickListener(com.smaato.sdk.core.ui.a_2(8))
        }

        findViewById<Button>(R.id.buttonOnline)?.also {
            it.visibility = if (AppServices.settings().isDeveloper) View.VISIBLE else View.GONE

            it.setOnClickListener(com.smaato.sdk.core.ui.a_2(3))
        }

        findViewById<Button>(R.id.buttonOffline)?.also {
            it.visibility = if (AppServices.settings().isDeveloper) View.VISIBLE else View.GONE

            it.setOnClickListener(com.smaato.sdk.core.ui.a_2(4))
        }

        // Shown only when the test screen is set to open on start.
        findViewById<View>(R.id.switchRobotDetect)?.also {
            it.visibility = if (AppServices.settings().startupTestActivity) View.VISIBLE else View.GONE
        }

        findViewById<View>(R.id.buttonUTMPreferences)?.also {
            it.setOnClickListener(com.smaato.sdk.core.ui.a_2(5))
        }

        // This and the next two switch blocks use no safe call, so a missing view makes setChecked
        // throw NullPointerException.
        findViewById<SwitchCompat>(R.id.switchUTMPreferences).also {
            it.setChecked(AppServices.settings().startupTestActivity)

            it.setOnCheckedChangeListener(SettingsToggleListener(5))
        }

        findViewById<View>(R.id.buttonTest)?.also {
            it.visibility = if (AppServices.settings().startupBenchmarkActivity) View.VISIBLE else View.GONE
        }

        findViewById<View>(R.id.buttonShowTest)?.also {
            it.setOnClickListener(com.smaato.sdk.core.ui.a_2(6))
        }

        findViewById<SwitchCompat>(R.id.switchShowTest).also {
            it.setChecked(AppServices.settings().startupBenchmarkActivity)

            it.setOnCheckedChangeListener(SettingsToggleListener(12))
        }

        // Enabled and checked both follow hasGifts, so when hasGifts is false the switch is off
        // and cannot be turned on from here.
        findViewById<SwitchCompat>(R.id.switchInstants).also {
            it.isEnabled = AppServices.settings().hasGifts

            it.setChecked(AppServices.settings().hasGifts)

            it.setOnCheckedChangeListener(SettingsToggleListener(11))
        }

        (playButtonLazy.value as View).setOnClickListener(com.smaato.sdk.core.ui.a_2(7))

        (toggleLazy.value as SwitchCompat).setOnCheckedChangeListener(SettingsToggleListener(10))

        // The !! throws NullPointerException if the layout lacks this switch.
        findViewById<SwitchCompat>(R.id.switchPacksList)!!.also {
            it.visibility = if (AppServices.settings().isDeveloper || AppServices.settings().debugPacksList) View.VISIBLE else View.GONE

            it.setChecked(AppServices.settings().debugPacksList)

            it.setOnCheckedChangeListener(SettingsToggleListener(9))
        }

        findViewById<SwitchCompat>(R.id.switchDeveloper)!!.also {
            // Shown when the user has premium access or the debug packs list is on.
            it.visibility = if (AppServices.settings().hasPremiumAccess || AppServices.settings().debugPacksList) View.VISIBLE else View.GONE

            // Shows the stored flag, not isDeveloper, which also needs premium.
            it.setChecked(AppServices.settings()._isDeveloper)

            it.setOnCheckedChangeListener(SettingsToggleListener(8))
        }

        // Always hidden; it shows as checked only when premium access and adTesting are both true.
        findViewById<SwitchCompat>(R.id.switchAdSilence)!!.also {
            it.visibility = View.GONE

            it.setChecked(AppServices.settings().let { settings -> settings.hasPremiumAccess && settings.adTesting })

            it.setOnCheckedChangeListener(SettingsToggleListener(6))
        }

        findViewById<SwitchCompat>(R.id.switchMidiExport)!!.also {
            // Shown to premium or subscribed users; the checked state comes from
            // isMidiExportEnabled.
            it.visibility = if (AppServices.settings().hasPremiumAccess || AppServices.settings().isSubscribed) View.VISIBLE else View.GONE

            it.setChecked(AppServices.settings().isMidiExportEnabled)

            it.setOnCheckedChangeListener(SettingsToggleListener(7))
        }

        findViewById<ImageButton>(R.id.backButton).setOnClickListener(com.smaato.sdk.core.ui.a_2(9))

        findViewById<TextView>(R.id.textViewVersion)?.text = packageManager.getPackageInfo(packageName, 0).versionName

        y_2.a0(this, Dispatchers.IO, DispatchedSuspendBlock(this, null, 24))

        findViewById<TextView>(R.id.textViewDensity)?.text = e0_2.u(this)

        findViewById<RecyclerView>(R.id.ContentList)?.also {
            it.layoutManager = LinearLayoutManager(it.context)

            it.setAdapter(ContentAdapter())
        }

        // textViewLog holds the upload button so it can be hidden together with the crash list
        // when there are no dumps.
        val textViewLog: View? = findViewById<View>(R.id.buttonUpload)?.also {
            it.setOnClickListener(a_2(this, 28))
        }

        findViewById<RecyclerView>(R.id.CrashDump)?.also {
            // A null or empty array hides both the crash list and the upload button; otherwise the
            // textViewLogU hint is hidden and the list is filled.
            val cacheFiles = cacheFilesLazy.value as Array<File>?
            if (!cacheFiles.isNullOrEmpty()) {
                findViewById<View>(R.id.textViewLogU)?.visibility = View.GONE

                it.layoutManager = LinearLayoutManager(it.context)

                it.setAdapter(CrashDumpAdapter(cacheFiles, this))
                // This return exits onCreate itself, because also is inline; this is the last
                // block, so nothing is skipped.
                return
            }

            it.visibility = View.GONE

            textViewLog?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        (playButtonLazy.value as View).isEnabled = AppServices.settings().receivedPromocodes.isNotEmpty()

        val toggle = toggleLazy.value as SwitchCompat

        toggle.isEnabled = AppServices.settings().receivedPromocodes.isNotEmpty()

        // The toggle is checked only if it is enabled and hasPromocodes is true. For example, an
        // empty list leaves it disabled and unchecked even when hasPromocodes is true. A change in
        // the checked state fires the SettingsToggleListener(10) attached in onCreate.
        toggle.isChecked = toggle
            .run { isEnabled && AppServices.settings().hasPromocodes }
    }
}
