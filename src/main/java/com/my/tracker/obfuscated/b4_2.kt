/*
 * Forwards a loaded/total progress pair to one of three targets, chosen by kind. Kind 1 updates a
 * loading screen's text and progress bar directly, and the other kinds hand the values to static
 * helpers.
 */
package com.my.tracker.obfuscated

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.calnebex.zenrotro.activities.FloatPackActivity
import java.util.Locale

class b4_2(val target: Any, val loaded: Long, val total: Long, val kind: Int) : Runnable {
   override fun run() {
      when (kind) {
         0 -> i2_2.a(target as i2_2, loaded, total)
         1 -> {
            val f = target as FloatPackActivity.LoadingFragment
            val f2 = f.messageView
            val f3 = Locale.ENGLISH
            // 1048576 is the number of bytes in a megabyte. For example, loaded = 5242880 and
            // total = 10485760 show "5.0 / 10.0Mb".
            val f4 = loaded / 1048576.0f
            val f5 = total.toFloat()
            f2.setText(String.format(f3, "%.1f / %.1fMb", f4, f5 / 1048576.0f))

            val progressBar = f.progressBar
            // Scales loaded into the bar's own range. With the numbers above and max = 100, the
            // progress is 50.
            progressBar.setProgress((loaded * progressBar.max / f5).toInt())
         }
         else -> VideoPlayerView.a(target as VideoPlayerView, loaded, total)
      }
   }
}
