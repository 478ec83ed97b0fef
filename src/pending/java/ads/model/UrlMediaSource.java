package ads.model;

import checks.Preconditions;

import support.HashUtils;

// Configuration for media source assets.
// @property url The source URL where the media can be fetched from.
// @property deliveryType Delivery strategy preload (full download before play)
// or stream (progressive loading during playback).
public final class UrlMediaSource extends io.bidmachine.h1_2 {

    // The source URL where the media can be fetched from.
    public final String url;

    // Delivery strategy:
    // - PRELOAD: Full media is downloaded before playback.
    // - STREAM: Media is received and played progressively.
    public final int deliveryType;

    public UrlMediaSource(String url, int deliveryType) {
        super();
        // deliveryType is checked by requireSet before either field is set.
        Preconditions.requireSet(deliveryType, "deliveryType");
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlMediaSource)) return false;
        UrlMediaSource source = (UrlMediaSource) other;
        // url must be non-null. Equality uses only url and deliveryType.
        return url.equals(source.url) && deliveryType == source.deliveryType;
    }

    public int hashCode() {
        // Combines url with the ordinal of deliveryType, matching the fields that equals uses.
        return 31 * url.hashCode() + HashUtils.ordinal(deliveryType);
    }

    public String toString() {
        int dt = deliveryType;
        // 1 prints as PRELOAD, 2 as STREAM, and any other value as "null".
        String dtStr = dt == 1 ? "PRELOAD" : dt == 2 ? "STREAM" : "null";
        return "UrlMediaSource(url=" + url + ", deliveryType=" + dtStr + ')';
    }

}
