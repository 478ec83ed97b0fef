/*
 * Runs many different suspend lambdas from one class, each a hand-written state machine. invoke
 * calls create to build a fresh instance and then runs invokeSuspend with Unit. Depending on
 * caseIndex, create places the lambda's argument in firstArg or secondArg. invokeSuspend first
 * branches on caseIndex and then on label. Before each suspending call it saves what the resume
 * needs into firstArg or secondArg, sets label, and returns COROUTINE_SUSPENDED if the callee
 * suspends. The continuation later calls invokeSuspend again with the callee's result, and control
 * picks up from the saved label.
 */
package app.coroutines

import android.net.Uri
import android.view.InputEvent
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.calnebex.zenrotro.components.RenderPlayerItem
import g4.x0_2
import h0.d2_2
import h0.e2_2
import h0.f1_2
import h0.m1_2
import h0.s0_2
import h0.v0_2
import app.pack2.m0_2
import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import jt.a0_2
import jt.z_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import l3.c1_2
import l3.d1_2
import l3.k0_2
import l3.t0_2
import l3.u0_2
import lt.w_2
import lt.x_2
import mt.d0_2
import mt.h1_2
import mt.n1_2
import nr.p0_2

/**
 * Several coroutine bodies sharing one class: [caseIndex] selects the body and [label] holds its resume point.
 */
class SuspendBody : ps.i, Function2<Any?, Continuation<*>, Any?> {
    /**
     * Starts at 0 on the first run, and each body raises it just before a suspending call. Any
     * value a body does not handle leads to the "call to 'resume' before 'invoke'"
     * IllegalStateException.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed for the life of the instance. The typed constructors below pin it to 9 and 6, and
     * create turns any index it does not list into 21.
     */
    @JvmField val caseIndex: Int
    /**
     * Mutable because create writes the lambda argument here for most cases, and bodies reuse the
     * slot to carry locals across suspension, such as the channel in consumeChannel or the
     * transaction in case 16. Several bodies null it before their final suspension.
     */
    @JvmField var firstArg: Any? = null
    /**
     * Receives the lambda argument for cases 5, 7 and 18. Other bodies use it as a second save
     * slot across suspension; case 18 swaps its writer for the file once the copy starts.
     */
    @JvmField var secondArg: Any? = null
    /**
     * The only slot that is never reassigned after construction, so bodies read their fixed
     * captured value from it on every resume.
     */
    @JvmField val thirdArg: Any?

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        continuation: Continuation<Any?>?,
        caseIndex: Int
    ) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Leaves firstArg null. create fills it with the lambda argument for cases 1 to 4, 8, 10, 12,
     * 13, 16 and 21, but case 17 keeps it empty until its own body stores a value there.
     */
    constructor(secondArg: Any?, thirdArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * Captures only thirdArg. create then sets secondArg for cases 5, 7 and 18, while case 14 gets
     * no lambda argument at all and reads its channel from thirdArg.
     */
    constructor(thirdArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.thirdArg = thirdArg
    }

    /**
     * Fixes caseIndex to 9, which wraps an upstream flow with a three-argument transform.
     */
    constructor(flow: Flow<*>, function: Function3<*, *, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 9
        this.secondArg = flow
        this.thirdArg = function
    }

    /**
     * Fixes caseIndex to 6, which sends an update message to the store's actor and waits for the
     * reply.
     */
    constructor(dataStore: l3.a0_2, function: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 6
        this.secondArg = dataStore
        this.thirdArg = function
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Each call returns a new instance with label 0, so repeated invocations never share
        // resume state. The branch only decides where value goes, or whether it is dropped.
        return when (caseIndex) {
            // These cases capture all three slots up front, so the lambda argument is ignored.
            0, 11, 15, 19, 20 -> SuspendBody(firstArg, secondArg, thirdArg, continuation, caseIndex)
            1, 2, 3, 4, 8, 10, 12, 13, 16 -> {
                val body = SuspendBody(secondArg, thirdArg, continuation, caseIndex)
                body.firstArg = value
                body
            }
            // Here the argument lands in secondArg, because thirdArg is the only captured value
            // these bodies need.
            5, 7, 18 -> {
                val body = SuspendBody(thirdArg, continuation, caseIndex)
                body.secondArg = value
                body
            }
            6 -> {
                val body = SuspendBody(secondArg as l3.a0_2, thirdArg as Function2<*, *, *>, continuation)
                body.firstArg = value
                body
            }
            9 -> {
                val body = SuspendBody(secondArg as Flow<*>, thirdArg as Function3<*, *, *, *>, continuation)
                body.firstArg = value
                body
            }
            // The argument is dropped; consumeChannel gets its channel from thirdArg instead.
            14 -> SuspendBody(thirdArg, continuation, 14)
            17 -> SuspendBody(secondArg, thirdArg, continuation, 17)
            else -> {
                // The new instance gets index 21 whatever index this one had, so every unlisted
                // index ends up in the last branch of invokeSuspend.
                val body = SuspendBody(secondArg, thirdArg, continuation, 21)
                body.firstArg = value
                body
            }
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        // Runs the fresh instance on the caller's thread up to its first suspension. The return
        // value is the body's result or COROUTINE_SUSPENDED.
        return (create(p1, p2) as SuspendBody).invokeSuspend(Unit)
    }

    /** Drains the channel, sending pending snapshot apply notifications after each element. */
    private fun consumeChannel(result: Any?): Any? {
        val suspended = os.a_2.COROUTINE_SUSPENDED
        val channel: w_2
        // Label 0 means a first run with the channel in thirdArg. Label 1 means a resume after
        // hasNext suspended, with the channel saved in firstArg.
        if (label == 0) {
            sm.b_2.D(result)
            channel = thirdArg as lt.h_2
        } else {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            channel = firstArg as w_2
        }
        try {
            val iterator: lt.c_2
            var hasNext: Any?
            if (label == 0) {
                // The iterator is created only once. It is stored in secondArg so a resume
                // continues the same iteration instead of starting a new one.
                iterator = lt.c_2(channel as lt.h_2)
                firstArg = channel
                secondArg = iterator
                label = 1
                // Returns either a Boolean or the suspension marker. When it suspends, the Boolean
                // arrives later as result and is used on the resume branch below.
                hasNext = iterator.a(this)
                if (hasNext === suspended) {
                    return suspended
                }
            } else {
                iterator = secondArg as lt.c_2
                sm.b_2.D(result)
                hasNext = result
            }
            // The element fetched by iterator.b() is thrown away; each element serves only as a
            // signal for the check that follows.
            while (hasNext as Boolean) {
                iterator.b()
                // The observer check runs while holding r0.l_2.c, but r0.l_2.a() is called only
                // after the lock is released. A null observers value counts as nothing pending.
                val applyPending = synchronized(r0.l_2.c) {
                    val observers = r0.l_2.j.h
                    observers != null && observers.h()
                }
                if (applyPending) {
                    r0.l_2.a()
                }
                firstArg = channel
                secondArg = iterator
                label = 1
                hasNext = iterator.a(this)
                if (hasNext === suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // On any failure the channel is closed with the cause before rethrowing. A
            // CancellationException is passed unchanged, while any other error is wrapped with a
            // message.
            channel.a(e as? CancellationException ?: a0_2.a("Channel was consumed, consumer had failed", e))
            throw e
        }
        // A normal end, when hasNext returns false, closes the channel with a null cause.
        channel.a(null)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = os.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // The interaction is removed from the shared collection whether the task finishes
                // normally or throws, so it never stays registered after the body ends.
                val interaction = thirdArg as y.i
                val interactions = (secondArg as c_2).f
                if (label == 0) {
                    sm.b_2.D(result)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        val task = firstArg as j_2
                        label = 1
                        // If the task suspends, the removal waits until the resume, which then
                        // takes the else branch and falls through to the removal.
                        if (task.a(this) === suspended) {
                            return suspended
                        }
                    } else {
                        sm.b_2.D(result)
                    }
                } catch (e: Throwable) {
                    interactions.remove(interaction)
                    throw e
                }
                interactions.remove(interaction)
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val scope = firstArg as CoroutineScope
                        val flow = (secondArg as y.g_2).a
                        val adapter = thirdArg as com.appodeal.ads.adapters.vungle.c_2
                        // The collector is built from the adapter and the scope, so each element
                        // collected from the flow is handled inside that scope.
                        val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2(3, adapter, scope)
                        label = 1
                        if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        sm.b_2.D(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val scope = firstArg as CoroutineScope
                        val block = secondArg as m1_2
                        val state = thirdArg as s0_2
                        label = 1
                        // Hands the scope and the state to block. A resume at label 1 has nothing
                        // left to do and returns Unit.
                        if (block.invoke(scope, state, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        sm.b_2.D(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            3 -> {
                val flow = thirdArg as Flow<Any?>
                val dispatchContext = secondArg as CoroutineContext
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val producer = firstArg as f1_2
                        // When dispatchContext equals ns.h_2.a, the flow is collected in the
                        // current coroutine with label 1. Otherwise an e2_2 block runs through
                        // a0_2.O with that context under label 2. Both resumes end the same way.
                        if (dispatchContext == ns.h_2.a) {
                            val collector = d2_2(producer, 0)
                            label = 1
                            if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                        } else {
                            val block = e2_2(flow, producer, null, 0)
                            label = 2
                            if (a0_2.O(block, dispatchContext, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            4 -> {
                val engine = secondArg as m0_2
                // The scope is read before the try so the first run can pass it on, and firstArg
                // is nulled before the suspension because the resume does not need it.
                val scope = firstArg as CoroutineScope?
                if (label == 0) {
                    sm.b_2.D(result)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        val viewContext = (thirdArg as RenderPlayerItem).context
                        // engine.a(viewContext) must run before loader.b. Any Exception from
                        // either call, or from the resume, is caught below.
                        engine.a(viewContext)
                        val loader = engine.b
                        firstArg = null
                        label = 1
                        if (loader.b(scope, engine, this) === suspended) {
                            return suspended
                        }
                    } else {
                        sm.b_2.D(result)
                    }
                } catch (e: Exception) {
                    // A failure is logged and engine.a is set to false instead of being
                    // propagated, so the body still returns Unit. Errors that are not Exceptions
                    // are not caught.
                    e.printStackTrace()
                    engine.a.set(false)
                }
                return Unit
            }

            5 -> {
                val dataStore = thirdArg as l3.a0_2
                val collector: FlowCollector<Any?>
                val state: c1_2
                // Label 2 is the resume after emitting the initial value. It restores the state
                // and collector and skips straight to building the update stream.
                if (label == 2) {
                    state = firstArg as l3.d_2
                    collector = secondArg as FlowCollector<Any?>
                    sm.b_2.D(result)
                } else {
                    val read: Any?
                    when (label) {
                        0 -> {
                            sm.b_2.D(result)
                            collector = secondArg as FlowCollector<Any?>
                            secondArg = collector
                            label = 1
                            val storeContext = dataStore.c.coroutineContext
                            // Label 0 reads the current state by running an l3.n_2 block through
                            // a0_2.O with the store's context. Label 1 receives that read as
                            // result.
                            read = a0_2.O(l3.n_2(dataStore, null, 2), storeContext, this)
                            if (read === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            collector = secondArg as FlowCollector<Any?>
                            sm.b_2.D(result)
                            read = result
                        }
                        3 -> {
                            sm.b_2.D(result)
                            return Unit
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    state = read as c1_2
                    // An l3.d_2 state has its value b emitted first and then continues. A d1_2
                    // throws, a u0_2 rethrows its stored error, and a k0_2 ends with Unit. Any
                    // other state type falls through to the update stream with that state.
                    if (state is l3.d_2) {
                        val value = state.b
                        secondArg = collector
                        firstArg = state
                        label = 2
                        if (suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } else {
                        if (state is d1_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is u0_2) {
                            throw state.b
                        }
                        if (state is k0_2) {
                            return Unit
                        }
                    }
                }
                // Builds a chain: the store updates are read through l3.n_2, filtered, transformed
                // starting from the last state, mapped, and given the l3.o_2 completion step
                // before collection.
                val updates = dataStore.h.a as h1_2
                val reader = l3.n_2(dataStore, null, 0)
                val readUpdates = j1.c_2(reader, updates)
                val filter = com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 23)
                val filtered = j1.c_2(6, readUpdates, filter)
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.e_2(state, null, 8)
                val combined = io.sentry.config.d_2(transform, filtered)
                val mapped = io.bidmachine.f_2(combined, 7)
                val onCompletion = l3.o_2(dataStore, null)
                val stream = mt.q_2(mapped, onCompletion)
                // The saved slots are cleared before the last suspension, because label 3 only
                // returns Unit.
                secondArg = null
                firstArg = null
                label = 3
                // If the collector is an n1_2, its stored error a is thrown instead of collecting.
                if (collector is n1_2) {
                    throw collector.a
                }
                val outcome = suspend { stream.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                return if (outcome === suspended) suspended else Unit
            }

            6 -> {
                val dataStore = secondArg as l3.a0_2
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val scope = firstArg as CoroutineScope
                        // ack is the reply handle. The message bundles the transform, ack, the
                        // current state from dataStore.h.r() and the caller's context, so the
                        // result is delivered through ack.
                        val ack = a0_2.b()
                        val current = dataStore.h.r()
                        val transform = thirdArg as Function2<*, *, *>
                        val scopeContext = scope.coroutineContext
                        val message = l3.m0_2(transform, ack, current, scopeContext)
                        val actor = dataStore.l
                        // Uses the non-suspending send e. An lt.m_2 result throws its cause, or a
                        // "closed normally" error when the cause is null. An lt.n_2 result fails
                        // the check.
                        val sent = (actor.d as lt.h_2).e(message)
                        if (sent is lt.m_2) {
                            val cause = sent.a
                            throw cause ?: g4.q_2("Channel was closed normally", 3)
                        }
                        if (sent is lt.n_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // The counter is raised for every message, but only the caller that sees 0
                        // launches the kr.b_2 consumer in actor.b. For example, three quick sends
                        // see 0, 1 and 2, so just one consumer starts.
                        if (((actor.e as hl.c_2).a_5 as AtomicInteger).getAndIncrement() == 0) {
                            a0_2.B(actor.b as CoroutineScope, null, null, kr.b_2(actor, null, 4), 3)
                        }
                        label = 1
                        // Suspends on ack; the value delivered at label 1 is returned unchanged.
                        return ack.s(this)
                    }
                    1 -> {
                        sm.b_2.D(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            7 -> {
                val producer: lt.u_2
                val unregister: kt.c_2
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        producer = secondArg as lt.u_2
                        val file = thirdArg as File
                        val observer = b0.g_2(16, file, producer)
                        // Throws if the file has no parent directory. The watcher key is the
                        // canonical path of that directory, so files in the same directory share
                        // one watcher.
                        val parentFile = file.parentFile!!
                        val path = parentFile.canonicalFile.path
                        // The lookup, insertion and observer add all happen under t0_2.b, so two
                        // callers cannot create two watchers for one path. startWatching runs only
                        // when the set goes from empty to size 1; a second file in the same
                        // directory makes it 2 and does not restart watching.
                        synchronized(t0_2.b) {
                            val watchers = t0_2.c
                            var watcher = watchers.get(path)
                            if (watcher == null) {
                                watcher = t0_2(path)
                                watchers.put(path, watcher)
                            }
                            val fileObserver = watcher as t0_2
                            fileObserver.a.add(observer)
                            if (fileObserver.a.size == 1) {
                                fileObserver.startWatching()
                            }
                        }
                        unregister = kt.c_2(1, path, observer)
                        secondArg = producer
                        firstArg = unregister
                        label = 1
                        // Sends Unit on the producer channel before anything else, giving
                        // collectors an initial signal. The unregister action is kept in firstArg
                        // in case this send suspends.
                        if ((producer as lt.t_2).d.n(Unit, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        unregister = firstArg as kt.c_2
                        producer = secondArg as lt.u_2
                        sm.b_2.D(result)
                    }
                    2 -> {
                        sm.b_2.D(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The unregister action is wrapped in hq.c_2 and passed to sm.b_2.h with the
                // producer under label 2; a resume from there just returns Unit.
                val onClose = hq.c_2(unregister, 7)
                secondArg = null
                firstArg = null
                label = 2
                if (sm.b_2.h(producer, onClose, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            8 -> {
                if (label == 0) {
                    sm.b_2.D(result)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var sendResult: Any?
                try {
                    if (label == 0) {
                        val channel = secondArg as x_2
                        val element = thirdArg
                        label = 1
                        if (channel.n(element, this) === suspended) {
                            return suspended
                        }
                    } else {
                        sm.b_2.D(result)
                    }
                    sendResult = Unit
                } catch (e: Throwable) {
                    sendResult = sm.b_2.m(e)
                }
                var channelResult: Any? = Unit
                // Only an `is`.l_2 outcome becomes an lt.m_2 holding its extracted error. A plain
                // send leaves Unit, and either way the result is wrapped in lt.o_2.
                if (sendResult is `is`.l_2) {
                    channelResult = lt.m_2(`is`.m_2.a(sendResult))
                }
                return lt.o_2(channelResult)
            }

            9 -> {
                val collector: d0_2
                if (label == 0) {
                    sm.b_2.D(result)
                    val downstream = firstArg as FlowCollector<Any?>
                    val transform = thirdArg as Function3<*, *, *, *>
                    // The collector is created once and saved in firstArg, because the catch below
                    // compares identity with the exact same instance after a resume.
                    collector = d0_2(transform, downstream)
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    collector = firstArg as d0_2
                }
                try {
                    if (label == 0) {
                        val upstream = secondArg as Flow<Any?>
                        firstArg = collector
                        label = 1
                        if (suspend { upstream.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } else {
                        sm.b_2.D(result)
                    }
                } catch (e: nt.a_2) {
                    // An nt.a_2 thrown by another collector is rethrown. Only this collector's own
                    // exception ends collection quietly, after a0_2.o(context).
                    if (e.a !== collector) {
                        throw e
                    }
                    a0_2.o(context)
                }
                return Unit
            }

            10 -> {
                val channel = thirdArg as qr.b_2
                if (label == 0) {
                    sm.b_2.D(result)
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        val writer = firstArg as io.ktor.utils.io.w_2
                        val source = secondArg as io.ktor.utils.io.r_2
                        val target = writer.a
                        label = 1
                        // Copies from source into writer.a, passing Long.MAX_VALUE as the third
                        // argument.
                        if (zu.a_2.B(source, target, Long.MAX_VALUE, this) === suspended) {
                            return suspended
                        }
                    } else {
                        sm.b_2.D(result)
                    }
                } catch (e: CancellationException) {
                    try {
                        a0_2.k(channel, e)
                        throw e
                    } finally {
                        gd.b_2.p(channel)
                    }
                } catch (e: Throwable) {
                    try {
                        a0_2.k(channel, a0_2.a("Receive failed", e))
                        throw e
                    } finally {
                        gd.b_2.p(channel)
                    }
                }
                gd.b_2.p(channel)
                return Unit
            }

            11 -> {
                val request = secondArg as pr.d_2
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val timeoutMillis = firstArg as Long
                        label = 1
                        // Suspends for timeoutMillis via a0_2.n. The failure path below runs only
                        // after that call returns.
                        if (a0_2.n(timeoutMillis, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val url = request.a_5
                url.a()
                val builder = StringBuilder(256)
                zu.a_2.g(url, builder)
                val urlText = builder.toString()
                val key = nr.w0_2.d
                // The configured timeout is looked up by nr.w0_2.d in the request attributes. A
                // missing attribute map or entry gives "unknown"; for example, a config with 5000
                // produces a message ending in "request_timeout=5000 ms]".
                val attributes = request.f.d(kr.f_2.a) as Map<*, *>?
                val config = (if (attributes != null) attributes[key] else null) as nr.u0_2?
                val timeout = config?.a
                val text = x0_2.p(
                    com.mbridge.msdk.activity.a_2.m("Request timeout has expired [url=", urlText, ", request_timeout="),
                    timeout ?: "unknown",
                    " ms]"
                )
                val error: Throwable = p0_2(text)
                nr.x0_2.a.a("Request timeout: " + url)
                val job = thirdArg as Job
                val message = error.message!!
                // The timeout error is passed to job.a as the cause, wrapped by a0_2.a with the
                // same message.
                job.a(a0_2.a(message, error))
                return Unit
            }

            12 -> {
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val scope = firstArg as CoroutineScope
                        val collector = secondArg as FlowCollector<Any?>
                        val channelFlow = thirdArg as nt.e_2
                        val flowContext = channelFlow.a
                        val capacity = channelFlow.b
                        // A capacity of -3 is replaced by -2 and any other value is kept, so 64
                        // stays 64.
                        val bufferCapacity = if (capacity == -3) -2 else capacity
                        val overflow = channelFlow.c
                        val start = z_2.ATOMIC
                        val block = kr.b_2(channelFlow, null, 7)
                        val channel = pc.b_2.a(bufferCapacity, 4, overflow)
                        val producerContext = a0_2.C(scope, flowContext)
                        val producer = lt.t_2(producerContext, channel)
                        // The producer starts with ATOMIC before collection begins. mt.x0_2.o is
                        // called with true as its third argument.
                        producer.g0(start, producer, block)
                        label = 1
                        if (mt.x0_2.o(collector, producer, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            13 -> {
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val scope = firstArg as CoroutineScope
                        val block = secondArg as mt.n_2
                        val collector = thirdArg as FlowCollector<Any?>
                        label = 1
                        // Hands the scope and the downstream collector to block, which does all
                        // the emitting.
                        if (block.invoke(scope, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            14 -> return consumeChannel(result)

            15 -> {
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val manager = (firstArg as p6.a_2).a_5
                        val uri = secondArg as Uri
                        val event = thirdArg as InputEvent?
                        label = 1
                        // The InputEvent may be null and is passed through as is.
                        if (manager.e(uri, event, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            16 -> {
                val database: u6.k_2 = secondArg as MetricsDb_Impl
                val transaction: u6.n_2
                var outcome = result
                val firstRun = label == 0
                if (firstRun) {
                    sm.b_2.D(result)
                    // Throws if the scope context has no u6.n_2 element. The counter rises only on
                    // the first run, because a resume gets the transaction back from firstArg.
                    val element = (firstArg as CoroutineScope).coroutineContext[u6.n_2.c]!!
                    transaction = element as u6.n_2
                    transaction.b.incrementAndGet()
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    transaction = firstArg as u6.n_2
                }
                try {
                    if (firstRun) {
                        // database.c() runs before the block. n() runs only after the block
                        // succeeds, and j() runs after success or failure alike.
                        database.c()
                    }
                    try {
                        if (firstRun) {
                            val block = thirdArg as com.renlarix.sdk.h_2
                            firstArg = transaction
                            label = 1
                            outcome = block.invoke(this)
                            if (outcome === suspended) {
                                return suspended
                            }
                        } else {
                            sm.b_2.D(result)
                        }
                        database.n()
                    } catch (e: Throwable) {
                        database.j()
                        throw e
                    }
                    database.j()
                } catch (e: Throwable) {
                    // Each exit lowers the counter once. For example, 1 goes back to 0 and the
                    // original error or result passes through, but a drop below 0 replaces it with
                    // the IllegalStateException.
                    if (transaction.b.decrementAndGet() >= 0) {
                        throw e
                    }
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                if (transaction.b.decrementAndGet() < 0) {
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                // On a first run this is the block's own value. On a resume outcome starts as
                // result, so the value delivered to the continuation is returned.
                return outcome
            }

            17 -> {
                val source = thirdArg as y.g_2?
                val state = secondArg as v0_2
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        // A previous press is ended first by sending y.b_2 to the source, then
                        // cleared. With a null source the state is just cleared without sending
                        // anything.
                        val previous = state.value as y.a_2?
                        if (previous != null) {
                            val cancel = y.b_2(previous)
                            if (source != null) {
                                firstArg = state
                                label = 1
                                if (source.a(cancel, this) === suspended) {
                                    return suspended
                                }
                            }
                            state.value = null
                        }
                    }
                    1 -> {
                        val pendingState = firstArg as v0_2
                        sm.b_2.D(result)
                        // Label 1 resumes after the cancel was sent. It finishes clearing the old
                        // press and then starts the new one below.
                        pendingState.value = null
                    }
                    2 -> {
                        val press = firstArg as y.a_2
                        sm.b_2.D(result)
                        state.value = press
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The new press is stored in the state only after the source has accepted it.
                // Label 2 does that store when this send suspends.
                val press = y.a_2()
                if (source != null) {
                    firstArg = press
                    label = 2
                    if (source.a(press, this) === suspended) {
                        return suspended
                    }
                }
                state.value = press
                return Unit
            }

            18 -> {
                val closeable: Closeable
                val file: RandomAccessFile
                if (label == 0) {
                    sm.b_2.D(result)
                    // Opening with "rw" creates the file if it is missing, and existing content is
                    // kept until setLength below.
                    file = RandomAccessFile(thirdArg as File, "rw")
                    closeable = file
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    file = firstArg as RandomAccessFile
                    closeable = secondArg as Closeable
                }
                var copied = result
                try {
                    if (label == 0) {
                        val writer = secondArg as io.ktor.utils.io.w_2
                        val source = writer.a
                        val fileChannel = file.channel
                        // Both slots hold the file from here on, so a resume can both reach the
                        // channel and close the file.
                        secondArg = closeable
                        firstArg = closeable
                        label = 1
                        copied = r2.f_2.l(source, fileChannel, Long.MAX_VALUE, this)
                        if (copied === suspended) {
                            return suspended
                        }
                    } else {
                        sm.b_2.D(result)
                    }
                    // Trims the file to the number copied. For example, a 100-byte file that
                    // receives 40 bytes ends at 40, with no stale tail left.
                    file.setLength((copied as Number).toLong())
                } catch (e: Throwable) {
                    try {
                        closeable.close()
                    } catch (closeError: Throwable) {
                        // A failure while closing is attached as suppressed through the reflected
                        // method when one is present. The original error is thrown either way.
                        val addSuppressed = ds.f_2.a.value as Method?
                        addSuppressed?.invoke(e, closeError)
                    }
                    throw e
                }
                closeable.close()
                return Unit
            }

            19 -> {
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val handler = firstArg as w.l_2
                        val scope = secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b_2
                        val position = (thirdArg as j1.l_2).c
                        // The position from j1.l_2 is converted by x0.b_2 before it reaches the
                        // handler.
                        val offset = x0.b_2(position)
                        label = 1
                        if (handler.invoke(scope, offset, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            20 -> {
                // Same branching as case 3, but the context, flow and producer come from firstArg,
                // secondArg and thirdArg, and the collector and block use the variants 2 and 1.
                val producer = thirdArg as f1_2
                val flow = secondArg as Flow<Any?>
                val dispatchContext = firstArg as CoroutineContext
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        if (dispatchContext == ns.h_2.a) {
                            val collector = d2_2(producer, 2)
                            label = 1
                            if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                        } else {
                            val block = e2_2(flow, producer, null, 1)
                            label = 2
                            if (a0_2.O(block, dispatchContext, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> sm.b_2.D(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                val loader = secondArg as i8.g_2
                when (label) {
                    0 -> {
                        sm.b_2.D(result)
                        val scope = firstArg as CoroutineScope
                        val dispatcher = ot.o_2.a.e
                        val updater = thirdArg as y7.h_2
                        // Starts the kr.b_2 work for the updater and loader through a0_2.h on
                        // ot.o_2.a.e, then waits on the deferred. The value delivered at label 1
                        // is returned unchanged.
                        val deferred = a0_2.h(scope, dispatcher, kr.b_2(updater, loader, null, 23), 2)
                        label = 1
                        return deferred.s(this)
                    }
                    1 -> {
                        sm.b_2.D(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
