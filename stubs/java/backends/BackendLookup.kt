// Stand-in for Firebase transport's backend registry: only the members this app calls.
package backends

interface BackendLookup
