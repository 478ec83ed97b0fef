/*
 * Downloads a pack inside a transparent dialog and shows its progress, then closes once the
 * download completes. The download runs on the IO dispatcher inside downloadJob. Each progress
 * callback switches to the main thread to update the pack view and the percent text. onDestroy
 * cancels the job, so no callbacks reach views that have been torn down.
 */
package com.calnebex.zenrotro.activities

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.components.packview.BlurPackImageFrameLayout
import com.calnebex.zenrotro.components.packview.PackView

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import screens.PackActivity

class DownloadPack : PackActivity(false) {

    private val blurImageView: BlurPackImageFrameLayout by lazy {
        findViewById(R.id.blur_pack_image)
    }
    private val packView: PackView by lazy {
        findViewById(R.id.pack_view)
    }
    private val secondaryView by lazy {
        findViewById<TextView>(R.id.secondary_text_view)
    }
    private val tertiaryView by lazy {
        findViewById<TextView>(R.id.tertiary_text_view)
    }
    private var downloadJob: Job? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pack_download)
        val context = packContext
        if (context != null) {
            packView.setPack(context)
            blurImageView.setPack(context)
            // The job is kept so onDestroy can cancel the download.
            downloadJob = launch(Dispatchers.IO) {
                context.downloadPack { progress ->
                    withContext(Dispatchers.Main) {
                        packView.applyProgress(progress, 1f, 0f)
                        // A progress of 0.456 becomes 45.6, which rounds to "46 %".
                        secondaryView.text = "${(progress * 100).roundToInt()} %"
                        // Closes once progress reaches 1, and does so on the main thread.
                        if (progress >= 1f) {
                            finish()
                        }
                    }
                }
            }
            // Touches outside the dialog cannot close it while the download runs.
            setFinishOnTouchOutside(false)
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // Without a pack context there is nothing to download, so the dialog closes at once.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        ZenroTro.listenerRegistry.removeListener()
    }
}
