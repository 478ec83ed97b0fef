/*
 * Holds a side-sheet edge calculator whose results depend on a mode flag, plus a companion of
 * static helpers that share little state. Compose helpers compute change flags, emit content and
 * register restart blocks that rerun them with the caller's original flags. The network helpers
 * wait on connectivity flows before running on the IO dispatcher, and logAndRetryRequest either
 * falls back to a cached value or calls fetchWithNetworkWait again. The other helpers match view
 * paths, build 304 responses, read streams through a pooled buffer, classify activity orientation,
 * look up serializers and store preferences. The shared state is the cached preferences field, the
 * stored application context in t7.e_2.a and the lazily built loader in y7.a_2.b.
 */
package sidesheet

import ad.x1_2
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.k0_2
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.k2_2
import com.appodeal.ads.l0_2
import com.appodeal.ads.network.HttpError
import com.appodeal.ads.network.NetworkStatus
import com.appodeal.ads.network.retry.Retriable
import com.appodeal.ads.q3_2
import com.appodeal.ads.r6_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.session.j_2
import com.appodeal.ads.y2_2
import com.appodeal.ads.y4_2
import com.facebook.internal.y_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.moloco.sdk.internal.ortb.model.o_2
import com.moloco.sdk.internal.publisher.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.t_2
import hu.u0_2
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.TreeSet
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import o1.n0_2
import o1.o1_2
import org.json.JSONObject
import su.g_2
import yt.z0_2
import z.g0_2
import z.h0_2

/**
 * Mode 0 takes the first branch in each method; every other value behaves like 1.
 */
class SideSheetEdgeHelper constructor(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val mode: Int) {

    fun getOffset(): Int = if (mode == 0) {
        // Clamped at 0: with n = -10 and o = 4 this returns 0, not -6.
        maxOf(0, behavior.n + behavior.o)
    } else {
        // Example: m = 100, l = 30 and o = 4 give 66; if l + o is larger than m the result is 0.
        maxOf(0, behavior.m - behavior.l - behavior.o)
    }

    /**
     * Unlike getOffset, nothing is clamped here, so mode 0 with l = 10 and o = 4 gives -14. Other
     * modes return m as is, with no o.
     */
    fun getInnerOffset(): Int = when (mode) {
        0 -> -behavior.l - behavior.o
        1 -> behavior.m
        else -> behavior.m
    }

    /**
     * Mode 0 lands o pixels past the view's right edge; other modes land o pixels before its left
     * edge. For example, left 200 and o 4 give 196.
     */
    fun getOuterEdge(view: View): Int = when (mode) {
        0 -> view.right + behavior.o
        1 -> view.left - behavior.o
        else -> view.left - behavior.o
    }

    companion object {
        @JvmField
        var initialized: Boolean = false

        /**
         * Filled on the first getBidMachinePrefs call; later calls return it whatever context they
         * pass.
         */
        @JvmField
        var preferences: SharedPreferences? = null

        @JvmStatic
        fun copyResponseWithBody(resp: u0_2): u0_2 {
            // The copy gets a body built from just the original's content type and length.
            val responseBuilder = resp.o()
            val body = resp.g
            responseBuilder.g = iu.a_2(body.contentType(), body.contentLength())
            return responseBuilder.a()
        }

        @JvmStatic
        fun getAnchorCode(anchor: Anchor?): Int = if (anchor == null) {
            0
        } else {
            when (anchor) {
                Anchor.ANCHOR_LEFT -> 1
                Anchor.ANCHOR_TOP -> 2
                Anchor.ANCHOR_RIGHT -> 3
                Anchor.ANCHOR_BOTTOM -> 4
                else -> {
                    // Any other anchor goes with 1 to hl.f_2, the result is passed to xl.a_2.e,
                    // and the anchor then gets the same code 0 as null.
                    xl.a_2.e(hl.f_2(anchor, 1))
                    0
                }
            }
        }

        @JvmStatic
        fun String.toIntOrNull(): UInt? = toUIntOrNull(radix = 10)

        /**
         * This is an unsigned 64-bit parse, so "-5" and anything above ULong.MAX_VALUE give null.
         */
        @JvmStatic
        fun String.toLongOrNull(): ULong? = toULongOrNull(radix = 10)

        /**
         * Resolves an image loader, then forwards o, the loader, modifier and composer to g_2.a
         * with flags recomputed for that longer argument list.
         */
        @JvmStatic
        fun ComposeWithLoader(
            o: Any?,
            modifier: t0.k_2,
            composer: h0.p_2,
            changed: Int
        ) {
            composer.T(-941517612)
            val dirty = 0x8fffe3ff.toInt() and changed
            // Image loader from the composition, else the shared one built from the context
            var loader = composer.i(z7.k_2.a) as y7.h_2?
            if (loader == null) {
                // The context is read only when the composition supplies no loader.
                val context = composer.i(LocalContext) as Context
                // b is read once without the lock and again under a's lock, so concurrent callers
                // build at most one loader through cv.f_2.j and all of them share it.
                loader = y7.a_2.b
                if (loader == null) {
                    synchronized(y7.a_2.a) {
                        loader = y7.a_2.b
                        if (loader == null) {
                            context.applicationContext
                            loader = cv.f_2.j(context)
                            y7.a_2.b = loader
                        }
                    }
                }
            }
            // Each 3-bit flag group moves up one slot; for example, a group at 0x380 lands at
            // 0x1c00. The call keeps changed's own 0x70 group unshifted, adds the fixed 0x208, and
            // takes the shifted groups from 0x1c00 upward.
            val shifted = dirty shl 3
            g_2.a(
                o, loader, modifier, composer,
                changed and 0x70 or 0x208 or (shifted and 0x1c00) or (0x70000 and shifted) or
                    (0x380000 and shifted) or (0x1c00000 and shifted) or (0xe000000 and shifted) or
                    (shifted and 0x70000000),
                0
            )
            // With no restart scope there is nothing to register. Otherwise the scope gets a block
            // that reruns this call with the same o, modifier and changed.
            val scope = composer.r() ?: return
            scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2(o, modifier, changed, 4)
        }

        /**
         * A non-null context replaces the stored application context on every call. A null context
         * only reads the stored value and throws if none has been stored.
         */
        @JvmStatic
        fun initAppContext(context: Context?): Context {
            if (context != null) {
                t7.e_2.a = context.applicationContext
            }
            val appContext = t7.e_2.a
            if (appContext != null) {
                return appContext
            } else {
                throw UninitializedPropertyAccessException("lateinit property value has not been initialized")
            }
        }

        @JvmStatic
        suspend fun fetchWithNetworkWait(holder: ar.a_2): Result<JSONObject> {
            if (holder is y4_2) {
                j_2.b.a.j.first(l0_2(2, null, 1) as suspend (Any?) -> Boolean)
            }
            NetworkStatus.networkStateFlow
                .first(com.appodeal.ads.analytics.breadcrumbs.ConditionSuspendLambda(2, null, 5) as suspend (Any?) -> Boolean)
            // An r6_2 holder with a non-null a() already has the value that logAndRetryRequest
            // would return as cached, so it gets 10000 ms. Every other holder, including an r6_2
            // whose a() is null, gets 20000 ms.
            val timeoutMs = if ((holder as? r6_2)?.a() != null) {
                10_000L
            } else {
                20_000L
            }
            // The actual request runs inside y2_2 on the IO dispatcher, with the chosen timeout
            // and the holder passed twice.
            return withContext(
                Dispatchers.IO,
                y2_2(holder, holder, timeoutMs, null, 1) as suspend CoroutineScope.() -> Result<JSONObject>
            )
        }

        @JvmStatic
        suspend fun awaitRequest(request: k2_2): Result<Any?> =
            withContext(Dispatchers.IO, k0_2(request, request, null, 6) as suspend CoroutineScope.() -> Result<Any?>)

        @JvmStatic
        suspend fun logAndRetryRequest(
            location: String,
            holder: ar.a_2,
            error: HttpError,
        ): Result<JSONObject> {
            // The error is logged before any branch is taken, so both the fallback path and the
            // retry path record it.
            Log.log(error)
            // Comparing with true turns a holder that is not Retriable into "no retry".
            val shouldRetry = (holder as? Retriable)?.isRetryEnabled == true
            // A q3_2 holder with a non-null b() counts as already holding data and is never
            // retried.
            val hasData = (holder as? q3_2)?.b() != null

            // Outcomes: if data is present or retry is off, the cached r6_2 value is returned or
            // else the error as a failure. Only a holder with no data and retry enabled retries;
            // for example, a Retriable holder that is not q3_2 and has retry on.
            if (hasData || !shouldRetry) {
                logInternal(
                    "JsonRequest",
                    "Request failed: $location",
                    error
                )
                val cached = (holder as? r6_2)?.a()
                if (cached != null) {
                    val result = cached.asSuccess()
                    logInternal(
                        "JsonRequest",
                        "Using cached result: ${result.getOrNull()}"
                    )
                    return result
                }
                return error.asFailure()
            }

            logInternal(
                "JsonRequest",
                "Applying retry logic (Failed at $location)",
                error,
            )
            // The retry is a fresh fetch with the same holder, so it passes through both
            // connectivity waits again and picks its timeout the same way.
            return fetchWithNetworkWait(holder)
        }

        @JvmStatic
        fun CountdownButton(
            countdownButtonPart: t_2,
            modifier: t0.k_2,
            onClick: Function0<*>,
            enabled: Boolean,
            progress: Long,
            unit: Long,
            color: Long,
            resolver: o_2?,
            composer: h0.p_2,
            changed: Int
        ) {
            composer.T(-913983839)
            // Change flags of each parameter
            var dirty: Int
            // A 3-bit group that the caller left at 0 is filled from composer.e, f or d. It gets
            // the group's higher flag (4, 32, 256, ...) when that call returns true and the lower
            // one (2, 16, 128, ...) otherwise.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.e(countdownButtonPart)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or if (composer.e(modifier)) 32 else 16
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or if (composer.e(onClick)) 256 else 128
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (composer.f(enabled)) 2048 else 1024
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or if (composer.d(progress)) 16384 else 8192
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or if (composer.d(unit)) 131072 else 65536
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or if (composer.d(color)) 1048576 else 524288
            }
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or if (composer.e(resolver)) 8388608 else 4194304
            }
            // 4793490 is 0x492492, the "same" flag of all eight groups (2, 16, 128, ...) with bit
            // 0 clear. Under the 0x16db6db mask this means every argument was reported unchanged,
            // and only then, if composer.y() also holds, is composer.O() called in place of the
            // body.
            if ((0x16db6db and dirty) == 4793490 && composer.y()) {
                composer.O()
            } else {
                composer.Q()
                // When the caller set bit 0 and w() is false, O() is called, and the body below
                // still runs.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.O()
                }
                composer.q()
                val sizedModifier = g0_2.a(t0.i.a)
                // Both sizes come from the single unit value, and h0_2 receives width, height,
                // width, height and true, so both of its size pairs are tied to unit.
                val width = f2.f_2.b(unit)
                val height = f2.f_2.a(unit)
                val boxModifier = sizedModifier.c(h0_2(width, height, width, height, true))
                val alignment = t0.a_2.c
                // This opens the first of six groups (five S calls and one U call); the six p
                // calls below close them, so the counts must stay equal after any edit.
                composer.S(733328855)
                val measurePolicy = z.n_2.c(alignment, false, composer)
                composer.S(-1323940314)
                val density = composer.i(n0_2.e) as f2.b_2
                val layoutDirection = composer.i(n0_2.k) as f2.i
                val viewConfiguration = composer.i(n0_2.o) as o1_2
                val nodeFactory = n1.b_2.b
                val skippableContent = a.a_2.x(boxModifier)
                composer.U()
                // When Q is true, the node factory is passed to j; otherwise e0 is called and the
                // factory is not used.
                if (composer.Q) {
                    composer.j(nodeFactory)
                } else {
                    composer.e0()
                }
                composer.x = false
                // Each value is written together with its own n1.b_2 key: the measure policy with
                // e, density with d and layout direction with f. Swapping keys would store a value
                // under the wrong slot.
                h0.b_2.o(composer, measurePolicy, n1.b_2.e)
                h0.b_2.o(composer, density, n1.b_2.d)
                h0.b_2.o(composer, layoutDirection, n1.b_2.f)
                skippableContent.invoke(sq.c_2.i(composer, viewConfiguration, n1.b_2.g, composer), composer, 0)
                composer.S(2058660585)
                composer.S(-2137368960)
                composer.S(848184628)
                // (dirty shr 21) and 0xe moves the resolver's group from 0x1c00000 down to 0xe,
                // the first-argument slot of a_2.g. This content is emitted only for an r_2 part
                // whose a is true and only when a resolver is given.
                if (countdownButtonPart is r_2 && resolver != null) {
                    if (countdownButtonPart.a) {
                        a.a_2.g(
                            resolver,
                            countdownButtonPart.b,
                            countdownButtonPart.c,
                            composer,
                            (dirty shr 21) and 0xe
                        )
                    }
                }
                composer.p(false)
                // The flags keep the part's group (0xe) and the modifier's group (0x70) in the
                // first two slots and add the fixed 0xc00.
                e0_2.a(
                    countdownButtonPart,
                    modifier,
                    null,
                    p0.h_2.b(
                        composer,
                        -1264027403,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.p_2(
                            onClick, enabled, progress, unit, dirty, color
                        )
                    ),
                    composer,
                    dirty and 0xe or 0xc00 or (dirty and 0x70),
                    4
                )
                composer.p(false)
                composer.p(false)
                composer.p(true)
                composer.p(false)
                composer.p(false)
            }
            val scope = composer.r() ?: return
            // The restart block captures the caller's changed value rather than dirty, so a
            // restart recomputes the flags from the composer.
            scope.d = q_2(countdownButtonPart, modifier, onClick, enabled, progress, unit, color, resolver, changed)
        }

        @JvmStatic
        fun buildErrorParams(throwable: Throwable, error: w8.b_2?): Array<Any?> {
            val paramsList = ArrayList<Pair<String, Any?>>(3)
            paramsList.add(Pair("exception_name", throwable.javaClass.simpleName))
            // The message may be null, and the pair keeps that null as its value.
            paramsList.add(Pair("description", throwable.message))
            val stringWriter = StringWriter()
            throwable.printStackTrace(PrintWriter(stringWriter))
            val stringBuffer: StringBuffer = stringWriter.getBuffer()
            val stackTrace: String = stringBuffer.toString()
            if (!TextUtils.isEmpty(stackTrace as CharSequence)) {
                com.mbridge.msdk.activity.a_2.s("stack_trace", stackTrace, paramsList)
            }
            if (error != null) {
                // error_code is always the last pair when error is given. Without an error, the
                // array ends after the stack trace or, if the trace is empty, after the
                // description.
                paramsList.add(Pair("error_code", error.a))
            }
            // Each key goes at an even index and its value at the following odd index.
            val array = arrayOfNulls<Any>(paramsList.size * 2)
            var argIndex = 0
            var paramIndex = 0
            while (paramIndex < paramsList.size) {
                val pair = paramsList[paramIndex]
                array[argIndex++] = pair.first
                array[argIndex++] = pair.second
                paramIndex++
            }
            return array
        }

        @JvmStatic
        fun buildRequest(
            url: cn.m_2,
            baseUrl: String,
            settings: cn.j_2,
            i: Int,
        ): wm.j_2 {
            val headers: Map<*, *> = Collections.EMPTY_MAP
            // The request URI is baseUrl resolved with settings.c, and start and length come from
            // settings.a and settings.b.
            val uri: Uri = um.a_2.y(baseUrl, settings.c)
            val start = settings.a
            val length = settings.b
            // With no a() the key falls back to url.b[0] resolved against settings.c, which needs
            // b to be non-empty.
            val cacheKey = url.a() ?: um.a_2.y((url.b[0] as cn.b_2).a, settings.c).toString()
            // k checks the uri before the request is built, with this message attached.
            um.a_2.k(uri, "The uri must be set.")
            // The values 1, null and x1_2.g are the same for every request built here; only the
            // uri, the range, the cache key and i vary.
            return wm.j_2(uri, 1, null, x1_2.g, start, length, cacheKey, i)
        }

        @JvmStatic
        fun getCharset(header: tr.f_2): Charset? {
            // Takes the first parameter whose name is "charset", compared without regard to case.
            val params = header.c as List<tr.j_2>
            var charset: String? = null
            for (element in params) {
                if (element.a.equals("charset", ignoreCase = true)) {
                    charset = element.b
                    break
                }
            }

            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException,
            // and both extend IllegalArgumentException, so an unknown name gives null. For
            // example, charset=utf-8 gives UTF-8 and charset=bogus gives null.
            return try {
                charset?.let { Charset.forName(charset) }
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun clamp(size: Int, min: Int, max: Int): Int {
            // min is checked first, so when min is greater than max any size below min returns
            // min; clamp(5, 10, 3) gives 10.
            return if (size < min) min else if (size > max) max else size
        }

        @JvmStatic
        fun findViewsByPath(
            view: View?,
            path: List<y9.c_2>,
            index: Int,
            layoutrules: Int,
            mapKey: String
        ): ArrayList<x9.e_2> {
            var text: String
            var idText: String
            var idHash: String
            var tagText: String
            var tagHash: String
            // The id chains the parent's id with this view's position; for example, mapKey "root"
            // and position 2 give "root.2", and each child extends that in turn.
            val currentId = "$mapKey.$layoutrules"
            val result = ArrayList<x9.e_2>()
            if (view == null) {
                return result
            }
            if (index >= path.size) {
                // Past the end of the path, the view matches as is. The code still falls through
                // to the child loop below with an index beyond the end, so every visible
                // descendant is added as well.
                result.add(element = x9.e_2(view, currentId))
            } else {
                val selector = path[index]
                // ".." restarts from the parent, so every visible child of the parent, this view
                // included, is tried against the next step.
                if (selector.a == "..") {
                    val parentView = view.parent
                    // A view whose parent is not a ViewGroup yields nothing for "..".
                    if (parentView is ViewGroup) {
                        parentView.getVisibleChildren()
                            .forEachIndexed { childIndex, childView ->
                                result.addAll(
                                    findViewsByPath(childView, path, index + 1, childIndex, currentId)
                                )
                            }
                    }
                    return result
                }

                // "." accepts this view as is and stops, so its children are not searched.
                if (selector.a == ".") {
                    result.add(element = x9.e_2(view, currentId))
                    return result
                }

                // A b of -1 accepts any position; otherwise the view must sit at that index among
                // the visible children.
                if (selector.b != -1 && layoutrules != selector.b) {
                    return result
                }

                // An exact canonical name passes. A name matching .*android\..* gets a second
                // check against simpleName through a_2.n. Any other mismatch rejects the view.
                if (view.javaClass.canonicalName != selector.a) {
                    if (Pattern.compile(".*android\\..*").matcher(selector.a as CharSequence)
                            .matches()
                    ) {
                        val classSegments = selector.a.split(".")
                        if (classSegments.isEmpty()) {
                            return result
                        }
                        if (view.javaClass.simpleName != com.android.billingclient.api.a_2.n(1, classSegments)) {
                            return result
                        }
                    } else {
                        return result
                    }
                }
                // Bits of h pick the checks: 1 is the view id, 2 the y9.e_2.i text, 4 the tag, 8
                // the content description and 16 the y9.e_2.g text. Each text check accepts either
                // the raw text or y_2.j(y_2.e0(text)), and a null tag or description is compared
                // as "".
                if ((selector.h and 1) > 0 && selector.c != view.id) {
                    return result
                }
                if ((selector.h and 2) > 0) {
                    idText = y9.e_2.i(view)
                    idHash = y_2.j(y_2.e0(idText))
                    if (selector.d != idText && selector.d != idHash) {
                        return result
                    }
                }
                if ((selector.h and 8) > 0) {
                    text = if (view.contentDescription == null) "" else view.contentDescription.toString()
                    idHash = y_2.j(y_2.e0(text))
                    if (selector.f != text && selector.f != idHash) {
                        return result
                    }
                }
                if ((selector.h and 16) > 0) {
                    idText = y9.e_2.g(view)
                    idHash = y_2.j(y_2.e0(idText))
                    if (selector.g != idText && selector.g != idHash) {
                        return result
                    }
                }
                if ((selector.h and 4) > 0) {
                    tagText = if (view.tag == null) "" else view.tag.toString()
                    tagHash = y_2.j(y_2.e0(tagText))
                    if (selector.e != tagText && selector.e != tagHash) {
                        return result
                    }
                }
                // Only the last path step adds the view; earlier steps only pass their children on
                // to the next step.
                if (index == path.size - 1) {
                    result.add(element = x9.e_2(view, currentId))
                }
            }
            // A passed non-final step hands each visible child to the next step, together with the
            // child's position among the visible children. After a final match, the children
            // recurse past the end of the path and are therefore added too.
            if (view is ViewGroup) {
                view.getVisibleChildren()
                    .forEachIndexed { childIndex, childView ->
                        result.addAll(
                            findViewsByPath(childView, path, index + 1, childIndex, currentId)
                        )
                    }
            }
            return result
        }

        @JvmStatic
        fun ViewGroup.getVisibleChildren(): ArrayList<View> {
            val result = ArrayList<View>()
            for (index in 0 until this.childCount) {
                val view: View = this.getChildAt(index)
                // 0 is View.VISIBLE, so INVISIBLE and GONE children are skipped. This also shifts
                // the positions that findViewsByPath uses in ids.
                if (view.visibility == 0) {
                    result.add(element = view)
                }
            }
            return result
        }

        @JvmStatic
        fun getAppPreferences(context: Context): SharedPreferences {
            // This is the file name the platform uses for an app's default shared preferences.
            return context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun createNotModifiedResponse(
            request: o8.o_2,
            networkTimeMs: Long,
            responseHeaders: List<o8.g_2>,
        ): o8.j_2 {
            val responseHeaders2: List<o8.g_2> = responseHeaders

            val cacheEntry: o8.b_2 = request.getCacheEntry()
                ?: return o8.j_2(
                    304,
                    null as ByteArray?,
                    true as Boolean,
                    networkTimeMs,
                    responseHeaders2
                )

            // The case-insensitive set lets a network "ETag" hide a cached "etag", so a network
            // header always wins over a cached header of the same name.
            val headerNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
            if (responseHeaders2.isNotEmpty()) {
                val headersIterator: Iterator<o8.g_2> = responseHeaders2.iterator()
                while (headersIterator.hasNext()) {
                    headerNames.add(headersIterator.next().a)
                }
            }
            val combinedHeaders = ArrayList<o8.g_2>(responseHeaders2)

            // The list form h is preferred. The map g is read only when h is null, not when h is
            // empty.
            val headers = cacheEntry.h
            if (headers != null) {
                if (headers.isNotEmpty()) {
                    val additionalHeaders: Iterator<o8.g_2> = headers.iterator()
                    while (additionalHeaders.hasNext()) {
                        val header: o8.g_2 = additionalHeaders.next()
                        if (!headerNames.contains(header.a)) {
                            combinedHeaders.add(header)
                        }
                    }
                }
            } else if (cacheEntry.g.isNotEmpty()) {
                val cacheIterator: Iterator<Map.Entry<String, String>> =
                    cacheEntry.g.entries.iterator()
                while (cacheIterator.hasNext()) {
                    val (key, value) = cacheIterator.next()
                    if (!headerNames.contains(key)) {
                        combinedHeaders.add(o8.g_2(key, value))
                    }
                }
            }

            // The body is the cached a, so the caller receives the stored bytes under a 304
            // status.
            return o8.j_2(304, cacheEntry.a, true, networkTimeMs, combinedHeaders)
        }

        @JvmStatic
        fun getBidMachinePrefs(context: Context): SharedPreferences? {
            if (preferences == null) {
                preferences = context.getSharedPreferences("BidMachinePref", Context.MODE_PRIVATE)
            }
            return preferences
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToBytes(
            inputStream: InputStream,
            length: Int,
            pool: com.android.volley.toolbox.a_2,
        ): ByteArray {
            val bytesOut = com.android.volley.toolbox.i(pool, length)
            var buffer: ByteArray? = null
            try {
                buffer = pool.a(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        return bytesOut.toByteArray()
                    }
                    bytesOut.write(buffer, 0, read)
                }
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    o8.d0_2.d("Error occurred when closing InputStream")
                }
                pool.b(buffer)
                bytesOut.close()
            }
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun Activity.absoluteStackTraceCodec(): Boolean {
            val orientation = requestedOrientation
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE &&
                orientation != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT &&
                orientation != ActivityInfo.SCREEN_ORIENTATION_LOCKED &&
                orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ) {
                // BEHIND follows the activity underneath; only a child activity can resolve it,
                // through its parent, and a top-level activity gives false.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                    return if (isChild()) {
                        this.parent.absoluteStackTraceCodec()
                    } else false
                }
                when (orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_NOSENSOR,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {}
                    else -> return false
                }
            }
            return true
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun Activity.obtainService(): Boolean {
            val activityInfo: ActivityInfo
            try {
                activityInfo = packageManager.getActivityInfo(
                    ComponentName(this, this.javaClass),
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // An activity that the package manager cannot find is treated as having a fixed
                // orientation.
                return true
            }
            val requestedOrientation = activityInfo.screenOrientation
            when {
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    return true
                }

                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND -> {
                    return if (isChild()) {
                        // The parent is judged by its own manifest entry through this same method.
                        this.parent.obtainService()
                    } else false
                }

                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                        requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                    return true
                }

                else -> {}
            }
            return false
        }

        @JvmStatic
        infix fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(
                    initial = this,
                    operation = com.appodeal.ads.y_2(5) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext
                )

        @JvmStatic
        fun postOnMainThread(runnable: Runnable) {
            // postDelayed with 0 queues the runnable even when already on the main thread, so it
            // runs after the current message, never inline.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun findSerializer(
            typeRegistry: com.appodeal.ads.utils.reflection.a_2,
            type: KType,
            contextual: Boolean,
        ): KSerializer<*>? {
            val kclass: KClass<*> = z0_2.h(type)
            val nullable = type.isMarkedNullable
            // A star projection has no type, so it fails at once with IllegalArgumentException
            // before any cache is touched.
            val elementTypes = type.arguments.map { typeProjection ->
                typeProjection.type
                    ?: throw IllegalArgumentException(
                        "Star projections in type arguments are not allowed, but had ${typeProjection.type}"
                    )
            }
            // Serializers already known for this type
            val cachedSerializer: KSerializer<*>?
            if (elementTypes.isEmpty()) {
                if (z0_2.g(kclass)) {
                    com.appodeal.ads.utils.reflection.a_2.registerWithoutArguments(typeRegistry, kclass)
                }
                cachedSerializer = if (!nullable) {
                    ut.h_2.a.e(kclass) as KSerializer<*>?
                } else {
                    ut.h_2.b.e(kclass) as KSerializer<*>?
                }
            } else {
                val lookup = if (!nullable) {
                    ut.h_2.c.g(kclass, elementTypes)
                } else {
                    ut.h_2.d.g(kclass, elementTypes)
                }
                cachedSerializer = lookup.getOrNull() as KSerializer<*>?
            }
            if (cachedSerializer != null) {
                // A cached entry from b or d is returned as is, without the nullable wrapping
                // applied further down.
                return cachedSerializer
            }
            val serializer: KSerializer<*>?
            if (elementTypes.isEmpty()) {
                // For a class without arguments, C is tried first. If it finds nothing, the class
                // is registered with the type registry, and d_2 builds a serializer only when
                // z0_2.g holds.
                var found: KSerializer<*>? = t7.e_2.C(kclass)
                if (found == null) {
                    com.appodeal.ads.utils.reflection.a_2.registerWithoutArguments(typeRegistry, kclass)
                    found = if (z0_2.g(kclass)) ut.d_2(kclass) else null
                }
                serializer = found
            } else {
                // If any argument's serializer cannot be resolved, the whole lookup returns null.
                val argumentSerializers = t7.e_2.D(typeRegistry, elementTypes, contextual) ?: return null
                var found: KSerializer<*>? = t7.e_2.u(kclass, argumentSerializers, kj.e_2(elementTypes, 19))
                if (found == null) {
                    typeRegistry.v(kclass, argumentSerializers)
                    found = if (z0_2.g(kclass)) ut.d_2(kclass) else null
                }
                serializer = found
            }
            if (serializer != null) {
                // A nullable type wraps a newly found serializer through ga.d_2.v.
                return if (nullable) ga.d_2.v(serializer) else serializer
            }
            return null
        }

        @JvmStatic
        fun saveCloudBridgeSettings(map: HashMap<*, *>) {
            // Nothing is written unless all three keys are present. Values are stored with
            // toString, and the access key is masked as "****" in the log.
            val sharedPreferences = com.facebook.k_2.a()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)
            if (sharedPreferences != null) {
                val datasetId = map["dataset_id"]
                val endpoint = map["endpoint"]
                val accessKey = map["access_key"]
                if (datasetId != null && endpoint != null && accessKey != null) {
                    val editor = sharedPreferences.edit()
                    editor.putString("dataset_id", datasetId.toString())
                    editor.putString("endpoint", endpoint.toString())
                    editor.putString("access_key", accessKey.toString())
                    // apply updates the in-memory values at once and writes to disk in the
                    // background, without reporting a failure.
                    editor.apply()
                    com.facebook.internal.t_2.c.q(
                        com.facebook.y_2.APP_EVENTS,
                        "kc.a",
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        datasetId,
                        endpoint,
                        "****"
                    )
                }
            }
        }

        @JvmStatic
        fun keyOf(name: String): p3.d_2 = p3.d_2(name)
    }
}
