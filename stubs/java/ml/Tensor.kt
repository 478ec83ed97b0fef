// Stand-in for the Facebook SDK's on-device ML tensor: a shape and its float data.
package ml

class Tensor(@JvmField val shape: IntArray) {
    @JvmField
    val data = FloatArray(shape.fold(1) { size, dimension -> size * dimension })
}
