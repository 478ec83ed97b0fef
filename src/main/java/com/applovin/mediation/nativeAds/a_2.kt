package com.applovin.mediation.nativeAds

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.calnebex.core.activities.ModActivity
import com.calnebex.zenrotro.activities.DeveloperActivity
import com.moloco.sdk.internal.publisher.e0_2
import util.CommonUtils
import java.io.File

/**
 * Button listeners of the modified-app and developer screens; [kind] picks the action.
 */
class a_2(
    @JvmField val activity: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The modified-app screen sends the user to the app's store page.
            15 -> e0_2.R(
                activity as ModActivity,
                "https://play.google.com/store/apps/details?id=com.calnebex.zenrotro"
            )

            // Sends every crash dump, one after another, as the text of a single message, like a
            // long press on one dump does.
            28 -> {
                val activity = activity as DeveloperActivity
                val files = (activity.cacheFilesLazy.value as Array<File>?)
                    ?.filter { it.exists() }
                    ?: return
                val text = files.joinToString("\n\n") {
                    "--- ${it.name} ---\n" + it.readText(Charsets.UTF_8)
                }
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf("crash-reports@mail.example"))
                    .putExtra(Intent.EXTRA_SUBJECT, "Crash Dumps")
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getText(2131952296)))
                } catch (activityNotFound: ActivityNotFoundException) {
                    Toast.makeText(view.context, 2131952019, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
