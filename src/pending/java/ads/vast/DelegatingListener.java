/*
 * Wraps another AdEventListener2 and passes each callback straight through, except onViewReady as
 * noted there. processUrl returns whatever the wrapped listener returns.
 */
package ads.vast;

import android.view.ViewGroup;
import android.webkit.WebView;

import ads.callbacks.AdEventListener2;
import ads.events.AdEvent2;
import io.bidmachine.iab.vast.activity.e_2;

public final class DelegatingListener implements AdEventListener2 {

    /**
     * This player is passed to the wrapped listener's onViewReady as a ViewGroup, so e_2 must be a
     * ViewGroup subtype.
     */
    public final e_2 player;
    public final AdEventListener2 listener;

    /**
     * Neither argument is checked. With a null listener, every callback throws
     * NullPointerException.
     */
    public DelegatingListener(e_2 player, AdEventListener2 adEventListener) {
        this.player = player;
        this.listener = adEventListener;
    }

    @Override
    public final void onAdError(AdEvent2 adEventPlayer) {
        listener.onAdError(adEventPlayer);
    }

    // Forwards the player view rather than the given container.
    @Override
    public final void onViewReady(ViewGroup viewGroup) {
        listener.onViewReady(player);
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        listener.onWebViewCreated(webView);
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public final void onAdShown() {
        listener.onAdShown();
    }

    @Override
    public final String processUrl(String url) {
        return listener.processUrl(url);
    }

    @Override
    public final void onWebViewLoaded(WebView webView) {
        listener.onWebViewLoaded(webView);
    }
}
