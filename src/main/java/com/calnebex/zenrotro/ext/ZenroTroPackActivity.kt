package com.calnebex.zenrotro.ext

import android.os.Bundle
import services.AppServices

/**
 * Base of the screens of one pack. The pack comes by name in the "pack" extra, and "isTutorial"
 * marks the pack the tutorial opened.
 */
abstract class ZenroTroPackActivity(
    hideBottomBar: Boolean = false,
    useScreenMetrics: Boolean = false,
) : ZenroTroActivity(hideBottomBar, useScreenMetrics) {

    var isTutorial = false

    val packName: String?
        get() = intent?.getStringExtra("pack")

    val packId: String?
        get() = packName

    /** The pack named by the intent, or null when the list holds no pack of that name. */
    val packContext: PackContext?
        get() = packName?.let { AppServices.packs().findPack(it) }

    /** Same as [packContext]. */
    val pack: PackContext?
        get() = packContext

    fun currentPack(): PackContext? = packContext

    override fun onCreate(savedInstanceState: Bundle?) {
        isTutorial = intent?.getBooleanExtra("isTutorial", false) ?: false
        super.onCreate(savedInstanceState)
    }
}
