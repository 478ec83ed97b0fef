// Stand-in for Retrofit's Call (renamed by R8): a request that is enqueued with a callback.
package dv

interface e_2<T> {
    fun enqueue(callback: Any?)
}
