/*
 * Shows each crash dump file as a full-width, centered, themed button for the developer screen.
 * Binding sets the button text from CommonUtils.getFileExtension(file), attaches a click handler
 * built from the file and the activity, and attaches a long-click handler that shares the file's
 * contents through CrashDumpLongClickListener.
 */
package app.ui

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.packs.ui.BaseViewHolder
import com.calnebex.core.components.font.AppFontButton
import com.calnebex.zenrotro.activities.DeveloperActivity
import util.CommonUtils
import java.io.File

class CrashDumpAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val activity: DeveloperActivity
    val files: Array<File>

    constructor(files: Array<File>, activity: DeveloperActivity) {
        this.files = files
        this.activity = activity
    }

    override fun getItemCount() = files.size

    /**
     * Both listeners are set on every bind, which replaces those left by whatever file the
     * recycled button showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position]

        with(holder.itemView as Button) {
            text = CommonUtils.getFileExtension(file)
            setOnClickListener(com.appodeal.ads.adapters.iab.unified.g_2(8, file, activity))
            setOnLongClickListener(CrashDumpLongClickListener(file, activity))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = BaseViewHolder(
            AppFontButton(
                ContextThemeWrapper(parent.context, 2132017462)
            ).apply {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                layoutParams = ViewGroup.LayoutParams(-1, -2)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
            }
        )

}
