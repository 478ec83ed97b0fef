// Stand-in for the Bidon SDK's key-value storage.
package org.bidon.sdk.utils.keyvaluestorage

class KeyValueStorageImpl {
    companion object {
        @JvmStatic
        fun a(storage: KeyValueStorageImpl): Any? = null
    }
}
