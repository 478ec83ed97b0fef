package ids

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations

/**
 * The app's Firebase installation id, which is only had asynchronously.
 */
class IdSource(private val installations: FirebaseInstallations) {

    /** Starts looking the id up. */
    fun fetch(): Pending = Pending(installations.id)

    /** An id lookup under way. */
    class Pending(private val task: Task<String>) {

        /** [callback] gets the id on the main thread once the lookup ends, or null if it failed. */
        fun onResult(callback: (String?) -> Unit) {
            task.addOnCompleteListener { callback(if (it.isSuccessful) it.result else null) }
        }
    }
}
