// Stand-in for the native ad media view's video loader: only the members this app calls.
package mediaview

class VideoLoader
