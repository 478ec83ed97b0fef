// Stand-in for Guava's MultimapBuilder key-map choice: only the members this app calls.
package multimap

class MultimapKeys(val kind: Int)
