// Stand-in for Guava's ImmutableCollection: only the members this app calls.
package immutable

interface FrozenCollection : Collection<Any?>
