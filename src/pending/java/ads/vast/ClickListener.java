/*
 * Routes a view click to the owning e_2 player: kind 1 calls the static e_2.b with the player,
 * while kind 0 and every other kind call the player's A method.
 */
package ads.vast;

import android.view.View;

import io.bidmachine.iab.vast.activity.e_2;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final e_2 owner;

    public ClickListener(e_2 vastActivity, int kind) {
        this.kind = kind;
        this.owner = vastActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.A();
                return;
            case 1:
                e_2.b(owner);
                return;
            default:
                owner.A();
                return;
        }
    }
}
