/*
 * Supplies a volume icon from the view's context: kind 0 gives the muted icon and any other kind
 * gives the unmuted one; a missing drawable throws.
 */
package app.callbacks2

import com.calnebex.zenrotro.R

class DrawableSupplier(
    val view: PackStatusView,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                view
                    .context
                    .getDrawable(R.drawable.volume_off_vector)!!
            }
            else -> {
                view
                    .context
                    .getDrawable(R.drawable.volume_vector)!!
            }
        }
    }

}
