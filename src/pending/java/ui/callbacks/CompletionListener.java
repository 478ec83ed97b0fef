/*
 * Forwards a MediaPlayer completion event to one of the PackPlayer's callbacks. Kind 0 invokes
 * onError and any other kind invokes onCompletion; in both cases the player itself is the callback
 * argument.
 */
package ui.callbacks;

import android.media.MediaPlayer;

import app.pack.PackPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final PackPlayer holder;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                PackPlayer packPlayer = this.holder;
                packPlayer.onError.invoke(packPlayer);
                break;
            default:
                PackPlayer packPlayer2 = this.holder;
                packPlayer2.onCompletion.invoke(packPlayer2);
                break;
        }
    }

    public CompletionListener(PackPlayer packPlayer, int i) {
        this.kind = i;
        this.holder = packPlayer;
    }
}
