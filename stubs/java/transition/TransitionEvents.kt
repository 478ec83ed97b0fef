// Stand-in for AndroidX Transition's listener notification kinds: only the members this app calls.
package transition

object TransitionEvents {
    @JvmField
    val endNotification: Any = Any()
}
