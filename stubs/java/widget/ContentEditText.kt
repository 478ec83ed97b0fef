// Stand-in for AppCompat's content-receiving EditText.
package widget

import android.content.Context
import android.widget.EditText

open class ContentEditText(context: Context) : EditText(context)
