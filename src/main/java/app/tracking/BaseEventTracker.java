/*
 * Abstract base for event trackers that stores the tracking key given at construction and answers
 * the configuration and URL lookups with null, leaving subclasses to implement eventStart,
 * eventFinish and clearEvent.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.AdExtension;

import java.util.List;

public abstract class BaseEventTracker implements EventTrackable {

    @NonNull
    private final Object trackingKey;

    public BaseEventTracker(@NonNull Object trackingKey) {
        this.trackingKey = trackingKey;
    }

    @NonNull
    @Override
    public Object getTrackingKey() {
        return trackingKey;
    }

    @Nullable
    @Override
    public AdExtension.EventConfiguration getEventConfiguration() {
        return null;
    }

    @Nullable
    @Override
    public List<String> getTrackingUrls(@NonNull TrackEventType eventType) {
        return null;
    }
}
