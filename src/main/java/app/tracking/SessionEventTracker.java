/*
 * Times events for one tracking key in a map reached through the session tracker object, then
 * reports them when they finish. eventStart stores an EventTiming per event type under the key.
 * eventFinish removes it, stamps the finish time, sends an SDK event to this tracker's
 * configuration or else the session sender's, and pings the URLs for the event or, on error, for
 * the Error type. clearEvent drops one type's timing without reporting, and clear drops every
 * timing for the key.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.protobuf.Struct;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2;

import common.ErrorInfo;

import core.AdLog;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import io.bidmachine.p2_2;
import io.bidmachine.v0_2;
import io.bidmachine.w0_2;
import io.bidmachine.x0_2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SessionEventTracker extends BaseEventTracker {

    public SessionEventTracker(Object trackingKey, @NonNull n0_2 sessionTracker) {
        super(trackingKey);
        this.sessionTracker = sessionTracker;
    }

    /**
     * Field c is cast to the timing map keyed by tracking key, b to the fallback
     * TrackingEventSender and d to an x0_2 instance.
     */
    @NonNull
    private final n0_2 sessionTracker;

    @Override
    public void eventStart(@NonNull TrackEventType trackEventType, @Nullable EventTiming timing) {
        n0_2 s = (n0_2) sessionTracker;
        s.getClass();
        Object trackingKey = getTrackingKey();
        ConcurrentHashMap<Object, EnumMap<TrackEventType, EventTiming>> concurrentHashMap = (ConcurrentHashMap) s.c;
        EnumMap<TrackEventType, EventTiming> map = concurrentHashMap.get(trackingKey);
        if (map == null) {
            map = new EnumMap<>(TrackEventType.class);
            concurrentHashMap.put(trackingKey, map);
        }
        // A type that is already started keeps its first timing, and a repeated start, even with a
        // supplied timing, is ignored, so the duration runs from the first start.
        if (!map.containsKey(trackEventType)) {
            if (timing == null) {
                timing = new EventTiming();
            }
            map.put(trackEventType, timing);
        }
    }

    @Override
    public void eventFinish(@NonNull TrackEventType trackEventType, @Nullable AdsType adsType, @Nullable EventContext eventContext, @Nullable ErrorInfo errorInfo) {
        n0_2 s = (n0_2) sessionTracker;
        s.getClass();
        Object trackingKey = getTrackingKey();
        ConcurrentHashMap<Object, EnumMap<TrackEventType, EventTiming>> concurrentHashMap = (ConcurrentHashMap) s.c;
        Map<TrackEventType, EventTiming> map = concurrentHashMap.get(trackingKey);
        EventTiming timing = null;
        if (map != null && map.containsKey(trackEventType)) {
            timing = map.get(trackEventType);
            if (timing != null) {
                // Math.max keeps finish no earlier than start: if the clock reads 900 against a
                // start of 1000, finish becomes 1000.
                timing.finishTime = Math.max(System.currentTimeMillis(), timing.startTime);
            }
            // Removing the timing lets a later start of this type begin afresh, and a key left
            // with no timings is dropped from the shared map.
            map.remove(trackEventType);
            if (map.isEmpty()) {
                concurrentHashMap.remove(getTrackingKey());
            }
        }
        TrackingEventSender eventSender = (TrackingEventSender) s.b;
        // Reporting needs no error or a reportable one; an event finished without a start gets
        // start and finish both set to now.
        if (errorInfo == null || errorInfo.reportable) {
            long startTimeStamp;
            long finishTimeStamp;
            if (timing != null) {
                startTimeStamp = timing.startTime;
                finishTimeStamp = timing.finishTime;
            } else {
                finishTimeStamp = System.currentTimeMillis();
                startTimeStamp = finishTimeStamp;
            }
            String network = null;
            Double price = null;
            Struct params = null;
            if (eventContext != null) {
                network = eventContext.network;
                price = eventContext.price;
                Struct.Builder paramsBuilder = eventContext.params;
                if (paramsBuilder != null) {
                    params = paramsBuilder.build();
                }
            }
            int action = trackEventType.getActionValue();
            // sendEvent returns false when this tracker's configuration is null, lacks the action,
            // has an empty URL or throws, and only then is the session sender's configuration
            // tried.
            boolean sent = TrackingEventSender.sendEvent(getEventConfiguration(), action, startTimeStamp, finishTimeStamp, adsType, network, price, params, errorInfo);
            if (!sent) {
                TrackingEventSender.sendEvent(eventSender.configuration, action, startTimeStamp, finishTimeStamp, adsType, network, price, params, errorInfo);
            }
        }

        x0_2 rowCell = (x0_2) s.d;
        rowCell.getClass();
        if (errorInfo != null) {
            List<String> list = x0_2.b(this, TrackEventType.Error);
            ArrayList list2 = x0_2.b(this, TrackEventType.TrackingError);
            int code2 = trackEventType.getActionValue();
            // On error, the Error type's URLs are used rather than the finished type's, and
            // nothing is logged or pinged when that list is null or the error is not reportable.
            if (list == null || !errorInfo.reportable) {
                return;
            }
            int code = errorInfo.code;
            AdLog.post(new v0_2(code2, errorInfo, 0));
            for (String str : list) {
                x0_2.c(x0_2.e(str, timing, code2, code, null), new p2_2(1, list2, timing));
            }
        } else {
            List<String> list = x0_2.b(this, trackEventType);
            ArrayList list2 = x0_2.b(this, TrackEventType.TrackingError);
            int code2 = trackEventType.getActionValue();
            // A null URL list ends the call after timing and reporting are already done; success
            // pings pass -1 as the error code plus the event context.
            if (list == null) {
                return;
            }
            AdLog.post(new w0_2(trackEventType, 0));
            for (String str : list) {
                x0_2.c(x0_2.e(str, timing, code2, -1, eventContext), new n0_2(list2, timing, trackEventType, 15));
            }
        }
    }

    @Override
    public void clearEvent(@NonNull TrackEventType trackEventType) {
        n0_2 s = (n0_2) sessionTracker;
        s.getClass();
        Object trackingKey = getTrackingKey();
        ConcurrentHashMap<Object, EnumMap<TrackEventType, EventTiming>> concurrentHashMap = (ConcurrentHashMap) s.c;
        // Unlike eventFinish, an emptied EnumMap stays in the shared map under the key.
        EnumMap<TrackEventType, EventTiming> map = concurrentHashMap.get(trackingKey);
        if (map != null) {
            map.remove(trackEventType);
        }
    }

    /**
     * Drops every pending timing for this tracker's key at once without reporting any of them.
     */
    public void clear() {
        n0_2 s = (n0_2) sessionTracker;
        Object trackingKey = getTrackingKey();
        ((ConcurrentHashMap) s.c).remove(trackingKey);
    }
}
