// Stand-in for an ad SDK's banner size constants: only the members this app calls.
package banner

enum class AdBannerSize(val width: Int, val height: Int) {
    Size_320x50(320, 50),
    Size_300x250(300, 250),
    Size_728x90(728, 90),
}
