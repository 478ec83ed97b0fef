// Stand-in for the image loader's bitmap load callback type.
package bitmaps

import java.lang.reflect.Type

interface BitmapLoadCallback {
    fun get(): Any

    fun getType(): Type
}
