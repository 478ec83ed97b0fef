/*
 * Kotlin Function0 that builds a new PackFragment for a FloatPackActivity pack-state screen: index
 * 0 builds a PaidPackFragment, index 1 a RewardPackFragment, and any other index an
 * AdTimerFragment. Each new fragment is given the owner's current pack name.
 */
package app.ui;

import com.calnebex.zenrotro.activities.FloatPackActivity;

import app.pack2.PackFragment;
import kotlin.jvm.functions.Function0;

public final class FloatPackItemFactory implements Function0 {
    public static final int CASE_0_INIT = 0;
    public static final int CASE_1_VALUE = 1;

    public final int caseIndex;
    public final FloatPackActivity.PackStateFragment owner;

    public FloatPackItemFactory(FloatPackActivity.PackStateFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = fragment;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case CASE_0_INIT:
                // Every invoke creates a new instance; nothing is cached or reused.
                PackFragment fragment = new FloatPackActivity.PackStateFragment.PaidPackFragment();
                // The name is read from owner.getPack() when invoke runs, so the owner's pack must
                // already be set.
                fragment.setPackName(owner.getPack().name);
                return fragment;

            case CASE_1_VALUE:
                PackFragment reward = new FloatPackActivity.PackStateFragment.RewardPackFragment();
                reward.setPackName(owner.getPack().name);
                return reward;

            default:
                PackFragment adTimer = new FloatPackActivity.PackStateFragment.AdTimerFragment();
                adTimer.setPackName(owner.getPack().name);
                return adTimer;
        }
    }
}
