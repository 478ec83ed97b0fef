/*
 * Byte destination: write takes byteCount bytes from a Buffer, and the sink can be flushed, closed
 * and asked for its Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
   @Override
   void close();

   @Override
   void flush();

   Timeout timeout();

   void write(Buffer source, long byteCount);
}
