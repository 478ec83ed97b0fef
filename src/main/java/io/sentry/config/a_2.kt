/*
 * Collects independent static helpers in the companion object of an abstract class whose own five
 * members are abstract. The helpers cover classifying connection failures as connect timeouts, two
 * composer-driven restartable render functions, remapping ad web-view errors to banner or
 * fullscreen variants, flattening analytics events into parameter maps, turning styled text into a
 * SpannableString, reading advertising and attribution identifiers, recursive file deletion,
 * bounded buffer copying, small string and map checks, and view, keyboard and activity utilities.
 * The only calls among them are i using isGooglePlayServicesAvailable and the self-recursion of h
 * and x. The one shared state is the identifiers cache in c_2.f, which i reads and replaces only
 * off the main thread.
 */
package io.sentry.config

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.h0_2
import androidx.lifecycle.s0_2

import bytebuffer.ReadBuffer

import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.Event
import com.appodeal.ads.analytics.models.MediationEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.analytics.models.WaterfallResult
import com.facebook.appevents.m_2
import com.facebook.internal.b_2
import com.facebook.internal.AttributionIdentifiers as c_2
import com.facebook.internal.g_2
import com.facebook.internal.y_2
import com.moloco.sdk.internal.publisher.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.activities.PremiumActivity

import coroutines.CoroutineHelpers
import coroutines.JobHandle

import errors.ConnectTimeoutError

import eventmaps.EventMapBuilder

import fonts.FontResolver
import fonts.FontWeightValue

import geometry.OffsetMath
import geometry.RectBounds
import geometry.SizeMath

import graphics.ColorConversions
import graphics.ColorValues

import images.ImageRenderer

import io.bidmachine.h1_2

import java.io.EOFException
import java.io.File
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.NoSuchElementException
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineDispatcher

import layout.CombinedInsets
import layout.LayoutInsets
import app.sizing.SizeModifier as SizeElement

import maps.EmptyMapHolder
import maps.MapHelpers

import memory.MemoryCopy

import modifier.EmptyModifier
import app.modifier.ModifierHolder as UiModifier

import modifiers.ModifierFactory

import node.LayoutTreeNode
import node.NodeOwner


import request.RequestData

import restart.ComposableRestart
import restart.RestartBlock as ImageResourceRestart

import composition.GroupComposer as UiComposer

import semantics.PropertiesModifierElement

import services.AppServices

import strings.StringSearch

import styledtext.RangeMath
import styledtext.SpanStyleData
import styledtext.StyledRange
import styledtext.StyledText
import styledtext.VerbatimAnnotation

import textstyle.SolidColorForeground
import textstyle.UnspecifiedForeground

import timeout.TimeoutConfig

import units.DensityInfo

/** AndroidUtils: Android view, keyboard, file and premium-screen helpers. */
abstract class a_2 {
    /**
     * These five abstract members are left to subclasses; none of the companion helpers below
     * calls them, since the companion has no instance to call them on.
     */
    abstract fun isEditable(): Boolean

    abstract fun setSingleLineMode(singleLineMode: Boolean)

    abstract fun setAllCapsEnabled(allCapsEnabled: Boolean)

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun applyTransformationMethod(transformationMethod: TransformationMethod): TransformationMethod

    companion object {
        /**
         * Invokes block with the connection and returns whatever it returns. Any Throwable it
         * raises is rethrown, either wrapped in ConnectTimeoutError when it looks like a connect
         * timeout or as the original object, so callers see the block's result or one of these two
         * failures.
         */
        @JvmStatic
        suspend fun sendRequestWithTimeout(
            connection: HttpURLConnection,
            request: RequestData,
            block: com.moloco.sdk.internal.services.init.e_2,
        ): Any? =
                try {
                        block.invoke(connection)
                    } catch (cause: Throwable) {
                    // The suspension happens on every failure path and before classification, so
                    // both the wrapped and the unwrapped rethrow take place only after it resumes.
                    CoroutineHelpers.suspendBriefly()
                    // Kotlin's && binds tighter than ||, so any SocketTimeoutException qualifies,
                    // while a ConnectException qualifies only if StringSearch.contains finds
                    // "timed out" in its message; a null message makes the let yield null rather
                    // than true, so that case falls through to the plain rethrow.
                    if (cause is SocketTimeoutException ||
                        cause is ConnectException &&
                        cause.message?.let { StringSearch.contains(it, "timed out", false) } == true
                    )
                        // The original exception is kept as the cause. The timeout figure is
                        // connectTimeoutMillis from request.timeoutConfig(), with "unknown"
                        // printed when the config or that value is null; a value of 5000 reads as
                        // connect_timeout=5000 ms.
                        throw ConnectTimeoutError(
                            "Connect timeout has expired [url=${request.url}, connect_timeout=${(request.timeoutConfig() as TimeoutConfig?)?.connectTimeoutMillis ?: "unknown"} ms]",
                            cause,
                        )
                    else throw cause
                }

        /** renderImageResource: draws the image resource at its own size. */
        @JvmStatic
        fun f(
            imageResource: r_2,
            modifier: UiModifier?,
            p: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            // Opens a restart group under a fixed key; both the skip branch and the render branch
            // continue to endRestartGroup below, which keeps the group start and end balanced.
            p.startRestartGroup(1666152349)
            var flags = changed
            // When the caller's changed bits for imageResource (mask 14) are all zero, the
            // composer is asked instead: 4 marks it changed, 2 unchanged, and the answer is OR-ed
            // with the original changed value.
            if ((changed and 14) == 0) flags = (if (p.changed(imageResource)) 4 else 2) or changed
            val modifierDefault = defaults and 2
            // Bit 2 of defaults means the caller omitted modifier; its slot is then marked with 48
            // without asking the composer, and the EmptyModifier default is substituted only if
            // the body actually runs.
            if (modifierDefault != 0) {
                flags = flags or 48
            } else if ((changed and 112) == 0) {
                // Otherwise, when the caller gave no bits for modifier (mask 112), comparing it
                // yields 32 for changed or 16 for unchanged.
                flags = flags or (if (p.changed(modifier)) 32 else 16)
            }
            var currentModifier = modifier
            // The body is skipped only when flags and 91 equals 18 and the composer is skipping.
            // Example: imageResource unchanged (2) with modifier defaulted (48) gives 50, and 50
            // and 91 is 18, so skipping is allowed; with imageResource changed (4) the flags are
            // 52, 52 and 91 is 16, and the body runs.
            if (flags and 91 == 18 && p.isSkipping()) {
                p.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE
                }
                // The resource's b and c fill all four size arguments of SizeElement, so width and
                // height are each given twice.
                val width = imageResource.b
                val height = imageResource.c
                // The image content a is rendered with the modifier extended by that size element;
                // the !! means a null modifier passed without the default bit set fails here with
                // NullPointerException.
                ImageRenderer.render(
                    imageResource.a,
                    currentModifier!!.then(SizeElement(width, height, width, height, true)),
                    p,
                    0x30,
                )
            }
            // A null from endRestartGroup means there is nothing to register and the function
            // returns. Otherwise the restart block captures the resource, the possibly substituted
            // modifier and the original changed and defaults, so a later recomposition can call
            // this function again with them.
            val scope = p.endRestartGroup() ?: return
            scope.restartBlock = ImageResourceRestart(imageResource, currentModifier, changed, defaults, 1)
        }

        /** renderComposable: composes the modifier with the given content. */
        @JvmStatic
        fun a(modifier: UiModifier, function: Function1<Any?, Unit>, p: UiComposer, changed: Int) {
            // Same restart pattern under a different key. Only the function argument is compared
            // (32 changed, 16 unchanged); the modifier's state comes solely from the caller's
            // changed bits, so changed 2 with an unchanged function gives 16 or 2, which is 18 and
            // allows skipping.
            p.startRestartGroup(-932836462)
            if ((((if (p.changed(function)) 32 else 16) or changed) and 91) == 18 && p.isSkipping()) {
                p.skipToGroupEnd()
            } else h1_2.b(p, ModifierFactory.create(modifier, function))
            val scope = p.endRestartGroup() ?: return
            scope.restartBlock = ComposableRestart(modifier, function, changed)
        }

        // Maps a generic WebView error to its fullscreen variant.
        @JvmStatic
        fun toFullscreenWebViewError(error: d_2): d_2 {
            // The SwitchMap array turns the enum's ordinal into a case index. Indices 1–4 and
            // 11–14 map pairwise onto the same four fullscreen errors, 5 onto the shared
            // internal-timeout error, 6–10 return the input unchanged, and any other index throws
            // h0_2.
            return when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[error.ordinal]) {
                1 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6, 7, 8, 9, 10 -> error
                11 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                12 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                13 -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                14 -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                else -> throw h0_2()
            }
        }

        // Maps a generic WebView error to its banner variant.
        @JvmStatic
        fun toBannerWebViewError(
            error: d_2
        ): d_2 {
            // Uses the same SwitchMap table with the roles mirrored: 1–4 and 6–9 map onto the four
            // banner errors, 5 onto the shared timeout error, and 10–14 pass through unchanged.
            // Index 10 therefore passes through in both mappings and index 5 gives the same value
            // in both.
            return when (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[error.ordinal]) {
                1 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                7 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                8 -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                9 -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                10, 11, 12, 13, 14 -> error
                else -> throw h0_2()
            }
        }

        @JvmStatic
        fun copyOnWriteList(list: CopyOnWriteArrayList<*>?): CopyOnWriteArrayList<*> {
            val arrayList = ArrayList<Any?>()
            if (list != null) {
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    throw net.pubnative.lite.sdk.banner.presenter.a_2.d(iterator)
                }
            }
            return CopyOnWriteArrayList(arrayList)
        }

        @JvmStatic
        fun createInsetsHolder(
            base: LayoutInsets,
            insets: LayoutInsets,
        ): CombinedInsets {
            return CombinedInsets(base, insets)
        }

        /**
         * Places i in the high 32 bits and leaves the low 32 bits zero, because 0L and 0xFFFFFFFF
         * is 0; for example 1 gives 4294967296 and 3 gives 12884901888.
         */
        @JvmStatic
        fun packIntIntoLong(i: Int): Long = (i.toLong() shl 32) or (0L and 0xFFFFFFFFL)

        /** rectFromOffsetAndSize: the rect at the packed offset with the packed size. */
        @JvmStatic
        fun c(l: Long, l1: Long): RectBounds =
            RectBounds(
                OffsetMath.x(l),
                OffsetMath.y(l),
                SizeMath.width(l1) + OffsetMath.x(l),
                SizeMath.height(l1) + OffsetMath.y(l),
            )

        /**
         * Dispatches first on the event family and then on the concrete subtype. Branches yielding
         * null (AppEvent and SdkApiInitialized) become EmptyMapHolder.INSTANCE through the elvis
         * after the outer when, and a family or subtype without a branch throws h0_2, so each new
         * subtype needs a branch here. Boolean outcomes are written as the strings "TRUE" and
         * "FALSE".
         */
        @JvmStatic
        fun toAnalyticsParams(event: Event): Map<*, *> {
            return when (event) {
                is AdImpressionEvent -> {
                    // Impression events share six base keys; MapHelpers.merge adds subtype extras,
                    // which are empty for every subtype except AdShowFailed, which adds the
                    // network and SDK error fields.
                    val params = event.adImpressionParams
                    MapHelpers.merge(
                        MapHelpers.mapOfPairs(
                            Pair("ad_type", h1_2.d(params.adType)),
                            Pair("impid", params.impressionId),
                            Pair("placement_id", params.placementId),
                            Pair("network", params.adNetwork),
                            Pair("adunit_name", params.adUnitName),
                            Pair("ecpm", params.ecpm),
                        ),
                        when (event) {
                            is AdImpressionEvent.AdClosed,
                            is AdImpressionEvent.AdRewarded,
                            is AdImpressionEvent.AdShown,
                            is AdImpressionEvent.AdViewRender,
                            is AdImpressionEvent.AdClicked ->
                                EmptyMapHolder.INSTANCE
                            is AdImpressionEvent.AdShowFailed -> {
                                MapHelpers.mapOfPairs(
                                    Pair("network_error", event.networkError),
                                    Pair("appodeal_sdk_error", event.appodealSdkError),
                                )
                            }
                            else -> throw h0_2()
                        },
                    )
                }
                is AdUnitsEvent -> {
                    // Ad-unit events share the base keys plus waterfall_type. AdUnitFinish adds
                    // the result code, AdUnitRevenue adds revenue, currency, demand source and a
                    // precision code that is null when precision is null, and start or expiry add
                    // nothing.
                    val params = event.adUnitParams
                    MapHelpers.merge(
                        MapHelpers.mapOfPairs(
                            Pair(
                                "waterfall_type",
                                params.waterfallType.code,
                            ),
                            Pair("ad_type", h1_2.d(params.adType)),
                            Pair("impid", params.impressionId),
                            Pair("adunit_name", params.adUnitName),
                            Pair("ecpm", params.ecpm),
                            Pair("network", params.adNetwork),
                        ),
                        when (event) {
                            is AdUnitsEvent.AdUnitStart, is AdUnitsEvent.AdUnitExpired ->
                                EmptyMapHolder.INSTANCE
                            is AdUnitsEvent.AdUnitFinish -> {
                                MapHelpers.singleEntryMap(Pair("result", event.result.code))
                            }
                            is AdUnitsEvent.AdUnitRevenue -> {
                                MapHelpers.mapOfPairs(
                                    Pair("revenue", event.revenue),
                                    Pair("precision", event.precision?.code),
                                    Pair("currency", event.currency),
                                    Pair("demand_source", event.demandSource),
                                )
                            }
                            else -> throw h0_2()
                        },
                    )
                }
                is AppEvent -> null
                is MediationEvent -> {
                    // Mediation events are built with EventMapBuilder rather than MapHelpers;
                    // every subtype writes ad_type, impid and main_id, and the two round variants
                    // also write waterfall_type.
                    when (event) {
                        is MediationEvent.WaterfallStart -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("impid", event.impressionId)
                            builder.put("main_id", event.mainId)
                            builder.build()
                        }
                        is MediationEvent.WaterfallFinish -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("impid", event.impressionId)
                            builder.put("main_id", event.mainId)
                            val result = event.result
                            // A Loaded result writes result TRUE plus its ecpm, NoFill writes
                            // result FALSE with no ecpm key, and any other WaterfallResult throws
                            // h0_2. The same three-way rule is repeated for WaterfallCancel and
                            // WaterfallRoundFinish, so changing it means editing all three blocks.
                            if (result is WaterfallResult.Loaded) {
                                builder.put("result", "TRUE")
                                builder.put("ecpm", (event.result as WaterfallResult.Loaded).ecpm)
                            } else {
                                if (result != WaterfallResult.NoFill) {
                                    throw h0_2()
                                }
                                builder.put("result", "FALSE")
                            }
                            builder.build()
                        }
                        is MediationEvent.WaterfallCancel -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("impid", event.impressionId)
                            builder.put("main_id", event.mainId)
                            val result = event.result
                            if (result is WaterfallResult.Loaded) {
                                builder.put("result", "TRUE")
                                builder.put("ecpm", (event.result as WaterfallResult.Loaded).ecpm)
                            } else {
                                if (result != WaterfallResult.NoFill) {
                                    throw h0_2()
                                }
                                builder.put("result", "FALSE")
                            }
                            builder.build()
                        }
                        is MediationEvent.WaterfallRoundStart -> {
                            val builder = EventMapBuilder()
                            builder.put("waterfall_type", event.waterfallType.code)
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("impid", event.impressionId)
                            builder.put("main_id", event.mainId)
                            builder.build()
                        }
                        is MediationEvent.WaterfallRoundFinish -> {
                            val builder = EventMapBuilder()
                            builder.put("waterfall_type", event.waterfallType.code)
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("impid", event.impressionId)
                            builder.put("main_id", event.mainId)
                            val result = event.result
                            if (result is WaterfallResult.Loaded) {
                                builder.put("result", "TRUE")
                                builder.put("ecpm", (event.result as WaterfallResult.Loaded).ecpm)
                            } else {
                                if (result != WaterfallResult.NoFill) {
                                    throw h0_2()
                                }
                                builder.put("result", "FALSE")
                            }
                            builder.build()
                        }
                        else -> throw h0_2()
                    }
                }
                is PublicApiEvent -> {
                    when (event) {
                        // SdkApiInitialized is matched by equality rather than by type and carries
                        // no parameters; its null turns into the empty map.
                        PublicApiEvent.SdkApiInitialized -> null
                        is PublicApiEvent.SdkApiCache -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.build()
                        }
                        is PublicApiEvent.SdkApiCanShow -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            // SdkApiCanShow and SdkApiShow report their result enum's code, while
                            // SdkApiIsLoaded turns its boolean into TRUE or FALSE.
                            builder.put("result", event.result.code)
                            builder.build()
                        }
                        is PublicApiEvent.SdkApiHide -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.build()
                        }
                        is PublicApiEvent.SdkApiShow -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("result", event.result.code)
                            builder.build()
                        }
                        is PublicApiEvent.SdkApiIsLoaded -> {
                            val builder = EventMapBuilder()
                            builder.put("ad_type", h1_2.d(event.adType))
                            builder.put("result", if (event.isLoaded) "TRUE" else "FALSE")
                            builder.build()
                        }
                        else -> throw h0_2()
                    }
                }
                is SdkInternalEvent -> {
                    when (event) {
                        is SdkInternalEvent.SdkInitializationFinished -> {
                            // All internal timing events carry start and finish timestamps in
                            // milliseconds. Config, Init, Get and PostBid add a TRUE or FALSE
                            // result from isRequestSuccessful, Get and PostBid also add ad_type,
                            // and SdkRender sends only the start time with its result code.
                            MapHelpers.mapOfPairs(
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("timestamp_finish", event.timestampFinishMs),
                            )
                        }
                        is SdkInternalEvent.SdkInternalCmp -> {
                            MapHelpers.mapOfPairs(
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("timestamp_finish", event.timestampFinishMs),
                            )
                        }
                        is SdkInternalEvent.SdkInternalConfig -> {
                            MapHelpers.mapOfPairs(
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("timestamp_finish", event.timestampFinishMs),
                                Pair(
                                    "result",
                                    if (event.isRequestSuccessful) "TRUE" else "FALSE",
                                ),
                            )
                        }
                        is SdkInternalEvent.SdkInternalGet -> {
                            MapHelpers.mapOfPairs(
                                Pair("ad_type", h1_2.d(event.adType)),
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("timestamp_finish", event.timestampFinishMs),
                                Pair(
                                    "result",
                                    if (event.isRequestSuccessful) "TRUE" else "FALSE",
                                ),
                            )
                        }
                        is SdkInternalEvent.SdkInternalInit -> {
                            MapHelpers.mapOfPairs(
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("timestamp_finish", event.timestampFinishMs),
                                Pair(
                                    "result",
                                    if (event.isRequestSuccessful) "TRUE" else "FALSE",
                                ),
                            )
                        }
                        is SdkInternalEvent.SdkInternalPostBid -> {
                            MapHelpers.mapOfPairs(
                                Pair("ad_type", h1_2.d(event.adType)),
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("timestamp_finish", event.timestampFinishMs),
                                Pair(
                                    "result",
                                    if (event.isRequestSuccessful) "TRUE" else "FALSE",
                                ),
                            )
                        }
                        is SdkInternalEvent.SdkRender -> {
                            MapHelpers.mapOfPairs(
                                Pair("ad_type", h1_2.d(event.adType)),
                                Pair("timestamp_start", event.timestampStartMs),
                                Pair("result", event.result.code),
                            )
                        }
                        else -> throw h0_2()
                    }
                }
                else -> throw h0_2()
            } ?: EmptyMapHolder.INSTANCE
        }

        /**
         * Works in two stages: each span-style range becomes foreground, size, style, decoration,
         * scale, locale and background spans over its own start and end, and then verbatim
         * annotations become TtsSpans. Spans set directly here use flag 33, which is
         * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
         */
        @JvmStatic
        fun toSpannableString(
            styledText: StyledText,
            density: DensityInfo,
            fontFamilyResolver: FontResolver,
        ): SpannableString {
            val text = styledText.text
            val spannableString = SpannableString(text)
            val list = styledText.spanStyles
            var i2 = 0
            val size = list.size
            while (i2 < size) {
                // Each entry is cast to StyledRange holding SpanStyleData; an entry of any other
                // type fails with ClassCastException.
                val range = list.get(i2) as StyledRange<*>
                val style = range.item as SpanStyleData
                val start = range.start
                val end = range.end
                val color = style.foreground.color()
                val foreground = style.foreground
                e0_2.L(
                    spannableString,
                    (if (ColorValues.areEqual(color, foreground.color())) {
                        foreground
                    } else if (color != ColorValues.UNSPECIFIED) {
                        SolidColorForeground(color)
                    } else {
                        UnspecifiedForeground.INSTANCE
                    }).color(),
                    start,
                    end,
                )
                e0_2.M(
                    spannableString,
                    style.fontSize,
                    density,
                    start,
                    end,
                )
                val fontWeight = style.fontWeight
                val fontStyle = style.fontStyle
                // A StyleSpan is added only if weight or style is set; the missing half defaults
                // to FontWeightValue.NORMAL or style value 0, and m_2.t combines the two into the
                // span's style argument.
                if (fontWeight != null || fontStyle != null) {
                    spannableString.setSpan(
                        StyleSpan(
                            m_2.t(
                                fontWeight ?: FontWeightValue.NORMAL,
                                fontStyle?.value ?: 0,
                            ),
                        ),
                        start,
                        end,
                        33,
                    )
                }
                val decoration = style.decoration
                if (decoration != null) {
                    val mask = decoration.mask
                    // (mask or 1) == mask holds exactly when the mask's lowest bit is set, and the
                    // same test with 2 checks the next bit; mask 1 adds an underline, mask 2 a
                    // strikethrough, and mask 3 both.
                    if ((mask or 1) == mask) {
                        spannableString.setSpan(
                            UnderlineSpan(),
                            start,
                            end,
                            33,
                        )
                    }

                    if ((mask or 2) == mask) {
                        spannableString.setSpan(
                            StrikethroughSpan(),
                            start,
                            end,
                            33,
                        )
                    }
                }

                val geometricTransform = style.geometricTransform
                // Only a non-null geometric transform produces a ScaleXSpan, using its scaleX.
                if (geometricTransform != null) {
                    spannableString.setSpan(
                        ScaleXSpan(geometricTransform.scaleX),
                        start,
                        end,
                        33,
                    )
                }

                // Locale handling is delegated to e0_2.O over the same range.
                e0_2.O(
                    spannableString,
                    style.localeList,
                    start,
                    end,
                )
                // A background span is added only for a specified background, converted to an ARGB
                // int; UNSPECIFIED adds nothing.
                if (style.background != ColorValues.UNSPECIFIED) {
                    e0_2.P(
                        spannableString,
                        BackgroundColorSpan(
                            ColorConversions.toArgb(style.background),
                        ),
                        start,
                        end,
                    )
                }

                i2 = i2 + 1
            }

            // Verbatim annotations that overlap the text become TTS verbatim spans.
            val length = text.length
            val annotations = styledText.annotations as List<*>
            // Matching annotations are collected first and spanned in a second loop. An annotation
            // is kept when RangeMath.intersects finds it overlapping 0 to the text length, yet it
            // is spanned with its own start and end, not clipped to the text.
            val matching = ArrayList<Any?>(annotations.size)
            var i7 = 0
            val size2: Int = annotations.size
            while (i7 < size2) {
                val item = annotations.get(i7)
                val annotation = item as StyledRange<*>
                if (annotation.item is VerbatimAnnotation &&
                    RangeMath.intersects(0, length, annotation.start, annotation.end)
                ) {
                    matching.add(item)
                }
                i7 = i7 + 1
            }

            var i3 = 0
            val size3 = matching.size
            while (i3 < size3) {
                val annotation = matching.get(i3) as StyledRange<*>
                val span =
                    TtsSpan.VerbatimBuilder((annotation.item as VerbatimAnnotation).verbatim).build()
                spannableString.setSpan(span, annotation.start, annotation.end, 33)
                i3 = i3 + 1
            }

            return spannableString
        }

        /** addInspectableModifier: the modifier followed by a semantics element built from properties. */
        @JvmStatic
        fun u(
            function: UiModifier,
            enabled: Boolean,
            properties: Function1<Any?, Unit>,
        ): UiModifier {
            // The semantics element is appended to function through e0_2.o; the constant 3 and the
            // enabled flag go to PropertiesModifierElement as given.
            return e0_2.o(
                function,
                PropertiesModifierElement(3, properties, enabled),
            )
        }

        /** getAttributionIdentifiers: advertising and attribution ids, cached for an hour; null on failure. */
        @JvmStatic
        fun i(context: Context): c_2? {
            // First attempt: through y_2 reflection, call getAdvertisingIdInfo, then getId and
            // isLimitAdTrackingEnabled on the returned object. A missing method or null info
            // yields null, a null limit flag becomes false, and an Exception is logged through
            // y_2.T and also yields null, so no Exception leaves this stage.
            var attributionIdentifiers: c_2? =
                try {
                    if (isGooglePlayServicesAvailable(context)) {
                        val getInfoMethod =
                            y_2.D(
                                "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                                "getAdvertisingIdInfo",
                                Context::class.java,
                            )
                        if (getInfoMethod != null) {
                            val advertisingInfo = y_2.J(null, getInfoMethod, context)
                            if (advertisingInfo != null) {
                                val getIdMethod = y_2.C(advertisingInfo.javaClass, "getId")
                                val limitTrackingMethod =
                                    y_2.C(advertisingInfo.javaClass, "isLimitAdTrackingEnabled")
                                if (getIdMethod != null && limitTrackingMethod != null) {
                                    val identifiers = c_2()
                                    identifiers.b = y_2.J(advertisingInfo, getIdMethod) as String?
                                    val limitTracking = y_2.J(advertisingInfo, limitTrackingMethod) as Boolean?
                                    identifiers.c = limitTracking ?: false
                                    identifiers
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (t: Exception) {
                    y_2.T(t, "android_id")
                    null
                }

            // This path runs only off the main thread, when the reflective lookup produced nothing
            // and the services check passes again.
            if (attributionIdentifiers == null && Looper.myLooper() != Looper.getMainLooper()) {
                // Falls back to asking the advertising id service directly.
                if (isGooglePlayServicesAvailable(context)) {
                    // Binding uses flag 1, Context.BIND_AUTO_CREATE, and a SecurityException
                    // counts as not bound. When bound, the id and limit flag come from what
                    // serviceConnection.l() yields, and the service is unbound in finally whether
                    // reading succeeded or not.
                    val serviceConnection = b_2()
                    val intent =
                        Intent("com.google.android.gms.ads.identifier.service.START")
                    intent.setPackage("com.google.android.gms")
                    val bound =
                        try {
                            context.bindService(intent, serviceConnection, 1)
                        } catch (ep1: SecurityException) {
                            false
                        }
                    if (bound) {
                        try {
                            val advertisingInfo = com.facebook.internal.a_2(serviceConnection.l())
                            val identifiers = c_2()
                            identifiers.b = advertisingInfo.g()
                            identifiers.c = advertisingInfo.h()
                            attributionIdentifiers = identifiers
                        } catch (t: Exception) {
                            y_2.T(t, "android_id")
                        } finally {
                            context.unbindService(serviceConnection)
                        }
                    }
                }
            }
            // If both lookups produced nothing, an empty identifiers object is used so the later
            // stages still run and can fill it.
            val identifiers: c_2 = attributionIdentifiers ?: c_2()

            var cursor: Cursor? = null
            try {
                // This check sits inside the try, so the thrown com.facebook.i passes through the
                // catch below if it is an Exception.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw com.facebook.i("getAttributionIdentifiers cannot be called on the main thread.")
                }
                // The cache in c_2.f is returned as is while its timestamp a is under 3600000 ms
                // old: stored at t and read at t plus 3599999 it is returned, at t plus 3600000 it
                // is rebuilt. The advertising lookups above have already run by then, and their
                // result is dropped on a cache hit.
                val cached = c_2.f
                if (cached != null && System.currentTimeMillis() - cached.a < 3600000L) {
                    return cached
                }
                val projection =
                    arrayOf<String>("aid", "androidid", "limit_tracking")
                val contentProviderInfo =
                    context.getPackageManager()
                        .resolveContentProvider(
                            "com.facebook.katana.provider.AttributionIdProvider",
                            0,
                        )
                val wakizashiProviderInfo =
                    context.getPackageManager()
                        .resolveContentProvider(
                            "com.facebook.wakizashi.provider.AttributionIdProvider",
                            0,
                        )
                // The katana provider is preferred over wakizashi, and each is used only when it
                // resolves and g_2.a accepts its package; with neither, uri stays null.
                val uri: Uri? =
                    if (contentProviderInfo != null &&
                        g_2.a(context, contentProviderInfo.packageName)
                    ) {
                        Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
                    } else if (wakizashiProviderInfo != null &&
                        g_2.a(context, wakizashiProviderInfo.packageName)
                    ) {
                        Uri.parse("content://com.facebook.wakizashi.provider.AttributionIdProvider")
                    } else {
                        null
                    }
                val packageManager: PackageManager? = context.getPackageManager()
                // The installer package name is recorded in e before any early return, so each
                // identifiers object cached below carries it whenever the package manager reports
                // one.
                val installerPackageName: String? =
                    packageManager?.getInstallerPackageName(context.getPackageName())
                if (installerPackageName != null) {
                    identifiers.e = installerPackageName
                }
                // Without a provider, the identifiers are stamped, cached and returned without a
                // query; the same happens when the query gives no cursor or no first row.
                if (uri == null) {
                    identifiers.a = System.currentTimeMillis()
                    c_2.f = identifiers
                    return identifiers
                }
                cursor = context.getContentResolver().query(uri, projection, null, null, null)
                if (cursor == null || !cursor.moveToFirst()) {
                    identifiers.a = System.currentTimeMillis()
                    c_2.f = identifiers
                    return identifiers
                }
                val aidColumn: Int = cursor.getColumnIndex("aid")
                val androidIdColumn: Int = cursor.getColumnIndex("androidid")
                val limitTrackingColumn: Int = cursor.getColumnIndex("limit_tracking")
                // aid always comes from the provider's aid column. The provider's android id and
                // limit flag replace the advertising values only when both columns are found at an
                // index above 0 and identifiers.a() returns null; getColumnIndex gives -1 for a
                // missing column.
                identifiers.d = cursor.getString(aidColumn)
                if (androidIdColumn > 0 && limitTrackingColumn > 0 && identifiers.a() == null) {
                    identifiers.b = cursor.getString(androidIdColumn)
                    // The limit flag is stored as text and read with Boolean.parseBoolean, so
                    // anything other than a case-insensitive "true", null included, reads as
                    // false.
                    identifiers.c = java.lang.Boolean.parseBoolean(cursor.getString(limitTrackingColumn))
                }
            } catch (t: Exception) {
                // Any Exception in this stage is logged through y_2.U and the call returns null
                // without updating the cache; the cursor is still closed by finally.
                y_2.U(
                    "com.facebook.internal.c",
                    "Caught unexpected exception in getAttributionId(): " + t,
                )
                return null
            } finally {
                cursor?.close()
            }

            // A successful query stamps the current time into a and replaces the cache, starting a
            // new one-hour window.
            identifiers.a = System.currentTimeMillis()
            c_2.f = identifiers
            return identifiers
        }

        /** deleteRecursively: deletes the file or directory with all its contents, ignoring failures. */
        @JvmStatic
        fun h(file: File?) {
            // Null is ignored, and an exists() check that throws is treated like a missing file.
            if (file == null) return
            var exists: Boolean? = null
            try {
                exists = file.exists()
            } catch (t: Throwable) {
                // Treated as not existing.
            }
            if (exists == true) {
                try {
                    // Children are deleted depth-first before the directory itself, because
                    // File.delete only removes an empty directory; a null listFiles result is
                    // skipped, and delete's false result is not reported.
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        if (files != null) {
                            for (child in files) {
                                h(child)
                            }
                        }
                    }
                    file.delete()
                } catch (t: Throwable) {
                    // Deletion failures are ignored.
                }
            }
        }

        @JvmStatic
        fun readBufferContent(source: ReadBuffer, buffer: ByteBuffer, size: Int) {
            // Reads exactly size bytes from source into buffer at its position. Fewer readable
            // bytes (writePosition minus readPosition) throw EOFException before anything changes:
            // with positions 10 and 14, size 5 fails and size 4 succeeds.
            val memory = source.memory
            val readPosition = source.readPosition
            if (source.writePosition - readPosition < size) throw EOFException("Not enough bytes to read a buffer content of size ${size}.")
            val limit = buffer.limit()
            try {
                (buffer as Buffer).limit(buffer.position() + size)
                MemoryCopy.copyTo(memory, buffer, readPosition)
            } finally {
                (buffer as Buffer).limit(limit)
            }
            // The source's read position advances only after a successful copy, so an exception
            // leaves the source unread.
            source.discard(size)
        }

        @JvmStatic
        fun interleave(s: String?, s2: String?): String {
            // Both strings must be non-null, since !! throws otherwise, and s must be as long as
            // s2 or one character longer; characters alternate starting with s, so "ace" and "bd"
            // give "abcde". Any other length difference throws IllegalArgumentException.
            val i = s!!.length - s2!!.length
            if (i >= 0 && i <= 1) {
                val stringBuilder =
                    StringBuilder(s.length + s2.length)
                for (i2 in 0 until s.length) {
                    stringBuilder.append(s[i2])
                    if (s2.length > i2) {
                        stringBuilder.append(s2[i2])
                    }
                }

                return stringBuilder.toString()
            }

            throw IllegalArgumentException("Invalid input received")
        }

        @JvmStatic
        fun getValueOrThrow(key: Any?, map: Map<Any?, Any?>): Any? {
            // A null value alone is ambiguous, so containsKey separates a key mapped to null,
            // which returns null, from a missing key, which throws NoSuchElementException.
            val value = map[key]
            if (value == null && !map.containsKey(key)) {
                throw NoSuchElementException("Key " + key + " is missing in the map.")
            }
            return value
        }

        @JvmStatic
        fun getLayoutNodeOwner(node: LayoutTreeNode): NodeOwner {
            // A node without an owner makes this throw IllegalStateException instead of returning
            // null.
            return node.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
        }

        @JvmStatic
        fun getViewParentOrTag(view: View): ViewParent? {
            // The real parent wins; only a parentless view falls back to the tag stored under a
            // fixed id, and a tag that is absent or not a ViewParent gives null.
            val parent = view.getParent()
            if (parent != null) {
                return parent
            }
            val tag: Any? = view.getTag(2131363371)
            return tag as? ViewParent
        }

        /** openPremiumActivity: opens PremiumActivity; without force, only if billing is ready and not premium. */
        @JvmStatic
        fun z(context: Context, force: Boolean, from: String?) {
            // force skips both checks; otherwise nothing opens while billing's ready.b flag is
            // false or the user is already premium.
            if (!force) {
                if (!AppServices.billing().ready.b || AppServices.isPremium()) {
                    return
                }
            }

            val intent = Intent(context, PremiumActivity::class.java)
                .putExtra("from", from)
            // On API 33 and later the enter and exit animations go in through ActivityOptions.
            // Earlier versions start the activity and then call overridePendingTransition, which
            // needs an Activity, so other contexts get no custom transition there.
            if (Build.VERSION.SDK_INT >= 33) {
                context.startActivity(
                    intent,
                    ActivityOptions.makeCustomAnimation(
                        context,
                        2130772025,
                        2130772036,
                    )
                        .toBundle(),
                )
                return
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    2130772025,
                    2130772036,
                )
            }
        }

        /** launchInLifecycleScope: runs block on dispatcher in the view owner's lifecycle scope; null without one. */
        @JvmStatic
        fun t(
            view: View,
            dispatcher: CoroutineDispatcher,
            block: Function2<Any?, Any?, Any?>,
        ): JobHandle? {
            // When s0_2.e(view) returns null nothing launches and null is returned; otherwise
            // block is launched on dispatcher in the scope that s0_2.f gives for it, and the
            // resulting handle is returned.
            return s0_2.e(view)?.let { CoroutineHelpers.launchWithDefaults(s0_2.f(it), dispatcher, null, block, 2) }
        }

        /** setEnabledRecursively: enables or disables the view and all its descendants. */
        @JvmStatic
        fun x(view: View, enabled: Boolean) {
            // A ViewGroup is set first and then each child recursively, depth-first, while leaf
            // views just get setEnabled. getChildCount is reread on every iteration, and a null
            // child at an index below it throws IndexOutOfBoundsException.
            if (view is ViewGroup) {
                val viewGroup = view
                viewGroup.setEnabled(enabled)
                var i2 = 0
                while (i2 < viewGroup.getChildCount()) {
                    val childAt: View = viewGroup.getChildAt(i2) ?: throw IndexOutOfBoundsException()
                    i2 = i2 + 1
                    x(childAt, enabled)
                }
                return
            }
            view.setEnabled(enabled)
        }

        /** hideKeyboard: hides the soft keyboard from the view's window. */
        @JvmStatic
        fun m(view: View) {
            // The window token of the given view identifies whose keyboard is hidden, and flags 0
            // asks for no extra behavior.
            val systemService = view.getContext().getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }

        /** showKeyboard: focuses the view and shows the soft keyboard for it. */
        @JvmStatic
        fun y(view: View) {
            // Focus is requested first so the view can be the input target when showSoftInput
            // runs; whether focus was actually granted is not checked.
            view.requestFocus()
            val systemService =
                view.getContext().getSystemService("input_method") as InputMethodManager
            systemService.showSoftInput(view, 0)
        }

        @JvmStatic
        fun isGooglePlayServicesAvailable(context: Context): Boolean {
            // A missing class or method leaves method null and the answer false. Only an Int
            // result of 0, ConnectionResult.SUCCESS, counts as available, so any other status or a
            // non-Int result gives false.
            val method = y_2.D(
                "com.google.android.gms.common.GooglePlayServicesUtil",
                "isGooglePlayServicesAvailable",
                Context::class.java,
            )
            if (method != null) {
                val result = y_2.J(null, method, context)
                if (result is Int && result == 0) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isViewFullyVisible(view: View): Boolean {
            // Views for which isShown is false, meaning the view or an ancestor is not visible or
            // the view is detached, are rejected before any rect is computed.
            if (!view.isShown()) {
                return false
            }
            val rect = Rect()
            // The boolean result of getGlobalVisibleRect is ignored; the rect is judged as filled
            // in.
            view.getGlobalVisibleRect(rect)
            val context = view.getContext()
            // A view counts as fully visible only when it is shown, its context is a
            // CalnebexActivity, and its visible rect lies strictly inside. A left or top of 0, or a
            // right or bottom reaching the m_2.w or m_2.u bound, fails. Any other context always
            // gives false.
            if (context is CalnebexActivity && rect.left > 0 && rect.top > 0) {
                val right = rect.right
                val activity = context as Activity
                if (right < m_2.w(activity) && rect.bottom < m_2.u(activity)) {
                    return true
                }
            }
            return false
        }
    }
}
