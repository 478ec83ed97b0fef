/*
 * Marker type for native ad callbacks; it adds nothing to AdListener.
 */
package nativeads;

import io.bidmachine.AdListener;

public abstract interface NativeAdListener extends AdListener {
}
