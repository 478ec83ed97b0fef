/*
 * Source with its own Buffer and typed read helpers that is also an NIO ReadableByteChannel and
 * can hand out an InputStream. The fixed-size reads declare EOFException, and select takes its
 * options as a SegmentedByteString and returns an int.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
   Buffer buffer();

   InputStream inputStream();

   boolean rangeEquals(long offset, ByteString bytes);

   long readAll(BufferedSink sink);

   byte readByte() throws EOFException;

   byte[] readByteArray() throws EOFException;

   ByteString readByteString();

   ByteString readByteString(long byteCount) throws EOFException;

   int readInt() throws EOFException;

   short readShort() throws EOFException;

   String readString(Charset charset);

   String readUtf8(long byteCount) throws EOFException;

   /**
    * request answers with a boolean, while require declares EOFException for the same byteCount.
    */
   boolean request(long byteCount);

   void require(long byteCount) throws EOFException;

   int select(SegmentedByteString options);

   void skip(long byteCount) throws EOFException;
}
