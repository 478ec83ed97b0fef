// Stand-in for Firebase Remote Config's RolloutsState: only the members this app calls.
package rollouts

class RolloutSnapshot(val assignments: Set<Any?>)
