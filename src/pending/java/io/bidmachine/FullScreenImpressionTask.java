/*
 * Supplies the full-screen ad object whose impression the inherited run reports.
 */
package io.bidmachine;

public final class FullScreenImpressionTask extends ImpressionTask {
    public final FullScreenAdObject adObject;
    public FullScreenImpressionTask(FullScreenAdObject adObject) {
        this.adObject = adObject;
    }
}
