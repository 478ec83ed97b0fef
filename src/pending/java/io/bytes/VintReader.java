package io.bytes;

import stream.SeekableInput;

public final class VintReader {

    public final byte[] buffer = new byte[8];
    public int state;
    public static final long[] VINT_LENGTH_MASKS = {
            0x80L,
            0x40L,
            0x20L,
            0x10L,
            0x8L,
            0x4L,
            0x2L,
            0x1L
    };

    // Size of the variable integer
    public int length;

    /**
     * Reads a variable-length integer whose length is given by the first set bit of its first byte.
     *
     * @return The value, -1 if the first byte could not be read, or -2 if the length exceeds maxStringLength.
     */
    public final long readVint(
            SeekableInput input,
            boolean isEof,
            boolean removeMaskBit,
            int maxStringLength
    ) {
        // State 1 means the first byte and the length are already held. If reading the remaining
        // bytes throws, the next call resumes here without rereading the first byte.
        if (state == 0) {
            int hintIndex = -1;
            if (!(input.readFully(buffer, 0, 1, isEof))) {
                return -1;
            }
            int first = buffer[0] & 0xFF;
            // The highest set bit gives the length: 0x80 means 1 byte, 0x40 means 2, and so on
            // down to 0x01 for 8.
            for (int i = 0; i < 8; i++) {
                long mask = VINT_LENGTH_MASKS[i];
                if ((first & mask) != 0L) {
                    hintIndex = i + 1;
                    break;
                }
            }
            length = hintIndex;
            // A zero first byte has no set bit and cannot be decoded.
            if (hintIndex == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            state = 1;
        }
        if (length > maxStringLength) {
            state = 0;
            return -2L;
        }
        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }
        state = 0;
        return decodeVintValue(buffer, length, removeMaskBit);
    }

    public static long decodeVintValue(byte[] buffer, int length, boolean removeMaskBit) {
        long value = buffer[0] & 0xFF;
        if (removeMaskBit) {
            // Example: bytes 0x41 0x23 have length 2. Removing mask 0x40 leaves 0x01, and folding
            // gives 0x0123 = 291.
            value &= ~VINT_LENGTH_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = value << 8 | buffer[i] & 0xFF;
        }
        return value;
    }

}
