/*
 * Unified request parameters for native ads that hand back their parameters already cast to the
 * native type.
 */
package nativeads;

import io.bidmachine.AdRequestParameters;
import io.bidmachine.TargetingParams;
import io.bidmachine.UnifiedAdRequestParamsImpl;

import params.RequestCallback;

public final class UnifiedNativeRequestParams extends UnifiedAdRequestParamsImpl {

    public final NativeAdRequestParameters getNativeParameters() {
        // Throws ClassCastException if built with non-native parameters; NativeAdRequest passes
        // only NativeAdRequestParameters.
        return (NativeAdRequestParameters) super.getAdRequestParameters();
    }

    public UnifiedNativeRequestParams(AdRequestParameters adRequestParameters, TargetingParams targetingParams, RequestCallback callback) {
        super(adRequestParameters, targetingParams, callback);
    }
}
