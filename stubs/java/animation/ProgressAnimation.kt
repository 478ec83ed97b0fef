// Stand-in for an animation that reports its progress: only the members this app calls.
package animation

interface ProgressAnimation {
    fun progress(): Float
}
