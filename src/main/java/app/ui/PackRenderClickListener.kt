/*
 * Launches RenderActivity from the pack screen with an audio type chosen by the tapped button, or
 * hands the host activity to y_2.a0. Every branch closes the popup through the lambda the caller
 * supplies.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.facebook.internal.y_2
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.activities.RenderActivity
import com.calnebex.zenrotro.ext.ZenroTroPackActivity
import services.AppServices
import app.tasks.ActivityTask
import jt.i0_2

/**
 * Modes 0 and 1 start rendering with audioType 0 or 1, mode 2 dismisses and then calls y_2.a0, and
 * any other mode only dismisses. dismiss closes the popup the button is in.
 */
internal class PackRenderClickListener(
    val dismiss: () -> Unit,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // If the view's context is not a ZenroTroPackActivity, nothing is started, but the
                // popup is still dismissed.
                val it = view.context
                if (it is ZenroTroPackActivity) {
                    val bundle = Bundle()
                    bundle.putInt("audioType", 0)
                    val p = it.packName
                    // setTag runs only for a non-null pack name, yet the intent below still
                    // carries "pack" when the name is null.
                    if (p != null) {
                        AppServices.packPlayer().setTag(p)
                    }
                    // RenderActivity receives "pack", "isTutorial" and a nested "bundle" whose
                    // "audioType" is 0 here and 1 in mode 1. The activity is started before
                    // dismiss runs.
                    val intent = Intent(it, RenderActivity::class.java).putExtra("pack", it.packName)
                        .putExtra("isTutorial", it.isTutorial)
                    intent.putExtra("bundle", bundle)
                    it.startActivity(intent)
                }
                dismiss()
            }

            1 -> {
                val it = view.context
                if (it is ZenroTroPackActivity) {
                    val bundle = Bundle()
                    bundle.putInt("audioType", 1)
                    val p = it.packName
                    if (p != null) {
                        AppServices.packPlayer().setTag(p)
                    }
                    val intent = Intent(it, RenderActivity::class.java).putExtra("pack", it.packName)
                        .putExtra("isTutorial", it.isTutorial)
                    intent.putExtra("bundle", bundle)
                    it.startActivity(intent)
                }
                dismiss()
            }

            2 -> {
                // The context cast throws if the view is not hosted in a CalnebexActivity.
                dismiss()
                val context = view.context
                y_2.a0(
                    context as CalnebexActivity,
                    i0_2.a,
                    ActivityTask(2, null, 3)
                )
            }

            else -> {
                dismiss()
            }
        }
    }
}
