package task

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Kind 16: focuses the rename field, selects its text and opens the keyboard for it. */
class EditTextRunnable(private val editText: EditText, private val kind: Int) : Runnable {
    override fun run() {
        editText.requestFocus()
        editText.selectAll()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
