// Stand-in for a loader's error listener: only the members this app calls.
package listeners

import java.io.IOException

interface ErrorListener {
    fun onError(error: IOException)
}
