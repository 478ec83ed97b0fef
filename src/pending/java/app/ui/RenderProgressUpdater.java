/*
 * Runnable that sets RenderActivity's progress bar to progress/total, scaled to the bar's maximum.
 */
package app.ui;

import com.calnebex.zenrotro.activities.RenderActivity;

public final class RenderProgressUpdater implements Runnable {
    public static final int CASE_0_INIT = 0;
    public static final int CASE_1_RENDER = 1;

    public final int caseIndex;
    public final RenderActivity activity;
    /**
     * progress and total are captured when the runnable is created, so a queued update shows the
     * values from that moment.
     */
    public final int progress;
    public final int total;

    public RenderProgressUpdater(RenderActivity activity, int progress, int total, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case CASE_0_INIT:
                // Float division avoids integer truncation to zero: 1 of 3 with max 100 gives
                // 33.3, and the int cast makes it 33. When total is 0 the cast yields
                // Integer.MAX_VALUE or 0, and setProgress clamps that to the bar's range.
                RenderActivity.getProgressBar(activity).setProgress(
                    (int) ((float) progress / total * RenderActivity.getProgressBar(activity).getMax())
                );
                return;

            default:
                RenderActivity.getProgressBar(activity).setProgress(
                    (int) ((float) progress / total * RenderActivity.getProgressBar(activity).getMax())
                );
                return;
        }
    }
}
