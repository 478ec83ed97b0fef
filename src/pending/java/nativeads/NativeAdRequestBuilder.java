/*
 * Collects the requested media asset types, defaulting to Icon and Image. It turns them into
 * NativeAdRequestParameters and then into a NativeAdRequest.
 */
package nativeads;

import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.MediaAssetType;

import java.util.Arrays;

public final class NativeAdRequestBuilder extends AdRequest.AdRequestBuilderImpl {

    public final com.appodeal.ads.utils.a_2 assets;

    public NativeAdRequestBuilder() {
        // Capacity equals the number of MediaAssetType values.
        com.appodeal.ads.utils.a_2 assets = new com.appodeal.ads.utils.a_2(MediaAssetType.values().length);
        assets.add(MediaAssetType.Icon);
        assets.add(MediaAssetType.Image);
        this.assets = assets;
    }

    public final void setAssetTypes(MediaAssetType... assetTypes) {
        // An empty call keeps the current list, e.g. setAssetTypes() leaves Icon and Image in
        // place; a non-empty call replaces the list.
        if (assetTypes.length > 0) {
            this.assets.clear();
            this.assets.addAll(Arrays.asList(assetTypes));
        }
    }

    @Override
    public final AdRequest build(AdRequestParameters adRequestParameters) {
        return new NativeAdRequest((NativeAdRequestParameters) adRequestParameters);
    }

    @Override
    public final AdRequestParameters createAdRequestParameters() {
        // Passes this builder's own list object, so a later setAssetTypes call also changes
        // parameters that were already created.
        return new NativeAdRequestParameters(this.assets);
    }
}
