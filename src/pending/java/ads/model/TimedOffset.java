/*
 * Offset sample with a pressed flag and a long timestamp, all fixed at construction.
 */
package ads.model;

public final class TimedOffset {
    public final boolean pressed;
    public final Offset offset;
    public final long timestamp;

    public TimedOffset(boolean pressed, Offset off, long timestamp){
        this.pressed = pressed;
        this.offset = off;
        this.timestamp = timestamp;
    }
}
