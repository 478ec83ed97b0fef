/*
 * Handles MediaPlayer completion for one of three owners, chosen by kind. Kind 0 casts owner to
 * the io.bidmachine e_2, logs through VastLog and calls its static x. Kind 1 does the same with
 * the other e_2 class, using IabLog and its static t. Any other kind treats owner as a VideoPlayer
 * and calls complete.
 */
package ads.vast;

import android.media.MediaPlayer;

import ads.iablog.IabLog;
import ads.vastlog.VastLog;
import app.player.VideoPlayer;
import io.bidmachine.iab.vast.activity.e_2;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final int kind;
    public final Object owner;

    public CompletionListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        {
            int kind = this.kind;
            switch (kind) {
                case 0:
                    // If kind does not match the owner's real class, this cast throws
                    // ClassCastException.
                    e_2 vastActivity = (e_2) this.owner;
                    VastLog.debug(vastActivity.a, "MediaPlayer - onCompletion");
                    e_2.x(vastActivity);
                    return;
                case 1:
                    com.ralrero.iab.vast.activity.e_2 vastActivity2 = (com.ralrero.iab.vast.activity.e_2) this.owner;
                    IabLog.debug(vastActivity2.a, "MediaPlayer - onCompletion");
                    com.ralrero.iab.vast.activity.e_2.t(vastActivity2);
                    return;
                default:
                    ((VideoPlayer) this.owner).complete();
                    return;
            }
        }
    }
}
