/*
 * Native request parameters that carry the requested media asset types, decide which types count
 * as requested, and decide which other native parameters are compatible.
 */
package nativeads;

import com.ralrero.protobuf.adcom.Placement;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdsFormat;
import io.bidmachine.MediaAssetType;

import java.util.List;

public final class NativeAdRequestParameters extends AdRequestParameters {

    public final List assetTypes;

    public boolean allowBids = true;

    public NativeAdRequestParameters(com.appodeal.ads.utils.a_2 assetTypes) {
        super(new AdPlacementConfig.Builder(AdsFormat.Native).build());
        this.assetTypes = assetTypes;
    }

    public final boolean hasAssetType(MediaAssetType assetType) {
        // An empty list means every type is requested. For example, [Icon] gives true for Icon and
        // false for Image, while [All] gives true for every type.
        return (this.assetTypes.isEmpty()) || (this.assetTypes.contains(assetType)) || (this.assetTypes.contains(MediaAssetType.All));
    }

    @Override
    public final boolean isParametersMatched(AdRequestParameters adRequestParameters) {
        // Matches only other native parameters whose type list is All or contains every type in
        // this list, and which the superclass also accepts.
        return (super.isParametersMatched(adRequestParameters)) && ((adRequestParameters instanceof NativeAdRequestParameters)) && ((MediaAssetType.isAll(((NativeAdRequestParameters) adRequestParameters).assetTypes)) || (((NativeAdRequestParameters) adRequestParameters).assetTypes.containsAll(this.assetTypes)));
    }

    @Override
    public final boolean isPlacementObjectValid(Placement placement) {
        // A placement is valid only if its native format has at least one asset.
        return placement.getDisplay().getNativefmt().getAssetCount() > 0;
    }
}
