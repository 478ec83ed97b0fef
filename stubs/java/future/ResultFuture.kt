// Stand-in for a resolvable future: only the members this app calls.
package future

interface ResultFuture {
    fun complete(value: Any?): Boolean
    fun fail(throwable: Throwable): Boolean
}
