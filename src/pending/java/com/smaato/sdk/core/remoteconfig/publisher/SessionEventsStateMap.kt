/*
 * Keeps one SessionEventsState per AccessTokenAppIdPair and merges persisted events into those
 * states. addPersistedEvents reads the events map under FensaTixHelper's crash guard. It then
 * feeds each event through getOrCreateSessionEventsState, which builds a state on first use from
 * the Facebook application context. Every public method is synchronized on the instance, so they
 * all share one lock around stateMap. The no-argument constructor must be used, or stateMap
 * assigned, before any method runs.
 */
package com.smaato.sdk.core.remoteconfig.publisher

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import app.fensatix.FensaTixHelper
import device.DeviceIdHelper
import io.sentry.config.a_2

class SessionEventsStateMap {
    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stateMap: HashMap<AccessTokenAppIdPair, SessionEventsState>

    constructor() {
        stateMap = HashMap()
    }

    // Leaves stateMap uninitialized.
    constructor(ignored: Int)

    @Synchronized
    fun addPersistedEvents(eventsConnection: PersistedEvents) {
        // Stays null when the events object is flagged as crashing.
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        // A flagged object is skipped without touching its events. If reading the events throws,
        // the error goes to FensaTixHelper.handleThrowable instead of propagating.
        if (!FensaTixHelper.isObjectCrashing(eventsConnection)) {
            try {
                entries = eventsConnection.events.entries
            } catch (th: Throwable) {
                FensaTixHelper.handleThrowable(eventsConnection, th)
            }
        }
        // entries is still null if the object was flagged as crashing or reading it threw, so
        // nothing is added in both cases.
        for ((key, value) in entries ?: return) {
            // A pair for which no state can be built is skipped, so its events are dropped while
            // other pairs still get theirs.
            val sessionEventsState: SessionEventsState? = getOrCreateSessionEventsState(key)
            if (sessionEventsState != null) {
                for (appEvent in value) {
                    sessionEventsState.addEvent(appEvent)
                }
            }
        }
    }

    @Synchronized
    fun getSessionEventsState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun getAccumulatedEventCount(): Int {
        var eventCount = 0
        // Sums the per-state counts. For example, states holding 3 and 5 events give 8, and an
        // empty map gives 0.
        for (next in stateMap.values) {
            eventCount += next.accumulatedEventCount
        }
        return eventCount
    }

    @Synchronized
    fun getOrCreateSessionEventsState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        var sessionEventsState: SessionEventsState? = stateMap[accessTokenAppIdPair]
        if (sessionEventsState == null) {
            // A new state is created only on a miss, and only when a_2.i returns non-null for the
            // application context. The new state also receives the anonymous device GUID.
            val appContext: Context = FacebookSdk.getApplicationContext()
            val attributionIdentifiers = a_2.i(appContext)
            if (attributionIdentifiers != null) {
                sessionEventsState = SessionEventsState(
                    attributionIdentifiers,
                    DeviceIdHelper.getAnonymousAppDeviceGUID(appContext)
                )
            }
        }
        if (sessionEventsState == null) {
            return null
        }
        // When the state already existed, this puts it back under the same key, which leaves the
        // map unchanged.
        stateMap[accessTokenAppIdPair] = sessionEventsState
        return sessionEventsState
    }

    @Synchronized
    fun getKeySet(): Set<AccessTokenAppIdPair> {
        // Returns the map's live key view, not a copy, so later additions show up in it.
        return stateMap.keys
    }
}
