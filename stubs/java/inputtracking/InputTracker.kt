// Stand-in for an EditText input tracker: only the members this app calls.
package inputtracking

import android.widget.EditText

interface InputTracker {
    fun track(view: EditText)
}
