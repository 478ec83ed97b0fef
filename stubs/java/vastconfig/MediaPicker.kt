// Stand-in for the VAST processor's default media picker: only the members this app calls.
package vastconfig

class MediaPicker(@JvmField val landscape: Boolean)
