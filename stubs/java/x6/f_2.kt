// Stand-in for AndroidX SavedState's SavedStateRegistryOwner (renamed by R8): the lifecycle it is attached to.
package x6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

interface f_2 {
    val lifecycle: LifecycleHolder

    class LifecycleHolder(private val lifecycle: Lifecycle) {
        fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
    }
}
