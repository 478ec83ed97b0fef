// Stand-in for Coil's Compose AsyncImagePainter type.
package coil.compose

open class AsyncImagePainter
