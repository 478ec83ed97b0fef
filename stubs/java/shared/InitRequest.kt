// Stand-in for an ad SDK's network initialization request: only the members this app calls.
package shared

open class InitRequest
