/*
 * Holds an unstable ContentProviderClient and exposes query and close through the Result
 * interface. query returns null when no client is held, or when the provider throws
 * RemoteException, in which case a warning is logged. close releases a held client through
 * whichever close path its type supports.
 */
package app.player;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.ExecutorService;

import app.dispatch5.ExecutorCompat;
import format.AudioFormat;

public final class ProviderClient implements Result, AudioFormat {
   /**
    * Cast to ContentProviderClient by both query and close, which treat null as having no
    * provider.
    */
   public final Object client;

   public ProviderClient(Object client) {
      this.client = client;
   }

   @Override
   public void close() {
      try {
         android.content.ContentProviderClient providerClient = (android.content.ContentProviderClient)this.client;
         if (providerClient != null) {
            // Prefers close() when the client implements AutoCloseable, and falls back to
            // release() otherwise.
            if (providerClient instanceof AutoCloseable) {
               ((AutoCloseable)providerClient).close();
            } else if (providerClient instanceof ExecutorService) {
               ExecutorCompat.close((ExecutorService)providerClient);
            } else {
               providerClient.release();
            }

         }
      } catch (Throwable thrown) {
         // Any Throwable from closing is rethrown unchecked by rethrow$.
         throw rethrow$(thrown);
      }
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
      android.content.ContentProviderClient providerClient = (android.content.ContentProviderClient)this.client;
      Cursor result = null;
      if (providerClient == null) {
         return null;
      } else {
         Cursor cursor;
         try {
            // The selection is the fixed clause "query = ?", so selectionArgs supplies the value
            // for its placeholder; the sort order and cancellation signal are null.
            cursor = providerClient.query(uri, projection, "query = ?", selectionArgs, null, null);
         } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return result;
         }

         result = cursor;
         return result;
      }
   }

   public ProviderClient(Context context, Uri uri) {
      // acquireUnstableContentProviderClient returns null when no provider matches the URI, and
      // query then returns null.
      this.client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   /**
    * Casting to the inferred T lets a checked Throwable be thrown without being declared.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
