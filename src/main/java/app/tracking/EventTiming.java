/*
 * Holds an event's start and finish times in epoch milliseconds plus optional parameters.
 */
package app.tracking;

import java.util.HashMap;

public final class EventTiming {

    public final long startTime;
    public long finishTime;

    public HashMap params;

    public EventTiming() {
        this.startTime = System.currentTimeMillis();
        // Finish starts equal to start, so an event that is never finished reads as zero duration.
        this.finishTime = startTime;
    }

    public final void putParam(Object value, String key) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }
}
