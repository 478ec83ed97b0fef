/*
 * Adapts a BitmapCacheWriter to the AssetSource type by keeping it in a public final field.
 */
package ads.model;

import app.dispatch3.BitmapCacheWriter;

public final class CachedAsset implements AssetSource {

    public final BitmapCacheWriter delegate;

    public CachedAsset(
            BitmapCacheWriter delegate
    ) {
        this.delegate = delegate;
    }

}
