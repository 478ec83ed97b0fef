// Stand-in for Jetpack Compose's vector path nodes (PathNode and its commands): only the members this app calls.
package pathnodes

/**
 * Each subclass here is a plain class, so equality is by identity and toString shows no fields,
 * while Compose's PathNode subclasses are data classes compared and printed by their fields.
 */
sealed class PathCommand(@JvmField val isCurve: Boolean = false, @JvmField val isQuad: Boolean = false) {
    object ClosePath : PathCommand()

    class RelativeMove(@JvmField val dx: Float, @JvmField val dy: Float) : PathCommand()

    class AbsoluteMove(@JvmField val x: Float, @JvmField val y: Float) : PathCommand()

    class RelativeLine(@JvmField val dx: Float, @JvmField val dy: Float) : PathCommand()

    class AbsoluteLine(@JvmField val x: Float, @JvmField val y: Float) : PathCommand()

    class RelativeHorizontal(@JvmField val dx: Float) : PathCommand()

    class AbsoluteHorizontal(@JvmField val x: Float) : PathCommand()

    class RelativeVertical(@JvmField val dy: Float) : PathCommand()

    class AbsoluteVertical(@JvmField val y: Float) : PathCommand()

    class RelativeCurve(
        @JvmField val dx1: Float, @JvmField val dy1: Float,
        @JvmField val dx2: Float, @JvmField val dy2: Float,
        @JvmField val dx3: Float, @JvmField val dy3: Float,
    ) : PathCommand(isCurve = true)

    class AbsoluteCurve(
        @JvmField val x1: Float, @JvmField val y1: Float,
        @JvmField val x2: Float, @JvmField val y2: Float,
        @JvmField val x3: Float, @JvmField val y3: Float,
    ) : PathCommand(isCurve = true)

    class RelativeSmoothCurve(
        @JvmField val dx1: Float, @JvmField val dy1: Float,
        @JvmField val dx2: Float, @JvmField val dy2: Float,
    ) : PathCommand(isCurve = true)

    class AbsoluteSmoothCurve(
        @JvmField val x1: Float, @JvmField val y1: Float,
        @JvmField val x2: Float, @JvmField val y2: Float,
    ) : PathCommand(isCurve = true)

    class RelativeQuad(
        @JvmField val dx1: Float, @JvmField val dy1: Float,
        @JvmField val dx2: Float, @JvmField val dy2: Float,
    ) : PathCommand(isQuad = true)

    class AbsoluteQuad(
        @JvmField val x1: Float, @JvmField val y1: Float,
        @JvmField val x2: Float, @JvmField val y2: Float,
    ) : PathCommand(isQuad = true)

    class RelativeSmoothQuad(@JvmField val dx: Float, @JvmField val dy: Float) : PathCommand(isQuad = true)

    class AbsoluteSmoothQuad(@JvmField val x: Float, @JvmField val y: Float) : PathCommand(isQuad = true)

    class RelativeArc(
        @JvmField val horizontalRadius: Float, @JvmField val verticalRadius: Float, @JvmField val rotation: Float,
        @JvmField val largeArc: Boolean, @JvmField val sweep: Boolean,
        @JvmField val dx: Float, @JvmField val dy: Float,
    ) : PathCommand()

    class AbsoluteArc(
        @JvmField val horizontalRadius: Float, @JvmField val verticalRadius: Float, @JvmField val rotation: Float,
        @JvmField val largeArc: Boolean, @JvmField val sweep: Boolean,
        @JvmField val x: Float, @JvmField val y: Float,
    ) : PathCommand()
}
