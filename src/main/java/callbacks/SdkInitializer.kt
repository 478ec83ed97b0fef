package callbacks

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import update.UpdateManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the shared in-app update client once per process; a failed request lets a later activity
 * try again.
 */
object SdkInitializer : OnFailureListener, OnCompleteListener<Any> {
    @Volatile
    var finished = false
    val started = AtomicBoolean(false)

    fun createClient(context: Context) = UpdateManager(AppUpdateManagerFactory.create(context))

    override fun onFailure(e: Exception) {
        Log.w("SdkInitializer", "Update check failed", e)
        started.set(false)
    }

    override fun onComplete(task: Task<Any>) {
        finished = task.isSuccessful
    }
}
