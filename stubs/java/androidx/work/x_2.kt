// Stand-in for WorkManager's Operation (renamed by R8): only the members this app calls.
package androidx.work

import states.OperationState

interface x_2 {
    companion object {
        /** Operation.IN_PROGRESS. */
        @JvmField
        val X7: OperationState = object : OperationState {
            override fun toString() = "IN_PROGRESS"
        }
    }
}
