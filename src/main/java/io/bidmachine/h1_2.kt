/*
 * Collects unrelated static helpers on the companion of an abstract callback class. The helpers
 * cover list and set builders, file copying and content mapping, analytics bundle filling,
 * in-app-purchase parameter routing, packing two 32-bit values into one Long, emitting empty
 * composable layout nodes, and reflectively clearing a resource cache. The abstract members are
 * callbacks for subclasses to implement, and only onStateChanged has a default body, which is
 * empty. Most helpers stand alone, but some are linked. The IAP helpers route through
 * getParameterType, copyRawResourceToFile depends on copyStreamToFile and closeQuietly, and the
 * reflective flush and the lazy singletons keep their lookups in companion fields so they are not
 * redone.
 */
package io.bidmachine

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.facebook.appevents.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u_2
import com.calnebex.zenrotro.ext.Pack
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import kotlin.reflect.KClass
import kotlin.reflect.KType
import app.modifier.ModifierHolder
import bytebuffer.ReadBuffer
import builders.ChunkBuffer
import common.ExecutorRegistry
import composition.ComposeOps
import composition.GroupComposer
import geometry.OffsetMath
import layout.EmptyMeasurePolicy
import reflect.TypeInfo
import render.LazyFactory
import sessions.SessionRepository
import sessions.SessionsComponent
import sessions.SessionsComponentImpl
import shared.DefaultSharedComponent
import shared.SharedComponent

/** AndroidCompatUtils: collection, file, bundle and view helpers. */
abstract class h1_2 {

    /**
     * The default does nothing, so a subclass overrides it only if it reacts to the switch state.
     */
    open fun onStateChanged(switchState: Boolean) {}

    abstract fun onResult(result: Int)

    abstract fun onVisibilityChanged(visible: Boolean)

    abstract fun release()

    companion object {
        /** spacer: an empty layout node that carries only the modifier (its size, drawing). */
        @JvmStatic
        fun b(composer: GroupComposer, modifier: ModifierHolder) {
            // Opens a replaceable group with a fixed key so the runtime can match this call site
            // across recompositions. The end(false) at the bottom closes it.
            composer.startReplaceableGroup(-72882467)
            composer.startReusableNode()
            // When inserting, a new node is created. On recomposition the existing node is reused
            // and only its modifier is updated.
            if (composer.inserting) composer.createNode(null) else composer.useNode()
            ComposeOps.setNodeProperty(composer, modifier, null)
            // Closes the node opened by startReusableNode before the outer group, because groups
            // must close in the reverse order they were opened.
            composer.end(true)
            composer.end(false)
        }

        /** toSingletonList: an immutable list holding only element. */
        fun <T> A(element: T): List<T> {
            // The singleton list has a fixed size and is immutable, so set or add on it throws.
            return Collections.singletonList(element)
        }

        /** listOf: the elements as a list. */
        fun <T> B(elements: Array<out T>): List<T> {
            // asList wraps the array without copying it, so later writes to the array show through
            // the list. An empty array gives the shared empty list instead.
            return if (elements.isNotEmpty()) elements.asList() else emptyList()
        }

        /** plus: a new set holding the set's elements followed by the added ones. */
        fun <T> B(set: Set<T>, elements: Iterable<T>): Set<T> {
            // LinkedHashSet keeps the original set's order and appends the new elements after it.
            // Duplicates are not added twice, and the input set is left unchanged.
            val result = LinkedHashSet<T>(set)
            result.addAll(elements)
            return result
        }

        fun listOfNotNull(element: Any?): List<Any?> {
            // A null element gives an empty list. Anything else goes through A, so the result is
            // immutable.
            return element?.let { A(it) } ?: emptyList()
        }

        /** mapUriToBuffer: the content at uri mapped read-only; null if it cannot be opened. */
        fun D(context: Context, uri: Uri): MappedByteBuffer? {
            return try {
                // A null descriptor from the resolver makes the whole result null. Both the
                // descriptor and the stream are closed by use once mapping is done, and a mapped
                // buffer stays valid after its channel is closed.
                context.contentResolver.openFileDescriptor(uri, "r", null)?.use { pfd ->
                    FileInputStream(pfd.fileDescriptor).use { fis ->
                        fis.channel.let { channel ->
                            channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                        }
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught here. Other exception types from the resolver
                // propagate to the caller.
                null
            }
        }

        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            // Always returns a new mutable ArrayList copied from the arguments, so changing it
            // does not touch the vararg array.
            return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
        }

        fun mutableListOf(vararg elements: Any?): ArrayList<Any?> {
            // Gives the same result as arrayListOf: a fresh mutable copy of the arguments.
            return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
        }

        fun flushSharedSession() {
            try {
                // The repository is looked up once through the registry and kept in the lateinit
                // field, and later calls reuse it.
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository =
                        (ExecutorRegistry.getInstance().get(SessionsComponent::class.java) as SessionsComponentImpl)
                            .sessionRepositoryProvider.get() as SessionRepository
                }
                // Only an active repository is paused. Every exception, including a failed cast,
                // is swallowed. If the lookup fails, the field stays uninitialized and the lookup
                // is retried on the next call.
                if (sharedSessionRepository.isActive) sharedSessionRepository.pause()
            } catch (e: Exception) {
                // Ignored.
            }
        }

        fun simplifyList(mutableList: List<Any?>): List<Any?> {
            // Sizes 0 and 1 are replaced by an immutable empty or singleton list. Larger lists
            // come back as the same instance, so they stay mutable if the caller's list was.
            return when (mutableList.size) {
                0 -> emptyList()
                1 -> A(mutableList[0])
                else -> mutableList
            }
        }

        /** putPackParams: puts the pack's id, name, style, type and purchase state for analytics. */
        fun H(bundle: Bundle, pack: Pack) {
            // All six values are stored as strings. The type fields are written with toString, and
            // the purchase state value is interpolated into a string.
            bundle.putString("pack_id", pack.packId)
            bundle.putString("pack_name", pack.name)
            bundle.putString("pack_style", pack.label)
            bundle.putString("pack_type", pack.paidType.toString())
            bundle.putString("pack_get_type", pack.resolveType().toString())
            bundle.putString("pack_is_purchase", "${pack.billingState.purchaseState.value}")
        }

        /** putPackId: puts the pack id (the name in snake case) and the name. */
        fun I(bundle: Bundle, packName: String) {
            // Every space becomes an underscore and the result is lowercased, so "Summer Pack"
            // gives "summer_pack". Other punctuation is kept as it is.
            val packId = packName.replace(" ", "_").lowercase()
            bundle.putString("pack_id", packId)
            bundle.putString("pack_name", packName)
        }

        @Throws(EOFException::class)
        fun readFully(
            reader: ReadBuffer,
            bs: ByteArray,
            off: Int,
            len: Int
        ) {
            // Copies len bytes from the reader's read position into bs starting at off, then
            // advances the read position by len.
            val byteBuffer = reader.memory
            val i = reader.readPosition
            // Readable bytes are writePosition minus readPosition. For example, positions 4 and 10
            // with len 8 leave 6 bytes, which is fewer than 8, so it throws before anything is
            // copied or moved.
            if (reader.writePosition - i < len) {
                throw EOFException("Not enough bytes to read a byte array of size $len.")
            }
            // The fast path copies straight from the backing array, shifted by arrayOffset for
            // sliced buffers. Read-only or array-less buffers are read through a duplicate, so the
            // shared buffer's own position is not disturbed.
            if (byteBuffer.hasArray() && !byteBuffer.isReadOnly) {
                System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset() + i, bs, off, len)
            } else {
                byteBuffer.duplicate().apply { position(i) }.get(bs, off, len)
            }
            // The bytes are consumed only after the copy has succeeded.
            reader.discard(len)
        }

        // Subtracts spaces from both halves and clamps each at zero, then repacks them with
        // packSize. For example, (10, 3) shrunk by 5 gives (5, 0).
        fun shrinkPoint(point: Long, spaces: Float): Long {
            val x = OffsetMath.x(point)
            val coerceAtLeast = Math.max(0.0f, x - spaces)
            val y = OffsetMath.y(point)
            return packSize(
                coerceAtLeast,
                Math.max(0.0f, y - spaces)
            )
        }

        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /** createTypeInfo: the type information for a reified type. */
        fun Q(
            reifiedType: Type,
            kClass: KClass<*>,
            kotlinType: KType?
        ): TypeInfo {
            return TypeInfo(reifiedType, kClass, kotlinType)
        }

        @Composable
        @NonRestartableComposable
        fun composeBox(modifier: Modifier) {
            // Emits a layout node with no children, so its size and drawing come only from the
            // modifier and EmptyMeasurePolicy.
            Layout(content = {}, modifier = modifier, measurePolicy = EmptyMeasurePolicy)
        }

        fun packSize(width: Float, height: Float): Long {
            // The raw float bits of width go in the high 32 bits and those of height in the low
            // 32. Masking heightBits drops the sign extension that toLong adds for negative
            // floats, which would otherwise overwrite the width half. For example, 1f and 2f give
            // 0x3F80000040000000.
            val widthBits = java.lang.Float.floatToIntBits(width).toLong()
            val heightBits = java.lang.Float.floatToIntBits(height).toLong()
            return heightBits and 0xFFFFFFFFL or (widthBits shl 32)
        }

        fun packDpSize(top: Float, right: Float): Long {
            // Uses the same layout as packSize, with top in the high half and right in the low
            // half.
            val topBits = java.lang.Float.floatToIntBits(top).toLong()
            val rightBits = java.lang.Float.floatToIntBits(right).toLong()
            return rightBits and 0xFFFFFFFFL or (topBits shl 32)
        }

        /** adTypeToString: the ad type's name as analytics reports it. */
        fun d(adType: AdType): String {
            // The when expression has no else branch, so it must cover every AdType. A new
            // constant will not compile here until it is given a name.
            return when (adType) {
                AdType.Banner -> "BANNER"
                AdType.Mrec -> "MREC"
                AdType.Interstitial -> "INTERSTITIAL"
                AdType.RewardedVideo -> "REWARDED_VIDEO"
                AdType.Native -> "NATIVE"
            }
        }

        fun WebView.loadHtmlData(data: String) {
            // Loads the markup against a fixed https base URL, so relative references in the page
            // resolve against that origin. No history URL is set.
            loadDataWithBaseURL("https://appassets.androidplatform.net", data, "text/html", "utf-8", null)
        }

        @Composable
        fun RenderHtmlResource(htmlResource: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2, modifier: Modifier) {
            // Nothing is rendered when no entry is registered for this resource.
            val renderer = remember { f0_2.a[htmlResource.a] as? u_2 } ?: return
            // remember keeps the first lookup result at this position, so an entry that is
            // registered or replaced later is not picked up while this call stays in composition.
            LazyFactory.Render(renderer, modifier, null)
        }

        /** RenderHtmlResource as compiled callers call it: draws the renderer held for the resource. */
        @JvmStatic
        fun f(
            htmlResource: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2,
            modifier: Any?,
            composer: GroupComposer,
            changed: Int
        ) {
            // The lookup is repeated on every call instead of being remembered. A missing or
            // differently typed entry returns without drawing.
            val renderer = f0_2.a[htmlResource.a] as? u_2 ?: return
            LazyFactory.Render(renderer, modifier, composer)
        }

        /** getConfigValue: the value set for key in the configuration, or null. */
        fun v(config: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? {
            return config.a.get(key)
        }

        // The float occupies the high 32 bits, the flag the low 32 bits.
        fun packFloatBoolean(float: Float, boolean: Boolean): Long {
            // For example, 1f with true gives 0x3F80000000000001. With false, the low half is
            // zero.
            val rotation = java.lang.Float.floatToIntBits(float).toLong()
            val properties = (if (boolean) 1 else 0).toLong() and 0xFFFFFFFFL
            return rotation shl 32 or properties
        }

        var cacheField: Field? = null

        // Set at most once by flushThemedResourceCache, and stays null if the class cannot be
        // found.
        var themedResourceCacheClass: Class<*>? = null

        // Volatile, so a reader outside the lock in getSharedInstance sees a fully published
        // instance.
        @Volatile
        var sharedInstance: DefaultSharedComponent? = null

        var entriesField: Field? = null

        // The field handle cached by flushThemedResourceCache. It stays null if the lookup failed.
        var unthemedEntriesField: Field? = null

        var entriesFieldChecked = false

        // Filled on the first successful lookup in flushSharedSession. Reading it before then
        // throws UninitializedPropertyAccessException.
        lateinit var sharedSessionRepository: SessionRepository

        var fieldsFetched = false

        // Set after the first attempt whether or not it succeeded, so a missing class is not
        // looked up again.
        var classFetched = false

        // Like classFetched, this stops the field lookup from being retried after a failure.
        var unthemedFieldFetched = false

        // With no pair stored under IAPParameters, both sets are null and the result is 1. The
        // first set is checked first, so a name that appears in both sets gives 2.
        fun getParameterType(parameter: String): Int {
            val availableIAPParams =
                (com.facebook.appevents.o_2.b[p_2.IAPParameters] as Pair<*, *>?)?.first as Set<*>?
            val requiredIAPParams =
                (com.facebook.appevents.o_2.b[p_2.IAPParameters] as Pair<*, *>?)?.second as Set<*>?


            return when {
                availableIAPParams?.contains(parameter) == true -> 2 // listed in the first set
                requiredIAPParams?.contains(parameter) == true -> 3  // listed in the second set
                else -> 1                                            // listed in neither
            }
        }

        /** getIapParameter: the IAP parameter from the parameters, else from the bundle. */
        fun w(
            key: String,
            bundle: Bundle?,
            parameters: com.facebook.appevents.o_2?
        ): Any? {
            // A value in the parameters' IAPParameters map wins. The bundle's CharSequence is used
            // only when that value is missing or null.
            val fromObj = parameters?.a?.get(p_2.IAPParameters)?.let { map ->
                @Suppress("UNCHECKED_CAST")
                (map as Map<String, Any?>)[key]
            }
            val fromBundle = bundle?.getCharSequence(key)
            return fromObj ?: fromBundle
        }

        fun putIapParameter(
            key: String, value: String, bundle: Bundle, parameters: com.facebook.appevents.o_2
        ) {
            // Type 1 goes only to the bundle, type 2 only to the parameters, and type 3 to both.
            // getParameterType returns only these three values.
            when (getParameterType(key)) {
                1 -> bundle.putCharSequence(key, value)
                2 -> {
                    parameters.a(p_2.IAPParameters, key, value)
                }

                3 -> {
                    parameters.a(p_2.IAPParameters, key, value)
                    bundle.putCharSequence(key, value)
                }
            }
        }

        /** putIapParameterPair: puts the IAP parameter into the bundle and/or parameters its type needs. */
        fun i(
            key: String,
            value: String,
            bundle: Bundle?,
            parameters: com.facebook.appevents.o_2?
        ): Pair<Bundle?, com.facebook.appevents.o_2?> {
            var params = parameters
            var bunb = bundle

            // Only the containers the type needs are created, so a null argument that the type
            // does not touch stays null. For example, type 2 with both arguments null returns a
            // null bundle and new parameters.
            when (getParameterType(key)) {
                1 -> {
                    if (bunb == null) bunb = Bundle()
                    bunb.putCharSequence(key, value)
                }

                2 -> {
                    if (params == null) params = com.facebook.appevents.o_2()
                    params.a(p_2.IAPParameters, key, value)
                }

                3 -> {
                    if (params == null) params = com.facebook.appevents.o_2()
                    if (bunb == null) bunb = Bundle()
                    params.a(p_2.IAPParameters, key, value)
                    bunb.putCharSequence(key, value)
                }
            }
            return Pair(bunb, params)
        }

        fun resolveClassLoader(loader: ClassLoader?): ClassLoader = loader
            // No class loader given, consult current thread context class loader
            ?: Thread.currentThread().contextClassLoader
            // If no context class loader is accessible, use the default system class loader.
            ?: ClassLoader.getSystemClassLoader()

        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null closeable does nothing, and only IOException is swallowed.
                closeable?.close()
            } catch (rethrown: IOException) {
                // ignore
            }
        }

        fun copyRawResourceToFile(file: File, res: Resources, id: Int): Boolean {
            var `is`: InputStream? = null
            try {
                // The stream is closed in finally whether the copy returns or throws. An exception
                // from openRawResource itself propagates because there is no catch.
                `is` = res.openRawResource(id)
                return copyStreamToFile(file, `is`)
            } finally {
                closeQuietly(`is`)
            }
        }

        fun copyStreamToFile(file: File, `is`: InputStream): Boolean {
            // Disk writes are allowed on this thread only for the copy, and the previous policy is
            // restored in finally.
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var fos: FileOutputStream? = null
            try {
                // Passing false truncates any existing file instead of appending to it.
                fos = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((`is`.read(buffer).also { len = it }) != -1) {
                    fos.write(buffer, 0, len)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
                    + e.message)
                return false
            } finally {
                closeQuietly(fos)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /** findViewRecursive: the first descendant, depth-first, that function accepts; null if none. */
        fun q(group: ViewGroup, function: (View) -> Boolean): View? {

            for (i in 0 until group.childCount) {
                val view = group.getChildAt(i)!!

                // Each child is tested before its subtree is searched. A matching parent is
                // therefore returned ahead of its descendants, and an earlier sibling's whole
                // subtree is searched before later siblings. A match found in a nested call
                // returns from the whole function.
                if (function(view)) {
                    return view
                }

                (view as? ViewGroup)?.let { childGroup ->
                    q(childGroup, function)
                        ?.let { child -> return@q child }
                }
            }

            return null

        }

        fun flushThemedResourceCache(o: Any) {
            // The reflective class lookup runs only on the first call.
            if (!classFetched) {
                try {
                    themedResourceCacheClass =
                        Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }

                classFetched = true
            }

            themedResourceCacheClass?.let {
                if (!unthemedFieldFetched) {
                    try {
                        // Looks up the cache's private field reflectively and makes it accessible
                        // so that field.get can read it.
                        unthemedEntriesField = it.getDeclaredField("mUnthemedEntries")
                        unthemedEntriesField?.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        Log.e(
                            "ResourcesFlusher",
                            "Could not retrieve ThemedResourceCache#mUnthemedEntries field",
                            e
                        )
                    }

                    unthemedFieldFetched = true
                }

                // field.get requires o to be an instance of the cache class. Only
                // IllegalAccessException is caught, so any other reflection error propagates.
                unthemedEntriesField?.let { field ->
                    val entries = try {
                        @Suppress("DEPRECATION")
                        field.get(o) as LongSparseArray<*>?
                    } catch (e: IllegalAccessException) {
                        Log.e(
                            "ResourcesFlusher",
                            "Could not retrieve value from ThemedResourceCache#mUnthemedEntries",
                            e
                        )
                        null
                    }

                    // Clears the cached unthemed entries in place. A null array is skipped.
                    entries?.clear()
                }
            }

        }

        // Double-checked lazy creation of the shared instance.
        fun getSharedInstance(): SharedComponent {
            // The fast path reads the volatile field once without locking. Inside the class lock
            // the field is checked again, so two racing callers create only one instance.
            val instance = sharedInstance
            if (instance == null) {
                synchronized(h1_2::class.java) {
                    var created = sharedInstance
                    if (created == null) {
                        created = DefaultSharedComponent()
                        sharedInstance = created
                    }
                    return created
                }
            }
            return instance
        }

        // An empty collection gives 0..-1, which is an empty range.
        fun Collection<*>.indices(): IntRange =
            IntRange(0, size - 1)

        // Returns -1 for an empty list.
        fun List<*>.lastIndex(): Int = size - 1

        fun createFontTempFile(context: Context): File? {
            // Returns null when there is no cache directory. Names combine the process id, thread
            // id and a counter, for example .font1200-1205-0, then .font1200-1205-1.
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // Tries up to 100 names. createNewFile returns false for a name that already exists,
            // so the first free name is claimed. An IOException on one name moves on to the next.
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Continue trying other names.
                }
            }
            // Reached when all 100 names were taken or failed.
            return null
        }

        inline fun createBuffer(): ChunkBuffer = ChunkBuffer(10)

        // Marks the buffer read-only in place. An empty buffer is replaced by the shared EMPTY
        // instance, so callers must use the returned value rather than their argument.
        fun markFinished(buffer: ChunkBuffer): ChunkBuffer {
            buffer.ensureMutable()
            buffer.isReadOnly = true
            return if (buffer.length > 0) buffer else ChunkBuffer.EMPTY
        }

    }
}
