package ads.model;

/**
 * A source of an asset's image (a cached bitmap or a bid's own asset), as the fill of a LayoutStyle.
 */
public interface AssetSource {
}
