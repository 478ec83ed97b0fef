/*
 * MediaPlayer calls this when preparation finishes; it seeks to position 1, then tells the
 * VideoPlayer it is prepared.
 */
package app.player;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
   public final VideoPlayer player;

   public PreparedListener(VideoPlayer player) {
      this.player = player;
   }

   @Override
   public final void onPrepared(MediaPlayer mediaPlayer) {
      mediaPlayer.seekTo(1);
      this.player.notifyPrepared();
   }
}
