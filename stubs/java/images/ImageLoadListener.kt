// Stand-in for the image loader's request factory contract: only the members this app implements.
package images

interface ImageLoadListener {
    fun createRequest(imageTarget: ImageTarget): Any
}
