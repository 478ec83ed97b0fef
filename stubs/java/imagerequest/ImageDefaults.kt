// Stand-in for Coil's DefaultRequestOptions type.
package imagerequest

open class ImageDefaults
