// Stand-in for Compose UI's Density: only the members this app calls.
package units

interface DensityInfo {
    val density: Float
    val fontScale: Float
}
