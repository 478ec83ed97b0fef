/*
 * Runs a native-assets loader under a time limit and walks VAST XML with an XmlPullParser. The
 * three parse functions share one shape: check that the coroutine is still active, optionally step
 * to the next tag, require a START_TAG, then loop over events until the matching END_TAG. Inside
 * that loop they act on the tag itself at relative depth 0 and on its direct children at depth 1,
 * while events at depth 2 or more match no branch. Results go back through Ref.ObjectRef holders
 * and mutable lists that the caller creates and reads after the call returns.
 */
package com.appodeal.ads.nativead.downloader

import app.callbacks2.DispatchLambda
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.NativeAssetsLoader
import com.appodeal.ads.ext.logInternal
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal object VastParsingContinuation {

    suspend fun loadWithTimeout(
        timeoutMs: Int,
        listener: NativeAssetsListener,
        assets: MediaAssets,
        callback: DispatchLambda,
        onTimeout: () -> Unit
    ) {
        // withTimeoutOrNull yields null when the time runs out, cancelling the loader, and with a
        // timeoutMs of zero or less it yields null at once without running the loader; in these
        // cases onTimeout is invoked here and a log line is written.
        if (withTimeoutOrNull(timeoutMs.toLong(), NativeAssetsLoader(listener, assets, callback, onTimeout)) == null) {
            onTimeout()
            logInternal(message = "Native assets were not loaded by timeout")
        }
    }

    /**
     * Fills adId and sequence from the current tag's attributes, and fills ad from the first
     * InLine or Wrapper child whose result is non-null.
     */
    suspend fun CoroutineScope.parseAd(
        parser: XmlPullParser,
        adId: Ref.ObjectRef<String?>,
        sequence: Ref.ObjectRef<Int?>,
        ad: Ref.ObjectRef<f_2?>
    ) {
        // Cancellation is checked only once, here, not on each loop turn; a cancelled scope throws
        // CancellationException before the parser moves.
        ensureActive()
        if (l1_2.k(parser)) {
            parser.nextTag()
        }
        // An exhausted document returns without touching any out-parameter, so they keep whatever
        // the caller put in them.
        if (parser.eventType == XmlPullParser.END_DOCUMENT) {
            return
        }
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }
        // Level 0 is the current tag itself, level 1 its direct children
        val startDepth = parser.depth
        // Example: starting at a tag of depth 3, its TEXT events and its END_TAG also report depth
        // 3, and the END_TAG hits the break; children report depth 4.
        while (parser.depth >= startDepth) {
            when (parser.depth - startDepth) {
                0 -> {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        adId.element = l1_2.g(parser, "id")
                        // Example: sequence="2" gives 2, sequence="x" gives 999, and an absent
                        // attribute leaves null.
                        sequence.element = l1_2.g(parser, "sequence")?.let { value -> value.toIntOrNull() ?: 999 }
                    } else if (parser.eventType == XmlPullParser.TEXT && !parser.text.isNullOrBlank()) {
                        // The tag's own text is read but not kept
                        parser.text.trim()
                    } else if (parser.eventType == XmlPullParser.END_TAG) {
                        break
                    }
                }
                1 -> {
                    // Once ad is set, later InLine or Wrapper siblings are skipped, so the first
                    // non-null result wins.
                    if (parser.eventType == XmlPullParser.START_TAG && ad.element == null) {
                        ad.element =
                            when (parser.name) {
                                "InLine" -> {
                                    c_2(l1_2.y(parser))
                                }
                                "Wrapper" -> {
                                    // If l1_2.H returns null, ad stays null, so a later InLine or
                                    // Wrapper sibling can still fill it.
                                    l1_2.H(parser)?.let { wrapper -> d_2(wrapper) }
                                }
                                else -> {
                                    null
                                }
                            }
                    }
                }
            }
            // The parser advances one event after every branch, including after a child tag was
            // handed to an l1_2 call.
            parser.next()
        }
    }

    /**
     * Records the version attribute of the current tag, keeps the result for Error children, and
     * appends each non-null Ad result to ads in document order.
     */
    suspend fun CoroutineScope.parseVast(
        parser: XmlPullParser,
        version: Ref.ObjectRef<String?>,
        error: Ref.ObjectRef<Any?>,
        ads: MutableList<b_2>
    ) {
        ensureActive()
        if (l1_2.k(parser)) {
            parser.nextTag()
        }
        if (parser.eventType == XmlPullParser.END_DOCUMENT) {
            return
        }
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }
        // Level 0 is the VAST tag itself, level 1 its direct children
        val startDepth = parser.depth
        while (parser.depth >= startDepth) {
            when (parser.depth - startDepth) {
                0 -> {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        version.element = l1_2.g(parser, "version")
                    } else if (parser.eventType == XmlPullParser.TEXT && !parser.text.isNullOrBlank()) {
                        // The tag's own text is read but not kept
                        parser.text.trim()
                    } else if (parser.eventType == XmlPullParser.END_TAG) {
                        break
                    }
                }
                1 -> {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        when (parser.name) {
                            // VAST/Error
                            "Error" -> {
                                // A later Error sibling overwrites an earlier one, so the last one
                                // wins.
                                error.element = l1_2.a(parser)
                            }
                            // VAST/Ad
                            "Ad" -> {
                                // A null result from l1_2.i is dropped, so ads can end up shorter
                                // than the number of Ad children.
                                l1_2.i(parser)?.let(ads::add)
                            }
                        }
                    }
                }
            }
            parser.next()
        }
    }

    /**
     * Reads no attributes of the current tag; it only collects results for its ClickThrough,
     * CustomClick and ClickTracking children.
     */
    suspend fun CoroutineScope.parseClicks(
        parser: XmlPullParser,
        clickThrough: Ref.ObjectRef<j0_2?>,
        clickTrackings: MutableList<j0_2>,
        customClicks: MutableList<j0_2>
    ) {
        ensureActive()
        if (l1_2.k(parser)) {
            parser.nextTag()
        }
        if (parser.eventType == XmlPullParser.END_DOCUMENT) {
            return
        }
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        }
        // Level 0 is the current tag itself, level 1 its direct children
        val startDepth = parser.depth
        while (parser.depth >= startDepth) {
            when (parser.depth - startDepth) {
                0 -> {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        if (parser.eventType == XmlPullParser.TEXT && !parser.text.isNullOrBlank()) {
                            // The tag's own text is read but not kept
                            parser.text.trim()
                        } else if (parser.eventType == XmlPullParser.END_TAG) {
                            break
                        }
                    }
                }
                1 -> {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        when (parser.name) {
                            "ClickThrough" -> {
                                // Each ClickThrough child replaces the held value, even with null,
                                // so the last one decides the result.
                                clickThrough.element = l1_2.G(parser)
                            }
                            "CustomClick" -> {
                                // CustomClick and ClickTracking results are appended only when
                                // non-null; repeated entries are all kept.
                                l1_2.G(parser)
                                    ?.let(customClicks::add)
                            }
                            "ClickTracking" -> {
                                l1_2.G(parser)
                                    ?.let(clickTrackings::add)
                            }
                            else -> {}
                        }
                    }
                }
            }
            parser.next()
        }
    }

}
