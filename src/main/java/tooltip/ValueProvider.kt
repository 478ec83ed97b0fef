/*
 * Builds a value on demand from target, with selector choosing how target is cast and what is
 * built from it, so one class serves as a zero-argument function for many call sites. Each case
 * casts target to the type it expects, so a mismatched pair fails with ClassCastException only
 * when invoked. Cases cover UI pieces such as a tooltip text view, language button grids, a pack
 * list adapter and view lookups. They also cover helper calls, serial descriptors, a loop that
 * hands recorded elements to their callbacks and a scan of the class loader's roots that reads jar
 * zip directories. ValueProvider keeps no state of its own between calls.
 */
package tooltip

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.GridLayout

import app.playback.PlayController

import builders.BuilderAction

import com.appodeal.ads.adapters.iab.unified.g_2
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.core.components.font.AppFontTextView
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.activities.AgreementActivity
import com.calnebex.zenrotro.activities.SettingsActivity
import com.calnebex.zenrotro.activities.StartTutorialActivity

import app.core2.FontHelper

import holders.LayoutHolder

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID

import kotlin.reflect.KType

import kotlinx.serialization.descriptors.SerialDescriptor

import org.bidon.sdk.databinders.location.LocationDataSourceImpl
import org.bidon.sdk.utils.di.InstanceType
import org.bidon.sdk.utils.keyvaluestorage.KeyValueStorageImpl
import org.bidon.sdk.utils.visibilitytracker.VisibilityTracker

import app.ui.PackDetailFragment
import app.ui.PackListAdapter
import app.ui.PackListFragment

import services.AppServices

/**
 * Deferred value factory: [selector] picks which value is built from [target].
 */
class ValueProvider(val target: Any, val selector: Int) :
    (() -> Any?) {
    /**
     * Any selector without its own branch, negative ones included, falls to the else branch.
     */
    override fun invoke(): Any? {
        return when (selector) {
            // Uses the same setup as the lazily built text view of TextTipView, on the tip's
            // context, and returns a new view on each call.
            0 -> {
                val context = (target as TextTipView).context
                AppFontTextView(context).apply {

                    FontHelper.applyDefaultFont(this)

                    setTextColor(Color.BLACK)

                    gravity = Gravity.CENTER

                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                }
            }

            1 -> org.bidon.moloco.impl.d_2(target as org.bidon.moloco.impl.e_2)

            2 -> org.bidon.moloco.impl.h_2(target as org.bidon.moloco.impl.i)

            3 -> org.bidon.moloco.impl.k_2(target as org.bidon.moloco.impl.l_2)

            4 -> LocationDataSourceImpl.a(target as LocationDataSourceImpl)

            5 -> InstanceType.Singleton.a(target as InstanceType.Singleton<*>)

            6 -> KeyValueStorageImpl.a(target as KeyValueStorageImpl)

            7 -> VisibilityTracker.b(target as VisibilityTracker)

            // Returns Unit whether or not the call succeeds. An IOException is reported to the
            // connection with PROTOCOL_ERROR given as both error codes, together with the
            // exception, while other exceptions propagate.
            8 -> {
                val connection = target as ou.r_2
                try {
                    connection.x.i(2, 0, false)
                } catch (e: IOException) {
                    val errorCode = ou.b_2.PROTOCOL_ERROR
                    connection.a(errorCode, errorCode, e)
                }
                Unit
            }

            // Fails with IllegalArgumentException before the callback runs when holder.d is null.
            // Otherwise config.b is treated as a two-argument function of holder and value, and
            // its result is returned.
            9 -> {
                val holder = target as q0.b_2
                val config = holder.a
                val value = holder.d ?: throw IllegalArgumentException("Value should be initialized")
                @Suppress("UNCHECKED_CAST")
                (config.b as (Any?, Any?) -> Any?).invoke(holder, value)
            }

            // Builds a two-column grid padded 10 dp on every side, converted and truncated to
            // whole pixels, with one button per locale entry, each listener carrying the activity
            // and its entry. The grid is returned wrapped in a LayoutHolder, and case 13 repeats
            // this for SettingsActivity with listener selector 15 instead of 6.
            10 -> {
                val activity = target as AgreementActivity
                val layout = GridLayout(activity)
                layout.columnCount = 2
                val padding = activity.dpToPx(10.0f).toInt()
                layout.setPadding(padding, padding, padding, padding)
                // one button per available language
                for (language in AppServices.settings().localeEntries) {
                    val button = AppFontButton(layout.context)
                    button.text = language.title
                    button.setOnClickListener(g_2(6, activity, language))
                    layout.addView(button)
                }
                LayoutHolder(layout)
            }

            // Makes the fragment the click listener of its select_action button and returns that
            // button. requireView throws if the fragment has no view yet.
            11 -> (target as PackDetailFragment).run {

                requireView().findViewById<Button>(R.id.select_action).apply {

                    setOnClickListener(this@run)

                }

            }

            // Stable ids are switched on while the adapter is new and has no observers, as
            // RecyclerView requires, and the pack list is taken from the fragment.
            12 -> (target as PackListFragment).run {

                PackListAdapter(
                    this,
                ).apply {

                    setHasStableIds(true)

                    packs = this@run.packs

                }

            }

            13 -> {
                val activity = target as SettingsActivity
                val layout = GridLayout(activity)
                layout.columnCount = 2
                val padding = activity.dpToPx(10.0f).toInt()
                layout.setPadding(padding, padding, padding, padding)
                // one button per available language
                for (language in AppServices.settings().localeEntries) {
                    val button = AppFontButton(layout.context)
                    button.text = language.title
                    button.setOnClickListener(g_2(15, activity, language))
                    layout.addView(button)
                }
                LayoutHolder(layout)
            }

            // Returns the activity's button with id load, or null if the current layout has none.
            14 -> (target as StartTutorialActivity).run {

                findViewById<Button>(R.id.load)

            }

            // Repeats the pass while observer.b() returns true. The c flag, checked and set under
            // the lock on g, stops a nested call on the same thread from starting a second pass.
            // The finally block clears the flag even when a callback throws.
            15 -> {
                val observer = target as r0.t_2
                do {
                    synchronized(observer.g) {
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.a
                                val size = scopeMaps.c
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as r0.s_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // metadata holds one more word than the groups scanned, so
                                    // lastGroup is its size minus two. With three words, groups 0
                                    // and 1 are visited, and a one-word array is skipped entirely.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slots = metadata[group]
                                            // each group packs eight one-byte slots; a byte below 0x80 marks a stored element
                                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Below lastGroup, (group - lastGroup).inv() is
                                                // non-negative and shifts to 0, giving 8 slots. At
                                                // lastGroup it is -1 and shifts to 1, giving 7
                                                // slots, after which the loop breaks.
                                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    if ((slots and 0xffL) < 128L) {
                                                        // The element index is group times eight plus slot,
                                                        // so group 1, slot 2 reads elements[10].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // Shifting by eight brings the next slot's byte into
                                                    // the low bits.
                                                    slots = slots shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Called once per scope map, after its elements have been
                                    // passed to onChanged.
                                    invalidated.b()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.b())
                Unit
            }

            // Returns a new random UUID string on every call.
            16 -> UUID.randomUUID().toString()

            // Stretches progress so the result is 0 up to about 0.143 and 1 from about 0.857. For
            // example, 0.5 maps to 0.5 and 0.8 maps to 0.92.
            17 -> ((target as PlayController).getProgress() * 1.4f - 0.2f).coerceIn(0.0f, 1.0f)

            // Builds a descriptor named kotlinx.serialization.Polymorphic with no element
            // descriptors and a builder action tied to the serializer, then pairs it with the
            // serializer's base class.
            18 -> {
                val serializer = target as ut.d_2
                val descriptor = ea.r_2.h(
                    "kotlinx.serialization.Polymorphic",
                    wt.c_2.c,
                    emptyArray<SerialDescriptor>(),
                    BuilderAction(serializer, 1)
                )
                val baseClass = serializer.a
                wt.b_2(descriptor, baseClass)
            }

            // Throws when the list is empty or its first item is not a KType.
            19 -> ((target as ArrayList<*>)[0] as KType).classifier

            20 -> {
                val descriptor = target as wt.g_2
                yt.z0_2.e(descriptor, descriptor.k)
            }

            21 -> {
                val owner = target as x6.f_2
                // The case returns Unit once the new object built from owner has been passed to
                // owner.lifecycle.a.
                owner.lifecycle.a(x6.a_2(owner, 0))
                Unit
            }

            // Builds the kotlin.Unit descriptor with no element descriptors and a builder action
            // tied to target.
            22 -> ea.r_2.h(
                "kotlin.Unit",
                wt.i.f,
                emptyArray<SerialDescriptor>(),
                BuilderAction(target as yt.w0_2, 4)
            )

            else -> {
                // Returns jar roots first, then directory roots, each as a pair of file system and
                // root path. A jar that cannot be read as a zip aborts the whole call with the
                // thrown exception.
                val resourceLoader = target as yu.g_2
                val classLoader = resourceLoader.b
                val systemFileSystem = resourceLoader.c

                // plain class path directories
                val directoryRoots = ArrayList<Pair<Any, Any>>()
                // Only file URLs become roots, and other protocols are dropped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, m3.a_2.o(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                // jar files, found through their manifests
                val jarRoots = ArrayList<Pair<Any, Any>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val text = url.toString()
                    // A manifest URL counts only when it starts with jar:file: and contains an
                    // exclamation mark. For jar:file:/a/b.jar!/META-INF/MANIFEST.MF, substring(4,
                    // index) yields file:/a/b.jar.
                    val separatorIndex = if (text.startsWith("jar:file:")) text.indexOf("!") else -1
                    val root = if (separatorIndex != -1) {
                        val jarPath = m3.a_2.o(File(URI.create(text.substring(4, separatorIndex))))
                        val handle = systemFileSystem.w(jarPath)
                        // Assigned only just before the break below, and every other exit from the
                        // loop throws, so it is set when read after the try.
                        lateinit var zipFileSystem: xu.k0_2
                        try {
                            // scan backwards from the end for the end of central directory record
                            var scanOffset = handle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The comment length is read as 16 bits, at most 65535, so searching
                            // 65536 bytes back covers every possible comment. For a 100-byte file
                            // the scan tries offsets 78 down to 0.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            while (true) {
                                val source = com.facebook.appevents.g_2.l(handle.f(scanOffset))
                                var record: l6.f_2? = null
                                var commentLength = 0
                                try {
                                    // Only a matching signature produces a record, and the source
                                    // is closed in finally either way. Spanned archives, with
                                    // non-zero disk numbers or an entry count that differs from
                                    // the total, are rejected.
                                    if (source.t() == 101010256) {
                                        val diskNumber = source.w().toInt() and 0xffff
                                        val diskWithCentralDirectory = source.w().toInt() and 0xffff
                                        val entryCount = source.w().toInt() and 0xffff
                                        val totalEntryCount = source.w().toInt() and 0xffff
                                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        val centralDirectoryOffset = source.t().toLong() and 0xffffffffL
                                        commentLength = source.w().toInt() and 0xffff
                                        record = l6.f_2(entryCount.toLong(), centralDirectoryOffset, commentLength)
                                        source.x(commentLength.toLong())
                                    }
                                } finally {
                                    source.close()
                                }

                                val endRecord = record
                                if (endRecord != null) {
                                    var directory: l6.f_2 = endRecord
                                    // a zip64 locator may precede the record
                                    val locatorOffset = scanOffset - 20
                                    if (locatorOffset > 0L) {
                                        com.facebook.appevents.g_2.l(handle.f(locatorOffset)).use { locator ->
                                            if (locator.t() == 117853008) {
                                                val diskWithZip64Record = locator.t()
                                                val zip64RecordOffset = locator.u()
                                                if (locator.t() != 1 || diskWithZip64Record != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // The zip64 record replaces the entry count and
                                                // central directory offset, while the comment length
                                                // carries over from the end record.
                                                com.facebook.appevents.g_2.l(handle.f(zip64RecordOffset)).use { zip64Source ->
                                                    val signature = zip64Source.t()
                                                    if (signature != 101075792) {
                                                        throw IOException(
                                                            "bad zip: expected " + yu.b_2.c(101075792) +
                                                                " but was " + yu.b_2.c(signature)
                                                        )
                                                    }
                                                    zip64Source.skip(12L)
                                                    val diskNumber = zip64Source.t()
                                                    val diskWithCentralDirectory = zip64Source.t()
                                                    val entryCount = zip64Source.u()
                                                    if (entryCount != zip64Source.u() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    zip64Source.skip(8L)
                                                    val centralDirectoryOffset = zip64Source.u()
                                                    directory = l6.f_2(entryCount, centralDirectoryOffset, commentLength)
                                                }
                                            }
                                        }
                                    }

                                    val centralDirectory = directory
                                    val entries = ArrayList<yu.i>()
                                    // Reads exactly the recorded number of entries from the
                                    // central directory offset. An entry whose local header offset
                                    // is not before the directory is rejected, and only entries
                                    // whose a field passes ll.g_2.j are kept.
                                    com.facebook.appevents.g_2.l(handle.f(centralDirectory.b)).use { directorySource ->
                                        val entryCount = centralDirectory.a
                                        var index = 0L
                                        while (index < entryCount) {
                                            val entry = yu.b_2.d(directorySource)
                                            if (entry.h >= centralDirectory.b) {
                                                throw IOException("bad zip: local file header offset >= central directory offset")
                                            }
                                            if (ll.g_2.j(entry.a)) {
                                                entries.add(entry)
                                            }
                                            index++
                                        }
                                    }
                                    zipFileSystem = xu.k0_2(jarPath, systemFileSystem, yu.b_2.b(entries))
                                    break
                                }

                                // Moves back one byte at a time, and passing stopOffset without a
                                // match means the file is not a zip.
                                scanOffset += -1L
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                        } catch (e: Throwable) {
                            // On any failure the handle is closed before rethrowing, with a
                            // failing close attached as suppressed so the first error is kept.
                            try {
                                handle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            throw e
                        }
                        try {
                            handle.close()
                        } catch (e: Throwable) {
                            // a failed close after a complete read is ignored
                        }
                        // Each jar root pairs the zip file system with yu.g_2.e as its root path.
                        Pair(zipFileSystem, yu.g_2.e)
                    } else {
                        null
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                jarRoots + directoryRoots
            }
        }
    }
}
