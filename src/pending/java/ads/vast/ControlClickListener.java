/*
 * Handles clicks on controls kept in a ControlsHolder whose playerView is an e_2. Both kinds call
 * A on that player; only kind 0 then also calls v.
 */
package ads.vast;

import android.view.View;

import io.bidmachine.iab.vast.activity.e_2;

public final class ControlClickListener implements View.OnClickListener {

    public final int kind;
    public final ControlsHolder controls;

    public ControlClickListener(ControlsHolder controlsHolder, int kind) {
        this.kind = kind;
        this.controls = controlsHolder;
    }

    @Override
    public final void onClick(View view) {
        int i2 = kind;
        ControlsHolder controlsHolder = this.controls;
        switch (i2) {
            case 0:
                e_2 vastActivity = (e_2) controlsHolder.playerView;
                int state = e_2.i0;
                // For kind 0, playerView is read again for the v call instead of reusing this
                // local, so v goes to whatever the holder contains at that moment.
                vastActivity.A();
                ((e_2) controlsHolder.playerView).v();
                return;
            default:
                e_2 vastActivity2 = (e_2) controlsHolder.playerView;
                int state2 = e_2.i0;
                vastActivity2.A();
                return;
        }
    }
}
