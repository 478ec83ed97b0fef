// Stand-in for Compose animation's vectorized animation spec: only the members this app implements.
package animation

interface VectorSpec {
    fun computeTarget(param1: AnimVector, param2: AnimVector, param3: AnimVector): AnimVector

    fun checkSpec()

    fun computeFrame(param1: Long, param2: AnimVector, param3: AnimVector, param4: AnimVector): AnimVector

    fun computeVelocity(param1: Long, param2: AnimVector, param3: AnimVector, param4: AnimVector): AnimVector

    fun computeNextValue(param1: AnimVector, param2: AnimVector, param3: AnimVector): Long
}
