/*
 * Immutable pair of bytes received so far and total bytes for a download, with field-by-field
 * equality and a matching hash.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class DownloadProgress {
    public final long bytesDownloaded;
    public final long totalBytes;

    public DownloadProgress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {

            return true;
        }
        if (!(other instanceof DownloadProgress)) {

            return false;
        }
        DownloadProgress that = (DownloadProgress)other;
        if (this.bytesDownloaded != that.bytesDownloaded) {
            return false;
        }
        return this.totalBytes == that.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR-ing its high and low halves. For example,
        // bytesDownloaded 5 and totalBytes 10 give 5*31+10 = 165.
        int result = (int)(this.bytesDownloaded ^ this.bytesDownloaded >>> 32);
        result = result * 31 + (int)(this.totalBytes ^ this.totalBytes >>> 32);
        return result;
    }

    @Override
    public final String toString() {
        // The text starts with Progress(, not DownloadProgress(.
        return "Progress(bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ')';
    }
}
