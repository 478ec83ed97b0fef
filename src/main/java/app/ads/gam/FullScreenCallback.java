/*
 * Maps the SDK's full-screen content callbacks onto a waterfall ShowListener for interstitial and
 * rewarded ads. Every branch of each variant switch does the same thing, so the variant value does
 * not change behaviour. The listener must really be a ShowCallback, since each method casts it.
 */
package app.ads.gam;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.s1_2;

import ads.waterfall.ShowCallback;
import ads.waterfall.ShowListener;

import errors.AdapterError;

public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Both ad classes in this package pass 0.
     */
    public final int variant;
    public final ShowListener listener;

    public FullScreenCallback(ShowListener listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    /**
     * Forwards the click unchanged to the listener.
     */
    @Override
    public final void onAdClicked() {
        switch (this.variant) {
            case 0:
                ((ShowCallback) this.listener).onClicked();
                break;
            case 1:
                ((ShowCallback) this.listener).onClicked();
                break;
            default:
                ((ShowCallback) this.listener).onClicked();
                break;
        }
    }

    /**
     * On each dismissal the listener's inner callback receives b() and then a(), always in that
     * order.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.variant) {
            case 0:
                ShowCallback showCallback = (ShowCallback) this.listener;
                ((s1_2) showCallback.callback).b();
                ((s1_2) showCallback.callback).a();
                break;
            case 1:
                ShowCallback showCallback2 = (ShowCallback) this.listener;
                ((s1_2) showCallback2.callback).b();
                ((s1_2) showCallback2.callback).a();
                break;
            default:
                ShowCallback showCallback3 = (ShowCallback) this.listener;
                ((s1_2) showCallback3.callback).b();
                ((s1_2) showCallback3.callback).a();
                break;
        }
    }

    /**
     * Wraps the SDK error as SHOW_FAILED and keeps its numeric code and message. For example, code
     * 3 with "Ad not ready" becomes AdapterError(SHOW_FAILED, 3, "Ad not ready").
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdapterError showFailed = AdapterError.SHOW_FAILED;
        AdapterError error = new AdapterError(showFailed, adError.getCode(), adError.getMessage());
        switch (this.variant) {
            case 0:
                ((ShowCallback) this.listener).onShowFailed(error);
                break;
            case 1:
                ((ShowCallback) this.listener).onShowFailed(error);
                break;
            default:
                ((ShowCallback) this.listener).onShowFailed(error);
                break;
        }
    }

    /**
     * Impressions reported by the SDK pass straight through to the listener.
     */
    @Override
    public final void onAdImpression() {
        switch (this.variant) {
            case 0:
                ((ShowCallback) this.listener).onImpression();
                break;
            case 1:
                ((ShowCallback) this.listener).onImpression();
                break;
            default:
                ((ShowCallback) this.listener).onImpression();
                break;
        }
    }
}
