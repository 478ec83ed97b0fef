// Stand-in for a library's entry store kept beside a lookup table: only the members this app calls.
package store

class EntryStore
