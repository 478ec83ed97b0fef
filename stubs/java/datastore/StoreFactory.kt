// Stand-in for DataStore's DataStoreFactory: only the members this app calls; the store lives in memory.
package datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

object StoreFactory {
    @JvmStatic
    fun create(serializer: Any?, corruptionHandler: Any?, scope: CoroutineScope, produceFile: () -> java.io.File): Store = Store()

    class Store {
        val data = MutableStateFlow<Any?>(null)
    }
}
