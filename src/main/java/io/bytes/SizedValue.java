/*
 * Pairs an int count with a long byte size, both fixed at construction.
 */
package io.bytes;

public final class SizedValue {

    public final int count;

    public final long size;

    public SizedValue(int n, long bytesUsed) {
        this.count = n;
        this.size = bytesUsed;
    }
}
