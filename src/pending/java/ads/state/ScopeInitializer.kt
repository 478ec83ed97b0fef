/*
 * A zero-argument function that picks its behaviour by the integer kind. It casts target to the
 * type that kind expects, then either builds a value or runs a side effect and returns Unit. A
 * target of the wrong type for its kind throws ClassCastException when invoked. Kind 0 gives
 * AdState a fresh AdScope, kind 3 builds a video encoder format, and several kinds update layout,
 * drawing or view state.
 */
package ads.state

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.platform.AndroidComposeView
import coil.compose.AsyncImagePainter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.moloco.sdk.internal.services.bidtoken.u_2
import h0.z1_2
import io.sentry.d6_2
import io.sentry.h5_2
import java.io.File
import jt.k0_2
import jt.o1_2
import jt.w_2
import jt.y_2
import l3.e0_2
import n1.b0_2
import n1.s_2
import nr.r_2
import o1.j1_2
import us.i
import vr.g_2

// Shared factory: each kind produces a different value from its target.
class ScopeInitializer(val target: Any, val kind: Int) : Function0<Any?> {

    /**
     * Fixes kind 15, whose branch only casts the target, so invoking checks its type and returns
     * Unit.
     */
    constructor(target: j1_2, ignored: o1.u_2) : this(target, 15)

    /**
     * Needed for the unchecked function-type casts in kinds 11 and 22.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 25, including negatives, falls to the else branch and needs an
        // lq.d_2 target.
        return when (kind) {
            0 -> {
                val state = target as ScopedAdState
                // Every call builds a new AdScope, which registers itself on the state;
                // ScopedAdState's lazy property keeps only one of these.
                AdScope(state, state.dispatchers)
            }
            1 -> (target as i1.c_2).b
            2 -> (target as i1.f_2).a()
            3 -> {
                val holder = target as u_2
                val config = holder.c as io.sentry.android.replay.video.a_2
                val options = holder.b as d6_2
                val mimeType = config.f
                var bitRate = config.e
                // If the capability lookup or the cast of holder.e fails, the error is logged and
                // the configured bitRate is kept.
                try {
                    val videoCapabilities = (holder.e as MediaCodec).codecInfo
                        .getCapabilitiesForType(mimeType).videoCapabilities
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        options.logger.i(
                            h5_2.DEBUG,
                            "Encoder doesn't support the provided bitRate: " + bitRate +
                                ", the value will be clamped to the closest one"
                        )
                        // Example: with a supported range of 1000 to 5000 and a bitRate of 8000,
                        // the encoder gets 5000.
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                    }
                } catch (e: Throwable) {
                    options.logger.a(h5_2.DEBUG, "Could not retrieve MediaCodec info", e)
                }
                // config.b and config.c are passed as the width and height of the video.
                val format = MediaFormat.createVideoFormat(mimeType, config.b, config.c)
                format.setInteger("color-format", 2130708361)
                format.setInteger("bitrate", bitRate)
                format.setFloat("frame-rate", config.d)
                // The MediaFormat key-frame interval is given in seconds.
                format.setInteger("i-frame-interval", 6)
                format
            }
            4 -> {
                (target as jq.d_2).onCloseClickListener.invoke()
                Unit
            }
            5 -> kc.a_2.v(o1_2(null), g_2(w_2.a, 0)).plus((target as kr.e_2).a).plus(y_2("ktor-android-context"))
            // The path is removed from e0_2.d while holding e0_2.e, so it cannot interleave with
            // other code that locks on the same object.
            6 -> {
                val lock = e0_2.e
                val file = target as File
                synchronized(lock) {
                    e0_2.d.remove(file.absolutePath)
                }
                Unit
            }
            7 -> {
                (target as k0_2).dispose()
                Unit
            }
            8 -> {
                val node = target as n1.f_2
                val cache = node.e
                // A null cache skips drawing but still clears g. Otherwise the callback must set
                // scope.b, or this throws and g stays set.
                if (cache != null) {
                    val params = node.f
                    val scope = cache.a
                    scope.a = params
                    scope.b = null
                    cache.b.invoke(scope)
                    if (scope.b == null) {
                        throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
                    }
                }
                node.g = false
                Unit
            }
            9 -> {
                // The first pass stores each child's t in u, sets t to Int.MAX_VALUE and moves O
                // from 2 to 3. It then runs parent.x.I().b() and re-reads the children.
                val parent = target as s_2
                parent.v_4 = 0
                val children = parent.l()
                val count = children.c
                if (count > 0) {
                    val items = children.a
                    var index = 0
                    do {
                        val child = items[index] as s_2
                        child.u = child.t
                        child.t = Int.MAX_VALUE
                        if (child.O == 2) {
                            child.O = 3
                        }
                    } while (++index < count)
                }
                parent.x.I().b()
                val updated = parent.l()
                val updatedCount = updated.c
                if (updatedCount > 0) {
                    val items = updated.a
                    var index = 0
                    do {
                        val child = items[index] as s_2
                        // Example: if u is 4 and b() sets t back to 4, nothing runs. If t stays
                        // Int.MAX_VALUE, the parent runs w() and n(), and then child.t() is
                        // called.
                        if (child.u != child.t) {
                            parent.w()
                            parent.n()
                            if (child.t == Int.MAX_VALUE) {
                                child.t()
                            }
                        }
                        child.r.c = false
                    } while (++index < updatedCount)
                }
                Unit
            }
            10 -> {
                (target as n1.y_2).f?.R()
                Unit
            }
            11 -> {
                (target as (Any?) -> Any?).invoke(n1.y_2.w)
                Unit
            }
            12 -> {
                val node = target as b0_2
                node.b.f(node)
                Unit
            }
            13 -> (target as r_2).c
            14 -> {
                val view = target as AndroidComposeView
                val event = view.e0
                // Only a stored event with masked action 7 or 9 records the uptime in f0 and posts
                // i0; a null e0 does nothing.
                if (event != null) {
                    val actionMasked = event.actionMasked
                    if (actionMasked == 7 || actionMasked == 9) {
                        view.f0 = SystemClock.uptimeMillis()
                        view.post(view.i0)
                    }
                }
                Unit
            }
            15 -> {
                target as j1_2
                Unit
            }
            16 -> {
                (target as oq.b_2).dismiss()
                Unit
            }
            17 -> {
                val file = (target as com.moloco.sdk.internal.e_2).invoke() as File
                // check throws IllegalStateException with this message when i.N(file) is not
                // preferences_pb; otherwise the absolute file is returned.
                check(i.N(file) == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file.absoluteFile
            }
            18 -> {
                val tag = target as io.sentry.config.d_2
                val name = tag.b as String
                // Example: with name X and a hash code of 255, the result is "X @ff".
                name + " @" + Integer.toHexString(tag.hashCode())
            }
            19 -> u1.b_2((target as u1.k_2).b)
            20 -> {
                val owner = target as com.appodeal.ads.adapters.iab.mraid.unified.f_2
                val sql = owner.x()
                val database = owner.a as u6.k_2
                // Calls a() and b() on the database before running sql on its writable database,
                // and returns the result of t.
                database.a()
                database.b()
                database.g().writableDatabase.t(sql)
            }
            21 -> {
                // Walks up while the ancestor is a ViewGroup and stops at the first one that
                // delays pressed state. A null or non-ViewGroup parent ends the walk with false.
                var parent = (target as View).parent
                var delays = false
                while (parent is ViewGroup) {
                    if (parent.shouldDelayChildPressedState()) {
                        delays = true
                        break
                    }
                    parent = parent.parent
                }
                delays
            }
            22 -> {
                val node = target as w0.d_2
                // Calls the function with Inactive only when node.d.c is zero.
                if (node.d.c == 0) {
                    (node.a as (Any?) -> Any?).invoke(w0.s_2.Inactive)
                }
                Unit
            }
            // The false argument opens the connection without full editor support.
            23 -> BaseInputConnection((target as t7.g_2).b as AndroidComposeView, false)
            // Both casts are unchecked here; a value that is not an i8.g_2 throws
            // ClassCastException.
            24 -> ((target as AsyncImagePainter).r as z1_2).value as i8.g_2
            25 -> f7.c_2(target as DrawablePainter, 2)
            else -> eq.a_2((target as lq.d_2).i)
        }
    }
}
