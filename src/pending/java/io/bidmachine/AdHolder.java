/*
 * Wraps an ad so it can be passed where an AdHandle is expected.
 */
package io.bidmachine;

public final class AdHolder implements AdHandle {

    public final BidMachineAd ad;

    public AdHolder(BidMachineAd ad) {
        this.ad = ad;
    }
}
