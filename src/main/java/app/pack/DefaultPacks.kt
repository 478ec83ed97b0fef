/*
 * Seeds a pack list with four built-in packs in random order, each in its own style group flagged
 * as default. startBilling marks the list as started and enqueues either the debug or the regular
 * list request, chosen by settings, with this list and the activity. After a merge that changed
 * something, mergePacks runs reloadTask and gives launcher shortcuts to newly added packs.
 */
package app.pack

import android.content.Context
import app.bridge.DelegatingHandler
import app.pack2.PackPurchaseType
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.ShortcutManager
import services.AppServices

class DefaultPacks(val appContext: Context) : PacksList(INITIAL_STATE) {

	var started = false
	val fileName = "PackBase.json"
	val shuffledPacks = listOf(
		PackContext(appContext, "Ant Wood", "Trap", 145, PackPurchaseType.AD),
		PackContext(appContext, "Mayami", "SynthWave", 100, PackPurchaseType.AD),
		PackContext(appContext, "Rapid", "Phonk", 200, PackPurchaseType.AD),
		PackContext(appContext, "Linear", "Bass House", 128, PackPurchaseType.AD),
	).shuffled()

	val reloadTask = TaskRunnable(this, 1)

	init {
		var index = 0
		for (pack in shuffledPacks) {
			// insertStyle with index size appends a new group or moves an existing one to the end;
			// index keeps counting across all four packs rather than restarting per group.
			insertStyle(size, pack.label).isDefault = true
			mergePack(index++, pack)
		}
	}

	fun startBilling(activity: ZenroTroActivity) {

		started = true

		val apiInterface =
			if (AppServices.settings().debugPacksList
			) AppServices.api().service.debugPacksList()
			else AppServices.api().service.packsList()

		apiInterface.enqueue(
			DelegatingHandler(20, this, activity)
		)

	}

	override fun mergePacks(activity: ZenroTroActivity, other: PacksList): Boolean {
		return super.mergePacks(activity, other).also {
			if (!it) return@also

			reloadTask.run()

			val maxPrepared = 4
			val maxDownloads = AppServices.settings().downloadedPacks.size

			// Shortcuts fill only free slots: with 1 downloaded pack, target is 4 - 1 = 3; with 4
			// or more downloaded, none are added.
			val target = maxPrepared - maxDownloads
			if (target <= 0) return@also


			var preparedCount = 0
			// Only entries after the first activeCount packs of the new-packs group are walked.
			val downloads = newPacksSort.packs.subList(
				newPacksSort.activeCount, newPacksSort.packs.size
			)

			// Give new packs a launcher shortcut
			for (pack in downloads) {
				// Only packs whose temp file exists are considered; addShortcut skips a pack that
				// already has a shortcut.
				if (!pack.getTempFile().exists()) continue

				ShortcutManager.addShortcut(pack)

				preparedCount++
				if (preparedCount >= target) break
			}
		}
	}

	companion object {
		private const val INITIAL_STATE = 0
	}
}
