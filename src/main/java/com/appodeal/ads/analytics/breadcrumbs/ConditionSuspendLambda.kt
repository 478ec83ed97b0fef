/*
 * One suspend-lambda class holds 26 small bodies, and the integer variant chooses which one runs.
 * Most bodies are predicates over a single captured value: they check whether a set is non-empty,
 * whether a weak reference is still alive, whether the network is enabled, or test a type, a null
 * or an enum. Variant 19 calls reset on a nested value, and variant 25 logs an error. Calling
 * invoke builds a fresh instance with the same variant, stores the argument in input, then runs
 * invokeSuspend at once. No body has a suspension point, so every call finishes synchronously.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.appodeal.ads.analytics.breadcrumbs

import android.util.Log
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.network.NetworkState
import com.appodeal.ads.regulator.k_2
import com.appodeal.ads.regulator.l_2
import com.appodeal.advertising.f_2
import com.moloco.sdk.internal.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2
import h0.k1_2
import java.lang.ref.WeakReference
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import l3.c1_2
import l3.k0_2
import mt.z0_2

/**
 * Several suspend predicates and actions merged into one class; [variant] selects the body that runs.
 */
@Suppress("UNCHECKED_CAST")
internal class ConditionSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the argument given to create or invoke, and each body casts it to the type its variant
     * expects. A value of the wrong type throws ClassCastException, and null cast to a non-null
     * type such as Set throws NullPointerException.
     */
    var input: Any? = null

    /**
     * Builds a new instance bound to completion that keeps this variant, without running it. Any
     * variant outside 0 to 24 falls to the else branch and becomes 25, so variant 40 or -1 yields
     * the logging body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant) {
        0 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 0)
        1 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 1)
        2 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 2)
        3 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 3)
        4 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 4)
        5 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 5)
        6 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 6)
        7 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 7)
        8 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 8)
        9 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 9)
        10 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 10)
        11 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 11)
        12 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 12)
        13 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 13)
        14 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 14)
        15 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 15)
        16 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 16)
        17 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 17)
        18 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 18)
        19 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 19)
        20 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 20)
        21 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 21)
        22 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 22)
        23 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 23)
        24 -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 24)
        else -> ConditionSuspendLambda(2, completion as Continuation<Any?>, 25)
    }.apply {
        // The value is stored on the new instance, not on this one, so the receiver's own input
        // never changes and it can serve as a reusable template.
        input = value
    } as Continuation<Unit>

    /**
     * Runs as Function2, where p1 is the argument and p2 is the caller's continuation. Since no
     * body suspends, the caller gets the body's Boolean or Unit directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 0)
        1 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 1)
        2 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 2)
        3 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 3)
        4 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 4)
        5 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 5)
        6 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 6)
        7 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 7)
        8 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 8)
        9 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 9)
        10 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 10)
        11 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 11)
        12 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 12)
        13 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 13)
        14 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 14)
        15 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 15)
        16 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 16)
        17 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 17)
        18 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 18)
        19 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 19)
        20 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 20)
        21 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 21)
        22 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 22)
        23 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 23)
        24 -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 24)
        else -> ConditionSuspendLambda(2, p2 as Continuation<Any?>, 25)
    }.apply {
        // Runs the new instance with a success of Unit, so the getOrThrow at the top of each body
        // never throws on this path.
        input = p1
    }.invokeSuspend(Result.success(Unit))

    /**
     * Each branch first calls getOrThrow, so a failure result handed in by the coroutine machinery
     * is rethrown before any check runs.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (variant) {
        // These seven variants share one body that is true only for a non-empty set. For example,
        // an empty set gives false and a set of two gives true.
        0, 1, 2, 3, 7, 8, 9 -> {
            result.getOrThrow()
            (input as Set<*>).isNotEmpty()
        }

        4 -> {
            result.getOrThrow()
            // get() is called twice, once for the log line and once for the test, so the logged
            // value and the result come from separate reads of the reference.
            with(input as WeakReference<*>) {
                logInternal("ContextProvider", "AwaitResumedActivity: ${get()}")
                get()
            } != null
        }

        5 -> {
            result.getOrThrow()
            // Only the Enabled state gives true, and a null input gives false.
            input as NetworkState? == NetworkState.Enabled
        }

        6 -> {
            result.getOrThrow()
            // A null input is never an instance of k_2, so null gives false.
            input as l_2? is k_2
        }

        10 -> {
            result.getOrThrow()
            // As with variant 6, a null input gives false here.
            input as f_2? is com.appodeal.advertising.d_2
        }

        11 -> {
            result.getOrThrow()
            // This is a plain null check, so any non-null value of that type gives true.
            input as g_2? != null
        }

        12 -> {
            result.getOrThrow()
            input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g_2? != null
        }

        13 -> {
            result.getOrThrow()
            input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2? != null
        }

        14 -> {
            result.getOrThrow()
            // Because || short-circuits, second is only cast when first is false. For example,
            // (true, anything) gives true, (false, null) gives false, and (false, a value) gives
            // true.
            with(input as Pair<*, *>) {
                first as Boolean || second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2? != null
            }
        }

        15 -> {
            result.getOrThrow()
            // This is the same rule as variant 14, applied to the errors g_2 type.
            with(input as Pair<*, *>) {
                first as Boolean || second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g_2? != null
            }
        }

        16 -> {
            result.getOrThrow()
            input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.a_2? != null
        }

        17 -> {
            result.getOrThrow()
            // This is the same rule as variant 14, applied to the renderer a_2 type.
            with(input as Pair<*, *>) {
                first as Boolean || second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.a_2? != null
            }
        }

        18 -> {
            result.getOrThrow()
            VastActivity.d_4
            // The result is true when the input is a b_2 or equals a_2.e, and a null input gives
            // false.
            with(input as c_2?) {
                this is b_2 || this == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.e
            }
        }

        19 -> {
            result.getOrThrow()
            // Only r_2 and s_2 expose an a to reset; any other type, or null, skips the reset.
            // Either way the body returns Unit.
            with(input as v_2?) {
                when (this) {
                    is r_2 -> a
                    is s_2 -> a
                    else -> null
                }
            }?.reset()
            Unit
        }

        20 -> {
            result.getOrThrow()
            // Variants 20 and 21 run the same null check as variant 12.
            input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g_2? != null
        }

        21 -> {
            result.getOrThrow()
            input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g_2? != null
        }

        22 -> {
            result.getOrThrow()
            // The result is true only for ShutDown, and null gives false.
            input as k1_2? == k1_2.ShutDown
        }

        23 -> {
            result.getOrThrow()
            // A null input is not a k0_2, so null gives true here.
            input as c1_2? !is k0_2
        }

        24 -> {
            result.getOrThrow()
            // Null differs from START, so a null input gives true.
            input as z0_2? != z0_2.START
        }

        else -> {
            result.getOrThrow()
            // The message is logged at error level under the FirebaseSessions tag, and a null
            // input prints as "null".
            Log.e("FirebaseSessions", "Error failed to fetch the remote configs: ${input as String?}")
            Unit
        }
    }
}
