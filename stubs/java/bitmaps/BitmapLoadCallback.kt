// Stand-in for the image loader's bitmap load callback type.
package bitmaps

interface BitmapLoadCallback
