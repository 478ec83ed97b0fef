package ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows [text] as a long toast, posted to the main thread since callers run on network threads. */
fun display(context: Context, text: String) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_LONG).show() }
}
