/*
 * Bundles many unrelated callbacks into one function object. The stored kind picks which branch of
 * invoke runs, and the stored target is cast to whatever that branch expects. The branches cover
 * several areas: snapshot and recomposer bookkeeping, text rendering of collections and type
 * projections, ad-auction parameter building, preference cleanup, and pack and activity UI
 * reactions. Branches share no state beyond the fields given at construction. A target or argument
 * of the wrong type fails with a cast exception when the callback runs, not when it is created.
 */
package com.renlarix.sdk

import android.content.Context
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.renlarix.sdk.exception.Either
import com.calnebex.zenrotro.activities.FloatPackActivity
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MenuActivity
import com.calnebex.zenrotro.activities.PromocodesActivity
import com.calnebex.zenrotro.components.recycler.editor.PatternRecycler
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.PackBase
import com.calnebex.zenrotro.ext.PackContext

import cache.DiskCache
import callbacks.CompletionAction
import collections.BaseMap
import app.pack.PackPlayer

import coroutines.Cancellations
import database.DatabaseCalls
import datastore.PreferenceKey
import datastore.Storage
import media.stream.AdStreamHelper
import app.pack2.PackPurchaseType
import app.pack2.TrackState
import runtime.Composition
import runtime.Recomposer
import runtime.RecomposerState
import scatter.ObjectIntMap
import scatter.ObjectSet
import services.AppServices
import sets.SetOps
import snapshot.IdSet
import snapshot.SnapshotGlobals
import snapshot.StateObserver
import snapshot.StateSnapshot
import snapshot.TrackedStateObject
import app.bidmachine.PreferenceStore
import sync.OwnedContinuation
import sync.SimpleMutex
import text.IndexedSource
import app.ui.ActivityFinisher
import util.CommonUtils

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.k0_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import org.bidon.sdk.adapter.AdAuctionParamSource
import org.bidon.sdk.auction.models.AdUnit
import org.bidon.sdk.auction.models.AuctionResponse
import org.bidon.sdk.databinders.adapters.AdaptersBinder
import org.bidon.sdk.utils.di.DI
import org.bidon.sdk.utils.di.SimpleDiScope
import org.bidon.sdk.utils.json.JsonObjectBuilder
import org.bidon.sdk.utils.serializer.BidonSerializer

// One function object whose behaviour is picked by the kind stored in [a].
class h_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * Kind 29 matches no numbered branch, so invoke falls to the else branch and unlocks this
     * mutex with a null owner.
     */
    constructor(mutex: SimpleMutex, continuation: OwnedContinuation) : this(mutex, 29)

    /**
     * The target is used as a factory that turns the IdSet argument into a snapshot. The new id is
     * then added to the global open-snapshot set.
     */
    private fun a(arg: Any?): Any? {
        val snapshot = (b as Function1<Any?, Any?>).invoke(arg as IdSet) as StateSnapshot
        // The read-modify-write of the shared open set must happen under the global lock, or a
        // concurrent update could drop an id.
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.openSnapshots = SnapshotGlobals.openSnapshots.set(snapshot.id)
        }
        return snapshot
    }

    /**
     * Records that the current scope read arg. The observer's current map and scope must be set
     * first, or the non-null assertions throw.
     */
    private fun b(arg: Any?): Any? {
        val observer = b as StateObserver
        synchronized(observer.mapsLock) {
            val scopeMap = observer.currentMap!!
            val scope = scopeMap.currentScope!!
            val token = scopeMap.currentToken
            var reads = scopeMap.currentScopeReads
            // The per-scope read map is made lazily on the first read and registered in
            // scopeToValues, so later reads in the same scope reuse it.
            if (reads == null) {
                reads = ObjectIntMap<Any>()
                scopeMap.currentScopeReads = reads
                scopeMap.scopeToValues.set(scope, reads)
            }
            scopeMap.recordRead(arg, token, scope, reads)
        }
        return Unit
    }

    /**
     * Each kind fixes the cast types of target and argument; kinds that only cause side effects
     * return Unit.
     */
    override fun invoke(arg: Any?): Any? = when (a) {
        0 -> RenlaRixImpl.a(b as RenlaRixImpl, arg as Either<*, *>)
        1 -> DatabaseCalls.execute(b as com.moloco.sdk.acm.db.h_2, arg as Continuation<Any?>)
        2 -> {
            val host = b as PatternRecycler
            host.refresh()
            Unit
        }
        // The argument is ignored; the stored function's result is returned.
        3 -> (b as Function0<Any?>).invoke()
        4 -> {
            val host = b as PackPlayer
            // Turns off looping and clears the current name.
            host.player.setLooping(false); host.currentName = null; Unit
        }
        5 -> (b as IndexedSource).get(arg as Int?)
        6 -> {
            (b as Composition).recordRead(arg)
            Unit
        }
        7 -> {
            val host = b as Recomposer
            val cause = arg as Throwable?
            val cancellation = Cancellations.create("Recomposer effect job completed", cause)
            // Both the runner check and the state change happen under the recomposer's state lock,
            // so shutdown cannot race with a runner being set.
            synchronized(host.stateLock) {
                val runnerJob = host.runnerJob
                // With a running runner job, the state moves to ShuttingDown, the job is cancelled
                // with the effect-job cause, and the final step is left to a completion action.
                // Without a runner, the close cause is stored and the state goes straight to
                // ShutDown.
                if (runnerJob != null) {
                    host.state.updateState(null, RecomposerState.ShuttingDown)
                    runnerJob.cancel(cancellation)
                    host.workContinuation = null
                    runnerJob.invokeOnCompletion(CompletionAction(10, host, cause))
                } else {
                    host.closeCause = cancellation
                    host.state.updateState(null, RecomposerState.ShutDown)
                }
            }
            Unit
        }
        8 -> {
            val host = b as ObjectSet<Any?>
            // Tracked state objects are told of the read before being added to the set.
            if (arg is TrackedStateObject) arg.recordReadIn(4)
            host.add(arg)
            Unit
        }
        // Prints the collection itself as a marker instead of recursing into its own toString.
        9 -> if (arg === b) "(this Collection)" else arg.toString()
        // Same guard for map entries: an entry whose key is the map itself and whose value is 1
        // prints as "(this Map)=1".
        10 -> { val it = arg as Map.Entry<*, *>; val host = b as BaseMap<*, *>; "${if (it.key === host) "(this Map)" else it.key}=${if (it.value === host) "(this Map)" else it.value}" }
        11 -> {
            val host = b as DiskCache
            host.hasJournalErrors = true
            Unit
        }
        12 -> {
            val projection = arg as KTypeProjection
            val variance = projection.variance
            // A null variance is a star projection. Otherwise the type text gets a prefix, so IN
            // with text "T" gives "in T" and INVARIANT gives "T".
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // Types of class k0_2 render through a(true); any other type falls back to
                // toString.
                val typeText = (type as? k0_2)?.a(true) ?: projection.type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeText
                    KVariance.IN -> "in ".plus(typeText)
                    KVariance.OUT -> "out ".plus(typeText)
                }
            }
        }
        13 -> {
            // Price floor, timeout and the full ad unit come from the source's ad unit. Payload
            // and placement are read from its extra JSON and are null when extra is null.
            val source = arg as AdAuctionParamSource
            val pricefloor = source.adUnit.pricefloor
            val timeout = source.adUnit.timeout
            val activity = source.activity
            val bannerFormat = source.bannerFormat
            val adUnit = source.adUnit
            val payload = source.adUnit.extra?.optString("payload")
            val placement = source.adUnit.extra?.optString("placement")
            val params = AdStreamHelper.buildCustomParams(source.adUnit.extra)
            org.bidon.bidmachine.a_2(pricefloor, adUnit, activity, bannerFormat, timeout, params, payload, placement)
        }
        14 -> org.bidon.sdk.auction.ext.a(b as AuctionResponse, arg as AdUnit)
        15 -> AdaptersBinder.a(b as AdaptersBinder, arg as JsonObjectBuilder)
        16 -> DI.Q(b as Context, arg as SimpleDiScope)
        17 -> BidonSerializer.c(b, arg as JsonObjectBuilder)
        18 -> {
            // Every stored day set is cut down to today's date or removed; the number kept goes under the count key.
            val host = b as PreferenceStore
            val it = arg as Storage
            val countKey = PreferenceStore.countKey
            var i = 0L
            // Example: a stored set {yesterday, today} is replaced by {today} and counts 1. A set
            // without today is removed. Entries that are not sets are left alone.
            for (entry in it.asMap().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as PreferenceKey<Set<String>>
                    val value = entry.value as Set<*>
                    val day = host.formatDay(System.currentTimeMillis())
                    if (value.contains(day)) {
                        it.set(key, java.util.Set.of(day))
                        i += 1L
                        continue
                    }
                    it.remove(key)
                }
            }
            // When no set was kept, the count key is removed rather than set to zero.
            if (i == 0L) it.remove(countKey)
            else it.set(countKey, i)
            // This branch returns null, unlike the Unit returned by the other side-effect
            // branches.
            null
        }
        19 -> {
            val timer = b as FloatPackActivity.PackStateFragment.PaidPackFragment.PaidTimerFragment
            // A false argument changes nothing.
            if (arg as Boolean) {
                // Nine watched ads open the paid pack; fewer only raise the counter.
                if (AppServices.settings().adCount >= 9) {
                    val settings = AppServices.settings()
                    // Example: with adCount 11, nine are spent and 2 remain. The pack name joins
                    // the received paid packs and the open time is stamped.
                    val remaining = AppServices.settings().adCount - 9
                    settings.adCount = remaining
                    // Listeners run after each counter change so observers see the new value.
                    settings.adCountListeners.run()
                    val settings1 = AppServices.settings()
                    val receivedPaidPacks = SetOps.plus(settings1.receivedPaidPacks, timer.pack.name)
                    settings1.receivedPaidPacks = receivedPaidPacks
                    val settings2 = AppServices.settings()
                    val currentTimeMillis = System.currentTimeMillis()
                    settings2.lastPaidPackOpenTime = currentTimeMillis
                } else {
                    val settings = AppServices.settings()
                    // Example: 4 becomes 5.
                    val count = AppServices.settings().adCount + 1
                    settings.adCount = count
                    settings.adCountListeners.run()
                }
                // The UI is updated only while this fragment is resumed. A paid pack advances its
                // paid fragment, if one exists; any other pack makes the activity re-route by pack
                // state.
                if (timer.isResumed) {
                    if (timer.pack.resolveType() == PackPurchaseType.PAID) {
                        val paidFragment = timer.paidPackFragment
                        if (paidFragment != null) {
                            paidFragment.advance()
                        }
                    } else {
                        (timer.activity as FloatPackActivity).routeByPackState()
                    }
                }
                // Set whenever the ad result is true, whether or not the UI was updated.
                timer.withAd = true
            }
            Unit
        }
        20 -> {
            val timer = b as FloatPackActivity.PackStateFragment.AdTimerFragment
            if (arg as Boolean) {
                val settings = AppServices.settings()
                // A true result adds the pack to the received packs and marks the timer as shown
                // with an ad.
                val receivedPacks = SetOps.plus(settings.receivedPacks, timer.pack.name)
                settings.receivedPacks = receivedPacks
                timer.withAd = true
            }
            Unit
        }
        21 -> {
            val fragment = b as MainActivity.PackLoadingFragment
            if (arg as Boolean) {
                val activity = fragment.activity
                // The detail fragment is shown only when a pack base exists and the activity is
                // resumed; checked on the UI thread, where resuming runs to its end first.
                activity?.runOnUiThread {
                    if (CommonUtils.getPackBase() != null && activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        val mainActivity = activity as MainActivity
                        mainActivity.showFragment(mainActivity.detailFragment.value as MainActivity.PackDetailFragment)
                    }
                }
            } else {
                val pack = fragment.pack
                val file = pack.getBaseFile()
                // Cached state is cleared only if the file existed and was actually deleted.
                if (file != null && file.delete()) {
                    pack._baseFile = null
                    pack.setSelected(false)
                    // When this pack is the loaded base, the global instance and name are cleared
                    // before finalize runs, so nothing else picks up the finalized object.
                    if (PackBase.currentName == pack.name) {
                        val nativeObject = PackBase.instance
                        PackBase.instance = null
                        PackBase.currentName = null
                        nativeObject?.finalize()
                    }
                }
                // The activity is finished on the UI thread whether or not deletion succeeded.
                val activity = fragment.activity as ZenroTroActivity?
                activity?.runOnUiThread(ActivityFinisher(activity, 1))
            }
            Unit
        }
        22 -> {
            (b as TrackState).setVolume(arg as Float)
            Unit
        }
        23 -> {
            (b as MenuActivity).refreshTutorial()
            Unit
        }
        24 -> {
            val activity = b as FragmentActivity
            // A null pair or a null second element skips opening.
            val file = (arg as Pair<*, *>?)?.second as File?
            if (file != null) ZenroTroActivity.openProjectFile(activity as ZenroTroActivity, file)
            Unit
        }
        25 -> {
            val fragment = b as MenuActivity.SelectionFragment
            val selection = arg as HashSet<*>
            val view = fragment.submitDeleteButton
            // The button and whether the selection has any entries go to a_2.x; a missing button
            // skips the call.
            if (view != null) io.sentry.config.a_2.x(view, !selection.isEmpty())
            Unit
        }
        26 -> {
            val host = b as PromocodesActivity
            host.deviceId = arg as String?
            if (host.deviceId == null) {
                // A null device id shows a short toast from the string resource and closes the
                // screen.
                android.widget.Toast.makeText(host, host.getText(2131951852), android.widget.Toast.LENGTH_SHORT).show(); host.finish()
            } else {
                (host.codeLabel2.value as TextView?)?.text = host.deviceId; host.setLoading(0L, false)
            }
            Unit
        }
        27 -> a(arg)
        28 -> b(arg)
        else -> {
            // Handles every kind not matched above, including 29 from the secondary constructor.
            val host = b as SimpleMutex
            host.unlock(null); Unit
        }
    }

}
