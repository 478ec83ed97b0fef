// Stand-in for the VAST model's Extension tag: only the members this app calls.
package vastmodel

open class Extension
