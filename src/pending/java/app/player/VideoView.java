/*
 * FrameLayout that shows video through an AspectRatioTextureView and connects it to a MediaPlayer.
 * SurfaceCallbacks and VideoSizeListener are constructed with this view, and applySurface passes a
 * Surface on to the player. setMediaPlayer sets the texture view's aspect ratio from the player's
 * current video size. release detaches and releases the surface and drops the player reference.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ads.vast.SurfaceCallbacks;
import ads.vast.VideoSizeListener;
import widget.AspectRatioTextureView;

public final class VideoView extends FrameLayout {
   public Result listener;
   public MediaPlayer mediaPlayer;
   /**
    * release releases this Surface if it is non-null, then clears the field.
    */
   public Surface surface;
   public final AspectRatioTextureView textureView;

   public VideoView(Context context) {
      super(context);
      AspectRatioTextureView view = new AspectRatioTextureView(context);
      this.textureView = view;
      this.textureView.setSurfaceTextureListener(new SurfaceCallbacks(this, 2));
      this.addView(this.textureView, new LayoutParams(-1, -1, 17));
   }

   /**
    * Static bridge that lets code outside the class reach the private setMediaPlayerSurface.
    */
   public static void applySurface(VideoView videoView, Surface surface) {
      videoView.setMediaPlayerSurface(surface);
   }

   /**
    * A null surface detaches the player's video output, and any Throwable from setSurface is
    * swallowed, so surface updates never throw.
    */
   private void setMediaPlayerSurface(@Nullable Surface surface) {
      try {
         MediaPlayer player = this.mediaPlayer;
         if (player != null) {
            player.setSurface(surface);
         }
      } catch (Throwable ignored) {
      }

   }

   public final void release() {
      // Detaches the player first, so it does not keep a Surface that has already been released.
      this.setMediaPlayerSurface(null);
      Surface surface = this.surface;
      if (surface != null) {
         surface.release();
      }

      this.surface = null;
      this.mediaPlayer = null;
      // Removing the texture listener stops later surface events from reaching this view.
      this.textureView.setSurfaceTextureListener(null);
   }

   public void setListener(@Nullable Result listener) {
      this.listener = listener;
   }

   public void setMediaPlayer(@Nullable MediaPlayer mediaPlayer) {
      this.mediaPlayer = mediaPlayer;
      if (mediaPlayer != null) {
         int width = mediaPlayer.getVideoWidth();
         // The ratio is width over height, so 1920x1080 gives about 1.78; before the size is known
         // both are 0, and 0f/0f gives NaN.
         this.setVideoAspectRatio((float)width / (float)mediaPlayer.getVideoHeight());
         // Later size changes come through a VideoSizeListener that is given this view.
         mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this, 2));
      }

   }

   public void setVideoAspectRatio(float ratio) {
      this.textureView.setVideoAspectRatio(ratio);
   }
}
