/*
 * Holds a single final reference to an e_2 player.
 */
package ads.vast;

import io.bidmachine.iab.vast.activity.e_2;

public final class PlayerHolder {

    public final e_2 player;

    public PlayerHolder(e_2 vastActivity) {
        this.player = vastActivity;
    }
}
