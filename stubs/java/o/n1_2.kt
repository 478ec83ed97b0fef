// Stand-in for a library view (renamed by R8) whose pending state l a posted task clears.
package o

import android.content.Context
import android.view.View

open class n1_2(context: Context) : View(context) {
    @JvmField
    var l: Any? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
