// Stand-in for Firebase components' Qualified key: only the members this app calls.
package components

data class DependencyKey(val type: Class<*>) {
    override fun toString(): String = type.name

    companion object {
        @JvmStatic
        fun of(type: Class<*>): DependencyKey = DependencyKey(type)
    }
}
