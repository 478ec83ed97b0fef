/*
 * Adapts a BitmapCacheWriter to MediaSource, holding it as given.
 */
package ads.model;

import app.dispatch3.BitmapCacheWriter;

public final class RemoteAsset implements MediaSource {

    public final BitmapCacheWriter delegate;

    public RemoteAsset(BitmapCacheWriter input){
        this.delegate = input;
    }

}
