// Stand-in for an ad SDK's layout border style: only the members this app calls.
package style

open class Border
