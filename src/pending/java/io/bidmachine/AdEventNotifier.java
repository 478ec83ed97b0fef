/*
 * Delivers one listener callback for the owner's ad, chosen by type: 0 loaded, 1 impression, 2
 * clicked, 3 rewarded, any other value expired. The listener is read when run executes, and a
 * missing listener makes the run a no-op.
 */
package io.bidmachine;

public final class AdEventNotifier implements Runnable {

    public final int type;

    public final AdController owner;

    public AdEventNotifier(AdController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                if (owner.ad.listener != null) {
                    owner.ad.log("notify AdLoaded");
                    owner.ad.listener.onAdLoaded(owner.ad);
                }
                break;
            }

            case 1:
                if (owner.ad.listener != null) {
                    owner.ad.log("notify AdImpression");
                    owner.ad.listener.onAdImpression(owner.ad);
                }
                break;

            case 2: {
                if (owner.ad.listener != null) {
                    owner.ad.log("notify AdClicked");
                    owner.ad.listener.onAdClicked(owner.ad);
                }
                break;
            }

            // Rewarded is sent only when the listener is an AdRewardedListener, which also
            // excludes null.
            case 3: {
                if (owner.ad.listener instanceof AdRewardedListener) {
                    owner.ad.log("notify AdRewarded");
                    ((AdRewardedListener) owner.ad.listener).onAdRewarded(owner.ad);
                }
                break;
            }

            // Every type outside 0 to 3 reports expiry.
            default: {
                if (owner.ad.listener != null) {
                    owner.ad.log("notify AdExpired");
                    owner.ad.listener.onAdExpired(owner.ad);
                }
            }
        }
    }
}
