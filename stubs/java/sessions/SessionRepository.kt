// Stand-in for Firebase Sessions' session repository: only the members this app calls.
package sessions

class SessionRepository {
    var isActive: Boolean = false
        private set

    fun pause() {
        isActive = false
    }
}
