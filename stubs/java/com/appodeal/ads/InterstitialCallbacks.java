// Stand-in for the Appodeal ad SDK's InterstitialCallbacks: the callbacks this app implements.
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialShown();

    void onInterstitialClosed();
}
