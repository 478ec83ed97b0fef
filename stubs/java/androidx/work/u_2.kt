// Stand-in for WorkManager's Operation.State.FAILURE (renamed by R8): only the members this app calls.
package androidx.work

import states.OperationState

class u_2(@JvmField val c: Throwable) : OperationState
