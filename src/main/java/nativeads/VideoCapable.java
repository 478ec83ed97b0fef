/*
 * Declares one check for whether an ad carries video.
 */
package nativeads;

public abstract interface VideoCapable {
    public boolean hasVideo();
}
