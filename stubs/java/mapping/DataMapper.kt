// Stand-in for a data mapper registered with a type: only the members this app calls.
package mapping

interface DataMapper
