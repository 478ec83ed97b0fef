package com.appodeal.ads.adapters.iab.unified

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.dispatch3.BitmapCacheWriter
import app.popup.BasePopup
import app.ui.ContentAdapter
import app.ui.ItemViewHolder
import com.calnebex.zenrotro.activities.AboutActivity
import com.calnebex.zenrotro.activities.AgreementActivity
import com.calnebex.zenrotro.activities.BenchmarkActivity
import com.calnebex.zenrotro.activities.DeveloperActivity
import com.calnebex.zenrotro.activities.FloatCrashActivity
import com.calnebex.zenrotro.activities.SettingsActivity
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.ZenroTroActivity
import services.AppServices
import java.io.File

/**
 * Click listeners of several screens; [kind] picks the action and how [a] and [b] are read.
 */
class g_2(
    @JvmField val kind: Int,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // About screen title: copies the shown id.
            5 -> {
                val activity = a as AboutActivity
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, b as String))
            }

            // Language button of the agreement screen's language popup.
            6 -> {
                val activity = a as AgreementActivity
                (activity.lazyContent.value as BasePopup).dismiss()
                setLanguage(activity, b as BitmapCacheWriter)
            }

            // Starts the benchmark from its first stage; the button comes back when a stage fails
            // or the run finishes.
            7 -> {
                view.visibility = View.GONE
                (a as BenchmarkActivity).STARTBENCHMARK(0, b as PackContext)
            }

            // Crash dump button: opens the crash screen, which shows the dump and sends it.
            8 -> {
                val file = a as File
                val activity = b as DeveloperActivity
                activity.startActivity(
                    Intent(activity, FloatCrashActivity::class.java).putExtra("crash_file", file.name)
                )
            }

            // Promocode row of the developer's promocode list: removes that code.
            14 -> {
                val holder = a as ItemViewHolder
                val settings = AppServices.settings()
                settings.receivedPromocodes = HashSet(settings.receivedPromocodes).apply { remove(holder.label) }
                (b as ContentAdapter).notifyDataSetChanged()
            }

            // Language button of the settings screen's language popup.
            15 -> {
                val activity = a as SettingsActivity
                (activity.lazyConsent.value as BasePopup).dismiss()
                setLanguage(activity, b as BitmapCacheWriter)
            }
        }
    }

    /**
     * Stores the chosen language and recreates the screen so it is shown in that language.
     */
    private fun setLanguage(activity: ZenroTroActivity, language: BitmapCacheWriter) {
        AppServices.settings().locale = language.locale.toLanguageTag()
        activity.recreate()
    }
}
