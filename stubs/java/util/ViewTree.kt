// Stand-in for a Compose layout region used for visibility collection: only the members this app calls.
package util

open class ViewTree
