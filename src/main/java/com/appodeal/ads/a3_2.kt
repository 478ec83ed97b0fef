package com.appodeal.ads

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.calnebex.zenrotro.activities.AgreementActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.StartTutorialActivity
import com.calnebex.zenrotro.activities.StartupActivity
import services.AppServices
import java.io.File

/**
 * Routes the start once the launch pack is resolved: the agreement on a first launch, then the
 * tutorial until it is finished, then the linked pack, the pack open at the last exit, or the menu.
 * The agreement and the tutorial are opened for a result, and routing goes on when they return.
 */
class a3_2(
    val activity: StartupActivity,
    val options: Bundle?,
    val crashFile: String?,
) : (Pair<String, File?>?) -> Unit {

    private var resolved: Pair<String, File?>? = null

    /** True once the tutorial has returned: the pack it chose opens as the tutorial's pack. */
    private var tutorialPack = false

    private val agreement = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (AppServices.settings().isAgreeTerms) invoke(resolved) else activity.finish()
    }

    private val tutorial = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode != Activity.RESULT_OK) {
            activity.finish()
            return@registerForActivityResult
        }
        AppServices.settings().isTutorial = false
        tutorialPack = true
        invoke(AppServices.packPlayer().currentName?.let { name -> Pair(name, null) })
    }

    override fun invoke(pack: Pair<String, File?>?) {
        resolved = pack
        val settings = AppServices.settings()
        when {
            !settings.isAgreeTerms ->
                agreement.launch(Intent(activity, AgreementActivity::class.java), null)

            settings.isTutorial ->
                tutorial.launch(Intent(activity, StartTutorialActivity::class.java), null)

            else -> {
                val menu = Intent(activity, MenuActivity::class.java)
                if (crashFile != null) menu.putExtra("crash_file", crashFile)
                activity.startActivity(menu, options)
                val name = pack?.first ?: settings.activePack
                val packContext = name?.let { AppServices.packs().findPack(it) }
                if (packContext != null) {
                    val file = pack?.second
                    if (file != null) activity.readPackFile(file) else activity.openPack(packContext, false, tutorialPack)
                }
                activity.finish()
            }
        }
        activity.isSplashShowing.set(false)
    }
}
