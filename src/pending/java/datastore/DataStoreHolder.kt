/*
 * Holds a named Preferences DataStore for one context and offers a blocking edit. The store is
 * built by calling the property delegate's getValue directly. DataStoreProducer instances with
 * modes 0 and 1 supply the corruption handler and migrations.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.datastore.DataStoreDelegate
import com.appodeal.ads.adapters.iab.appodeal.native_ad.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class DataStoreHolder(val context: Context, val name: String) {
    val threadLocal: ThreadLocal<Any?> = ThreadLocal()

    // Corruption handler and migrations are both produced by the holder's callbacks.
    val dataStore: DataStore<Preferences> = DataStoreDelegate(
        name,
        a_2(DataStoreProducer(this, 0)),
        DataStoreProducer(this, 1),
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    ).getValue(context, this::dataStore)

    /**
     * Blocks the calling thread until the edit is written, so a failure inside function or the
     * write is thrown here.
     */
    fun edit(function: (MutablePreferences) -> Unit) {
        runBlocking {
            dataStore.edit { function(it) }
        }
    }
}
