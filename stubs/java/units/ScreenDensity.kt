// Stand-in for Compose UI's Density type.
package units

interface ScreenDensity
