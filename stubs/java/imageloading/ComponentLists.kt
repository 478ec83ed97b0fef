// Stand-in for Coil's ComponentRegistry lists.
package imageloading

class ComponentLists(
    @JvmField val interceptors: Any?,
    @JvmField val mappers: Any?,
    @JvmField val keyers: Any?,
    @JvmField val fetcherFactories: Any?,
    @JvmField val decoderFactories: Any?
)
