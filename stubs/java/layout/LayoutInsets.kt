// Stand-in for Compose's WindowInsets: only the members this app calls.
package layout

interface LayoutInsets
