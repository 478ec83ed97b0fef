/*
 * Holds one named path's node list with its fill, stroke and trim settings, and gives it value
 * equality over all fourteen properties.
 */
package app.vector

import graphics.BrushHolder

/** A sequence of [PathNode]s that are stylable and renderable. */
class StyledPath(
  val name: String,
  val nodes: List<PathNode>,
  val fillType: Int,
  val fill: BrushHolder?,
  val fillAlpha: Float,
  val stroke: BrushHolder?,
  val strokeAlpha: Float,
  val strokeWidth: Float,
  val strokeCap: Int,
  val strokeJoin: Int,
  val strokeMiterLimit: Float,
  val trimPathStart: Float,
  val trimPathEnd: Float,
  val trimPathOffset: Float
) : PathNode() {

  /**
   * Equal means same class and all fourteen properties equal. Nodes compare with list equality,
   * which checks elements in order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as StyledPath

    if (name != other.name ||
      fill != other.fill ||
      fillAlpha != other.fillAlpha ||
      stroke != other.stroke ||
      strokeAlpha != other.strokeAlpha ||
      strokeWidth != other.strokeWidth ||
      strokeCap != other.strokeCap ||
      strokeJoin != other.strokeJoin ||
      strokeMiterLimit != other.strokeMiterLimit ||
      trimPathStart != other.trimPathStart ||
      trimPathEnd != other.trimPathEnd ||
      trimPathOffset != other.trimPathOffset ||
      fillType != other.fillType ||
      nodes != other.nodes
    ) {
      return false
    }

    return true
  }

  /**
   * Folds the same fourteen properties with multiplier 31, so equal paths hash alike. A null fill
   * or stroke contributes 0, and the Int cap, join and fill type are added directly.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    // The node list's hash depends on each of its elements' hashes in order.
    val hashFunction = { nodes.hashCode() }
    result = 31 * result + hashFunction()
    result = 31 * result + (fill?.hashCode() ?: 0)
    result = 31 * result + fillAlpha.hashCode()
    result = 31 * result + (stroke?.hashCode() ?: 0)
    result = 31 * result + strokeAlpha.hashCode()
    result = 31 * result + strokeWidth.hashCode()
    result = 31 * result + strokeCap
    result = 31 * result + strokeJoin
    result = 31 * result + strokeMiterLimit.hashCode()
    result = 31 * result + trimPathStart.hashCode()
    result = 31 * result + trimPathEnd.hashCode()
    result = 31 * result + trimPathOffset.hashCode()
    result = 31 * result + fillType
    return result
  }
}
