// Stand-in for Coil's ImageLoaderOptions type.
package imageoptions

open class LoaderOptions
