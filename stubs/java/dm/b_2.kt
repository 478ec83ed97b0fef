// Stand-in for an MRAID ad holder (renamed by R8): g holds the web view controller.
package dm

class b_2(@JvmField val g: Any?)
