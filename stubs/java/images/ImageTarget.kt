// Stand-in for the image loader's load target: only the members this app calls.
package images

open class ImageTarget {
    private val subscribers = ArrayList<Any?>()

    open fun subscribe(subscriber: Any?) {
        subscribers.add(subscriber)
    }
}
