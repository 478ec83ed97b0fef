// Stand-in for a library marker interface: only the members this app calls.
package markers

interface Marker
