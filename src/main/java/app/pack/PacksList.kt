/*
 * Keeps an ordered list of style groups, a name index over every pack in those groups, and a
 * separate new-packs group, and keeps the three in step. mergePack adds or updates one pack, and
 * mergePacks reconciles this list with another one: it orders groups, merges packs, hands new
 * billing products on, merges new packs, drops packs absent from the other list, then refreshes
 * styles. updateCallback runs only when that reconciliation changed something. readPacks fills the
 * list from one JSON style object.
 */
package app.pack

import android.content.Context
import android.os.Build
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import androidx.activity.d_2
import app.billing.PurchaseGroup
import app.core2.TextNormalizer
import app.pack2.PackPurchaseType
import app.wrapper.WrappedComparator
import com.facebook.internal.y_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackContext
import com.vungle.ads.internal.util.a_2
import dispatch.CoroutineContexts
import zenrotro.tasks.DispatchedSuspendBlock
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import listeners.ActionList
import services.AppServices

open class PacksList(private var mergeCount: Int) : PackList<PackGroup>() {

	/**
	 * Parses day.month.two-digit-year in GMT, so "05.03.24" becomes midnight GMT on 5 March of
	 * that year.
	 */
	private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.ENGLISH).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}

	val updateCallback = ActionList()
	val newPacksSort = NewPacksSort(this)
	private var wasPremium = false

	private val packsByName2 = LinkedHashMap<String, PackContext>()

	val callbackHandler = d_2(this, 20)

	init {
		// The list is refreshed when the Premium state changes.
		AppServices.billing().premiumProduct.state.listeners.add(TaskRunnable(callbackHandler, 0))
	}

	fun findPack(name: String): PackContext? {
		return packsByName2[name]
	}

	/** Every pack of every group, by name. */
	val packs: Map<String, PackContext>
		get() = packsByName2

	/** The new-packs group: the menu header's strip and the stories page through it. */
	val defaultStyle: PackGroup
		get() = newPacksSort

	override fun removeAt(index: Int): PackGroup {
		return removeAtIndex(index)
	}

	/**
	 * Returns true only when a pack with an unseen name is inserted into its label's group. It
	 * returns false when the group is missing (the pack is dropped), when the pack updates an
	 * existing one, or when it changes style.
	 */
	fun mergePack(index: Int, packNew: PackContext): Boolean {

		val packName = packNew.name

		val packOld = packsByName2[packName]

		if (packOld == null) {

			val g = getPackByName(packNew.label)

			if (g == null)
				return false

			if (g.insertPack(index, packNew)) {
				// Both branches keep the first pack stored under a name; Map.putIfAbsent needs API
				// 24 (N).
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
					packsByName2.putIfAbsent(packName, packNew)
				else if (!packsByName2.containsKey(packName))
					packsByName2[packName] = packNew

				return true
			} else {
				// The group refused the insert, so a pack of that name already in the group takes
				// the new fields instead.
				val oldP = g.packs.getPackByName(packName) ?: return false
				oldP.copyFrom(packNew)
				return false
			}

		} else {


			// On a style change the old object is kept and moved, so the name index still points
			// at it. It leaves its old group, which is removed once empty.
			val wantChangeStyle = packOld.label != packNew.label

			if (wantChangeStyle) {
				Log.e(LOG_TAG, "$packName wantChangeStyle: $wantChangeStyle (${packOld.label} vs ${packNew.label})")
				val groupOld = getPackByName(packOld.label)

				if (groupOld != null) {
					groupOld.packs.remove(packOld)

					if (groupOld.packs.size == 0)
						this.remove(groupOld)
				}
			}

			packOld.copyFrom(packNew)

			// Re-insert the pack into the group of its new style
			if (wantChangeStyle)
				getPackByName(packOld.label)?.insertPack(index, packOld)

			return false
		}
	}

	/**
	 * Reuses the group of that name if present and moves it to index; otherwise creates and
	 * inserts one.
	 */
	fun insertStyle(index: Int, name: String): PackGroup {
		val packGroup = getPackByName(name)
		if (packGroup == null) {
			val group = PackGroup(this, name)
			insertPack(index, group)

			Log.d(LOG_TAG, "insertStyle $name at $index")

			return group

		} else {
			movePack(packGroup, index)

			Log.d(LOG_TAG, "moveStyle $name at $index")

			return packGroup

		}
	}

	open fun mergePacks(
		activity: ZenroTroActivity, other: PacksList
	): Boolean {
		val t0 = System.currentTimeMillis()
		val t1 = System.currentTimeMillis()
		var isChanged = false
		val billingProducts = ArrayList<PurchaseGroup>()

		var indexGroup = 0

		for (g in other) {

			val group = other[indexGroup++]

			val style = group.name

			val oldStyle = getPackByName(style)
			// A group is inserted or moved when it is unknown or not already at the same position
			// it has in the other list, so group order ends up matching the other list.
			if (oldStyle == null || get(indexGroup - 1)!!.name != style) {
				insertStyle(indexGroup - 1, style)
				isChanged = true
			}

			var index = 0
			for (pack in group.packs) {
				if (mergePack(index++, pack)) {
					// Billing products are gathered only for packs newly inserted, not for updated
					// ones.
					billingProducts.add(pack.lazyBilling.value as PurchaseGroup)
					isChanged = true
				}
			}
		}

		val t2 = System.currentTimeMillis()
		y_2.a0(activity, CoroutineContexts.background, DispatchedSuspendBlock(billingProducts, null, 18))

		val t3 = System.currentTimeMillis()
		var indexPack = 0
		// Packs from the other list's new-packs group are inserted by position. When one is newly
		// added and checkExpired is true, a listener built from callbackHandler is attached to its
		// billing status.
		for (pack in other.newPacksSort.packs) {
			if (newPacksSort.insertPack(indexPack++, pack)) {
				if (pack.checkExpired()) {
					pack.billingState.status.listeners.add(a_2(callbackHandler, 2))
				}

				isChanged = true
			}
		}

		// Names are collected before removing, so the index is not changed while it is filtered.
		// If this list has A, B and C and the other has A and C, B leaves the index, its group and
		// the new-packs group.
		val packsToRemove = packsByName2.keys.filter { it !in other.packsByName2 }
		val hasRemoved = packsToRemove.isNotEmpty()
		isChanged = isChanged or hasRemoved

		for (packName in packsToRemove) {
			packsByName2.remove(packName)?.let { removedPack ->
				getPackByName(removedPack.label)?.packs?.remove(removedPack)
				newPacksSort.packs.remove(removedPack)
			}
		}

		val t4 = System.currentTimeMillis()

		// refreshStyles runs even when nothing else changed, so a Premium switch alone still
		// triggers updateCallback. mergeCount is copied only on change.
		isChanged = isChanged or refreshStyles()
		if (isChanged) {
			updateCallback.run()
			mergeCount = other.mergeCount
		}

		val t5 = System.currentTimeMillis()

		Log.d(
			LOG_TAG,
			"onMerge\nhashCode:______${t1 - t0}ms\nMerge packs:___${t2 - t1}ms\nBilling add:___${t3 - t2}ms\nMerge story:___${t4 - t3}ms\nonMergeChange:_${t5 - t4}ms\nFull time:_____${t5 - t0}ms\n"
		)

		return isChanged
	}

	/**
	 * Uses or rather than ||, so every group is refreshed even after one reports a change. A
	 * switch in Premium state also counts as a change. While Premium, groups are sorted once there
	 * are at least two.
	 */
	fun refreshStyles(): Boolean {
		var isChanged = false

		for (group in this)
			isChanged = isChanged or group.refresh()

		if (newPacksSort.refresh()) {
			isChanged = true
		}

		val wasPremium_1 = wasPremium
		wasPremium = AppServices.isPremium()
		if (wasPremium_1 != wasPremium)
			isChanged = true

		wasPremium = AppServices.isPremium()

		if (wasPremium) {
			if (size > 1) {
				sortWith(WrappedComparator(9))
			}
		}

		return isChanged
	}

	/**
	 * Reads the outer object's two fields by position: a style name, then an array of pack
	 * objects; their keys are not checked. Returns the token after the object, so a caller can
	 * loop over several style objects.
	 */
	fun readPacks(context: Context, reader: android.util.JsonReader): JsonToken {
		reader.beginObject()
		reader.nextName()
		val styleName = reader.nextString()
		insertStyle(size, styleName)
		reader.nextName()
		reader.beginArray()
		var pack: PackContext?
		var t = reader.peek()
		while (JsonToken.END_ARRAY != t) {
			reader.beginObject()
			var name: String? = null
			var bpm: Int? = null
			var paidType: String? = null
			var tp: Date? = null
			var id: String? = null
			var tags: List<String>? = null
			var related: List<String>? = null
			pack = null
			try {
				while (reader.peek() != JsonToken.END_OBJECT) {
					// Keys may come in any order and unknown keys are skipped. A malformed date is
					// recorded but still lets the pack be built.
					when (reader.nextName()) {
						"name" -> name = reader.nextString()
						"BPM" -> bpm = reader.nextInt()
						"date" -> try {
							tp = dateFormat.parse(reader.nextString())
						} catch (e: ParseException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						}

						"paidType" -> paidType = reader.nextString()
						"id" -> id = reader.nextString()
						"tags" -> tags = reader.nextString().split(",")
						"labels" -> related = reader.nextString().split(",")
						else -> reader.skipValue()
					}
				}

				// Name, BPM and paidType are required. An unknown paidType makes valueOf throw;
				// the catch below records it and the pack is skipped.
				if (name != null && bpm != null && paidType != null) {

					val pack1 =
						PackContext(
							context,
							name,
							styleName,
							bpm,
							PackPurchaseType.valueOf(paidType)
						)
					pack = pack1

					if (tp != null) pack1.expiryDate = tp

					if (id != null) pack1.idRaw = TextNormalizer.toSnakeCase(id)

					if (tags != null) pack1.items = tags

					if (related != null) pack1.relatedItems = related
				}
			} catch (e: Exception) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}

			if (pack != null) {
				val packName = pack.name

				// A pack flagged as new goes at the end of the new-packs group as well as its own
				// group.
				if (pack.isNew) newPacksSort.insertPack(
					Integer.MAX_VALUE,
					pack
				)
				// This relies on the pack's label naming a group that already exists; the group
				// for styleName was created at the top of this call.
				if (getPackByName(pack.label)!!.insertPack(Integer.MAX_VALUE, pack)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) packsByName2.putIfAbsent(
						packName, pack
					)
					else if (!packsByName2.containsKey(packName)) packsByName2[packName] = pack
				}
			}

			reader.endObject()

			t = reader.peek()
		}
		reader.endArray()
		reader.endObject()
		t = reader.peek()

		return t
	}

	companion object {
		private const val LOG_TAG = "PacksList"
	}
}
