/*
 * Wraps one io.bidmachine object as an AssetSource, holding it as given.
 */
package ads.model;

public final class BidAsset implements AssetSource{

    public final io.bidmachine.f2_2 delegate;

    public BidAsset(io.bidmachine.f2_2 delegate) {
        this.delegate = delegate;
    }

}
