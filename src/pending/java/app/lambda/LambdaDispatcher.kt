/*
 * Wraps one stored object and an integer kind into a no-argument function, and invoke switches on
 * the kind to run one of many unrelated actions against that object. The actions include building
 * a database open helper, decoding a bitmap with EXIF orientation and sampling, setting or
 * flipping snapshot states, reading system properties, combining flows into eagerly started state
 * flows, merging tracking lists and saving view hierarchy state. The kind and object are fixed by
 * a constructor and never change, so an instance performs the same action each time it is called.
 * Each branch casts the object to the type it expects, so a mismatched pair fails with a
 * ClassCastException only when invoked.
 */
package app.lambda

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.fragment.app.h0_2
import backhandler.BackPressCallback
import buffer.PeekSource
import chars.CharSequenceIterator
import collections.IterableUtils
import collections.ListUtils
import collections.MapSetUtils
import com.ralrero.protobuf.f7_2
import com.ironsource.adapters.bigo.R
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.a0_2
import com.moloco.sdk.internal.services.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
import decode.BitmapDecoder
import decode.DecodeResult
import decode.DecodeUtils
import decode.DecoderWhenMappings
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInputStream
import decode.ExifUtils
import decode.ResourceMetadata
import dimension.Dimensions
import enums.EnumOrdinals
import exif.ExifReader
import flows.FlowUtils
import flows.SharingModes
import interop.TypedViewHolder
import interop.ViewFactory
import invalidation.Invalidator
import java.io.File
import java.text.BreakIterator
import json.JsonFormat
import kotlin.jvm.internal.Lambda
import nodes.NodeValue
import numbers.NumberUtils
import paragraph.TextParagraph
import refs.HolderRef
import shared.KindMarker
import size.Size
import state.SnapshotState
import app.bridge.DelegatingHandler
import support.SerializerLookup
import text.StringUtils
import toggle.ToggleHolder

class LambdaDispatcher : Lambda<Any?>, Function0<Any?> {

    /**
     * Selects the branch of invoke and is set once by a constructor. Values 0 to 28 have their own
     * branches, and any other value, negative ones included, falls to the view-state branch.
     */
    @JvmField
    val kind: Int

    /**
     * The single receiver or argument for the chosen branch. Its runtime type must match the cast
     * in that branch, and it may be null only where the branch handles null, as in kinds 7 and 21.
     */
    @JvmField
    val obj: Any?

    constructor(owner: v_2, data: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2?) : super(0) {
        // Fixes kind 21, whose branch flattens the given data. The owner argument is not stored.
        this.kind = 21
        this.obj = data
    }

    /**
     * General form: the caller supplies the object and branch number directly, and nothing checks
     * that the pair matches.
     */
    constructor(obj: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.obj = obj
    }

    /**
     * Fixes kind 19, whose branch calls the function with one fixed string. The cast requires a
     * Lambda instance at runtime, so any other Function1 makes construction throw.
     */
    constructor(function: Function1<*, *>) : super(0) {
        this.kind = 19
        this.obj = function as Lambda<*>
    }

    /**
     * Runs the branch for kind on obj and returns its value. Branches that only cause effects
     * return Unit.
     */
    override fun invoke(): Any? {
        val v = obj
        return when (kind) {
            0 -> {
                val holder = v as OpenHelperHolder
                val context = holder.context
                val name = holder.name
                // With a name and the no-backup flag both set, the database path is resolved
                // inside the no-backup files directory. Otherwise the name is passed on as given,
                // null included.
                val helper: SQLiteOpenHelper = if (name != null && holder.useNoBackupDirectory) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    OpenHelper(context, absolutePath, HeaderEntry(), holder.callback, holder.allowDataLossOnRecovery)
                } else {
                    OpenHelper(context, holder.name, HeaderEntry(), holder.callback, holder.allowDataLossOnRecovery)
                }
                // Applied after construction, so the helper opens with the holder's write-ahead
                // logging choice.
                helper.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled)
                helper
            }
            1 -> {
                val decoder = v as BitmapDecoder
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.options
                val imageSource = decoder.imageSource
                val bufferedSource = imageSource.bufferedSource()
                val safeSource = ExceptionCatchingSource(bufferedSource)
                // All reads go through safeSource, which exposes any exception caught while
                // reading. The checks after each pass rethrow that exception, so a read failure is
                // not mistaken for a bad image.
                val source = com.facebook.appevents.g_2.l(safeSource)
                // First pass only reads the image bounds from a peeked copy of the source.
                options.inJustDecodeBounds = true
                val boundsSource = com.facebook.appevents.g_2.l(PeekSource(source))
                // With inJustDecodeBounds set, this call fills outWidth, outHeight, outMimeType
                // and outConfig without allocating pixels. Those fields drive every choice below.
                BitmapFactory.decodeStream(f7_2(boundsSource, 2), null, options)
                val boundsError = safeSource.exception as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // The EXIF policy comes from EnumOrdinals.ordinal(2). Value 0 skips EXIF, 1 reads
                // it only for supported MIME types and 2 always reads it. Any other value throws.
                val policy = EnumOrdinals.ordinal(2)
                val exifData = when {
                    policy == 0 -> ExifData.NONE
                    policy != 1 && policy != 2 -> throw h0_2()
                    policy == 1 && (outMimeType == null || !ExifUtils.supportedMimeTypes.contains(outMimeType)) -> ExifData.NONE
                    else -> {
                        val exifSource = com.facebook.appevents.g_2.l(PeekSource(source))
                        val exifReader = ExifReader(ExifInputStream(f7_2(exifSource, 2)))
                        val orientation = exifReader.orientation()
                        // Orientation values 2, 4, 5 and 7 are mirrored. Values 3 and 4 need 180
                        // degrees, 6 and 7 need 90, and 5 and 8 need 270. For example, orientation
                        // 7 yields a flip plus 90 degrees.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val rotation = when (exifReader.orientation()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        ExifData(isFlipped, rotation)
                    }
                }
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                // Rethrows a failure from the EXIF peek before any pixels are decoded.
                val exifError = safeSource.exception as Exception?
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val context = decodeOptions.context
                val size = decodeOptions.size
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                var config = decodeOptions.config
                // Flipped or rotated images are redrawn later, which a hardware bitmap does not allow.
                if ((isFlipped || rotationDegrees > 0) && (config == null || sdkInt >= 26 && config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only for JPEG, which has no alpha channel, and only when
                // ARGB_8888 was the config so far.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose bounds pass reported RGBA_F16 keeps that wide config on API 26
                // and later, unless a hardware bitmap was requested.
                options.inPreferredConfig =
                    if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val metadata = imageSource.metadata()
                // Resource images at original size are scaled by density in the else branch. All
                // other images get sample and scale values computed from the target size.
                if (metadata !is ResourceMetadata || size != Size.ORIGINAL) {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degrees the source width and height swap, because the
                        // target applies to the rotated image. For example, a 4000x3000 image
                        // rotated 90 is treated as 3000x4000.
                        val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                        val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                        val scale = decodeOptions.scale
                        val dstWidth = if (size == Size.ORIGINAL) srcWidth else Dimensions.toPx(size.width, scale)
                        val dstHeight = if (size == Size.ORIGINAL) srcHeight else Dimensions.toPx(size.height, scale)
                        // highestOneBit rounds each integer ratio down to a power of two. For
                        // example, source width 4000 with target 1000 gives 4, and target 1500
                        // gives a ratio of 2, which stays 2.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        val mapping = DecoderWhenMappings.`$EnumSwitchMapping$0`
                        // Mapping value 1 takes the smaller ratio, so the sampled image stays at
                        // least as large as the target in both dimensions. Value 2 takes the
                        // larger ratio, so it fits inside. Any other value throws.
                        var sampleSize = when (mapping[EnumOrdinals.ordinal(scale)]) {
                            1 -> Math.min(widthRatio, heightRatio)
                            2 -> Math.max(widthRatio, heightRatio)
                            else -> throw h0_2()
                        }
                        // A target larger than the source gives a ratio of 0, and highestOneBit(0)
                        // is 0, so the sample size is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // The leftover scale is measured against the sampled size. Example:
                        // 4000x3000 to 1000x1000 with mapping 1 samples by 2, giving 2000x1500, a
                        // widthScale of 0.5 and a heightScale of about 0.667. Max then picks
                        // 0.667.
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        var scaleFactor = when (mapping[EnumOrdinals.ordinal(scale)]) {
                            1 -> Math.max(widthScale, heightScale)
                            2 -> Math.min(widthScale, heightScale)
                            else -> throw h0_2()
                        }
                        // When an inexact size is allowed, this step never upscales, though
                        // downscaling still applies.
                        if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val isExact = scaleFactor == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            // Express the remaining scale as a density ratio so BitmapFactory applies it.
                            if (scaleFactor > 1.0) {
                                // Upscale case: using Int.MAX_VALUE as the target density keeps
                                // the ratio as precise as an int allows. For example, scaleFactor
                                // 2.0 sets inDensity to about half of Int.MAX_VALUE.
                                options.inDensity = NumberUtils.roundToInt(Int.MAX_VALUE / scaleFactor)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                // Downscale case: for example, scaleFactor 0.5 sets
                                // inTargetDensity to about half of Int.MAX_VALUE.
                                options.inTargetDensity = NumberUtils.roundToInt(Int.MAX_VALUE * scaleFactor)
                            }
                        }
                    } else {
                        // Unknown bounds, with zero or negative dimensions, skip sampling and
                        // scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = true
                    // Resource images scale from their declared density to the screen density.
                    options.inDensity = (metadata as ResourceMetadata).density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                }
                // The real decode consumes and closes the main source, which the earlier peeked
                // passes left unread.
                val decoded = source.use { BitmapFactory.decodeStream(f7_2(it, 2), null, options) }
                val decodeError = safeSource.exception as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // Set to the screen density so the drawable reports its size at that density.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // The flip is composed before the rotation, and both use the bitmap center
                        // as the pivot.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    // Rotating about the center moves the bounds off the origin, so translating by
                    // the mapped left and top puts them back at 0,0. For example, a 400x200 bitmap
                    // rotated 90 degrees maps to left 100 and top -100, so it is shifted by -100
                    // and 100.
                    if (bounds.left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-bounds.left, -bounds.top)
                    }
                    // Quarter turns swap the output width and height. A null config falls back to
                    // ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The decoded bitmap is recycled once it has been drawn, so only the
                    // transformed copy is returned.
                    bitmap.recycle()
                    bitmap = transformed
                }
                // Reported as sampled when the decode reduced the resolution or applied density
                // scaling.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(BitmapDrawable(context.resources, bitmap), isSampled)
            }
            2 -> {
                // Sets up a word BreakIterator over the layout text, using the paragraph's text
                // locale, and returns a KindMarker built with 13. The iterator itself is not
                // returned.
                val paragraph = v as TextParagraph
                val textLocale = paragraph.paragraphIntrinsics.textPaint.textLocale
                val content = paragraph.layout.text()
                val result = KindMarker(13)
                val end = content.length
                if (content.length < 0) {
                    throw IllegalArgumentException("input start index is outside the CharSequence")
                }
                if (end < 0 || end > content.length) {
                    throw IllegalArgumentException("input end index is outside the CharSequence")
                }
                val wordInstance = BreakIterator.getWordInstance(textLocale)
                Math.max(0, -50)
                Math.min(content.length, end + 50)
                wordInstance.setText(CharSequenceIterator(content, end))
                result
            }
            3 -> {
                val invalidator = v as Invalidator
                // The flag is set before the callback runs, so the callback already sees it as
                // invalidated.
                invalidator.invalidated = true
                (invalidator.onInvalidate as Function0<*>).invoke()
                Unit
            }
            4 -> {
                ((v as VectorPainter).j as SnapshotState<Any?>).value = true
                Unit
            }
            5 -> {
                // Reads a debug system property through reflection on android.os.SystemProperties.
                // The result stored into b is true only when the property parses as true. A failed
                // lookup or an empty property stores false.
                val logging = v as com.moloco.sdk.internal.a_2
                var value: String? = null
                val property = try {
                    Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                } catch (e: Exception) {
                    logging.b = java.lang.Boolean.parseBoolean(value)
                    return Unit
                }
                if (!TextUtils.isEmpty(property)) {
                    value = property
                }
                logging.b = java.lang.Boolean.parseBoolean(value)
                Unit
            }
            6 -> (v as com.moloco.sdk.internal.g_2).a.verifyBannerVisible
            7 -> {
                // A null input returns null without logging. Undecodable JSON is logged and also
                // yields null.
                val sessionJson = v as String?
                var session: Any? = null
                if (sessionJson != null) {
                    try {
                        val format = JsonFormat.DEFAULT
                        session = format.decode(
                            sessionJson,
                            SerializerLookup.serializerFor(
                                format.module,
                                kotlin.jvm.internal.e0_2.b(com.moloco.sdk.internal.ilrd.g_2::class.java)
                            )
                        ) as com.moloco.sdk.internal.ilrd.g_2
                    } catch (e: Exception) {
                        MolocoLogger.error("IlrdActiveSession", "Error deserializing session data", e)
                    }
                }
                session
            }
            8 -> (v as com.moloco.sdk.internal.ortb.model.f_2).d.d
            9 -> {
                val url = ((v as com.appodeal.ads.regulator.n_2).b as com.moloco.sdk.internal.ortb.model.f_2).c
                // A null URL gives null instead of a wrapped value.
                if (url != null) a0_2(url) else null
            }
            10 -> {
                val assets = v as com.moloco.sdk.internal.publisher.nativead.model.m_2
                // Joins the four collections a to d with successive plus calls, in that order.
                MapSetUtils.plus(MapSetUtils.plus(MapSetUtils.plus(assets.a, assets.b), assets.c), assets.d)
            }
            // Reads a boolean resource, so the answer follows the device's resource qualifiers.
            11 -> (v as o_2).a.resources.getBoolean(R.bool.isTablet)
            12 -> {
                val renderer = v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2
                // Kinds 12, 13, 16 and 23 share this pattern. Two flows are combined with a
                // transform and started eagerly in the given scope with false as the initial
                // value, so the state exists before any collector subscribes.
                val combined = n0_2(
                    renderer.f,
                    renderer.d.g,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i(3, null, 1)
                )
                FlowUtils.stateIn(combined, renderer.c, SharingModes.EAGERLY, false)
            }
            13 -> {
                val renderer = v as t_2
                val flow = renderer.f.m()
                val combined = n0_2(
                    renderer.g,
                    flow,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i(3, null, 2)
                )
                FlowUtils.stateIn(combined, renderer.c, SharingModes.EAGERLY, false)
            }
            14 -> {
                val stream = v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2
                // Clears the three references on the stream and does nothing else.
                stream.c = null
                stream.d = null
                stream.e = null
                Unit
            }
            15 -> {
                (v as k0_2).adShowListener?.a()
                Unit
            }
            16 -> {
                val ad = v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                val combined = n0_2(
                    ad.f,
                    ad.c.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i(3, null, 3)
                )
                FlowUtils.stateIn(combined, ad.a, SharingModes.EAGERLY, false)
            }
            17 -> {
                // Collects every name reported by any tracker, duplicates included, in tracker
                // iteration order.
                val trackers = (v as DelegatingHandler).items as Set<*>
                val names = ArrayList<Any?>()
                for (tracker in trackers) {
                    ListUtils.addAllTo(
                        (tracker as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2).a(),
                        names
                    )
                }
                // The capacity comes from the name count, with a floor of 16. A repeated name
                // recomputes the same list and overwrites its entry, so the map keeps first-seen
                // key order.
                val capacity = MapSetUtils.mapCapacity(IterableUtils.sizeOrDefault(names, 10))
                // Groups the trackers by every name they report.
                val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                for (name in names) {
                    val key = name as String
                    val matching = ArrayList<Any?>()
                    for (tracker in trackers) {
                        if ((tracker as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2)
                                .a().contains(key)
                        ) {
                            matching.add(tracker)
                        }
                    }
                    map[name] = matching
                }
                map
            }
            18 -> {
                (v as com.moloco.sdk.internal.publisher.t0_2).a()
                Unit
            }
            19 -> {
                (v as Function1<String, Any?>).invoke("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                Unit
            }
            20 -> {
                (v as Function0<*>).invoke()
                Unit
            }
            21 -> {
                // Flattens groups into one combined object. The events and tracker lists collect
                // entries across all groups, while perAdEvents and perAdOther hold one list per
                // group. Null data yields empty lists throughout.
                val data = v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2?
                val events = ArrayList<Any?>()
                val firstTrackers = ArrayList<Any?>()
                val secondTrackers = ArrayList<Any?>()
                val perAdEvents = ArrayList<Any?>()
                val perAdOther = ArrayList<Any?>()
                if (data != null) {
                    for (group in data.c) {
                        val items = group as List<*>
                        val adEvents = ArrayList<Any?>()
                        val otherEvents = ArrayList<Any?>()
                        val selected = ArrayList<Any?>()
                        for (item in items) {
                            val id = (item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2).d
                            // Only items whose d is null or blank are used further.
                            if (id == null || StringUtils.isBlank(id)) {
                                selected.add(item)
                            }
                        }
                        for (item in selected) {
                            val content = (item as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2).e
                            // Items of type l_2 feed events, both tracker lists and the group's
                            // adEvents. Items of type k_2 feed otherEvents, and any other content
                            // is skipped.
                            if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2) {
                                val linear = content.a
                                ListUtils.addAllTo(linear.d, events)
                                val trackers = linear.e
                                if (trackers != null) {
                                    ListUtils.addAllTo(trackers.b, firstTrackers)
                                    ListUtils.addAllTo(trackers.c, secondTrackers)
                                }
                                ListUtils.addAllTo(linear.f, adEvents)
                                continue
                            }
                            if (content is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2) {
                                ListUtils.addAllTo(content.a, otherEvents)
                            }
                        }
                        // Added even when empty, so the per-group lists stay aligned with the
                        // order of data.c.
                        perAdEvents.add(adEvents)
                        perAdOther.add(otherEvents)
                    }
                }
                val trackers = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(
                    null,
                    firstTrackers,
                    secondTrackers
                )
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2(events, trackers, perAdEvents, perAdOther)
            }
            22 -> {
                val companion = v as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                companion.i.i(companion.h)
                companion.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)
                Unit
            }
            23 -> {
                val view = v as q0_2
                val flow = q0_2.c(view)
                val combined = n0_2(
                    flow,
                    view.i.g,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i(3, null, 4)
                )
                FlowUtils.stateIn(combined, view.k, SharingModes.EAGERLY, false)
            }
            24 -> {
                // Falls back to an empty string when the property is missing or blank, or when
                // reading it throws. A thrown error is logged.
                var userAgent = ""
                try {
                    val property = System.getProperty("http.agent")
                    if (property != null && !StringUtils.isBlank(property)) {
                        userAgent = property
                    }
                } catch (e: Exception) {
                    MolocoLogger.error("WebBrowserUserAgentService", e.toString())
                }
                userAgent
            }
            25 -> {
                (v as BackPressCallback).isEnabled = true
                Unit
            }
            26 -> v as NodeValue
            27 -> {
                val state = (v as ToggleHolder).expanded as SnapshotState<Any?>
                // Flips the stored Boolean, so the state must already hold a non-null Boolean.
                state.value = !(state.value as Boolean)
                Unit
            }
            28 -> (v as ViewFactory).invoke()
            else -> {
                // Reached for any kind outside 0 to 28. The holder value must be non-null, and a
                // null typedView returns an empty array.
                val array = SparseArray<Parcelable>()
                val holder = (v as HolderRef).value!!
                val view = (holder as TypedViewHolder).typedView
                view?.saveHierarchyState(array)
                array
            }
        }
    }
}
