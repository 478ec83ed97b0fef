// Stand-in for an image loader's component registry lists: only the members this app calls.
package registry

open class RegistryLists(
    @JvmField val interceptors: List<Any?>,
    @JvmField val mappers: List<Any?>,
    @JvmField val keyers: List<Any?>,
    @JvmField val fetcherFactories: List<Any?>,
    @JvmField val decoderFactories: List<Any?>,
)
