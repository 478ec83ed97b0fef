// Stand-in for a loader task holding its error listener: only the members this app calls.
package support

open class LoadTask(@JvmField val errorListener: Any?)
