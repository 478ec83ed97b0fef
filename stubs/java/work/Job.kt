// Stand-in for a background job: only the members this app calls.
package work

interface Job {
    fun execute()
}
