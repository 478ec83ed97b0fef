/*
 * BasePlayer backed by an Android MediaPlayer that renders into a VideoView. The constructor
 * registers the prepare, error, seek-complete and completion listeners and gives the player to the
 * view. Most overrides forward straight to MediaPlayer, and pauseAndNotify and startAndNotify add
 * a notification. setSpeed stores its value in volume and applies it through setVolume. release
 * clears the callback, stops the progress updater, detaches the view and releases the MediaPlayer,
 * which cannot be used after that.
 */
package app.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import java.io.IOException;

import ads.vast.CompletionListener;
import ads.vast.ErrorListener;
import playback.BasePlayer;
import playback.ProgressUpdater;
import threading.MainThread;

public final class VideoPlayer extends BasePlayer {
   public final Context context;
   public final MediaPlayer mediaPlayer;
   /**
    * Starts at 1.0, so getSpeed reports 1.0 until setSpeed is called; setVolume alone does not
    * change this field.
    */
   public float volume = 1.0F;
   public final VideoView videoView;

   public VideoPlayer(Context context) {
      // The player keeps the application context rather than the caller's, while the view below is
      // built with the original context.
      this.context = context.getApplicationContext();
      this.mediaPlayer = new MediaPlayer();
      this.mediaPlayer.setLooping(false);
      this.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).build());
      this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
      this.mediaPlayer.setOnErrorListener(new ErrorListener(this, 2));
      this.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
      this.mediaPlayer.setOnCompletionListener(new CompletionListener(this, 2));
      this.videoView = new VideoView(context);
      this.videoView.setListener(new ProviderClient(this));
      // Giving the view the player lets it apply the current aspect ratio and receive later size
      // changes and surfaces.
      this.videoView.setMediaPlayer(this.mediaPlayer);
   }

   @Override
   public final void pauseAndNotify() {
      this.pause();
      this.notifyPaused();
   }

   @Override
   public final void startAndNotify() {
      this.start();
      this.notifyStarted();
   }

   @Override
   public final void setVolume(float volume) {
      this.mediaPlayer.setVolume(volume, volume);
   }

   @Override
   public final void seekTo(long position) {
      // The cast keeps the low 32 bits, so a position of 2^32 + 5 becomes a seek to 5.
      this.mediaPlayer.seekTo((int)position);
   }

   @Override
   public final void release() {
      this.callback = null;
      ProgressUpdater updater = this.progressUpdater;
      // Marks the updater stopped and cancels its pending main-thread run before the MediaPlayer
      // is released.
      updater.running.set(false);
      MainThread.cancel(updater);
      // The view detaches and releases its surface before the player itself is reset.
      this.videoView.release();
      MediaPlayer player = this.mediaPlayer;
      // reset returns the player to its idle state before release frees it.
      player.reset();
      player.release();
   }

   @Override
   public final long getCurrentPosition() {
      return (long)this.mediaPlayer.getCurrentPosition();
   }

   @Override
   public final void setDataSource(Uri uri) throws IOException {
      MediaPlayer player = this.mediaPlayer;
      // setDataSource is only allowed in MediaPlayer's idle state, so the reset lets one player
      // load a new URI after earlier use.
      player.reset();
      player.setDataSource(this.context, uri);
   }

   @Override
   public final long getDuration() {
      // MediaPlayer reports -1 when no duration is available, and the cast passes it on as -1L.
      return (long)this.mediaPlayer.getDuration();
   }

   @Override
   public final void setSpeed(float volume) {
      // For example, setSpeed(0.5F) sets both channel volumes to 0.5 and makes getSpeed return
      // 0.5; the playback rate is not touched.
      this.volume = volume;
      this.setVolume(volume);
      this.notifySpeedChanged(volume);
   }

   @Override
   public final float getSpeed() {
      return this.volume;
   }

   @Override
   public final boolean isPlaying() {
      return this.mediaPlayer.isPlaying();
   }

   @Override
   public final void pause() {
      this.mediaPlayer.pause();
   }

   @Override
   public final void start() {
      this.mediaPlayer.start();
   }

   @Override
   public final void prepareAsync() {
      // This returns at once; PreparedListener later seeks to 1 and calls notifyPrepared.
      this.mediaPlayer.prepareAsync();
   }

   @Override
   public final void stop() {
      this.mediaPlayer.stop();
   }

   @Override
   public final View getView() {
      return this.videoView;
   }
}
