/*
 * Coroutine body that shows a countdown for one paid-pack wait period. Each run reads the last
 * paid-pack open time from settings, works out the seconds left of a 21600-second window, and
 * writes them as text into the owner fragment's view. Once one second or less remains, it calls
 * advance() on the owning PaidPackFragment. There is no suspension point, so each invocation runs
 * to completion at once and returns Unit.
 */
package com.calnebex.zenrotro.activities;

import android.content.Context;
import android.widget.TextView;

import com.calnebex.zenrotro.ZenroTro;

import services.AppServices;

import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CountdownTickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FloatPackActivity.PackStateFragment.PaidPackFragment.InterstitialLoadFragment owner;

    public CountdownTickCoroutine(FloatPackActivity.PackStateFragment.PaidPackFragment.InterstitialLoadFragment interstitialLoadFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = interstitialLoadFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; each run gets a fresh instance that is bound to the same
        // owner fragment.
        return new CountdownTickCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CountdownTickCoroutine coroutine = (CountdownTickCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The invokeSuspend result is discarded, and Unit is always returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long currentTimeMillis = System.currentTimeMillis();
        Context context = ZenroTro.appContext;
        // Seconds left of a six-hour period since the saved time
        long secondsLeft = 21600 - (currentTimeMillis - AppServices.settings().getLastPaidPackOpenTime()) / 1000;
        FloatPackActivity.PackStateFragment.PaidPackFragment.InterstitialLoadFragment interstitialLoadFragment = this.owner;
        // A value of 1 or less, which includes negative values once more than six hours have
        // passed, leaves the countdown and moves the pack flow on.
        if (secondsLeft > 1) {
            // The fragment's root view must be a TextView or the cast throws; a null view means
            // the view is not created yet, so this tick is skipped.
            TextView textView = (TextView) interstitialLoadFragment.getView();
            if (textView != null) {
                long secondsPerHour = 3600;
                long hours = secondsLeft / secondsPerHour;
                long rest = secondsLeft % secondsPerHour;
                long secondsPerMinute = 60;
                long minutes = rest / secondsPerMinute;
                // Taking secondsLeft % 60 gives the same result as rest % 60 because 3600 is a
                // multiple of 60.
                long seconds = secondsLeft % secondsPerMinute;
                String text;
                // For 3725 seconds left, this gives hours 1, rest 125, minutes 2 and seconds 5,
                // which formats as "1:02:05".
                if (hours > 0) {
                    Object[] args = {new Long(hours), new Long(minutes), new Long(seconds)};
                    text = String.format("%d:%02d:%02d", Arrays.copyOf(args, 3));
                } else {
                    // For 125 seconds left, the text is "02:05"; for 45 seconds left, it is "45s".
                    if (minutes > 0) {
                        Object[] args = {new Long(minutes), new Long(seconds)};
                        text = String.format("%02d:%02d", Arrays.copyOf(args, 2));
                    } else {
                        Object[] args = {new Long(seconds)};
                        text = String.format("%ds", Arrays.copyOf(args, 1));
                    }
                }
                textView.setText(text);
            }
        } else {
            // A null parent fragment means nothing is advanced, and the tick simply ends.
            FloatPackActivity.PackStateFragment.PaidPackFragment paidPackFragment = interstitialLoadFragment.getPaidPackFragment();
            if (paidPackFragment != null) {
                paidPackFragment.advance();
            }
        }
        return Unit.INSTANCE;
    }
}
