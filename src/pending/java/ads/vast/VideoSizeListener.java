/*
 * Passes new video dimensions to the owning view, chosen by kind. The io.bidmachine e_2 stores
 * them in C and D and calls t. The other e_2 class stores them in A and B and calls q. A VideoView
 * gets width divided by height as its aspect ratio.
 */
package ads.vast;

import android.media.MediaPlayer;
import android.view.ViewGroup;

import ads.iablog.IabLog;
import ads.vastlog.VastLog;
import app.player.VideoView;
import io.bidmachine.iab.vast.activity.e_2;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final int kind;
    public final ViewGroup container;

    public VideoSizeListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.container = viewGroup;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        switch (kind) {
            case 0:
                e_2 vastActivity = (e_2) container;
                VastLog.debug(vastActivity.a, "onVideoSizeChanged");
                vastActivity.C = width;
                vastActivity.D = height;
                vastActivity.t();
                return;
            case 1:
                com.ralrero.iab.vast.activity.e_2 vastActivity2 = (com.ralrero.iab.vast.activity.e_2) container;
                IabLog.debug(vastActivity2.a, "onVideoSizeChanged");
                vastActivity2.A = width;
                vastActivity2.B = height;
                vastActivity2.q();
                return;
            // The float cast makes the division non-integer: 1920 by 1080 gives about 1.78 rather
            // than 1, and a height of 0 gives Infinity or NaN instead of throwing.
            default:
                ((VideoView) container).setVideoAspectRatio((float) width / height);
                return;
        }
    }
}
