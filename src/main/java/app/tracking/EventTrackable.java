/*
 * Contract for objects that report ad events: each tracker exposes a key, an optional event
 * configuration and per-event URL lists, and takes start, finish and clear calls per event type.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ErrorInfo;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.AdExtension;

import java.util.List;

public interface EventTrackable {

    Object getTrackingKey();

    AdExtension.EventConfiguration getEventConfiguration();

    @Nullable
    List<String> getTrackingUrls(@NonNull TrackEventType eventType);

    // Starts the event without a preset timing.
    default void eventStart(TrackEventType eventType) {
        eventStart(eventType, null);
    }

    void eventStart(TrackEventType eventType, EventTiming event);

    void eventFinish(TrackEventType eventType, AdsType adType, EventContext event, ErrorInfo error);

    void clearEvent(TrackEventType eventType);
}
