// Stand-in for Coil's placeholder memory-cache state: whether the placeholder came from the memory cache.
package engine

class PlaceholderState(@JvmField val cached: Boolean)
