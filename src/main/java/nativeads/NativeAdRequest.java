/*
 * Native-format ad request that supplies native-specific unified parameters and clears a flag on
 * its parameters when a bid payload arrives.
 */
package nativeads;

import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.TargetingParams;
import io.bidmachine.protobuf.ResponsePayload;

import params.RequestCallback;

import unified.RequestParams;

public final class NativeAdRequest extends AdRequest {

    @Override
    public final RequestParams createUnifiedAdRequestParams(AdRequestParameters adRequestParameters, TargetingParams requestParams, RequestCallback callback) {
        // The parameters are cast to NativeAdRequestParameters, so other parameter types throw
        // ClassCastException.
        return new UnifiedNativeRequestParams((NativeAdRequestParameters) adRequestParameters, requestParams, callback);
    }

    @Override
    public final void processBidPayload(ResponsePayload responsePayload) {
        ((NativeAdRequestParameters) getAdRequestParameters()).allowBids = false;
        // allowBids is already false while the superclass processes the payload.
        super.processBidPayload(responsePayload);
    }

    public NativeAdRequest(AdRequestParameters adRequestParameters) {
        super(adRequestParameters);
    }
}
