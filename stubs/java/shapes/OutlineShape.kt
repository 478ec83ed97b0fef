// Stand-in for Compose UI's Shape contract.
package shapes

import units.Direction
import units.ScreenDensity

interface OutlineShape {
    fun createOutline(size: Long, layoutDirection: Direction, density: ScreenDensity): OutlineResult
}
