/*
 * Wraps a RandomAccessFile in a count of open streams guarded by a ReentrantLock. newStream raises
 * openCount and returns a FileHandleStream. close marks the handle closed, but it closes the file
 * only when openCount is zero at that moment. newStream and size throw IllegalStateException once
 * the handle is closed, and direct file calls run while synchronized on this object.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {
   /**
    * Set once by close and never cleared here; newStream and size check it.
    */
   public boolean closed;
   public final RandomAccessFile file;
   public final ReentrantLock lock;
   /**
    * Raised by newStream under the lock; close leaves the file open when this is not 0.
    */
   public int openCount;

   public FileHandle(RandomAccessFile file) {
      this.file = file;
      this.lock = new ReentrantLock();
   }

   @Override
   public final void close() {
      try {
         ReentrantLock lock = this.lock;
         lock.lock();
         // pending records whether the finally block still owes an unlock; each path clears it
         // before its own explicit unlock, so the lock is released once.
         boolean pending = false;

         keepOpen: {
            try {
               pending = true;
               if (!this.closed) {
                  this.closed = true;
                  // Streams are still counted, for example openCount 2, so the handle is marked
                  // closed but the file stays open.
                  if (this.openCount != 0) {
                     pending = false;
                     break keepOpen;
                  }

                  pending = false;
               } else {
                  pending = false;
                  break keepOpen;
               }
            } finally {
               if (pending) {
                  this.lock.unlock();
               }
            }

            // The lock is dropped before the file is closed, and synchronized(this) orders that
            // close against the length read in size.
            this.lock.unlock();
            synchronized(this) {
               this.file.close();
            }
            return;
         }

         this.lock.unlock();
      } catch (Throwable thrown) {
         // rethrow$ rethrows any Throwable unchecked, so an IOException from file.close leaves
         // this method without being declared.
         throw rethrow$(thrown);
      }
   }

   public final FileHandleStream newStream(long position) {
      ReentrantLock lock = this.lock;
      lock.lock();
      boolean pending = false;

      try {
         pending = true;
         if (this.closed) {
            throw new IllegalStateException("closed");
         }

         // The count is raised under the lock, so a concurrent close either sees this stream and
         // keeps the file open, or runs first and makes this call throw.
         ++this.openCount;
         pending = false;
      } finally {
         if (pending) {
            this.lock.unlock();
         }
      }

      this.lock.unlock();
      return new FileHandleStream(this, position);
   }

   public final long size() throws IOException {
      ReentrantLock lock = this.lock;
      lock.lock();

      try {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }
      } finally {
         this.lock.unlock();
      }

      long length;
      synchronized(this) {
         length = this.file.length();
      }
      return length;
   }

   /**
    * Casting to the inferred type parameter T lets a checked exception be thrown from a caller
    * that declares none.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
