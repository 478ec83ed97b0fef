package io.bytes;

import extractor.ExtractorInput;

import java.util.ArrayDeque;

import parsing.FlagReader;

import stream.SeekableInput;

public final class ByteReader {

    public final byte[] buffer;
    public final ArrayDeque pending;
    public Object currentSource;
    public long bytesConsumed;
    public int bufferLimit;
    public int bufferPosition;
    public final Object parser;

    public ByteReader(int foo) {
        // Eight bytes is the most a long can hold, so length must not exceed 8.
        buffer = new byte[8];
        pending = new ArrayDeque<>();
        // Kind 1 selects a FlagReader, and any other value selects a VintReader.
        switch (foo) {
            case 1 -> parser = new FlagReader();
            default -> parser = new VintReader();
        }
    }

// Reads a big-endian long value of @length bytes from the given input stream.
//
// input - The input stream to read from.
// length - The number of bytes to read.
// return - The big-endian long value.
    public long readBigEndianLong(ExtractorInput input, int length) {
        input.readFully(buffer, 0, length);
        long result = 0;
        for (int i = 0; i < length; i++) {
            // Example: bytes 0x01 0x02 give 0x0102 = 258. The & 0xFF stops a negative byte from
            // sign-extending. A length of 0 returns 0.
            result = result << 8 | (buffer[i] & 0xFF);
        }
        return result;
    }

    // Reads a big-endian long value of @length bytes from the given input stream.
    //
    // input - The input stream to read from.
    // length - The number of bytes to read.
    // return - The big-endian long value.
    public long readBigEndianLong(SeekableInput input, int length) {
        input.readFully(buffer, 0, length);
        long result = 0;
        for (int i = 0; i < length; i++) {
            // Uses the same folding as the ExtractorInput overload.
            result = result << 8 | (buffer[i] & 0xFF);
        }
        return result;
    }
}
