/*
 * Passes a MediaPlayer error to the owner's own error reporting, chosen by kind. It always returns
 * true, so the MediaPlayer treats the error as handled and does not go on to call its completion
 * listener. Kinds 0 and 1 pass a message containing what and extra to q on the io.bidmachine e_2
 * or to o on the other e_2 class. Any other kind builds a PlayerError for a VideoPlayer.
 */
package ads.vast;

import android.media.MediaPlayer;

import ads.events.AdEvent2;
import ads.iaberror.IabError;
import ads.model.PlayerError;
import app.adapter.MultiDelegate;
import app.media.MediaPlayerBase;
import app.player.VideoPlayer;
import app.provider.ProviderHandler;
import io.bidmachine.iab.vast.activity.e_2;
import strings.StringUtils;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    public final int kind;
    public final Object owner;

    public ErrorListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (kind) {
            case 0:
                e_2 vastActivity = (e_2) owner;
                vastActivity.q(AdEvent2.fromMessage("MediaPlayer - onError: what - " + what + ", extra - " + extra));
                return true;
            case 1:
                com.ralrero.iab.vast.activity.e_2 vastActivity2 = (com.ralrero.iab.vast.activity.e_2) owner;
                vastActivity2.o(IabError.ofMessage("MediaPlayer - onError: what - " + what + ", extra - " + extra));
                return true;
            default:
                MediaPlayerBase videoPlayer = (VideoPlayer) owner;
                PlayerError vastError = new PlayerError(StringUtils.concat(what, extra, "MediaPlayer - onError (what - ", ", extra - ", ")"));
                // Once the player has started, it is failed directly. Before that point a released
                // player ignores the error, and otherwise any provider delegate gets onError. So
                // an error before start never reaches fail.
                if (videoPlayer.started) {
                    videoPlayer.fail(vastError);
                    return true;
                }
                if (videoPlayer.released.get()) {
                    return true;
                }
                MultiDelegate multiProviderDelegate = videoPlayer.providerDelegate;
                if (multiProviderDelegate != null) {
                    ((ProviderHandler) multiProviderDelegate.delegate).onError(vastError);
                }
                return true;
        }
    }
}
