// Stand-in for AndroidX Lifecycle.Event's companion (renamed by R8): only the members this app calls.
package androidx.lifecycle

object m_2 {
    /** The event that moves a lifecycle up into [state] (Lifecycle.Event.upTo). */
    @JvmStatic
    fun c(state: Lifecycle.State): Lifecycle.Event? = Lifecycle.Event.upTo(state)

    /** The event that moves a lifecycle down out of [state] (Lifecycle.Event.downFrom). */
    @JvmStatic
    fun a(state: Lifecycle.State): Lifecycle.Event? = Lifecycle.Event.downFrom(state)
}
