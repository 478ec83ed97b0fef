/*
 * Collects many unrelated interface implementations in one class, and the constructor's mode picks
 * the behaviour of the view-model factory methods k, b and l. The companion holds static helpers
 * that share state in other classes. They schedule a daily task on a single-thread executor stored
 * in k_2, swap the loaded PackBase, and send one app event to several consumers, each wrapped in
 * its own CrashGuard check. They also enrich purchase parameters, build a fixed one-hour default
 * config and read the install referrer from shared preferences. Instance methods forward banner
 * callbacks to AdsManager, answer DRM queries from auctionResult.r, suspend on a consent update
 * and trim repeated cycles out of stack traces.
 */
package com.appodeal.ads.utils.reflection

import ads.AdsManager
import analytics.ClickReporter
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.lifecycle.a1_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.y0_2
import attribution.AttributionManager
import app.dispatch2.EventTask
import com.android.installreferrer.api.InstallReferrerClient
import com.applovin.impl.sdk.x_2
import com.appodeal.ads.BannerCallbacks
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.ralrero.protobuf.f5_2
import com.facebook.appevents.b_2
import com.facebook.appevents.e_2
import com.facebook.appevents.k_2
import com.facebook.appevents.o_2
import com.facebook.c0_2
import com.facebook.internal.l_2
import com.facebook.internal.t_2
import com.facebook.y_2
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.perf.session.SessionManager
import com.moloco.sdk.internal.publisher.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.calnebex.zenrotro.ext.IIntIntEventHandler
import com.calnebex.zenrotro.ext.PackBase
import common.ErrorStateSession
import checks.Checks
import common.Flags
import config.Config
import config.ConfigAction
import config.ConfigParser
import drm.DrmSessionManager
import drm.EventDispatcher
import drm.SessionException
import drm.SessionReference
import drm.UnsupportedDrmException
import events.EventListener
import failures.FailureListener
import guard.CrashGuard
import handlers.PackHandler
import inject.Provider
import io.bidmachine.h1_2
import listeners.ReferrerStateListener
import listeners.SuccessListener
import locale.AndroidLocale
import locale.LocaleDelegate
import ondevice.EventSendTask
import ondevice.OnDeviceProcessing
import org.json.JSONException
import org.json.JSONObject
import packs.PackFormat
import player.PlayerId
import privacy.PrivacyManager
import purchases.PurchaseLogging
import referrer.ReferrerCallback
import remote.ConfigRequest
import settings.SettingsFactory
import settings.SettingsTransform
import trace.StackTraceTrimmer
import tracking.TrackingInfo
import viewmodel.CreationExtras
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Only k, b and l read mode. Mode 2 makes them throw or return a u0_2, and any other value creates
 * the instance through Checks.
 */
open class a_2(val mode: Int) : LocaleDelegate, a1_2, StackTraceTrimmer, f5_2, EventListener, ConfigParser, SettingsFactory,
	DrmSessionManager, Provider, BannerCallbacks, (KClass<*>) -> KSerializer<*> {

	/**
	 * The source argument is dropped and only mode is kept.
	 */
	constructor(source: Any?, mode: Int) : this(mode)

	companion object {

		@JvmField
		var instance: a_2? = null

		@JvmStatic
		fun scheduleDailyTask() {
			// Locking on k_2.c() makes the check and the creation below atomic, so two callers
			// racing here cannot both create and store an executor.
			synchronized(k_2.c()) {
				// the executor is created and scheduled only once
				if (k_2.b() != null) {
					return
				}
				val executor = ScheduledThreadPoolExecutor(1)
				// While CrashGuard reports k_2 as disabled, the new executor is not stored, and a
				// failure while storing goes to CrashGuard instead of propagating.
				if (!CrashGuard.isDisabled(k_2::class.java)) {
					try {
						k_2.d = executor
					} catch (e: Throwable) {
						CrashGuard.handle(k_2::class.java, e)
					}
				}
			}
			val task = x_2(7)
			val executor = checkNotNull(k_2.b())
			// The task runs once right away and then every 86400 seconds, which is every 24 hours,
			// on the pool's single thread.
			executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
		}

		@JvmStatic
		fun loadPack(
			packName: String,
			path: String,
			index: Int,
			version: PackFormat,
			eventHandler: IIntIntEventHandler?,
			onLoaded: ((Boolean) -> Unit)?
		) {
			// The handler and callback are replaced even when packName is already current, so a
			// repeat call for the same pack only swaps them and never invokes onLoaded.
			PackBase.eventHandler = eventHandler
			PackBase.callback = onLoaded
			if (PackBase.currentName != packName) {
				// release the previously loaded pack before loading another one
				val previous = PackBase.instance
				// instance and currentName are cleared before finalize runs on the old pack, so
				// the static fields never point at a pack that is being released.
				PackBase.instance = null
				PackBase.currentName = null
				previous?.finalize()
				System.gc()
				// currentName is set before construction, so the check below fails if construction
				// cleared or replaced it.
				PackBase.currentName = packName
				val base = PackBase(packName, path, index, version, PackHandler(19))
				// Success needs currentName to still equal packName and a nonzero native handle.
				// Otherwise currentName is cleared and onLoaded receives false.
				if (PackBase.currentName == packName && base.nativeHandle != 0L) {
					PackBase.instance = base
					PackBase.callback?.invoke(true)
				} else {
					PackBase.currentName = null
					PackBase.callback?.invoke(false)
				}
			}
		}

		@JvmStatic
		fun cancelVastJob() {
			val job = VastActivity.i_3
			// Only an active job is cancelled and cleared, so a finished job stays referenced in
			// VastActivity.i_3.
			if (job != null && job.isActive) {
				VastActivity.i_3?.cancel(null)
				VastActivity.i_3 = null
			}
		}

		@JvmStatic
		fun logEvent(event: e_2, accessTokenAppId: b_2) {
			// The event goes in order to the appevents executor, on-device processing, attribution
			// and privacy reporting, and then activation tracking runs. Each stage is guarded on
			// its own, so a failure that CrashGuard records in one stage does not stop the later
			// ones.
			val eventName = event.e
			val isImplicit = event.c
			if (!CrashGuard.isDisabled(com.facebook.appevents.i::class.java)) {
				try {
					com.facebook.appevents.i.b.execute(EventTask(21, accessTokenAppId, event))
				} catch (e: Throwable) {
					CrashGuard.handle(com.facebook.appevents.i::class.java, e)
				}
			}
			// Both the feature flag and OnDeviceProcessing.isEnabled must hold. Explicit events
			// always qualify, implicit ones only when listed in allowedImplicitEvents, and a
			// failure while reading that list counts as not eligible.
			if (l_2.b(com.facebook.internal.j_2.OnDevicePostInstallEventProcessing) && OnDeviceProcessing.isEnabled()) {
				val applicationId = accessTokenAppId.a
				if (!CrashGuard.isDisabled(OnDeviceProcessing::class.java)) {
					try {
						val processing = OnDeviceProcessing.instance
						if (!CrashGuard.isDisabled(processing)) {
							// implicit events are only sent when they are allowed
							val eligible = if (isImplicit) {
								try {
									OnDeviceProcessing.allowedImplicitEvents.contains(eventName)
								} catch (e: Throwable) {
									CrashGuard.handle(processing, e)
									false
								}
							} else {
								true
							}
							if (eligible) {
								com.facebook.k_2.c().execute(EventSendTask(applicationId, event, 1))
							}
						}
					} catch (e: Throwable) {
						CrashGuard.handle(OnDeviceProcessing::class.java, e)
					}
				}
			}
			if (l_2.b(com.facebook.internal.j_2.GPSARATriggers)) {
				val manager = AttributionManager.instance
				val applicationId = accessTokenAppId.a
				if (!CrashGuard.isDisabled(manager)) {
					try {
						com.facebook.k_2.c().execute(EventSendTask(applicationId, event, 0))
					} catch (e: Throwable) {
						CrashGuard.handle(manager, e)
					}
				}
			}
			if (l_2.b(com.facebook.internal.j_2.GPSPACAProcessing)) {
				val manager = PrivacyManager.instance
				val applicationId = accessTokenAppId.a
				if (!CrashGuard.isDisabled(manager)) {
					try {
						// Initialization happens lazily on the first event that reaches this point
						// while the flag is on.
						if (!PrivacyManager.initialized) {
							PrivacyManager.initialize()
						}
						if (PrivacyManager.enabled) {
							var name: String? = null
							try {
								// When the key is missing, getString throws, the warning is logged
								// and name stays null, and report is still called with that null.
								name = event.a?.getString("_eventName")
							} catch (e: JSONException) {
								Log.w(PrivacyManager.TAG, "Failed to get event name from event.")
							}
							manager.report(applicationId, name)
						}
					} catch (e: Throwable) {
						CrashGuard.handle(manager, e)
					}
				}
			}
			// Only explicit events drive activation. The first explicit fb_mobile_activate_app
			// sets k_2.g, and until then every other explicit event logs the warning. If reading
			// k_2.g fails, the event is treated as not yet activated.
			if (!isImplicit) {
				var activated = false
				if (!CrashGuard.isDisabled(k_2::class.java)) {
					try {
						activated = k_2.g
					} catch (e: Throwable) {
						CrashGuard.handle(k_2::class.java, e)
					}
				}
				if (!activated) {
					if (eventName == "fb_mobile_activate_app") {
						if (!CrashGuard.isDisabled(k_2::class.java)) {
							try {
								k_2.g = true
							} catch (e: Throwable) {
								CrashGuard.handle(k_2::class.java, e)
							}
						}
					} else {
						t_2.c.p(
							y_2.APP_EVENTS, "AppEvents",
							"Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
						)
					}
				}
			}
		}

		@JvmStatic
		fun addPurchaseParameters(bundle: Bundle?, operationalData: o_2?, skipContentId: Boolean): Pair<Bundle?, o_2?> {
			// Each h1_2.i call returns a (bundle, operational data) pair that the next call takes
			// as input, so the additions pile up in order.
			val implicitPurchaseLogging = if (PurchaseLogging.isImplicitEnabled()) "1" else "0"
			var result = h1_2.i("is_implicit_purchase_logging_enabled", implicitPurchaseLogging, bundle, operationalData)
			// The safe cast gives null when the value is missing or not a String, and the content
			// id step is then skipped.
			val productId = h1_2.w("fb_iap_product_id", bundle, operationalData) as? String
			// Example: if skipContentId is false, the bundle has no fb_content_id and the product
			// id is "sku1", then fb_content_id becomes "sku1" and android_dynamic_ads_content_id
			// becomes "client_manual". Only the bundle is checked for an existing content id.
			if (!skipContentId && bundle?.getString("fb_content_id") == null && productId != null) {
				val withContentId = h1_2.i("fb_content_id", productId, result.first, result.second)
				result = h1_2.i("android_dynamic_ads_content_id", "client_manual", withContentId.first, withContentId.second)
			}
			val withAutoLog = h1_2.i("is_autolog_app_events_enabled", if (c0_2.c()) "1" else "0", result.first, result.second)
			return Pair(withAutoLog.first, withAutoLog.second)
		}

		@JvmStatic
		fun defaultConfig(request: ConfigRequest): Config {
			// request is never read, so every call returns the same settings and only the expiry
			// time differs.
			val action = ConfigAction(8)
			val flags = Flags(true, false, false)
			// one hour from now
			val validUntil = System.currentTimeMillis() + 3600000
			return Config(validUntil, action, flags, 10.0, 1.2, 60)
		}

		@JvmStatic
		fun enabledState(): Int = synchronized(k_2.c()) {
			if (!CrashGuard.isDisabled(k_2::class.java)) 1 else 0
		}

		@JvmStatic
		fun getInstallReferrer(): String? {
			// startConnection only starts the connection and reports through the listener, so the
			// value returned below is whatever preferences already held. A null result means
			// nothing was stored yet.
			val callback = ReferrerCallback()
			if (!com.facebook.k_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
					.getBoolean("is_referrer_updated", false)
			) {
				val client = InstallReferrerClient.newBuilder(com.facebook.k_2.a()).build()
				val listener = ReferrerStateListener(12, client, callback)
				try {
					client.startConnection(listener)
				} catch (e: Exception) {
					// connection errors are ignored
				}
			}
			return com.facebook.k_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
				.getString("install_referrer", null)
		}

		@JvmStatic
		fun registerWithoutArguments(bridge: a_2, kClass: KClass<*>) {
			// Shorthand for registerContextual with an empty list of type-argument serializers.
			bridge.registerContextual(kClass, emptyList<Any?>())
		}
	}

	/**
	 * Each banner callback logs and then sends a fixed code to AdsManager: 4 for loaded, 5 for
	 * failed to load, 6 for shown and 7 for show failed. height and isPrecache are not passed on.
	 */
	override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
		Log.i("AppodealAds_Banner", "loaded")
		AdsManager.getInstance().dispatch(4, null)
	}

	override fun onBannerFailedToLoad() {
		Log.w("AppodealAds_Banner", "failed to load")
		AdsManager.getInstance().dispatch(5, null)
	}

	override fun onBannerShown() {
		Log.i("AppodealAds_Banner", "showed")
		AdsManager.getInstance().dispatch(6, null)
	}

	override fun onBannerShowFailed() {
		Log.w("AppodealAds_Banner", "show failed")
		AdsManager.getInstance().dispatch(7, null)
	}

	override fun onBannerClicked() {
		Log.i("AppodealAds_Banner", "clicked")
		// Clicks go to ClickReporter instead of a dispatch code.
		ClickReporter.report(AdsManager.getInstance())
	}

	override fun onBannerExpired() {
	}

	override fun acquireSession(impressionType: EventDispatcher?, auctionResult: io.bidmachine.media3.common.b_2): ErrorStateSession? {
		// A non-null auctionResult.r gives a session that is already in error, with code 6001
		// wrapping UnsupportedDrmException. Otherwise the result is null.
		return when {
			auctionResult.r != null -> ErrorStateSession(SessionException(UnsupportedDrmException(), 6001))
			else -> null
		}
	}

	override fun preacquireSession(impressionType: EventDispatcher?, auctionResult: io.bidmachine.media3.common.b_2): SessionReference =
		SessionReference.EMPTY

	override fun onClosed(auctionResult: TrackingInfo) {
	}

	override fun onOpened(auctionResult: TrackingInfo) {
	}

	/**
	 * Gives 1 when r is set and 0 otherwise, using the same test as acquireSession.
	 */
	override fun getCryptoType(auctionResult: io.bidmachine.media3.common.b_2): Int =
		if (auctionResult.r != null) 1 else 0

	override fun onEvent(eventName: String) {
	}

	override fun onError(error: Throwable) {
	}

	override fun onFinished(impressionId: Any, checksum: TrackingInfo) {
	}

	override fun onMessage(source: Any, message: String) {
	}

	override fun onLog(message: String) {
	}

	override fun onWarning(message: String) {
	}

	suspend fun requestConsentInfo(parameters: ConsentUpdateRequestParameters): Any? {
		// Async parameters supply the activity through getActivity, and all others through
		// requiredActivity.
		val activity = if (parameters is ConsentUpdateRequestParametersAsync) {
			parameters.getActivity()
		} else {
			parameters.requiredActivity
		}
		// The coroutine resumes only when SuccessListener or FailureListener resumes cont. If
		// neither listener is called, the caller stays suspended.
		return suspendCoroutine<Any?> { cont ->
			com.facebook.internal.y_2.c("[UMP] requestConsentInfoUpdate", null)

			// A null tagForUnderAgeOfConsent is sent as false.
			val tagForUnderAgeOfConsent = parameters.tagForUnderAgeOfConsent ?: false
			val params = ConsentRequestParameters.Builder()
				.setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent)
				.build()

			// Consent information is looked up with the application context, while the update
			// request itself takes the activity.
			val consentInformation = UserMessagingPlatform.getConsentInformation(activity.applicationContext)
			consentInformation.requestConsentInfoUpdate(
				activity,
				params,
				SuccessListener(10, cont, consentInformation),
				FailureListener(cont)
			)
		}
	}

	/**
	 * Returns the SessionManager singleton after passing it through Checks.requireNonNull.
	 */
	override fun get(): Any = SessionManager.getInstance().also {
		Checks.requireNonNull(it)
	}

	override fun release() {

	}

	override fun prepare() {

	}

	override fun onStarted(instance: Any, context: TrackingInfo) {

	}

	override fun setPlayer(looper: Looper, message: PlayerId) {

	}

	/**
	 * Mode 2 always throws, and every other mode builds cls through Checks.createInstance.
	 */
	override fun <T : y0_2> k(cls: Class<T>): T {
		return when (mode) {
			2 -> {
				throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
			}
			else -> {
				Checks.createInstance(cls)
			}
		}
	}

	/**
	 * In mode 2 the call to k throws UnsupportedOperationException before the next line runs, and
	 * in other modes extras is not used.
	 */
	override fun <T : y0_2> b(cls: Class<T>, extras: CreationExtras): T {
		return when (mode) {
			2 -> {
				k(cls)
				throw NullPointerException()
			}
			else -> {
				k(cls)
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun <T : y0_2> l(modelClass: KClass<T>, extras: CreationExtras): T {
		// Mode 2 returns a new u0_2 cast to T without looking at modelClass. Other modes turn
		// modelClass into a Java class through e0_2.v and delegate to b.
		return when (mode) {
			2 -> {
				u0_2() as T
			}
			else -> {
				b(e0_2.v(modelClass) as Class<T>, extras)
			}
		}
	}

	/**
	 * json is ignored, and the result always comes from defaultConfig.
	 */
	override fun parse(request: ConfigRequest, json: JSONObject): Config {
		return defaultConfig(request)
	}

	/** Mode 20: Crashlytics' default settings transform, which takes nothing from [json]. */
	override fun buildFromJson(data: Any?, json: JSONObject): SettingsTransform = object : SettingsTransform {}

	override fun onReset() {
	}

	fun registerContextual(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
	}

	/** Mode 4: the serializer of [kClass], for the serializer cache that holds this instance. */
	@OptIn(InternalSerializationApi::class)
	override fun invoke(kClass: KClass<*>): KSerializer<*> = kClass.serializer()

	@Synchronized
	fun appSettingsValue(): com.facebook.internal.f_2? {
		val settings = com.facebook.internal.r_2.b(com.facebook.k_2.b())
		if (settings == null) {
			return com.facebook.internal.f_2.d.s()
		}
		return settings.d
	}

	override fun getCurrentLocales(): List<AndroidLocale> {
		// Reports only the JVM default locale, passed through h1_2.A.
		return h1_2.A(AndroidLocale(Locale.getDefault()))
	}

	override fun trim(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
		// Maps each frame to the index where it was last seen. A repeat at i points to a possible
		// cycle whose length is i minus that index.
		val possibleCycleStarts = HashMap<StackTraceElement, Int>()
		val result = arrayOfNulls<StackTraceElement>(stackTrace.size)
		var resultLineIndex = 0
		// a repeated cycle is kept at most ten times in a row
		var cycleLength = 1
		var i = 0
		while (i < stackTrace.size) {
			val element = stackTrace[i]
			// checking if there was a cycle with `element` at its start
			val lineIndex = possibleCycleStarts[element]
			var next = i
			var isRealCycle = false
			if (lineIndex != null) {
				// check if the lines from `lineIndex` to `i` repeat right after `i`
				val length = i - lineIndex
				// The candidate cycle must fit in the frames that remain, or the current frame is
				// kept as a plain frame.
				if (i + length <= stackTrace.size) {
					isRealCycle = true
					for (j in 0 until length) {
						if (stackTrace[lineIndex + j] != stackTrace[i + j]) {
							isRealCycle = false
							break
						}
					}
					if (isRealCycle) {
						// Example for A B A B A B: at i=2, A was last seen at 0, so the length is
						// 2 and frames 2..3 match 0..1. A B is appended, cycleLength becomes 2 and
						// the loop moves on to i=4, where the same happens again. The first copy
						// plus nine repeats gives ten copies in total.
						if (cycleLength < 10) {
							System.arraycopy(
								stackTrace,
								i, // start copying from the repeated occurrence of the cycle
								result,
								resultLineIndex,
								length
							)
							resultLineIndex += length
							cycleLength++
						}
						// skip the entire cycle
						next = i + length - 1
					}
				}
			}
			// A plain frame is kept once and resets the count, so a cycle that another frame
			// interrupts may again be kept ten times.
			if (!isRealCycle) {
				result[resultLineIndex++] = stackTrace[i]
				cycleLength = 1
			}
			// The index is updated even after a cycle, so the next repeat is measured from the
			// latest occurrence.
			possibleCycleStarts[element] = i
			i = next + 1
		}
		val trimmed = arrayOfNulls<StackTraceElement>(resultLineIndex)
		System.arraycopy(result, 0, trimmed, 0, resultLineIndex)
		// When no frame was dropped, the input array itself is returned instead of the copy.
		return if (resultLineIndex < stackTrace.size) {
			@Suppress("UNCHECKED_CAST")
			trimmed as Array<StackTraceElement>
		} else {
			stackTrace
		}
	}
}
