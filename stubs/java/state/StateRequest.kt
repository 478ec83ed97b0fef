// Stand-in for a Moloco SDK ad-renderer state request: only used as a type here.
package state

class StateRequest
