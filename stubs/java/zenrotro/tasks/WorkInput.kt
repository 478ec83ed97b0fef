// Stand-in for Coil's DiskLruCache.Entry: only the members this app calls.
package zenrotro.tasks

class WorkInput(@JvmField val id: String)
