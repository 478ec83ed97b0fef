/*
 * Runs one deferred action picked by type, and runner is cast to the class that action needs. Type
 * 0 reports a full-screen close and may destroy the ad. Type 1 passes runner to
 * AdCridThreadHandler.process. Type 2 hides an ad response's display. Type 3 calls onInitialized,
 * and any other value notifies NetworkRegistry.
 */
package io.bidmachine;

public final class TaskRunnable implements Runnable {

    public final Object runner;
    public final int type;

    public TaskRunnable(Object runner, int type) {
        this.type = type;
        this.runner = runner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BidMachineAd ad = ((AdController) runner).ad;
                if (ad.listener instanceof AdFullScreenListener) {
                    ad.log("notify AdClosed");
                    ((AdFullScreenListener) ad.listener).onAdClosed(ad, ad.isFinishTracked.get());
                }
                // Checked whatever the listener type, so the destroy happens even when no close
                // callback was sent.
                if (ad.isDuplicateShowDisabled()) {
                    ad.log("duplicate showing is disabled, starting destroy internally");
                    ad.destroy();
                }
                break;
            }

            case 1:
                AdCridThreadHandler.process((AdCridThreadHandler) runner);
                break;

            case 2: {
                AdResponse adResponse = (AdResponse) runner;
                // Any Throwable from hiding is logged and not rethrown out of run.
                try {
                    api.AdDisplay display = adResponse.display;
                    if (display != null) {
                        display.hide();
                    }
                } catch (Throwable e) {
                    utils.AdLog.error(e);
                }
                break;
            }
            case 3:
                ((InitializationCallback) runner).onInitialized();
                break;

            default:
                NetworkRegistry.notifyCallback((NetworkRegistryCallback) runner);
        }
    }
}
