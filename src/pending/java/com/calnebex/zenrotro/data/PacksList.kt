/*
 * Keeps a catalogue of packs grouped into styles, plus a name-keyed map of every pack and a
 * separate stories style. Packs arrive in one of two ways. readStyleJson reads one style at a time
 * and calls readPackJson for each pack. mergeStyles applies a freshly built PacksList: it inserts
 * or moves styles, inserts or updates packs, sends the product ids of new packs to billing, merges
 * stories, removes packs the new list lacks, and fires onMergeChange. The map and the styles hold
 * the same PackContext objects, so adding or removing a pack has to touch both.
 */
package com.calnebex.zenrotro.data

import android.content.Context
import android.os.Build
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnebex.core.changer.OnChangerHashSet
import com.calnebex.core.ext.runOnLifecycle
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.Style

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers

/**
 * md5HashCode is overwritten with the incoming list's value only when a merge actually changed
 * something.
 */
open class PacksList(var md5HashCode: Int) : LinkedHashListStyle() {

    /**
     * Pack dates are day.month.two-digit-year; Locale.ENGLISH makes parsing independent of the
     * device locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.ENGLISH)

    /**
     * Run at the end of mergeStyles, and only when that merge reported a change.
     */
    open var onMergeChange: OnChangerHashSet = OnChangerHashSet()

    /**
     * A style whose sorted packs keep future packs in a leading block; the index-based views below
     * split packs at futurePacksCount.
     */
    open inner class NewStyle(
        name: String,
        packs: LinkedHashList<PackContext> = LinkedHashList()
    ) : Style(name, packs) {

        // Stays correct only if recalculationPacks or sortWithRecalculation runs after every
        // change to packs, because every view below depends on it.
        var futurePacksCount = 0

        init {
            if (packs.isNotEmpty()) sortWithRecalculation()
        }

        // Calls onChanged only when the count differs, so a re-sort that leaves the count
        // unchanged sends no notification.
        fun recalculationPacks() {
            val newValue = packs.count { it.isFuture }
            if (futurePacksCount != newValue) {
                futurePacksCount = newValue
                onChanged()
            }
        }

        // The index is relative to the first visual pack, so 0 means the first visual one; an
        // out-of-range index returns null instead of throwing.
        fun getVisualPack(index: Int) = packs.getOrNull(
            firstIndexOfVisualPacks + index
        )

        fun getOrNullVisualPack(index: Int) = packs.getOrNull(
            firstIndexOfVisualPacks + index
        )

        // These views assume the future packs fill positions 0 until futurePacksCount, which holds
        // only after sorting.
        val availablePacksCount get() = packs.size - futurePacksCount

        val availablePacks get() = packs.subList(futurePacksCount, packs.size)

        // The last pack of the future block; when there are no future packs the index is -1 and
        // the result is null.
        val futurePack get() = packs.getOrNull(futurePacksCount - 1)

        val futurePacks get() = packs.subList(0, futurePacksCount)

        val visualPacksCount get() = packs.size - firstIndexOfVisualPacks

        val visualPacks get() = packs.subList(firstIndexOfVisualPacks, packs.size)

        fun sortWithRecalculation() {
            super.sortAtComparator()
            recalculationPacks()
        }

        // Example: with 3 future packs, visual packs start at 2 if the last future pack is
        // mainFuturePack, so that one is shown, and at 3 otherwise. With 0 future packs the result
        // is 0.
        open val firstIndexOfVisualPacks: Int
            get() = if (futurePack == mainFuturePack && futurePacksCount > 0) futurePacksCount - 1 else futurePacksCount

    }

    /**
     * Sort order: future packs first, since compareByDescending puts true first. Then non-future
     * packs missing from historyPacks come before those listed there. Then newest date first, then
     * name.
     */
    var storiesPacksStyle = object : NewStyle("New Packs") {

        override val comparator = compareByDescending<PackContext> {
            it.isFuture
        }.thenBy {
            !it.isFuture && ZenroTro.settings.historyPacks.contains(it.name)
        }.thenByDescending {
            it.date?.time
        }.thenBy {
            it.name
        }

        // Unlike the base rule, this always shows the last future pack; for example, 2 future
        // packs make visual packs start at 1.
        override val firstIndexOfVisualPacks: Int
            get() = if (futurePacksCount > 0) futurePacksCount - 1 else futurePacksCount

    }

    fun containsPack(name: String) = packs.containsKey(name)

    /**
     * The pack name is the identity used for lookups, deduplication and removal across all styles.
     */
    val packs = LinkedHashMap<String, PackContext>()

    /**
     * Visual index 0 of the stories style: the last future pack when any exist, otherwise the
     * first available pack.
     */
    val mainFuturePack: PackContext? get() = storiesPacksStyle.getOrNullVisualPack(0)

    val boughtPacksCount: Int
        get() {
            var count = 0
            packs.forEach { (_, pack) ->
                if (pack.paidType == Pack.PaidType.BOUGHT) count++
            }
            return count
        }

    /**
     * putIfAbsent needs API 24; the manual check gives the same keep-the-first behaviour on older
     * versions.
     */
    private fun putPackIfAbsent(pack: PackContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) packs.putIfAbsent(
            pack.name,
            pack
        ) else if (!packs.containsKey(pack.name)) packs.put(pack.name, pack)
    }

    /**
     * The map is updated only if the style accepts the pack, and that style must already exist;
     * readStyleJson creates it before reading any packs.
     */
    private fun addPack(pack: PackContext): Boolean {
        if (get(pack.style)!!.addPack(pack)) {
            putPackIfAbsent(pack)
            return true
        }

        return false
    }

    open fun getPack(name: String): PackContext? {
        return packs[name]
    }

    fun getPackAtId(skuId: String) = packs.firstNotNullOfOrNull {
        if (it.value.id == skuId) it.value else null
    }

    /**
     * Returns true only for a pack whose name was not in the map before; an already known pack is
     * updated in place and the method returns false, so callers count only genuinely new packs.
     */
    fun insertPack(index: Int, pack: PackContext): Boolean {
        val packContext = packs[pack.name]

        if (packContext == null) {
            get(pack.style)?.let {
                if (it.insertPack(index, pack)) {
                    putPackIfAbsent(pack)
                    return true
                }
                // The style's insertPack returned false, so the same-named pack already held by
                // that style takes the new parameters instead.
                it.findAtName(pack.name)?.updateParams(pack)
            }
        } else {
            // When the style differs, the pack leaves its old style, and that style is removed if
            // it becomes empty. updateParams then changes packContext.style, so the lookup below
            // finds the new style.
            val wantChangeStyle = packContext.style != pack.style
            if (wantChangeStyle) {
                Log.e("TESTTT", "${pack.name} wantChangeStyle: $wantChangeStyle (${packContext.style} vs ${pack.style})")
                get(packContext.style)?.let {
                    it.removePack(packContext)
                    if (it.packs.size == 0) removeStyle(it)
                }
            }
            packContext.updateParams(pack)
            if (wantChangeStyle) get(packContext.style)?.insertPack(index, packContext)
        }

        return false
    }

    fun insertStyle(name: String, index: Int): NewStyle {
        val next = get(name)
        val style  = if (next == null) {
            val new = NewStyle(name)
            add(index, new)
            Log.d("PacksList", "insertStyle $name at $index")
            new
        } else {
            move(next, index)
            Log.d("PacksList", "moveStyle $name at $index")
            next
        }
        return style
    }

    open fun mergeStyles(activity: ZenroTroActivity, newStyles: PacksList): Boolean {
        val time0 = System.currentTimeMillis()

        var isChanged = false

        val time1 = System.currentTimeMillis()

        val productIds = mutableListOf<String?>()

        newStyles.forEachIndexed { indexStyles, newStyle ->
            var style = get(newStyle.name)
            // A style that already exists but sits at another position is moved to indexStyles,
            // and this also counts as a change.
            if (style == null || this[indexStyles].name != newStyle.name) {
                style = insertStyle(newStyle.name, indexStyles)
                isChanged = true
            }

            newStyle.packs.forEachIndexed { indexPacks, packContext ->
                if (insertPack(indexPacks, packContext)) {
                    // Product ids of newly added packs are collected and handed to addProducts on
                    // Dispatchers.Default, tied to the activity's lifecycle.
                    productIds.add(packContext.product)
                    isChanged = true
                }
            }

            // Re-sorting after the inserts restores the future-first block and the count the views
            // rely on.
            style.sortWithRecalculation()
        }

        val time2 = System.currentTimeMillis()

        runOnLifecycle(activity, Dispatchers.Default) {
            addProducts(productIds)
        }

        val time3 = System.currentTimeMillis()

        var indexStories = 0

        // indexStories follows the pack's position in the incoming stories list and advances even
        // when the insert is rejected.
        newStyles.storiesPacksStyle.packs.forEach { pack ->
            if (storiesPacksStyle.insertPack(indexStories, pack)) {
                isChanged = true

                // Listeners are attached only when a future pack is first inserted, so an existing
                // pack does not get them a second time.
                if (pack.isFuture) {
                    // Re-sort the stories when the pack stops being future or gets purchased
                    val sortStories = { storiesPacksStyle.sortWithRecalculation() }
                    pack.isFutureChange().add { sortStories() }
                    pack.purchase.isPurchase.onChangeWithoutParams.add { sortStories() }
                }
            }
            indexStories++
        }

        // filter copies the keys first, so the map is not modified while its keys are being
        // iterated.
        val shouldRemovePacks = packs.keys.filter {
            !newStyles.containsPack(it)
        }

        isChanged = shouldRemovePacks.isNotEmpty() or isChanged

        shouldRemovePacks.forEach {
            packs.remove(it)?.let { packContext ->
                get(packContext.style)?.removePack(packContext)
                storiesPacksStyle.removePack(packContext)
            }
        }

        // onChanged is forced because recalculationPacks notifies only when the future count
        // changes.
        storiesPacksStyle.sortWithRecalculation()
        storiesPacksStyle.onChanged()

        val time4 = System.currentTimeMillis()

        if (isChanged) {
            onMergeChange.run()
            md5HashCode = newStyles.md5HashCode
        }

        val time5 = System.currentTimeMillis()

        Log.d(TAG, "onMerge\n" +
            "hashCode:___${time1 - time0}ms\n" +
            "Merge packs:___${time2 - time1}ms\n" +
            "Billing add:___${time3 - time2}ms\n" +
            "Merge story:___${time4 - time3}ms\n" +
            "onMergeChange:_${time5 - time4}ms\n" +
            "Full time:_____${time5 - time0}ms\n"
        )

        return isChanged
    }

    /**
     * Fields are read by position, not by name: the first value is the style name, the second is
     * the array of pack objects. Returns the next token so the caller can tell whether more styles
     * follow.
     */
    @Throws(IOException::class)
    internal fun readStyleJson(context: Context, json: JsonReader): JsonToken {
        json.beginObject()
        json.nextName()
        val currentStyle = json.nextString()!!

        // The style is appended at the end, or moved to the end if it already exists.
        insertStyle(currentStyle, size)

        json.nextName()
        json.beginArray()

        while (JsonToken.END_ARRAY != json.peek()) {
            json.beginObject()

            val pack = readPackJson(context, json, currentStyle)

            pack?.let { packContext ->
                if (packContext.isStories) storiesPacksStyle.addPack(packContext)
                addPack(packContext)
            }

            json.endObject()
        }
        json.endArray()
        json.endObject()
        return json.peek()
    }

    /**
     * Unknown keys are skipped. A bad date is recorded and the pack is kept without it. The result
     * is null if name, BPM or paidType is missing, or if any exception occurs, for example an
     * unknown paidType passed to valueOf.
     */
    private fun readPackJson(context: Context, reader: JsonReader, style: String): PackContext? {
        var result: PackContext? = null
        var bpm: Int? = null
        var type: String? = null
        var name: String? = null
        var id: String? = null
        var date: Date? = null

        try {
            while (reader.peek() != JsonToken.END_OBJECT) {
                when (reader.nextName()) {
                    "name" -> name = reader.nextString()
                    "BPM" -> bpm = reader.nextInt()
                    "paidType" -> type = reader.nextString()
                    "date" -> try {
                        date = dateFormat.parse(reader.nextString())
                    } catch (e: ParseException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    "id" -> id = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            if (name != null && bpm != null && type != null) {
                result = PackContext(
                    context,
                    name,
                    style,
                    bpm,
                    Pack.PaidType.valueOf(type)
                )
                date?.let {
                    result.date = it
                }
                id?.let {
                    result.id = it
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return result
    }

    override fun removeAt(index: Int) = super.removeAt(index)

    fun removeStyle(style: NewStyle) = remove(style)

    companion object {
        private const val TAG = "PacksList"
    }

}
