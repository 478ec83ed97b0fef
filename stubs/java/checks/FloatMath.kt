// Stand-in for Dagger's provided-value precondition check: only the members this app calls.
package checks

object FloatMath {
    @JvmStatic
    fun <T> checkProvided(value: T): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
