/*
 * When a seek completes, reads the player's current position and passes it to notifySeekCompleted.
 * If reading the position throws, it passes null instead.
 */
package app.player;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
   public final VideoPlayer player;

   public SeekCompleteListener(VideoPlayer player) {
      this.player = player;
   }

   @Override
   public final void onSeekComplete(MediaPlayer mediaPlayer) {
      VideoPlayer player = this.player;
      Long fallback = null;

      Long position;
      try {
         // The long from getCurrentPosition is boxed to a Long; an exception, such as an
         // IllegalStateException from a released MediaPlayer, leaves the position null.
         position = player.getCurrentPosition();
      } catch (Exception e) {
         position = fallback;
      }

      player.notifySeekCompleted(position);
   }
}
