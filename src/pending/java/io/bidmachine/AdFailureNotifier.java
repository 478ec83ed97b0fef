/*
 * Reports a failure for the owner's ad with the stored error: type 0 means show failed and any
 * other value means load failed. Nothing is sent when no listener is set at run time.
 */
package io.bidmachine;

public final class AdFailureNotifier implements Runnable {

    public final int type;

    public final AdController owner;
    public final core.AdError adError;

    public AdFailureNotifier(AdController owner, core.AdError adError, int type) {
        this.type = type;
        this.owner = owner;
        this.adError = adError;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BidMachineAd ad = owner.ad;
                if (ad.listener != null) {
                    ad.log("notify AdShowFailed");
                    ad.listener.onAdShowFailed(ad, adError);
                }
                break;
            }
            default: {
                BidMachineAd ad = owner.ad;
                if (ad.listener != null) {
                    ad.log("notify AdLoadFailed");
                    ad.listener.onAdLoadFailed(ad, adError);
                }
                break;
            }
        }
    }
}
