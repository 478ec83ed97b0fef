// Stand-in for a consumer of jobs: only the members this app calls.
package work

interface JobConsumer {
    fun accept(p0: Any?)
}
