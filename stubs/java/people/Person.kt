// Stand-in for AndroidX Person as filled from shortcut extras: only the members this app calls.
package people

class Person {
    @JvmField
    var name: CharSequence? = null

    @JvmField
    var icon: Any? = null

    @JvmField
    var uri: String? = null

    @JvmField
    var key: String? = null

    @JvmField
    var isBot = false

    @JvmField
    var isImportant = false
}
