/*
 * Puts several unrelated behaviours behind a single delegate: a JSON settings map, enter and exit
 * animation values for ad views, and callbacks for ad load phases and caching. Each method casts
 * delegate to the type it expects. The settings methods want a LinkedHashMap, and only the int
 * constructor with type 5 creates one. The transitions want SettingsData, the phase callbacks a
 * PhaseController, onAdLoaded a ConcurrentTaskRunner, and collect a Flow. An instance built with a
 * different constructor throws ClassCastException on those calls.
 */
package app.text

import ad.AbstractMethodFuncEnum1
import ad.AdInstance
import adload.AdLoadListener
import adload.AdUnit
import ads.LoadedAd
import android.os.Build
import android.view.View
import ads.animation.AdAnimationValues
import animation.TransitionMappings
import animation.TransitionProvider
import cache.AdCache
import compat.DefaultImpl
import app.report.ConcurrentTaskRunner
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import logging.ErrorLogger
import model.Api28Impl
import ads.model.Edge
import model.LoadError
import ads.model.LoadMode
import ads.model.SettingsData
import ads.model.VisibilityChange
import phase.AbstractMethodFuncEnum
import phase.AdPhaseListener
import phase.PackRow
import phase.PhaseController
import tasks.FileUtil
import tasks.OpenMeasurementSdk
import util.HashUtils

class ViewTransitionAnimator : AdLoadListener, TransitionProvider, Flow<Any?>, AdPhaseListener {

    val delegate: Any?

    constructor(value: Any?) {
        delegate = value
    }

    constructor(params: SettingsData) {
        delegate = params
    }

    constructor(type: Int) {
        delegate = when (type) {
            5 -> LinkedHashMap<String, JsonElement>()
            else -> if (Build.VERSION.SDK_INT >= 28) Api28Impl(16) else DefaultImpl()
        }
    }

    companion object {
        /**
         * Style 0 becomes -1 and falls to the else branch, which returns AdAnimationValues(view).
         * Case 1 keeps the current translation with alpha 0. Case 2 offsets by the measured size
         * for the given edge. With width 200, Left gives x 200 and Right gives x -200. Top and
         * Bottom keep the current x and set y from the height instead.
         */
        @JvmStatic
        fun createTransition(view: View, style: Int, edge: Edge?): AdAnimationValues {
            // a style of 0 means none is set
            when (if (style == 0) -1 else TransitionMappings.styleCases[HashUtils.ordinal(style)]) {
                1 -> return AdAnimationValues(0f, view.translationX, view.translationY)
                2 -> edge?.let {
                    val x = when (edge) {
                        Edge.Left -> view.measuredWidth.toFloat()
                        Edge.Right -> -(view.measuredWidth.toFloat())
                        else -> view.translationX
                    }
                    val y = when (edge) {
                        Edge.Top -> view.measuredHeight.toFloat()
                        Edge.Bottom -> -(view.measuredHeight.toFloat())
                        else -> view.translationY
                    }
                    return AdAnimationValues(view.alpha, x, y)
                }
                else -> return AdAnimationValues(view)
            }
            // This is reached only when case 2 gets a null edge, since every other branch returns.
            return AdAnimationValues(view)
        }
    }

    fun getSettingsLocalData(): JsonObject {
        return JsonObject(delegate as LinkedHashMap<String, JsonElement>)
    }

    fun putSettingsLocalData(
        key: String,
        value: JsonElement
    ): JsonElement? {
        // Returns the value previously stored under key, or null when the key is new. A repeated
        // put keeps the key's original insertion position.
        return (delegate as LinkedHashMap<String, JsonElement>).put(key, value)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as Flow<Any?>).collect(com.appodeal.ads.services.ua.d_2(collector, 11))
    }

    /**
     * Only Show reads the configured animation. A spec without an edge assumes Left. With no spec,
     * style 0 makes createTransition return the view's own values.
     */
    override fun getEnterTransition(view: View, visibility: VisibilityChange): AdAnimationValues {
        return when (visibility) {
            VisibilityChange.Show -> {
                val spec = (delegate as SettingsData).animations[visibility]
                createTransition(view,
                    style = spec?.style ?: 0,
                    edge = spec?.run { edge ?: Edge.Left }
                )
            }
            VisibilityChange.Hide -> AdAnimationValues(view)
        }
    }

    /**
     * Show exits at full opacity with zero offset. Hide applies opposite() to the configured edge,
     * which is Left when unset.
     */
    override fun getExitTransition(view: View, visibility: VisibilityChange): AdAnimationValues {
        return when (visibility) {
            VisibilityChange.Show -> AdAnimationValues(1f, 0f, 0f)
            VisibilityChange.Hide -> {
                val spec = (delegate as SettingsData).animations[visibility]
                createTransition(view,
                    style = spec?.style ?: 0,
                    edge = spec?.run { (edge ?: Edge.Left).opposite() }
                )
            }
        }
    }

    /**
     * Logs the failed pack, dispatches it and removes it from the controller, then branches on the
     * request. A loaded request that was already shown reports a fail-after-show error and clears
     * the controller. A loaded but unshown request is expired once with status 11. Its ad
     * instance, if still reachable, is expired once too and notified. A request not yet loaded
     * forwards the error only when finish(false) returns true.
     */
    override fun onLoadFailed(pack: PackRow, error: LoadError) {
        val phaseController = delegate as PhaseController
        val adType = phaseController.adType
        val impressionInterceptor = phaseController.impressionInterceptor
        ErrorLogger.log(adType, "onAdPhaseFailToLoad (%s) - %s", true, pack, error)
        ErrorLogger.log(phaseController.adType, "removeAndDestroyAdPhaseController (%s)", false, pack)
        FileUtil.dispatch(pack, AbstractMethodFuncEnum(phaseController, 0))
        phaseController.removePhase(pack)
        val adRequestController = phaseController.adRequest
        if (adRequestController.isLoaded()) {
            if (adRequestController.shown.get()) {
                FileUtil.dispatch(
                    LoadError("Fail to load after show (CacheType - ${phaseController.cacheType.value as LoadMode}) - $error"),
                    AbstractMethodFuncEnum(phaseController, pack)
                )
                phaseController.clear()
                return
            }
            // compareAndSet lets only the first failure expire the request. A later failure sees
            // true and skips both the status change and the instance handling.
            val triggeredIsTrue = adRequestController.expired.compareAndSet(false, true)
            if (triggeredIsTrue) {
                adRequestController.setStatus(11)
            }
            if (triggeredIsTrue) {
                // The ad instance comes through a WeakReference and may already be cleared, in
                // which case nothing more happens.
                val adInstance = (impressionInterceptor.b as WeakReference<*>).get() as AdInstance?
                if (adInstance != null) {
                    val adState = adInstance.state
                    val isExpired = adState.expired.compareAndSet(false, true)
                    if (isExpired) {
                        adState.setStatus(11)
                    }
                    if (isExpired) {
                        ErrorLogger.log(adInstance.impressionHandler, "notifyAdExpired", false)
                        OpenMeasurementSdk.post(AbstractMethodFuncEnum1(adInstance, 0))
                        return
                    }
                }
            }
        } else if (adRequestController.finish(false)) {
            impressionInterceptor.v(phaseController, error)
        }
    }

    /**
     * Stores the runner's loaded ad in the cache's concurrent map under the ad unit id, replacing
     * any earlier entry for that id.
     */
    override fun onAdLoaded() {
        val runner = delegate as ConcurrentTaskRunner
        ((runner.first as AdCache).entries as ConcurrentHashMap<Any?, Any?>)
            .put((runner.third as AdUnit).id, runner.second as LoadedAd)
    }

    override fun onPhaseLoaded(value: PackRow) {
        val phaseController = delegate as PhaseController
        ErrorLogger.log(phaseController.adType, "onAdPhaseLoaded (%s)", false, value)
        // Returns at the first pack that is not loaded. So only a callback that finds every queued
        // pack loaded goes on to complete the phases.
        for (pack in phaseController.adPacks as ConcurrentLinkedQueue<PackRow>) {
            if (!pack.state.isLoaded()) {
                return
            }
        }
        phaseController.completePhases()
        // The success callback runs only for the call where finish(true) returns true.
        if (phaseController.adRequest.finish(true)) {
            phaseController.impressionInterceptor.x(phaseController)
        }
    }
}
