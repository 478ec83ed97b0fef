// Stand-in for Compose's union of two WindowInsets: only the members this app calls.
package layout

class CombinedInsets(val first: LayoutInsets, val second: LayoutInsets) : LayoutInsets
