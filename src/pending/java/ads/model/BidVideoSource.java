/*
 * Wraps one io.bidmachine object as a MediaSource, stored as given.
 */
package ads.model;

public final class BidVideoSource implements MediaSource{

    public final io.bidmachine.f2_2 delegate;

    public BidVideoSource(
            io.bidmachine.f2_2 delegate
    ) {
        this.delegate = delegate;
    }

}
