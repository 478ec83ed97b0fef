package app.handler

import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

/**
 * API 28 handler factory, kept apart so older devices never load it.
 */
@RequiresApi(28)
object HandlerApi28 {
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
