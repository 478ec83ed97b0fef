/*
 * Follows a TextureView surface's life for one of three containers chosen by kind: the
 * io.bidmachine e_2 (0), the other e_2 class (1), or a VideoView (any other kind). An available
 * texture becomes a new Surface stored on the container. On destroy, that Surface is detached and
 * released, and the true return value lets the view free the texture. Size changes are only
 * logged, and only for the e_2 kinds.
 */
package ads.vast;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import ads.iablog.IabLog;
import ads.model.PlayerError;
import ads.vastlog.VastLog;
import app.player.ProviderClient;
import app.player.VideoPlayer;
import app.player.VideoView;
import app.player.VideoViewListener;
import io.bidmachine.iab.vast.activity.e_2;

public final class SurfaceCallbacks implements TextureView.SurfaceTextureListener {

    /**
     * Decides how container is cast in every callback; a kind that does not match the container's
     * class throws ClassCastException.
     */
    public final int kind;
    public final ViewGroup container;

    public SurfaceCallbacks(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.container = viewGroup;
    }

    private final void noopAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    }

    private final void noopDestroyed(SurfaceTexture surfaceTexture) {
    }

    private final void noopUpdated(SurfaceTexture surfaceTexture) {
    }

    private final void noopReleased(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        switch (kind) {
            case 0:
                e_2 vastActivity = (e_2) container;
                VastLog.debug(vastActivity.a, "onSurfaceTextureAvailable");
                vastActivity.d = new Surface(surfaceTexture);
                vastActivity.G = true;
                if (vastActivity.H) {
                    vastActivity.H = false;
                    vastActivity.J("onSurfaceTextureAvailable");
                    return;
                } else if (vastActivity.D()) {
                    vastActivity.n.setSurface(vastActivity.d);
                    vastActivity.I();
                    return;
                } else {
                    return;
                }
            case 1:
                com.ralrero.iab.vast.activity.e_2 vastActivity2 = (com.ralrero.iab.vast.activity.e_2) container;
                IabLog.debug(vastActivity2.a, "onSurfaceTextureAvailable");
                // Same order as kind 0, using the other class's names: E is raised; if F is set it
                // is cleared and the F method runs; otherwise z() decides whether n gets d and E()
                // is called.
                vastActivity2.d = new Surface(surfaceTexture);
                vastActivity2.E = true;
                if (vastActivity2.F) {
                    vastActivity2.F = false;
                    vastActivity2.F("onSurfaceTextureAvailable");
                    return;
                } else if (vastActivity2.z()) {
                    vastActivity2.n.setSurface(vastActivity2.d);
                    vastActivity2.E();
                    return;
                } else {
                    return;
                }
            default:
                VideoView videoView = (VideoView) container;
                // The surface is kept on the view so that the destroy callback can release it
                // later.
                videoView.surface = new Surface(surfaceTexture);
                VideoView.applySurface(videoView, videoView.surface);
                return;
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        int mode = kind;
        switch (mode) {
            case 0:
                e_2 vastActivity = (e_2) container;
                VastLog.debug(vastActivity.a, "onSurfaceTextureDestroyed");
                // The old Surface is held in a local and released last, after d is cleared and,
                // when D() holds, n has been given null and H called.
                Surface oldSurface = vastActivity.d;
                vastActivity.d = null;
                vastActivity.G = false;
                if (vastActivity.D()) {
                    vastActivity.n.setSurface(null);
                    vastActivity.H();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                // Returning true lets the view release the texture itself.
                return true;
            case 1:
                com.ralrero.iab.vast.activity.e_2 vastActivity2 = (com.ralrero.iab.vast.activity.e_2) container;
                IabLog.debug(vastActivity2.a, "onSurfaceTextureDestroyed");
                Surface oldSurface2 = vastActivity2.d;
                vastActivity2.d = null;
                vastActivity2.E = false;
                if (vastActivity2.z()) {
                    vastActivity2.n.setSurface(null);
                    vastActivity2.D();
                }
                if (oldSurface2 != null) {
                    oldSurface2.release();
                }
                return true;
            default:
                VideoViewListener videoListener = ((VideoView) container).listener;
                if (videoListener != null) {
                    // Assumes the listener is a ProviderClient whose client is a VideoPlayer; any
                    // other listener type throws ClassCastException.
                    VideoPlayer videoPlayer = (VideoPlayer) ((ProviderClient) videoListener).client;
                    boolean playing = false;
                    // Any exception from isPlaying counts as not playing, so a player that cannot
                    // answer is not failed.
                    try {
                        playing = videoPlayer.mediaPlayer.isPlaying();
                    } catch (Exception e) {
                    }
                    // Only a player that is playing is failed with "Surface Destroyed"; a paused
                    // or unprepared one is left alone.
                    if (playing) {
                        videoPlayer.fail(new PlayerError("Surface Destroyed"));
                    }
                }
                VideoView destroyedView = (VideoView) container;
                // Releasing and then nulling the surface means a repeated destroy callback does
                // not release the same Surface a second time.
                if (destroyedView.surface != null) {
                    destroyedView.surface.release();
                    destroyedView.surface = null;
                }
                return true;
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        int kind = this.kind;
        ViewGroup viewGroup = container;
        switch (kind) {
            case 0:
                // Dimensions are only logged; nothing is resized here.
                VastLog.debug(((e_2) viewGroup).a, "onSurfaceTextureSizeChanged: %d/%d", Integer.valueOf(width), Integer.valueOf(height));
                return;
            case 1:
                IabLog.debug(((com.ralrero.iab.vast.activity.e_2) viewGroup).a, "onSurfaceTextureSizeChanged: %d/%d", Integer.valueOf(width), Integer.valueOf(height));
                return;
            default:
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        int mode = kind;
    }
}
