// Stand-in for Firebase Sessions' component: only the members this app calls.
package sessions

class SessionsComponentImpl : SessionsComponent {
    private val repository = SessionRepository()

    val sessionRepositoryProvider: Provider<SessionRepository> = Provider { repository }

    fun interface Provider<T> {
        fun get(): T
    }
}
