/*
 * Runs thirty small suspend tasks in one coroutine class, with the task picked by caseId. The
 * tasks include completing a CoroutineWorker's future, polling network and video state, sending
 * queued records on the IO dispatcher, reading a DataStore snapshot, waiting for a View layout,
 * and running UI blocks on the main dispatcher. The create method copies the captured argument
 * into a fresh instance, invoke starts that instance, and invokeSuspend runs the chosen branch as
 * a resumable state machine. Each branch sets label before its suspending call, so a later resume
 * re-enters the same branch with the callee's outcome in result and skips the work already done.
 */
package androidx.work

import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.view.View
import app.dispatch4.CallbackLambda
import zenrotro.tasks.DispatchedSuspendBlock
import coil.compose.AsyncImagePainter
import com.appodeal.ads.api.Device
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.f1_2
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.x3_2
import com.appodeal.consent.ConsentForm
import com.moloco.sdk.Init
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2
import com.calnebex.zenrotro.activities.PremiumActivity
import com.calnebex.zenrotro.activities.RenderActivity
import df.ConsentFormLoader
import g4.TextFormat
import datastore.PreferencesStore
import ads.state.StateReader
import hr.LatestTransform
import app.pack2.TimeFormats
import io.bidmachine.h1_2
import `is`.ResultFailure
import `is`.ResultWrapper
import jt.CoroutineBuilders
import jt.CoroutineDispatchers
import jt.SuspendedContinuation
import app.core.FlowLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.sessions.SuspendTransform
import lt.OverflowStrategy
import mt.FlowConstants
import mt.FlowOperators
import ns.EmptyContext
import nt.DiscardingCollector
import nt.TransformingFlow
import org.xmlpull.v1.XmlPullParser
import os.SuspendState
import ot.MainDispatcherHolder
import p3.PreferencesSnapshot
import p6.LoaderHolder
import ps.SuspendLambdaBase
import app.http.HttpResponseWrapper
import qt.IoDispatcher
import app.util2.CoroutineHelpers
import sq.LayoutWaiter
import wf.PainterCollector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Coroutine body shared by several suspend lambdas; [caseId] selects which one runs
 * and [argument] holds the value it captured.
 */
class f_2 : SuspendLambdaBase, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Resume state read by every branch of invokeSuspend. It is 0 on first entry and 1 while
     * waiting on the branch's suspending call. Case 4 also uses 2 while it sends the second batch.
     * Any other value makes the branch throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed when the instance is built. It picks both the cast that create applies to argument and
     * the branch of invokeSuspend that runs, so one instance always runs the same task.
     */
    @JvmField
    val caseId: Int

    /**
     * Captured input for the chosen case, cast back to its concrete type in create and
     * invokeSuspend. Case 4 starts with null here and reuses the field to keep its current
     * iterator across a suspension.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Used only for case 4, the one task with no captured value. The create method builds it again
     * through this constructor with arity 2.
     */
    constructor(arity: Int, continuation: Continuation<*>?) : super(arity, continuation) {
        caseId = 4
    }

    /**
     * Builds a two-argument lambda instance for every case except 4. The argument is stored
     * without any check, so a value of the wrong type only fails at the cast in create or
     * invokeSuspend.
     */
    constructor(argument: Any?, continuation: Continuation<*>?, caseId: Int) : super(2, continuation) {
        this.caseId = caseId
        this.argument = argument
    }

    /**
     * Makes a fresh instance with label 0 for each start. The same lambda can therefore be
     * launched many times without sharing resume state. The value parameter is ignored, since
     * every case reads its input from argument instead.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseId) {
            0 -> f_2(argument as CoroutineWorker, completion, 0)
            1 -> f_2(argument as RevenueInfo, completion, 1)
            2 -> f_2(argument as com.appodeal.ads.network.state.c_2, completion, 2)
            3 -> f_2(argument as com.appodeal.ads.regulator.n_2, completion, 3)
            // Case 4 carries no argument, so the copy is built through the arity constructor,
            // which sets caseId back to 4.
            4 -> f_2(2, completion)
            5 -> f_2(argument as com.moloco.sdk.acm.d_2, completion, 5)
            6 -> f_2(argument as com.moloco.sdk.acm.h_2, completion, 6)
            7 -> f_2(argument as Function1<*, *>, completion, 7)
            8 -> f_2(argument as com.moloco.sdk.internal.services.bidtoken.a0_2, completion, 8)
            9 -> f_2(argument as HttpResponseWrapper, completion, 9)
            10 -> f_2(argument as com.moloco.sdk.internal.services.y_2, completion, 10)
            11 -> f_2(argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2, completion, 11)
            12 -> f_2(argument as j0_2, completion, 12)
            13 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.d_2,
                completion, 13
            )
            14 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.d_2,
                completion, 14
            )
            15 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2,
                completion, 15
            )
            16 -> f_2(argument as CallbackLambda, completion, 16)
            17 -> f_2(argument as XmlPullParser, completion, 17)
            18 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2,
                completion, 18
            )
            19 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
                completion, 19
            )
            20 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2,
                completion, 20
            )
            21 -> f_2(argument as Function0<*>, completion, 21)
            22 -> f_2(
                argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i,
                completion, 22
            )
            23 -> f_2(argument as PreferencesStore, completion, 23)
            24 -> f_2(argument as Flow<*>, completion, 24)
            25 -> f_2(argument as LoaderHolder, completion, 25)
            26 -> f_2(argument as PremiumActivity, completion, 26)
            27 -> f_2(argument as RenderActivity, completion, 27)
            28 -> f_2(argument as View, completion, 28)
            else -> f_2(argument as AsyncImagePainter, completion, 29)
        }
    }

    /**
     * Starts the task by running the first step of a fresh copy. It returns either the task's
     * direct result or the suspended marker, and the scope is not passed into any branch.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return when (caseId) {
            0 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            // Cases 1 to 3 build the copy directly with the same argument and caseId that create
            // would use, so they behave the same as the create path.
            1 -> f_2(argument as RevenueInfo, continuation, 1).invokeSuspend(Unit)
            2 -> f_2(argument as com.appodeal.ads.network.state.c_2, continuation, 2).invokeSuspend(Unit)
            3 -> f_2(argument as com.appodeal.ads.regulator.n_2, continuation, 3).invokeSuspend(Unit)
            4 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            5 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            6 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            7 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            8 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            9 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            10 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            11 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            12 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            13 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            14 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            15 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            16 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            17 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            18 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            19 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            20 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            21 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            // Case 22's invokeSuspend only leaves its polling loop by suspending or by throwing,
            // so the marker below matches the only value it could return normally.
            22 -> {
                (create(scope, continuation) as f_2).invokeSuspend(Unit)
                // Returned even though the line above already produced it, so callers of invoke
                // always see a suspension for the video-progress poller.
                SuspendState.COROUTINE_SUSPENDED
            }
            23 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            24 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            25 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            26 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            27 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            28 -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
            else -> (create(scope, continuation) as f_2).invokeSuspend(Unit)
        }
    }

    /**
     * Runs one step of the branch picked by caseId. The result parameter carries the outcome of
     * the previous suspension, and CoroutineHelpers.throwOnFailure rethrows it first when it holds
     * a failure. Branches that yield no value return Unit, held in outcome. Those that forward a
     * callee's value return it as is, which is the suspended marker while the callee is still
     * running.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Default return value for branches that produce no result. Several branches replace it
        // with the suspended marker before returning.
        var outcome: Any? = Unit
        when (caseId) {
            // Runs the worker's doWork and reports its outcome through worker.future. Any
            // throwable, including a failed resume, is routed into setException instead of
            // escaping, so the future is always settled by this branch.
            0 -> {
                val worker = argument as CoroutineWorker
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val workResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resume path: if doWork failed, throwOnFailure rethrows its error here and
                    // the error is set on the future.
                    workResult = try {
                        CoroutineHelpers.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        worker.future.setException(e)
                        return outcome
                    }
                } else {
                    // This check runs outside the try, so a failed first entry throws to the
                    // caller and never reaches the future.
                    CoroutineHelpers.throwOnFailure(result)
                    workResult = try {
                        // Set before starting doWork so that, if it suspends, the resume comes
                        // back into the label 1 path above.
                        label = 1
                        @Suppress("UNCHECKED_CAST")
                        val completion = this as Continuation<Any?>
                        // Starts doWork with this instance as its continuation, so a suspended
                        // doWork later resumes this branch with its result.
                        val doWorkResult = (suspend { worker.doWork() }).startCoroutineUninterceptedOrReturn(completion)
                        if (doWorkResult === suspended) {
                            return suspended
                        }
                        doWorkResult
                    } catch (e: Throwable) {
                        worker.future.setException(e)
                        return outcome
                    }
                }
                // A value that is not a ListenableWorker.Result fails the cast, and the resulting
                // exception is also set on the future.
                try {
                    val workerResult = workResult as ListenableWorker.Result
                    worker.future.set(workerResult)
                    return outcome
                } catch (e: Throwable) {
                    worker.future.setException(e)
                }
                return outcome
            }
            // Hands the revenue record to the services handler and waits for it, then notifies
            // callbacks and launches a tracker task. The last two steps run only after the handler
            // call has completed.
            1 -> {
                val revenueInfo = argument as RevenueInfo
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val sdkFlag = f1_2.a
                    val servicesHandler = com.appodeal.ads.services.j_2.a.value as com.appodeal.ads.services.i
                    label = 1
                    // When the handler suspends, this branch resumes at label 1, and the steps
                    // after this block run on that resume.
                    if (servicesHandler.b(revenueInfo, this) === suspended) {
                        return suspended
                    }
                }
                // Optional listener; it is skipped when null, so revenue still reaches the tracker
                // below.
                val adRevenueCallbacks = f1_2.e
                if (adRevenueCallbacks != null) {
                    adRevenueCallbacks.onAdRevenueReceive(revenueInfo)
                }
                val revenueTracker = f1_2.d.value as x3_2
                // Fire-and-forget: the tracker work runs in the tracker's own scope, and this
                // branch returns Unit without waiting for it.
                CoroutineBuilders.launch(
                    revenueTracker.a.value as CoroutineScope, null, null,
                    androidx.lifecycle.r_2(revenueTracker, revenueInfo, null, 2), 3
                )
                return outcome
            }
            // Works out the current connection type, stores it on the observer, then runs the
            // listener notification on the main dispatcher.
            2 -> {
                val observer = argument as com.appodeal.ads.network.state.c_2
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // Logs the listener count, so with three listeners the message reads "Notify
                    // listeners (3) about available network".
                    logInternal(
                        "NetworkStateObserver",
                        TextFormat.surround(observer.b.size, "Notify listeners (", ") about available network")
                    )
                    // A null manager or a null active network both lead to a null networkType
                    // below.
                    val connectivityManager = observer.d
                    val activeNetworkInfo = if (connectivityManager != null) {
                        connectivityManager.activeNetworkInfo
                    } else {
                        null
                    }
                    val networkType: Int? = if (activeNetworkInfo != null) {
                        activeNetworkInfo.type
                    } else {
                        null
                    }
                    // Maps ConnectivityManager type codes: 1 gives WIFI, 9 gives ETHERNET, and any
                    // other value, including null when no network is active, gives
                    // CONNECTIONTYPE_UNKNOWN. Type 0 is split further by subtype.
                    val connectionType = if (networkType != 0) {
                        if (networkType != 1) {
                            if (networkType != 9) {
                                Device.ConnectionType.CONNECTIONTYPE_UNKNOWN
                            } else {
                                Device.ConnectionType.ETHERNET
                            }
                        } else {
                            Device.ConnectionType.WIFI
                        }
                    } else {
                        // The !! cannot fail here, because networkType equals 0 only when
                        // activeNetworkInfo was non-null.
                        val subtype = activeNetworkInfo!!.subtype
                        // Subtype 0 gives MOBILE_UNKNOWN, 4 gives MOBILE_3G, 16 gives MOBILE_2G,
                        // and every other subtype falls to MOBILE_4G; for example, subtype 13
                        // yields MOBILE_4G.
                        if (subtype != 0) {
                            if (subtype != 4) {
                                if (subtype != 16) {
                                    Device.ConnectionType.MOBILE_4G
                                } else {
                                    Device.ConnectionType.MOBILE_2G
                                }
                            } else {
                                Device.ConnectionType.MOBILE_3G
                            }
                        } else {
                            Device.ConnectionType.MOBILE_UNKNOWN
                        }
                    }
                    // Stored before the notification starts, so listeners run after the new type
                    // is already set.
                    observer.c = connectionType
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    val notifyBlock = com.appodeal.ads.network.state.a_2(observer, null)
                    label = 1
                    // The suspended marker is returned only when the main-dispatcher switch
                    // suspends. A resume then just checks result and returns Unit.
                    if (CoroutineBuilders.withContext(notifyBlock, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Loads a consent form and reports either the form or the error back to the regulator
            // through its c method.
            3 -> {
                val regulator = argument as com.appodeal.ads.regulator.n_2
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val formResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    // On resume the loader's outcome arrives boxed, so its inner value is
                    // unwrapped before being checked as a success or a failure.
                    formResult = (result as ResultWrapper).value
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // The cast fails with ClassCastException if the regulator's c field holds any
                    // other type.
                    val consentLoader = regulator.c as ConsentFormLoader
                    val applicationContext = (regulator.a as com.appodeal.ads.context.g_2).a.applicationContext
                    label = 1
                    formResult = consentLoader.loadForm(applicationContext, this)
                    if (formResult === suspended) {
                        return suspended
                    }
                }
                // Success and failure are exclusive: a ResultFailure skips this block and instead
                // yields a non-null error below.
                if (formResult !is ResultFailure) {
                    val form = formResult as ConsentForm
                    regulator.c(com.appodeal.ads.regulator.d_2(form))
                }
                // Null for a successful form, so exactly one of the two regulator calls runs per
                // load.
                val error = ResultWrapper.exceptionOrNull(formResult)
                if (error != null) {
                    regulator.c(com.appodeal.ads.regulator.c_2(error))
                }
                return outcome
            }
            // Sends every item in com.moloco.sdk.acm.b_2.i, then every item in
            // com.moloco.sdk.acm.b_2.j, one at a time on the IO dispatcher, and clears both
            // collections at the end. The current iterator is parked in argument so a resume
            // continues with the next item. Label 1 marks the first loop and label 2 the second.
            4 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val eventIterator: Iterator<*>
                // Resuming at label 2 means the first collection has already been sent, so the
                // branch jumps straight to the second loop.
                if (state == 2) {
                    eventIterator = argument as Iterator<*>
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    val metricIterator: Iterator<*>
                    if (state != 0) {
                        if (state != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // Resume inside the first loop: the same iterator continues, and the item
                        // that was being sent is not sent again.
                        metricIterator = argument as Iterator<*>
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        CoroutineHelpers.throwOnFailure(result)
                        // First entry starts iterating the first collection from the beginning.
                        metricIterator = com.moloco.sdk.acm.b_2.i.iterator()
                    }
                    while (metricIterator.hasNext()) {
                        val pendingMetric = metricIterator.next() as com.moloco.sdk.acm.h_2
                        val eventProcessor = com.moloco.sdk.acm.b_2.b
                        // If b_2.b is still null, the branch throws an
                        // UninitializedPropertyAccessException naming eventProcessor; the
                        // NullPointerException line after it is never reached.
                        if (eventProcessor == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
                            throw NullPointerException()
                        }
                        // Saved before the switch, because the locals are lost when the coroutine
                        // suspends and the resume reads the iterator back from argument.
                        argument = metricIterator
                        label = 1
                        val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                        val ioDispatcher = IoDispatcher.instance
                        // Each metric is sent with j0_2 variant 24, taking the metric first; the
                        // event loop below uses variant 23 with the arguments in the other order.
                        var sendResult = CoroutineBuilders.withContext(
                            androidx.lifecycle.j0_2(pendingMetric, eventProcessor, null, 24), ioDispatcher, this
                        )
                        // Any value other than the marker is replaced by Unit, so only a real
                        // suspension leaves the loop early.
                        if (sendResult !== SuspendState.COROUTINE_SUSPENDED) {
                            sendResult = outcome
                        }
                        if (sendResult === suspended) {
                            outcome = suspended
                            return outcome
                        }
                    }
                    // Reached only after the first collection is fully sent.
                    eventIterator = com.moloco.sdk.acm.b_2.j.iterator()
                }
                var sendResult: Any?
                do {
                    if (!eventIterator.hasNext()) {
                        // Both collections are cleared only after every send has completed. If a
                        // send throws, this is skipped and the items stay queued.
                        com.moloco.sdk.acm.b_2.i.clear()
                        com.moloco.sdk.acm.b_2.j.clear()
                        return outcome
                    }
                    val pendingEvent = eventIterator.next() as com.moloco.sdk.acm.d_2
                    val eventProcessor = com.moloco.sdk.acm.b_2.b
                    if (eventProcessor == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
                        throw NullPointerException()
                    }
                    // Parks the second iterator for resumes at label 2, which reuse it at the top
                    // of the branch.
                    argument = eventIterator
                    label = 2
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val ioDispatcher = IoDispatcher.instance
                    sendResult = CoroutineBuilders.withContext(
                        androidx.lifecycle.j0_2(eventProcessor, pendingEvent, null, 23), ioDispatcher, this
                    )
                    if (sendResult !== SuspendState.COROUTINE_SUSPENDED) {
                        sendResult = outcome
                    }
                } while (sendResult !== suspended)
                outcome = suspended
                return outcome
            }
            // Sends the single captured item through j0_2 variant 23 on the IO dispatcher and
            // waits for it to finish.
            5 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val eventProcessor = com.moloco.sdk.acm.b_2.b
                    if (eventProcessor == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
                        throw NullPointerException()
                    }
                    val pendingEvent = argument as com.moloco.sdk.acm.d_2
                    label = 1
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val ioDispatcher = IoDispatcher.instance
                    val sendResult = CoroutineBuilders.withContext(
                        androidx.lifecycle.j0_2(eventProcessor, pendingEvent, null, 23), ioDispatcher, this
                    )
                    // Returns the marker only when the IO switch suspended; otherwise it returns
                    // Unit.
                    if ((if (sendResult !== suspended) outcome else sendResult) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same as case 5, but for one metric sent with j0_2 variant 24, with the metric passed
            // first.
            6 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val eventProcessor = com.moloco.sdk.acm.b_2.b
                    if (eventProcessor == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
                        throw NullPointerException()
                    }
                    val pendingMetric = argument as com.moloco.sdk.acm.h_2
                    label = 1
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val ioDispatcher = IoDispatcher.instance
                    val sendResult = CoroutineBuilders.withContext(
                        androidx.lifecycle.j0_2(pendingMetric, eventProcessor, null, 24), ioDispatcher, this
                    )
                    if ((if (sendResult !== suspended) outcome else sendResult) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Calls the captured one-argument suspend function with this instance as its
            // continuation and returns its value. On resume, the value it finally produced is
            // returned.
            7 -> {
                var blockOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    blockOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    @Suppress("UNCHECKED_CAST")
                    val block = argument as Function1<Any?, Any?>
                    label = 1
                    val blockResult = block.invoke(this)
                    // Either way blockOutcome ends up equal to blockResult, whether that is a
                    // value or the suspended marker.
                    if (blockResult !== blockOutcome) {
                        blockOutcome = blockResult
                    }
                }
                return blockOutcome
            }
            // Fetches a token through the service's a method and logs the thread name before and
            // after the call.
            8 -> {
                val tokenService = argument as com.moloco.sdk.internal.services.bidtoken.a0_2
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    com.moloco.sdk.internal.services.bidtoken.a0_2.d(
                        "[Thread: " + Thread.currentThread().name + "] Fetching token from server"
                    )
                    val tokenSource = com.moloco.sdk.internal.services.bidtoken.g_2.b
                    label = 1
                    // The source is com.moloco.sdk.internal.services.bidtoken.g_2.b, and both
                    // flags passed are true.
                    if (tokenService.a(tokenSource, true, true, this) === suspended) {
                        return suspended
                    }
                }
                // Logged only after the fetch has completed, whether it finished at once or after
                // a resume.
                com.moloco.sdk.internal.services.bidtoken.a0_2.d(
                    "[Thread: " + Thread.currentThread().name + "] Finished fetching token from server"
                )
                return outcome
            }
            // Reads the HTTP response body as raw bytes, then parses it as an SDKInitResponse
            // protocol buffer.
            9 -> {
                var initOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val responseBody: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    responseBody = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // Logged before the body is read, so it appears even if reading or parsing
                    // fails afterwards.
                    MolocoLogger.info("InitApi", "Successful Init")
                    val call = (argument as HttpResponseWrapper).responseCall()
                    // The reified type, its Java form and the class are combined so that the body
                    // is decoded as a ByteArray.
                    val byteArrayType = typeOf<ByteArray>()
                    @OptIn(ExperimentalStdlibApi::class)
                    val javaType = byteArrayType.javaType
                    val typeInfo = h1_2.Q(javaType, ByteArray::class, byteArrayType)
                    label = 1
                    // Returns the marker if reading suspends; the bytes then arrive as result at
                    // label 1.
                    responseBody = call.bodyNullable(typeInfo, this)
                    if (responseBody === initOutcome) {
                        return initOutcome
                    }
                }
                // A null body fails the ByteArray cast, and malformed bytes make parseFrom throw,
                // so this branch never returns a partial response.
                initOutcome = Init.SDKInitResponse.parseFrom(responseBody as ByteArray)
                return initOutcome
            }
            // Checks for an active network every 100 ms and returns true once one is found. The
            // loop runs until a network appears, the coroutine is cancelled, or something throws.
            10 -> {
                val connectivityService = argument as com.moloco.sdk.internal.services.y_2
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                // Labels 0 and 1 share the same path: each resume after a delay simply runs the
                // check again.
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                CoroutineHelpers.throwOnFailure(result)
                // The manager and the active network are fetched again on every pass, so changes
                // between polls are seen.
                do {
                    val manager = connectivityService.a.getSystemService("connectivity") as ConnectivityManager
                    val activeNetwork = manager.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                        // Accepts a network that has transport code 1, 0 or 3. A network with
                        // capabilities but none of these transports counts as no connection.
                        if (networkCapabilities != null && (networkCapabilities.hasTransport(1)
                                    || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))
                        ) {
                            return true
                        }
                    }
                    MolocoLogger.info("ConnectivityServiceImpl", "waiting because of no network connection")
                    // Set before each delay, so the resume after it comes back into this loop and
                    // does not count as a first entry.
                    label = 1
                } while (CoroutineBuilders.delay(100L, this) !== suspended)
                // Reached only when delay suspends; the loop then continues when the coroutine
                // resumes.
                return suspended
            }
            // Loads the ad markup through vastLoader's i method, passes false as the flag, and
            // returns whatever the loader gives back.
            11 -> {
                var loadOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    loadOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val adLoader = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2
                    val vastLoader = adLoader.c
                    val bid = adLoader.a
                    val adMarkup = bid.a
                    val mtid = bid.d.b
                    // A missing id becomes "UNKNOWN_MTID", so the loader never receives null for
                    // it.
                    val mtidOrDefault = if (mtid == null) "UNKNOWN_MTID" else mtid
                    label = 1
                    val loadResult = vastLoader.i(adMarkup, mtidOrDefault, false, this)
                    if (loadResult !== loadOutcome) {
                        loadOutcome = loadResult
                    }
                }
                return loadOutcome
            }
            // Runs the suspend block held in j0_2's d field, in the same way as case 7.
            12 -> {
                var blockOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    blockOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val block = (argument as j0_2).d
                    label = 1
                    @Suppress("UNCHECKED_CAST")
                    val blockResult = (block as Function1<Any?, Any?>).invoke(this)
                    if (blockResult !== blockOutcome) {
                        blockOutcome = blockResult
                    }
                }
                return blockOutcome
            }
            // Combines two flows of the renderer with c0_2 variant 1 and returns the first
            // combined value that passes the predicate.
            13 -> {
                var firstOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    firstOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val renderer =
                        (argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.d_2).d
                    val firstFlow = renderer.e
                    val secondFlow = renderer.i
                    val combineBlock = c0_2(3, null, 1)
                    // The first flow is the renderer's e field and the second is its i field.
                    val combined = n0_2(firstFlow, secondFlow, combineBlock)
                    val predicate = com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 15)
                    label = 1
                    // Suspends until a matching combined value arrives, then that value is the
                    // branch's result.
                    val firstResult = FlowOperators.firstMatching(combined, predicate, this)
                    if (firstResult !== firstOutcome) {
                        firstOutcome = firstResult
                    }
                }
                return firstOutcome
            }
            // Same as case 13 with the renderer's d and h flows, c0_2 variant 2 and predicate
            // variant 17.
            14 -> {
                var firstOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    firstOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val renderer =
                        (argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.d_2).b
                    val firstFlow = renderer.d
                    val secondFlow = renderer.h
                    val combineBlock = c0_2(3, null, 2)
                    val combined = n0_2(firstFlow, secondFlow, combineBlock)
                    val predicate = com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 17)
                    label = 1
                    val firstResult = FlowOperators.firstMatching(combined, predicate, this)
                    if (firstResult !== firstOutcome) {
                        firstOutcome = firstResult
                    }
                }
                return firstOutcome
            }
            // Emits Unit into the handler's c flow and returns Unit after the emit.
            15 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val eventFlow =
                        (argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2).c
                    label = 1
                    @Suppress("UNCHECKED_CAST")
                    val completion = this as Continuation<Any?>
                    // The emit may suspend, for example when a buffer is full or subscribers are
                    // slow, and this branch then finishes on resume.
                    if ((suspend { eventFlow.emit(Unit) }).startCoroutineUninterceptedOrReturn(completion) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Maps VastActivity.d_4 through a block built from the captured callback and collects
            // the result until the flow completes.
            16 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val activityFlow = VastActivity.d_4
                    val callback = argument as CallbackLambda
                    val mapBlock = androidx.lifecycle.r_2(callback, null, 23)
                    val mappedFlow = FlowLambda(5, activityFlow, mapBlock)
                    val action = com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 18)
                    label = 1
                    // This suspends for as long as the mapped flow keeps emitting, so the branch
                    // returns Unit only after the flow ends.
                    if (FlowOperators.collectWith(mappedFlow, action, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Passes the XML parser to l1_2.F and returns its parsed value.
            17 -> {
                var parseOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    parseOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val parser = argument as XmlPullParser
                    label = 1
                    val parseResult = l1_2.F(parser, this)
                    if (parseResult !== parseOutcome) {
                        parseOutcome = parseResult
                    }
                }
                return parseOutcome
            }
            // Runs DispatchedSuspendBlock variant 15 for the companion on the main dispatcher and
            // waits for it.
            18 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    val companion =
                        argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                    val block = DispatchedSuspendBlock(companion, null, 15)
                    label = 1
                    if (CoroutineBuilders.withContext(block, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same pattern for the renderer, using block variant 16.
            19 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    val decRenderer =
                        argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                    val block = DispatchedSuspendBlock(decRenderer, null, 16)
                    label = 1
                    if (CoroutineBuilders.withContext(block, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same pattern for the linear renderer, using block variant 17.
            20 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    val linear =
                        argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
                    val block = DispatchedSuspendBlock(linear, null, 17)
                    label = 1
                    if (CoroutineBuilders.withContext(block, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the captured zero-argument action on the main dispatcher, wrapped in p_2
            // variant 0.
            21 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    val action = argument as Function0<*>
                    val block =
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.p_2(action, null, 0)
                    label = 1
                    if (CoroutineBuilders.withContext(block, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Every 500 ms, publishes the player's position and duration as a progress value into
            // the player's e state. It runs until cancelled, because its only exits are suspension
            // and exceptions.
            22 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                // As in case 10, labels 0 and 1 lead into the same loop, so each resume starts
                // another polling pass.
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                CoroutineHelpers.throwOnFailure(result)
                do {
                    val videoPlayer =
                        argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i
                    val player = videoPlayer.o
                    // While the player field is null, nothing is published, but the polling
                    // continues.
                    if (player != null) {
                        val currentPosition = player.currentPosition
                        val duration = player.duration
                        // Wraps the current position and the duration as read at this moment, so a
                        // value such as 1500 and 10000 becomes one progress snapshot.
                        val progress = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.n_2(
                            currentPosition,
                            duration
                        )
                        val progressFlow = videoPlayer.e
                        progressFlow.updateState(null, progress)
                    }
                    label = 1
                } while (CoroutineBuilders.delay(500L, this) !== suspended)
                // Reached only through a suspending delay; the loop continues on resume.
                return suspended
            }
            // Reads the first value of the DataStore and returns its contents as a map. When there
            // is no value, it returns an empty map.
            23 -> {
                var readOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                val storedPreferences: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    storedPreferences = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val data = (argument as PreferencesStore).dataStore.data
                    label = 1
                    // firstOrNull lets an empty data flow end with null, which becomes an empty
                    // map below.
                    storedPreferences = FlowOperators.firstOrNull(data, this)
                    if (storedPreferences === readOutcome) {
                        return readOutcome
                    }
                }
                // A resumed result of any other type fails this cast.
                val preferences = storedPreferences as PreferencesSnapshot?
                readOutcome = if (preferences != null) {
                    preferences.asMap()
                } else {
                    emptyMap<Any?, Any?>()
                }
                return readOutcome
            }
            // Collects the captured flow to completion, discarding every value, and returns Unit
            // when the flow ends.
            24 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    @Suppress("UNCHECKED_CAST")
                    val flow = argument as Flow<Any?>
                    label = 1
                    @Suppress("UNCHECKED_CAST")
                    val completion = this as Continuation<Any?>
                    val collectResult = (suspend { flow.collect(DiscardingCollector.instance) })
                        .startCoroutineUninterceptedOrReturn(completion)
                    if ((if (collectResult !== suspended) outcome else collectResult) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs the holder's loader and returns the value of its execute call.
            25 -> {
                var loadOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    loadOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val loader = (argument as LoaderHolder).loader
                    label = 1
                    val loadResult = loader.execute(this)
                    if (loadResult !== loadOutcome) {
                        loadOutcome = loadResult
                    }
                }
                return loadOutcome
            }
            // Runs DispatchedSuspendBlock variant 26 for the activity on the main dispatcher.
            26 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    val activity = argument as PremiumActivity
                    val block = DispatchedSuspendBlock(activity, null, 26)
                    label = 1
                    if (CoroutineBuilders.withContext(block, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Reads the audio file's duration and size off the main thread, builds text labels
            // from them, and then hands both labels to a main-dispatcher block for the activity.
            27 -> {
                val activity = argument as RenderActivity
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val retriever = MediaMetadataRetriever()
                    // The finally block releases the retriever even when setDataSource fails or
                    // the duration text is not a number. That exception still propagates out of
                    // the branch.
                    val duration = try {
                        retriever.setDataSource(activity._audioFile.absolutePath)
                        val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // A missing duration entry counts as 0, which yields an empty duration
                        // label below.
                        if (durationText != null) {
                            durationText.toLong()
                        } else {
                            0L
                        }
                    } finally {
                        retriever.release()
                    }
                    // The duration is treated as milliseconds and turned into a Date, then
                    // formatted with the shared time format. Zero or negative durations give "".
                    val durationLabel: String = if (duration > 0L) {
                        (TimeFormats.timeFormat.value as SimpleDateFormat).format(Date(duration))
                    } else {
                        ""
                    }
                    val locale = Locale.ENGLISH
                    // Converts bytes to binary megabytes, so 5,242,880 bytes gives 5.0 and
                    // 1,572,864 bytes gives 1.5.
                    val sizeInMegabytes = activity._audioFile.length() / 1024.0f / 1024.0f
                    // Locale.ENGLISH always uses a dot as the decimal mark, so the label reads
                    // like "1.5 MB" whatever the device locale.
                    val sizeLabel = String.format(locale, "%.1f MB", sizeInMegabytes)
                    val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
                    val mainDispatcher = MainDispatcherHolder.dispatcher
                    // The UI update receives both labels and runs only after the file has been
                    // read.
                    val block = com.appodeal.ads.adapters.unityads.f_2(activity, durationLabel, sizeLabel, null, 15)
                    label = 1
                    if (CoroutineBuilders.withContext(block, mainDispatcher, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Suspends until the captured View has been laid out and then returns that View.
            28 -> {
                var layoutOutcome: Any? = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    layoutOutcome = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val view = argument as View
                    label = 1
                    // Wraps the intercepted continuation in a SuspendedContinuation so this branch
                    // can be resumed from a layout callback.
                    val continuation = SuspendedContinuation<Any?>(1, CoroutineHelpers.intercepted(this))
                    continuation.initCancellability()
                    // A view that is already laid out with no pending layout request resumes at
                    // once, and no listener is added.
                    if (view.isLaidOut && !view.isLayoutRequested) {
                        continuation.resumeWith(Result.success(view))
                    } else {
                        // resumes once the view has been laid out
                        val layoutListener = LayoutWaiter(view, continuation)
                        // The cancellation handler is registered before the listener is added, so
                        // a cancellation that arrives while waiting runs the CallbackLambda built
                        // with the view and the listener.
                        continuation.invokeOnCancellation(CallbackLambda(23, view, layoutListener))
                        view.addOnLayoutChangeListener(layoutListener)
                    }
                    // This is the View when the resume already happened, otherwise the suspended
                    // marker, and the view then arrives as result at label 1.
                    val layoutResult = continuation.getResult()
                    if (layoutResult !== layoutOutcome) {
                        layoutOutcome = layoutResult
                    }
                }
                return layoutOutcome
            }
            else -> {
                // Default case, reached for caseId 29 and any value not matched above. It turns
                // snapshot reads of the painter into a flow, transforms each value, and feeds the
                // results to PainterCollector until the flow ends.
                val painter = argument as AsyncImagePainter
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // StateReader variant 24 reads painter state, and wrapping it with b_2.f turns
                    // each change into a flow value.
                    val requestFlow = androidx.compose.runtime.b_2.f(StateReader(painter, 24))
                    val transform = SuspendTransform(painter, null, 25)
                    val concurrency = FlowConstants.concurrency
                    val latestTransform = LatestTransform(transform, null)
                    val overflow = OverflowStrategy.SUSPEND
                    val context = EmptyContext.instance
                    // Applies the transform over the request flow with the SUSPEND overflow
                    // strategy and the empty context.
                    val mappedFlow = TransformingFlow(latestTransform, requestFlow, context, -2, overflow)
                    val collector = PainterCollector(painter, 1)
                    label = 1
                    @Suppress("UNCHECKED_CAST")
                    val completion = this as Continuation<Any?>
                    // Collection runs until the request flow completes, so this branch normally
                    // stays suspended for as long as the painter's flow is active.
                    if ((suspend { mappedFlow.collect(collector) }).startCoroutineUninterceptedOrReturn(completion) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
