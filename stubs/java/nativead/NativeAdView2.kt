// Stand-in for a native ad media view: only the members this app calls.
package nativead

class NativeAdView2
