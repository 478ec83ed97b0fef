package app.media.mp4;

public final class TrackFlags {
    public final boolean sync;
    /**
     * Stored as given, with no range check.
     */
    public final int index;

    // The first argument is accepted but not stored.
    public TrackFlags(int type, int index, boolean sync) {
        this.index = index;
        this.sync = sync;
    }
}
