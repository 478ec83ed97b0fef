/*
 * Kotlin Function0 that creates child PackFragments inside a PaidPackFragment. Each invoke builds
 * a new PaidTimerFragment for index 0, a RewardCountFragment for index 1, or a TimerHost for any
 * other index, then copies the owning fragment's pack name into it.
 */
package app.ui;

import com.calnebex.zenrotro.activities.FloatPackActivity;

import app.pack2.PackFragment;
import kotlin.jvm.functions.Function0;

public final class FloatPackSubItemFactory implements Function0 {
    public static final int CASE_0_TITLE = 0;
    public static final int CASE_1_TIMER = 1;
    public static final int CASE_2_REWARD = 2;

    public final int caseIndex;
    public final FloatPackActivity.PackStateFragment.PaidPackFragment owner;

    public FloatPackSubItemFactory(FloatPackActivity.PackStateFragment.PaidPackFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = fragment;
    }

    @Override
    public Object invoke() {
        // Every branch takes the same two steps, construct and then setPackName, and only the
        // class differs; index 2 and values out of range both build a TimerHost.
        switch (caseIndex) {
            case CASE_0_TITLE:
                PackFragment timer = new FloatPackActivity.PackStateFragment.PaidPackFragment.PaidTimerFragment();
                // getPack() is read on each call, so a pack that changes on the owner between
                // invokes shows up in children built later.
                timer.setPackName(owner.getPack().name);
                return timer;

            case CASE_1_TIMER:
                PackFragment count = new FloatPackActivity.PackStateFragment.PaidPackFragment.RewardCountFragment();
                count.setPackName(owner.getPack().name);
                return count;

            default:
                PackFragment host = new FloatPackActivity.PackStateFragment.PaidPackFragment.TimerHost();
                host.setPackName(owner.getPack().name);
                return host;
        }
    }
}
