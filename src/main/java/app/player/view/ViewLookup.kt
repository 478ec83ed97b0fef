/*
 * Returns one view of a player item, chosen by index, wiring its listeners on the way. Each call
 * runs findViewById again and sets the listeners again; index 3 builds a new popup each time.
 */
package app.player.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch6.TaskRunnable
import app.popup.DrawablePopup
import app.seekbar.SeekBarCallback
import app.tasks.Runner
import app.ui.ActionClickListener
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.PlayableButton
import com.calnebex.zenrotro.components.PlayableSeekBar
import com.calnebex.zenrotro.components.RenderPlayerItem
import com.calnebex.zenrotro.components.packview.PackImageFrameLayout

class ViewLookup(val item: RenderPlayerItem, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> item.findViewById<TextView>(R.id.date)
            // The seek bar gets callback codes 2 and 3 for its draw and touch-change hooks.
            1 -> item.findViewById<PlayableSeekBar>(R.id.seeker).apply {
                onDraw = SeekBarCallback(2)
                onTouchValueChanged = SeekBarCallback(3)
            }
            2 -> item.findViewById<PlayableButton>(R.id.button).apply {
                playAction = TaskRunnable(25, item, this)
                stopAction = Runner(item, 17)
            }
            // The three popup buttons get action codes 0, 1 and 2, which PlayerItemActionListener
            // maps to rename, share and delete.
            3 -> DrawablePopup(item.context, R.layout.player_item_more).apply {
                getContentView().findViewById<View?>(R.id.butRename)?.setOnClickListener(PlayerItemActionListener(this, item))
                getContentView().findViewById<View?>(R.id.butShare)?.setOnClickListener(PlayerItemActionListener(item, this, 1))
                getContentView().findViewById<View?>(R.id.butDelete)?.setOnClickListener(PlayerItemActionListener(item, this, 2))
                // The popup's date field shows the file's size label, and it is hidden when the
                // item has no file.
                getContentView().findViewById<TextView?>(R.id.date)?.apply { if (item.file != null) text = item.file!!.sizeLabel else visibility = View.GONE }
            }
            4 -> item.findViewById<CheckBox>(com.ironsource.adapters.bigo.R.id_2.checkbox)
            5 -> item.findViewById<ImageButton>(R.id.more).apply { setOnClickListener(ActionClickListener(item, 15)) }
            6 -> item.findViewById<PackImageFrameLayout>(R.id.pack_image_frame)
            7 -> item.findViewById<LinearLayout>(R.id.nameLayout)
            8 -> item.findViewById<TextView>(R.id.text)
            9 -> item.findViewById<TextView>(R.id.star)
            10 -> item.findViewById<TextView>(R.id.star_help)
            else -> item.findViewById<TextView>(R.id.dateCategory)
        }
    }
}
