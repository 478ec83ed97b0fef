package listeners

import com.calnebex.zenrotro.activities.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Completion callbacks of service tasks; [kind] 5 keeps the review info requested by the pack
 * screen [owner], so a review can be launched later.
 */
class CompleteListener(val owner: Any, val kind: Int) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            5 -> if (task.isSuccessful) {
                (owner as MainActivity.PackDetailFragment).reviewInfo = task.result
            }
        }
    }
}
