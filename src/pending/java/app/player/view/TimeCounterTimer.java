/*
 * Drives a TimeCounterLoader from a CountDownTimer that ticks once a second. Each tick sets the
 * progress and elapsedSeconds from the time left. Finishing zeroes the counter, stops it and runs
 * its finish callback once.
 */
package app.player.view;

import android.os.CountDownTimer;

import com.calnebex.zenrotro.components.TimeCounterLoader;

import ads.model.NumberUtils;

public final class TimeCounterTimer extends CountDownTimer {

    public final TimeCounterLoader timeCounter;

    public TimeCounterTimer(TimeCounterLoader timeCounter, long millisInFuture) {

        super(millisInFuture, 1000L);
        this.timeCounter = timeCounter;

    }

    @Override
    public final void onFinish() {

        TimeCounterLoader counter = timeCounter;

        counter.setProgress(0, true);
        counter.setState(CounterState.STOPPED);
        counter.elapsedSeconds = 0;

        if (counter.finishCallback != null) {
            counter.finishCallback.run();
        }

        // Clearing the callback after it runs keeps a later finish from calling it again unless
        // one is set anew.
        counter.finishCallback = null;

    }

    @Override
    public final void onTick(long millis) {

        TimeCounterLoader counter = timeCounter;

        // The max value cancels out, so progress is the remaining seconds: max 30 and 7400 ms give
        // 222000 / 30000 = 7.4, which rounds to 7.
        int ratedValue = NumberUtils.roundToInt(

            (((float) (counter.getMaxValue() * millis)) / (((float) counter.getMaxValue()) * 1000.0f))
        );
        counter.setProgress(ratedValue, true);

        counter.invalidate();

        int remainingSeconds = NumberUtils.roundToInt(((float) millis) / 1000.0f);
        // Elapsed time is the max minus the rounded remaining seconds: max 30 and 7400 ms give 30
        // - 7 = 23.
        counter.elapsedSeconds = counter.getMaxValue() - remainingSeconds;

    }
}
