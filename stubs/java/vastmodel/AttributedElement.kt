// Stand-in for the VAST model's tag with XML attributes: only the members this app calls.
package vastmodel

open class AttributedElement {
    @JvmField
    val attributes: MutableMap<String, String> = HashMap()

    fun getAttribute(name: String): String? = attributes[name]

    fun getIntAttribute(name: String): Int = attributes[name]?.toIntOrNull() ?: 0

    fun getBooleanAttribute(name: String): Boolean = attributes[name]?.toBoolean() ?: false
}
