/*
 * run assumes the instance is a FullScreenImpressionTask and reports a visibility-tracker
 * impression through its ad object's process callback.
 */
package io.bidmachine;

public abstract class ImpressionTask implements Runnable {
    @Override
    public final void run() {
        ((FullScreenImpressionTask) this).adObject.getProcessCallback().processVisibilityTrackerImpression();
    }
}
