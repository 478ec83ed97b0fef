// Stand-in for kotlinx.serialization's enum serializer as the app reads it: only the members this app calls.
package enums

class EnumTypeSerializer(val values: Array<out Enum<*>>)
