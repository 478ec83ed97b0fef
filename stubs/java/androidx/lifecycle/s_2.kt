// Stand-in for AndroidX LifecycleCoroutineScopeImpl (renamed by R8): only the members this app calls.
package androidx.lifecycle

class s_2(lifecycle: Lifecycle) : LifecycleEventObserver {
    @JvmField
    val a = Handle(lifecycle)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (a.b() <= Lifecycle.State.DESTROYED) {
            a.lifecycle.removeObserver(this)
        }
    }

    /** The scope's lifecycle: b() is its current state, a() adds an observer. */
    class Handle(val lifecycle: Lifecycle) {
        fun b(): Lifecycle.State = lifecycle.currentState

        fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
    }
}
