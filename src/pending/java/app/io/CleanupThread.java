/*
 * Worker thread that repeatedly takes a timed-out CleanupEntry from AdStreamHelper while holding
 * CleanupEntry.lock, then calls that entry's onTimedOut after the lock is released. It returns
 * when the node taken is CleanupEntry.head, and it sets head to null before returning.
 */
package app.io;

import app.dispatch3.BitmapCacheWriter;

import java.util.concurrent.locks.ReentrantLock;

import media.stream.AdStreamHelper;

public final class CleanupThread extends Thread {
   @Override
   public void run() {
      // The outer loop restarts the wait after an InterruptedException, so interrupting this
      // thread does not end it.
      while(true) {
         try {
            while(true) {
               BitmapCacheWriter cacheWriter = CleanupEntry.cacheWriter;
               ReentrantLock lock = CleanupEntry.lock;
               lock.lock();

               CleanupEntry timedOut;
               try {
                  timedOut = AdStreamHelper.takeTimedOutNode();
                  // Only the head is left: the queue is empty, so this thread stops.
                  if (timedOut == CleanupEntry.head) {
                     CleanupEntry.head = null;
                     return;
                  }
               } finally {
                  lock.unlock();
               }

               // takeTimedOutNode may return null; then nothing is called and the loop asks again.
               if (timedOut != null) {
                  // The callback runs outside the lock, so it cannot hold up other users of
                  // CleanupEntry.lock.
                  timedOut.onTimedOut();
               }
            }
         } catch (InterruptedException ignored) {
         }
      }
   }

   public CleanupThread(String name) {
      super(name);
   }
}
