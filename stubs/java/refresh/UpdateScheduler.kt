// Stand-in for a library's posted-update scheduler: only the members this app calls.
package refresh

interface UpdateScheduler {
    var updatePosted: Boolean

    fun update()
}
