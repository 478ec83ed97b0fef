// Stand-in for kotlinx.serialization's cached serializer entry: only the members this app calls.
package serialcache

import kotlinx.serialization.KSerializer

class SerializerEntry(val serializer: KSerializer<*>?)
