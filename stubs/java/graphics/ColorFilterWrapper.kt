// Stand-in for Compose UI's ColorFilter wrapping a platform filter.
package graphics

import android.graphics.ColorFilter

open class ColorFilterWrapper(@JvmField val nativeFilter: ColorFilter?)
