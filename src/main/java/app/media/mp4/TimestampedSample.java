/*
 * Groups a list of samples under one microsecond timestamp and sorts groups by it in ascending
 * order.
 */
package app.media.mp4;

import java.util.ArrayList;

public final class TimestampedSample implements Comparable {
    public final ArrayList samples;
    /**
     * Starts at one above Long.MIN_VALUE, so a group whose time is never set sorts before nearly
     * every other group.
     */
    public long timestampUs = -9223372036854775807L;

    public TimestampedSample() {
        this.samples = new ArrayList();
    }

    @Override
    public final int compareTo(Object obj) {
        TimestampedSample timestampedSample = (TimestampedSample) obj;
        long ownTime = this.timestampUs;
        long otherTime = timestampedSample.timestampUs;
        // Explicit comparisons avoid the overflow a subtraction would give with values this far
        // apart.
        return ownTime < otherTime ? -1 : ownTime == otherTime ? 0 : 1;
    }
}
