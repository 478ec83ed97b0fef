// Stand-in for Coil's ImageRequest: only the members this app calls.
package load

import policy.CachePolicies

class LoadRequest(@JvmField val memoryCachePolicy: CachePolicies = CachePolicies.ENABLED)
