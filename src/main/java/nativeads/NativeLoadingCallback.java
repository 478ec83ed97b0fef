package nativeads;

import io.bidmachine.AdProcessCallback;

import unified.LoadingCallback;

/**
 * Unified loading callback of one NativeAdObject, reporting through its process callback.
 */
public final class NativeLoadingCallback implements LoadingCallback {

    public final NativeAdObject adObject;
    public final AdProcessCallback processCallback;

    public NativeLoadingCallback(NativeAdObject adObject, AdProcessCallback processCallback) {
        this.adObject = adObject;
        this.processCallback = processCallback;
    }
}
