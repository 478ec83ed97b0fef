package app.tracking;

import common.ErrorInfo;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;

// Tracker whose event methods are never meant to be called; each one throws.
public final class UnsupportedEventTracker extends BaseEventTracker {

    public UnsupportedEventTracker(Object trackingKey) {
        super(trackingKey);
    }

    @Override
    public void eventStart(TrackEventType eventType, EventTiming event) {
        // throw null raises NullPointerException; the other two methods behave the same way.
        throw null;
    }

    @Override
    public void eventFinish(TrackEventType eventType, AdsType adType, EventContext event, ErrorInfo error) {
        throw null;
    }

    @Override
    public void clearEvent(TrackEventType eventType) {
        throw null;
    }
}
