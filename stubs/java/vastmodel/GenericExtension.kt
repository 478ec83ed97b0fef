// Stand-in for the VAST model's plain Extension tag: only the members this app calls.
package vastmodel

class GenericExtension : Extension()
