/*
 * Bundles many unrelated callback and provider roles into one class. Each instance holds a target
 * object and a kind code. Most methods cast target to the type their role expects, so calling a
 * method meant for a different role throws ClassCastException. The secondary constructors choose
 * the kind and wrap or build the target, for example a weak reference to ad-load callbacks, a
 * thread pool, or a ShortcutData filled from a platform shortcut. Only the kind-only constructor,
 * collect and the no-argument get branch on kind; every other method relies on target alone.
 */
package io.bidmachine

import adload.AdLoadListener
import adload.AdUnit
import ads.PlaceholderController
import ads.PlaceholderNotification
import anim.AnimationSpecs
import anim.FloatAnimationSpec
import anim.FloatSpringSpec
import android.content.Context
import android.content.LocusId
import android.content.pm.ShortcutInfo
import android.os.BaseBundle
import android.os.Build
import android.os.Looper
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.t

import app.adapter.G
import app.adapter.O

import blocks.CollectBlock
import browser.BrowserCallback
import cache.AdCache
import checks.Preconditions
import com.android.installreferrer.api.InstallReferrerStateListener
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import common.FlagsBuilder
import common.TrackGroup
import compat.ShortcutInfoApi
import config.Configuration
import connection.Connection
import connection.DefaultRoutePlanner
import connection.ExchangeFinder
import connection.RoutePlanner
import controller.AdController
import controller.AdControllerListener
import dispatch.MainDispatcher
import errors.IabError
import event.BrokenCreative
import event.LoadError
import event.PlayerParams
import exceptions.ExceptionUtils
import functions.FunctionRegistry
import functions.FunctionsFactory
import handlers.HandlerUtils
import hls.HlsPeriod
import holder.InstanceHolder
import inject.Provider

import io.sentry.d6_2
import io.sentry.o0_2
import io.sentry.transport.h_2

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import listeners.ErrorListener
import loaded.LoadedAd
import loader.Loadable
import loader.Loader
import loader.LoaderCallback
import locus.LocusIdCompat
import locus.LocusIds
import logging.AdLogger
import menu.MenuBuilder
import menu.MenuBuilderCallback
import mraid.MraidInterstitial
import mraid.MraidLog
import mraid.MraidView
import mraid.MraidViewListener

import org.bidon.sdk.logs.logging.impl.logError

import people.Person
import provider.FactoryHolder
import publisher.AdFailedNotification
import publisher.AdLoadCallbacks
import publisher.AdLoadedNotification
import request.AdRequest
import retry.LoadErrorAction
import scope.ScopedCoroutine
import shortcuts.ShortcutData
import shortcuts.ShortcutInfoReader
import source.SourceCallback
import source.SourceLoader
import source.TrackGroupArray
import state.LoadGate
import stream.SourceFlow
import supplier.InstanceSupplier
import support.LoadTask
import support.ShortcutInfoApi28
import text.EditTextHelper
import threads.NamedThreadFactory
import tracking.EventTracker
import util.Cancellation
import util.PlayerRunnable
import util.UiThread
import values.ValueSource
import vast.VastLog
import widget.ViewStateListener

/**
 * Shared callback object; [kind] selects which role this instance plays and [target] holds the object it works on.
 */
public final class f2_2 constructor(
	public val target: Any?,
	public val kind: Int,
) : InstallReferrerStateListener, h_2, AdControllerListener, MraidViewListener, ExchangeFinder, Flow<Any?>, MenuBuilderCallback, Provider, MolocoInitializationListener, InstanceSupplier, LoaderCallback, SourceCallback, ValueSource, AdLoadListener, AnimationSpecs {

	/**
	 * The callbacks are held only weakly, so they can be garbage-collected. handleAdLoaded and
	 * onAdLoadFailed therefore check get() for null before notifying.
	 */
	public constructor(callbacks: AdLoadCallbacks) : this(WeakReference(callbacks), 13)

	/**
	 * The kind chooses the target. Kind 9 gets an async handler on the main looper, kind 25 gets
	 * FlagsBuilder(1), and any other kind gets a new p_2.
	 */
	public constructor(kind: Int) : this(
		when (kind) {
			9 -> HandlerUtils.createAsync(Looper.getMainLooper())
			25 -> FlagsBuilder(1)
			else -> io.sentry.transport.p_2()
		},
		kind,
	)

	/**
	 * Collections.unmodifiableList returns a read-only view. Later changes made through the
	 * original list still show through target.
	 */
	public constructor(list: ArrayList<*>) : this(Collections.unmodifiableList(list), 5)

	public constructor(editText: EditText) : this(EditTextHelper(editText), 26)

	/**
	 * The pool has zero core threads, no practical maximum and a SynchronousQueue. Each task is
	 * handed straight to an idle or new thread rather than queued, and idle threads end after 60
	 * seconds.
	 */
	public constructor(threadFactory: NamedThreadFactory) : this(ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 8)

	// Copies the fields of a platform shortcut into a ShortcutData.
	public constructor(context: Context, shortcutInfo: ShortcutInfo) : this(ShortcutData(), 23) {
		val data = target as ShortcutData
		data.context = context
		data.id = shortcutInfo.id
		ShortcutInfoApi.getPackage(shortcutInfo)
		val intents = shortcutInfo.intents
		// Arrays.copyOf gives data its own array of the same length.
		data.intents = Arrays.copyOf(intents, intents.size)
		data.activity = shortcutInfo.activity
		data.shortLabel = shortcutInfo.shortLabel
		data.longLabel = shortcutInfo.longLabel
		data.disabledMessage = shortcutInfo.disabledMessage
		if (Build.VERSION.SDK_INT >= 28) {
			ShortcutInfoApi28.getDisabledReason(shortcutInfo)
		} else {
			ShortcutInfoReader.isEnabled(shortcutInfo)
		}
		data.categories = shortcutInfo.categories
		val extras: PersistableBundle? = shortcutInfo.extras
		var locusId: LocusIdCompat? = null
		val persons: Array<Person?>?
		if (extras != null && extras.containsKey("extraPersonCount")) {
			val personCount = extras.getInt("extraPersonCount")
			persons = arrayOfNulls(personCount)
			for (index in 0 until personCount) {
				// The double-bang throws NullPointerException if a numbered person bundle is
				// missing while the count says it exists.
				val personBundle: BaseBundle = extras.getPersistableBundle("extraPerson_${index + 1}")!!
				val name = personBundle.getString("name")
				val uri = personBundle.getString("uri")
				val key = personBundle.getString("key")
				val isBot = personBundle.getBoolean("isBot")
				val isImportant = personBundle.getBoolean("isImportant")
				val person = Person()
				person.name = name
				// The icon is not restored, because the person bundle read here carries no icon
				// field.
				person.icon = null
				person.uri = uri
				person.key = key
				person.isBot = isBot
				person.isImportant = isImportant
				persons[index] = person
			}
		} else {
			// Without the count key, persons stays null rather than becoming an empty array.
			persons = null
		}
		data.persons = persons
		ShortcutInfoApi.getUserHandle(shortcutInfo)
		ShortcutInfoApi.getLastChangedTimestamp(shortcutInfo)
		val sdkInt = Build.VERSION.SDK_INT
		if (sdkInt >= 30) {
			com.google.android.gms.internal.ads.c_2.s(shortcutInfo)
		}
		ShortcutInfoApi.isDynamic(shortcutInfo)
		ShortcutInfoApi.isPinned(shortcutInfo)
		ShortcutInfoApi.isDeclaredInManifest(shortcutInfo)
		ShortcutInfoApi.isImmutable(shortcutInfo)
		ShortcutInfoReader.isEnabled(shortcutInfo)
		ShortcutInfoReader.hasKeyFieldsOnly(shortcutInfo)
		// From API 29 the locus id comes from the platform field, and an empty id throws
		// IllegalArgumentException. Below 29 it falls back to the "extraLocusId" string in extras,
		// which has no emptiness check.
		if (sdkInt >= 29) {
			if (shortcutInfo.locusId != null) {
				val shortcutLocusId: LocusId? = shortcutInfo.locusId
				Preconditions.checkNotNull(shortcutLocusId, "locusId cannot be null")
				val id = LocusIds.getId(shortcutLocusId)
				if (TextUtils.isEmpty(id)) {
					throw IllegalArgumentException("id cannot be empty")
				}
				locusId = LocusIdCompat(id)
			}
		} else {
			val legacyExtras: BaseBundle? = shortcutInfo.extras
			if (legacyExtras != null) {
				val id = legacyExtras.getString("extraLocusId")
				if (id != null) {
					locusId = LocusIdCompat(id)
				}
			}
		}
		// If neither source provides an id, locusId stays null.
		data.locusId = locusId
		data.rank = shortcutInfo.rank
		data.extras = shortcutInfo.extras
	}

	public constructor(value: Float) : this(FloatSpringSpec(value, 0.01f), 29)

	// Runs once the last pending wrapper has prepared and gathers all their track groups.
	fun combineResults() {
		val period = target as HlsPeriod
		// Each wrapper's preparation decrements the pending count, and every call that leaves it
		// above zero returns early. With three wrappers, the first two calls leave 2 and then 1
		// and return; the third reaches 0 and builds the result.
		if (--period.pendingPrepareCount > 0) {
			return
		}
		// The first pass only sums the group counts, so the array is allocated at its exact final
		// size.
		var totalTrackGroupCount = 0
		for (wrapper in period.sampleStreamWrappers) {
			wrapper.assertPrepared()
			totalTrackGroupCount += wrapper.trackGroups.length
		}
		val trackGroups = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
		var trackGroupIndex = 0
		// Groups are copied in wrapper order. Wrappers with 2 and 3 groups fill indices 0–1 and
		// then 2–4.
		for (wrapper in period.sampleStreamWrappers) {
			wrapper.assertPrepared()
			val wrapperTrackGroupCount = wrapper.trackGroups.length
			var wrapperIndex = 0
			while (wrapperIndex < wrapperTrackGroupCount) {
				wrapper.assertPrepared()
				trackGroups[trackGroupIndex] = wrapper.trackGroups.get(wrapperIndex)
				wrapperIndex++
				trackGroupIndex++
			}
		}
		period.trackGroups = TrackGroupArray(*trackGroups)
		// The callback runs only after trackGroups is assigned, so it sees the combined array.
		period.callback.onPrepared(period)
	}

	override fun onMenuChanged(menu: MenuBuilder) {
		val toolbar = target as Toolbar
		// Menu providers are passed the menu only while the overflow menu is not showing. The
		// callback held in O is invoked either way, if it is set.
		if (!toolbar.isOverflowMenuShowing()) {
			for (provider in toolbar.G.menuProviders as CopyOnWriteArrayList<*>) {
				(provider as androidx.fragment.app.z0_2).a.t(menu)
			}
		}
		val callback = toolbar.O
		if (callback != null) {
			callback.onMenuChanged(menu)
		}
	}

	override fun onPlayVideo(url: String?) {
		MraidLog.log("MraidInterstitial", "ViewListener - onPlayVideo (%s)", url)
	}

	override fun onParamsChanged(params: PlayerParams) {
	}

	override fun onReady() {
		(target as PlaceholderController).player.start()
	}

	override suspend fun collect(collector: FlowCollector<Any?>) {
		when (kind) {
			14 -> {
				(target as Flow<*>).collect(com.appodeal.ads.services.ua.d_2(collector, 9))
			}
			else -> {
				// The block runs through H with a scope built on the caller's continuation.
				// Returning COROUTINE_SUSPENDED suspends collect until that continuation is
				// resumed; any other result finishes collect at once with Unit.
				suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
					val block = CollectBlock(target as SourceFlow, collector, null, 13)
					val scope = ScopedCoroutine(continuation.context, continuation, 1)
					val result = com.facebook.appevents.g_2.H(scope, true, scope, block)
					if (result === COROUTINE_SUSPENDED) result else Unit
				}
			}
		}
	}

	override fun onDismissed() {
	}

	override fun onPlaceholderDismissed() {
		val controller = target as PlaceholderController
		AdLogger.log(controller.logTag, "notifyPlaceholderClosed", false)
		// The notification is posted to the main dispatcher rather than run on the calling thread.
		MainDispatcher.post(PlaceholderNotification(controller, 0))
	}

	override fun onShown() {
		MraidLog.log("MraidInterstitial", "ViewListener - onShown")
		val listener = (target as MraidInterstitial).listener
		listener?.onShown()
	}

	override fun onLoadCanceled(loadable: Loadable, elapsedMs: Long, durationMs: Long) {
		val task = target as LoadTask
		// The gate flag is read under LoadGate.LOCK. When the gate is closed, the error goes to
		// the task's listener and onLoadFinished is skipped.
		val open = synchronized(LoadGate.LOCK) {
			LoadGate.isOpen
		}
		if (!open) {
			(task.errorListener as ErrorListener).onError(IOException(ConcurrentModificationException()))
			return
		}
		task.onLoadFinished()
	}

	override fun get(): Any {
		return when (kind) {
			// Each call builds a new FunctionRegistry, so callers never share one instance.
			18 -> {
				val functionsFactory = (target as FactoryHolder).functionsFactory as FunctionsFactory
				val registry = FunctionRegistry()
				HashMap<Any?, Any?>()
				registry
			}
			else -> {
				// Any kind other than 18 gets a new EventTracker for the configuration held by the
				// InstanceHolder, built on every call.
				val configuration = (target as InstanceHolder).instance as Configuration
				EventTracker(configuration)
			}
		}
	}

	override fun onShowFailed(error: IabError) {
		MraidLog.log("MraidInterstitial", "ViewListener - onShowFailed: %s", error)
		val interstitial = target as MraidInterstitial
		// Cleanup runs before the flags change and before the failure is reported, so listeners
		// see an interstitial that is already unloaded and marked as errored.
		MraidInterstitial.cleanUp(interstitial)
		interstitial.isLoaded = false
		interstitial.hasError = true
		interstitial.notifyShowFailed(error)
	}

	override fun onLoaded(view: MraidView) {
		MraidLog.log("MraidInterstitial", "ViewListener - onLoaded")
		val interstitial = target as MraidInterstitial
		// isLoaded is set before the listener is called, so the listener sees the loaded state.
		interstitial.isLoaded = true
		val listener = interstitial.listener
		listener?.onLoaded(interstitial)
	}

	override fun isConnected(): Boolean {
		val status = (target as d6_2).connectionStatusProvider.a()
		// CONNECTED, UNKNOWN and NO_PERMISSION all count as connected. Only the remaining statuses
		// report false, so an undetermined status does not block sending.
		return when (status) {
			o0_2.CONNECTED -> true
			o0_2.UNKNOWN -> true
			o0_2.NO_PERMISSION -> true
			else -> false
		}
	}

	override fun onLoadError(loadable: Loadable, elapsedMs: Long, durationMs: Long, error: IOException, errorCount: Int): LoadErrorAction {
		((target as LoadTask).errorListener as ErrorListener).onError(error)
		// The error is reported once, and DONT_RETRY stops the loader from retrying whatever
		// errorCount is.
		return Loader.DONT_RETRY
	}

	// Tries plans until one connects or the call is canceled.
	override fun readBlocking(): Connection {
		val planner = target as DefaultRoutePlanner
		var firstException: IOException? = null
		// Cancellation is checked only between attempts. A canceled call leaves the loop and
		// throws IOException("Canceled").
		while (!planner.call.isCanceled()) {
			try {
				val plan = planner.plan()
				// A ready plan skips connecting and goes straight to handleSuccess. Otherwise TLS
				// is attempted only when the TCP step produced neither a follow-up plan nor an
				// error.
				if (!plan.isReady()) {
					var result = plan.connectTcp()
					if (result.nextPlan == null && result.throwable == null) {
						result = plan.connectTls()
					}
					val nextPlan = result.nextPlan
					val throwable = result.throwable
					if (throwable != null) {
						// A thrown IOException is caught below and the loop continues. Any other
						// Throwable escapes readBlocking.
						throw throwable
					}
					if (nextPlan != null) {
						// A follow-up plan goes to the front of deferredPlans, so it is tried
						// before any other deferred plan.
						planner.deferredPlans.addFirst(nextPlan)
						continue
					}
				}
				return plan.handleSuccess()
			} catch (e: IOException) {
				// The first failure is kept and later failures are attached to it as suppressed
				// exceptions. Once the planner has no further plans, that first exception is
				// thrown with the full history.
				if (firstException == null) {
					firstException = e
				} else {
					ExceptionUtils.addSuppressed(firstException, e)
				}
				if (!planner.hasNext(null)) {
					throw firstException
				}
			}
		}
		throw IOException("Canceled")
	}

	override fun onClose() {
		MraidLog.log("MraidInterstitial", "ViewListener - onClose")
		val interstitial = target as MraidInterstitial
		// Cleanup runs on every close, but the flags, the listener and destroy run only on the
		// first close. A repeated onClose therefore only cleans up.
		MraidInterstitial.cleanUp(interstitial)
		if (!interstitial.isClosed) {
			interstitial.isLoaded = false
			interstitial.isClosed = true
			val listener = interstitial.listener
			listener?.onClose()
			if (interstitial.destroyOnClose) {
				interstitial.destroy()
			}
		}
	}

	override fun onLoadRetry(loadable: Loadable, elapsedMs: Long, durationMs: Long, retryCount: Int) {
	}

	override fun onAdLoaded() {
		val request = target as AdRequest
		((request.cache as AdCache).ads as ConcurrentHashMap<Any?, Any?>).put((request.adUnit as AdUnit).id, request.ad as LoadedAd)
	}

	override fun onInstallReferrerServiceDisconnected() {
	}

	override fun onInstallReferrerSetupFinished(responseCode: Int) {
		// Every setup result starts a new thread running e2_2 with this listener and the response
		// code, so that work stays off the calling thread.
		Thread(e2_2(this, responseCode)).start()
	}

	override fun onMolocoInitializationStatus(status: MolocoInitStatus) {
		// The continuation is resumed normally on SUCCESS. On FAILURE it is resumed with the
		// logged exception, which the awaiting coroutine then receives.
		val continuation = target as Continuation<Unit>
		when (status.initialization) {
			Initialization.SUCCESS -> {
				continuation.resume(Unit)
			}
			Initialization.FAILURE -> {
				val message = "Moloco SDK initialization failed: ${status.description}"
				val error = Exception(message)
				logError("MolocoAdapter", message, error)
				continuation.resumeWithException(error)
			}
		}
	}

	override fun onExpired(error: IabError) {
		MraidLog.log("MraidInterstitial", "ViewListener - onExpired: %s", error)
		val listener = (target as MraidInterstitial).listener
		listener?.onExpired(error)
	}

	override fun getSource(): RoutePlanner = target as DefaultRoutePlanner

	fun onPlaybackProgress(duration: Int, position: Int, percent: Float) {
		val vastView = target as com.ralrero.iab.vast.activity.e_2
		// Two entries with the earlier position greater than the later one are logged as a seek,
		// and the earlier entry is dropped.
		if (vastView.R.size == 2 && vastView.R.first > vastView.R.last) {
			VastLog.error(vastView.a, "Playing progressing error: seek")
			vastView.R.removeFirst()
		}
		// When R holds 19 entries and the newest exceeds the oldest, the oldest is dropped.
		// Otherwise S is incremented, and once S reaches 3 a hang error goes to o, returning
		// before this position is recorded.
		if (vastView.R.size == 19) {
			val first = vastView.R.first
			val last = vastView.R.last
			VastLog.debug(vastView.a, "Playing progressing position: last=%d, first=%d)", last, first)
			if (last > first) {
				vastView.R.removeFirst()
			} else if (++vastView.S >= 3) {
				vastView.o(IabError.fromMessage("Playing progressing error: video hang detected"))
				return
			}
		}
		try {
			vastView.R.addLast(position)
			// Progress is reported only for a nonzero duration, a positive position and a non-null
			// l.
			if (duration != 0 && position > 0 && vastView.l != null) {
				VastLog.debug(vastView.a, "Playing progressing percent: %s", percent)
				// T only rises, so a percent that is not above the highest already reported is not
				// passed on again.
				if (vastView.T < percent) {
					vastView.T = percent
					val durationSeconds = duration / 1000
					// The duration is truncated to whole seconds, while the position is rounded up
					// and capped at the duration. For example, a duration of 30500 gives 30; a
					// position of 12001 gives 13, and 30400 gives 31, capped to 30.
					val positionSeconds = Math.min(durationSeconds, Math.ceil((position / 1000.0f).toDouble()).toInt())
					vastView.l?.j(percent, positionSeconds, durationSeconds)
				}
			}
		} catch (e: Exception) {
		}
	}

	override fun onOpenBrowser(view: MraidView, url: String?, callback: BrowserCallback) {
		MraidLog.log("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", url)
		val listener = (target as MraidInterstitial).listener
		listener?.onOpenBrowser(url, callback)
	}

	override fun onLoadFailed(error: IabError) {
		MraidLog.log("MraidInterstitial", "ViewListener - onLoadFailed: %s", error)
		val interstitial = target as MraidInterstitial
		// Cleanup and the error flag come before the listener call, so listeners see the failed
		// state.
		MraidInterstitial.cleanUp(interstitial)
		interstitial.isLoaded = false
		interstitial.hasError = true
		val listener = interstitial.listener
		listener?.onLoadFailed(error)
	}

	fun onAdLoadFailed(adController: AdController, error: LoadError) {
		// The callbacks may already have been collected. Notification is posted only when they are
		// still reachable and complete(false) returns true.
		val callbacks = (target as WeakReference<*>).get() as AdLoadCallbacks?
		if (callbacks != null && callbacks.state.complete(false)) {
			AdLogger.log(callbacks.logTag, "notifyAdFailToLoad - %s", true, error)
			UiThread.post(AdFailedNotification(callbacks, error, 1))
		}
	}

	public fun applyIfFlag(index: Int, flag: Boolean) {
		val builder = target as FlagsBuilder
		// Only a true flag adds the index to the builder; a false flag leaves it unchanged.
		if (flag) {
			builder.add(index)
			return
		}
	}

	public fun handleAdLoaded(adController: AdController) {
		// The success path mirrors onAdLoadFailed: notification is posted only if the callbacks
		// are reachable and complete(true) returns true.
		val callbacks = (target as WeakReference<*>).get() as AdLoadCallbacks?
		if (callbacks != null && callbacks.state.complete(true)) {
			AdLogger.log(callbacks.logTag, "notifyAdLoaded", false)
			UiThread.post(AdLoadedNotification(callbacks, 1))
		}
	}

	override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
		return false
	}

	public fun hideView(view: View) {
		// Only a view attached to a parent has its visibility changed. The listener receives state
		// 0 either way.
		if (view.parent != null) {
			view.visibility = 8
		}
		(target as ViewStateListener).onStateChanged(0)
	}

	override fun supply(): Any? = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2).a

	override fun onAdReady() {
		val player = (target as PlaceholderController).player
		// The player runnable is posted to the UI thread before primary and secondary are
		// cancelled on the current thread.
		UiThread.post(PlayerRunnable(player, 1))
		Cancellation.cancel(player.primary)
		Cancellation.cancel(player.secondary)
	}

	override fun onPlaceholderClosed() {
		val controller = target as PlaceholderController
		AdLogger.log(controller.logTag, "notifyPlaceholderClosed", false)
		MainDispatcher.post(PlaceholderNotification(controller, 0))
	}

	override fun onLoadCompleted(loadable: Loadable, elapsedMs: Long, durationMs: Long, released: Boolean) {
	}

	override fun onBrokenCreative(event: BrokenCreative) {
		val controller = target as PlaceholderController
		AdLogger.log(controller.logTag, "notifyBrokenCreativeEvent", false)
		// The broken-creative event is delivered through the main dispatcher together with the
		// controller.
		MainDispatcher.post(io.sentry.android.replay.util.c_2(6, controller, event))
	}

	override fun detach(loader: SourceLoader) {
		val period = target as HlsPeriod
		// Detach requests are forwarded to the period's callback, with the period itself as the
		// argument.
		period.callback.detach(period)
	}

	override fun get(index: Int): FloatAnimationSpec {
		// Every index receives the same spring spec built in the Float constructor.
		return target as FloatSpringSpec
	}
}
