/*
 * Serves as one Runnable for several unrelated deferred actions: kind picks the action, and target
 * is cast to the type that action needs. kind 0 advances a pager, 1 releases a playback host's
 * controller, 2 builds a shuffled pack list once enough packs exist, 3 delivers a load task's
 * result, 4 resets a throttle, and any other kind loads an ad.
 */
package app.packs.ui

import androidx.viewpager2.widget.ViewPager2
import app.ads.adapter.AdAdapter
import app.loading.LoadState
import app.loading.LoadTask
import app.pager.ViewPagerUtils
import app.playback.host.PlaybackHost
import app.player.view.PackCardView
import services.AppServices
import app.throttle.Throttle
import java.util.Collections

class DispatchRunnable(val target: Any, val kind: Int) : java.lang.Runnable {
	override fun run() {
        when (kind) {
            0 -> {
                with(target as ViewPager2) {
                    // Wraps around: with 5 pages and the current one at 4, the next page is 0.
                    val position = currentItem + 1
                    val count = adapter!!.itemCount

                    ViewPagerUtils.setCurrentPage(this, position % count)

                    // Reposts itself, so the pager keeps advancing every 15 s.
                    postDelayed(this@DispatchRunnable, 15000L)
                }
            }

            1 -> {
                val host = target as PlaybackHost
                val vastController = host.vastController
                if (vastController != null) {
                    vastController.u()
                    // Clears the reference after calling u(), so a second run does nothing.
                    host.vastController = null
                }
            }

            2 -> {
                val card = target as PackCardView
                // Runs only once the pack map holds at least card.visibleCount entries, then
                // unregisters itself so the list is shuffled once.
                if (AppServices.packs().packs.size >= card.visibleCount) {
                    val list = AppServices.packs().packs.values.toMutableList()
                    Collections.shuffle(list)
                    PackCardView.shuffledPacks = list
                    AppServices.packs().updateCallback.remove(this)
                }
            }

            3 -> {
                val task = target as LoadTask
                task.finish()
                // The result is delivered only when a callback is set and the task was not
                // canceled, after finish().
                if (task.callback != null && !task.isCanceled()) {
                    if (task.currentState == LoadState.Success) {
                        task.callback.onSuccess(task.requestResult)
                    } else {
                        task.callback.onError(task.errorResult)
                    }
                }
            }

            4 -> {
                (target as Throttle).lastTriggerTime = 0L
                (target as Throttle).isThrottled = false
            }

            else -> (target as AdAdapter).loadAd(null)
        }
	}
}
