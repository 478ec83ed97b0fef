/*
 * Gathers unrelated static helpers in the companion of an abstract class and leaves its three
 * abstract members to subclasses. Most helpers stand alone: ad error mapping, video thumbnail
 * caching, view and logging helpers, layout constraint bit packing, zip central directory lookup,
 * file name splitting and random UUID strings. packSize feeds packConstraints, which relies on
 * sizeBitsFor, and randomUuidString relies on bytesToLong and uuidToString. The two render
 * functions drive a GroupComposer by hand, opening and closing groups in matching order and
 * registering a restart block so the composer can run them again.
 */
package util

import adnetwork.AdLoadError
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.e0_2
import box.BoxPolicies
import com.appodeal.ads.networking.LoadingError
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import com.calnebex.zenrotro.ext.PackBase
import composition.ComposeOps
import composition.GroupComposer
import contextual.ContextualDescriptor
import empties.EmptyNodes
import hub.PackRow
import imageloading.CallFactoryProvider
import imageloading.ComponentLists
import imageloading.DefaultImageLoader
import imageloading.LazyCacheFactory
import imageoptions.LoaderOptions
import imagerequest.ImageDefaults
import io.bidmachine.h1_2
import io.sentry.util.u_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID
import java.util.zip.ZipException
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import lazyinit.LazyFactory
import loaderconfig.LoaderSettings
import locals.UiLocals
import locals.ViewSettings
import logging.AdLog
import logging.IoUtils
import materializer.Materializers
import messages.ContentAndTrailers
import network.StreamOpener
import nullability.NullableDescriptor
import pointer.PointerInputs
import restart.RestartBlock
import stringvalues.ValuesBuilder
import support.Helpers
import uilayout.Alignments
import uilayout.ElementModifier
import uinode.NodeSetters
import units.ConstraintsSupport
import units.Direction
import units.ScreenDensity
import zip.CentralDirectory

abstract class CommonUtils {

    abstract fun encodeInto(v: String, dst: ByteArray, dstOffset: Int, byteCount: Int): Int

    @Throws(e0_2::class)
    abstract fun decodeString(buffer: ByteArray, bufferOffset: Int, byteCount: Int): String

    abstract fun transformPoint(point: PackRow, x: Float, y: Float)

    companion object {

        // @JvmField turns this companion property into a plain static field of CommonUtils, so
        // Java reads and writes it directly without accessors.
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var enabled: Boolean = false

        fun isNotBlank(s: String?): Boolean {
            return !s.isNullOrBlank()
        }

        // Maps numeric codes to Appodeal errors: 0 and 6 both become InternalError, and 4 or any
        // unlisted code falls through to NoFill, so code 4 yields NoFill.
        fun toLoadingError(error: AdLoadError): LoadingError {
            return when (error.code) {
                0 -> LoadingError.InternalError
                1 -> LoadingError.ConnectionError
                2 -> LoadingError.IncorrectAdunit
                3 -> LoadingError.IncorrectCreative
                5 -> LoadingError.TimeoutError
                6 -> LoadingError.InternalError
                else -> LoadingError.NoFill
            }
        }

        // Returns the cached video file only when a thumbnail can be made from it, else null. The
        // stream is opened before the cache is checked, so a cache hit still needs a successful
        // open, and the finally block closes that stream on every path after it opens.
        fun cacheVideoThumbnail(cacheDir: File, videoUrl: String): File? {
            val inputStream = try {
                StreamOpener.open(videoUrl)
            } catch (e: Exception) {
                // An open failure is logged and the method returns null before any file is
                // touched.
                AdLog.logException(e)
                return null
            }

            return try {
                // The file name comes from IoUtils.cacheKey, so equal URLs share one cache file
                // and a later call can reuse it.
                val key = IoUtils.cacheKey(videoUrl)
                val cacheFile = File(cacheDir, key)

                // An empty or unreadable cached file is not trusted; the code falls through and
                // overwrites it with a fresh download.
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    val thumb = ThumbnailUtils.createVideoThumbnail(
                        cacheFile.path,
                        MediaStore.Images.Thumbnails.MINI_KIND
                    )
                    if (thumb != null) return cacheFile
                }

                // FileOutputStream truncates any existing file, so a broken cached copy is
                // replaced rather than appended to.
                val outputStream = FileOutputStream(cacheFile)
                try {
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1024-byte chunks until read returns 0 or -1; each chunk writes
                    // only bytesRead bytes, so a short final read adds no stale buffer bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                } finally {
                    IoUtils.closeQuietly(outputStream)
                }

                val finalThumb = ThumbnailUtils.createVideoThumbnail(
                    cacheFile.path,
                    MediaStore.Images.Thumbnails.MINI_KIND
                )
                // If the downloaded data yields no thumbnail the caller gets null, but the file
                // stays on disk and is tried again by the cache check next time.
                if (finalThumb != null) cacheFile else null

            } catch (e: Exception) {
                AdLog.logException(e)
                null
            } finally {
                IoUtils.closeQuietly(inputStream)
            }
        }

        // Builds the image loader from one LoaderSettings: two lazy cache factories (indices 0 and
        // 1), a lazy call factory, and five empty component lists, so the loader starts with no
        // custom components.
        fun createSdkComponent(context: Context): DefaultImageLoader {
            val settings = LoaderSettings(context, 22)
            val empty = EmptyNodes.EMPTY
            return DefaultImageLoader(
                settings.context as Context,
                settings.defaults as ImageDefaults,
                LazyFactory.create(LazyCacheFactory(settings, 0)),
                LazyFactory.create(LazyCacheFactory(settings, 1)),
                LazyFactory.create(CallFactoryProvider.INSTANCE),
                ComponentLists(empty, empty, empty, empty, empty),
                settings.options as LoaderOptions
            )
        }

        // Joins elements with "," and no spaces; CharSequence and Char elements are appended as
        // they are, anything else through toString, so null gives "null". Example: [a, 1, null]
        // gives "a,1,null", and an empty list gives an empty string.
        fun joinToString(keys: List<Any?>): String {
            val result = StringBuilder()
            result.append("")
            var count = 0
            for (element in keys) {
                ++count
                if (count > 1) {
                    result.append(",")
                }
                when (element) {
                    is CharSequence -> result.append(element)
                    is Char -> result.append(element)
                    else -> result.append(element.toString())
                }
            }
            result.append("")
            return result.toString()
        }

        // Appends every key and its values from one builder onto the other through appendAll; the
        // source builder is not changed.
        fun putAllEntries(target: ValuesBuilder, from: ValuesBuilder) {
            for ((key, values) in from.entries()) {
                target.appendAll(key, values)
            }
        }

        // Does nothing for a null view or one whose parent is not a ViewGroup.
        fun removeFromParent(view: View?) {
            if (view != null && view.parent is ViewGroup)
                (view.parent as ViewGroup).removeView(view)
        }

        // Walks up the parent chain recursively and is true only if parent is a strict ancestor;
        // the view itself does not count. The walk stops with false at the first parent that is
        // not a ViewGroup, such as the view root.
        fun isDescendantOf(view: View, parent: ViewGroup): Boolean {
            if (view.parent is ViewGroup)
                if (view.parent == parent)
                    return true
                else return isDescendantOf(view.parent as ViewGroup, parent)
            else return false
        }

        // Both log helpers build the tag through runtimeTag and write only when Log.isLoggable
        // allows that level for the tag.
        fun logError(tag: String, message: String, error: Exception) {
            val loggingTag = this.runtimeTag(tag)
            if (Log.isLoggable(loggingTag, Log.ERROR))
                Log.e(loggingTag, message, error)
        }

        fun logDebug(tag: String, message: String, args: Any?) {
            val loggingTag = this.runtimeTag(tag)
            if (Log.isLoggable(loggingTag, Log.DEBUG))
                // args is passed as one format argument, so the message should hold a single
                // placeholder for it.
                Log.d(loggingTag, String.format(message, args))
        }

        // Packs min and max width and height into one Long. The two low bits hold a mode chosen
        // from the width's bit count; minWidth starts at bit 2 and maxWidth at bit 33, while the
        // height shifts come from ConstraintsSupport.heightOffsets for that mode. An unbounded max
        // (Int.MAX_VALUE) is stored as 0 and any other max as value + 1, so 0 marks unbounded.
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // An unbounded max takes its bit count from the min instead, so the bit budget is
            // sized on a finite value.
            val checkedMaxHeight = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = sizeBitsFor(checkedMaxHeight)
            val checkedMaxWidth = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = sizeBitsFor(checkedMaxWidth)
            // Example: maxWidth 100 and maxHeight 200 each need 13 bits, 26 in total, which fits
            // in 31; widthBits 13 selects mode 3.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of $checkedMaxWidth and height of $checkedMaxHeight " +
                            "in Constraints"
                )
            } else {
                // two low bits select how the remaining bits are split between width and height
                val focusMask = (if (widthBits == 13) 3 else if (widthBits == 18) 1 else if (widthBits == 15) 2 else if (widthBits == 16) 0 else throw IllegalStateException("Should only have the provided constants.")).toLong()
                val maxWidthDepFocus = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
                val maxHeightDepFocus = if (maxHeight == Int.MAX_VALUE) 0 else maxHeight + 1
                val widthBasedFocus = ConstraintsSupport.heightOffsets[focusMask.toInt()]
                return focusMask or
                        (minWidth.toLong() shl 2) or
                        (maxWidthDepFocus.toLong() shl 33) or
                        (minHeight.toLong() shl widthBasedFocus) or
                        (maxHeightDepFocus.toLong() shl widthBasedFocus + 31)
            }
        }

        // Negative sizes are rejected; otherwise min and max are equal, so packSize(100, 50) calls
        // packConstraints(100, 100, 50, 50).
        fun packSize(width: Int, height: Int): Long {
            if (width < 0 || height < 0) {
                throw IllegalArgumentException("width(${width}) and height(${height}) must be >= 0".toString())
            } else {
                return packConstraints(width, width, height, height)
            }
        }

        // Returns the smallest of 13, 15, 16 or 18 bits whose limit is above value, and throws
        // from 262143 up. Example: 100 gives 13 and 10000 gives 15.
        fun sizeBitsFor(value: Int): Int {

            if (value < 8_191)
                return 13

            if (value < 32_767)
                return 15

            if (value < 65_535)
                return 16

            if (value < 262_143)
                return 18

            throw IllegalArgumentException("Can't represent a size of $value in Constraints")
        }

        @Throws(IOException::class)
        fun findCentralDirectory(file: RandomAccessFile): CentralDirectory {
            val length = file.length()
            var position = length - 22L
            var lowerBound = 0L
            // Files shorter than 22 bytes are rejected before any seek. For a 100-byte file the
            // scan runs from position 78 down to 0.
            if (position < 0L) {
                throw ZipException("File too short to be a zip file: " + file.length())
            }
            val searchStart = length - 65558L
            if (searchStart >= 0L) {
                lowerBound = searchStart
            }
            // end of central directory signature, stored little-endian
            val signature = Integer.reverseBytes(101010256)
            do {
                file.seek(position)
                // RandomAccessFile.readInt reads big-endian, which is why it is compared with the
                // byte-reversed constant.
                if (file.readInt() == signature) {
                    // Skips four 2-byte fields so the next read lands on the directory size.
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    file.skipBytes(2)
                    val directory = CentralDirectory()
                    // The size and offset fields are little-endian: reverseBytes restores their
                    // order and the mask keeps them as unsigned 32-bit values, so a high bit does
                    // not make them negative.
                    directory.size = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                    directory.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                    return directory
                }
                position -= 1L
            } while (position >= lowerBound)
            throw ZipException("End Of Central Directory signature not found")
        }

        // Returns up to two prefixes of the file name, each ending before a dot, shortest first.
        // Example: "a.b.c" gives ["a", "a.b"]; "pack" gives an empty list, as does ".hidden",
        // whose empty prefix is skipped.
        fun getNameParts(packFile: File): ArrayList<String> {

            var name = packFile.name

            var count = 0
            var token = ""

            val parts = ArrayList<String>()

            while (count < 2) {

                token = name.substringBeforeLast('.', "")

                if (token != "") {
                    parts.add(0, token)
                    // The name is cut only when a prefix was found, so the next pass looks for the
                    // dot before it.
                    name = name.substringBeforeLast(".", name)
                }

                ++count
            }

            return parts
        }

        fun getFileExtension(packFile: File): String {
            // Text after the last dot, or an empty string when there is none; "a.b.c" gives "c".
            return packFile.name.substringAfterLast('.', "")
        }

        // Returns Rendering under the app's external files directory, or null when storage is not
        // mounted, the base directory is unavailable, or the folder can neither be found nor
        // created.
        fun getRenderingDirectory(context: Context): File? {

            if (Environment.getExternalStorageState() == "mounted") {
                context.getExternalFilesDir(null)?.let {
                    val directory = File(it, "Rendering")
                    if (directory.exists() || directory.mkdirs()) return directory
                }
            }

            return null

        }

        // True when at least one of content, trailers or metadata is non-null.
        fun hasContent(contentAndTrailers: ContentAndTrailers) =
            contentAndTrailers.content != null || contentAndTrailers.trailers != null || contentAndTrailers.metadata != null

        // Fills 16 bytes from the object returned by io.sentry.util.q_2.a(), then sets the RFC
        // 4122 version and variant bits before formatting.
        fun randomUuidString(): String {

            val random = io.sentry.util.q_2.a()
            val data = ByteArray(16)

            random.b(data)

            // Forces the high nibble of byte 6 to 4, marking a version 4 UUID.
            data[6] = ((data[6].toInt() and 0x0F) or 0x40).toByte()

            // Forces the top two bits of byte 8 to 10, the RFC 4122 variant.
            data[8] = ((data[8].toInt() and 0x3F) or 0x80).toByte()

            // Bytes 0..7 become the high long and bytes 8..15 the low long, both read big-endian.
            return UUID(data.bytesToLong(0, 8), data.bytesToLong(8, 8)).uuidToString()
        }

        // Async parameters give the activity through the suspending getActivity; any other
        // parameters must provide requiredActivity. Both paths return the application context, not
        // the activity.
        suspend fun resolveAppContext(consentUpdateRequestParameters: ConsentUpdateRequestParameters): Context {

            if (consentUpdateRequestParameters is ConsentUpdateRequestParametersAsync) {

                val activity = consentUpdateRequestParameters.getActivity()

                return activity.applicationContext

            }

            return consentUpdateRequestParameters.requiredActivity.applicationContext
        }

        fun buildFirebasePerformanceUrl(firebaseProjectId: String, packageName: String): String {
            return "https://console.firebase.google.com/project/$firebaseProjectId/performance/app/android:$packageName"
        }

        fun tintDrawable(drawable: Drawable, color: Int) {

            drawable.setTint(color)

        }

        fun printSlf4jWarning(message: String) {

            System.err.println("SLF4J: $message")
        }

        // Prefixes the tag with "TRuntime."; below API 26 the result is cut to 23 characters,
        // Android's older tag length limit, so any part past 14 characters is dropped there.
        fun runtimeTag(str: String): String = if (Build.VERSION.SDK_INT < 26) {
            val str2 = "TRuntime.$str"
            if (str2.length > 23) str2.substring(
                0,
                23
            ) else str2
        } else {
            "TRuntime.$str"
        }

        // Unwraps nullable descriptors recursively until a contextual one gives its class; any
        // other descriptor gives null.
        fun findKClass(serialDescriptor: SerialDescriptor): KClass<*>? {
            if (serialDescriptor is ContextualDescriptor) {
                return serialDescriptor.kClass
            }
            if (serialDescriptor is NullableDescriptor) {
                return findKClass(serialDescriptor.original)
            }
            return null
        }

        // Restartable composable that reads the current value of companionAd.o and picks a branch
        // by its type. Each branch opens and closes its own replaceable group with a distinct key,
        // including the empty null and fallback branches, so the group structure stays aligned
        // across recompositions.
        fun renderCompanionAd(
            companionAd: g_2,
            function: () -> Unit,
            modifier: ElementModifier,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-1013674470)
            // skip when neither argument changed and the composer allows skipping
            if ((((if (composer.changed(companionAd)) 4 else 2) or changed or (if (composer.changed(function)) 32 else 16)) and 0x2db) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The launched effect and the disposable effect are both keyed on Unit, so they
                // are set up on first composition and not restarted by later recompositions.
                val launchBlock = androidx.work.f_2(companionAd, null, 18)
                ComposeOps.launchEffect(composer, Unit, launchBlock)
                ComposeOps.disposableEffect(
                    Unit,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.f_2(companionAd, 1),
                    composer
                )
                val value = androidx.compose.runtime.b_2.a(companionAd.o, composer).value as s_2?
                if (value is q_2) {
                    composer.startReplaceableGroup(1047742123)
                    val inputModifier = PointerInputs.pointerInput(
                        modifier,
                        Unit,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(companionAd, null, 16)
                    )
                    h1_2.f(value, inputModifier, composer, 0)
                    composer.end(false)
                } else if (value is r_2) {
                    composer.startReplaceableGroup(1047742506)
                    val inputModifier = PointerInputs.pointerInput(
                        modifier,
                        Unit,
                        androidx.work.SwitchingSuspendLambda(companionAd, function, 23)
                    )
                    renderStaticCompanion(value, inputModifier, composer, 0)
                    composer.end(false)
                } else if (value == null) {
                    composer.startReplaceableGroup(1047742951)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(1047742959)
                    composer.end(false)
                }
            }
            val scope = composer.endRestartGroup()
            // A null scope means no restart is needed; otherwise the stored block re-invokes this
            // function with the same arguments and changed bits.
            if (scope == null) {
                return
            }
            scope.restartBlock =
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2(changed, 2, companionAd, function, modifier)
        }

        // Emits one layout node using the default box alignment and the ambient density, layout
        // direction and view configuration, then composes the static content inside it. dirty sets
        // 4 or 2 for a changed or unchanged staticAd and 32 or 16 for modifier.
        fun renderStaticCompanion(staticAd: r_2, modifier: ElementModifier, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(2103037730)
            val dirty = (if (composer.changed(staticAd)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
            // Skips only when neither argument changed and the composer allows skipping.
            if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val alignment = Alignments.boxDefault
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxPolicies.rememberPolicy(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(UiLocals.density) as ScreenDensity
                val direction = composer.consume(UiLocals.layoutDirection) as Direction
                val viewSettings = composer.consume(UiLocals.viewConfiguration) as ViewSettings
                val factory = NodeSetters.factory
                val content = Materializers.materialize(modifier)
                // create the layout node on first composition, reuse it afterwards
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.reusing = false
                ComposeOps.setNodeProperty(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeOps.setNodeProperty(composer, density, NodeSetters.setDensity)
                ComposeOps.setNodeProperty(composer, direction, NodeSetters.setLayoutDirection)
                content.invoke(
                    Helpers.applyViewSettings(composer, viewSettings, NodeSetters.setViewConfiguration, composer),
                    composer,
                    0
                )
                // The five end calls below close the groups in reverse order of opening; end(true)
                // closes the reusable node, so adding or moving a group without matching its end
                // would unbalance the composer.
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                // dirty and 0xe passes on only the change bits for staticAd.
                io.sentry.config.a_2.f(staticAd, null, composer, dirty and 0xe, 2)
                composer.end(false)
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope == null) {
                return
            }
            // Re-registers this function with its original arguments so the composer can recompose
            // it alone.
            scope.restartBlock = RestartBlock(staticAd, modifier, changed, 4)
        }

        // Reads byteCount bytes from offset as a big-endian number. Masking with 0xFF stops sign
        // extension, so byte 0xFF adds 255 rather than -1. Example: bytes 0x01, 0x02 give 258.
        // With more than 8 bytes the earliest ones are shifted out.
        fun ByteArray.bytesToLong(offset: Int, byteCount: Int): Long {
            var result = 0L

            for (i in 0 until byteCount) {
                val byte = this[offset + i].toLong() and 0xFF
                result = result shl 8 or byte
            }

            return result
        }

        // Builds 32 hex characters with no hyphens; u_2.a fills the first 16 from the high bits
        // and the loop fills the rest.
        fun UUID.uuidToString(): String {
            val hexDigits = u_2.a
            val chars = CharArray(32)
            u_2.a(chars, mostSignificantBits)
            // low 64 bits, one hex digit per nibble starting from the top
            for (i in 0 until 16) {
                // i = 0 shifts by 60 to take the top nibble and i = 15 shifts by 0 to take the
                // lowest.
                chars[16 + i] = hexDigits[((leastSignificantBits ushr (60 - 4 * i)) and 0xfL).toInt()]
            }
            return String(chars)
        }

        // May return null whenever PackBase.instance is not set.
        fun getPackBase(): PackBase? {
            return PackBase.instance
        }
    }

}
