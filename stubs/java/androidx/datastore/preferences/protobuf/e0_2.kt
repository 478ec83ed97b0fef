// Stand-in for the protobuf runtime's InvalidProtocolBufferException (bundled in DataStore).
package androidx.datastore.preferences.protobuf

import java.io.IOException

class e0_2(message: String?) : IOException(message)
