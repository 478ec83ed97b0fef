/*
 * Holds the WorkConstraintsTracker log tag, built once through Logger.tagWithPrefix.
 */
package androidx.work.constraints

import androidx.work.Logger

object WorkConstraintsTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
