// Stand-in for the image loader's request for one target.
package images

class ImageRequest(@JvmField val target: ImageTarget)
