/*
 * Returns the passed value unchanged for every mode and ignores the property argument.
 */
package app.vector

class PropertyDelegate(val mode: Int) {

    fun getValue(property: com.facebook.internal.y_2, value: Any?): Any? {
        return when (mode) {
            else -> value
        }
    }
}
