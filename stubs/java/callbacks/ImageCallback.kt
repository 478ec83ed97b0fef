// Stand-in for an image loader's result callback: only the members this app calls.
package callbacks

interface ImageCallback<T> {
    fun onSuccess(param1: T)
}
