// Stand-in for a consent SDK's form loader: only the members this app calls.
package df

import android.content.Context
import kotlin.coroutines.Continuation

interface ConsentFormLoader {
    fun loadForm(context: Context, continuation: Continuation<Any?>): Any?
}
