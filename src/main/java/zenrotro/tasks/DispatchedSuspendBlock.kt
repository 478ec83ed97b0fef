/*
 * Runs one of several small suspend bodies picked by an integer case, each acting on one payload
 * object. create makes a fresh copy with the same case and payload bound to a new continuation.
 * invoke builds that copy and runs its invokeSuspend once. invokeSuspend switches on caseId and
 * casts payload to the type that case expects; a payload of any other type fails that cast with
 * ClassCastException. The two final fields are the only state, and they are set once in a
 * constructor.
 */
package zenrotro.tasks

import app.dispatch2.w_2
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.children
import zenrotro.tasks.e_2
import app.vector.b0_2
import com.appodeal.ads.adapters.iab.unified.j_2
import com.appodeal.ads.regulator.n_2
import com.appodeal.ads.v_2
import com.facebook.internal.y_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.c0_2
import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.e0_2
import com.moloco.sdk.internal.ilrd.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.n1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.activities.DeveloperActivity
import com.calnebex.zenrotro.activities.PackRateActivity
import com.calnebex.zenrotro.activities.PremiumActivity
import com.calnebex.zenrotro.activities.StoriesActivity
import com.calnebex.zenrotro.ext.ZenroTroActivity
import app.pack.PacksList
import app.pack.SettingsStore
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import services.AppServices

// Suspend block whose body is chosen by caseId; payload is the object the body works on.
class DispatchedSuspendBlock : ps.i, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invokeSuspend and in invoke; case 10 is also fixed by the second
     * constructor.
     */
    @JvmField
    val caseId: Int

    /**
     * Untyped on purpose: each case casts it to its own type, so the caseId and payload pair must
     * be built to match.
     */
    @JvmField
    val payload: Any?

    constructor(payload: Any?, continuation: Continuation<Any?>?, caseId: Int) : super(2, continuation) {
        // Values outside 0..28 fall through to the last branch of invokeSuspend, which expects a
        // wf.g_2 payload.
        this.caseId = caseId
        this.payload = payload
    }

    constructor(function: Function0<*>, continuation: Continuation<Any?>?) : super(2, continuation) {
        // A block built from a plain function always runs case 10, which just invokes that
        // function.
        caseId = 10
        payload = function
    }

    /**
     * The value argument is ignored; only the completion differs between the copy and this block.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val block = when (caseId) {
            // Case 10 goes through the function constructor, so its payload is checked as a
            // Function0 when the copy is made rather than when it runs.
            10 -> DispatchedSuspendBlock(payload as Function0<*>, continuation)
            else -> DispatchedSuspendBlock(payload, continuation, caseId)
        }
        return block as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // invokeSuspend is never called on this instance but on the fresh copy bound to the
        // continuation passed as p2.
        val block = create(p1, p2 as Continuation<*>) as DispatchedSuspendBlock
        return when (caseId) {
            in 1..6, in 8..12, in 14..27 -> {
                // These cases discard whatever the body returns and report Unit to the caller;
                // cases 0, 7, 13, 28 and the fallback pass their value through.
                block.invokeSuspend(Unit)
                Unit
            }
            // These blocks hand back their own result
            else -> block.invokeSuspend(Unit)
        }
    }

    /**
     * Each branch first passes the incoming result to sm.b_2.D before touching payload; case 27
     * casts payload first.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        return when (caseId) {
            0 -> {
                sm.b_2.D(result)
                val task = payload as e_2
                // Holding the task's monitor keeps both steps and the flag writes from
                // interleaving with other code that locks the same object.
                synchronized(task) {
                    // Returns early unless l is set and m is clear, so neither y nor g0 runs.
                    if (!task.l || task.m) {
                        return Unit
                    }
                    // The two steps have separate catch blocks, so a failure in y only sets n and
                    // the size check below still runs.
                    try {
                        task.y()
                    } catch (e: IOException) {
                        task.n = true
                    }
                    try {
                        // Worked case: i_3 at 1999 skips g0, at 2000 or more it runs.
                        if (task.i_3 >= 2000) {
                            task.g0()
                        }
                    } catch (e: IOException) {
                        task.o = true
                        task.j = com.facebook.appevents.g_2.k(xu.d_2())
                    }
                }
                Unit
            }
            1 -> {
                sm.b_2.D(result)
                (payload as j_2).run()
                Unit
            }
            2 -> {
                sm.b_2.D(result)
                (payload as w_2).run()
                Unit
            }
            3 -> {
                sm.b_2.D(result)
                y_2.c("[PrivacyPreferences] - clearCmpPreferences", null)
                // Every entry held in a is cleared, not a single key as case 11 does.
                val cmp = (payload as com.appodeal.consent.cache.c_2).a

                cmp.edit()
                        .clear()
                        .apply()
                Unit
            }
            4 -> {
                sm.b_2.D(result)
                ((payload as n_2).a as t7.d_2).a()
                Unit
            }
            5 -> {
                sm.b_2.D(result)
                ((payload as com.moloco.sdk.acm.services.a_2).b as t7.d_2).a()
                Unit
            }
            6 -> {
                sm.b_2.D(result)
                val task = payload as com.smaato.sdk.core.remoteconfig.publisher.b_2
                // The flag flips from false to true only once, so the lifecycle observer is
                // registered at most once even if the block runs again or concurrently.
                if ((task.d as AtomicBoolean).compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.b_2.b(
                            "ApplicationLifecycleTrackerServiceImpl",
                            "Start observing application lifecycle events",
                    )
                    (task.b as androidx.lifecycle.q_2).a(task.c as com.moloco.sdk.acm.services.a_2)
                }
                Unit
            }
            7 -> {
                sm.b_2.D(result)
                val task = payload as String
                // Any exception while parsing becomes a c0_2 result with the exception text and -1
                // instead of escaping to the caller.
                val outcome: e0_2 = try {
                    // Split the token by ":" to get the second part (index 1) then split it by "." to get the second part (index 1)
                    val payloadDecoded = Base64.decode(task.split(':')[1].split(".")[1], Base64.DEFAULT)
                    // Convert the decoded bytes to a string
                    val payloadJsonString = String(payloadDecoded, Charsets.UTF_8)
                    // Parse the JSON
                    val payloadJsonObject = JSONObject(payloadJsonString)

                    // A missing or non-numeric exp throws JSONException, which also ends in the
                    // failure branch.
                    val exp = payloadJsonObject.getLong("exp")
                    val expiredAt = com.moloco.sdk.internal.bidtoken.a_2(exp)
                    d0_2(expiredAt)
                } catch (e: Exception) {
                    c0_2(
                            com.moloco.sdk.internal.q_2(
                                    e.toString(),
                                    -1,
                            )
                    )
                }
                outcome
            }
            8 -> {
                sm.b_2.D(result)
                val task = payload as com.moloco.sdk.internal.error.crash.b_2
                // The null check makes reruns skip, so the handler saved in b is never replaced by
                // the one installed here.
                if (task.b == null) {
                    task.b = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a_2(task, 0))
                }
                Unit
            }
            9 -> {
                sm.b_2.D(result)
                // Each provider in the list held by d is checked; its state decides whether to
                // warn, subscribe or do nothing.
                val task = payload as b0_2
                ((task.d as `is`.o_2).value as List<com.moloco.sdk.internal.ilrd.provider.c_2>).forEach { parametrizedProvider ->
                    val providerState =
                            when (parametrizedProvider.a) {
                                0 ->
                                        parametrizedProvider.d.value as StateFlow<*>
                                else ->
                                        parametrizedProvider.d.value as StateFlow<*>
                            }

                    // States other than p_2 and r_2 are ignored for this provider.
                    when (val result = providerState.value as com.moloco.sdk.internal.ilrd.s_2) {
                        is p_2 -> {
                            MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to ${com.mbridge.msdk.activity.a_2.y(parametrizedProvider.a())} ILRD: ${result.a}",
                            )
                        }
                        is com.moloco.sdk.internal.ilrd.r_2 -> {
                            (parametrizedProvider.b())
                                    .onFailure {
                                        // The provider is added to e only on success, so a failed
                                        // b() leaves it out and only logs.
                                        MolocoLogger.warn(
                                                "IlrdService",
                                                "Failed to subscribe to ${com.mbridge.msdk.activity.a_2.y(parametrizedProvider.a())} ILRD: $it",
                                        )
                                    }
                                    .onSuccess {
                                        (task.e as MutableSet<Any?>).add(parametrizedProvider)

                                        val eventsFlow =
                                                when (parametrizedProvider.a) {
                                                    0 ->
                                                            parametrizedProvider.e.value as SharedFlow<*>
                                                    else ->
                                                            parametrizedProvider.e.value as SharedFlow<*>
                                                }

                                        // The events flow of a provider that just subscribed is
                                        // handed, with an r_2 over task, to mt.x0_2.v along with
                                        // task.b.
                                        mt.x0_2.v(
                                                k7.s_2(
                                                        5,
                                                        eventsFlow,
                                                        androidx.lifecycle.r_2(
                                                                task,
                                                                null,
                                                                13,
                                                        ),
                                                ),
                                                task.b as ot.d_2,
                                        )
                                    }
                        }
                        else -> {}
                    }
                }
                Unit
            }
            10 -> {
                sm.b_2.D(result)
                (payload as Function0<*>).invoke()
                Unit
            }
            11 -> {
                sm.b_2.D(result)
                (payload as com.moloco.sdk.internal.services.h_2).a.edit().remove("ilrd_session_store").apply()
                Unit
            }
            12 -> {
                sm.b_2.D(result)
                (payload as com.moloco.sdk.internal.services.init.h_2).a.edit().clear().commit()
                Unit
            }
            13 -> {
                sm.b_2.D(result)
                val task = payload as r_2
                val adm = task.c.a
                // The checks run in order and ignore case, so markup holding both "<VAST" and
                // "mraid.js" is VAST, and "<vast version" also counts.
                val adType =
                        when {
                            adm.contains("<VAST", ignoreCase = true) ->
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2.VAST
                            adm.contains("mraid.js", ignoreCase = true) ->
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2.MRAID
                            else -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.p_2.STATIC
                        }
                // The type is both stored on the task and returned, which invoke passes back
                // because case 13 is not in its Unit ranges.
                task.f = adType
                adType
            }
            14 -> {
                sm.b_2.D(result)
                Unit
            }
            15 -> {
                sm.b_2.D(result)
                val task = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                val tracker = task.i
                val events = tracker.b as ArrayList<*>?
                if (events != null) {
                    // Pending events are sent once and then the list is nulled, so running the
                    // block again does not send them twice.
                    x_2.g(tracker.f as n1_2, events, null, 14)
                    tracker.b = null
                }
                task.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                Unit
            }
            16 -> {
                sm.b_2.D(result)
                val task = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                val tracker = task.e
                val events = tracker.c as List<*>?
                if (events != null) {
                    x_2.g(
                            tracker.f as n1_2,
                            events,
                            null,
                            14,
                    )
                    // Cleared after sending for the same reason as case 15: a rerun finds null and
                    // skips the send.
                    tracker.c = null
                }

                val event = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted
                // The display-started event is handed to jt.a0_2.B only after any pending events
                // above have been passed to x_2.g.
                jt.a0_2.B(
                        task.c,
                        null,
                        null,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(task, event, null, 19),
                        3,
                )
                Unit
            }
            17 -> {
                sm.b_2.D(result)
                (payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2)
                        .a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
                Unit
            }
            18 -> {
                sm.b_2.D(result)
                val context = ZenroTro.appContext
                AppServices.billing().addAll(payload as ArrayList<app.billing.PurchaseGroup>)
                Unit
            }
            19 -> {
                sm.b_2.D(result)
                val context = ZenroTro.appContext
                AppServices.billing().addAll(
                        (payload as PacksList).packs.values.map {
                            // Each pack in the map contributes one purchase group, taken from its
                            // lazyBilling value.
                            it.lazyBilling.value as app.billing.PurchaseGroup
                        },
                )
                Unit
            }
            20 -> {
                sm.b_2.D(result)
                (payload as Function1<Any?, *>).invoke(ZenroTroActivity.Companion)
                Unit
            }
            21 -> {
                sm.b_2.D(result)
                (payload as bk.k_2).invoke(null)
                Unit
            }
            22 -> {
                sm.b_2.D(result)
                val watchdog = ya.d_2()
                // The watchdog is configured and started before the default crash handler is
                // replaced on the next line.
                watchdog.a = he.c_2(18)
                watchdog.start()
                Thread.setDefaultUncaughtExceptionHandler(app.pack2.CrashLogHandler())
                val task = payload as ZenroTroActivity
                gd.g_2.f(task.applicationContext)

                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCrashlyticsCollectionEnabled(true)

                val analytics = AppServices.analytics()
                val bundle = Bundle()
                // HOUR_OF_DAY is 0 to 23, so a start at 9:30 PM logs 21.
                bundle.putInt("local_time_hour", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                bundle.putString("version_name", "1.9.0.27420")
                bundle.putInt("version_code", 27420)
                analytics.logEventNamed(bundle, "app_open")
                // mkdirs leaves an existing audio directory untouched, so repeated starts are
                // harmless.
                File(task.filesDir, "audio").mkdirs()

                // The language picked since the last start is cleared only after it has been handed
                // on. If handing it on throws, it stays stored.
                val nextPackInfo = AppServices.settings().locale
                if (nextPackInfo != null) {
                    ZenroTroActivity.handlePendingPack(nextPackInfo)
                    AppServices.settings().locale = null
                }
                val settings = AppServices.settings()
                // Stored promocodes are passed on only when the settings report any.
                if (settings.hasPromocodes) {
                    g7.a_2.v(
                            AppServices.settings()
                                    .receivedPromocodes as Collection<*>
                    )
                }
                // A gift task is launched only when gifts exist and the extra check on this
                // activity also passes.
                if (AppServices.settings().hasGifts &&
                                com.moloco.sdk.internal.publisher.e0_2.C(task)
                ) {
                    task.launchTask(v_2(11))
                }
                Unit
            }
            23 -> {
                sm.b_2.D(result)
                val task = payload as lj.b_2
                if (task.i) {
                    // The callback d runs only while l is below f(), but e(false) runs whenever i
                    // is set.
                    if (task.l < task.f()) {
                        task.d?.invoke(task)
                    }
                    task.e(false)
                }
                Unit
            }
            24 -> {
                sm.b_2.D(result)
                // The id is read here and then handed to the UI thread, where the a_2 runnable
                // receives it with the activity.
                val firebaseInstanceId = FirebaseAnalytics.getInstance(ZenroTro.appContext).firebaseInstanceId
                val task = payload as DeveloperActivity
                task.runOnUiThread(
                        net.pubnative.lite.sdk.viewability.a_2(
                                19,
                                task,
                                firebaseInstanceId,
                        ),
                )
                Unit
            }
            25 -> {
                sm.b_2.D(result)
                (payload as PackRateActivity).finish()
                Unit
            }
            26 -> {
                sm.b_2.D(result)
                val task = payload as PremiumActivity
                (PremiumActivity.scrollViewOf(task).children.firstOrNull() as LinearLayout?)?.let { linearLayout ->
                    val itemWidth = linearLayout.width / linearLayout.childCount
                    val currentScrollX = PremiumActivity.scrollViewOf(task).scrollX
                    val centerX = PremiumActivity.scrollViewOf(task).width / 2 + currentScrollX
                    // Example: layout 900 wide with 3 children gives itemWidth 300; view width 300
                    // and scrollX 300 give centerX 450; (100 + 450) / 300 is 1, plus 1 is 2, mod 3
                    // picks child 2.
                    val closestIndex = ((itemWidth / 3 + centerX) / itemWidth + 1) % linearLayout.childCount
                    val child = linearLayout.children.elementAt(closestIndex)
                    // Centres the picked child: for child 2 at x 600 and 300 wide in a 300-wide
                    // view, target is 150 + 450 = 600.
                    PremiumActivity.scrollViewOf(task).smoothScrollTo(
                            child.width / 2 + (child.x.toInt() - PremiumActivity.scrollViewOf(task).width / 2),
                            0,
                    )
                }
                Unit
            }
            27 -> {
                val task = payload as StoriesActivity
                sm.b_2.D(result)
                val context = ZenroTro.appContext
                // The activity's progress bar, looked up where the activity finds it.
                val progressBar = task.contentContainer.findViewById<ProgressBar>(R.id.progress_bar)
                // Progress follows the player only while something is loaded and active; otherwise
                // the bar is reset to 0.
                if (AppServices.packPlayer().currentName != null &&
                                AppServices.packPlayer().isActive()
                ) {
                    progressBar.max = AppServices.packPlayer().player.duration
                    // The animated setProgress overload exists from API 24, and it is used only
                    // when moving forward; backward jumps are set directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                                    progressBar.progress <
                                            AppServices.packPlayer().player.currentPosition
                    ) {
                        progressBar.setProgress(AppServices.packPlayer().player.currentPosition, true)
                    } else {
                        progressBar.progress = AppServices.packPlayer().player.currentPosition
                    }
                } else {
                    progressBar.progress = 0
                }
                Unit
            }
            28 -> {
                // The Callable's return value becomes the block's result, and anything it throws
                // propagates.
                sm.b_2.D(result)
                (payload as Callable<*>).call()
            }
            else -> {
                sm.b_2.D(result)
                // Returns the payload itself once it passes the cast to wf.g_2.
                payload as wf.g_2
            }
        }
    }
}
