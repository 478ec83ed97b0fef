// Stand-in for a library's name/value metadata entry: only the members this app calls.
package meta

open class MetadataEntry(@JvmField val name: String?, @JvmField val value: String?)
