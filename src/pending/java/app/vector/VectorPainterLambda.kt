/*
 * Binds a painter's name, viewport size and content so that a composition call forwards them to
 * `painter.i`, always with the lowest changed-flag bit set.
 */
package app.vector

import androidx.compose.ui.graphics.vector.VectorPainter
import composable.ComposableLambda
import kotlin.jvm.internal.Lambda
import runtime.Composer

class VectorPainterLambda(
  val painter: VectorPainter,
    val name: String,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val content: ComposableLambda,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changedFlags: Int) {
      val forcedChanged = changed or 1
      painter.i(name, viewportWidth, viewportHeight, content, composer, forcedChanged)
  }
}
