// Stand-in for Compose UI's FontWeight: only the members this app calls.
package fonts

class FontWeightValue(val weight: Int) {
    companion object {
        @JvmField val NORMAL = FontWeightValue(400)
    }
}
