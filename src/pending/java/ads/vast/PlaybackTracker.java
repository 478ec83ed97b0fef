/*
 * A Runnable for the io.bidmachine e_2 player. Kind 0 calls t once when D() is true. Any other
 * kind is a progress loop that reposts itself on the player every 16 ms.
 */
package ads.vast;

import ads.vastlog.VastLog;
import io.bidmachine.iab.vast.activity.e_2;

public final class PlaybackTracker implements Runnable {

    public final int kind;
    public final e_2 player;

    public PlaybackTracker(e_2 player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        e_2 vastActivity = player;
        switch (kind) {
            case 0:
                if (vastActivity.D()) {
                    vastActivity.t();
                    return;
                }
                return;
            default:
                String tag = vastActivity.a;
                try {
                    if (vastActivity.D() && vastActivity.n.isPlaying()) {
                        int duration = vastActivity.n.getDuration();
                        int position = vastActivity.n.getCurrentPosition();
                        // A position of 0 reports nothing, so the three progress receivers first
                        // hear from the player once playback has moved.
                        if (position > 0) {
                            // For example, position 7500 of duration 30000 gives 25.0.
                            float percentage = (position * 100f) / duration;
                            vastActivity.R.a(duration, position, percentage);
                            vastActivity.S.a(duration, position, percentage);
                            vastActivity.W.o(duration, position, percentage);
                            // A percentage above 105 means the position ran well past the reported
                            // length. This is logged as a hang, and x is called on the player.
                            if (percentage > 105.0f) {
                                VastLog.error(tag, "Playback tracking: video hang detected");
                                e_2.x(vastActivity);
                            }
                        }
                    }
                } catch (Exception e) {
                    VastLog.error(tag, "Playback tracking exception: %s", e.getMessage());
                }
                // The Runnable is reposted even after an exception or while not playing, so the
                // loop never stops on its own; it runs until it is removed from the view's queue.
                vastActivity.postDelayed(this, 16L);
                return;
        }
    }
}
