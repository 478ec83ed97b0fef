// Stand-in for an observable value holder with an observer: only the members this app calls.
package observable

open class ObservedValue(@JvmField var value: Any?, @JvmField val observer: Any?)
