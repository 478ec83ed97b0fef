// Stand-in for AndroidX's accessibility view command: only the members this app calls.
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
