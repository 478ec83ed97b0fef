/*
 * Value object naming an alternate group by its integer id. It acts as a metadata source that
 * supplies nothing.
 */
package app.media.mp4;

import metadata.FormatHolder;

import metadata.WrappedMetadataSource;

public final class Mp4AlternateGroup implements WrappedMetadataSource {
    public final int groupId;

    public Mp4AlternateGroup(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Deliberately leaves the holder untouched, and both getters below return null.
     */
    @Override
    public final void populateMetadata(FormatHolder formatHolder) {
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final io.bidmachine.media3.common.b_2 getWrappedMetadataFormat() {
        return null;
    }

    /**
     * Equality depends only on groupId, so two instances with the same id are interchangeable as
     * map keys.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4AlternateGroup)) {
            return false;
        }
        Mp4AlternateGroup mp4AlternateGroup = (Mp4AlternateGroup) obj;
        return this.groupId == mp4AlternateGroup.groupId;
    }

    public final int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals.
        return this.groupId;
    }

    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
