/*
 * Builds one PrefsStore per delegate the first time the property is read, then serves it from a
 * volatile cache. Once the cache is set, reads skip the lock. The first read builds the store
 * under the lock from the application context, the provided migrations and fixed serializer and
 * settings objects, so concurrent first reads still build it only once.
 */
package app.datastore

import android.content.Context
import app.sessions.SuspendTask
import ads.state.ScopeInitializer
import delegates.PropertyDelegate
import io.bidmachine.h1_2
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import prefs.PrefsSerializer
import prefs.PrefsStore
import storage.CoreStore
import storage.Settings2
import storage.ViewportSize

class DataStoreDelegate(
    val name: String,
    val adapter: com.appodeal.ads.adapters.iab.appodeal.native_ad.a_2?,
    val migrationsProvider: (Context) -> List<*>,
    val scope: CoroutineScope,
) : PropertyDelegate<Context, PrefsStore> {

    @kotlin.concurrent.Volatile
    var cachedInstance: PrefsStore? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): PrefsStore {
        return cachedInstance ?: synchronized(lock) {
            // The value is checked again inside the lock because another thread may have built the
            // store after this thread's unlocked read saw null.
            if (cachedInstance == null) {
                val applicationContext = thisRef.getApplicationContext()
                val migrations = migrationsProvider(applicationContext)
                val producePath = com.moloco.sdk.internal.e_2(7, applicationContext, this)
                val defaultValue = ViewportSize.DEFAULT
                val serializer = PrefsSerializer.INSTANCE
                val corruptionHandler = ScopeInitializer(producePath, 17)
                val delegate = Settings2.INSTANCE
                val dataStore = ViewportSize(serializer, delegate, corruptionHandler)

                val wrappedMigrations = h1_2.A(SuspendTask(migrations, null, 1))
                // The core store is wrapped twice before it is cached
                cachedInstance = PrefsStore(PrefsStore(CoreStore(dataStore, wrappedMigrations, adapter, scope)))
            }
            cachedInstance!!
        }
    }
}
