// Stand-in for WorkManager's Operation.State: only the members this app calls.
package states

interface OperationState
