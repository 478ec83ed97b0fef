// Stand-in for AndroidX Room's InvalidationTracker.ObserverWrapper (renamed by R8): told which tables changed.
package u6

fun interface e_2 {
    fun a(tableIds: Set<Int>)
}
