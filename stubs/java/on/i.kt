// Stand-in for ExoPlayer's Loader.ReleaseCallback (renamed by R8).
package on

fun interface i {
    fun onLoaderReleased()
}
