// Stand-in for kotlinx.serialization's cached serializer entry: only the members this app calls.
package serializers

import kotlinx.serialization.KSerializer

class CachedSerializer(val serializer: KSerializer<*>)
