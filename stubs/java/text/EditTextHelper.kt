// Stand-in for emoji2's EditText helper: only the members this app calls.
package text

import android.widget.EditText

class EditTextHelper(@JvmField val editText: EditText)
