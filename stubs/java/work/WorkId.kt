// Stand-in for WorkManager's WorkGenerationalId: only the members this app calls.
package work

data class WorkId(val workSpecId: String, val generation: Int)
