// Stand-in for WorkManager's Operation.State.SUCCESS (renamed by R8): only the members this app calls.
package androidx.work

import states.OperationState

class w_2 : OperationState
