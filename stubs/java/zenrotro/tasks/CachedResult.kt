// Stand-in for Coil's RealDiskCache.RealSnapshot: a disk cache snapshot handed to the image loader.
package zenrotro.tasks

class CachedResult(@JvmField val snapshot: Any)
