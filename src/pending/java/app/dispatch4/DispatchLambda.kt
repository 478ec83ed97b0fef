/*
 * Bundles many unrelated small callbacks into one Function1 whose invoke picks a branch by caseId
 * and runs it on the captured pair first and second plus the call argument p1. The branches cover
 * ad render event routing, converting layout coordinates into dp positions, writing semantics
 * properties, detaching an embedded view, painting masked rectangles over a replay frame, flushing
 * replay segments, filtering timed events, failing queued updates, lifecycle-bound composition,
 * completing a pending result, and adding or removing listeners. Most branches return Unit, case
 * 10 returns a Boolean, case 5 returns a View, and cases 0, 18 and 24 to 26 return a
 * TaggedDisposable. Each branch casts first, second and p1 to its own types, so a caseId paired
 * with the wrong objects throws ClassCastException only when invoke runs, not at construction.
 */
package app.dispatch4

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.lifecycle.Lifecycle
import com.moloco.sdk.internal.publisher.t0_2
import com.moloco.sdk.internal.publisher.w_2
import com.moloco.sdk.internal.publisher.y_2
import com.moloco.sdk.publisher.createAdInfo
import h0.v0_2
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import l3.m0_2
import lt.u_2
import o1.b0_2
import o1.h2_2
import o1.i2_2
import o1.z_2
import v.g0_2
import v.l0_2
import y0.f0_2

/**
 * caseId is fixed at construction and picks exactly one branch for every later call; first and
 * second are the captured inputs whose meaning differs per case.
 */
class DispatchLambda(
    val caseId: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds a case-10 instance, storing the replay painter as first and the canvas that case 10
     * draws onto as second.
     */
    constructor(
        s: io.sentry.android.replay.s_2?,
        list: ArrayList<*>,
        canvas: Canvas,
    ) : this(10, s, canvas) {
    }

    override fun invoke(p1: Any?): Any? = when(caseId) {
        0 -> {
            // Calls requester.a.b(node) before building the result, so the TaggedDisposable with
            // tag 0 is only created after that call returns without throwing.
            val requester = first as e_2
            val node = second as i
            requester.a.b(node)
            TaggedDisposable(0, requester, node)
        }
        1 -> {
            (first as y_2).onRewardedVideoCompleted(createAdInfo((second as w_2).b))
            Unit
        }
        2 -> {
            // Equality checks match singleton events, while the is-check matches b_2 events that
            // carry a payload; events f, b and d all end up in the same scopeHandler.e(null, true)
            // call, and g, e or any unmatched event does nothing.
            val event = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2
            val scopeHandler = (first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2).e
            val listener = second as t0_2

            when {
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.f -> {
                    scopeHandler.e(null, true)
                }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.b -> {
                    scopeHandler.e(null, true)
                }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.d -> {
                    scopeHandler.e(null, true)
                }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.h -> {
                    listener.a(true)
                }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.c -> {
                    listener.a(false)
                }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a -> {
                    listener.a()
                }
                event is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2 -> {
                    listener.d(event.a)
                }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.g -> { }
                event == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.e -> { }
            }

            Unit
        }
        3 -> {
            val coordinates = p1 as LayoutCoordinates
            val owner = first as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2

            val buttonType = owner.a
            // Pixel values are turned into dp by dividing by the system density; with density
            // 2.75, a raw x of 550.9 is truncated to 550 by toInt before dividing, giving 200.0.
            val displayDensity = Resources.getSystem().displayMetrics.density
            val absoluteX = x0.b_2.b(l1.k_2.d(coordinates)).toInt() / displayDensity
            val absoluteY = x0.b_2.c(l1.k_2.d(coordinates)).toInt() / displayDensity
            val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(absoluteX, absoluteY)

            // The size is packed into one Long, with width in the high 32 bits and height in the
            // low 32 bits; a width of 300 and height of 200 px at density 2 become 150 by 100.
            val packedSize =
                (coordinates as n1.y_2).c

            val height = (packedSize and 4294967295L)
                .toInt() / displayDensity
            val width = (packedSize shr 32)
                .toInt() / displayDensity
            val size2d =
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2(width, height)

            val nextButton =
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(buttonType, position, size2d)
            // Zero-size layouts and results equal to owner produce no callback, so a re-layout
            // that changes nothing does not notify again.
            if (height > 0f && width > 0f && nextButton != owner) {
                (second as Function1<Any?, Any?>).invoke(nextButton)
            }

            Unit
        }
        4 -> {
            // The state is written before the callback runs, so the callback already sees the new
            // value in second.
            val next = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
            (second as v0_2).value = next
            (first as Function1<Any?, Any?>).invoke(next)
            Unit
        }
        5 -> {
            (first as Function2<Context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2, View>)
                .invoke(p1 as Context, second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.j_2)
        }
        6 -> {
            val configuration = p1 as SemanticsConfiguration
            val text = first as t1.b_2
            // Sets two semantics entries: one derived from the text through h1_2.A, and an action
            // wrapping d0.e_2 over the state.
            configuration.d(
                r1.m_2.q,
                io.bidmachine.h1_2.A(text)
            )
            val state = second as d0.h_2
            configuration.d(
                r1.f_2.a,
                r1.a_2(
                    null,
                    d0.e_2(state, 0)
                )
            )

            Unit
        }
        7 -> {
            // Combines p1 with the captured second through c and passes the result to first.C.
            val local = p1 as t0.k_2
            (first as n1.s_2).C(
                local.c(second as t0.k_2)
            )

            Unit
        }
        8 -> {
            val owner = p1 as n1.i0_2
            val holder = first as g2.m_2

            // The removal from holderToLayoutNode must come first, because its return value is the
            // key used to remove the matching entry from layoutNodeToHolder.
            if (owner is AndroidComposeView) {
                owner.androidViewsHandler.removeView(holder)
                owner.androidViewsHandler.layoutNodeToHolder
                    .remove(owner.androidViewsHandler.holderToLayoutNode.remove(holder))

                holder.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                )
            }
            (second as Ref.ObjectRef<Any?>).element = holder.view
            holder.view = null

            Unit
        }
        9 -> {
            // A null first callback is skipped, and the second callback always runs afterwards
            // with the same argument.
            val callback = first as Function1<Any?, Any?>?
            callback?.invoke(p1)
            (second as Function1<Any?, Any?>).invoke(p1)

            Unit
        }
        10 -> {
            val node = p1 as io.sentry.android.replay.viewhierarchy.f_2
            val painter = first as io.sentry.android.replay.s_2

            // Nodes without node.d set or with non-positive node.a or node.b are not drawn but
            // still return true; only a missing bounds value returns false.
            if (node.d && node.a > 0 && node.b > 0) {
                val bounds = node.e ?: return false

                val (rects, fillColor) = when {
                    node is io.sentry.android.replay.viewhierarchy.d_2 -> {
                        // Maps the bounds through matrix k and rounds them, then reads pixel (0,
                        // 0) of bitmap h as the fill color after the one-pixel draw.
                        val base =
                            io.bidmachine.h1_2.A(bounds)
                        val bitmap = painter.i_3
                        val scaledRect = Rect(bounds)
                        val source = RectF(scaledRect)
                        (painter.k.value as Matrix).mapRect(source)
                        source.round(scaledRect)

                        // scale the view's area down to a single pixel to sample its dominant color
                        (painter.j.value as Canvas).drawBitmap(
                            bitmap,
                            scaledRect,
                            Rect(0, 0, 1, 1),
                            null
                        )

                        base to ((painter.h.value as Bitmap).getPixel(0, 0))
                    }
                    // Any node that is neither d_2 nor e_2 is covered by the whole bounds in
                    // opaque black (-16777216 is 0xFF000000 as an ARGB int).
                    node !is io.sentry.android.replay.viewhierarchy.e_2 -> {
                        io.bidmachine.h1_2.A(bounds) to
                                -16777216
                    }
                    else -> {
                        // Color precedence is the layout's r() result, then node.h, then opaque
                        // black.
                        val color = (node.g?.r() ?: node.h) ?: -16777216
                        val offsetX = node.i
                        val offsetY = node.j
                        val layout = node.g

                        // Without a layout the whole bounds are masked; with one, each line gets
                        // its own rectangle sized to that line's text.
                        val result = if (layout == null) {
                            io.bidmachine.h1_2.A(bounds)
                        } else {
                            val lines = mutableListOf<Rect>()
                            val lineCount = layout.E()
                            for (line in 0 until lineCount) {
                                val left = layout.j(
                                    line,
                                    layout.p(line)
                                )
                                    .toInt()
                                val bottom = layout.H(line)
                                val end = layout.G(line)
                                // The right edge is read at offset end minus bottom, plus one when
                                // bottom is positive; if that gives 0 while end is positive, it
                                // falls back to the position of end - 1 plus one pixel.
                                val right =
                                    (
                                        layout.j(
                                            line,
                                            end - bottom + if (bottom > 0) 1 else 0
                                        )
                                    ).toInt().let {
                                        if (it != 0 || end <= 0) it else layout.j(line, end - 1).toInt() + 1
                                    }
                                val top = layout.a(line)
                                val lineBottom = layout.x(line)

                                lines.add(
                                    Rect().apply {
                                        // Line coordinates are relative to the node, so they are
                                        // shifted by the bounds and the i and j offsets; with
                                        // bounds.left 100, offsetX 8, left 4 and right 60, the
                                        // rect spans 112 to 168.
                                        this.left = bounds.left + offsetX + left
                                        this.right = this.left + right - left
                                        this.top = bounds.top + offsetY + top
                                        this.bottom = this.top + lineBottom - top
                                    }
                                )
                            }
                            lines
                        }

                        result to color
                    }
                }

                (painter.g.value as Paint).color = fillColor
                val canvas = second as Canvas

                rects.forEach {
                    canvas.drawRoundRect(
                        RectF(it),
                        10f,
                        10f,
                        painter.g.value as Paint
                    )
                }

                painter.b.replayController
            }

            true
        }
        11 -> {
            val segment = p1 as io.sentry.android.replay.capture.l_2
            val capture = first as io.sentry.android.replay.capture.g_2
            val queue = capture.v
            val scope = capture.s

            // Drains the queue on the calling thread, handing each item to j_2.a with the scope;
            // the 100 ms sleep runs after each fetch, so three queued items block for about 300
            // ms.
            var next = js.n_2.J0(queue) as io.sentry.android.replay.capture.j_2?
            while (next != null) {
                io.sentry.android.replay.capture.j_2.a(next, scope)
                next = js.n_2.J0(queue) as io.sentry.android.replay.capture.j_2?
                Thread.sleep(100)
            }

            // The incoming segment is handled only after the backlog, and only a j_2 segment
            // reaches the second callback.
            if (segment is io.sentry.android.replay.capture.j_2) {
                io.sentry.android.replay.capture.j_2.a(segment, scope)
                (second as androidx.fragment.app.s_2)
                    .invoke(segment.a.u)
            }
            Unit
        }
        12 -> {
            val event = p1 as io.sentry.rrweb.b_2
            val threshold = first as Date
            // Keeps events whose time is at or after the threshold in milliseconds, so an event
            // exactly at the threshold is kept.
            if (event.b >= threshold.time) {
                (second as ArrayList<Any?>).add(event)
            }

            Unit
        }
        13 -> {
            val segment = p1 as io.sentry.android.replay.capture.l_2
            val capture = first as io.sentry.android.replay.capture.o_2
            // Only a j_2 segment is handled, but k(-1) and the file call run for every segment
            // type.
            if (segment is io.sentry.android.replay.capture.j_2) {
                io.sentry.android.replay.capture.j_2.a(segment, capture.s)
            }
            capture.k(-1)
            io.sentry.util.c_2.a(second as File)

            Unit
        }
        14 -> {
            val event = p1 as MotionEvent
            val state = second as j1.t_2

            // Action 0 is ACTION_DOWN; only on a down event is the handler's result stored in
            // nested.c, as 2 when it returns true and 3 otherwise, and it must return a Boolean or
            // the cast throws.
            if (event.actionMasked == 0) {
                val nested = first as j1.s_2
                val result =
                    state.a
                        .invoke(event) as Boolean

                nested.c = if (result) 2 else 3
            } else {
                state.a
                    .invoke(event)
            }

            Unit
        }
        15 -> {
            val builder = p1 as tr.n_2
            // Items are added in a fixed order: first, then the result of second.c().
            builder.m(first as tr.o_2)
            builder.m((second as ur.d_2).c())

            Unit
        }
        16 -> {
            val result = Unit
            // The comparison is exact and case-sensitive against the file's name; the method
            // returns Unit whether or not it matches.
            if (p1 as String == (first as File).name) {
                r2.f_2.L(second as u_2, result)
            }

            result
        }
        17 -> {
            val result = Unit
            val error = p1 as Throwable?
            (first as androidx.fragment.app.s_2).invoke(error)

            val channel = (second as t7.g_2).d as lt.h_2
            channel.k(false, error)

            // fail every pending update that is still waiting in the channel
            do {
                // The loop ends at the first null from the channel; each pending update before
                // that fails with the given error, or with a new CancellationException when error
                // is null.
                val next = lt.o_2.a(channel.j())
                val handled = if (next != null) {
                    (next as m0_2).b
                        .e0(error ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                    result
                } else {
                    null
                }
            } while (handled != null)

            result
        }
        18 -> {
            val context = first as Context
            val callback = second as z_2
            // Registration goes to the application context, while the returned TaggedDisposable
            // with tag 3 keeps the context that was passed in.
            context.applicationContext.registerComponentCallbacks(
                callback
            )
            TaggedDisposable(3, context, callback)
        }
        19 -> {
            val owner = first as b0_2
            val callback = second as o1.c0_2

            // Removal runs while holding owner.d, so it is serialized with any other code on f
            // that locks the same object.
            synchronized(owner.d) {
                owner.f.remove(callback)
            }

            Unit
        }
        20 -> {
            (first as o1.d0_2).a.removeFrameCallback(
                second as o1.c0_2
            )

            Unit
        }
        21 -> {
            val owners = p1 as o1.l_2
            val callback = second as Function2<Any?, Any?, Any?>
            val holder = first as i2_2
            // Nothing happens once holder.c is set; otherwise the callback is stored first, so a
            // later observer event can use it.
            if (!holder.c) {
                val lifecycle = owners.a.lifecycle
                holder.e = callback

                // On the first call the lifecycle is recorded and observed; on later calls content
                // is set right away only when the state is CREATED or later, and an earlier state
                // leaves only the stored callback.
                if (holder.d == null) {
                    holder.d = lifecycle
                    lifecycle.addObserver(holder)
                } else if (!lifecycle.currentState.compareTo(Lifecycle.State.CREATED).let { it < 0 }) {
                    val composition = holder.b
                    composition.b(
                        p0.g_2(
                            -2000640158,
                            true,
                            h2_2(holder, callback, 1)
                        )
                    )
                }
            }

            Unit
        }
        22 -> {
            val error = p1 as Throwable?
            val state = first as h2.i

            // Each outcome sets d first and then tries to complete b.b by cancel(true), j(error)
            // or i(value); a, b and c are cleared only when that call returns true, and a null b
            // leaves just d set.
            if (error != null) {
                if (error is CancellationException) {
                    state.d = true
                    state.b?.also {
                        if (it.b.cancel(true)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    }
                } else {
                    state.d = true
                    state.b?.also {
                        if (it.b.j(error)) {
                            state.a = null
                            state.b = null
                            state.c = null
                        }
                    }
                }
            } else {
                val completedValue = (second as jt.c0_2)
                    .G()

                state.d = true
                state.b?.also {
                    if (it.b.i(completedValue)) {
                        state.a = null
                        state.b = null
                        state.c = null
                    }
                }
            }

            Unit
        }
        23 -> {
            (first as View).removeOnLayoutChangeListener(
                second as sq.j_2
            )

            Unit
        }
        24 -> {
            val owner = first as l0_2
            val transition = second as l0_2
            // Cases 24 and 26 add the item to owner.i or owner.h before returning a
            // TaggedDisposable with tags 4 and 6, while case 25 adds nothing and only wraps the
            // pair with tag 5.
            owner.i += transition
            TaggedDisposable(4, owner, transition)
        }
        25 -> {
            val owner = first as l0_2
            val animation = second as g0_2
            TaggedDisposable(5, owner, animation)
        }
        26 -> {
            val owner = first as l0_2
            val animation = second as v.i0_2
            owner.h += animation
            TaggedDisposable(6, owner, animation)
        }
        27 -> {
            val drawScope = p1 as n1.u_2

            // drawScope.b() runs before the draw call, which gets the two captured values plus
            // fixed arguments 0f, null and 60.
            drawScope.b()
            o6.a_2.g(
                drawScope,
                first as y0.f_2,
                second as f0_2,
                0f,
                null,
                60
            )

            Unit
        }
        28 -> {
            val configuration = p1 as SemanticsConfiguration
            val state = first as v0_2
            // The Boolean is read once when semantics are built, and the action captures the owner
            // together with the same state.
            val value =
                state.value as Boolean

            configuration.d(
                r1.o_2.b,
                value
            )

            val owner = second as w0.o_2
            configuration.d(
                r1.f_2.n,
                r1.a_2(
                    null,
                    com.moloco.sdk.internal.e_2(11, owner, state)
                )
            )

            Unit
        }
        else -> {
            // Any caseId outside 0 to 28 ends here, and the callback runs only when the value
            // changes: a state holding A ignores A and stores and reports B.
            val next = p1 as w0.s_2
            val state = first as v0_2
            if (state.value != next) {
                state.value = next
                (second as com.moloco.sdk.acm.http.a_2).invoke(next)
            }
            Unit
        }
    }
}
