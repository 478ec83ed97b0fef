/*
 * Sink with its own Buffer and typed writing helpers that is also an NIO WritableByteChannel. The
 * write methods return a BufferedSink, so calls can be chained.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
   Buffer buffer();

   @Override
   void flush();

   BufferedSink write(byte[] source);

   /**
    * The offset and byteCount come before the source array here, unlike the usual array-first
    * order.
    */
   BufferedSink write(int offset, int byteCount, byte[] source);

   BufferedSink write(ByteString byteString);

   long writeAll(Source source);

   BufferedSink writeByte(int b);

   BufferedSink writeDecimalLong(long v);

   BufferedSink writeInt(int i);

   BufferedSink writeShort(int s);

   BufferedSink writeUtf8(String string);
}
