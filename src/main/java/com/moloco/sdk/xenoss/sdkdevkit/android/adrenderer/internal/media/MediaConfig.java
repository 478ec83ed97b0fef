/*
 * Immutable value holder for media download settings: chunk size, whether streaming is on, and a
 * minimum playable duration in seconds used on timeout. Equality, hash and text form are written
 * by hand over the three fields, and the hash and text also include a fixed cleanup-limit value
 * that is not a field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaConfig)) {
            return false;
        } else {
            MediaConfig that = (MediaConfig)other;
            // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0, which matches Double.hashCode below.
            return this.chunkSize == that.chunkSize && this.isStreamingEnabled == that.isStreamingEnabled && Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, that.minStreamingPlayableDurationOnTimeoutSecs) == 0;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.chunkSize;
        result = result * 31 + (this.isStreamingEnabled ? 1 : 0);
        result = result * 31 + Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs);
        // Adds a constant term. Because 209715200 is below 2^32, the shift gives 0 and the XOR
        // leaves 209715200. The term shifts every hash by the same amount, and equals ignores it.
        result = result * 31 + (int)(209715200L ^ 209715200L >>> 32);
        return result;
    }

    @Override
    public final String toString() {
        return "MediaConfig(chunkSize=" + chunkSize + ", isStreamingEnabled=" + isStreamingEnabled
                + ", minStreamingPlayableDurationOnTimeoutSecs=" + minStreamingPlayableDurationOnTimeoutSecs
                + ", mediaCacheDiskCleanUpLimit=209715200)";
    }
}
