/*
 * Runs one fixed, parameterless action on a stored receiver, chosen by the integer b given at
 * construction. invoke casts the receiver to the type its branch expects, so receiver and b must
 * match or the cast throws ClassCastException. The actions cover back-callback updates, ad clicks,
 * close and skip handling, CTA playlist steps, video player setup, and checks on the current
 * thread. b0_2.a creates one with b 0, so a callback's enabled change re-runs b0_2.d.
 */
package androidx.activity

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2

/**
 * Bound function references sharing one class; [b] selects which member of the
 * receiver [invoke] calls.
 */
class a0_2(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, val b: Int) :
    kotlin.jvm.internal.i(arity, receiver, owner, name, signature, flags),
    Function0<Any> {
    override fun invoke(): Any {
        // The when is used as a statement, so the value of an action branch is dropped and
        // execution reaches the final return of Unit.
        when (b) {
            0 -> (this.receiver as b0_2).d()
            1 -> (this.receiver as b0_2).d()
            2 -> (this.receiver as com.moloco.sdk.internal.publisher.nativead.c_2).handleGeneralAdClick()
            3 -> (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2).f.e(null, false)
            // Both calls go to the same c0_2 receiver in this order: true goes to g first, then
            // false goes to e.
            4 -> {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2).g.e(null, true)
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2).e.e(null, false)
            }
            // Wraps the receiver with p_2.SkipOrClose in a new s_2 and hands it, together with the
            // receiver's b, to jt.a0_2.B.
            5 -> jt.a0_2.B(
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2).b,
                null,
                null,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(
                    this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.p_2.SkipOrClose,
                    null, 5
                ),
                3
            )
            6 -> (this.receiver as i0_2).d()
            7 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.b_2.b(this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.b_2)
            8 -> (this.receiver as k0_2).setAdView(null)
            9 -> (this.receiver as k0_2).b()
            10 -> (this.receiver as l0_2).destroy()
            11 -> (this.receiver as l0_2).l.e(null, true)
            12 -> (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2).g()
            13 -> (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2).g()
            // Calls the optional handler in k.f, and does nothing when it is null.
            14 -> ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2).k.f as Function0<*>?)?.invoke()
            // Runs only when k.a holds a string: the optional handler e runs first, and then that
            // string is passed to d's a.
            15 -> with((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2).k) {
                (a as String?)?.let {
                    (e as Function0<*>?)?.invoke()
                    (d as g0_2).a(it)
                }
            }
            // Same as branch 14, but reads the handler from f_2's q.
            16 -> ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).q.f as Function0<*>?)?.invoke()
            17 -> with((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2).q) {
                (a as String?)?.let {
                    (e as Function0<*>?)?.invoke()
                    (d as g0_2).a(it)
                }
            }
            // a() must run before c(a_2.g) on the same j_2.
            18 -> with((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2)) {
                a()
                c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.g)
            }
           19 -> {
                // Reads the current playlist item once, so every check below sees the same value.
                val state = (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2).d.value
                // Used as a statement with no else, so a state matching none of these types does
                // nothing.
                when (state) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.r_2 -> state.a.let { renderer ->
                        val d = renderer.a.d
                        // With no d, none of the three calls below run. When d is present, they
                        // run in order: i.i, then d.a, then the switch to companion a_2.a.
                        if (d != null) {
                            renderer.i.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2.a)
                            renderer.d.a(d)
                            renderer.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)
                        }
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2 -> {
                        // Passes true and linear g_2.a to the t_2 item's b.
                        state.a.b(true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2.a)
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.s_2 -> {
                        MolocoLogger.warn("AdController", "Empty CTA DEC playlist item reached")
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2 -> {
                        MolocoLogger.warn("AdController", "Empty CTA Mraid playlist item reached")
                    }
                    // A null state means there is no current item, which is only logged.
                    null -> {
                        MolocoLogger.warn("AdController", "Empty CTA playlist item reached")
                    }
                }
            }
           20 -> {
               // Branch 20 sets up the ExoPlayer lazily, at most once per controller, because o is
               // checked and filled here.
               val customUIController = this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i
               MolocoLogger.info(
                   "SimplifiedExoPlayer",
                   "Init exo player"
               )
               // Nothing at all runs when k is null. When k exists, onResume still runs even if a
               // player was already built.
               customUIController.k?.run {
                   if (customUIController.o == null) {
                       // The player uses controller field a as its Context and n as its Looper,
                       // and stops at the end of each media item instead of moving on.
                       val playerConfig = ExoPlayer.Builder(customUIController.a)
                           .setLooper(customUIController.n)
                           .setPauseAtEndOfMediaItems(true)
                           .build()
                       // Stores the same instance on k's player and in o, and o being non-null
                       // blocks a second build.
                       player = playerConfig
                       customUIController.o = playerConfig
                       playerConfig.apply {
                           // Playback stays off until the q check below decides between play and
                           // pause.
                           setPlayWhenReady(false)
                           addListener(customUIController.r)
                           // For example, with m true the volume is 0f, otherwise 1f.
                           volume = when {
                               customUIController.m -> 0f
                               else -> 1f
                           }
                           // Passes the player and l to a before seekTo, so the seek to position t
                           // applies after that setup.
                           customUIController.a(this, customUIController.l)
                           seekTo(customUIController.t)
                           when {
                               customUIController.q -> play()
                               else -> pause()
                           }
                           // Only when f's current value equals m_2.a is the player's duration
                           // sent through e, wrapped in o_2.
                           if (customUIController.f.value == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2.a) {
                               customUIController.e.e(
                                   null,
                                   com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2(
                                       duration
                                   )
                               )
                           }
                       }
                   }

                   onResume()
               }

           }
            // Delegates to the controller's c.
            21 -> (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i).c()
            22 -> (this.receiver as wd.c_2).let {
                val name = Thread.currentThread().name
                // Returns true only when the current thread's name starts with this prefix. The
                // receiver is cast but not otherwise used.
                return name.startsWith("Firebase Background Thread #")
            }
            23 -> (this.receiver as wd.c_2).let {
                val name = Thread.currentThread().name
                // Same as branch 22, but checks the blocking-thread prefix.
                return name.startsWith("Firebase Blocking Thread #")
            }
            else -> (this.receiver as wd.c_2).let { return !Looper.getMainLooper().isCurrentThread }
        }
        // Every branch that does not return a Boolean ends here, so invoke returns Unit for those.
        return Unit
    }
}
