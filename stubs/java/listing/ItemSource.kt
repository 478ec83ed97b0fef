// Stand-in for a library's list source: only the members this app calls.
package listing

interface ItemSource : List<Any?>
