/*
 * Returns a resource chosen by kind from the view's context: 0 gives the play icon, 1 the muted
 * icon and 2 the turn-off-music text.
 */
package app.callbacks2

import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.PlayablePackView

class ResourceSupplier(
    val view: PlayablePackView,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return view
                    .context
                    .getDrawable(R.drawable.vector_play_arrow_2)!!
            }
            1 -> {
                return view
                    .context
                    .getDrawable(R.drawable.volume_off_vector)!!
            }
            2 -> {
                return view
                    .context
                    .getString(R.string.turn_off_the_music)
            }
        }
        // Every kind other than 0, 1 and 2 falls through to the your-pack text.
        return view.context.getString(R.string.your_pack)
    }

}
