// Stand-in for the Facebook SDK's on-device ML model: built from named weights.
package ml

class Model(@JvmField val weights: Map<String, Tensor>) {
    companion object {
        @JvmField
        val keyMap: Map<String, String> = emptyMap()
    }
}
