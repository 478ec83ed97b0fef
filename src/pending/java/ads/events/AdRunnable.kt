/*
 * A tagged runnable: taskType selects one of nine actions, and payload and argument carry that
 * action's inputs. Inside runTask those inputs are cast to the types the chosen action needs, so a
 * mismatched object throws ClassCastException. run does not do the work itself but hands the
 * object to TaskRunner.submit. runTask holds the actual actions, and onError passes any throwable
 * to ErrorLogger.
 */
package ads.events

import ads.model.Connection
import ads.model.LoadParams
import ads.model.PrivacySheetParams
import ads.webview.MraidAdView

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import executors.PayloadExecutor
import executors.ScheduleUtils
import executors.TaskRunner

import loading.AdLoadTask

import logging.ErrorLogger

import nativead.NativeAdView

import phases.CoordinatorRunnable
import phases.LoaderListener
import phases.PackRow
import phases.PhaseCoordinator

import presenters.AdPresenter

import session.AdSession

import tasking.ErrorAwareRunnable

import tracking.NativeViewTracker
import tracking.ViewabilityTracker
import tracking.WebViewTracker

import views.AdContainerView

class AdRunnable(
    @JvmField val taskType: Int,
    @JvmField val payload: Any?,
    @JvmField val argument: Any?
) : ErrorAwareRunnable {

    override fun onError(error: Throwable) {
        when (taskType) {
            0, 1, 2, 3, 4, 5, 6, 7 -> ErrorLogger.report(error)
            else -> ErrorLogger.report(error)
        }
    }

    override fun run() {
        when (taskType) {
            0, 1, 2, 3, 4, 5, 6, 7 -> TaskRunner.submit(this)
            else -> TaskRunner.submit(this)
        }


    }

    override fun runTask() {
        when (taskType) {
            // Tags 0 and 1 forward to the holder's listener only when one is set; with no listener
            // the event is dropped.
            0 -> {
                val holder = payload as FullScreenAdHolder
                val connection = argument as Connection?
                holder.listener?.onConnection(holder, connection)
            }

            1 -> {
                val holder = payload as FullScreenAdHolder
                val params = argument as PrivacySheetParams?
                holder.listener?.onPrivacySheet(holder, params)
            }

            // The session's ad unit is bound to the row before the timer is cancelled and the
            // session released, so the row receives it while the session is still live.
            2 -> {
                val row = payload as PackRow
                val session = argument as AdSession
                row.bind(session.adUnit)
                session.timer.cancel()
                session.release()
            }

            3 -> {
                val executor = payload as PayloadExecutor
                executor.execute(argument)
            }

            4 -> {
                val container = payload as AdContainerView
                container.setBackground(argument as Drawable?)
            }

            5 -> {
                val presenter = payload as AdPresenter
                val viewGroup = argument as ViewGroup
                // The ad object and tracker are cast to nullable types, so a missing one skips
                // registration, while an object of another type throws.
                val view = presenter.adObject as MraidAdView?
                val ad: ViewabilityTracker? = presenter.ad as WebViewTracker?
                if (ad != null && view != null) {
                    ad.registerView(view.getWebView(), viewGroup)
                }
            }

            6 -> {
                val presenter = payload as AdPresenter

                val viewGroup = argument as ViewGroup
                val view = presenter.adObject as NativeAdView?

                val ad: ViewabilityTracker? = presenter.ad as NativeViewTracker?
                if (ad != null && view != null) {
                    ad.registerView(view.getContentView(), viewGroup)
                }
            }

            7 -> {
                val coordinator = payload as PhaseCoordinator
                val params = argument as LoadParams?
                if (coordinator.loader == null) {
                    coordinator.loader = AdLoadTask(coordinator.request, params, coordinator.settings)
                    coordinator.loader!!.setListener(LoaderListener(coordinator))
                    val loader = coordinator.loader!!
                    ErrorLogger.log(loader.logger, "load", false)
                    loader.engine.start()
                }
            }

            else -> {
                // Any other tag logs the removal, schedules a CoordinatorRunnable of type 0 for
                // the row, and then removes the row's controller.
                val coordinator = payload as PhaseCoordinator
                val row = argument as PackRow?
                ErrorLogger.log(
                    coordinator.logger,
                    "removeAndDestroyAdPhaseController (%s)",
                    false,
                    row
                )
                ScheduleUtils.schedule(row, CoordinatorRunnable(coordinator, 0))
                coordinator.removeController(row)

            }
        }
    }

}
