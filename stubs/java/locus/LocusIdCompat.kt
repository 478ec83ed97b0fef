// Stand-in for AndroidX LocusIdCompat: only the members this app calls.
package locus

class LocusIdCompat(@JvmField val id: String)
