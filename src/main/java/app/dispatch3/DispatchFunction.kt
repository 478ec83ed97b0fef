/*
 * Packs a branch number and two untyped arguments into one no-argument function, so one class can
 * stand in for many small callbacks and queued tasks. Calling it picks a branch by kind, casts
 * first and second to the types that branch expects, and returns that branch's result, or Unit
 * where the branch returns nothing. The branches share no state with each other. Branch 16 creates
 * a kind 17 instance and queues it, so a settings change is applied under locks first and reported
 * to the listener later on the connection's settings queue.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.view.View
import app.billing.SubscriptionOffer
import app.billing.SubscriptionPurchase
import app.hpack.ConnectionReader
import app.hpack.FrameConnection
import app.hpack.AnimationTask as FrameErrorCode
import app.hpack.FrameSettings
import app.hpack.FrameStream
import app.pack.SettingsStore
import app.pack2.PackTrack
import app.server.ServerPreferences
import collection.ElementSet
import com.android.billingclient.api.ProductDetails
import com.appodeal.ads.analytics.breadcrumbs.a_2
import com.appodeal.ads.b1_2
import com.appodeal.ads.f1_2
import com.appodeal.ads.h6_2
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.j1_2
import com.appodeal.ads.k4_2
import com.appodeal.ads.k6
import com.appodeal.ads.l6_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.t3_2
import com.appodeal.ads.unified.UnifiedNativeAd
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackBase
import com.calnebex.zenrotro.ext.PackContext
import enums.EnumClassDescriptor
import enums.EnumTypeSerializer
import java.io.IOException
import jsonformat.JsonFormat
import jsonformat.SuggestedNames
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.LogPlatform
import org.bidon.sdk.adapter.AdSource
import org.bidon.sdk.ads.banner.BannerView
import pattern.cell.ExpandingPartCell
import runtime.ChangeRecorder
import runtime.GroupTables
import runtime.ValueHolder
import serialkinds.EnumKind
import tasks.QueueTasks
import tooling.CompositionDataSource
import tooling.SlotLocation
import ui.ActivityRunnable
import ui.PackLoadCallback
import util.CommonUtils

/**
 * Holds no state beyond the three constructor values, so an instance can be invoked again and each
 * call repeats the same work on the same arguments.
 */
class DispatchFunction(val kind: Int, val first: Any?, val second: Any?) :
    () -> Any? {

    /**
     * Each branch casts first and second without checking, so arguments of the wrong type throw
     * ClassCastException here. Any kind outside 0 to 19, negative values included, takes the final
     * else branch.
     */
    override fun invoke(): Any? = when (kind) {
        // Finds where key sits in the composition's slot table and returns the current scopes
        // followed by what the lookup yields for that place. It returns an empty list when the
        // composition is not tracking, and also when key is not found.
        19 -> run {
            val compositionSource = (first as CompositionDataSource).composition
            val key = second
            val group = compositionSource.slotTable
            var result: Any? = emptyList<Any?>()
            if (compositionSource.isTracking) {
                // Find the first group whose node or one of whose slots holds the key.
                var location: SlotLocation? = null
                val reader = group.openReader()
                try {
                    var index = 0
                    // Groups are scanned in index order and the first match wins, so a key held in
                    // several groups resolves to the lowest group index.
                    search@ while (index < group.groupsSize) {
                        if (reader.isNode(index)) {
                            val node = reader.node(index)
                            // A match is by identity on either the node itself or the value inside
                            // a ValueHolder, so equal but separate objects do not match.
                            if (node === key || (node as? ValueHolder)?.value === key) {
                                location = SlotLocation(index, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val slotStart = GroupTables.slotAnchor(index, groups)
                        val next = index + 1
                        // A group's slots end where the next group's slots begin, read from entry
                        // next * 5 + 4 of the five-int-per-group table; the last group's slots run
                        // to slotsSize. For example, slots starting at 12 with the next group's
                        // starting at 15 give slotCount 3.
                        val slotCount =
                            (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.slot(index, slot)
                            if (value === key || (value as? ValueHolder)?.value === key) {
                                location = SlotLocation(index, slot)
                                break@search
                            }
                        }
                        index = next
                    }
                } finally {
                    reader.close()
                }

                if (location != null) {
                    if (compositionSource.isTracking) {
                        // The first reader was closed in the finally block above, so a fresh
                        // reader is opened for the lookup at the found location.
                        val slotReader = group.openReader()
                        try {
                            result = com.facebook.appevents.g_2.I(slotReader, location.group, location.slot)
                        } finally {
                            slotReader.close()
                        }
                    }
                    // If tracking stopped between the two checks, result is still the empty list,
                    // and only the current scopes are returned.
                    result = compositionSource.currentScopes()
                        .plus(result as Collection<Any?>)
                }
            }

            result
        }

        // Does nothing and returns Unit when the fragment's pack is already the active pack.
        // Otherwise it either opens the pack screen or starts loading the pack file.
        18 -> run {
            val packFragment = first as MainActivity.PackLoadingFragment
            val packView = second as View

            val activePack = CommonUtils.getPackBase()
            val id = activePack?.packName
            val pack = packFragment.pack

            if (id != pack.name) {
                val packFile = pack.getBaseFile()

                // A missing or absent base file sends the user to FloatPackActivity with the pack
                // name; this only happens if the fragment is still attached to a ZenroTroActivity.
                if (packFile == null || !packFile.exists()) {
                    (packFragment.activity as ZenroTroActivity?)?.let {
                        val packName = pack.name

                        it.startActivity(
                            Intent(it, FloatPackActivity::class.java)
                                .putExtra("pack", packName)
                                .putExtra("isTutorial", false)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        )

                        it.runOnUiThread(
                            ActivityRunnable(it, 0)
                        )
                    }
                } else {
                    // Loading gets the file path, the pattern length in centiseconds and the
                    // download status. Results go to a PackLoadCallback holding the view and
                    // fragment, and the Boolean outcome goes to the last lambda.
                    com.appodeal.ads.utils.reflection.a_2.loadPack(
                        pack.name,
                        packFile.absolutePath,
                        pack.getPatternCentiseconds(),
                        packFile.downloadStatus,
                        PackLoadCallback(0, packView, packFragment),
                        { loaded: Boolean -> com.renlarix.sdk.h_2(packFragment, 21).invoke(loaded) }
                    )
                }
            }
        }

        // Queued by branch 16; the ObjectRef is read only when this task runs, so the listener
        // sees the merged settings that branch 16 stored.
        17 -> run {
            val connection = first as FrameConnection
            val peerSettings = second as Ref.ObjectRef<*>
            connection.listener.onSettings(
                connection,
                peerSettings.element as FrameSettings
            )
        }

        // Merges newly received settings over the current peer settings and installs the result.
        // It then passes the result to the writer and grows or shrinks every open stream's send
        // window by the change in initial window size.
        16 -> run {
            val connection = first as ConnectionReader
            val peerSettings = second as FrameSettings

            val peerSettingsRef = Ref.ObjectRef<FrameSettings>()
            var streams: Array<FrameStream>? = null

            var bytesDelta = 0L

            // The writer lock is taken before the connection lock, so the new settings are
            // installed and written out before other writes through that writer can interleave.
            synchronized(connection.owner.writer) {
                synchronized(connection.owner) {
                    val oldPeerSettings = connection.owner.peerSettings

                    peerSettingsRef.element = FrameSettings()
                        .apply {
                            merge(oldPeerSettings)
                            merge(peerSettings)
                        }

                    // The delta is the new initial window size minus the old one. For example,
                    // 65535 raised to 131070 gives +65535 for each stream, and lowering it gives a
                    // negative delta.
                    bytesDelta = peerSettingsRef.element.initialWindowSize().toLong() -
                            oldPeerSettings.initialWindowSize()

                    if (bytesDelta != 0L && connection.owner.streams.isNotEmpty()) {
                        // Streams are copied to an array under the lock, so they can be adjusted
                        // after the locks are released without holding the connection lock.
                        streams = connection.owner.streams.values.toTypedArray()
                    }

                    connection.owner.peerSettings = peerSettingsRef.element

                    QueueTasks.execute(
                        connection.owner.settingsQueue,
                        connection.owner.connectionName + " onSettings",
                        DispatchFunction(17, connection.owner, peerSettingsRef)
                    )
                }

                try {
                    connection.owner.writer.applySettings(peerSettingsRef.element)
                } catch (e: IOException) {
                    // A failure to apply the settings closes the whole connection with
                    // PROTOCOL_ERROR as both error codes.
                    connection.owner.close(FrameErrorCode.PROTOCOL_ERROR, FrameErrorCode.PROTOCOL_ERROR, e)
                }
            }

            streams?.forEach { stream ->
                synchronized(stream) {
                    stream.windowBytes += bytesDelta

                    // Only a grown window wakes threads waiting on the stream; a shrink leaves
                    // them waiting.
                    if (bytesDelta > 0) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
            Unit
        }

        // Hands a new stream to the connection listener. If the listener throws IOException, the
        // failure is logged at level 4 and the stream is closed with PROTOCOL_ERROR; a second
        // failure during that close is dropped.
        15 -> run {
            val connection = first as FrameConnection
            val stream = second as FrameStream

            try {
                connection.listener.onStream(stream)
            } catch (e: IOException) {
                LogPlatform.current.log(4, "Http2Connection.Listener failure for ${connection.connectionName}", e)
                try {
                    stream.close(FrameErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) { }
            }
            Unit
        }

        14 -> run {
            BannerView.f(first as BannerView, second as AdSource.Banner)
        }

        // Returns the private shared preferences file named "server"; the store argument is cast
        // but not otherwise read.
        13 -> run {
            val context = first as Context
            second as ServerPreferences
            context.getSharedPreferences(
                "server", Context.MODE_PRIVATE
            ) as Any?
        }

        12 -> run {
            (first as PackContext).run {
                // Resolves the pack file for the name in second, using the context held by the
                // PackContext.
                Pack.fileFor(context, second as String) as Any?
            }
        }

        11 -> run {
            val packBase = first as PackBase
            val trackRef = second as PackTrack

            // Looks up the row name from the track's position and the pack's native handle.
            PackBase.rowName(trackRef.position, packBase.nativeHandle)
        }

        // Records every filled element of the set into the recorder, walking the metadata words in
        // order.
        10 -> run {
            val ours = first as ElementSet
            val theirs = second as ChangeRecorder

            val elements = ours.elements
            val metadata = ours.metadata
            // The last metadata word is left out of the walk; lastIndex is the final word whose
            // bytes are examined.
            val lastIndex = metadata.size - 2
            // Each metadata word holds eight control bytes; a byte below 0x80 marks a filled slot.
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var word = metadata[i]
                    // The masked value equals 0x8080808080808080 only when every byte has its top
                    // bit set and its lowest bit clear. Such words are skipped without the byte
                    // loop.
                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for every word before lastIndex and 7 for lastIndex itself.
                        // For i below lastIndex, i - lastIndex is negative, its inverse is
                        // non-negative and the shift gives 0; at i == lastIndex the inverse is -1
                        // and the shift gives 1.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            if ((word and 0xffL) < 128L) {
                                // Element index is word index times eight plus byte position; word
                                // 2, byte 3 maps to element 19.
                                theirs.record(elements[(i shl 3) + j])
                            }
                            word = word shr 8
                        }
                        // A short count means lastIndex was just processed, so the walk ends here.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            Unit
        }

        // Returns the private shared preferences file named "settings"; the store argument is cast
        // but not otherwise read.
        9 -> run {
            val context = first as Context
            second as SettingsStore
            context
                .getSharedPreferences("settings", Context.MODE_PRIVATE) as Any?
        }

        // Returns the horizontal scroll offset that centres the cell content in the recycler. With
        // insets 10 and 10, part width 20, offset 5 and width 100: (10 + 10 + 80) / 2 + 5 - 50 =
        // 5.
        8 -> run {
            val cellView = first as ExpandingPartCell
            val frame = second as PatternRecycler

            (cellView.leftInset + cellView.rightInset + cellView.partWidth * 4) / 2f +
                    cellView.getOffsetX() -
                    frame.width / 2f
        }

        // Returns the first offer whose offerId matches the requested id, or, for an offer without
        // an id, whose base plan id matches. It returns null when product details are absent or
        // nothing matches.
        7 -> run {
            val fromPurchase = first as SubscriptionPurchase
            val offerIdentifier = (second as SubscriptionOffer).offerId

            (fromPurchase.productDetails.value as ProductDetails?)?.subscriptionOfferDetails?.firstOrNull {
                it.offerId == offerIdentifier ||
                        it.offerId == null &&
                        it.basePlanId == offerIdentifier
            } as Any?
        }

        6 -> run {
            val ad = first as k6
            val request = second as k4_2

            ad.l().run {
                a_2("Show", this, request) as Any?
            }
        }

        // Opens private shared preferences under the name passed in second, always through the
        // application context.
        5 -> run {
            (first as ContextProvider).run {
                applicationContext.getSharedPreferences(second as String, Context.MODE_PRIVATE)
            }
        }

        4 -> run {
            val request = first as t3_2
            val placement = second as l6_2

            // When b is false the result is null. Otherwise one of five strings is chosen by d,
            // and any value not listed takes the last branch.
            if (placement.b) {
                when (placement.d) {
                    "banner_320" -> "http://herokuapp.appodeal.com/android_waterfall_banner"
                    "banner_mrec" -> "http://herokuapp.appodeal.com/android_waterfall_mrec"
                    "native" -> "http://herokuapp.appodeal.com/android_waterfall_native"
                    "banner" -> "http://herokuapp.appodeal.com/android_waterfall_interstitial"
                    else -> "http://herokuapp.appodeal.com/android_waterfall_rewarded_video"
                }
            } else {
                null
            } as Any?
        }

        3 -> run {
            val data = first as UnifiedNativeAd
            val callback = second as j1_2

            // Passes the callback wrapped as DispatchCallback kind 3 to the native ad's click
            // handling.
            data.processClick(DispatchCallback(callback, 3))
        }

        2 -> run {
            val ad = first as h6_2
            val request = second as b1_2

            ad.l().run {
                a_2("Show", this, request) as Any?
            }
        }

        1 -> run {
            val context = first as Context
            val purchase = second as InAppPurchase

            f1_2.run {
                c(
                    context.applicationContext,
                    l.value.invoke(purchase.price, purchase.currency) ?: 0.0,
                    purchase.currency
                )
            }
        }

        // Builds a map from each suggested alternative name to the index of the element that
        // suggested it. Only elements carrying exactly one SuggestedNames annotation contribute;
        // more than one makes singleOrNull yield null.
        0 -> run {
            val enumDescriptor = first as SerialDescriptor
            val serializersModule = second as JsonFormat

            val result = mutableMapOf<String, Int>()
            // The naming strategy check runs before any names are collected, so if it throws, no
            // map is built.
            DescriptorNames.checkNamingStrategy(enumDescriptor, serializersModule)
            with (serializersModule) {
                enumDescriptor.run {
                    repeat(elementsCount) { index ->
                        getElementAnnotations(index)
                            .filterIsInstance<SuggestedNames>()
                            .singleOrNull()
                            ?.names
                            ?.forEach { value ->
                                val description =
                                    if (kind == EnumKind) {
                                        "enum value"
                                    } else {
                                        "property"
                                    }

                                // Only collisions among suggested names are caught here. If
                                // elements 0 and 2 both suggest "id", reaching element 2 throws
                                // with an error naming element 2 and element 0.
                                when (value in result) {
                                    true ->
                                        throw SerializationException(
                                            "The suggested name '" +
                                                    value +
                                                    "' for " +
                                                    description +
                                                    " " +
                                                    getElementName(index) +
                                                    " is already one of the names for " +
                                                    description +
                                                    " " +
                                                    getElementName(
                                                        result
                                                            .getValue(value)
                                                    ) +
                                                    " in " +
                                                    enumDescriptor
                                        )

                                    else -> result[value] = index
                                }
                            }
                    }
                }
            }

            // An empty result is swapped for emptyMap(), so descriptors without suggestions do not
            // keep their own empty mutable map.
            result.ifEmpty { emptyMap() }
        }

        else -> {
            (first as EnumTypeSerializer).run {
                // Builds an enum descriptor named by second, with one element per enum constant,
                // in the order of the values array, each added with false.
                EnumClassDescriptor(second as String, values.size).apply {
                    repeat(values.size) {
                        addElement(values[it].name, false)
                    }
                }
            }
        }
    }
}
